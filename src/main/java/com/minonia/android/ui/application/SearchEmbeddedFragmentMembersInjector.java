package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchEmbeddedFragment;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;
import search.ui.SearchFileActions;
import app.analytics.search.SearchAnalytics;
import app.session5.AppSettings;

/**
 * Fills the members of a SearchEmbeddedFragment from the application component.
 */
final class SearchEmbeddedFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SearchEmbeddedFragmentMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any object that is not a SearchEmbeddedFragment throws ClassCastException here, before
        // any member is set.
        SearchEmbeddedFragment searchEmbeddedFragment = (SearchEmbeddedFragment) instance;
        searchEmbeddedFragment.log = (Logger) this.component.utilProvider.get();
        // Both values come from component methods called once per injection rather than from
        // stored providers.
        searchEmbeddedFragment.searchProviderManager = this.component.createSearchProviderManager();
        searchEmbeddedFragment.database = ApplicationComponentImpl.createDatabase(this.component);
        searchEmbeddedFragment.searchQueryAnalytics = (SearchAnalytics) this.component.searchAnalyticsProvider.get();
        searchEmbeddedFragment.searchItemActionProvider = (SearchFileActions) this.component.searchFileActionsProvider.get();
        searchEmbeddedFragment.searchConfiguration = (AppSettings) this.component.appSettingsProvider.get();
        // intentFactory is filled from analyticsHelperProvider; the IntentFactory cast is what
        // ties the two.
        searchEmbeddedFragment.intentFactory = (IntentFactory) this.component.analyticsHelperProvider.get();
    }
}

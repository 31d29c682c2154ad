/*
 * Sets seven fields of a SearchEmbeddedFragment directly after casting the argument. Five come
 * from component providers resolved with get() during inject. The search provider manager and the
 * database come from component methods instead, one an instance method and one a static accessor
 * taking the component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchEmbeddedFragment;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;

final class SearchEmbeddedFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SearchEmbeddedFragmentMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SearchEmbeddedFragment searchEmbeddedFragment = (SearchEmbeddedFragment) instance;
        searchEmbeddedFragment.log = this.component.utilProvider.get();
        // Called on every inject, so each fragment keeps the one manager returned at that moment
        // rather than a provider it could query again.
        searchEmbeddedFragment.searchProviderManager = this.component.createSearchProviderManager();
        searchEmbeddedFragment.database = ApplicationComponentImpl.createDatabase(this.component);
        searchEmbeddedFragment.searchQueryAnalytics = this.component.searchAnalyticsProvider.get();
        searchEmbeddedFragment.searchItemActionProvider = this.component.searchFileActionsProvider.get();
        searchEmbeddedFragment.searchConfiguration = this.component.appSettingsProvider.get();
        searchEmbeddedFragment.intentFactory = this.component.analyticsHelperProvider.get();
    }
}

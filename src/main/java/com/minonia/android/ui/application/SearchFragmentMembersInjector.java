package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchFragment;

import app.analytics.search.SearchAnalytics;
import app.session5.AppSettings;
import search.ui.SearchFileActions;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;

/**
 * Fills SearchFragment's members on each inject call.
 */
final class SearchFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SearchFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails here with ClassCastException before any field is written.
        SearchFragment searchFragment = (SearchFragment) instance;
        searchFragment.log = (Logger) component.utilProvider.get();
        // This value and the search fragment helper come from component methods, not provider
        // fields, so they are evaluated on each injection.
        searchFragment.searchProviderManager = component.imageProvider();
        searchFragment.database = ApplicationComponent.searchFragmentHelper(component);
        searchFragment.searchQueryAnalytics = (SearchAnalytics) component.searchAnalyticsProvider.get();
        searchFragment.searchItemActionProvider = (SearchFileActions) component.searchFileActionsProvider.get();
        searchFragment.searchConfiguration = (AppSettings) component.appSettingsProvider.get();
    }
}

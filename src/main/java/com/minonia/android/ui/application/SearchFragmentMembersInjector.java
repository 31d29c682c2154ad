/*
 * Sets a SearchFragment's six dependencies directly into its fields from the shared application
 * component, without any helper methods.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchFragment;

import dagger.android.AndroidInjector;

final class SearchFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SearchFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        SearchFragment searchFragment = (SearchFragment) instance;
        searchFragment.log = component.utilProvider.get();
        // searchProviderManager comes from the component method imageProvider(), and database
        // comes from a static accessor that takes the component, not from provider fields.
        searchFragment.searchProviderManager = component.imageProvider();
        searchFragment.database = ApplicationComponent.searchFragmentHelper(component);
        searchFragment.searchQueryAnalytics = component.searchAnalyticsProvider.get();
        searchFragment.searchItemActionProvider = component.searchFileActionsProvider.get();
        searchFragment.searchConfiguration = component.appSettingsProvider.get();
    }
}

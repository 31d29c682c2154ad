/*
 * Fills a FileSearchFragment by direct field writes. It uses the same order and sources as the
 * person search injector, and it also sets a date-format factory and search utilities. Most values
 * are get() results from component provider fields. Two are exceptions: the search provider
 * manager comes from a component method and the database from a static helper.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.FileSearchFragment;
import dagger.android.AndroidInjector;

final class SearchResultsFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SearchResultsFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // An argument that is not a FileSearchFragment throws ClassCastException here, before any
        // field is written.
        FileSearchFragment fileSearchListFragment = (FileSearchFragment) obj;
        fileSearchListFragment.log = this.component.utilProvider.get();
        fileSearchListFragment.searchProviderManager = this.component.searchFragmentHelper();
        fileSearchListFragment.analyticsService = this.component.analyticsServiceProvider.get();
        fileSearchListFragment.searchItemActionProvider = this.component.searchFileActionsProvider.get();
        fileSearchListFragment.toastFactory = this.component.toastHelperProvider.get();
        fileSearchListFragment.spanTokensHelper = this.component.activityFeatureProvider.get();
        fileSearchListFragment.searchConfiguration = this.component.appSettingsProvider.get();
        fileSearchListFragment.reachability = this.component.searchSessionProvider.get();
        fileSearchListFragment.thumbnailsProvider = this.component.searchThumbnailsProvider.get();
        // This field and searchUtils are the two writes the person search injector does not make;
        // the date-format factory comes from tracingProvider.
        fileSearchListFragment.simpleDateFormatFactory = this.component.tracingProvider.get();
        // The database is produced by the component's static helper with the component passed in,
        // not by a provider field.
        fileSearchListFragment.database = ApplicationComponentImpl.searchDatabase(this.component);
        fileSearchListFragment.searchUtils = this.component.searchLocaleProvider.get();
    }
}

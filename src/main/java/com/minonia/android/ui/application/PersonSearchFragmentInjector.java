/*
 * Fills a PersonSearchFragment by direct field writes. inject casts the object and takes one value
 * from each of several component provider fields. It gets a search provider manager from a
 * component method and the database from a static component helper.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.PersonSearchFragment;
import dagger.android.AndroidInjector;

final class PersonSearchFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PersonSearchFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // Any object that is not a PersonSearchFragment throws ClassCastException here, before any
        // field is written.
        PersonSearchFragment personSearchFragment = (PersonSearchFragment) obj;
        personSearchFragment.log = this.component.utilProvider.get();
        // The search provider manager comes from a component method call, not from get() on a
        // provider field.
        personSearchFragment.searchProviderManager = this.component.searchFragmentHelper();
        personSearchFragment.analyticsService = this.component.analyticsServiceProvider.get();
        personSearchFragment.searchItemActionProvider = this.component.searchFileActionsProvider.get();
        personSearchFragment.toastFactory = this.component.toastHelperProvider.get();
        personSearchFragment.spanTokensHelper = this.component.activityFeatureProvider.get();
        personSearchFragment.searchConfiguration = this.component.appSettingsProvider.get();
        personSearchFragment.reachability = this.component.searchSessionProvider.get();
        personSearchFragment.thumbnailsProvider = this.component.searchThumbnailsProvider.get();
        // Unlike the other fields, the database comes from a static helper that takes the
        // component as its argument.
        personSearchFragment.database = ApplicationComponentImpl.searchDatabase(this.component);
    }
}

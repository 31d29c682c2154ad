package com.minonia.android.ui.application;

import search.ui.SearchShareOptionsHelper;
import com.minonia.android.search.ui.fragments.PersonSearchFragment;
import com.minonia.android.util.Logger;
import app.analytics5.AnalyticsService;
import dagger.android.AndroidInjector;
import search.ui.SearchFileActions;
import app.search.session.SearchSession;
import app.session5.AppSettings;
import app.ui.LinkTextHelper;
import app.toast.ToastHelper;

final class SearchFragmentInjector2 implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SearchFragmentInjector2(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * This sets the same members as the file-search injector except searchUtils and
     * localeProvider. A change to the shared search members likely belongs in both places.
     */
    @Override
    public final void inject(Object obj) {
        PersonSearchFragment personSearchFragment = (PersonSearchFragment) obj;
        personSearchFragment.log = (Logger) this.component.utilProvider.get();
        // This comes from a component method rather than a provider field, so each inject call
        // receives whatever that method returns at that moment.
        personSearchFragment.searchProviderManager = this.component.searchFragmentHelper();
        personSearchFragment.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        personSearchFragment.searchItemActionProvider = (SearchFileActions) this.component.searchFileActionsProvider.get();
        personSearchFragment.toastFactory = (ToastHelper) this.component.toastHelperProvider.get();
        personSearchFragment.spanTokensHelper = (LinkTextHelper) this.component.activityFeatureProvider.get();
        personSearchFragment.searchConfiguration = (AppSettings) this.component.appSettingsProvider.get();
        personSearchFragment.reachability = (SearchSession) this.component.searchSessionProvider.get();
        personSearchFragment.thumbnailsProvider = (SearchShareOptionsHelper) this.component.searchThumbnailsProvider.get();
        // The database is obtained through a static component helper that is passed the component,
        // not through a provider.
        personSearchFragment.database = ApplicationComponentImpl.searchDatabase(this.component);
    }
}

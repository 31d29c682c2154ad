package com.minonia.android.ui.application;

import app.provider.SimpleDateFormatFactory;
import search.ui.SearchShareOptionsHelper;
import com.minonia.android.search.ui.fragments.FileSearchFragment;
import com.minonia.android.util.Logger;
import app.analytics5.AnalyticsService;
import dagger.android.AndroidInjector;
import search.ui.LocaleProvider;
import search.ui.SearchFileActions;
import app.search.session.SearchSession;
import app.session5.AppSettings;
import app.ui.LinkTextHelper;
import app.toast.ToastHelper;

final class SearchResultsFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SearchResultsFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * This sets the same members as the person-search injector, plus searchUtils and
     * localeProvider. Shared members should be kept in step between the two.
     */
    @Override
    public final void inject(Object obj) {
        FileSearchFragment fileSearchListFragment = (FileSearchFragment) obj;
        fileSearchListFragment.log = (Logger) this.component.utilProvider.get();
        fileSearchListFragment.searchProviderManager = this.component.searchFragmentHelper();
        fileSearchListFragment.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        fileSearchListFragment.searchItemActionProvider = (SearchFileActions) this.component.searchFileActionsProvider.get();
        fileSearchListFragment.toastFactory = (ToastHelper) this.component.toastHelperProvider.get();
        fileSearchListFragment.spanTokensHelper = (LinkTextHelper) this.component.activityFeatureProvider.get();
        fileSearchListFragment.searchConfiguration = (AppSettings) this.component.appSettingsProvider.get();
        fileSearchListFragment.reachability = (SearchSession) this.component.searchSessionProvider.get();
        fileSearchListFragment.thumbnailsProvider = (SearchShareOptionsHelper) this.component.searchThumbnailsProvider.get();
        // SearchUtils is supplied by tracingProvider; the cast is the only type check, and a wrong
        // provider fails with ClassCastException at runtime.
        fileSearchListFragment.simpleDateFormatFactory = (SimpleDateFormatFactory) this.component.tracingProvider.get();
        // The database comes from a static component helper taking the component, not from a
        // provider field.
        fileSearchListFragment.database = ApplicationComponentImpl.searchDatabase(this.component);
        fileSearchListFragment.searchUtils = (LocaleProvider) this.component.searchLocaleProvider.get();
    }
}

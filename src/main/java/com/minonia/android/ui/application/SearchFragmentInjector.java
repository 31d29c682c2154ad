/*
 * Fills the fields of a SearchFragment from an ApplicationComponent when dagger.android calls
 * inject. Each field is assigned directly, either from a provider's get() cast to the field's type
 * or from a component factory method. Because of the casts, a provider that returns another type
 * fails here with a ClassCastException instead of later when the fragment uses the field.
 */
package com.minonia.android.ui.application;

import app.analytics.search.SearchAnalytics;
import app.analytics5.AnalyticsService;
import app.provider.SimpleDateFormatFactory;
import app.search3.SearchClient;
import app.search.session.SearchSession;
import app.session5.AppSettings;
import app.toast.ToastHelper;
import app.ui.LinkTextHelper;
import com.minonia.android.util.Logger;
import com.minonia.android.search.ui.fragments.SearchFragment;
import search.ui.LocaleProvider;
import search.ui.SearchFileActions;
import search.ui.SearchShareOptionsHelper;
import dagger.android.AndroidInjector;

/**
 * Keeps only the component, so one instance can inject any number of SearchFragment objects.
 */
final class SearchFragmentInjector implements AndroidInjector {

    private final ApplicationComponent component;

    SearchFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        SearchFragment searchFragment = (SearchFragment) obj;
        searchFragment.logger = (Logger) this.component.utilProvider.get();
        // createImageLoader and createNabSyncHandlerFactory are component methods called once per
        // inject and need no cast.
        searchFragment.imageLoader = this.component.createImageLoader();
        searchFragment.analyticsService = (AnalyticsService) this.component.analyticsServiceProvider.get();
        searchFragment.searchFileActions = (SearchFileActions) this.component.searchFileActionsProvider.get();
        searchFragment.toastHelper = (ToastHelper) this.component.toastHelperProvider.get();
        // linkTextHelper comes from activityFeatureProvider, which DataViewFragmentInjector passes
        // to injectLoadingHelper; the cast is what binds the value to LinkTextHelper.
        searchFragment.linkTextHelper = (LinkTextHelper) this.component.activityFeatureProvider.get();
        searchFragment.appSettings = (AppSettings) this.component.appSettingsProvider.get();
        // preferencesProvider2 is the same provider DataViewFragmentInjector uses for
        // injectSearchSession and for its DialogPresenterFactory.
        searchFragment.searchSession = (SearchSession) this.component.preferencesProvider2.get();
        searchFragment.searchShareOptionsHelper = (SearchShareOptionsHelper) this.component.searchShareOptionsProvider.get();
        searchFragment.simpleDateFormatFactory = (SimpleDateFormatFactory) this.component.tracingProvider.get();
        searchFragment.nabSyncHandlerFactory = ApplicationComponent.createNabSyncHandlerFactory(this.component);
        searchFragment.localeProvider = (LocaleProvider) this.component.localeProvider.get();
        searchFragment.searchClient = (SearchClient) this.component.searchClientProvider.get();
        searchFragment.searchAnalytics = (SearchAnalytics) this.component.searchAnalyticsProvider.get();
    }
}

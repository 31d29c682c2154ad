package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.analytics.search.RemoveFromClusterAnalytics;
import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.provider.SimpleDateFormatFactory;
import app.producers.ProducedObject;
import app.ui.LinkTextHelper;
import search.ui.LocaleProvider;
import search.ui.SearchFileActions;
import search.ui.SearchShareOptionsHelper;
import app.search.session.SearchSession;
import app.session5.AppSettings;
import app.toast.ToastHelper;

/**
 * Fills a SearchPersonFileResultGridFragment. Most values come from provider fields. The search
 * result helper and the database are built on each inject call.
 */
final class SearchPersonFileResultGridFragmentInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object fragment) {
        SearchPersonFileResultGridFragment actual = (SearchPersonFileResultGridFragment) fragment;
        actual.log = (Logger) this.component.logImplProvider.get();
        actual.analyticsService = (AnalyticsService) this.component.analyticsProvider.get();
        actual.searchItemActionProvider = (SearchFileActions) this.component.searchFileActionsProvider.get();
        actual.toastFactory = (ToastHelper) this.component.toastHelperProvider.get();
        // The field linkTextHelper takes its LinkTextHelper from activityFeatureProvider. Keep
        // this pairing when you rename either one.
        actual.spanTokensHelper = (LinkTextHelper) this.component.activityFeatureProvider.get();
        actual.searchConfiguration = (AppSettings) this.component.appSettingsProvider.get();
        actual.reachability = (SearchSession) this.component.preferencesProvider2.get();
        actual.simpleDateFormatFactory = (SimpleDateFormatFactory) this.component.tracingProvider.get();
        // This uses the same clockProvider-to-LocalBroadcastManager pairing as the activity
        // injectors.
        actual.localBroadcastManager = (LocalBroadcastManager) this.component.clockProvider.get();
        actual.intentFilterFactory = (ProducedObject) this.component.producedObjectProvider.get();
        // This is a static call on ApplicationComponent that takes the component as an argument.
        // It does not read a provider field.
        actual.database = ApplicationComponent.createDatabase(this.component);
        actual.removePersonAnalytics = (RemoveFromClusterAnalytics) this.component.removeFromClusterAnalyticsProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        actual.searchProviderManager = this.component.searchProvidersManagerBinding.get();
    }

    SearchPersonFileResultGridFragmentInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}

/*
 * Fills a SearchPersonFileResultGridFragment's dependency fields by direct assignment. Nearly all
 * values come from providers on the shared ApplicationComponent, and the database comes from a
 * static component method.
 */
package com.minonia.android.ui.application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment;
import dagger.android.AndroidInjector;
import app.ui.LinkTextHelper;
import search.ui.LocaleProvider;
import search.ui.SearchShareOptionsHelper;

final class SearchPersonFileResultGridFragmentInjector implements AndroidInjector {
    private final ApplicationComponent component;

    @Override
    public final void inject(Object fragment) {
        // Any other argument type throws ClassCastException before any field is written.
        SearchPersonFileResultGridFragment actual = (SearchPersonFileResultGridFragment) fragment;
        actual.log = this.component.logImplProvider.get();
        actual.analyticsService = this.component.analyticsProvider.get();
        actual.searchItemActionProvider = this.component.searchFileActionsProvider.get();
        actual.toastFactory = this.component.toastHelperProvider.get();
        actual.spanTokensHelper = this.component.activityFeatureProvider.get();
        actual.searchConfiguration = this.component.appSettingsProvider.get();
        actual.reachability = this.component.preferencesProvider2.get();
        actual.simpleDateFormatFactory = this.component.tracingProvider.get();
        // This uses the same clockProvider-to-LocalBroadcastManager pairing as the activity
        // injectors.
        actual.localBroadcastManager = this.component.clockProvider.get();
        actual.intentFilterFactory = this.component.producedObjectProvider.get();
        // The database comes from a static ApplicationComponent method that is given this
        // component. It is called once per inject rather than looked up through a provider.
        actual.database = ApplicationComponent.createDatabase(this.component);
        actual.removePersonAnalytics = this.component.removeFromClusterAnalyticsProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        actual.searchProviderManager = this.component.searchProvidersManagerBinding.get();
    }

    SearchPersonFileResultGridFragmentInjector(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}

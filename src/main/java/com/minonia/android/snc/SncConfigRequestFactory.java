package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.analytics5.AnalyticsService;
import app.concurrency.DispatcherProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;
import n50.d_2;
import q50.a_2;

/**
 * Wires SncConfigRequest from eleven providers. These include the global and the local SNC
 * configuration, which SncDependencyFactory and SncCacheFactory supply.
 */
public final class SncConfigRequestFactory implements d_2 {
    private final a_2<Logger> loggerProvider;

    private final a_2<SncConfigManager> sncConfigManagerProvider;

    private final a_2<FeatureChecker> featureCheckerProvider;

    private final a_2<GlobalSncConfiguration> globalSncConfigurationProvider;

    private final a_2<LocalSncConfiguration> localSncConfigurationProvider;

    private final a_2<DispatcherProvider> dispatcherProvider;

    private final a_2<ConfigurationFacade> configurationFacadeProvider;

    private final a_2<DataConverter> dataConverterProvider;

    private final a_2<AuthenticationStorage> authenticationStorageProvider;

    private final a_2<AnalyticsService> analyticsServiceProvider;

    private final a_2<SyncPreferenceStore> syncPreferenceStoreProvider;

    public SncConfigRequestFactory(a_2<Logger> loggerProvider,
                                   a_2<SncConfigManager> sncConfigManagerProvider,
                                   a_2<FeatureChecker> featureCheckerProvider,
                                   a_2<GlobalSncConfiguration> globalSncConfigurationProvider,
                                   a_2<LocalSncConfiguration> localSncConfigurationProvider,
                                   a_2<DispatcherProvider> dispatcherProvider,
                                   a_2<ConfigurationFacade> configurationFacadeProvider,
                                   a_2<DataConverter> dataConverterProvider,
                                   a_2<AuthenticationStorage> authenticationStorageProvider,
                                   a_2<AnalyticsService> analyticsServiceProvider,
                                   a_2<SyncPreferenceStore> syncPreferenceStoreProvider) {
        this.loggerProvider = loggerProvider;
        this.sncConfigManagerProvider = sncConfigManagerProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.globalSncConfigurationProvider = globalSncConfigurationProvider;
        this.localSncConfigurationProvider = localSncConfigurationProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configurationFacadeProvider = configurationFacadeProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.syncPreferenceStoreProvider = syncPreferenceStoreProvider;
    }

    @Override
    public final Object get() {
        // featureCheckerProvider is passed as the provider itself, not resolved here, so
        // SncConfigRequest decides when to obtain the FeatureChecker. Every other argument is
        // resolved once per call, left to right. Passing featureCheckerProvider.get() instead
        // would need a constructor taking a FeatureChecker. Each call builds a new request.
        return new SncConfigRequest(loggerProvider.get(),sncConfigManagerProvider.get(),featureCheckerProvider,
                globalSncConfigurationProvider.get(),localSncConfigurationProvider.get(),dispatcherProvider.get(),
                configurationFacadeProvider.get(),dataConverterProvider.get(),authenticationStorageProvider.get(),
                analyticsServiceProvider.get(),syncPreferenceStoreProvider.get());
    }
}

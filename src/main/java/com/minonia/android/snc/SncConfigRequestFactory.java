/*
 * Dagger factory for SncConfigRequest, which depends on eleven collaborators, including both the
 * global and the local SNC configuration, the configuration facade, authentication storage,
 * analytics and sync preferences. The constructor only records the providers. Each get() resolves
 * ten of them immediately and hands the FeatureChecker over still wrapped in its provider, so
 * SncConfigRequest receives the provider rather than a value.
 */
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
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SncConfigRequestFactory implements Factory {
    private final Provider<Logger> loggerProvider;

    private final Provider<SncConfigManager> sncConfigManagerProvider;

    /**
     * Kept as a provider and handed on unresolved in get(), unlike every other field.
     */
    private final Provider<FeatureChecker> featureCheckerProvider;

    private final Provider<GlobalSncConfiguration> globalSncConfigurationProvider;

    /**
     * Resolved on every get(), so whether requests share one local configuration depends on how
     * this provider is scoped.
     */
    private final Provider<LocalSncConfiguration> localSncConfigurationProvider;

    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<ConfigurationFacade> configurationFacadeProvider;

    private final Provider<DataConverter> dataConverterProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<SyncPreferenceStore> syncPreferenceStoreProvider;

    /**
     * Stores the eleven providers unchanged; nothing is resolved or null-checked until get().
     */
    public SncConfigRequestFactory(Provider<Logger> loggerProvider,
                                   Provider<SncConfigManager> sncConfigManagerProvider,
                                   Provider<FeatureChecker> featureCheckerProvider,
                                   Provider<GlobalSncConfiguration> globalSncConfigurationProvider,
                                   Provider<LocalSncConfiguration> localSncConfigurationProvider,
                                   Provider<DispatcherProvider> dispatcherProvider,
                                   Provider<ConfigurationFacade> configurationFacadeProvider,
                                   Provider<DataConverter> dataConverterProvider,
                                   Provider<AuthenticationStorage> authenticationStorageProvider,
                                   Provider<AnalyticsService> analyticsServiceProvider,
                                   Provider<SyncPreferenceStore> syncPreferenceStoreProvider) {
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

    /**
     * The ten resolved providers are called left to right, logger first and sync preferences last,
     * so a failure in one prevents the later ones from being resolved. The feature checker
     * provider itself is never called here. Each call creates a new SncConfigRequest.
     */
    @Override
    public final Object get() {
        return new SncConfigRequest(loggerProvider.get(),sncConfigManagerProvider.get(),featureCheckerProvider,
                globalSncConfigurationProvider.get(),localSncConfigurationProvider.get(),dispatcherProvider.get(),
                configurationFacadeProvider.get(),dataConverterProvider.get(),authenticationStorageProvider.get(),
                analyticsServiceProvider.get(),syncPreferenceStoreProvider.get());
    }
}

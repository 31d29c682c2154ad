/*
 * Dagger factory that builds a ClientSyncServiceBuilder from five injected providers. Each get()
 * creates a new builder and resolves the logger, config, legacy builder factory and service
 * builder right away, while the feature matcher is passed as a method reference and is fetched
 * only when that reference is invoked.
 */
package com.minonia.mobilecomponents.android.clientsync.sync;

import com.minonia.android.util.Logger;
import legacysync.LegacyClientSyncServiceBuilderFactory;
import app.sync4.LanmeTraServiceBuilder;
import app.config6.DigitalVaultConfig;

import app.feature.id.FeatureMatcher;

public final class ClientSyncServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<DigitalVaultConfig> configProvider;
    private final javax.inject.Provider<LegacyClientSyncServiceBuilderFactory> syncStorageProvider;
    private final javax.inject.Provider<LanmeTraServiceBuilder> builderProvider;
    private final javax.inject.Provider<FeatureMatcher> featureMatcherProvider;

    /**
     * Providers are only stored here; none of them is resolved until get() runs.
     */
    public ClientSyncServiceFactory(javax.inject.Provider<Logger> provider, javax.inject.Provider<DigitalVaultConfig> provider2, javax.inject.Provider<LegacyClientSyncServiceBuilderFactory> provider3, javax.inject.Provider<LanmeTraServiceBuilder> provider4, javax.inject.Provider<FeatureMatcher> provider5) {
        this.loggerProvider = provider;
        this.configProvider = provider2;
        this.syncStorageProvider = provider3;
        this.builderProvider = provider4;
        this.featureMatcherProvider = provider5;
    }

    /**
     * Nothing is cached, so two calls give two builder instances and query each provider again.
     */
    @Override
    public final Object get() {
        // The feature matcher is handed over as a provider, not resolved here.
        return new ClientSyncServiceBuilder(this.loggerProvider.get(), this.configProvider.get(), this.syncStorageProvider.get(), this.builderProvider.get(), this.featureMatcherProvider::get);
    }
}

package com.minonia.mobilecomponents.android.clientsync.sync;

import com.minonia.android.util.Logger;
import sync.dv.SyncStorage;
import app.sync4.LanmeTraServiceBuilder;
import app.config6.DigitalVaultConfig;
import n50.d_2;
import app.feature.id.FeatureMatcher;

/**
 * Factory for ClientSyncServiceBuilder that keeps only providers and resolves them when an
 * instance is requested.
 */
public final class ClientSyncServiceFactory implements d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DigitalVaultConfig> configProvider;
    private final q50.a_2<SyncStorage> syncStorageProvider;
    private final q50.a_2<LanmeTraServiceBuilder> builderProvider;
    private final q50.a_2<FeatureMatcher> featureMatcherProvider;

    /**
     * Only stores the providers, so none of them is resolved until get() is called.
     */
    public ClientSyncServiceFactory(q50.a_2<Logger> provider, q50.a_2<DigitalVaultConfig> provider2, q50.a_2<SyncStorage> provider3, q50.a_2<LanmeTraServiceBuilder> provider4, q50.a_2<FeatureMatcher> provider5) {
        this.loggerProvider = provider;
        this.configProvider = provider2;
        this.syncStorageProvider = provider3;
        this.builderProvider = provider4;
        this.featureMatcherProvider = provider5;
    }

    /**
     * Each call returns a new builder and resolves logger, config, storage and builder at that
     * moment, so nothing is shared between calls.
     */
    @Override
    public final Object get() {
        // The feature matcher is handed over as a provider, not resolved here.
        return new ClientSyncServiceBuilder(this.loggerProvider.get(), this.configProvider.get(), this.syncStorageProvider.get(), this.builderProvider.get(), this.featureMatcherProvider);
    }
}

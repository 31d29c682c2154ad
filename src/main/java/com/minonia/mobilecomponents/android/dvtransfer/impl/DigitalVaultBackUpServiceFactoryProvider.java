package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.concurrency.DispatcherProvider;
import app.feature.Placeholder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import brabefen.DvtUserApi;

import n50.d_2;

import q50.a_2;

/**
 * Each get() builds a new DigitalVaultBackUpServiceFactory over the same seven providers.
 */
public final class DigitalVaultBackUpServiceFactoryProvider implements d_2 {
    private final a_2<TransportClient> transportProvider;
    private final a_2<DispatcherProvider> settingsProvider;
    private final a_2<DVTBackUpObserverStore> backUpObserverStoreProvider;
    private final a_2<DvtUserApi> contextProvider;

    private final a_2<Logger> loggerProvider;
    private final a_2<Placeholder> schedulerProvider;
    private final a_2<FolderItemTransferObserverStore> transferObserverStoreProvider;

    public DigitalVaultBackUpServiceFactoryProvider(a_2<TransportClient> transportProvider,
                                                    a_2<DispatcherProvider> settingsProvider,
                                                    a_2<DVTBackUpObserverStore> backUpObserverStoreProvider,
                                                    a_2<DvtUserApi> contextProvider,
                                                    a_2<Logger> loggerProvider,
                                                    a_2<Placeholder> schedulerProvider,
                                                    a_2<FolderItemTransferObserverStore> transferObserverStoreProvider) {
        // Providers are stored without checks. A null one surfaces only when get() runs the
        // factory constructor, which throws NullPointerException with that argument's 1-based
        // index.
        this.transportProvider = transportProvider;
        this.settingsProvider = settingsProvider;
        this.backUpObserverStoreProvider = backUpObserverStoreProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
        this.transferObserverStoreProvider = transferObserverStoreProvider;
    }

    /**
     * Declared as Object by d_2, but always returns a DigitalVaultBackUpServiceFactory.
     */
    @Override
    public final Object get() {
        return new DigitalVaultBackUpServiceFactory(this.transportProvider, this.settingsProvider, this.backUpObserverStoreProvider,
                this.contextProvider, this.loggerProvider, this.schedulerProvider, this.transferObserverStoreProvider);
    }
}

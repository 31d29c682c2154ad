/*
 * Adapts DigitalVaultBackUpServiceFactory to Dagger's Factory interface by storing the seven
 * providers it receives and, on each get(), building a new factory around those same providers.
 * Nothing here resolves a provider, so dependency lookup and null checks happen in the built
 * factory, first in its constructor and later in each create() call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.concurrency.DispatcherProvider;
import app.feature.Placeholder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import brabefen.DvtUserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalVaultBackUpServiceFactoryProvider implements Factory {
    /**
     * Stored without null checks; a null provider only surfaces when get() constructs the factory,
     * whose constructor throws NullPointerException naming that provider's index.
     */
    private final Provider<TransportClient> transportProvider;
    private final Provider<DispatcherProvider> settingsProvider;
    private final Provider<DVTBackUpObserverStore> backUpObserverStoreProvider;
    private final Provider<DvtUserApi> contextProvider;

    private final Provider<Logger> loggerProvider;
    private final Provider<Placeholder> schedulerProvider;
    private final Provider<FolderItemTransferObserverStore> transferObserverStoreProvider;

    public DigitalVaultBackUpServiceFactoryProvider(Provider<TransportClient> transportProvider,
                                                    Provider<DispatcherProvider> settingsProvider,
                                                    Provider<DVTBackUpObserverStore> backUpObserverStoreProvider,
                                                    Provider<DvtUserApi> contextProvider,
                                                    Provider<Logger> loggerProvider,
                                                    Provider<Placeholder> schedulerProvider,
                                                    Provider<FolderItemTransferObserverStore> transferObserverStoreProvider) {
        // Plain assignments, so the instance holds exactly the provider objects it was given and
        // never replaces them.
        this.transportProvider = transportProvider;
        this.settingsProvider = settingsProvider;
        this.backUpObserverStoreProvider = backUpObserverStoreProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.schedulerProvider = schedulerProvider;
        this.transferObserverStoreProvider = transferObserverStoreProvider;
    }

    /**
     * Declared as Object by Factory, but always returns a DigitalVaultBackUpServiceFactory.
     */
    @Override
    public final Object get() {
        // Each call returns a distinct factory instance, but all of them share the same provider
        // objects, so work done by one provider is visible to every factory built here.
        return new DigitalVaultBackUpServiceFactory(this.transportProvider, this.settingsProvider, this.backUpObserverStoreProvider,
                this.contextProvider, this.loggerProvider, this.schedulerProvider, this.transferObserverStoreProvider);
    }
}

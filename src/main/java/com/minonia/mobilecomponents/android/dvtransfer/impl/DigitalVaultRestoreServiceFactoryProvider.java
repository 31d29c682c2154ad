/*
 * Dagger Factory that produces a new DigitalVaultRestoreServiceFactory on each get(), passing on
 * the six providers received at construction in the order that factory's constructor declares. No
 * provider is resolved or null-checked here, and a null one makes get() throw from the built
 * factory's constructor.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.concurrency.DispatcherProvider;
import app.download3.DownloadQueue;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import brabefen.DvtUserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DigitalVaultRestoreServiceFactoryProvider implements Factory {

    /**
     * Set once in the constructor and only read by get(), so one instance can serve any number of
     * get() calls.
     */
    private final Provider<DownloadQueue> restoreRequestProvider;
    private final Provider<DispatcherProvider> settingsProvider;
    private final Provider<DVTRestoreObserverStore> restoreObserverStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DvtUserApi> contextProvider;
    private final Provider<FolderItemTransferObserverStore> transferObserverStoreProvider;

    public DigitalVaultRestoreServiceFactoryProvider(Provider<DownloadQueue> restoreRequestProvider,
                                                     Provider<DispatcherProvider> settingsProvider,
                                                     Provider<DVTRestoreObserverStore> restoreObserverStoreProvider,
                                                     Provider<Logger> loggerProvider,
                                                     Provider<DvtUserApi> contextProvider,
                                                     Provider<FolderItemTransferObserverStore> transferObserverStoreProvider) {
        // Assignments only; any provider may still be null at this point.
        this.restoreRequestProvider = restoreRequestProvider;
        this.settingsProvider = settingsProvider;
        this.restoreObserverStoreProvider = restoreObserverStoreProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.transferObserverStoreProvider = transferObserverStoreProvider;
    }

    /**
     * The raw Factory interface fixes the return type as Object, so callers cast the result to
     * DigitalVaultRestoreServiceFactory.
     */
    @Override
    public final Object get() {
        return new DigitalVaultRestoreServiceFactory(this.restoreRequestProvider, this.settingsProvider,
                this.restoreObserverStoreProvider, this.loggerProvider, this.contextProvider, this.transferObserverStoreProvider);
    }
}

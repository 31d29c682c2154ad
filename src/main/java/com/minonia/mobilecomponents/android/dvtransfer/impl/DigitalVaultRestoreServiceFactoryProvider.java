package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.concurrency.DispatcherProvider;
import app.download3.DownloadQueue;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import brabefen.DvtUserApi;

import n50.d_2;

import q50.a_2;

/**
 * Each get() builds a new DigitalVaultRestoreServiceFactory over the same six providers.
 */
public final class DigitalVaultRestoreServiceFactoryProvider implements d_2 {

    private final a_2<DownloadQueue> restoreRequestProvider;
    private final a_2<DispatcherProvider> settingsProvider;
    private final a_2<DVTRestoreObserverStore> restoreObserverStoreProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<DvtUserApi> contextProvider;
    private final a_2<FolderItemTransferObserverStore> transferObserverStoreProvider;

    public DigitalVaultRestoreServiceFactoryProvider(a_2<DownloadQueue> restoreRequestProvider,
                                                     a_2<DispatcherProvider> settingsProvider,
                                                     a_2<DVTRestoreObserverStore> restoreObserverStoreProvider,
                                                     a_2<Logger> loggerProvider,
                                                     a_2<DvtUserApi> contextProvider,
                                                     a_2<FolderItemTransferObserverStore> transferObserverStoreProvider) {
        // Stored without checks. A null provider surfaces only when get() runs the factory
        // constructor, which throws NullPointerException with its index.
        this.restoreRequestProvider = restoreRequestProvider;
        this.settingsProvider = settingsProvider;
        this.restoreObserverStoreProvider = restoreObserverStoreProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
        this.transferObserverStoreProvider = transferObserverStoreProvider;
    }

    /**
     * Argument order follows the factory constructor, with logger before context.
     */
    @Override
    public final Object get() {
        return new DigitalVaultRestoreServiceFactory(this.restoreRequestProvider, this.settingsProvider,
                this.restoreObserverStoreProvider, this.loggerProvider, this.contextProvider, this.transferObserverStoreProvider);
    }
}

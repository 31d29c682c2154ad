/*
 * Builds DigitalVaultRestoreService instances from six injected providers and one caller-supplied
 * observer. The constructor checks every provider for null. create() then resolves five of them
 * and checks each result. The download queue provider is forwarded as is, so the service decides
 * when to obtain the queue. The observer is forwarded without a null check.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.concurrency.DispatcherProvider;
import app.download3.DownloadQueue;
import app.transfer.DataClassTransferObservers;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;
import brabefen.DvtUserApi;

import javax.inject.Provider;

public final class DigitalVaultRestoreServiceFactory {
    /**
     * Never resolved in this class, so a provider that returns null is not caught here.
     */
    private final Provider<DownloadQueue> restoreRequestProvider;
    private final Provider<DispatcherProvider> settingsProvider;
    private final Provider<DVTRestoreObserverStore> restoreObserverStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DvtUserApi> contextProvider;
    private final Provider<FolderItemTransferObserverStore> transferObserverStoreProvider;

    public DigitalVaultRestoreServiceFactory(Provider<DownloadQueue> restoreRequestProvider,
                                             Provider<DispatcherProvider> settingsProvider,
                                             Provider<DVTRestoreObserverStore> restoreObserverStoreProvider,
                                             Provider<Logger> loggerProvider,
                                             Provider<DvtUserApi> contextProvider,
                                             Provider<FolderItemTransferObserverStore> transferObserverStoreProvider) {
        // Checks run in parameter order with indexes 1 to 6, so a null contextProvider, the fifth
        // parameter, is reported as index 5.
        this.restoreRequestProvider = checkNotNull(restoreRequestProvider, 1);
        this.settingsProvider = checkNotNull(settingsProvider, 2);
        this.restoreObserverStoreProvider = checkNotNull(restoreObserverStoreProvider, 3);
        this.loggerProvider = checkNotNull(loggerProvider, 4);
        this.contextProvider = checkNotNull(contextProvider, 5);
        this.transferObserverStoreProvider = checkNotNull(transferObserverStoreProvider, 6);
    }

    /**
     * Each call resolves the five providers again, and the index passed to each check is what a
     * resulting NullPointerException reports, for example 4 when the logger provider yields null.
     */
    public final DigitalVaultRestoreService create(DataClassTransferObservers observer) {
        // The download queue is handed over as a provider, not resolved here.
        return new DigitalVaultRestoreService(
                this.restoreRequestProvider,
                checkNotNull(this.settingsProvider.get(), 2),
                checkNotNull(this.restoreObserverStoreProvider.get(), 3),
                checkNotNull(this.loggerProvider.get(), 4),
                checkNotNull(this.contextProvider.get(), 5),
                observer,
                checkNotNull(this.transferObserverStoreProvider.get(), 7));
    }

    /**
     * Returns its argument unchanged when non-null so the checks above can be written inline as
     * constructor arguments.
     */
    private static <T> T checkNotNull(T value, int index) {
        if (value == null) {
            StringBuilder sb2 = new StringBuilder("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
            sb2.append(index);
            throw new NullPointerException(sb2.toString());
        }
        return value;
    }
}

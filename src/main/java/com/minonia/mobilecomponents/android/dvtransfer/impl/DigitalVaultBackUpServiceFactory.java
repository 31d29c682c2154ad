/*
 * Builds DigitalVaultBackUpService instances from seven injected providers plus a caller-supplied
 * observer list. The constructor rejects any null provider. Each create() call resolves every
 * provider again and rejects a null result. Both checks report a 1-based argument index, so the
 * failing dependency can be identified. The observer list is forwarded without a null check.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.concurrency.DispatcherProvider;
import app.feature.Placeholder;
import app.transfer.DataClassTransferObservers;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import brabefen.DvtUserApi;

import java.util.List;

import javax.inject.Provider;

public final class DigitalVaultBackUpServiceFactory {

    /**
     * Fields hold providers, not instances, so every create() call asks them for values again;
     * whether those are new objects depends on each provider's scope.
     */
    private final Provider<TransportClient> transportProvider;
    private final Provider<DispatcherProvider> settingsProvider;
    private final Provider<DVTBackUpObserverStore> backUpObserverStoreProvider;
    private final Provider<DvtUserApi> contextProvider;

    private final Provider<Logger> loggerProvider;
    private final Provider<Placeholder> schedulerProvider;
    private final Provider<FolderItemTransferObserverStore> transferObserverStoreProvider;

    public DigitalVaultBackUpServiceFactory(Provider<TransportClient> transportProvider,
                                            Provider<DispatcherProvider> settingsProvider,
                                            Provider<DVTBackUpObserverStore> backUpObserverStoreProvider,
                                            Provider<DvtUserApi> contextProvider,
                                            Provider<Logger> loggerProvider,
                                            Provider<Placeholder> schedulerProvider,
                                            Provider<FolderItemTransferObserverStore> transferObserverStoreProvider) {
        // Indexes follow parameter order, so a null loggerProvider fails here with index 5.
        this.transportProvider = checkNotNull(transportProvider, 1);
        this.settingsProvider = checkNotNull(settingsProvider, 2);
        this.backUpObserverStoreProvider = checkNotNull(backUpObserverStoreProvider, 3);
        this.contextProvider = checkNotNull(contextProvider, 4);
        this.loggerProvider = checkNotNull(loggerProvider, 5);
        this.schedulerProvider = checkNotNull(schedulerProvider, 6);
        this.transferObserverStoreProvider = checkNotNull(transferObserverStoreProvider, 7);
    }

    /**
     * Provider get() calls run in argument order, so if transportProvider yields null, nothing
     * after it is resolved and the NullPointerException names index 1.
     */
    public final DigitalVaultBackUpService create(List<DataClassTransferObservers> observers) {
        return new DigitalVaultBackUpService(
                checkNotNull(this.transportProvider.get(), 1),
                checkNotNull(this.settingsProvider.get(), 2),
                checkNotNull(this.backUpObserverStoreProvider.get(), 3),
                checkNotNull(this.contextProvider.get(), 4),
                checkNotNull(this.loggerProvider.get(), 5),
                checkNotNull(this.schedulerProvider.get(), 6),
                checkNotNull(this.transferObserverStoreProvider.get(), 7),
                observers);
    }

    /**
     * Shared null guard that returns its argument unchanged so it can wrap expressions inline;
     * only the index at the end of the message varies.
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

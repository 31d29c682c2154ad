/*
 * Dagger factory that returns a new MessagesServiceFactory on each get(), handing over the nine
 * providers themselves rather than their values. Nothing is resolved here; values are fetched only
 * when MessagesServiceFactory.create runs.
 */
package com.minonia.mobilecomponents.android.minevan;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore;
import app.concurrency.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.rcs.state.RcsFeatureFlags;
import app.cylavik.MineVanService;
import app.transfer.DataClassTransferObservers;

import java.util.List;

public final class MessagesServiceFactoryProvider implements Factory {
    private final Provider<MessageManager> typeHandler;
    private final Provider<MmBackUpObserverStore> backUpStore;
    private final Provider<MmRestoreObserverStore> restoreStore;
    private final Provider<RcsFeatureFlags> syncScheduler;
    private final Provider<MineVanService> settings;
    private final Provider<Logger> logger;
    private final Provider<DispatcherProvider> dataProvider;
    private final Provider<List<DataClassTransferObservers>> observers;
    private final Provider<DataClassTransferObservers> observer;

    /**
     * Stores the providers without null checks; the MessagesServiceFactory constructor rejects a
     * null one, naming its argument index.
     */
    public MessagesServiceFactoryProvider(Provider<MessageManager> typeHandler, Provider<MmBackUpObserverStore> backUpStore, Provider<MmRestoreObserverStore> restoreStore, Provider<RcsFeatureFlags> syncScheduler, Provider<MineVanService> settings, Provider<Logger> logger, Provider<DispatcherProvider> dataProvider, Provider<List<DataClassTransferObservers>> observers, Provider<DataClassTransferObservers> observer) {
        super();
        this.typeHandler = typeHandler;
        this.backUpStore = backUpStore;
        this.restoreStore = restoreStore;
        this.syncScheduler = syncScheduler;
        this.settings = settings;
        this.logger = logger;
        this.dataProvider = dataProvider;
        this.observers = observers;
        this.observer = observer;
    }

    @Override
    public final Object get() {
        // The declared return type is Object because the raw Factory type is implemented.
        return new MessagesServiceFactory(this.typeHandler, this.backUpStore, this.restoreStore, this.syncScheduler, this.settings, this.logger, this.dataProvider, this.observers, this.observer);
    }
}

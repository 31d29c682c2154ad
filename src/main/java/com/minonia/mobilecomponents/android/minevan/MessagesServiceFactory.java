/*
 * Builds MessagesService instances from nine injected providers plus two values supplied on each
 * call. The constructor rejects any null provider. create fetches from every provider anew and
 * rejects any null result, so each MessagesService gets whatever the providers return at that
 * moment. Every null check reports a 1-based argument index that follows the constructor's
 * parameter order, not the field order.
 */
package com.minonia.mobilecomponents.android.minevan;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore;
import app.concurrency.DispatcherProvider;
import app.pairs.MessageCounts;
import javax.inject.Provider;
import app.rcs.state.RcsFeatureFlags;
import minevan.restore.RestoreTimeWindow;
import app.cylavik.MineVanService;
import app.transfer.DataClassTransferObservers;

import java.util.List;

public final class MessagesServiceFactory {
    private final Provider<DataClassTransferObservers> observer;
    private final Provider<List<DataClassTransferObservers>> observers;
    private final Provider<RcsFeatureFlags> syncScheduler;
    private final Provider<MineVanService> settings;
    private final Provider<Logger> logger;
    private final Provider<MessageManager> typeHandler;
    private final Provider<MmBackUpObserverStore> backUpStore;
    private final Provider<MmRestoreObserverStore> restoreStore;
    private final Provider<DispatcherProvider> dataProvider;

    public MessagesServiceFactory(
            Provider<MessageManager> typeHandler, Provider<MmBackUpObserverStore> backUpStore, Provider<MmRestoreObserverStore> restoreStore,
            Provider<RcsFeatureFlags> syncScheduler, Provider<MineVanService> settings, Provider<Logger> logger, Provider<DispatcherProvider> dataProvider,
            Provider<List<DataClassTransferObservers>> observers, Provider<DataClassTransferObservers> observer
    ) {
        this.typeHandler = requireNonNull(typeHandler, 1);
        this.backUpStore = requireNonNull(backUpStore, 2);
        this.restoreStore = requireNonNull(restoreStore, 3);
        this.syncScheduler = requireNonNull(syncScheduler, 4);
        this.settings = requireNonNull(settings, 5);
        this.logger = requireNonNull(logger, 6);
        this.dataProvider = requireNonNull(dataProvider, 7);
        this.observers = requireNonNull(observers, 8);
        this.observer = requireNonNull(observer, 9);
    }

    /**
     * Throws with the index in its message; for example, a null logger provider fails with
     * "Argument index: 6".
     */
    private static <T> T requireNonNull(T value, int index) {
        if (value == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return value;
    }

    /**
     * messageCounts and restoreTimeWindow are passed through without a null check, so either may
     * be null.
     */
    public final MessagesService create(MessageCounts messageCounts, RestoreTimeWindow restoreTimeWindow) {
        return new MessagesService(

                
                requireNonNull(this.typeHandler.get(), 1),

                requireNonNull(this.backUpStore.get(), 2),

                requireNonNull(this.restoreStore.get(), 3),

                requireNonNull(this.syncScheduler.get(), 4),

                requireNonNull(this.settings.get(), 5),

                requireNonNull(this.logger.get(), 6),

                requireNonNull(this.dataProvider.get(), 7),

                requireNonNull(this.observers.get(), 8),


                requireNonNull(this.observer.get(), 9),

                messageCounts, restoreTimeWindow);
    }
}

package com.bridato.syncdrive.android.model.util;

import app.concurrency.DispatcherProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import n50.d_2;
import q50.a_2;

/**
 * Builds a new BackUpServiceTask on every get(). Each of its three collaborators is fetched at
 * that call, not cached here.
 */
public final class BackUpTaskFactory implements d_2 {

    private final a_2<DigitalVaultBackUpService> backUpServiceProvider;
    private final a_2<SyncState> syncStateProvider;
    private final a_2<DispatcherProvider> taskDependencyProvider;

    public BackUpTaskFactory(a_2<DigitalVaultBackUpService> backUpServiceProvider,
                             a_2<SyncState> syncStateProvider,
                             a_2<DispatcherProvider> taskDependencyProvider) {
        this.backUpServiceProvider = backUpServiceProvider;
        this.syncStateProvider = syncStateProvider;
        this.taskDependencyProvider = taskDependencyProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the task constructor's order: service, sync state, dispatcher.
        return new BackUpServiceTask(backUpServiceProvider.get(), syncStateProvider.get(), taskDependencyProvider.get());
    }
}

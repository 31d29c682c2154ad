/*
 * Dagger factory for BackUpServiceTask. Each get call builds a new task from the values its three
 * providers return at that moment, so nothing is cached between calls.
 */
package com.bridato.syncdrive.android.model.util;

import app.concurrency.DispatcherProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackUpTaskFactory implements Factory {

    private final Provider<DigitalVaultBackUpService> backUpServiceProvider;
    private final Provider<SyncState> syncStateProvider;
    private final Provider<DispatcherProvider> taskDependencyProvider;

    public BackUpTaskFactory(Provider<DigitalVaultBackUpService> backUpServiceProvider,
                             Provider<SyncState> syncStateProvider,
                             Provider<DispatcherProvider> taskDependencyProvider) {
        this.backUpServiceProvider = backUpServiceProvider;
        this.syncStateProvider = syncStateProvider;
        this.taskDependencyProvider = taskDependencyProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the task constructor's order: backup service, then sync state, then
        // dispatcher.
        return new BackUpServiceTask(backUpServiceProvider.get(), syncStateProvider.get(), taskDependencyProvider.get());
    }
}

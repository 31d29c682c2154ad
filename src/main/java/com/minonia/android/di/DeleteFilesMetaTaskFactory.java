/*
 * Gathers five collaborators from separate typed providers and hands them to the task constructor
 * in a fixed order, with null in the fourth argument slot. The providers are all read before the
 * module check, so a failing provider surfaces its own exception first. When changing the wiring,
 * match each provider by its type parameter, not by its field name.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import app.concurrency.DispatcherProvider;
import app.factory.provider.ObtaZoDatabase;
import sync.db.SyncEnvironment;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;

import java.util.Objects;

/**
 * Builds a new DeleteFilesMetaFromVaultCacheTask on every get(), from a logger,
 * DispatcherProvider, ObtaZoDatabase, SyncEnvironment and ClockProvider.
 */
public final class DeleteFilesMetaTaskFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<Logger> utilProvider;
    /**
     * Supplies the DispatcherProvider, passed as the second constructor argument.
     */
    private final javax.inject.Provider<DispatcherProvider> memoryCacheProvider;
    /**
     * Supplies the ObtaZoDatabase, passed as the third argument.
     */
    private final javax.inject.Provider<ObtaZoDatabase> vaultCacheProvider;
    /**
     * Supplies the SyncEnvironment, passed fifth, right after the null slot.
     */
    private final javax.inject.Provider<SyncEnvironment> taskQueueProvider;
    /**
     * Supplies the ClockProvider, passed as the last argument.
     */
    private final javax.inject.Provider<ClockProvider> taskExecutorProvider;

    public DeleteFilesMetaTaskFactory(AppModule module, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<DispatcherProvider> memoryCacheProvider,
                                       javax.inject.Provider<ObtaZoDatabase> vaultCacheProvider, javax.inject.Provider<SyncEnvironment> taskQueueProvider,
                                       javax.inject.Provider<ClockProvider> taskExecutorProvider) {
        this.module = module;
        this.utilProvider = utilProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    @Override
    public final Object get() {
        Logger util = utilProvider.get();
        DispatcherProvider memoryCache = memoryCacheProvider.get();
        ObtaZoDatabase vaultCache = vaultCacheProvider.get();
        SyncEnvironment taskQueue = taskQueueProvider.get();
        ClockProvider taskExecutor = taskExecutorProvider.get();
        Objects.requireNonNull(module);
        return new DeleteFilesMetaFromVaultCacheTask(util, memoryCache, vaultCache, null, taskQueue, taskExecutor);
    }
}

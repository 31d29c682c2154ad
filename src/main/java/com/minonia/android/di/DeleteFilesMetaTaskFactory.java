package com.minonia.android.di;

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
public final class DeleteFilesMetaTaskFactory implements n50.d_2 {
    private final AppModule module;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<DispatcherProvider> memoryCacheProvider;
    private final q50.a_2<ObtaZoDatabase> vaultCacheProvider;
    private final q50.a_2<SyncEnvironment> taskQueueProvider;
    private final q50.a_2<ClockProvider> taskExecutorProvider;

    public DeleteFilesMetaTaskFactory(AppModule module, q50.a_2<Logger> utilProvider, q50.a_2<DispatcherProvider> memoryCacheProvider,
                                       q50.a_2<ObtaZoDatabase> vaultCacheProvider, q50.a_2<SyncEnvironment> taskQueueProvider,
                                       q50.a_2<ClockProvider> taskExecutorProvider) {
        this.module = module;
        this.utilProvider = utilProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.vaultCacheProvider = vaultCacheProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.taskExecutorProvider = taskExecutorProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        Logger util = utilProvider.get();
        DispatcherProvider memoryCache = memoryCacheProvider.get();
        ObtaZoDatabase vaultCache = vaultCacheProvider.get();
        SyncEnvironment taskQueue = taskQueueProvider.get();
        // All five dependencies are fetched before the module check, so a failing provider throws
        // first even when the module is null.
        ClockProvider taskExecutor = taskExecutorProvider.get();
        Objects.requireNonNull(module);
        return new DeleteFilesMetaFromVaultCacheTask(util, memoryCache, vaultCache, null, taskQueue, taskExecutor);
    }
}

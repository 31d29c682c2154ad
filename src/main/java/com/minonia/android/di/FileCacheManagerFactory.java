/*
 * Provides the DvtFileCacheManagerImpl from its provider. As a side effect of every get(), it also
 * starts a new thread that runs a FileCacheRunnable over that same manager. get() returns at once
 * without waiting for that thread.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

public final class FileCacheManagerFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<DvtFileCacheManagerImpl> fileCacheManagerProvider;

    public FileCacheManagerFactory(AppModule module, javax.inject.Provider<ThreadFactory> threadFactoryProvider, javax.inject.Provider<DvtFileCacheManagerImpl> fileCacheManagerProvider) {
        this.module = module;
        this.threadFactoryProvider = threadFactoryProvider;
        this.fileCacheManagerProvider = fileCacheManagerProvider;
    }

    @Override
    public final Object get() {
        ThreadFactory threadFactory = threadFactoryProvider.get();
        DvtFileCacheManagerImpl fileCacheManager = fileCacheManagerProvider.get();
        Objects.requireNonNull(module);
        // Runs on every call, so each get() starts one more thread from the injected
        // ThreadFactory. This happens before the null check below.
        threadFactory.newThread(new FileCacheRunnable(fileCacheManager)).start();
        Objects.requireNonNull(fileCacheManager, "Cannot return null from a non-@Nullable @Provides method");
        return fileCacheManager;
    }
}

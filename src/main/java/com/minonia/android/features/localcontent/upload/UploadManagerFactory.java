package com.minonia.android.features.localcontent.upload;

import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;

import app.concurrency.DispatcherProvider;

/**
 * Builds a new AutoUploadHeaderController per get(). alarmHandlerProvider supplies the
 * ApiConfigManager, systemUtilsProvider the SyncBackupManager and executorProvider the
 * DispatcherProvider.
 */
public final class UploadManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ApiConfigManager> alarmHandlerProvider;
    private final javax.inject.Provider<DispatcherProvider> executorProvider;
    private final javax.inject.Provider<SyncBackupManager> systemUtilsProvider;

    /**
     * Parameter order is config, backup manager, dispatcher, which differs from the field order.
     */
    public UploadManagerFactory(javax.inject.Provider<ApiConfigManager> alarmHandlerProvider, javax.inject.Provider<SyncBackupManager> systemUtilsProvider, javax.inject.Provider<DispatcherProvider> executorProvider) {
        this.alarmHandlerProvider = alarmHandlerProvider;
        this.systemUtilsProvider = systemUtilsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The ApiConfigManager provider goes in unresolved; the other two are resolved on every
        // call.
        return new AutoUploadHeaderController(this.alarmHandlerProvider, this.systemUtilsProvider.get(), this.executorProvider.get());
    }
}

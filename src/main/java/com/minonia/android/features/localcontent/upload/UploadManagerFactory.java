package com.minonia.android.features.localcontent.upload;

import apiconfig.FeatureChecker;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;

import javax.inject.Provider;

/**
 * Builds a new AutoUploadHeaderController per get(). alarmHandlerProvider supplies the
 * FeatureChecker, systemUtilsProvider the SyncBackupManager and executorProvider the
 * SyncSettingsManager.
 */
public final class UploadManagerFactory implements dagger.internal.Factory {
    private final Provider<FeatureChecker> alarmHandlerProvider;
    private final javax.inject.Provider<SyncSettingsManager> executorProvider;
    private final javax.inject.Provider<SyncBackupManager> systemUtilsProvider;

    /**
     * Parameter order is feature checker, backup manager, settings manager, which differs from the
     * field order.
     */
    public UploadManagerFactory(Provider<FeatureChecker> alarmHandlerProvider, javax.inject.Provider<SyncBackupManager> systemUtilsProvider, javax.inject.Provider<SyncSettingsManager> executorProvider) {
        this.alarmHandlerProvider = alarmHandlerProvider;
        this.systemUtilsProvider = systemUtilsProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The FeatureChecker provider goes in unresolved; the other two are resolved on every
        // call.
        return new AutoUploadHeaderController(this.alarmHandlerProvider, this.systemUtilsProvider.get(), this.executorProvider.get());
    }
}

package com.minonia.android.features.localcontent;

import apiconfig.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.BackupRecordStore;
import com.minonia.android.features.localcontent.upload.LocalContentUploadFilter;
import com.minonia.android.features.localcontent.upload.UploadStatusStorage;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;

import app.concurrency.DispatcherProvider;

import preferences.PreferenceStore;

/**
 * Builds a new LocalContentManager on every get() call. Only providers are held, so no dependency
 * is resolved until get() runs.
 */
public final class LocalContentManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<PhotoVideoAssetScanner> assetScannerProvider;
    private final javax.inject.Provider<LocalContentUploadFilter> uploadFilterProvider;
    private final javax.inject.Provider<UploadStatusStorage> uploadStatusStorageProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<LocalMediaManager> localMediaManagerProvider;
    private final javax.inject.Provider<AppPreferences> appPreferencesProvider;
    private final javax.inject.Provider<BackupRecordStore> backupRecordStoreProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    private final javax.inject.Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;
    private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

    /**
     * Stores the twelve providers without calling any of them, so a provider that fails does so on
     * get(), not during construction.
     */
    public LocalContentManagerFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<PhotoVideoAssetScanner> assetScannerProvider, javax.inject.Provider<LocalContentUploadFilter> uploadFilterProvider, javax.inject.Provider<UploadStatusStorage> uploadStatusStorageProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<LocalMediaManager> localMediaManagerProvider, javax.inject.Provider<AppPreferences> appPreferencesProvider, javax.inject.Provider<BackupRecordStore> backupRecordStoreProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider, javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
        this.logProvider = logProvider;
        this.assetScannerProvider = assetScannerProvider;
        this.uploadFilterProvider = uploadFilterProvider;
        this.uploadStatusStorageProvider = uploadStatusStorageProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.localMediaManagerProvider = localMediaManagerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.backupRecordStoreProvider = backupRecordStoreProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    }

    /**
     * Each call resolves eleven providers, left to right in argument order, and passes
     * apiConfigManagerProvider itself. Whether two calls share a dependency instance depends on
     * each provider, not on this factory.
     */
    @Override
    public final Object get() {
        // the configuration manager is handed over as a provider, not as an instance
        return new LocalContentManager(this.logProvider.get(), this.assetScannerProvider.get(), this.uploadFilterProvider.get(), this.uploadStatusStorageProvider.get(), this.preferenceStoreProvider.get(), this.apiConfigManagerProvider, this.localMediaManagerProvider.get(), this.appPreferencesProvider.get(), this.backupRecordStoreProvider.get(), this.dispatcherProvider.get(), this.folderItemTransferObserverStoreProvider.get(), this.clientSyncManagerFactoryProvider.get());
    }
}

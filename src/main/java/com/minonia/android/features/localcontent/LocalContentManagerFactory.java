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
public final class LocalContentManagerFactory implements n50.d_2 {
    private final q50.a_2<Logger> logProvider;
    private final q50.a_2<PhotoVideoAssetScanner> assetScannerProvider;
    private final q50.a_2<LocalContentUploadFilter> uploadFilterProvider;
    private final q50.a_2<UploadStatusStorage> uploadStatusStorageProvider;
    private final q50.a_2<PreferenceStore> preferenceStoreProvider;
    private final q50.a_2<ApiConfigManager> apiConfigManagerProvider;
    private final q50.a_2<LocalMediaManager> localMediaManagerProvider;
    private final q50.a_2<AppPreferences> appPreferencesProvider;
    private final q50.a_2<BackupRecordStore> backupRecordStoreProvider;
    private final q50.a_2<DispatcherProvider> dispatcherProvider;
    private final q50.a_2<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;
    private final q50.a_2<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

    /**
     * Stores the twelve providers without calling any of them, so a provider that fails does so on
     * get(), not during construction.
     */
    public LocalContentManagerFactory(q50.a_2<Logger> logProvider, q50.a_2<PhotoVideoAssetScanner> assetScannerProvider, q50.a_2<LocalContentUploadFilter> uploadFilterProvider, q50.a_2<UploadStatusStorage> uploadStatusStorageProvider, q50.a_2<PreferenceStore> preferenceStoreProvider, q50.a_2<ApiConfigManager> apiConfigManagerProvider, q50.a_2<LocalMediaManager> localMediaManagerProvider, q50.a_2<AppPreferences> appPreferencesProvider, q50.a_2<BackupRecordStore> backupRecordStoreProvider, q50.a_2<DispatcherProvider> dispatcherProvider, q50.a_2<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider, q50.a_2<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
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

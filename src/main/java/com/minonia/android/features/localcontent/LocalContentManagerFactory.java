/*
 * Builds a LocalContentManager for Dagger. The constructor only stores twelve providers. Each
 * get() call creates a new LocalContentManager, resolving eleven of the providers at that moment
 * and passing the FeatureChecker provider through unresolved. Because nothing is resolved at
 * construction, creating the factory has no effect on the dependencies it wraps. The argument list
 * in get() is positional, so it must stay in the exact order LocalContentManager's constructor
 * expects.
 */
package com.minonia.android.features.localcontent;

import apiconfig.FeatureChecker;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.minonia.android.features.localcontent.upload.LocalContentUploadFilter;
import com.minonia.android.features.localcontent.upload.UploadStatusStorage;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;

import app.concurrency.DispatcherProvider;

public final class LocalContentManagerFactory implements dagger.internal.Factory {
    /**
     * There is one provider per LocalContentManager dependency, each set once in the constructor.
     * Each is touched only in get(), where all but featureCheckerProvider are resolved.
     */
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<PhotoVideoAssetScanner> assetScannerProvider;
    private final javax.inject.Provider<LocalContentUploadFilter> uploadFilterProvider;
    private final javax.inject.Provider<UploadStatusStorage> uploadStatusStorageProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;
    private final javax.inject.Provider<LocalMediaManager> localMediaManagerProvider;
    private final javax.inject.Provider<DescriptionItemStore> descriptionItemStoreProvider;
    private final javax.inject.Provider<AppPreferences> appPreferencesProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final javax.inject.Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;
    private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

    /**
     * Stores the providers as given and calls none of them. The parameter order matches the field
     * order and the order in which get() passes the resolved values on.
     */
    public LocalContentManagerFactory(javax.inject.Provider<Logger> logProvider, javax.inject.Provider<PhotoVideoAssetScanner> assetScannerProvider, javax.inject.Provider<LocalContentUploadFilter> uploadFilterProvider, javax.inject.Provider<UploadStatusStorage> uploadStatusStorageProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<FeatureChecker> featureCheckerProvider, javax.inject.Provider<LocalMediaManager> localMediaManagerProvider, javax.inject.Provider<DescriptionItemStore> descriptionItemStoreProvider, javax.inject.Provider<AppPreferences> appPreferencesProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider, javax.inject.Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider, javax.inject.Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
        this.logProvider = logProvider;
        this.assetScannerProvider = assetScannerProvider;
        this.uploadFilterProvider = uploadFilterProvider;
        this.uploadStatusStorageProvider = uploadStatusStorageProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.localMediaManagerProvider = localMediaManagerProvider;
        this.descriptionItemStoreProvider = descriptionItemStoreProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    }

    /**
     * Each call resolves the providers afresh. Whether two managers share a dependency therefore
     * depends on how that provider is scoped, not on this factory.
     */
    @Override
    public final Object get() {
        // the feature checker is handed over as a provider, not as an instance
        return new LocalContentManager(this.logProvider.get(), this.assetScannerProvider.get(), this.uploadFilterProvider.get(), this.uploadStatusStorageProvider.get(), this.dispatcherProvider.get(), this.featureCheckerProvider, this.localMediaManagerProvider.get(), this.descriptionItemStoreProvider.get(), this.appPreferencesProvider.get(), this.syncSettingsManagerProvider.get(), this.folderItemTransferObserverStoreProvider.get(), this.clientSyncManagerFactoryProvider.get());
    }
}

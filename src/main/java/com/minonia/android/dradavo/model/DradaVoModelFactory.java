package com.minonia.android.dradavo.model;

import app.backup.LocalFileBackupStore;
import app.concurrency.DispatcherProvider;
import app.holder2.ObjectFactory;
import app.media.query.MediaStoreHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import n50.d_2;
import q50.a_2;

/**
 * Supplies DradaVoModelImpl. Constructing this factory only stores its seven providers; none is
 * resolved until get().
 */
public final class DradaVoModelFactory implements d_2 {
    private final a_2<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

    private final a_2<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

    private final a_2<DispatcherProvider> dispatcherProvider;

    private final a_2<Logger> loggerProvider;

    private final a_2<LocalFileBackupStore> localFileBackupStoreProvider;

    private final a_2<MediaStoreHelper> mediaStoreHelperProvider;

    private final a_2<ObjectFactory> objectFactoryProvider;

    public DradaVoModelFactory(a_2<ClientSyncManagerFactory> clientSyncManagerFactoryProvider, a_2<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
                                  a_2<DispatcherProvider> dispatcherProvider, a_2<Logger> loggerProvider, a_2<LocalFileBackupStore> localFileBackupStoreProvider,
                                  a_2<MediaStoreHelper> mediaStoreHelperProvider, a_2<ObjectFactory> objectFactoryProvider) {
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
        this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.localFileBackupStoreProvider = localFileBackupStoreProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.objectFactoryProvider = objectFactoryProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves all seven providers left to right and returns a new
        // DradaVoModelImpl. The arguments are positional, so their order must match the
        // constructor's.
        return new DradaVoModelImpl(clientSyncManagerFactoryProvider.get(),photoVideoAssetScannerProvider.get(),
                dispatcherProvider.get(),loggerProvider.get(),localFileBackupStoreProvider.get(),mediaStoreHelperProvider.get(),objectFactoryProvider.get());
    }
}

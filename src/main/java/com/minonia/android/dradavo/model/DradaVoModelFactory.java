/*
 * Dagger factory for the model implementation: the object graph hands it providers for client
 * sync, photo and video scanning, dispatching, logging, local backup storage, media store queries
 * and object creation. Nothing is built until a caller asks for the model. At that point every
 * provider is asked for its value, and the results go straight into the constructor.
 */
package com.minonia.android.dradavo.model;

import app.backup.LocalFileBackupStore;
import app.concurrency.DispatcherProvider;
import app.holder2.ObjectFactory;
import app.media.query.MediaStoreHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies DradaVoModelImpl. Constructing this factory only stores its seven providers; none is
 * resolved until get().
 */
public final class DradaVoModelFactory implements Factory {
    private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

    private final Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

    /**
     * Unlike its siblings, this field's name lacks the Provider suffix, but it still holds a
     * Provider whose value is looked up only in get().
     */
    private final Provider<DispatcherProvider> dispatcherProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<LocalFileBackupStore> localFileBackupStoreProvider;

    private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

    private final Provider<ObjectFactory> objectFactoryProvider;

    /**
     * No argument is null-checked here; a null provider shows up as a NullPointerException only
     * when get() dereferences it.
     */
    public DradaVoModelFactory(Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider, Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
                                  Provider<DispatcherProvider> dispatcherProvider, Provider<Logger> loggerProvider, Provider<LocalFileBackupStore> localFileBackupStoreProvider,
                                  Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<ObjectFactory> objectFactoryProvider) {
        this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
        this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.localFileBackupStoreProvider = localFileBackupStoreProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.objectFactoryProvider = objectFactoryProvider;
    }

    /**
     * Returns Object, so the graph casts the result to the model type; an exception from any
     * provider aborts construction of the model.
     */
    @Override
    public final Object get() {
        // Each call resolves all seven providers left to right and returns a new
        // DradaVoModelImpl. The arguments are positional, so their order must match the
        // constructor's.
        return new DradaVoModelImpl(clientSyncManagerFactoryProvider.get(),photoVideoAssetScannerProvider.get(),
                dispatcherProvider.get(),loggerProvider.get(),localFileBackupStoreProvider.get(),mediaStoreHelperProvider.get(),objectFactoryProvider.get());
    }
}

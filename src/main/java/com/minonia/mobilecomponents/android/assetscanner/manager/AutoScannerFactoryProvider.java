/*
 * Supplies AutoScannerFactory instances through the dagger.internal.Factory interface. The eight
 * providers are stored as given, and each get() call wraps them in a fresh AutoScannerFactory,
 * whose constructor is where null providers are rejected.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import mediaobserver.MediaTableObserver;
import mediaobserver.MediaTableObserverFactory;

public final class AutoScannerFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<android.content.Context> contextProvider;
    private final javax.inject.Provider<assetquery.AssetQueryRepository> configProvider;

    private final javax.inject.Provider<app.media.query.MediaQueryHelper> sessionProvider;

    private final javax.inject.Provider<com.minonia.android.util.Logger> utilProvider;

    private final javax.inject.Provider<mediaobserver.MediaTableObserverFactory> repoProvider;

    /**
     * Passed on to the created factory, which forwards it unresolved to each MusicHandlerThread.
     */
    private final javax.inject.Provider<mediaobserver.MediaTableObserver.Listener> queryProvider;

    private final javax.inject.Provider<app.media.query.MediaStoreHelper> storageQueryProvider;

    private final javax.inject.Provider<com.minonia.mobilecomponents.android.storage.StorageHandler> storageProvider;

    /**
     * No null checks here; a missing provider shows up only when get() builds the
     * AutoScannerFactory, as a NullPointerException naming its position.
     */
    public AutoScannerFactoryProvider(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AssetQueryRepository> configProvider, javax.inject.Provider<MediaQueryHelper> sessionProvider, javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<MediaTableObserverFactory> repoProvider, javax.inject.Provider<MediaTableObserver.Listener> queryProvider, javax.inject.Provider<MediaStoreHelper> storageQueryProvider, javax.inject.Provider<StorageHandler> storageProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.utilProvider = utilProvider;
        this.repoProvider = repoProvider;
        this.queryProvider = queryProvider;
        this.storageQueryProvider = storageQueryProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Returns Object, so callers cast. No instance is kept: every call creates a separate
     * AutoScannerFactory around the same eight provider references.
     */
    @Override
    public final Object get() {
        return new AutoScannerFactory(contextProvider, configProvider, sessionProvider, utilProvider, repoProvider, queryProvider, storageQueryProvider, storageProvider);
    }
}

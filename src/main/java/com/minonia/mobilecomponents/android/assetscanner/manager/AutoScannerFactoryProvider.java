package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import mediaobserver.MediaTableObserver;
import mediaobserver.MediaTableObserverFactory;

/**
 * Each get() returns a new AutoScannerFactory over the same eight fields.
 */
public final class AutoScannerFactoryProvider implements n50.d_2 {
    private final q50.a_2<android.content.Context> contextProvider;
    private final q50.a_2<assetquery.AssetQueryRepository> configProvider;

    private final q50.a_2<app.media.query.MediaQueryHelper> sessionProvider;

    private final q50.a_2<com.minonia.android.util.Logger> utilProvider;

    private final q50.a_2<mediaobserver.MediaTableObserverFactory> repoProvider;

    private final q50.a_2<mediaobserver.MediaTableObserver.Listener> queryProvider;

    private final q50.a_2<app.media.query.MediaStoreHelper> storageQueryProvider;

    private final q50.a_2<com.minonia.mobilecomponents.android.storage.StorageHandler> storageProvider;

    public AutoScannerFactoryProvider(q50.a_2<Context> contextProvider, q50.a_2<AssetQueryRepository> configProvider, q50.a_2<MediaQueryHelper> sessionProvider, q50.a_2<Logger> utilProvider, q50.a_2<MediaTableObserverFactory> repoProvider, q50.a_2<MediaTableObserver.Listener> queryProvider, q50.a_2<MediaStoreHelper> storageQueryProvider, q50.a_2<StorageHandler> storageProvider) {
        // Fields are stored as given with no null checks. A null field is caught later by the
        // AutoScannerFactory constructor.
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sessionProvider = sessionProvider;
        this.utilProvider = utilProvider;
        this.repoProvider = repoProvider;
        this.queryProvider = queryProvider;
        this.storageQueryProvider = storageQueryProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // The fields are handed over without calling get() on them. No dependency is read until
        // AutoScannerFactory.create() runs, and a null field fails there with NullPointerException
        // rather than here.
        return new AutoScannerFactory(contextProvider, configProvider, sessionProvider, utilProvider, repoProvider, queryProvider, storageQueryProvider, storageProvider);
    }
}

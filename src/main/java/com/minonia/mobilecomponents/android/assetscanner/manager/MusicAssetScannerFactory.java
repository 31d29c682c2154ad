/*
 * Creates a MusicAssetScanner on each get() call by resolving its five providers and passing the
 * values in constructor order. One of those values is an AutoScannerFactory, which is what later
 * produces MusicHandlerThread instances through create().
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import app.localscan.LocalItemsLoader;
import app.asset2.AssetScannerObservers;
import assetquery.StoragePathProvider;

public final class MusicAssetScannerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<app.asset2.AssetScannerObservers> firstProvider;
    private final javax.inject.Provider<android.content.Context> contextProvider;
    private final javax.inject.Provider<com.minonia.mobilecomponents.android.assetscanner.manager.AutoScannerFactory> scannerHelperProvider;
    private final javax.inject.Provider<app.localscan.LocalItemsLoader> fourthProvider;
    private final javax.inject.Provider<assetquery.StoragePathProvider> fifthProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public MusicAssetScannerFactory(javax.inject.Provider<AssetScannerObservers> firstProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AutoScannerFactory> scannerHelperProvider, javax.inject.Provider<LocalItemsLoader> fourthProvider, javax.inject.Provider<StoragePathProvider> fifthProvider) {
        this.firstProvider = firstProvider;
        this.contextProvider = contextProvider;
        this.scannerHelperProvider = scannerHelperProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Resolves all five providers again on every call, so each call builds a separate
     * MusicAssetScanner; no null checks are made here, so a null value goes straight into the
     * scanner's constructor.
     */
    @Override
    public final Object get() {
        return new MusicAssetScanner(firstProvider.get(), contextProvider.get(), scannerHelperProvider.get(), fourthProvider.get(), fifthProvider.get());
    }
}

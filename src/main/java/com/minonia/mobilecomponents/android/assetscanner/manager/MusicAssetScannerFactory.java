package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import app.localscan.LocalItemsLoader;
import app.asset2.AssetScannerObservers;
import assetquery.StoragePathProvider;

/**
 * Builds a MusicAssetScanner on each get(); holds no instance itself.
 */
public final class MusicAssetScannerFactory implements n50.d_2 {
    private final q50.a_2<app.asset2.AssetScannerObservers> firstProvider;
    private final q50.a_2<android.content.Context> contextProvider;
    private final q50.a_2<com.minonia.mobilecomponents.android.assetscanner.manager.AutoScannerFactory> scannerHelperProvider;
    private final q50.a_2<app.localscan.LocalItemsLoader> fourthProvider;
    private final q50.a_2<assetquery.StoragePathProvider> fifthProvider;

    public MusicAssetScannerFactory(q50.a_2<AssetScannerObservers> firstProvider, q50.a_2<Context> contextProvider, q50.a_2<AutoScannerFactory> scannerHelperProvider, q50.a_2<LocalItemsLoader> fourthProvider, q50.a_2<StoragePathProvider> fifthProvider) {
        this.firstProvider = firstProvider;
        this.contextProvider = contextProvider;
        this.scannerHelperProvider = scannerHelperProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the MusicAssetScanner constructor. The third argument is an
        // AutoScannerFactory, whose create() yields a MusicHandlerThread. Each field is read on
        // every call.
        return new MusicAssetScanner(firstProvider.get(), contextProvider.get(), scannerHelperProvider.get(), fourthProvider.get(), fifthProvider.get());
    }
}

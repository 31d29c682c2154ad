package com.minonia.mobilecomponents.android.assetscanner.manager;

import app.localscan.LocalItemsLoader;
import app.asset2.AssetScannerObservers;
import assetquery.StoragePathProvider;

/**
 * Each get() builds a new GenericAssetScanner, calling get() on all three fields every time;
 * nothing is cached here.
 */
public final class ScannerProviderFactory implements n50.d_2 {
    private final q50.a_2<app.asset2.AssetScannerObservers> firstProvider;
    private final q50.a_2<app.localscan.LocalItemsLoader> secondProvider;

    private final q50.a_2<assetquery.StoragePathProvider> thirdProvider;

    public ScannerProviderFactory(q50.a_2<AssetScannerObservers> firstProvider, q50.a_2<LocalItemsLoader> secondProvider, q50.a_2<StoragePathProvider> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the GenericAssetScanner constructor: observers, items loader,
        // then storage path provider.
        return new GenericAssetScanner(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}

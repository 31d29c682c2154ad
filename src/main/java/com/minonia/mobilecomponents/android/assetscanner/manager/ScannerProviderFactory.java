/*
 * Supplies a new GenericAssetScanner for each get() call, built from the current values of three
 * providers passed in constructor order.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import app.localscan.LocalItemsLoader;
import app.asset2.AssetScannerObservers;
import assetquery.StoragePathProvider;

public final class ScannerProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<app.asset2.AssetScannerObservers> firstProvider;
    private final javax.inject.Provider<app.localscan.LocalItemsLoader> secondProvider;

    private final javax.inject.Provider<assetquery.StoragePathProvider> thirdProvider;

    public ScannerProviderFactory(javax.inject.Provider<AssetScannerObservers> firstProvider, javax.inject.Provider<LocalItemsLoader> secondProvider, javax.inject.Provider<StoragePathProvider> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * No caching and no null checks: each call resolves all three providers again and hands their
     * values straight to the GenericAssetScanner constructor.
     */
    @Override
    public final Object get() {
        return new GenericAssetScanner(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}

/*
 * Builds a PhotoVideoAssetScanner on each get() call from four providers, one of which yields the
 * AutoPhotoVideoScannerFactory that creates PhotoVideoHandlerThread instances.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import app.localscan.LocalItemsLoader;
import app.asset2.AssetScannerObservers;

public final class PhotoVideoAssetScannerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<app.asset2.AssetScannerObservers> firstProvider;
    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<com.minonia.mobilecomponents.android.assetscanner.manager.AutoPhotoVideoScannerFactory> helperProvider;

    private final javax.inject.Provider<app.localscan.LocalItemsLoader> fourthProvider;

    /**
     * Stores the providers only, so each later get() sees their current values.
     */
    public PhotoVideoAssetScannerFactory(javax.inject.Provider<AssetScannerObservers> firstProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AutoPhotoVideoScannerFactory> helperProvider, javax.inject.Provider<LocalItemsLoader> fourthProvider) {
        this.firstProvider = firstProvider;
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Each call resolves the four providers in field order and constructs a new scanner; the
     * values are passed without null checks and nothing is cached between calls.
     */
    @Override
    public final Object get() {
          return new PhotoVideoAssetScanner(firstProvider.get(), contextProvider.get(), helperProvider.get(), fourthProvider.get());
    }
}

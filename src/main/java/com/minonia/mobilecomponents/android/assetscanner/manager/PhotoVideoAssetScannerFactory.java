package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import app.localscan.LocalItemsLoader;
import app.asset2.AssetScannerObservers;

/**
 * Builds a PhotoVideoAssetScanner on each get(); holds no instance itself.
 */
public final class PhotoVideoAssetScannerFactory implements n50.d_2 {
    private final q50.a_2<app.asset2.AssetScannerObservers> firstProvider;
    private final q50.a_2<android.content.Context> contextProvider;

    private final q50.a_2<com.minonia.mobilecomponents.android.assetscanner.manager.AutoPhotoVideoScannerFactory> helperProvider;

    private final q50.a_2<app.localscan.LocalItemsLoader> fourthProvider;

    public PhotoVideoAssetScannerFactory(q50.a_2<AssetScannerObservers> firstProvider, q50.a_2<Context> contextProvider, q50.a_2<AutoPhotoVideoScannerFactory> helperProvider, q50.a_2<LocalItemsLoader> fourthProvider) {
        this.firstProvider = firstProvider;
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
          // Argument order must match the PhotoVideoAssetScanner constructor. The third argument
          // is an AutoPhotoVideoScannerFactory; unlike the music scanner, no storage path provider
          // is passed.
          return new PhotoVideoAssetScanner(firstProvider.get(), contextProvider.get(), helperProvider.get(), fourthProvider.get());
    }
}

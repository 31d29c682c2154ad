package com.minonia.android.scanpathalbums;

import android.content.Context;

import apiconfig.DeviceMemoryInfo;
import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import app.concurrency.DispatcherProvider;

import app.producers.IntentFactory;

import n50.d_2;

import q50.a_2;

/**
 * Builds a ScanPathAlbumsManager. The constructor parameter names follow their types but the field
 * names do not: loggerProvider holds the FeatureChecker, albumProvider the DeviceMemoryInfo and
 * accountProvider the DispatcherProvider.
 */
public final class ScanPathAlbumsManagerFactory implements d_2 {
    private final a_2<IntentFactory> sessionProvider;
    private final a_2<VaultUris.ScanPathAlbumsTable> clientSyncProvider;
    private final a_2<Context> contextProvider;
    private final a_2<ThumbnailLoader> thumbnailProvider;
    private final a_2<GridSizeResolver> mediaUtilProvider;
    private final a_2<DeviceMemoryInfo> albumProvider;
    private final a_2<DispatcherProvider> accountProvider;
    /**
     * get() never resolves this field. It passes the holder itself to the manager, so no
     * FeatureChecker is obtained while the manager is built.
     */
    private final a_2<FeatureChecker> loggerProvider;

    public ScanPathAlbumsManagerFactory(a_2<IntentFactory> intentFactory,
                                        a_2<VaultUris.ScanPathAlbumsTable> scanPathAlbumsTable,
                                        a_2<Context> context,
                                        a_2<ThumbnailLoader> thumbnailLoader,
                                        a_2<GridSizeResolver> gridSizeResolver,
                                        a_2<DeviceMemoryInfo> deviceMemoryInfo,
                                        a_2<DispatcherProvider> dispatcherProvider,
                                        a_2<FeatureChecker> featureChecker) {
        sessionProvider = intentFactory;
        clientSyncProvider = scanPathAlbumsTable;
        contextProvider = context;
        thumbnailProvider = thumbnailLoader;
        mediaUtilProvider = gridSizeResolver;
        albumProvider = deviceMemoryInfo;
        accountProvider = dispatcherProvider;
        loggerProvider = featureChecker;
    }

    /**
     * Seven dependencies are resolved per call, left to right, and a new manager is built each
     * time.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not as a resolved instance
        return new ScanPathAlbumsManager(sessionProvider.get(),
                                                    clientSyncProvider.get(),
                                                    contextProvider.get(),
                                                    thumbnailProvider.get(),
                                                    mediaUtilProvider.get(),
                                                    albumProvider.get(),
                                                    accountProvider.get(),
                                                    loggerProvider);
    }
}

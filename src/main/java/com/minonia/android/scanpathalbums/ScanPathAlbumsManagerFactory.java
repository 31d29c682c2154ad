/*
 * Builds a ScanPathAlbumsManager from eight providers. Seven are resolved when get() runs. The
 * FeatureChecker is handed over as a fresh Provider that delegates back to the stored one, so each
 * manager gets its own wrapper while the underlying source stays shared.
 */
package com.minonia.android.scanpathalbums;

import android.content.Context;

import apiconfig.DeviceMemoryInfo;
import apiconfig.FeatureChecker;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;

import app.concurrency.DispatcherProvider;

import app.producers.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanPathAlbumsManagerFactory implements Factory {
    /**
     * Supplies the IntentFactory. The constructor parameter is named by type, but the field is
     * not.
     */
    private final Provider<IntentFactory> sessionProvider;
    /**
     * Supplies the ScanPathAlbumsTable from VaultUris.
     */
    private final Provider<VaultUris.ScanPathAlbumsTable> clientSyncProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ThumbnailLoader> thumbnailProvider;
    /**
     * Supplies the GridSizeResolver, which is the fifth argument.
     */
    private final Provider<GridSizeResolver> mediaUtilProvider;
    /**
     * Supplies the DeviceMemoryInfo, which is the sixth argument.
     */
    private final Provider<DeviceMemoryInfo> albumProvider;
    /**
     * Supplies the DispatcherProvider, which is the seventh argument.
     */
    private final Provider<DispatcherProvider> accountProvider;
    /**
     * Supplies the FeatureChecker, which is never resolved here.
     */
    private final Provider<FeatureChecker> loggerProvider;

    /**
     * Parameter names describe the types correctly. Rely on them, rather than the field names, to
     * see what each field holds.
     */
    public ScanPathAlbumsManagerFactory(Provider<IntentFactory> intentFactory,
                                        Provider<VaultUris.ScanPathAlbumsTable> scanPathAlbumsTable,
                                        Provider<Context> context,
                                        Provider<ThumbnailLoader> thumbnailLoader,
                                        Provider<GridSizeResolver> gridSizeResolver,
                                        Provider<DeviceMemoryInfo> deviceMemoryInfo,
                                        Provider<DispatcherProvider> dispatcherProvider,
                                        Provider<FeatureChecker> featureChecker) {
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
     * The cast gives the method reference a javax.inject Provider target type. Each get() call
     * creates a new wrapper, and every call on that wrapper goes straight to loggerProvider.get().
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
                                                    (javax.inject.Provider<FeatureChecker>) loggerProvider::get);
    }
}

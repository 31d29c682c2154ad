/*
 * Wires LorneTroManager for the screenshots view. The constructor stores twelve providers and each
 * get() builds a new manager. Eleven dependencies are resolved on the spot, while the
 * DeleteFileProvider is passed as a provider so that LorneTroManager controls when it is resolved.
 */
package com.minonia.android.screenshots;

import android.content.Context;

import apiconfig.DeviceMemoryInfo;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import endpoints.DeleteFileProvider;

import app.producers.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.query.VaultSyncManager;

import app.analytics5.AnalyticsService;

/**
 * Builds a LorneTroManager from twelve dependencies. Two fields share a name stem:
 * utilProvider holds the Logger and utilProvider2 the AppPreferences. Also, dialogProvider holds a
 * VaultSyncManager, cacheProvider an AnalyticsService and statusProvider the DeviceMemoryInfo.
 */
public final class ScreenshotsManagerFactory implements Factory {
    private final Provider<Logger> utilProvider;
    /**
     * Supplies the IntentFactory, which is the second argument, despite the session name.
     */
    private final Provider<IntentFactory> sessionProvider;
    /**
     * Supplies the DeleteFileProvider. This field object is passed on as it is, not resolved.
     */
    private final Provider<DeleteFileProvider> presenterProvider;
    /**
     * Supplies the ScreenshotsTable from VaultUris.
     */
    private final Provider<VaultUris.ScreenshotsTable> clientSyncProvider;
    private final Provider<VaultSyncManager> dialogProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ThumbnailLoader> thumbnailProvider;
    private final Provider<AppPreferences> utilProvider2;
    /**
     * Supplies the GridSizeResolver, which is the ninth argument, despite the thumbnail-util name.
     */
    private final Provider<GridSizeResolver> thumbnailUtilProvider;
    /**
     * Supplies the FileContentMapper, which is the tenth argument.
     */
    private final Provider<FileContentMapper> mapperProvider;
    private final Provider<AnalyticsService> cacheProvider;
    private final Provider<DeviceMemoryInfo> statusProvider;

    /**
     * Stores the providers in the same order as LorneTroManager's arguments. Nothing is resolved
     * until get() runs.
     */
    public ScreenshotsManagerFactory(Provider<Logger> util,
                                     Provider<IntentFactory> session,
                                     Provider<DeleteFileProvider> presenter,
                                     Provider<VaultUris.ScreenshotsTable> clientSyncTable,
                                     Provider<VaultSyncManager> dialog,
                                     Provider<Context> context,
                                     Provider<ThumbnailLoader> thumbnailLoader,
                                     Provider<AppPreferences> util2,
                                     Provider<GridSizeResolver> thumbnailUtil,
                                     Provider<FileContentMapper> mapper,
                                     Provider<AnalyticsService> cache,
                                     Provider<DeviceMemoryInfo> status) {
        utilProvider = util;
        sessionProvider = session;
        presenterProvider = presenter;
        clientSyncProvider = clientSyncTable;
        dialogProvider = dialog;
        contextProvider = context;
        thumbnailProvider = thumbnailLoader;
        utilProvider2 = util2;
        thumbnailUtilProvider = thumbnailUtil;
        mapperProvider = mapper;
        cacheProvider = cache;
        statusProvider = status;
    }

    @Override
    public final Object get() {
        // Unlike ScanPathAlbumsViewFactory, this passes presenterProvider itself rather than a
        // method-reference wrapper. All managers built here therefore receive the same provider
        // object. The other eleven values are resolved left to right, so an exception in one of
        // them leaves the earlier ones already resolved and returns no manager.
        return new LorneTroManager(utilProvider.get(),
                                                     sessionProvider.get(),
                                                     presenterProvider,
                                                     clientSyncProvider.get(),
                                                     dialogProvider.get(),
                                                     contextProvider.get(),
                                                     thumbnailProvider.get(),
                                                     utilProvider2.get(),
                                                     thumbnailUtilProvider.get(),
                                                     mapperProvider.get(),
                                                     cacheProvider.get(),
                                                     statusProvider.get());
    }
}

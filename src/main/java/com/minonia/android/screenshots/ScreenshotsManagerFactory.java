package com.minonia.android.screenshots;

import android.content.Context;

import apiconfig.DeviceMemoryInfo;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import deletion.DeleteFileProvider;

import app.producers.IntentFactory;

import n50.d_2;

import q50.a_2;

import app.query.VaultSyncManager;

import app.analytics5.AnalyticsService;

/**
 * Builds a LorneTroManager from twelve dependencies. Two fields share a name stem:
 * utilProvider holds the Logger and utilProvider2 the AppPreferences. Also, dialogProvider holds a
 * VaultSyncManager, cacheProvider an AnalyticsService and statusProvider the DeviceMemoryInfo.
 */
public final class ScreenshotsManagerFactory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<IntentFactory> sessionProvider;
    /**
     * Kept unresolved: get() hands this holder itself to the manager, so no DeleteFileProvider is
     * obtained while the manager is built.
     */
    private final a_2<DeleteFileProvider> presenterProvider;
    private final a_2<VaultUris.ScreenshotsTable> clientSyncProvider;
    private final a_2<VaultSyncManager> dialogProvider;
    private final a_2<Context> contextProvider;
    private final a_2<ThumbnailLoader> thumbnailProvider;
    private final a_2<AppPreferences> utilProvider2;
    private final a_2<GridSizeResolver> thumbnailUtilProvider;
    private final a_2<FileContentMapper> mapperProvider;
    private final a_2<AnalyticsService> cacheProvider;
    private final a_2<DeviceMemoryInfo> statusProvider;

    public ScreenshotsManagerFactory(a_2<Logger> util,
                                     a_2<IntentFactory> session,
                                     a_2<DeleteFileProvider> presenter,
                                     a_2<VaultUris.ScreenshotsTable> clientSyncTable,
                                     a_2<VaultSyncManager> dialog,
                                     a_2<Context> context,
                                     a_2<ThumbnailLoader> thumbnailLoader,
                                     a_2<AppPreferences> util2,
                                     a_2<GridSizeResolver> thumbnailUtil,
                                     a_2<FileContentMapper> mapper,
                                     a_2<AnalyticsService> cache,
                                     a_2<DeviceMemoryInfo> status) {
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

    /**
     * Every call builds a new manager and resolves eleven dependencies left to right. If one
     * throws, the ones before it have already been fetched and nothing is returned.
     */
    @Override
    public final Object get() {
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

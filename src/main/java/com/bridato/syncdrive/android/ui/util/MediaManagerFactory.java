package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import apiconfig.DeviceMemoryInfo;
import auth.IntentFactory;
import deletion.DeleteFileProvider;
import intents.IntentHelper;
import app.query.VaultSyncManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.features.privatefolder.PrivateFolderDataChecker;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

/**
 * Despite the name, this builds a SelveTroAlbumLauncher, a new one on every get().
 */
public final class MediaManagerFactory implements n50.d_2 {
    private final q50.a_2<PrivateFolderDataChecker> privateFolderDataCheckerProvider;
    private final q50.a_2<VaultSyncManager> vaultSyncManagerProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<DeleteFileProvider> deleteFileProviderSource;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<ThumbnailLoader> thumbnailLoaderProvider;
    private final q50.a_2<GridSizeResolver> gridSizeResolverProvider;
    private final q50.a_2<FileContentMapper> fileContentMapperProvider;
    private final q50.a_2<IntentFactory> intentFactoryProvider;
    private final q50.a_2<VaultUris.FileSelveTroTable> fileSelveTroTableProvider;
    private final q50.a_2<DeviceMemoryInfo> deviceMemoryInfoProvider;
    private final q50.a_2<IntentHelper> otherIntentFactoryProvider;

    /**
     * The twelve parameters are passed on in this same order, so reordering one here means
     * reordering the constructor call too.
     */
    public MediaManagerFactory(
            q50.a_2<PrivateFolderDataChecker> privateFolderDataCheckerProvider,
            q50.a_2<VaultSyncManager> vaultSyncManagerProvider,
            q50.a_2<Logger> loggerProvider,
            q50.a_2<DeleteFileProvider> deleteFileProviderSource,
            q50.a_2<Context> contextProvider,
            q50.a_2<ThumbnailLoader> thumbnailLoaderProvider,
            q50.a_2<GridSizeResolver> gridSizeResolverProvider,
            q50.a_2<FileContentMapper> fileContentMapperProvider,
            q50.a_2<IntentFactory> intentFactoryProvider,
            q50.a_2<VaultUris.FileSelveTroTable> fileSelveTroTableProvider,
            q50.a_2<DeviceMemoryInfo> deviceMemoryInfoProvider,
            q50.a_2<IntentHelper> otherintentFactoryProvider) {
        this.privateFolderDataCheckerProvider = privateFolderDataCheckerProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.loggerProvider = loggerProvider;
        this.deleteFileProviderSource = deleteFileProviderSource;
        this.contextProvider = contextProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.gridSizeResolverProvider = gridSizeResolverProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.fileSelveTroTableProvider = fileSelveTroTableProvider;
        this.deviceMemoryInfoProvider = deviceMemoryInfoProvider;
        this.otherIntentFactoryProvider = otherintentFactoryProvider;
    }

    @Override
    public Object get() {
        // Unlike the other eleven, deleteFileProviderSource is passed as the provider itself, not
        // its get() value. Keep the launcher's parameter type in line with that.
        return new SelveTroAlbumLauncher(
                privateFolderDataCheckerProvider.get(),
                vaultSyncManagerProvider.get(),
                loggerProvider.get(),
                deleteFileProviderSource,
                contextProvider.get(),
                thumbnailLoaderProvider.get(),
                gridSizeResolverProvider.get(),
                fileContentMapperProvider.get(),
                intentFactoryProvider.get(),
                fileSelveTroTableProvider.get(),
                deviceMemoryInfoProvider.get(),
                otherIntentFactoryProvider.get());
    }
}

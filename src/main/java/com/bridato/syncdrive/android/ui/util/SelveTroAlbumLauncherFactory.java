/*
 * A Dagger factory for SelveTroAlbumLauncher. The constructor stores twelve providers. Each get()
 * takes a value from eleven of them at call time and builds a new launcher, so a launcher gets
 * whatever instances the providers yield at that moment. Nothing is cached, so two get() calls
 * give two launchers. The factory is a raw dagger.internal.Factory, so get() returns Object and
 * callers must cast it.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;

import apiconfig.ApiConfigManager;
import selvetro.SelveTroIntentProvider;
import endpoints.DeleteFileProvider;
import app.producers.IntentFactory;
import app.query.VaultSyncManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.features.privatefolder.PrivateFolderDataChecker;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

/**
 * Builds a SelveTroAlbumLauncher, a new one on every get().
 */
public final class SelveTroAlbumLauncherFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<PrivateFolderDataChecker> privateFolderDataCheckerProvider;
    private final javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * The only field named ...Source rather than ...Provider; it is the one provider that reaches
     * the launcher unresolved.
     */
    private final javax.inject.Provider<DeleteFileProvider> deleteFileProviderSource;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider;
    private final javax.inject.Provider<GridSizeResolver> gridSizeResolverProvider;
    private final javax.inject.Provider<FileContentMapper> fileContentMapperProvider;
    /**
     * Despite its name it yields a SelveTroIntentProvider; the IntentFactory comes from
     * otherIntentFactoryProvider, the last field.
     */
    private final javax.inject.Provider<SelveTroIntentProvider> intentFactoryProvider;
    private final javax.inject.Provider<VaultUris.FileSelveTroTable> fileSelveTroTableProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    /**
     * Filled from the constructor parameter spelled otherintentFactoryProvider, with a lower-case
     * i.
     */
    private final javax.inject.Provider<IntentFactory> otherIntentFactoryProvider;

    /**
     * The twelve parameters are passed on in this same order, so reordering one here means
     * reordering the constructor call too.
     */
    public SelveTroAlbumLauncherFactory(
            javax.inject.Provider<PrivateFolderDataChecker> privateFolderDataCheckerProvider,
            javax.inject.Provider<VaultSyncManager> vaultSyncManagerProvider,
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<DeleteFileProvider> deleteFileProviderSource,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider,
            javax.inject.Provider<GridSizeResolver> gridSizeResolverProvider,
            javax.inject.Provider<FileContentMapper> fileContentMapperProvider,
            javax.inject.Provider<SelveTroIntentProvider> intentFactoryProvider,
            javax.inject.Provider<VaultUris.FileSelveTroTable> fileSelveTroTableProvider,
            javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider,
            javax.inject.Provider<IntentFactory> otherintentFactoryProvider) {
        // Each field is assigned from the parameter of the same name. A null provider among the
        // eleven that get() calls shows up only there, as a NullPointerException, not here.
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
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.otherIntentFactoryProvider = otherintentFactoryProvider;
    }

    /**
     * Java evaluates the arguments left to right, so on every call the eleven get() calls run in
     * the order listed, from the PrivateFolderDataChecker to the IntentFactory. A provider that
     * builds its value lazily therefore builds it in that order. A provider that throws stops the
     * call before the launcher is constructed, and no launcher is returned.
     */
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
                apiConfigManagerProvider.get(),
                otherIntentFactoryProvider.get());
    }
}

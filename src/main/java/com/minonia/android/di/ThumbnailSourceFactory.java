/*
 * Chooses one ThumbnailLocalFileDao implementation per get() from a flag in SncConfigManager: a
 * LocalFileHashDatabase when isBackupContentEnabled() is true, otherwise a
 * MediaStoreThumbnailSource. Only SncConfigManager is read up front. The two other providers are
 * kept unread so that only the chosen one is asked for an instance.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase;
import com.bridato.syncdrive.android.model.thumbnails.MediaStoreThumbnailSource;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;

import java.util.Objects;

public final class ThumbnailSourceFactory implements dagger.internal.Factory {
    private final AppModule module;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<MediaStoreThumbnailSource> remoteThumbnailProvider;
    private final javax.inject.Provider<LocalFileHashDatabase> localThumbnailProvider;

    public ThumbnailSourceFactory(AppModule module, javax.inject.Provider<SncConfigManager> settingsProvider,
                                 javax.inject.Provider<MediaStoreThumbnailSource> remoteThumbnailProvider,
                                 javax.inject.Provider<LocalFileHashDatabase> localThumbnailProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.remoteThumbnailProvider = remoteThumbnailProvider;
        this.localThumbnailProvider = localThumbnailProvider;
    }

    @Override
    public final Object get() {
        SncConfigManager settings = settingsProvider.get();
        javax.inject.Provider<MediaStoreThumbnailSource> remote = remoteThumbnailProvider;
        javax.inject.Provider<LocalFileHashDatabase> local = localThumbnailProvider;
        Objects.requireNonNull(module);
        ThumbnailLocalFileDao dao;
        // For example, with backup content enabled, the local provider is called and the
        // MediaStore one is never touched; with it disabled, the reverse holds. The flag is read
        // afresh on each call.
        if (settings.isBackupContentEnabled()) {
            dao = local.get();
        } else {
            dao = remote.get();
        }
        // Applies to whichever branch ran.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}

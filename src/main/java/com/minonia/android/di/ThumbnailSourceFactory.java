package com.minonia.android.di;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase;
import com.bridato.syncdrive.android.model.thumbnails.MediaStoreThumbnailSource;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;

import java.util.Objects;

/**
 * Chooses the ThumbnailLocalFileDao by the backup-content setting: enabled uses
 * LocalFileHashDatabase, disabled uses MediaStoreThumbnailSource.
 */
public final class ThumbnailSourceFactory implements n50.d_2 {
    private final AppModule module;
    private final q50.a_2<SncConfigManager> settingsProvider;
    private final q50.a_2<MediaStoreThumbnailSource> remoteThumbnailProvider;
    private final q50.a_2<LocalFileHashDatabase> localThumbnailProvider;

    public ThumbnailSourceFactory(AppModule module, q50.a_2<SncConfigManager> settingsProvider,
                                 q50.a_2<MediaStoreThumbnailSource> remoteThumbnailProvider,
                                 q50.a_2<LocalFileHashDatabase> localThumbnailProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.remoteThumbnailProvider = remoteThumbnailProvider;
        this.localThumbnailProvider = localThumbnailProvider;
    }

    @Override
    public final Object get() {
        AppModule module = this.module;
        SncConfigManager settings = settingsProvider.get();
        // Both handles stay unresolved so only the chosen source is fetched; the other is never
        // requested.
        q50.a_2<MediaStoreThumbnailSource> remote = remoteThumbnailProvider;
        q50.a_2<LocalFileHashDatabase> local = localThumbnailProvider;
        Objects.requireNonNull(module);
        ThumbnailLocalFileDao dao;
        if (settings.isBackupContentEnabled()) {
            dao = local.get();
        } else {
            dao = remote.get();
        }
        // Either branch may yield null from its provider; this check rejects it with a message.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}

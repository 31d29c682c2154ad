package app.sync.video;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;

import n50.d_2;

import q50.a_2;

/**
 * Each get() builds a new LocalVideoChecksumSource from the hash database and the backup manager.
 */
public final class ThumbnailControllerFactory implements d_2 {
    private final a_2<LocalFileHashDatabase> thumbnailManagerProvider;
    private final a_2<SyncBackupManager> syncEngineProvider;

    public ThumbnailControllerFactory(a_2<LocalFileHashDatabase> thumbnailManagerProvider,
                                      a_2<SyncBackupManager> syncEngineProvider) {
        this.thumbnailManagerProvider = thumbnailManagerProvider;
        this.syncEngineProvider = syncEngineProvider;
    }

    @Override
    public final Object get() {
        LocalFileHashDatabase thumbnailManager = thumbnailManagerProvider.get();
        SyncBackupManager syncEngine = syncEngineProvider.get();
        // Hash database first, then backup manager, as the constructor expects.
        return new LocalVideoChecksumSource(thumbnailManager, syncEngine);
    }
}

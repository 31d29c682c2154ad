/*
 * Dagger factory that, on each get call, asks its two providers for a LocalFileHashDatabase and a
 * SyncBackupManager and builds a new LocalVideoChecksumSource from them, in that argument order.
 */
package app.sync.video;

import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailControllerFactory implements Factory {
    private final Provider<LocalFileHashDatabase> thumbnailManagerProvider;
    private final Provider<SyncBackupManager> syncEngineProvider;

    public ThumbnailControllerFactory(Provider<LocalFileHashDatabase> thumbnailManagerProvider,
                                      Provider<SyncBackupManager> syncEngineProvider) {
        this.thumbnailManagerProvider = thumbnailManagerProvider;
        this.syncEngineProvider = syncEngineProvider;
    }

    /**
     * Nothing is cached between calls, so each call returns a separate LocalVideoChecksumSource
     * built from freshly requested provider values.
     */
    @Override
    public final Object get() {
        LocalFileHashDatabase thumbnailManager = thumbnailManagerProvider.get();
        SyncBackupManager syncEngine = syncEngineProvider.get();
        return new LocalVideoChecksumSource(thumbnailManager, syncEngine);
    }
}

/*
 * Dagger factory that stores seven providers and assembles a FolderItemTransferListener from them
 * on demand. The constructor only keeps the providers, so building the factory touches no
 * dependency and cannot fail on a missing binding. The order of arguments in get() follows the
 * listener's constructor parameters and has to be changed together with it.
 */
package app.folder.transfer;

import clock.TextComparator;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import remote.description.RemoteDescriptionFactory;

/**
 * Produces a new FolderItemTransferListener on every get(). Six dependencies are resolved at that moment,
 * and the private-folder loader is handed over as a provider.
 */
public final class ThumbnailDataFactory implements Factory {
    private final Provider<LocalThumbnailSource> thumbnailProvider;
    private final Provider<ThumbnailCacheManager> cacheManagerProvider;
    private final Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final Provider<TextComparator> helperProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<SyncState> syncProvider;
    private final Provider<RemoteDescriptionFactory> statsProvider;

    /**
     * Field names such as helperProvider, utilProvider and statsProvider do not match the types
     * they carry; go by each type parameter when rewiring.
     */
    public ThumbnailDataFactory(Provider<LocalThumbnailSource> thumbnailProvider, Provider<ThumbnailCacheManager> cacheManagerProvider, Provider<PrivateFolderThumbnailLoader> privateFolderProvider, Provider<TextComparator> helperProvider, Provider<Logger> utilProvider, Provider<SyncState> syncProvider, Provider<RemoteDescriptionFactory> statsProvider) {
        this.thumbnailProvider = thumbnailProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.helperProvider = helperProvider;
        this.utilProvider = utilProvider;
        this.syncProvider = syncProvider;
        this.statsProvider = statsProvider;
    }

    @Override
    public final Object get() {
        // Each get() resolves these providers again, so whether two listeners share an instance
        // depends only on how each provider is bound.
        LocalThumbnailSource localThumbnailSource = this.thumbnailProvider.get();
        ThumbnailCacheManager thumbnailCacheManager = this.cacheManagerProvider.get();
        // Calling no get() here means this factory never creates a PrivateFolderThumbnailLoader
        // itself; any instance comes from whatever the listener does with the provider.
        Provider<PrivateFolderThumbnailLoader> loaderProvider = this.privateFolderProvider;
        TextComparator textComparator = this.helperProvider.get();
        Logger logger = this.utilProvider.get();
        SyncState syncState = this.syncProvider.get();
        RemoteDescriptionFactory remoteDescriptionFactory = this.statsProvider.get();
        return new FolderItemTransferListener(localThumbnailSource, thumbnailCacheManager, loaderProvider, textComparator, logger, syncState, remoteDescriptionFactory);
    }
}

package app.privatefolder2;

import app.gallery.AlbumArtCache;

import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import app.elvotix.PrivateRepositorySyncHelper;
import apiconfig.ApiConfigManager;
import preferences.PreferenceStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import n50.d_2;

/**
 * Passes the eight providers themselves to TaskFactory, not their values, so nothing is resolved
 * until createOperator runs.
 */
public final class TaskFactoryProvider implements d_2 {
    private final q50.a_2<PrivateRepositorySyncHelper> syncHelperProvider;
    private final q50.a_2<ApiConfigManager> configManagerProvider;
    private final q50.a_2<AlbumArtCache> albumArtCacheProvider;
    private final q50.a_2<PreferenceStore> preferenceStoreProvider;
    private final q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final q50.a_2<MediaTypeResolver> mediaTypeResolverProvider;
    private final q50.a_2<LocalThumbnailSource> thumbnailProvider;
    private final q50.a_2<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    public TaskFactoryProvider(q50.a_2<PrivateRepositorySyncHelper> syncHelperProvider, q50.a_2<ApiConfigManager> configManagerProvider, q50.a_2<AlbumArtCache> albumArtCacheProvider, q50.a_2<PreferenceStore> preferenceStoreProvider, q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider, q50.a_2<MediaTypeResolver> mediaTypeResolverProvider, q50.a_2<LocalThumbnailSource> thumbnailProvider, q50.a_2<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
        this.syncHelperProvider = syncHelperProvider;
        this.configManagerProvider = configManagerProvider;
        this.albumArtCacheProvider = albumArtCacheProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    }

    @Override
    public final Object get() {
        // A new TaskFactory is returned on every call. Null providers are not rejected here;
        // TaskFactory's constructor throws NullPointerException naming the argument index, 1 to 8,
        // in this same order.
        return new TaskFactory(this.syncHelperProvider, this.configManagerProvider, this.albumArtCacheProvider, this.preferenceStoreProvider, this.privateFolderProvider, this.mediaTypeResolverProvider, this.thumbnailProvider, this.thumbnailCacheManagerProvider);
    }
}

/*
 * Dagger factory whose get returns a new TaskFactory wired to the same eight provider objects it
 * was built with. No dependency is resolved here; resolution happens each time the returned
 * TaskFactory creates an operator.
 */
package app.privatefolder2;

import app.gallery.AlbumArtCache;

import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import app.elvotix.PrivateRepositorySyncHelper;
import apiconfig.ApiConfigManager;
import preferences.PreferenceStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import dagger.internal.Factory;

public final class TaskFactoryProvider implements Factory {
    private final javax.inject.Provider<PrivateRepositorySyncHelper> syncHelperProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<AlbumArtCache> albumArtCacheProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final javax.inject.Provider<MediaTypeClassifier> mediaTypeResolverProvider;
    private final javax.inject.Provider<LocalThumbnailSource> thumbnailProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    /**
     * Stores the providers unchecked. A null one is caught only when get runs the TaskFactory
     * constructor, which throws NullPointerException with that provider's 1-based position.
     */
    public TaskFactoryProvider(javax.inject.Provider<PrivateRepositorySyncHelper> syncHelperProvider, javax.inject.Provider<ApiConfigManager> configManagerProvider, javax.inject.Provider<AlbumArtCache> albumArtCacheProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider, javax.inject.Provider<MediaTypeClassifier> mediaTypeResolverProvider, javax.inject.Provider<LocalThumbnailSource> thumbnailProvider, javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
        this.syncHelperProvider = syncHelperProvider;
        this.configManagerProvider = configManagerProvider;
        this.albumArtCacheProvider = albumArtCacheProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.mediaTypeResolverProvider = mediaTypeResolverProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    }

    /**
     * Every call yields a distinct TaskFactory, but all of them hold the same provider references,
     * so their operators draw from the same provider scopes.
     */
    @Override
    public final Object get() {
        // Argument order must match TaskFactory's constructor, which ties each position to its
        // null-check index from 1 to 8.
        return new TaskFactory(this.syncHelperProvider, this.configManagerProvider, this.albumArtCacheProvider, this.preferenceStoreProvider, this.privateFolderProvider, this.mediaTypeResolverProvider, this.thumbnailProvider, this.thumbnailCacheManagerProvider);
    }
}

/*
 * Holds eight dependency providers and, through createOperator, builds a PrivateFolderOperator.
 * The operator gets the caller's result callback and runnable, plus one freshly resolved instance
 * from each provider. Through checkNotNull, the constructor rejects null providers and
 * createOperator rejects null resolved instances, so a missing binding fails at once with an
 * index. The config manager is narrowed to SncConfigManager before it is handed over.
 */
package app.privatefolder2;

import app.gallery.AlbumArtCache;

import androidx.appcompat.widget.r_2;

import kotlin.jvm.functions.Function1;

import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import kotlin.Result;

import app.elvotix.PrivateRepositorySyncHelper;
import apiconfig.ApiConfigManager;
import preferences.PreferenceStore;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import kotlin.Unit;

public final class TaskFactory {
    private final javax.inject.Provider<PrivateRepositorySyncHelper> syncHelperProvider;
    private final javax.inject.Provider<ApiConfigManager> configManagerProvider;
    private final javax.inject.Provider<AlbumArtCache> albumArtCacheProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final javax.inject.Provider<MediaTypeClassifier> mediaTypeResolverProvider;
    private final javax.inject.Provider<LocalThumbnailSource> thumbnailProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    /**
     * Provider indices run 1 to 8 in parameter order; for instance, a null fourth argument, the
     * preference store provider, throws with index 4.
     */
    public TaskFactory(javax.inject.Provider<PrivateRepositorySyncHelper> provider, javax.inject.Provider<ApiConfigManager> provider2, javax.inject.Provider<AlbumArtCache> provider3, javax.inject.Provider<PreferenceStore> provider4, javax.inject.Provider<PrivateFolderThumbnailLoader> provider5, javax.inject.Provider<MediaTypeClassifier> provider6, javax.inject.Provider<LocalThumbnailSource> provider7, javax.inject.Provider<ThumbnailCacheManager> provider8) {
        checkNotNull(provider, 1);
        this.syncHelperProvider = provider;
        checkNotNull(provider2, 2);
        this.configManagerProvider = provider2;
        checkNotNull(provider3, 3);
        this.albumArtCacheProvider = provider3;
        checkNotNull(provider4, 4);
        this.preferenceStoreProvider = provider4;
        checkNotNull(provider5, 5);
        this.privateFolderProvider = provider5;
        checkNotNull(provider6, 6);
        this.mediaTypeResolverProvider = provider6;
        checkNotNull(provider7, 7);
        this.thumbnailProvider = provider7;
        checkNotNull(provider8, 8);
        this.thumbnailCacheManagerProvider = provider8;
    }

    /**
     * Returns its argument unchanged when non-null, so it can be used inline; on null it throws
     * NullPointerException with a message built from the argument index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    argumentIndex));
        }
        return reference;
    }

    /**
     * Each call resolves every provider again, so two operators share instances only if the
     * providers are scoped. The callback and runnable are passed on without a null check.
     */
    public final PrivateFolderOperator createOperator(Function1<? super Result<Unit>, Unit> function1, Runnable runnable) {
        PrivateRepositorySyncHelper privateRepositorySyncHelper = this.syncHelperProvider.get();
        // Indices here run 3 to 10 because they follow the operator constructor's parameter
        // positions, where the callback and runnable take positions 1 and 2; a null thumbnail
        // cache manager, for example, is reported as 10.
        checkNotNull(privateRepositorySyncHelper, 3);
        ApiConfigManager apiConfigManager = this.configManagerProvider.get();
        checkNotNull(apiConfigManager, 4);
        AlbumArtCache albumArtCache = this.albumArtCacheProvider.get();
        checkNotNull(albumArtCache, 5);
        PreferenceStore preferenceStore = this.preferenceStoreProvider.get();
        checkNotNull(preferenceStore, 6);
        PrivateFolderThumbnailLoader privateFolderThumbnailLoader = this.privateFolderProvider.get();
        checkNotNull(privateFolderThumbnailLoader, 7);
        MediaTypeClassifier mediaTypeResolver = this.mediaTypeResolverProvider.get();
        checkNotNull(mediaTypeResolver, 8);
        LocalThumbnailSource localThumbnailSource = this.thumbnailProvider.get();
        checkNotNull(localThumbnailSource, 9);
        ThumbnailCacheManager thumbnailCacheManager = this.thumbnailCacheManagerProvider.get();
        checkNotNull(thumbnailCacheManager, 10);
        // SncConfigManager is the one ApiConfigManager there is; the operator needs its own members.
        return new PrivateFolderOperator(function1, runnable, privateRepositorySyncHelper, (apiconfig.SncConfigManager) apiConfigManager, albumArtCache, preferenceStore, privateFolderThumbnailLoader, mediaTypeResolver, localThumbnailSource, thumbnailCacheManager);
    }
}

/*
 * Builds MediaTableObserver instances by combining six injected dependencies with three values
 * supplied by the caller of create. Every provider is null-checked once in the constructor. Each
 * create call then asks every provider for a value, null-checks that value too, and passes
 * everything to the observer's constructor.
 */
package mediaobserver;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.r_2;

import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import assetquery.StoragePathProvider;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;

public final class MediaTableObserverFactory {
    private final javax.inject.Provider<AssetQueryRepository> assetQueryRepositoryProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MediaQueryHelper> mediaQueryHelperProvider;
    private final javax.inject.Provider<MediaStoreHelper> mediaStoreHelperProvider;
    private final javax.inject.Provider<StoragePathProvider> storagePathProvider;

    public MediaTableObserverFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<AssetQueryRepository> provider2, javax.inject.Provider<MediaQueryHelper> provider3, javax.inject.Provider<Logger> provider4, javax.inject.Provider<MediaStoreHelper> provider5, javax.inject.Provider<StoragePathProvider> provider6) {
        this.contextProvider = checkNotNull(provider, 1);
        this.assetQueryRepositoryProvider = checkNotNull(provider2, 2);
        this.mediaQueryHelperProvider = checkNotNull(provider3, 3);
        this.loggerProvider = checkNotNull(provider4, 4);
        this.mediaStoreHelperProvider = checkNotNull(provider5, 5);
        this.storagePathProvider = checkNotNull(provider6, 6);
    }

    /**
     * Returns t unchanged or throws NullPointerException, with i passed into the message text so
     * the failing argument can be found by its position.
     */
    private static <T> T checkNotNull(T t, int i) {
        if (t == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return t;
    }

    public final MediaTableObserver create(Handler handler, MediaTableObserver.Listener listener, LatestMediaLoader.MediaType mediaType) {
        // Providers are queried on every call, so whether observers share a Context, logger and
        // helpers depends on how those providers are bound.
        Context context = contextProvider.get();
        // Indexes 1 to 6 repeat the constructor's numbering for the provided values, so an index
        // alone does not tell whether it was a provider or its result that was null.
        Context context2 = checkNotNull(context, 1);
        AssetQueryRepository assetQueryRepository = assetQueryRepositoryProvider.get();
        AssetQueryRepository assetQueryRepository2 = checkNotNull(assetQueryRepository, 2);
        MediaQueryHelper mediaQueryHelper = mediaQueryHelperProvider.get();
        MediaQueryHelper mediaQueryHelper2 = checkNotNull(mediaQueryHelper, 3);
        Logger logger = loggerProvider.get();
        Logger logger2 = checkNotNull(logger, 4);
        MediaStoreHelper mediaStoreHelper = mediaStoreHelperProvider.get();
        MediaStoreHelper mediaStoreHelper2 = checkNotNull(mediaStoreHelper, 5);
        StoragePathProvider storagePathProvider2 = storagePathProvider.get();
        StoragePathProvider storagePathProvider3 = checkNotNull(storagePathProvider2, 6);
        // Indexes 7 to 9 cover the caller's arguments in order: a null handler gives index 7, a
        // null listener 8 and a null mediaType 9.
        Handler handler2 = checkNotNull(handler, 7);
        MediaTableObserver.Listener listener2 = checkNotNull(listener, 8);
        LatestMediaLoader.MediaType mediaType2 = checkNotNull(mediaType, 9);
        return new MediaTableObserver(context2, assetQueryRepository2, mediaQueryHelper2, logger2, mediaStoreHelper2, storagePathProvider3, handler2, listener2, mediaType2);
    }
}

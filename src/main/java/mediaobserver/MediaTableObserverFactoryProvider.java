/*
 * Supplies the dependency-injection graph with MediaTableObserverFactory objects. It stores six
 * providers without checking them. On each get it wraps the same providers in a new factory, so a
 * null provider only shows up at that point, as a NullPointerException from the factory
 * constructor.
 */
package mediaobserver;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import assetquery.StoragePathProvider;

public final class MediaTableObserverFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<AssetQueryRepository> assetQueryRepositoryProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MediaQueryHelper> mediaQueryHelperProvider;
    private final javax.inject.Provider<MediaStoreHelper> mediaStoreHelperProvider;
    private final javax.inject.Provider<StoragePathProvider> storagePathProvider;

    public MediaTableObserverFactoryProvider(javax.inject.Provider<Context> provider, javax.inject.Provider<AssetQueryRepository> provider2, javax.inject.Provider<MediaQueryHelper> provider3, javax.inject.Provider<Logger> provider4, javax.inject.Provider<MediaStoreHelper> provider5, javax.inject.Provider<StoragePathProvider> provider6) {
        this.contextProvider = provider;
        this.assetQueryRepositoryProvider = provider2;
        this.mediaQueryHelperProvider = provider3;
        this.loggerProvider = provider4;
        this.mediaStoreHelperProvider = provider5;
        this.storagePathProvider = provider6;
    }

    /**
     * Returns a distinct factory on every call; the factories share the providers and not any
     * cached values, since each create queries the providers again.
     */
    @Override
    public final Object get() {
        return new MediaTableObserverFactory(this.contextProvider, this.assetQueryRepositoryProvider, this.mediaQueryHelperProvider, this.loggerProvider, this.mediaStoreHelperProvider, this.storagePathProvider);
    }
}

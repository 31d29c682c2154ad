/*
 * Dagger factory that builds a ThumbnailLoader from thirteen injected providers. The constructor
 * only stores them, and each get() resolves every provider and passes the results to a new loader.
 * A loader therefore receives whatever instances the providers return at that moment. The fields
 * are declared in a different order from the constructor's parameters. get() follows the
 * constructor's order, which is the order ThumbnailLoader's constructor must accept.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import app.image.ImageLoader;
import app.session2.SessionInfo;
import com.minonia.android.util.Logger;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import thumbnailcache.ThumbnailCacheCleaner;

public final class ThumbnailProcessorFactory implements dagger.internal.Factory {

    /**
     * Field declaration order has no effect on wiring; only the constructor's parameter order and
     * the argument order in get() matter.
     */
    private final javax.inject.Provider<ThumbnailRetryHash> retryHashProvider;
    private final javax.inject.Provider<LocalThumbnailCreator> requestProvider;
    private final javax.inject.Provider<ThumbnailRequestBuilder> fileMapperProvider;
    private final javax.inject.Provider<SessionInfo> preferencesProvider;
    private final javax.inject.Provider<LinkBuilder> linkBuilderProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> cacheManagerProvider;
    private final javax.inject.Provider<ThumbnailLocalFileDao> retryProvider;
    private final javax.inject.Provider<Logger> logProvider;
    private final javax.inject.Provider<Log> saltLogProvider;
    private final javax.inject.Provider<ImageLoader> dispatcherProvider;
    private final javax.inject.Provider<FileContentMapper> mapperProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ThumbnailCacheCleaner> deviceInfoProvider;

    /**
     * Callers must supply providers in this parameter order, which is also the order get() hands
     * their results to ThumbnailLoader. Matching by field order or by field name would wire the
     * wrong dependency.
     */
    public ThumbnailProcessorFactory(javax.inject.Provider<SessionInfo> preferencesProvider,
                                     javax.inject.Provider<ThumbnailCacheManager> cacheManagerProvider,
                                     javax.inject.Provider<ThumbnailLocalFileDao> retryProvider,
                                     javax.inject.Provider<Logger> logProvider, javax.inject.Provider<ImageLoader> dispatcherProvider,
                                     javax.inject.Provider<Context> contextProvider,
                                     javax.inject.Provider<ThumbnailCacheCleaner> deviceInfoProvider,
                                     javax.inject.Provider<LocalThumbnailCreator> requestProvider,
                                     javax.inject.Provider<ThumbnailRequestBuilder> fileMapperProvider,
                                     javax.inject.Provider<Log> saltLogProvider,
                                     javax.inject.Provider<FileContentMapper> mapperProvider,
                                     javax.inject.Provider<ThumbnailRetryHash> retryHashProvider,
                                     javax.inject.Provider<LinkBuilder> linkBuilderProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.retryProvider = retryProvider;
        this.logProvider = logProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.requestProvider = requestProvider;
        this.fileMapperProvider = fileMapperProvider;
        this.saltLogProvider = saltLogProvider;
        this.mapperProvider = mapperProvider;
        this.retryHashProvider = retryHashProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public final Object get() {
        // No caching happens here: all thirteen providers are resolved on every call. Any reuse of
        // instances comes from the providers' own scoping.
        return new ThumbnailLoader(
                preferencesProvider.get(),
                cacheManagerProvider.get(),
                retryProvider.get(),
                logProvider.get(),
                dispatcherProvider.get(),
                contextProvider.get(),
                deviceInfoProvider.get(),
                requestProvider.get(),
                fileMapperProvider.get(),
                saltLogProvider.get(),
                mapperProvider.get(),
                retryHashProvider.get(),
                linkBuilderProvider.get());
    }
}

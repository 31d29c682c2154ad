package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import app.search.session.SearchSession;
import app.session2.SessionInfo;
import source.ImageSource;
import thumbnail.CacheStore;
import app.thumbnail.request.RequestBuilder;

/**
 * builds a ThumbnailRequestFactory from the current state.
 */
@SuppressWarnings("rawtypes")
public final class ThumbnailRequestFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<NetworkManager> httpClientProvider;
    private final javax.inject.Provider<SessionInfo> configProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<CacheStore> cacheProvider;
    private final javax.inject.Provider<RequestBuilder> bitmapCacheProvider;
    private final javax.inject.Provider<ImageSource> imageSourceProvider;
    private final javax.inject.Provider<SearchSession> fileSourceProvider;

    /**
     * Only stores the seven fields; none is read until get().
     */
    public ThumbnailRequestFactoryProvider(javax.inject.Provider<Logger> loggerProvider,
                                           javax.inject.Provider<CacheStore> cacheProvider,
                                           javax.inject.Provider<RequestBuilder> bitmapCacheProvider,
                                           javax.inject.Provider<ImageSource> imageSourceProvider,
                                           javax.inject.Provider<SearchSession> fileSourceProvider,
                                           javax.inject.Provider<NetworkManager> httpClientProvider,
                                           javax.inject.Provider<SessionInfo> configProvider) {
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
        this.bitmapCacheProvider = bitmapCacheProvider;
        this.imageSourceProvider = imageSourceProvider;
        this.fileSourceProvider = fileSourceProvider;
        this.httpClientProvider = httpClientProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Each call reads all seven fields again and builds a new ThumbnailRequestFactory, so
        // factories share only what those fields return.
        Logger logger = loggerProvider.get();
        CacheStore cacheStore = cacheProvider.get();
        RequestBuilder bitmapCache = bitmapCacheProvider.get();
        ImageSource imageSource = imageSourceProvider.get();
        SearchSession fileSource = fileSourceProvider.get();
        NetworkManager httpClient = httpClientProvider.get();
        SessionInfo config = configProvider.get();
        // Argument order must match ThumbnailRequestFactory's constructor, where several
        // parameters share no type with their neighbours' names. The result is returned as Object
        // to fit get's declared type.
        return new ThumbnailRequestFactory(logger, cacheStore, bitmapCache, imageSource, fileSource, httpClient, config);
    }
}

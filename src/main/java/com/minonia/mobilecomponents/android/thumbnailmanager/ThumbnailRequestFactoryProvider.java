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
public final class ThumbnailRequestFactoryProvider implements n50.d_2 {

    private final q50.a_2<NetworkManager> httpClientProvider;
    private final q50.a_2<SessionInfo> configProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<CacheStore> cacheProvider;
    private final q50.a_2<RequestBuilder> bitmapCacheProvider;
    private final q50.a_2<ImageSource> imageSourceProvider;
    private final q50.a_2<SearchSession> fileSourceProvider;

    /**
     * Only stores the seven fields; none is read until get().
     */
    public ThumbnailRequestFactoryProvider(q50.a_2<Logger> loggerProvider,
                                           q50.a_2<CacheStore> cacheProvider,
                                           q50.a_2<RequestBuilder> bitmapCacheProvider,
                                           q50.a_2<ImageSource> imageSourceProvider,
                                           q50.a_2<SearchSession> fileSourceProvider,
                                           q50.a_2<NetworkManager> httpClientProvider,
                                           q50.a_2<SessionInfo> configProvider) {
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

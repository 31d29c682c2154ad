/*
 * Dagger factory that assembles a ThumbnailRequestFactory from seven injected providers. Each get
 * call asks every provider for an instance and builds a new factory, so nothing is cached here.
 * Whether the collaborators are shared between factories depends on the providers.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import app.search.session.SearchSession;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig;
import decoder.StreamDecoder;
import app.thumbnail.request.RequestBuilder;

/**
 * builds a ThumbnailRequestFactory from the current state.
 */
@SuppressWarnings("rawtypes")
public final class ThumbnailRequestFactoryProvider implements dagger.internal.Factory {

    private final javax.inject.Provider<NetworkManager> httpClientProvider;
    private final javax.inject.Provider<ThumbnailRequestConfig> configProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<app.thumbnail.request.ThumbnailRequestFactory> cacheProvider;
    private final javax.inject.Provider<RequestBuilder> bitmapCacheProvider;
    private final javax.inject.Provider<StreamDecoder> imageSourceProvider;
    private final javax.inject.Provider<SearchSession> fileSourceProvider;

    /**
     * Parameter order differs from field order. get passes imageSource before fileSource to match
     * ThumbnailRequestFactory's constructor, so changing either signature means keeping the two in
     * step.
     */
    public ThumbnailRequestFactoryProvider(javax.inject.Provider<Logger> loggerProvider,
                                           javax.inject.Provider<app.thumbnail.request.ThumbnailRequestFactory> cacheProvider,
                                           javax.inject.Provider<RequestBuilder> bitmapCacheProvider,
                                           javax.inject.Provider<StreamDecoder> imageSourceProvider,
                                           javax.inject.Provider<SearchSession> fileSourceProvider,
                                           javax.inject.Provider<NetworkManager> httpClientProvider,
                                           javax.inject.Provider<ThumbnailRequestConfig> configProvider) {
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
        this.bitmapCacheProvider = bitmapCacheProvider;
        this.imageSourceProvider = imageSourceProvider;
        this.fileSourceProvider = fileSourceProvider;
        this.httpClientProvider = httpClientProvider;
        this.configProvider = configProvider;
    }

    /**
     * Returns Object because the Factory type is raw. The value is always a fresh
     * ThumbnailRequestFactory and must be cast as one.
     */
    @Override
    public Object get() {
        // Providers are read in a fixed order on every call. A provider that throws aborts the
        // call before any factory is built.
        Logger logger = loggerProvider.get();
        app.thumbnail.request.ThumbnailRequestFactory cacheStore = cacheProvider.get();
        RequestBuilder bitmapCache = bitmapCacheProvider.get();
        StreamDecoder imageSource = imageSourceProvider.get();
        SearchSession fileSource = fileSourceProvider.get();
        NetworkManager httpClient = httpClientProvider.get();
        ThumbnailRequestConfig config = configProvider.get();
        return new ThumbnailRequestFactory(logger, cacheStore, bitmapCache, imageSource, fileSource, httpClient, config);
    }
}

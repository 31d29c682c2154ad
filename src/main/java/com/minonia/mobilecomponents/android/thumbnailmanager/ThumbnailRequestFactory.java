/*
 * Builds NetworkImageDownloader instances as stream retrievers, passing along the collaborators
 * injected at construction. createForImage takes the tag, readiness flag and token source from the
 * request. create builds a downloader for a bare key, marked as having content available and with
 * no token source. Both paths go through buildRequest, so every call yields a new downloader.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;
import app.image2.LoadRequest;
import app.glide.remote.ImageRetrieverFactory;
import app.glide.remote.StreamWrapper;
import app.search.session.SearchSession;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig;
import decoder.StreamDecoder;
import app.thumbnail.request.RequestBuilder;

/**
 * implementation of the {@link ImageRetrieverFactory} factory
 */
public final class ThumbnailRequestFactory implements ImageRetrieverFactory {

    private final Logger logger;
    private final app.thumbnail.request.ThumbnailRequestFactory cacheStore;
    private final RequestBuilder bitmapCache;
    private final SearchSession fileSource;
    private final NetworkManager httpClient;
    private final ThumbnailRequestConfig config;
    private final StreamDecoder imageSource;

    public ThumbnailRequestFactory(Logger logger, app.thumbnail.request.ThumbnailRequestFactory cacheStore,
                                   RequestBuilder bitmapCache, StreamDecoder imageSource,
                                   SearchSession fileSource, NetworkManager httpClient,
                                   ThumbnailRequestConfig config) {
        this.logger = logger;
        this.cacheStore = cacheStore;
        this.bitmapCache = bitmapCache;
        this.imageSource = imageSource;
        this.fileSource = fileSource;
        this.httpClient = httpClient;
        this.config = config;
    }

    /**
     * creates an ImageRetriever for an image
     *
     * @param key the cache key
     * @return the NetworkImageDownloader
     */
    @Override
    public <T extends LoadRequest<?>> StreamWrapper createForImage(T key) {
        // key.getValue() decides the token: null gives none, a token provider is passed on, and
        // any other type is logged and thrown as RuntimeException.
        Object client = key.getValue();
        NetworkImageDownloader downloader;
        if (client == null) {
            downloader = buildRequest(key.getTag(), key.isReady(), null);
        } else if (client instanceof javax.inject.Provider) {
            // The cast is unchecked: any Provider passes the instanceof test. A provider that
            // yields a non-String fails only when the token is read as a String.
            @SuppressWarnings("unchecked")
            javax.inject.Provider<String> tokenProvider = (javax.inject.Provider<String>) client;
            downloader = buildRequest(key.getTag(), key.isReady(), tokenProvider);
        } else {
            String message = "The connection provided in the MediaImage should be of the type: Provider<OkHttpClient>";
            logger.e("a", message +": %s", key.toString());
            throw new RuntimeException(message +": "+ key.toString());
        }
        return downloader;
    }

    /**
     * Wraps the provider as token::get, so the token is fetched each time the downloader asks for
     * it, not once here. A null provider becomes a null supplier.
     */
    private NetworkImageDownloader buildRequest(String key, boolean contentAvailable, javax.inject.Provider<String> token) {
        return new NetworkImageDownloader(logger, cacheStore, bitmapCache, token == null ? null : token::get, imageSource, key, fileSource, httpClient, contentAvailable, config);
    }

    /**
     * creates an ImageRetriever for a key
     *
     * @param key the cache key
     * @return the NetworkImageDownloader
     */
    @Override
    public StreamWrapper create(String key) {
        // Passes true for contentAvailable and no token, whereas createForImage takes both from
        // the request.
        return buildRequest(key, true, null);
    }

}

package app.stories6;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.util.Logger;

import app.dialogs2.FileMenuCallback;

import app.holder2.ObjectFactory;

import app.codec.UrlCodec;

import app.service2.StoriesFeatureFlag;

import app.singleton3.Product;

import apiconfig.FeatureChecker;

import auth2.AuthSession;

import features.StoryThumbnailLinks;

import n50.d_2;

import q50.a_2;

/**
 * Each get() creates a new MediaItemBuilder. Field names don't match their types, and argument
 * order follows the types.
 */
public final class MediaItemBuilderFactory implements d_2 {

    private final a_2<StoryThumbnailLinks> prefsProvider;
    private final a_2<ObjectFactory> storiesProvider;
    private final a_2<Logger> contextProvider;
    private final a_2<AuthSession> deviceProvider;
    private final a_2<UrlCodec> cacheProvider;
    private final a_2<Product> networkProvider;
    private final a_2<StoriesFeatureFlag> eventProvider;
    private final a_2<FileMenuCallback> storageProvider;
    private final a_2<LocalThumbnailSource> thumbnailProvider;
    private final a_2<FeatureChecker> loggerProvider;

    public MediaItemBuilderFactory(final a_2<StoryThumbnailLinks> prefsProvider,
                                   final a_2<ObjectFactory> storiesProvider,
                                   final a_2<Logger> contextProvider,
                                   final a_2<AuthSession> deviceProvider,
                                   final a_2<UrlCodec> cacheProvider,
                                   final a_2<Product> networkProvider,
                                   final a_2<StoriesFeatureFlag> eventProvider,
                                   final a_2<FileMenuCallback> storageProvider,
                                   final a_2<LocalThumbnailSource> thumbnailProvider,
                                   final a_2<FeatureChecker> loggerProvider) {
        this.prefsProvider = prefsProvider;
        this.storiesProvider = storiesProvider;
        this.contextProvider = contextProvider;
        this.deviceProvider = deviceProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.eventProvider = eventProvider;
        this.storageProvider = storageProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Nine dependencies are resolved here. The FeatureChecker is passed as the unresolved a_2
        // itself, so any fetch of it happens inside the builder, possibly more than once.
        return new MediaItemBuilder(
                prefsProvider.get(),
                storiesProvider.get(),
                contextProvider.get(),
                deviceProvider.get(),
                cacheProvider.get(),
                networkProvider.get(),
                eventProvider.get(),
                storageProvider.get(),
                thumbnailProvider.get(),
                loggerProvider
        );
    }
}

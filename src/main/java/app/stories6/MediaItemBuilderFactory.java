/*
 * Dagger factory that creates a new MediaItemBuilder on each get() call. Nine providers are
 * resolved in field order and their instances are passed to the constructor. The tenth, the
 * FeatureChecker provider, is passed in unresolved. The factory stores only provider references
 * and caches no builder.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaItemBuilderFactory implements Factory {

    /**
     * Field names do not match the supplied types. prefsProvider yields StoryThumbnailLinks,
     * storiesProvider ObjectFactory, contextProvider Logger, deviceProvider AuthSession and
     * cacheProvider UrlCodec. networkProvider yields Product, eventProvider StoriesFeatureFlag and
     * storageProvider FileMenuCallback.
     */
    private final Provider<StoryThumbnailLinks> prefsProvider;
    private final Provider<ObjectFactory> storiesProvider;
    private final Provider<Logger> contextProvider;
    private final Provider<AuthSession> deviceProvider;
    private final Provider<UrlCodec> cacheProvider;
    private final Provider<Product> networkProvider;
    private final Provider<StoriesFeatureFlag> eventProvider;
    private final Provider<FileMenuCallback> storageProvider;
    private final Provider<LocalThumbnailSource> thumbnailProvider;
    /**
     * Spelled out with its full name but the same type as the imported Provider. Despite its name,
     * it supplies a FeatureChecker, not a logger.
     */
    private final javax.inject.Provider<FeatureChecker> loggerProvider;

    public MediaItemBuilderFactory(final Provider<StoryThumbnailLinks> prefsProvider,
                                   final Provider<ObjectFactory> storiesProvider,
                                   final Provider<Logger> contextProvider,
                                   final Provider<AuthSession> deviceProvider,
                                   final Provider<UrlCodec> cacheProvider,
                                   final Provider<Product> networkProvider,
                                   final Provider<StoriesFeatureFlag> eventProvider,
                                   final Provider<FileMenuCallback> storageProvider,
                                   final Provider<LocalThumbnailSource> thumbnailProvider,
                                   final javax.inject.Provider<FeatureChecker> loggerProvider) {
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

    /**
     * Arguments are evaluated left to right, so an exception from one provider stops the remaining
     * fetches and no builder is created.
     */
    @Override
    public final Object get() {
        // Nine dependencies are resolved here. The FeatureChecker is passed as the unresolved Provider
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

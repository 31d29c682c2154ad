/*
 * A Dagger factory that builds a new SlideCastHelper on each get() call. It resolves the query
 * translator, description factory, logger, thread utilities, file controller, stories component
 * and thumbnail source from their providers at that moment.
 */
package app.cast.slide;

import app.query.QueryTranslator;
import app.query2.FileControllerImpl;
import app.stories.StoriesComponent;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Provider;

import remote.description.RemoteDescriptionFactory;

public final class SlideCastHelperFactory implements dagger.internal.Factory {
    /**
     * Only providers are stored, so the helper's dependencies are created lazily when get() is
     * called.
     */
    private final Provider<QueryTranslator> slideCastRepository;
    private final Provider<RemoteDescriptionFactory> thumbnailLoaderFactory;
    private final Provider<Logger> logger;
    private final Provider<ThreadUtils> threadUtils;
    private final Provider<FileControllerImpl> fileNodeRepository;
    private final Provider<StoriesComponent> storyItemProvider;
    private final Provider<LocalThumbnailSource> thumbnailCacheFactory;

    public SlideCastHelperFactory(
            Provider<QueryTranslator> slideCastRepository,
            Provider<RemoteDescriptionFactory> thumbnailLoaderFactory,
            Provider<Logger> logger,
            Provider<ThreadUtils> threadUtils,
            Provider<FileControllerImpl> fileNodeRepository,
            Provider<StoriesComponent> storyItemProvider,
            Provider<LocalThumbnailSource> thumbnailCacheFactory) {
        this.slideCastRepository = slideCastRepository;
        this.thumbnailLoaderFactory = thumbnailLoaderFactory;
        this.logger = logger;
        this.threadUtils = threadUtils;
        this.fileNodeRepository = fileNodeRepository;
        this.storyItemProvider = storyItemProvider;
        this.thumbnailCacheFactory = thumbnailCacheFactory;
    }

    @Override
    public SlideCastHelper get() {
        // The arguments follow SlideCastHelper's constructor order. ThreadUtils supplies every
        // worker thread the helper starts.
        return new SlideCastHelper(
                slideCastRepository.get(),
                thumbnailLoaderFactory.get(),
                logger.get(),
                threadUtils.get(),
                fileNodeRepository.get(),
                storyItemProvider.get(),
                thumbnailCacheFactory.get());
    }
}

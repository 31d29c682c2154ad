package app.cast.slide;

import app.query.QueryTranslator;
import app.query2.FileControllerImpl;
import app.stories.StoriesComponent;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;

import q50.a_2;

import remote.description.RemoteDescriptionFactory;

/**
 * Factory for SlideCastHelper that stores providers only. Dependencies are resolved when get() is
 * called, not when the factory is built.
 */
public final class SlideCastHelperFactory implements n50.d_2 {
    private final a_2<QueryTranslator> slideCastRepository;
    private final a_2<RemoteDescriptionFactory> thumbnailLoaderFactory;
    private final a_2<Logger> logger;
    private final a_2<ThreadUtils> threadUtils;
    private final a_2<FileControllerImpl> fileNodeRepository;
    private final a_2<StoriesComponent> storyItemProvider;
    private final a_2<LocalThumbnailSource> thumbnailCacheFactory;

    public SlideCastHelperFactory(
            a_2<QueryTranslator> slideCastRepository,
            a_2<RemoteDescriptionFactory> thumbnailLoaderFactory,
            a_2<Logger> logger,
            a_2<ThreadUtils> threadUtils,
            a_2<FileControllerImpl> fileNodeRepository,
            a_2<StoriesComponent> storyItemProvider,
            a_2<LocalThumbnailSource> thumbnailCacheFactory) {
        this.slideCastRepository = slideCastRepository;
        this.thumbnailLoaderFactory = thumbnailLoaderFactory;
        this.logger = logger;
        this.threadUtils = threadUtils;
        this.fileNodeRepository = fileNodeRepository;
        this.storyItemProvider = storyItemProvider;
        this.thumbnailCacheFactory = thumbnailCacheFactory;
    }

    /**
     * Each call builds a separate SlideCastHelper and asks every provider again. Arguments are
     * positional and must follow the order of the SlideCastHelper constructor.
     */
    @Override
    public SlideCastHelper get() {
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

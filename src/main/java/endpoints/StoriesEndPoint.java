package endpoints;

import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.stories.collections.controllers.StoryItemQueryControllerImpl;
import com.minonia.android.features.stories.collections.controllers.StoryQueryControllerImpl;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

import app.callback7.ListCallback;
import app.stories.StoriesComponent;
import app.stories.StoryDataSource;
import app.stories.StoryQueryLoaderProvider;
import features.CursorDescriptionQuery;
import features.StoryCursorListQuery;

/**
 * The data end point of the gallery's stories and flashbacks, and of the items (hero items) of one
 * story or flashback. Stories come from the data source the stories component holds (the stories
 * made on the phone, or the cloud's highlights once they were migrated); flashbacks are the cloud's
 * flashback collections only, since the phone makes no flashbacks any more. The items of a story
 * come from the story item loader (the phone's store or the cloud's, as the migration says); the
 * items of a flashback from its cloud collection. Every result reaches the caller's callback; a
 * query that cannot be served reaches its onError on the main thread.
 */
public final class StoriesEndPoint implements StoryCursorListQuery, CursorDescriptionQuery,
        GalleryStoriesEndPoint, StoryHeroItemsEndPoint {

    private static final String TAG = "StoriesEndPoint";

    private final Logger logger;
    private final Provider<StoriesComponent> storiesComponentProvider;
    private final StoryQueryLoaderProvider storyItemsLoaderProvider;
    private final StoryQueryControllerImpl cloudFlashbacks;
    private final StoryItemQueryControllerImpl cloudFlashbackItems;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StoriesEndPoint(final Logger logger,
                           final Provider<StoriesComponent> storiesComponentProvider,
                           final StoryQueryLoaderProvider storyItemsLoaderProvider,
                           final StoryQueryControllerImpl cloudFlashbacks,
                           final StoryItemQueryControllerImpl cloudFlashbackItems) {
        this.logger = logger;
        this.storiesComponentProvider = storiesComponentProvider;
        this.storyItemsLoaderProvider = storyItemsLoaderProvider;
        this.cloudFlashbacks = cloudFlashbacks;
        this.cloudFlashbackItems = cloudFlashbackItems;
    }

    /** A page of the gallery's stories ({@code GALLERY_STORIES}) or flashbacks ({@code GALLERY_FLASHBACKS}). */
    @Override
    public void queryStories(final ListQueryDto query,
                             final ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback) {
        logger.d(TAG, "queryStories(%s, start: %d)", query.getTypeOfItem(), query.getStartItem());
        try {
            if ("GALLERY_FLASHBACKS".equals(query.getTypeOfItem())) {
                cloudFlashbacks.queryStories(query, callback);
            } else if ("GALLERY_STORIES".equals(query.getTypeOfItem())) {
                final StoryDataSource stories = storiesComponentProvider.get().fetchDataSource();
                if (stories == null) {
                    postError(callback, new IllegalStateException("no story data source"));
                } else {
                    stories.queryStories(query, callback);
                }
            } else {
                postError(callback, new IllegalArgumentException("not a story list: " + query.getTypeOfItem()));
            }
        } catch (final RuntimeException e) {
            postError(callback, e);
        }
    }

    /** A page of the items of one story ({@code TYPE_STORY_WITH_SPECIFIC_SCENES}) or flashback, named by the filter uid. */
    @Override
    public void queryCursor(final ListQueryDto query,
                            final ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback) {
        logger.d(TAG, "queryCursor(%s, %s)", query.getTypeOfItem(), query.getFilterUid());
        try {
            if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(query.getTypeOfItem())) {
                storyItemsLoaderProvider.getLoader().load(query, callback);
            } else {
                cloudFlashbackItems.load(query, callback);
            }
        } catch (final RuntimeException e) {
            postError(callback, e);
        }
    }

    /** The items of the flashback the query's filter uid names, which the swim lanes group by year. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestHeroItems(final ListQueryDto query, final ListCallback<Object> callback) {
        logger.d(TAG, "requestHeroItems(%s)", query.getFilterUid());
        try {
            cloudFlashbackItems.load(query, (ListCallback) callback);
        } catch (final RuntimeException e) {
            postError(callback, e);
        }
    }

    private void postError(final ListCallback<?> callback, final Exception error) {
        logger.e(TAG, "query failed", error);
        mainHandler.post(() -> callback.onError(error));
    }
}

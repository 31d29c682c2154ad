/*
 * Story data source with three paths. getStories converts all stored ids to description items
 * right away. queryStories runs one StoryListTask at a time, cancelling the previous one if it is
 * still active, and builds a paged container in buildList. fetchStory runs a StoryItemTask that
 * loads one item by media id and reports it to a Kotlin function through StoryCallback. The
 * listTask field and the DescriptionSelectionListener's last cursor are shared state: buildList
 * consumes and clears the cursor, so a saved cursor affects only the next list build.
 */
package app.stories3;

import android.text.TextUtils;

import app.concurrency.DispatcherProvider;
import app.callback7.ListCallback;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;
import app.stories.StoryDataSource;


import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.stories.dto.StoryQueryDto;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryDefinitionParameters;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Logger;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StoryRepository implements StoryDataSource {
    private final Logger executor;
    private final Provider<ItemDao> storyStoreProvider;
    private final DispatcherProvider scheduler;
    private final DescriptionSelectionListener storyHelper;

    /**
     * Holds the most recently started list task. Only this task can be cancelled by the next
     * queryStories call.
     */
    StoryListTask listTask;

    public StoryRepository(final Logger executor,
                           final DispatcherProvider scheduler,
                           final DescriptionSelectionListener storyHelper,
                           final Provider<ItemDao> storyStoreProvider) {
        this.executor = executor;
        this.storyStoreProvider = storyStoreProvider;
        this.scheduler = scheduler;
        this.storyHelper = storyHelper;
    }

    @Override
    public List getStories() {
        // Runs synchronously on the caller's thread and returns whatever list toDescriptionItems
        // produces.
        final List<String> storyIds = storyStoreProvider.get().getIds();
        return storyHelper.toDescriptionItems(storyIds);
    }

    @Override
    public void queryStories(final ListQueryDto query,
                             final ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback) {
        // Null-safe check: there is nothing to cancel before the first query or once the last task
        // is no longer active.
        if (this.listTask != null ? this.listTask.isActive() : false) {
            this.listTask.cancel();
        }
        this.listTask = new StoryListTask(scheduler, query, callback);
        this.listTask.execute();
    }

    @Override
    public void fetchStory(final String id, final Function1<? super StoryDescriptionItem, Unit> callback) {
        // StoryCallback casts each result to StoryDescriptionItem before invoking the function. A
        // null item is dropped in onPostExecute, so the function is not called when nothing is
        // found.
        new StoryItemTask(scheduler, id, new StoryCallback(executor, callback)).execute();
    }

    final DescriptionContainer<AbstractCursorDescriptionItem> buildList(final ListQueryDto query) {
        final List<AbstractCursorDescriptionItem> results = com.elsadex.libs.spa.a_2.a();
        // Any query that is not a StoryQueryDto gets a null container, which StoryListTask drops,
        // so its callback is never invoked.
        final boolean checkType = (query instanceof StoryQueryDto);

        DescriptionContainer<AbstractCursorDescriptionItem> dc = null;

        if (checkType) {
            final StoryDefinitionParameters sdp = ((StoryQueryDto) query).getStoryDefinitionParameters();
            List<String> storyIds;

            String lastCursor = storyHelper.getLastCursor();
            // Without a saved cursor, ids are paged by count and start item. With one, up to the
            // requested count are fetched relative to that cursor.
            if(TextUtils.isEmpty(lastCursor)) {
                storyIds = storyStoreProvider.get().getRange(sdp.getCount(), query.getStartItem());
            } else {
                int requestedCount = storyHelper.getRequestedCount();
                storyIds = storyStoreProvider.get().queryLimited(lastCursor, requestedCount);
                // The cursor is cleared even when the store returns null, so the following call
                // falls back to range paging.
                storyHelper.setLastCursor(null);
            }

            if (storyIds != null) {
                // Raw cast: the container's list holds whatever toDescriptionItems returns for
                // these ids.
                results.addAll((List) storyHelper.toDescriptionItems(storyIds));
                dc = new DescriptionContainer<AbstractCursorDescriptionItem>();
                // For example, start item 11 with 10 results gives a total of 20 and an end item
                // of 20.
                dc.setTotalCount((results.size() + query.getStartItem()) - 1);
                dc.setResultList(results);
                dc.setStartItem(query.getStartItem());
                // With no results, start 11 gives end item 10 and a total of 10, one less than the
                // start.
                dc.setEndItem((query.getStartItem() + results.size()) - 1);
                dc.setFinalContainer(true);
                dc.setFirstContainer(false);
            }
        }

        return dc;
    }

    final StoryDescriptionItem buildStory(final String mediaId) {
        // Looks up the stored item by media id and converts it. The result may be null, and
        // StoryItemTask will not deliver a null.
        return storyHelper.toStoryItem(storyStoreProvider.get().findItem(mediaId));
    }

    /* Use a background task to get the list async */
    final class StoryListTask extends BackgroundTask {
        ListQueryDto query;
        ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback;
        StoryListTask(final DispatcherProvider scheduler,
                      final ListQueryDto query,
                      final ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback) {
            super(scheduler);
            this.query = query;
            this.callback = callback;
        }

        @Override
        public void onPostExecute(final Object dc) {
            // A null container means either a non-story query or a null id list, and the callback
            // is skipped in both cases.
            if(dc != null) {
                callback.onSuccess((DescriptionContainer<AbstractCursorDescriptionItem>) dc);
            }
        }

        @Override
        public Object doInBackground() {
            return buildList(query);
        }
    }

    /* Use a background task to get the item */
    final class StoryItemTask extends BackgroundTask {
        String mediaId;
        ListCallback<StoryDescriptionItem> callback;
        StoryItemTask(final DispatcherProvider scheduler,
                      final String mediaId,
                      final ListCallback<StoryDescriptionItem> callback) {
            super(scheduler);
            this.mediaId = mediaId;
            this.callback = callback;
        }

        @Override
        public void onPostExecute(final Object storyList) {
            if(storyList != null) {
                callback.onSuccess((StoryDescriptionItem) storyList);
            }
        }

        @Override
        public Object doInBackground() {
            return buildStory(mediaId);
        }
    }
}

/*
 * Loads the stories that match a query's filter uid, off the caller's path. load resets the
 * query's range and starts a StoryListQueryTask. Its background step calls queryStories, and its
 * post step passes the result, possibly null, to the callback. queryStories gets story ids from
 * ItemDao.getByName. For each id it builds a StoryItemDescription carrying a flashbacks flag,
 * keeps only ids the DescriptionSelectionListener can find as stories, and wraps the kept items in
 * one final container.
 */
package app.stories3;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;
import com.minonia.android.tasks.BackgroundTask;

import app.callback7.ListCallback;
import app.concurrency.DispatcherProvider;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;
import app.stories.StoryQueryLoader;

import java.util.List;

import javax.inject.Provider;

public final class StoryListLoader implements StoryQueryLoader {
    private final Provider<ItemDao> storyStoreProvider;
    private final DispatcherProvider scheduler;
    private final DescriptionSelectionListener storyHelper;

    public StoryListLoader(final Provider<ItemDao> storyStoreProvider,
                           final DispatcherProvider scheduler,
                           final DescriptionSelectionListener storyHelper) {
        this.storyStoreProvider = storyStoreProvider;
        this.scheduler = scheduler;
        this.storyHelper = storyHelper;
    }

    @Override
    public void load(final ListQueryDto query,
                     final ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback) {
        // These calls change the caller's own query object. With start 1, the total count becomes
        // exactly the number of kept stories, and end item 0 is passed through unchanged.
        query.setStartItem(1);
        query.setEndItem(0);
        new StoryListQueryTask(scheduler, query, callback).execute();
    }


    final DescriptionContainer<AbstractCursorDescriptionItem> queryStories(final ListQueryDto query) {
        final List<AbstractCursorDescriptionItem> results = com.elsadex.libs.spa.a_2.a();
        // The ItemDao is taken from its provider on every query rather than held.
        final List<String> storyIds = storyStoreProvider.get().getByName(query.getFilterUid());
        // Checking for null first avoids a NullPointerException. Only an exact match of
        // GALLERY_FLASHBACKS sets the flag, and the same flag applies to every item in this
        // result.
        final boolean isFlashbacks = (query.getTypeOfItem() != null) && query.getTypeOfItem().equals("GALLERY_FLASHBACKS");

        if (storyIds != null) {
            for (String storyId : storyIds) {
                // The item is built before the lookup and dropped when findStory returns null, so
                // missing stories are left out without error.
                final StoryItemDescription sid = new StoryItemDescription(isFlashbacks);
                sid.setMediaId(storyId);
                if (storyHelper.findStory(storyId) != null) {
                    results.add(sid);
                }
            }

            DescriptionContainer<AbstractCursorDescriptionItem> dc = new
                    DescriptionContainer<AbstractCursorDescriptionItem>();
            // When called through load, start is 1, so 3 kept stories give a total of 3.
            dc.setTotalCount((results.size() + query.getStartItem()) - 1);

            dc.setResultList(results);
            dc.setStartItem(query.getStartItem());
            dc.setEndItem(query.getEndItem());
            dc.setFinalContainer(true);
            dc.setFirstContainer(false);
            return dc;
        }
        // A null id list yields null, which onPostExecute passes on to onSuccess.
        return null;
    }

    /* Use a background task to get the list async */
    protected final class StoryListQueryTask extends BackgroundTask {
        ListQueryDto query;
        ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback;

        StoryListQueryTask(final DispatcherProvider scheduler,
                           final ListQueryDto query,
                           final ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> callback) {
            super(scheduler);
            this.query = query;
            this.callback = callback;
        }

        @Override
        public void onPostExecute(final Object dc) {
            callback.onSuccess((DescriptionContainer<AbstractCursorDescriptionItem>) dc);
        }

        @Override
        public Object doInBackground() {
            return queryStories(query);
        }
    }
}

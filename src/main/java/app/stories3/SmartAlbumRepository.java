/*
 * Answers description list queries for a smart album asynchronously. queryDescriptions starts a
 * SmartAlbumTask, whose background step calls buildAlbum. Its post step hands whatever came back,
 * including null, to the caller's callback.onSuccess. buildAlbum asks the
 * DescriptionSelectionListener for the items of the query's smart album id and wraps them in a
 * single final DescriptionContainer.
 */
package app.stories3;

import app.factory2.TaskRunner;
import app.playlist2.DescriptionSelectionListener;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import app.callback7.ListCallback;

import java.util.List;

public final class SmartAlbumRepository implements features.DescriptionListQuery {
    private final Logger executor;
    private final DescriptionSelectionListener helper;
    private final TaskRunner taskRunner;

    public SmartAlbumRepository(final Logger executor,
                                final DescriptionSelectionListener helper,
                                final TaskRunner taskRunner) {
        this.executor = executor;
        this.helper = helper;
        this.taskRunner = taskRunner;
    }

    protected final DescriptionContainer<DescriptionItem> buildAlbum(final ListQueryDto query) {
        final String smartAlbumId = query.getSmartAlbumIdentifier();
        DescriptionContainer<DescriptionItem> dc = null;
        // The helper's items are appended to this list, so the container holds this list rather
        // than the helper's.
        final List<DescriptionItem> dcList = com.elsadex.libs.spa.a_2.a();
        final List<DescriptionItem> ds = helper.getSmartAlbumItems(smartAlbumId);


        // When the helper returns null, the method returns null and no container is built.
        if (ds != null) {
            dcList.addAll(ds);
            dc = new DescriptionContainer<DescriptionItem>();
            // Counts from the query's start item: start 1 with 5 items gives 5, and start 11 with
            // 5 items gives 15.
            dc.setTotalCount((ds.size() + query.getStartItem()) - 1);
            dc.setResultList(dcList);
            dc.setStartItem(query.getStartItem());
            // The end item is copied from the query as is, not computed from the number of items
            // found.
            dc.setEndItem(query.getEndItem());
            dc.setFinalContainer(true);
            dc.setFirstContainer(false);
        }
        return dc;
    }

    @Override
    public void queryDescriptions(final ListQueryDto query,
                          final ListCallback<DescriptionContainer<DescriptionItem>> callback) {
        // Each call starts its own task, and earlier tasks are not cancelled, so callbacks from
        // overlapping queries can arrive in any order the tasks finish.
        new SmartAlbumTask(executor, taskRunner, query, callback).execute();
    }

    /* Use a background task to load the items into a container */
    protected final class SmartAlbumTask extends AsyncTask {
        ListQueryDto query;
        ListCallback<DescriptionContainer<DescriptionItem>> callback;

        public SmartAlbumTask(final Logger executor,
                              final TaskRunner taskRunner,
                              final ListQueryDto query,
                              final ListCallback<DescriptionContainer<DescriptionItem>> callback) {
            super(executor, taskRunner);

            this.query = query;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(final Object dc) {
            // A null result from buildAlbum reaches onSuccess as null, so callbacks must accept
            // it.
            callback.onSuccess((DescriptionContainer<DescriptionItem>) dc);
        }

        @Override
        protected Object doInBackground(final Object[] args) {
            return buildAlbum(query);
        }
    }
}

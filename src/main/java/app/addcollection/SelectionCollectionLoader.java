/*
 * Turns a list of album, artist or genre items into a paged song query and copies every returned
 * page into a selection. The constructor builds the query and its sort order. startPaging
 * registers the loader with the shared state object and asks a paging mechanism for the first
 * page. Each final page that did not come from the RAM cache reaches onDataSetChanged, which
 * starts a ResultStoreTask. That task adds the items in the background, then either requests the
 * following page or, once the end is reached, reports back through the callback.
 * releasePagingMechanism resets paging and drops the mechanism.
 */
package app.addcollection;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.bridato.syncdrive.android.ui.adapters.DynamicListsPagingMechanism;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.android.util.Logger;

import app.feature.Placeholder;
import app.flashback2.PagingMechanismFactory;
import app.query3.QueryLogicHelper;
import host.ActivityHost;
import listing.DataSetListener;
import share2.ShareOptionsServiceConnectListener;

import java.util.List;

/**
 * Task that downloads song collections (like albums, genres, artists)
 * and stores the downloaded items in a selection.
 */
public final class SelectionCollectionLoader implements DataSetListener<DescriptionItem> {

    private final Logger mLogger;
    private final Placeholder mExecutor;
    private final SelectionHandler mResultCache;
    private final PagingMechanismFactory mPagingFactory;

    /**
     * Shared registry that decides which loader is currently active; onDataSetChanged ignores
     * pages for a loader that is no longer active.
     */
    private final AddCollectionToSelectionState mTaskRegistry;
    private final SelectionListener mCallback;

    /**
     * Holds -1 until setPosition is called; volatile so a write on one thread is seen by readers
     * on another.
     */
    private volatile int mPosition = -1;
    protected ListQueryDto mQuery;
    protected ActivityHost mFragment;
    /**
     * Set by startPaging and cleared by releasePagingMechanism; onPostExecute reads it to request
     * the next page.
     */
    protected DynamicListsPagingMechanism mPagingMechanism;

    /**
     * Call-back notified when the collection has been stored or could not be loaded.
     */
    public interface SelectionListener {
    }

    /**
     * Constructor.
     */
    public SelectionCollectionLoader(final Logger logger, final Placeholder executor, final SelectionHandler cache,
                                     final PagingMechanismFactory pagingFactory, final QueryLogicHelper queryHelper,
                                     final ActivityHost frag, final List<DescriptionItem> items,
                                     final AddCollectionToSelectionState taskRegistry, final SelectionListener callback, final ListQueryDto query) {

        mLogger = logger;
        mExecutor = executor;
        mResultCache = cache;
        mPagingFactory = pagingFactory;
        mFragment = frag;

        mTaskRegistry = taskRegistry;
        mCallback = callback;

        mQuery = new ListQueryDto(query);
        mQuery = queryHelper.buildSongGroupsQuery(items);
        // Each of the three comma-separated sort fields set below gets ascending order.
        final SortInfoDto sortInfo = new SortInfoDto();
        sortInfo.setSortType("asc,asc,asc");
        // Switches the query from listing the groups themselves to listing their songs. For
        // example, ALBUMS becomes SONG_WITH_SPECIFIC_ALBUM sorted by album, then title, then name.
        // Any other type keeps its value and gets the sort type without a field.
        if ("ALBUMS".equals(mQuery.getTypeOfItem())) {
            sortInfo.setField("album,title,name");
            mQuery.setTypeOfItem("SONG_WITH_SPECIFIC_ALBUM");
        } else if ("ARTISTS".equals(mQuery.getTypeOfItem())) {
            sortInfo.setField("artist,title,name");
            mQuery.setTypeOfItem("SONG_WITH_SPECIFIC_ARTIST");
        } else if ("GENRES".equals(mQuery.getTypeOfItem())) {
            sortInfo.setField("genre,title,name");
            mQuery.setTypeOfItem("SONG_WITH_SPECIFIC_GENRE");
        }
        mQuery.setSorting(sortInfo);
    }

    /**
     * Check if the whole list consists of SongGroupsDescriptionItem items that are not playlists.
     */
    public static boolean isAllSongGroups(final List<DescriptionItem> items) {
        // Returns false at the first item that is not a song group or is a playlist group; an
        // empty list yields true.
        for (DescriptionItem item : items) {
            if (!(item instanceof SongGroupsDescriptionItem)) return false;
            if ("PLAYLISTS".equals(((SongGroupsDescriptionItem) item).getTypeOfItem()))
                return false;
        }
        return true;
    }

    @Override
    public void onDataSetCleared() {
    }

    @Override
    public void onError(final Exception e) {

        // Logs the failure and, when a callback was given, hides its progress indicator; no retry
        // is started from here.
        mLogger.d("AddCollectionToSelectionTask", "dataSetNotProvided(%s)", e);
        if (mCallback != null) {
            ((ShareOptionsServiceConnectListener) mCallback).hideProgress(mFragment);
        }
    }

    @Override
    public void onDataSetChanged(DescriptionContainer<DescriptionItem> resultContainer, boolean initialized) {

        mLogger.d("AddCollectionToSelectionTask", "dataSetChanged(%b, %d, %s, %b)", Boolean.FALSE, 0, String.valueOf(resultContainer), initialized);

        // Once the registry has moved on to another loader, late pages for this one are dropped
        // rather than stored into the selection.
        if (!mTaskRegistry.isActive(this)) {
            mLogger.d("AddCollectionToSelectionTask", "Outdated task; Ignoring dataSetChanged");
            return;
        }

        // Stores only a non-null final page that was not served from the RAM cache, and only while
        // the host still has an activity; every other delivery is ignored.
        if (resultContainer != null && resultContainer.getResultList() != null && resultContainer.isFinalContainer() && !resultContainer.isFromRamCache()
                && mFragment.getActivity() != null) {
            final ResultStoreTask resultStoreTask = new ResultStoreTask(resultContainer);
            resultStoreTask.execute();
        }
    }

    @Override
    public String[] getRepoPaths(final int index) {
        // Returns null for every index, so this listener supplies no repository paths.
        return null;
    }

    /**
     * Result storage task. Stores the result items in the selection and requests the next page.
     */
    private final class ResultStoreTask extends AsyncTask<Void, Void, Void> {

        private final DescriptionContainer<DescriptionItem> mResultContainer;

        public ResultStoreTask(final DescriptionContainer<DescriptionItem> resultContainer) {
            // Runs with the outer loader's logger and executor.
            super(mLogger, mExecutor);
            mResultContainer = resultContainer;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            if (mResultContainer != null) {
                // Adds the whole page's result list to the selection handler off the main thread.
                mResultCache.addItems2(mResultContainer.getResultList());
            }
            return null;
        }

        /**
         * Paging stops when the page's end item reaches the total count or the page was empty
         * (start equals end). For example, with 120 items, a page ending at 120 triggers
         * retryShare on the callback, while a page ending at 50 requests the next page from item
         * 50.
         */
        @Override
        protected void onPostExecute(final Void result) {
            /*
             * Go to next item
             */
            if (mResultContainer.getEndItem() >= mResultContainer.getTotalCount() || mResultContainer.getStartItem() == mResultContainer.getEndItem()) {
                if (mCallback != null) {
                    ((ShareOptionsServiceConnectListener) mCallback).retryShare(mFragment);
                }
            } else {
                // The mechanism may already have been released, in which case no further page is
                // requested.
                if (mPagingMechanism != null) {
                    mPagingMechanism.refreshFromItem(mResultContainer.getEndItem());
                }
            }
        }
    }

    /**
     * @param position position tracked by this task
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Registers this task and starts paging through the query's items.
     */
    public void startPaging() {

        // Registering first makes this loader the active one, which onDataSetChanged checks before
        // storing any page.
        mTaskRegistry.assignTaskId(SelectionCollectionLoader.this);
        // create paging mechanism with this as listener, so ResultStoreTask is started for each page

        mPagingMechanism = mPagingFactory.createPagingMechanism(
                mFragment, SelectionCollectionLoader.this, mQuery, true, true);

        // A start item of 0 is treated as 1, so paging begins at item 1; any other start item is
        // used as is.
        int startItem = (mQuery.getStartItem() == 0 ? 1 // Start at 1.
                : mQuery.getStartItem());
        mPagingMechanism.refreshFromItem(startItem);
    }

    /** releases the DynamicListsPagingMechanism */
    public void releasePagingMechanism() {
        // Copied to a local so the null check and the calls below use the same instance even if
        // the field changes meanwhile.
        DynamicListsPagingMechanism paging = mPagingMechanism;
        if (paging != null) {
            paging.reset();
            paging.onLoadingFinished();
            // Clearing the field stops a pending onPostExecute from requesting further pages.
            mPagingMechanism = null;
        }
    }
}

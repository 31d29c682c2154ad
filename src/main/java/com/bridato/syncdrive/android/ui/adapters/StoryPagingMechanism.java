/*
 * Pages story and flashback lists for a list UI, turning requested item ranges into cursor-based
 * queries and caching each returned page as a container. The constructor picks one backing query
 * service from the query's item type, and loadQuery sends each built query to that service with
 * the shared callback as receiver. For gallery types, createQuery continues from the token of the
 * first or last cached item next to the requested range, and returns null when the range does not
 * touch a cached page. Loaded pages are merged, then pruned when the total shrinks or more than
 * ten are cached, and their next links are kept by page index for getItemTokens. refresh and
 * refreshPageContaining drop cached pages from a position onward and reload from that page's
 * start.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.datalayer.api.LoadingType;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.stories.dto.StoryQueryDto;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import com.minonia.android.features.stories.model.StoryDefinitionParameters;
import com.minonia.android.features.stories.tasks.FlashbackSwimLaneTask;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;

import java.io.Serializable;
import java.util.Date;

import app.callback7.AbstractListGuiCallback;
import query.QueryService;
import endpoints.GalleryStoriesEndPoint;
import endpoints.StoryHeroItemsEndPoint;
import features.CursorDescriptionQuery;
import features.StoryCursorListQuery;
import app.dialog2.LargeFileWarningIntentFactory;
import host.ActivityHost;
import listing.DataSetListener;
import offlinemode.auth.OfflineModeManager;
import app.slideshow.PageSizeResolver;
import quaroza.QuaroZaSessionStore;
import app.toast.ToastHelper;

@AutoFactory(allowSubclasses = true)
public final class StoryPagingMechanism extends AbstractListPagingMechanism<AbstractCursorDescriptionItem> {

    private static final String TAG = "j";

    public static final int INITIAL_PAGE = 0;
    private final FlashbackSwimLaneTask storyTasks;

    /**
     * Set again by refresh and cleared only when createQuery builds a query for start item 1,
     * which gets MARK_ALL_DIRTY.
     */
    private volatile boolean firstLoad = true;

    /**
     * Keyed by page index, startItem / pageSize: with a page size of 20, start item 1 maps to page
     * 0 and start item 21 to page 1.
     */
    private final SparseArray<Serializable> nextLinks = new SparseArray<>();
    final boolean ready;
    private final javax.inject.Provider<StoryHeroItemsEndPoint> specificScenesProvider;
    private final javax.inject.Provider<GalleryStoriesEndPoint> galleryStoriesProvider;
    private final AbstractListGuiCallback<DescriptionContainer<AbstractCursorDescriptionItem>> dataFillCallback;

    @Override
    protected final boolean canLoadPage(int pageStart) {
        // A page past the known total can still load while no reload is pending; with a reload
        // pending, only starts up to totalItems are allowed.
        return (pageStart <= totalItems || !reloadPending);
    }

    @Override
    protected final boolean isContentChanged(final DescriptionContainer<AbstractCursorDescriptionItem> resultA,
            final DescriptionContainer<AbstractCursorDescriptionItem> resultB) {
        // Every pair of results counts as changed, so no comparison is made.
        return true;
    }

    /**
     * Merges a non-empty container, records its next link and resets the result count; an empty
     * container either clears everything or only logs. It returns false in every case.
     */
    protected final boolean onContainerLoaded(final DescriptionContainer<AbstractCursorDescriptionItem> container) {
        if (container.getTotalCount() > 0) {
            addOrMergeContainer(container);

            final int page = container.getStartItem() / pageSize;
            nextLinks.put(page, container.getNextLink());
            // This reads the last cached container after the merge; a value of -1 means none is
            // cached and the count is left unchanged.
            int previousTotalCount = containers.isEmpty()
                    ? -1
                    : containers.get(containers.size() - 1).getTotalCount();

            if (previousTotalCount > 0) {
                // A smaller total with a short page means items were removed, so cached pages
                // after this one are dropped and the new total is used.
                if (container.getTotalCount() < previousTotalCount
                        && container.getResultList() != null
                        && container.getResultList().size() < pageSize) {
                    logger.d(TAG, "items modified, invalidate older ones");
                    for (int i = 0; i < containers.size(); i++) {
                        if (containers.get(i).getStartItem() > container.getStartItem()) {
                            containers.remove(i);
                            // The index is stepped back after each removal so the container that
                            // moves into slot i is checked too.
                            i--;
                        }
                    }
                    setResultCount(container.getTotalCount());
                } else {
                    setResultCount(containers.get(containers.size() - 1).getTotalCount());
                }
            }
            if (container.getResultList() != null) {
                final int size = container.getResultList().size();
            }
            logger.d(TAG, "containers: %s", new ObjectArray(containers));
        } else {
            // An empty result at start item 0 or 1 means there is no content at all; at a later
            // start it only marks the end of the list.
            if (1 >= container.getStartItem()) {
                logger.d(TAG, "empty share content.");
                setResultCount(0);
                containers.clear();
            } else {
                logger.d(TAG, "reach the end, start: %d, containers: %s", container.getStartItem(),
                        new ObjectArray(containers));
            }
        }
        return false;
    }

    public StoryPagingMechanism(
            @Provided final Logger _logger,
            @Provided final javax.inject.Provider galleryStoriesProvider,
            @Provided final javax.inject.Provider specificScenesProvider,
            @Provided final ToastHelper toastHelper,
            @Provided final LargeFileWarningIntentFactory largeFileWarningIntentFactory,
            @Provided final ActivityHelper activityHelper,
            @Provided final OfflineModeManager offlineModeManager,
            @Provided final DialogFactory dialogFactory,
            @Provided final PageSizeResolver pageSizeResolver,
            @Provided final AppLabelReplacer labelReplacer,
            @Provided final QuaroZaSessionStore shareSessionManager,
            @Provided final FlashbackSwimLaneTask storyTasks,
            final ActivityHost host, final DataSetListener adapter, final ListQueryDto query) {
        // The two boolean flags are fixed for every story list.
        super(_logger, offlineModeManager, toastHelper, largeFileWarningIntentFactory, activityHelper, dialogFactory,
                true, false, labelReplacer, shareSessionManager);
        this.adapter = adapter;
        this.query = query;
        this.galleryStoriesProvider = galleryStoriesProvider;
        this.specificScenesProvider = specificScenesProvider;
        this.storyTasks = storyTasks;
        attachView(host);
        // The page size comes from the query and must be known before containers are indexed by
        // page.
        pageSize = pageSizeResolver.resolvePageSize(this.query);

        // Only the four gallery and specific-scene types are accepted; any other item type throws,
        // so loadQuery never meets an unknown type.
        if (this.query.getTypeOfItem().equals("GALLERY_STORIES")
                || this.query.getTypeOfItem().equals("GALLERY_FLASHBACKS")) {
            this.primaryAdapter = (QueryService) galleryStoriesProvider.get();
        } else {
            if (this.query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")
                    || this.query.getTypeOfItem().equals("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK")) {
                this.primaryAdapter = (QueryService) specificScenesProvider.get();
            } else {
                throw new RuntimeException("type not supported: " + this.query.getTypeOfItem());
            }
        }
        ready = true;
        // The callback is created after the service is chosen, and reset, onLoadingFinished and
        // getLoader all share this one instance.
        dataFillCallback = new QueryCallback(this, logger);
        if (getActivity() != null) {
            getActivity().getApplicationContext();
        }

    }
    @Override
    public final void onLoadingFinished() {
        // Tears down in order: stops the story fetch and callback first, drops cached state,
        // dismisses the dialog, then clears the view and adapter references.
        clearSelection();
        storyTasks.cancelFetch();
        dataFillCallback.cancel();
        containerStack.clear();
        if (currentContainer != null) {
            currentContainer = null;
        }
        dialogFactory.dismissOnUiThread(getActivity(), progressDialog);
        this.view = null;
        this.adapter = null;
        progressDialog = null;
    }
    @Override
    protected final void loadQuery(final ListQueryDto query) {
        logger.d(TAG, "callDataFillMethod query.getTypeOfItem(): %s", query.getTypeOfItem());
        // The service is chosen from the stored query, not the parameter, and each cast matches
        // the provider picked in the constructor for that type.
        if (this.query.getTypeOfItem().equals("GALLERY_STORIES")
                || this.query.getTypeOfItem().equals("GALLERY_FLASHBACKS")) {
            ((StoryCursorListQuery)primaryAdapter).queryStories(query, dataFillCallback);
        } else if (this.query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")
                || this.query.getTypeOfItem().equals("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK")) {
            ((CursorDescriptionQuery)primaryAdapter).queryCursor(query, dataFillCallback);
        }
    }

    @Override
    protected final ListQueryDto createQuery(final int startItem, final int count) {
        logger.d(TAG, "prepareQuery(firstVisibleItem = %d, visibleItemCount = %d)", startItem, count);
        // The result stays null for unsupported types, and also when no cursor can be found for a
        // gallery range.
        StoryQueryDto dto = null;
        if (query.getTypeOfItem().equals("GALLERY_STORIES")
                || query.getTypeOfItem().equals("GALLERY_FLASHBACKS")) {
            dto = new StoryQueryDto(query);
            dto.setStartItem(startItem);

            final int endItem = startItem + count;
            final StoryDefinitionParameters storyDefinitionParameters = new StoryDefinitionParameters();
            // A pending reload means moving towards the top: the cursor is taken from the first
            // item of the page just below the range.
            storyDefinitionParameters.setMovingTowardsTop(reloadPending);
            storyDefinitionParameters.setCount(count);

            final Date since = new Date();

            final String uid;
            if (reloadPending) {
                // With nothing cached, or on a first load, no token is passed and the query starts
                // from the beginning.
                if (containers.isEmpty() || firstLoad) {
                    uid = null;
                    since.setTime(0);
                } else {
                    DescriptionContainer<AbstractCursorDescriptionItem> dc = containers.get(0);
                    // If a second container exists and does not start right after the first page
                    // (start pageSize + 1), a gap follows the first page, so the second container
                    // is used instead.
                    if ((1 < containers.size() && containers.get(1).getStartItem() != pageSize + 1)) {
                        dc = containers.get(1);
                    }
                    // The range must end exactly where that container starts; e.g. with start 21
                    // and count 20, endItem 41 matches a container starting at 41.
                    if (endItem == dc.getStartItem() && dc.getRealItemsCount() > 0) {
                        logger.d(TAG, "getSince, mMovingTowardsTop: %b, dc: %s, ",
                                reloadPending, dc);
                        final AbstractCursorDescriptionItem item = dc.getResultList().get(0);
                        final Date createdDate = item.getLastModifiedDate();
                        if (createdDate != null) {
                            since.setTime(createdDate.getTime());
                        } else {
                            logger.e(TAG, "last modified date is null!");
                        }
                        uid = item.getContentToken();
                    } else {
                        logger.w(TAG, "noise, getSince, firstVisibleItem: %d, "
                                        + "endItem: %d, mMovingTowardsTop: %b, dc: %s",
                                startItem, endItem, reloadPending, dc);
                        uid = "BAD_TOKEN";
                    }
                }
            } else {
                // Moving downward, the cursor is the last real item of the last cached container,
                // which must end exactly where the new range starts.
                if (containers.isEmpty() || firstLoad) {
                    uid = null;
                    since.setTime(System.currentTimeMillis());
                } else {
                    final DescriptionContainer<AbstractCursorDescriptionItem> dc = containers.get(containers.size() - 1);
                    // With containers ending at 41, a request starting at 41 continues from their
                    // last real item; a request starting at 61 gets BAD_TOKEN and no query.
                    if (dc.getEndItem() == startItem) {
                        logger.d(TAG, "getSince, mMovingTowardsTop: %b, dc: %s, ", reloadPending, dc);
                        if (dc.getRealItemsCount() > 0) {
                            final AbstractCursorDescriptionItem item = dc.getResultList().get(dc.getRealItemsCount() - 1);
                            if (item.getLastModifiedDate() != null) {
                                since.setTime(item.getLastModifiedDate().getTime());
                            } else {
                                logger.e(TAG, "last modified date is null!");
                            }
                            logger.d(TAG, "uid: %s", item.getContentToken());
                            uid = item.getContentToken();
                        } else {
                            // An adjacent container with no real items gives a null token, the
                            // same as having no cache.
                            uid = null;
                            logger.d(TAG, "container is empty!");
                        }

                    } else {
                        uid = "BAD_TOKEN";
                        logger.w(TAG, "noise, getSince, firstVisibleItem: %d, "
                                        + "endItem: %d, mMovingTowardsTop: %b, dc: %s",
                                startItem, endItem, reloadPending, dc);
                    }
                }
            }
            // A range that does not touch a cached page yields no query at all.
            if ("BAD_TOKEN".equals(uid)) {
                return null;
            }

            // the first page of a fresh load marks everything dirty
            if ((1 == startItem) && firstLoad) {
                firstLoad = false;
                storyDefinitionParameters.setLoadingType(LoadingType.MARK_ALL_DIRTY);
            } else {
                // Later pages read only from the cache while moving up, and reload the current
                // page if needed while moving down.
                storyDefinitionParameters.setLoadingType(reloadPending ? LoadingType.CACHE_ONLY
                        : LoadingType.RELOAD_CURRENT_PAGE_IF_REQUIRED);
            }
            storyDefinitionParameters.setPrevUid(uid);
            storyDefinitionParameters.setFilterUid(query.getFilterUid());
            dto.setStoryDefinitionParameters(storyDefinitionParameters);
            dto.setEndItem(endItem);

        } else {
            if (query.getTypeOfItem().equals("TYPE_STORY_WITH_SPECIFIC_SCENES")
                    || query.getTypeOfItem().equals("TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK")) {
                // Specific-scene types page by plain item range and filter uid, with no cursor.
                dto = new StoryQueryDto(query);
                dto.setStartItem(startItem);
                dto.setEndItem(startItem + count);
                dto.setFilterUid(query.getFilterUid());
            } else {
                logger.d(TAG, "unsupported type: %s", query.getTypeOfItem());
            }
        }
        return dto;
    }

    final void prefetchThumbnails(final DescriptionContainer dc) {
        // The container's result list is passed on with a callback that holds both this mechanism
        // and the container.
        storyTasks.buildFlashbackStories(dc.getResultList(), new ResultListCallback(this, dc));
    }

    @Override
    public final void reset() {
        // Stops work and the dialog but keeps cached containers, the view and the adapter, unlike
        // onLoadingFinished.
        storyTasks.cancelFetch();
        dataFillCallback.cancel();
        dialogFactory.dismissOnUiThread(getActivity(), progressDialog);
    }

    @Override
    public final int refreshPageContaining(final int clickedItemPos) {
        // Once the container holding the clicked position is found, it and every later container
        // are removed together with their next links.
        synchronized (this) {
            boolean addFollow = false;
            for (int i = 0; i < containers.size(); i++) {
                if (!addFollow) {
                    // includes the container that contains currently
                    // visible item
                    addFollow = containsPosition(clickedItemPos,
                            containers.get(i));
                }
                if (addFollow) {
                    final DescriptionContainer<AbstractCursorDescriptionItem> next =
                            containers.get(i);
                    removeContainer(next);
                    // The index is stepped back so the container that moves into slot i is checked
                    // on the next pass.
                    i--;
                    final int page = next.getStartItem() / pageSize;
                    nextLinks.remove(page);
                }
            }
        }

        reloadPending = false;
        // The clicked position is rounded to its page start, which is both reloaded from and
        // returned.
        final int referenceItem = getPageStartFor(clickedItemPos);
        refreshFromItem(referenceItem);
        return referenceItem;
    }

    @Override
    public final void refresh() {
        // Marking a first load makes the query for start item 1 use MARK_ALL_DIRTY with no cursor.
        firstLoad = true;
        currentContainer = null;
        refreshPageContaining(1);
    }

    @Override
    public final boolean hasMorePages() {
        return false;
    }

    @Override
    protected final void prepareContainer(
            final DescriptionContainer<AbstractCursorDescriptionItem> container) {

        // Trimming starts only past ten cached containers; the first container is always kept as
        // the first page.
        if (2 <= containers.size()) {
            if (containers.size() > 10) {
                final int last = containers.size() - 1;
                if (1 != containers.get(0).getStartItem()) {
                    logger.w(TAG, "error, the first page is gone");
                }
                if (containers.get(1).getStartItem() != pageSize + 1) {
                    logger.d(TAG, "gap detected");
                }
                final int first = containers.get(1).getStartItem();
                // Example: the second container at 21 and the last at 221 give a middle of 121; an
                // incoming start of 41 removes the last container, one of 201 removes the second.
                final int middle = (first + containers.get(last).getStartItem()) / 2;
                final boolean remove1First = container.getStartItem() <= middle;
                DescriptionContainer<AbstractCursorDescriptionItem> toDelete = null;
                if (remove1First) {
                    toDelete = containers.get(last);
                } else {
                    toDelete = containers.get(1);
                }
                logger.d(TAG, "containerToRemove: %s", toDelete);
                if (toDelete != null) {
                    removeContainer(toDelete);
                }
            }
        }
    }

    @Override
    public final String[] getItemTokens(final int pageStartItem) {
        // The page before the requested one is looked up: with a page size of 20, start 21 gives
        // 21 / 20 - 1 = 0.
        final int page = getPageStartFor(pageStartItem) / pageSize - 1;
        final String nextLink = (String) nextLinks.get(page);
        final DescriptionContainer<AbstractCursorDescriptionItem> dc = findLoadedContainer(pageStartItem);
        final String myPrevLink = dc != null ? (String) dc.getPrevLink() : null;
        // Null is returned only when both the previous page's next link and this page's prev link
        // are empty.
        if (TextUtils.isEmpty(nextLink)
                && TextUtils.isEmpty(myPrevLink)) {
            return null;
        } else {
            return new String[]{nextLink, myPrevLink};
        }
    }

    @Override
    protected final void cancelLoading() {
    }

    @Override
    public final AbstractListGuiCallback<DescriptionContainer<AbstractCursorDescriptionItem>> getLoader() {
        // Always the same callback instance created in the constructor.
        return dataFillCallback;
    }

}

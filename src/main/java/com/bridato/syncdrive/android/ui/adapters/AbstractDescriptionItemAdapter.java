/*
 * Keeps a RecyclerView in step with a paging mechanism that holds loaded pages of items as
 * containers. Item positions are shifted by an optional single header row, and selection state is
 * read from and written to the mechanism. Load results arrive through onDataSetChanged, which
 * decides whether the visible list needs a full redraw. That redraw is posted to the host
 * activity's UI thread and then runs any pending scroll. The mechanism must be set and attached
 * before most calls, and clearAdapter drops the view and host until attach is called again.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selection.RecyclerSelectionHelper;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.widget.mosaic.MosaicLayoutManager;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;

import host.ActivityHost;
import listing.DataSetListener;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class AbstractDescriptionItemAdapter<T extends AbstractDescriptionItem, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements DataSetListener<T> {
    /**
     * Either 0 or 1; every adapter position is offset by this before it reaches the paging
     * mechanism.
     */
    int headerCount;
    boolean hasHeader;
    View headerView;
    boolean ignoreClicks;
    DataViewFragment dataFragment;
    protected final Context context;
    protected final Logger logger;
    final ListQueryDto query;
    protected final ActivityHelper settingsProvider;
    protected final ResourceHelper displayUtil;
    protected ActivityHost fragmentCallbacks;
    protected LayoutInflater inflater;
    protected AbstractListPagingMechanism<T> pagingMechanism;
    protected RecyclerSelectionHelper dataCallback;
    protected RecyclerView recyclerView;
    boolean useGridLayout;
    boolean supportsSwipe;
    boolean selectionEnabled;
    /**
     * Starts true; while it stays true, a load whose range lies outside the visible rows causes no
     * redraw.
     */
    boolean sessionAllSet = true;
    /**
     * When false, getItemCount reports 0, so the RecyclerView shows nothing even though the
     * mechanism keeps its data.
     */
    boolean listVisible = true;
    boolean showOnlyLocal = false;
    /** Set while the host's search view is expanded. */
    boolean searchMode;
    boolean pendingScroll;
    /**
     * The last completely visible adapter position captured by updateVisibleRange; -1 until it is
     * first measured, which blocks scrollToPendingPosition.
     */
    private int lastVisiblePosition = -1;
    /**
     * Holds the first visible adapter position at index 0 and the last visible one at index 1,
     * refreshed by updateVisibleRange.
     */
    private int[] visibleRange = new int[2];

    protected AbstractDescriptionItemAdapter(Context context, Logger logger, javax.inject.Provider<FeatureChecker> featureChecker, ActivityHelper settingsProvider, ResourceHelper displayUtil, ActivityHost fragmentCallbacks, ListQueryDto query, RecyclerView recyclerView, int fragmentViewType, LowMemoryChecker lowMemoryChecker) {
        // On a low-memory device the list starts hidden, but only when this feature is enabled;
        // otherwise it starts visible.
        if (featureChecker.get().isFeatureEnabled("photosAndVideosLowMemoryCheck")) {
            listVisible = !lowMemoryChecker.isLowMemory(context);
        }
        showOnlyLocal = featureChecker.get().isDisplayLocalContentsEnabled();
        this.context = context;
        this.logger = logger;
        this.settingsProvider = settingsProvider;
        this.query = query;
        // View types 1 and 2 select the grid layout; every other value gives a list.
        if (1 != fragmentViewType && 2 != fragmentViewType) {
            useGridLayout = false;
        } else {
            useGridLayout = true;
        }
        this.fragmentCallbacks = fragmentCallbacks;
        this.displayUtil = displayUtil;
        this.recyclerView = recyclerView;
        supportsSwipe = settingsProvider.supportsSwipe();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the mechanism's selected items, not the whole data set, or null when no mechanism is
     * set.
     */
    public final List<T> getItems() {
        List<T> list = null;
        if (pagingMechanism != null) {
            list = pagingMechanism.getSelectedItems();
        }
        return list;
    }

    /**
     * The repository paths (repo name, folder and file name) of the selected items, in selection
     * order. Items that are not description items have no path and are left out; null when no
     * paging mechanism is set.
     */
    public final List<String> getSelectedPaths() {
        List<T> selected = getItems();
        if (selected == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (T item : selected) {
            if (item instanceof DescriptionItem) {
                paths.add(((DescriptionItem) item).getSingleDescriptionItemRepoPath());
            }
        }
        return paths;
    }

    public final int getPagedCount() {
        return pagingMechanism != null ? pagingMechanism.getSelectedCount() : 0;
    }

    /**
     * Only document, gallery album and playlist lists report a count, taken from the data
     * fragment's own adapter; every other type, a missing fragment or an empty adapter gives 0.
     */
    public final int getFragmentItemCount() {
        if (("DOCUMENT".equals(query.getTypeOfItem()) ||
                "GALLERY_ALBUMS".equals(query.getTypeOfItem()) ||
                "PLAYLISTS".equals(query.getTypeOfItem())) && dataFragment != null
                && dataFragment.descriptionItemAdapter != null
                && dataFragment.descriptionItemAdapter.getItemCount() > 0) {
            return dataFragment.descriptionItemAdapter.getItemCount();
        } else {
            return 0;
        }
    }

    public final boolean hasMorePages() {
        if (pagingMechanism != null) {
            // More pages exist only when a current container has been loaded and is not marked as
            // the final one.
            return pagingMechanism.currentContainer != null && !pagingMechanism.currentContainer.isFinalContainer();
        }
        return false;
    }

    public final boolean containsItem(T obj) {
        return pagingMechanism != null && pagingMechanism.updateSelectedState(obj);
    }

    public final boolean isPositionSelected(int pos) {
        return pagingMechanism != null && pagingMechanism.selectionPositions.contains(pos);
    }

    /**
     * Detaches this adapter from its RecyclerView and drops the view, host and inflater, so
     * view-dependent calls such as updateVisibleRange need attach to run again first.
     */
    public void clearAdapter() {
        if (pagingMechanism != null) {
            pagingMechanism.onLoadingFinished();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        hasHeader = false;
        headerCount = 0;
        headerView = null;
        recyclerView = null;
        fragmentCallbacks = null;
        inflater = null;
    }

    public abstract boolean isFooterShown();

    public abstract void reloadData();

    public final void setScrollingDown(float distance) {
        if (pagingMechanism != null) {
            // A negative distance sets the reload flag; zero or a positive distance clears it.
            pagingMechanism.reloadPending = 0.0f > distance;
        }
    }

    public final T getItemAt(int position) {
        // Positions inside the header map to null; for example, with a header, position 1 maps to
        // item 0 of the mechanism.
        return position < headerCount ? null : pagingMechanism.getItemAt(position - headerCount);
    }

    public final void refreshList() {
        logger.d("AbstractDescriptionItemAdapter", "refreshList()");
        pagingMechanism.refresh();
    }

    @Override
    public void onDataSetChanged(DescriptionContainer<T> response, boolean isEqualContent) {
        boolean itemRangeChanged = false;
        logger.d("AbstractDescriptionItemAdapter", "dataSetChanged(3p), equalContent: %b, response: %s", isEqualContent, response);
        if (!isEqualContent) {
            // When the mechanism's load generation equals its total item count, the changed range
            // is tested against the visible rows; otherwise the whole list is redrawn
            // unconditionally.
            if (pagingMechanism.getLoadGeneration() == pagingMechanism.totalItems) {
                updateVisibleRange();
                // The response's start and end items are one-based and are turned into zero-based
                // positions here. With rows 10 to 20 visible, a response for items 21 to 40 gives
                // 20 to 39, which overlaps; a response for 31 to 40 gives 30 to 39, which does
                // not.
                int updateEnd = response.getEndItem() - 1;
                int updateStart = response.getStartItem() - 1;
                boolean intercepted = visibleRange[0] <= updateEnd && visibleRange[1] >= updateStart;
                logger.d("AbstractDescriptionItemAdapter", "dataSetChanged(3p), mSessionAllSet: %b, intercepted: %b, dR{%d, %d}, uR{%d, %d}, response: %s", sessionAllSet,
                                intercepted, visibleRange[0],
                                visibleRange[1], updateStart, updateEnd, response);

                // Even an update outside the visible range redraws while sessionAllSet is false;
                // an overlapping update sets it so that later off-screen updates are skipped.
                if (sessionAllSet && !intercepted) {
                    // already set for this session and the update lies outside the visible range
                } else {
                    if (intercepted) {
                        sessionAllSet = true;
                    }
                    notifyDataSetChangedOnUi();
                    itemRangeChanged = true;
                }
            } else {
                logger.d("AbstractDescriptionItemAdapter", "dataSetChanged(3p), tN{p: %d, c: %d}", pagingMechanism.getLoadGeneration(), pagingMechanism.totalItems);
                notifyDataSetChangedOnUi();
                itemRangeChanged = true;
            }
        } else {
            logger.d("AbstractDescriptionItemAdapter", "dataSetChanged(3p), equalContent: %b, response: %s", true, response);
        }
        // The host is told on every call whether a redraw was posted, including when the content
        // was reported as equal.
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onListUpdated(itemRangeChanged);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 0 only for the header row while a header view is set; every other position is
        // type 1.
        if (headerView == null || position >= headerCount) {
            return 1;
        } else {
            return 0;
        }
    }

    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
        if(headerView != null) {
            this.hasHeader = true;
            this.headerCount = 1;
        } else {
            this.hasHeader = false;
            this.headerCount = 0;
        }
    }

    public abstract List<String> getHeaderTitles();

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataSetChangedOnUi() {
        if (fragmentCallbacks != null) {
            // RecyclerView notifications must happen on the main thread, so the redraw is posted
            // through the host activity; with no host attached, the call does nothing.
            fragmentCallbacks.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    logger.d("AbstractDescriptionItemAdapter", "dataSetChanged()");
                    notifyDataSetChanged();
                    // Runs after the redraw so that a scroll requested with
                    // requestScrollToPosition applies to the refreshed rows.
                    scrollToPendingPosition();
                }
            });
        }
    }

    public final void resetPaging() {
        pagingMechanism.reset();
    }

    public final void setSelectAll(boolean selectAll) {
        if (pagingMechanism != null) {
            pagingMechanism.setRefreshSuspended(selectAll);
        }
    }

    public final void setPositionSelected(int pos, boolean selected) {
        if (pagingMechanism != null) {
            pagingMechanism.logger.d("AbstractListPagingMechanism", "setSelectedItem.called, mSelectedPositionList.size: %d", pagingMechanism.selectionPositions.size());
            boolean isSelected = pagingMechanism.selectionPositions.contains(pos);
            if (selected) {
                // A position is added only if it is absent, so the list never holds duplicates.
                if (!isSelected) {
                    pagingMechanism.selectionPositions.add(pos);
                    return;
                }
                return;
            }
            if (isSelected) {
                // Boxing the position makes remove drop the matching value; passing a plain int
                // would remove by list index instead.
                pagingMechanism.selectionPositions.remove(Integer.valueOf(pos));
            }
        }
    }

    public final void setItemSelected(T obj, boolean isSelected) {
        if (pagingMechanism != null) {
            pagingMechanism.setSelectedItem(obj, isSelected);
        }
    }

    public final int getTotalItems() {
        return pagingMechanism != null ? pagingMechanism.totalItems : 0;
    }

    public final void updateVisibleRange() {
        // LinearLayoutManager also covers its GridLayoutManager subclass. A layout manager of any
        // other kind leaves the previous range and last position unchanged.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = ((LinearLayoutManager) layoutManager);
            visibleRange[0] = manager.findFirstVisibleItemPosition();
            visibleRange[1] = manager.findLastVisibleItemPosition();
            lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition();
            return;
        }
        if (layoutManager instanceof MosaicLayoutManager) {
            MosaicLayoutManager manager = ((MosaicLayoutManager) layoutManager);
            visibleRange[0] = manager.getFirstPosition();
            visibleRange[1] = manager.getLastPosition();
            // For the mosaic layout, the last laid-out position also serves as the scroll target.
            lastVisiblePosition = manager.getLastPosition();
        }
    }

    public final int getHeaderCount() {
        return headerCount;
    }

    public final int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    public final boolean isDataSetEnabled() {
        return selectionEnabled;
    }

    public final boolean hasHeaderView() {
        return hasHeader;
    }

    public final boolean isUseGridLayout() {
        return useGridLayout;
    }

    public final void replaceItem(T item) {
        AbstractListPagingMechanism<T> pagingMechanism = this.pagingMechanism;
        // Fails at once with a NullPointerException when no paging mechanism is set.
        Objects.requireNonNull(pagingMechanism);
        String uid = item.getItemUid();
        boolean containedItem = false;
        Iterator<DescriptionContainer<T>> it = pagingMechanism.containers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DescriptionContainer<T> descriptionContainer = it.next();
            List<T> list = descriptionContainer.getResultList();
            if (list != null) {
                int size = list.size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        break;
                    }
                    T current = list.get(index);
                    // Items are matched by uid. The container receives a copied list with the one
                    // entry swapped rather than having its own list changed in place, and the
                    // search stops at the first match.
                    if (current.getItemUid().equals(uid)) {
                        List<T> newList = new ArrayList<>();
                        newList.addAll(list);
                        newList.set(index, item);
                        descriptionContainer.setResultList(newList);
                        containedItem = true;
                        break;
                    }
                    index++;
                }
            }
            if(containedItem) {
                break;
            }
        }

        // The changed row is announced only when an item with the same uid was found; otherwise
        // nothing is redrawn.
        if (containedItem) {
            notifyItemChanged(headerCount + getItemPosition(item));
        }
    }

    public final void selectItemAt(int position) {
        // Reloads starting from the first item of the page that contains the given position.
        pagingMechanism.refreshFromItem(pagingMechanism.getPageStart(position));
    }

    public final void setCurrentPage(int position) {
        pagingMechanism.refreshPageContaining(position);
    }

    public final T getItem(int index) {
        return index < headerCount ? null : pagingMechanism.getItem(index - headerCount);
    }

    @Override
    public final int getItemCount() {
        // Adds the header row to the mechanism's total, so one header and 50 items give 51; a
        // hidden list gives 0.
        return listVisible ? headerCount + pagingMechanism.totalItems : 0;
    }

    public final String getEmptyMessage() {
        return pagingMechanism.getEmptyMessage(showOnlyLocal);
    }

    public final void setIgnoreClicks(boolean ignoreClicks) {
        this.ignoreClicks = ignoreClicks;
    }

    public void setDataFragment(DataViewFragment fragment) {
        dataFragment = fragment;
    }

    public final void requestScrollToPosition() {
        // The scroll itself happens in scrollToPendingPosition after the next posted redraw.
        pendingScroll = true;
    }

    final void scrollToPendingPosition() {
        // The flag stays set until a last visible position is known, so a request made before the
        // first measurement waits for a later redraw.
        if (pendingScroll && lastVisiblePosition >= 0) {
            recyclerView.scrollToPosition(lastVisiblePosition);
            pendingScroll = false;
        }
    }

    public final void setItemCallback(RecyclerSelectionHelper dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setDataSetEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    public final void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void hideList() {
        // Redraws only when the visibility actually changes, and getItemCount then drops to 0.
        if (listVisible) {
            listVisible = false;
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showList() {
        if (!listVisible) {
            listVisible = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Restores the host and RecyclerView after clearAdapter and hands the host on to the paging
     * mechanism, which must already be set.
     */
    public void attach(ActivityHost callbacks, RecyclerView rv) {
        fragmentCallbacks = callbacks;
        pagingMechanism.attachView(callbacks);
        recyclerView = rv;
    }

    @SuppressLint("NotifyDataSetChanged")
    public boolean clearItems() {
        boolean ret = false;
        if (pagingMechanism != null) {
            // The return value records whether anything was selected; the selection is cleared
            // either way, but the list is redrawn only when it had entries.
            if (pagingMechanism.getSelectedCount() > 0) {
                ret = true;
            }
            pagingMechanism.clearSelection();
            if (ret) {
                notifyDataSetChanged();
            }
            return ret;
        }
        return ret;
    }

    public final T getItemByPosition(int index) {
        // Unlike getItem, header positions are not guarded here; the header offset is subtracted
        // and the result is passed straight to the mechanism.
        return pagingMechanism.getItem(index - headerCount);
    }

    public final int getItemPosition(T item) {
        int currentOffset = -1;
        if (pagingMechanism != null) {
            Iterator<DescriptionContainer<T>> it = pagingMechanism.containers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DescriptionContainer<T> container = it.next();
                if (!container.isNull()) {
                    currentOffset = container.getItemPosition(item);
                    // The container's result is one-based, so a positive value is turned into a
                    // zero-based position and ends the search; non-positive results move on to the
                    // next container.
                    if (currentOffset > 0) {
                        currentOffset--;
                        break;
                    }
                }
            }
        }
        return currentOffset;
    }

    public final String getEmptyTitle() {
        int titleId = getEmptyTitleResId();
        // A type with no message maps to id 0 and then to null instead of a string.
        return titleId != 0 ? pagingMechanism.getFormattedString(titleId) : null;
    }

    /**
     * The string id of the status the list's fragment shows: the no-content message of the list's
     * type once a load has come back without items. 0 while nothing has loaded yet, when there are
     * items, or for a type without such a message.
     */
    public final int getStatusResId() {
        if (pagingMechanism == null || pagingMechanism.containers.isEmpty() || getTotalItems() > 0) {
            return 0;
        }
        return getEmptyTitleResId();
    }

    /** The string id of the no-content message of the list's type, 0 for a type without one. */
    private int getEmptyTitleResId() {
        AbstractListPagingMechanism<T> mechanism = pagingMechanism;
        boolean localOnly = showOnlyLocal;
        ListQueryDto listQuery = mechanism.query;
        String typeOfItem = listQuery.getTypeOfItem();
        // This initial id stays in effect for stories lists that are not searches and for gallery
        // albums of fragment item type 16.
        int titleId = R.string.warning_no_online_content_gallery_stories_title;
        switch (typeOfItem) {
            case "PICTURES_WITH_SPECIFIC_ALBUM":
            case "ALBUM_WITH_SPECIFIC_ARTIST":
            case "GALLERY_SCAN_PATH_ALBUMS":
            case "GALLERY_WITH_SPECIFIC_ALBUM":
                titleId = R.string.warning_no_online_content_album_view_title;
                break;
            case "GALLERY_STORIES":
                if (listQuery.isStoriesSearch()) {
                    titleId = R.string.warning_no_search_stories_title;
                }
                break;
            case "GALLERY_FLASHBACKS":
                titleId = R.string.warning_no_online_content_gallery_flashbacks_title;
                break;
            case "GALLERY_FAVORITES":
                titleId = R.string.warning_no_online_content_gallery_favorites_title;
                break;
            case "PICTURE_FAVORITES":
                titleId = R.string.warning_no_online_content_picture_favorites_title;
                break;
            case "MOVIES_WITH_SPECIFIC_COLLECTION":
                titleId = R.string.warning_no_online_content_video_playlist_view_title;
                break;
            case "VIDEO_FAVORITES":
                titleId = R.string.warning_no_online_content_video_favorites_title;
                break;
            case "ARTISTS":
            case "SONG":
            case "ALBUMS":
            case "GENRES":
                titleId = R.string.warning_no_online_content_music_title;
                break;
            case "ALL":
                titleId = R.string.empty_folder;
                break;
            case "GALLERY":
                if (!localOnly && !listQuery.isFilterApplied()) {
                    titleId = R.string.warning_no_online_content_gallery_title;
                    break;
                }
                // local-only or filtered gallery falls through to the filter message
            case "MOVIE":
            case "PICTURE":
                titleId = R.string.filter_nothing_to_display;
                break;
            case "SONG_WITH_SPECIFIC_PLAYLIST":
                titleId = R.string.warning_no_online_content_music_playlist_view_title;
                break;
            case "PLAYLISTS":
                titleId = R.string.warning_no_online_content_music_playlist_title;
                break;
            case "GALLERY_ALBUMS":
                if (16 == listQuery.getFragmentItemType()) {
                    break;
                }
                titleId = R.string.warning_no_online_content_gallery_albums_title;
                break;
            case "DOCUMENT_FAVORITES":
                titleId = R.string.warning_no_online_content_document_favorites_title;
                break;
            case "SONG_FAVORITES":
                titleId = R.string.warning_no_online_content_music_favorites_title;
                break;
            case "DOCUMENT":
                titleId = R.string.warning_no_online_content_documents_title;
                break;
            // Any other type has no empty message and gives 0.
            default:
                titleId = 0;
                break;
        }
        return titleId;
    }

    public final DataViewFragment getDataFragment() {
        return dataFragment;
    }

    public final int getCountUnfiltered() {
        return pagingMechanism.totalItems;
    }

    public final List<T> getAllItems() {
        AbstractListPagingMechanism<T> mechanism = pagingMechanism;
        List<T> items = new ArrayList<>();
        // Concatenates the result lists of all containers in their load order, including items
        // that are not selected.
        for (DescriptionContainer<T> container : mechanism.containers) {
            items.addAll(container.getResultList());
        }
        return items;
    }

    public final boolean hasPagingItems() {
        // Reports the suspended-refresh state that setSelectAll sets on the mechanism.
        return pagingMechanism != null && pagingMechanism.isRefreshSuspended();
    }
}

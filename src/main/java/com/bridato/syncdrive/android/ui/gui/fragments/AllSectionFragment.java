/*
 * Shows the query's items in a RecyclerView and handles clicks, long clicks and drag-range
 * selection on them. For gallery, picture and movie queries it wraps the item adapter in a
 * SectionAdapter, which adds section headers and gives tiles different widths. Recycler positions
 * are mapped through the section adapter to item-adapter positions before items are selected or
 * opened. Sync results, local asset changes and one preference key all lead to attachPresenter
 * reloading the sections, and skipNextRefresh decides whether refreshTabHelpers rebinds the
 * adapter and re-creates the sticky-header and scrubber listeners. onCreate reads dimensions and
 * registers observers, onCreateView builds the layout manager and decorations and then runs
 * initData, and onDestroy undoes both.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.flashback2.SectionAdapter;
import app.thumbnails.DescriptionFilesVisitor;
import app.query.QueryTranslator;
import app.datetime.LocalisedDateFormatter;
import stickyheader.StickyHeaderHost;
import app.stickyheader.StickyScrollListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.RepositoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.pcloud.android.syncdrive.R;
import gallery.section.SectionProvider;
import app.query.VaultSyncManager;
import decoration.SpacingDecoration;
import decoration.StickyHeaderDecoration;
import ui.scroll.FastScroller;
import scroll.ScrollHost;

import java.util.Objects;

public class AllSectionFragment extends DataViewFragment implements ScrollHost, StickyHeaderHost ,VaultSyncManager.SyncListener,
        com.minonia.android.features.localcontent.AssetChangeObserver, SharedPreferences.OnSharedPreferenceChangeListener, ui.scroll.NetworkRequestHelper, fragmenthost.SectionHost {

    /**
     * Read in onCreate and updated on each configuration change; getItemSpanSize uses it to
     * choose tile widths.
     */
    private int orientation;
    /**
     * Used as the log tag throughout and returned by getFragmentTag.
     */
    static final String TAG = AllSectionFragment.class.getSimpleName();
    /**
     * Feature key checked in refreshTabHelpers, onCreateView and onTouch; the scrubber needs it
     * enabled at view creation for its view to be found at all.
     */
    private static final String FEATURE_ALL_TAB_SCROLLING_SCRUBBER = "allTabScrollingScrubberEnabled";
    /**
     * Feature key checked in refreshTabHelpers and onCreateView; when off, stickyHeaderView stays
     * null and the header show/hide methods do nothing.
     */
    private static final String FEATURE_ALL_TAB_STICKY_HEADER = "allTabStickyHeaderEnabled";

    /**
     * Holds the SimpleGuiCallback made by attachPresenter, so a running section load can be
     * cancelled before the section adapter is replaced and in destroyAdapter.
     */
    protected androidx.compose.animation.core.e_2 animator;

    /**
     * Passed to SectionAdapter.loadSections on each reload; cleared in onDestroy.
     */
    QueryTranslator listPresenter;

    /**
     * Tile widths derived from the recycler width in calculateSpanSizes and chosen between in
     * getItemSpanSize by orientation and tile type.
     */
    private int thirdTileWidthCopy;
    private int thirdTileWidth;
    private int fifthTileWidth;
    private int halfTileWidth;

    /**
     * Added to the recycler in onCreateView and removed again in onDestroy.
     */
    SpacingDecoration itemDecoration;
    /**
     * Built in onCreateView with a span count picked for tablet, landscape or portrait; most span
     * and scroll getters return a default while it is null.
     */
    AllSectionLayoutManager allSectionLayoutManager;
    /**
     * Non-null only for visual queries after initData; every click and range handler uses it as
     * the sign that recycler positions must be translated.
     */
    SectionAdapter allSectionAdapter;
    /**
     * Doubles as the layout manager's span size lookup; made in onCreateView and given the section
     * adapter later in initData.
     */
    StickyHeaderDecoration stickyHeaderDecoration;

    /**
     * Set when the upload-timestamp preference changes, so the next sync success reloads even if
     * it did not ask for a UI refresh.
     */
    boolean timestampChanged;

    /**
     * Starts true so the first refreshTabHelpers call rebinds; refreshMedia and onSyncSucceed set
     * it false, which makes the next refreshTabHelpers call only reset it.
     */
    private boolean skipNextRefresh = true;

    /**
     * Pixel sizes read in onCreate; tileSpacing is taken off each tile width and sectionHeight is
     * the span size of non-tile rows.
     */
    private int tileSpacing = 0;
    private int sectionHeight = 0;

    /**
     * Scroll listeners re-created by refreshTabHelpers and released in onDestroy; either is null
     * when its feature key is off.
     */
    StickyScrollListener stickyHeaderPresenter;
    FastScroller scrollingScrubberPresenter;
    /**
     * Views looked up in onCreateView only when their feature key is on.
     */
    View stickyHeaderView;
    TextView stickyHeaderText;
    View scrollingScrubberView;

    /**
     * Passed to loadSections with listPresenter, queryDto and mediaSource; cleared in onDestroy.
     */
    SectionProvider sortOrder;

    /**
     * This fragment registers as an observer here in onCreate only for non-picker screens with
     * local content enabled, and unregisters in onDestroy.
     */
    LocalContentManager localContentManager2;

    LocalisedDateFormatter mediaSource;

    /**
     * Item count seen by the last calculateScrollOffsets call, used to detect that the list size
     * changed.
     */
    int scrollOffset;

    /**
     * Puts the section adapter on the recycler and rebuilds both scroll helpers, but only when
     * skipNextRefresh is true; otherwise the call just sets the flag back to true. Each old
     * listener is removed before its field is replaced, so a scroll event never reaches two
     * sticky-header or two scrubber listeners.
     */
    static void refreshTabHelpers(AllSectionFragment allSectionFragment) {
        if (allSectionFragment.skipNextRefresh) {
            allSectionFragment.recyclerView.setAdapter(allSectionFragment.allSectionAdapter);
            if (null != allSectionFragment.stickyHeaderPresenter) {
                // The previous listener is removed before the field is cleared, because once it is
                // null it can no longer be detached.
                allSectionFragment.recyclerView.removeOnScrollListener(allSectionFragment.stickyHeaderPresenter);
            }
            allSectionFragment.stickyHeaderPresenter = null;
            boolean bl = allSectionFragment.featureManagerProvider.get().isFeatureEnabled(FEATURE_ALL_TAB_STICKY_HEADER);

            if (bl) {
                // Built before the scrubber because the FastScroller below takes it as an
                // argument; with the sticky header off, the scrubber gets null here.
                allSectionFragment.stickyHeaderPresenter = new StickyScrollListener(allSectionFragment, allSectionFragment.mLog, allSectionFragment);
                allSectionFragment.recyclerView.addOnScrollListener(allSectionFragment.stickyHeaderPresenter);
            }
            // The touch listener is cleared together with the scroll listener so the old scrubber
            // gets no input after it is replaced.
            if (null != allSectionFragment.scrollingScrubberPresenter && null != allSectionFragment.scrollingScrubberView) {
                allSectionFragment.recyclerView.removeOnScrollListener(allSectionFragment.scrollingScrubberPresenter);
                allSectionFragment.scrollingScrubberView.setOnTouchListener(null);
            }
            allSectionFragment.scrollingScrubberPresenter = null;
            // Also needs scrollingScrubberView, which onCreateView only looks up when this same
            // key was on at that time.
            if (allSectionFragment.featureManagerProvider.get().isFeatureEnabled(FEATURE_ALL_TAB_SCROLLING_SCRUBBER) && null != allSectionFragment.scrollingScrubberView) {
                allSectionFragment.scrollingScrubberPresenter = new FastScroller(allSectionFragment, allSectionFragment, allSectionFragment.stickyHeaderPresenter, allSectionFragment.mLog, allSectionFragment.initializer);
                allSectionFragment.scrollingScrubberView.setOnTouchListener(allSectionFragment.scrollingScrubberPresenter);
                if (null != allSectionFragment.scrollingScrubberView) {
                    // Puts the new scrubber back at the top of the list area.
                    allSectionFragment.scrollingScrubberView.setY(0);
                }
                allSectionFragment.recyclerView.addOnScrollListener(allSectionFragment.scrollingScrubberPresenter);
            }
        } else {
            // Reached after refreshMedia or onSyncSucceed has set the flag false; this call is
            // skipped and the flag restored, so the following call rebinds again.
            allSectionFragment.skipNextRefresh = true;
        }
    }

    /**
     * Clears skipNextRefresh before reloading, so the refreshTabHelpers call that follows this
     * reload does not rebind the adapter.
     */
    @Override
    public final void refreshMedia() {
        super.refreshMedia();
        skipNextRefresh = false;
        attachPresenter();
    }

     /**
      * True only while the fragment is attached to an activity and is neither being removed nor
      * detached; guards loads and span calculations.
      */
     final boolean isFragmentActive() {
        return !isRemoving() && getActivity() != null && !isDetached();
    }

    /**
     * Initialize the presenter for the given list and sort order
     */
    private void attachPresenter() {
        // keepSelection is a one-shot flag: it is passed to selectionHelper and cleared, so only
        // the next load keeps the current selection.
        if(keepSelection) {
            selectionHelper.setKeepSelection(true);
            keepSelection = false;
        }
        if(isFragmentActive()) {
            FragmentActivity activity = getActivity();
            if (allSectionAdapter != null && activity != null) {
                // A new callback is made for every load and stored in animator, so destroyAdapter
                // or the next initData can cancel it.
                animator = new SimpleGuiCallback(this, activity);
                // Does nothing when allSectionAdapter is null, as it is for non-visual queries, so
                // those lists are never loaded through sections.
                allSectionAdapter.loadSections((SimpleGuiCallback) animator, mediaItemHelper, listPresenter, sortOrder,
                        queryDto, mediaSource);
            }
        }

    }

    /**
     * Turns a tap at a recycler position into a selection toggle in selection mode, or into
     * opening the item otherwise. With sections present, position 0 and headers are ignored and
     * the position is mapped with toAdapterPosition before the item is looked up; the raw
     * clickedPosition is kept for section-adapter notifications and drag start. Any Throwable is
     * logged and swallowed, so a failed click never reaches the caller.
     */
    @Override
    public final void onItemClick(RecyclerView parent, View v, int clickedPosition, long id) {
        try {
            mLog.d(getLogTag(TAG), "onItemClick - position:%d, id:%d", clickedPosition, id);
            // Clicks are dropped with no activity, no item adapter, or while the base class blocks
            // item clicks.
            boolean isNotValidItemClick = getActivity() == null || descriptionItemAdapter == null || isItemClickBlocked();
            mLog.d(getLogTag(TAG), "isNotValidItemClick:%b", isNotValidItemClick);
            if (isNotValidItemClick) {
                return;
            }

            // In action mode with the data set disabled, a tap is handled exactly like a long
            // press.
            boolean isActionModeAndSelectionFalse = actionMode != null && !descriptionItemAdapter.isDataSetEnabled();
            mLog.d(getLogTag(TAG), "isActionModeAndSelectionFalse:%b", isActionModeAndSelectionFalse);
            if (isActionModeAndSelectionFalse) {
                onItemLongClick(parent, v, clickedPosition, id);
                return;
            }
            int position = clickedPosition;
            mLog.d(getLogTag(TAG), "allSectionAdapter:%s", allSectionAdapter);
            if (null != allSectionAdapter) {

                // Row 0 and section header rows hold no item, so tapping them does nothing.
                boolean isPositionZeroOrSectionHeader = (0 == position || allSectionAdapter.isSectionHeader(position));
                mLog.d(getLogTag(TAG), "isPositionZeroOrSectionHeader:%b", isPositionZeroOrSectionHeader);
                if (isPositionZeroOrSectionHeader) {
                    return;
                }
                position = allSectionAdapter.toAdapterPosition(position);
            }
            // Checked on the mapped position: a selected header view at item position 0 is not
            // treated as an item.
            boolean isHeaderViewAndSelected = descriptionItemAdapter.hasHeaderView() && ( 0 == position) && descriptionItemAdapter.isDataSetEnabled();
            mLog.d(getLogTag(TAG), "isHeaderViewAndSelected:%b, position:%d", isHeaderViewAndSelected, position);
            if (isHeaderViewAndSelected) {
                return;
            }
            DescriptionItem descriptionItem = descriptionItemAdapter.getItem(position);
            mLog.d(getLogTag(TAG), "descriptionItem:%s", descriptionItem);
            if (null == descriptionItem) {
                return;
            }
            // handleSelection returns true only in selection mode, so the branch below handles
            // selection and the else branch opens the item.
            boolean isClickConsumed = handleSelection(descriptionItem, position);
            mLog.d(getLogTag(TAG), "isClickConsumed:%b", isClickConsumed);
            if (isClickConsumed) {
                updateSelectedPosition(position, descriptionItem);
                parent.invalidate();
                finishActionMode();
                updateActionModeTitle(actionMode);
                if (isSelectionMode()) {
                    if (isCastable() && isClickAndDragSelectionEnabled()) {
                        // The multi-select tip is shown only when this tap produced the first and
                        // only selected item.
                        if (1 == getSelectedItemCount()) {
                            if (descriptionItemAdapter.containsItem(descriptionItem)) {
                                showMultiSelectTip();
                            }
                        }
                        // With sections the drag starts from the raw recycler position, because
                        // onRangeSelectionChanged maps each recycler position through the section
                        // adapter itself.
                        contextRegistrar.startDragSelection((null != allSectionAdapter )? clickedPosition : position);
                    }
                }
                if (null != allSectionAdapter) {
                    // The section adapter is notified at its own position; handleSelection
                    // notifies the item adapter only when there are no sections.
                    allSectionAdapter.notifyItemChanged(clickedPosition);
                }
                GridListViewPagerFragment gridListViewPagerFragment = null;
                // The bottom action bar belongs to the parent pager fragment, which is updated
                // only when this fragment is hosted by one.
                if (isGridListParent()) {
                    gridListViewPagerFragment = (GridListViewPagerFragment) getParentFragment();
                }
                if (gridListViewPagerFragment != null) {
                    gridListViewPagerFragment.mLog.d("GridListViewPagerFragment", "onMediaItemSelected");
                    if (gridListViewPagerFragment.shouldShowBottomActionBar()) {
                        gridListViewPagerFragment.bottomActionBar.setVisibility(View.VISIBLE);
                        gridListViewPagerFragment.bottomActionBar.setOnItemSelectedListener(gridListViewPagerFragment);
                        gridListViewPagerFragment.updateBottomActionBar();
                    }
                }
            } else {
                // Outside selection mode the item is opened only if canOpenItem allows it.
                boolean havePermissionsToOpen = canOpenItem(descriptionItem);
                mLog.d(getLogTag(TAG), "havePermissionsToOpen:%b", havePermissionsToOpen);
                if (!havePermissionsToOpen) {
                    return;
                }
                openItemAt(position, descriptionItem);
            }
        } catch (Throwable e) {
            mLog.e(getLogTag(TAG), "Error on onItemClick:", e);
        }
   }

    /**
     * Creates the item adapter on first use or re-attaches an existing one, then chooses how it is
     * shown: visual queries get a new SectionAdapter in front of it, all other queries set it on
     * the recycler directly. Without a query, activity or recycler view only the tablet step at
     * the end runs.
     */
    @Override
    protected final void initData(View contentView) {
        mLog.d(getLogTag(TAG), "initData");
        if (queryDto != null && getActivity() != null && recyclerView != null) {
            if(descriptionItemAdapter == null) {
                if (descriptionItemAdapter != null) {
                    descriptionItemAdapter.unregisterAdapterDataObserver(adapterDataObserver);
                }
                // The item adapter is made once and reused on later calls, which only re-attach it
                // to this fragment and recycler.
                descriptionItemAdapter = adapterFactory.createAdapter(this, recyclerView,
                        queryDto, true, adapterViewMode);
                descriptionItemAdapter.setItemCallback(contextRegistrar);
                onAdapterCreated();
                // registerAdapterDataObserver throws IllegalStateException when the observer is
                // already registered; that case is logged and setup continues.
                try {
                    if (adapterDataObserver == null) {
                        createAdapterDataObserver();
                    }
                    descriptionItemAdapter.registerAdapterDataObserver(adapterDataObserver);
                } catch (IllegalStateException e) {
                    mLog.d(getLogTag(TAG), "IllegalStateException occurred in initData " + e.getMessage());
                }
                itemVisitor = visitorFactory.create(this, mediaTypeCode, descriptionItemAdapter, descriptionIntents, localFileDao);
                if (!TextUtils.isEmpty(queryDto.getSummaryField())) {
                    queryDto.getSummaryField();
                    // A visitor is required once the query has a summary field
                    Objects.requireNonNull(itemVisitor);
                }
            } else {
                // We have an existing adapter
                descriptionItemAdapter.attach(this, recyclerView);
            }
            // The list is requested only until the base class marks data as loaded.
            if (!dataLoaded) {
                descriptionItemAdapter.refreshList();
            }

            final String type = queryDto.getTypeOfItem();

            // Only these three item types are grouped into sections; any other type, including
            // null, uses the plain adapter.
            final boolean isVisualContent = "GALLERY".equals(type)
                    || "PICTURE".equals(type)
                    || "MOVIE".equals(type);
            if (isVisualContent) {
                if (getActivity() != null) {
                    // The current orientation is read here because SectionAdapter takes it at
                    // construction.
                    int orientation = getResources().getConfiguration().orientation;
                    if (allSectionAdapter != null) {
                        // The old section adapter is cleared and its running load cancelled before
                        // a new one is made, so a load started for the old adapter cannot keep
                        // running after it is replaced.
                        allSectionAdapter.clear();
                        allSectionAdapter = null;
                    }
                    if (animator != null) {
                        animator.cancel();
                        animator = null;
                    }

                    allSectionAdapter = new SectionAdapter(getActivity(), mApiConfigManager, this,
                             descriptionItemAdapter, mLog, featureManagerProvider,orientation);
                    // Starts loading sections for the new adapter; the adapter is set on the
                    // recycler by refreshTabHelpers, not here.
                    attachPresenter();
                    if (null != stickyHeaderDecoration) {
                        // The decoration was made in onCreateView, usually before this adapter
                        // existed, so it is given the new adapter here.
                        stickyHeaderDecoration.setAdapter(allSectionAdapter);
                    }
                    if (null != allSectionAdapter) {
                        // Stable ids are switched on right after the adapter is created, before
                        // refreshTabHelpers sets it on the recycler.
                        allSectionAdapter.setHasStableIds(true);
                    }
                }
            } else {
                recyclerView.setAdapter(descriptionItemAdapter);
                attachAdapter(descriptionItemAdapter);
            }
            registerForContextMenu(recyclerView);

            // A positive resource id means the adapter has a status message to show.
            int statusResId = descriptionItemAdapter.getStatusResId();
            if (statusResId > 0) {
                showStatus(statusResId);
            }
        }

        // Runs even when the main setup above was skipped.
        if (showTabletUI() && queryDto instanceof PathListQueryDto) {
            setupTabletView(contentView, layoutInflater);
        }
    }

    /**
     * Only adapters with no items are re-notified, so empty lists redraw for the new configuration
     * while filled lists are left as they are.
     */
    @Override
    protected final void updateEmptyAdapterOnConfigChange() {
        mLog.d(getLogTag(TAG), "updateEmptyAdapterOnConfigChange");
        if (descriptionItemAdapter != null &&
                descriptionItemAdapter.getItemCount() == 0) {
            descriptionItemAdapter.notifyDataSetChanged();
        }
        if(allSectionAdapter!= null && allSectionAdapter.getItemCount() == 0){
            allSectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects or deselects every row from startPos to endPos inclusive during a drag, skipping
     * section headers and row 0 when sections exist. Example: header count 1 and startPos 0 give
     * startLimit 1; rows 1 to 5 are mapped and set, then rows 1 to 5 (a count of 5) are notified.
     */
    @Override
    public final void onRangeSelectionChanged(final int startPos, final int endPos, final boolean isSelected) {
        mLog.d(getLogTag(TAG), "onSelectSwipeChange");
        if(isSelectionMode()) {
            mLog.d(getLogTag(TAG), "scrollingScrubberPresenter:%s", scrollingScrubberPresenter);
            // The scrubber is refreshed and suspended during the drag so it does not pause on move
            // events; onTouch lifts the suspension on ACTION_UP.
            if (scrollingScrubberPresenter != null) {
                scrollingScrubberPresenter.refresh();
                scrollingScrubberPresenter.setSuspended(true);
            }
            mLog.d(getLogTag(TAG), "onSelectSwipeChange, start : %d, end = %d, selected = %b", startPos, endPos, isSelected);
            int skipCount = descriptionItemAdapter.getHeaderCount();
            int startLimit = startPos;
            // When the range starts inside the header rows, the header count is added. With 2
            // headers and startPos 1 the loop begins at 3; with startPos 4 it stays 4.
            if(startPos < skipCount) {
                startLimit = startLimit + skipCount;
            }
            for(int pos = startLimit; pos <= endPos; pos++) {
                int position = pos;
                if (null != allSectionAdapter) {
                    boolean isZeroOrSectionHeader = ((0 == position) || (allSectionAdapter.isSectionHeader(position)));
                    if (isZeroOrSectionHeader) {
                        continue;
                    }
                    position = allSectionAdapter.toAdapterPosition(position);
                }
                mLog.d(getLogTag(TAG), "onSelectSwipeChange, position : %d", position);
                DescriptionItem item = descriptionItemAdapter.getItem(position);
                if(item != null) {
                    descriptionItemAdapter.setItemSelected(item, isSelected);
                } else {
                    mLog.d(getLogTag(TAG), "onSelectChange, item at %d cannot be loaded", position);
                    descriptionItemAdapter.setPositionSelected(position, isSelected);
                }
            }
            // Nothing is notified or retitled for an empty range, such as startLimit 3 with endPos
            // 2 after the header shift.
            if(startLimit <= endPos) {
                if(null != allSectionAdapter) {
                    // Count is end minus start plus one: rows 3 to 7 notify 5 rows of the section
                    // adapter in recycler positions.
                    allSectionAdapter.notifyItemRangeChanged(startLimit, endPos - startLimit + 1);
                } else {
                    notifyItemRange(startLimit, endPos);
                }
                updateActionModeTitle(actionMode);
            }
        }
    }

    /**
     * In selection mode toggles the item's selected state, stores clickPosition on the item and in
     * selectedPosition, and returns true; outside selection mode or without an item adapter it
     * changes nothing and returns false.
     */
    @Override
    protected final boolean handleSelection(final DescriptionItem descriptionItem,
                                          int clickPosition) {
         mLog.d(getLogTag(TAG), "handleSelection");
        if (descriptionItemAdapter != null && isSelectionMode()) {
            final boolean isSelected = !descriptionItemAdapter.containsItem(descriptionItem);
            descriptionItemAdapter.setItemSelected(descriptionItem, isSelected);
            descriptionItem.setContentNumber(clickPosition);
            selectedPosition = clickPosition;
            // With sections the caller notifies the section adapter itself, so the item adapter is
            // only notified here when there are none.
            if (null == allSectionAdapter) {
                notifyItemChangedAt(clickPosition);
            }
            return true;
        }
        return false;
    }

     /**
      * Derives tile widths from the recycler width, rounding each share up and taking off
      * tileSpacing. Example: width 1080 and spacing 4 give a fifth of 212, a third of 356 and a
      * half of 536. Before layout the width is 0, and every width becomes minus tileSpacing.
      */
     protected final void calculateSpanSizes() {
        int firstColumnWidth = 0;
        try {
            if(null != recyclerView) {
                firstColumnWidth = recyclerView.getWidth();
            }
        } catch (Exception e) {
            mLog.e(getLogTag(TAG), "Exception getting the recycler view width ", e);
        }

        fifthTileWidth = (int) (Math.ceil(firstColumnWidth / 5f)) - tileSpacing;
        thirdTileWidth = (int) (Math.ceil(firstColumnWidth / 3f)) - tileSpacing;
        thirdTileWidthCopy = (int) (Math.ceil(firstColumnWidth / 3f)) - tileSpacing;
        halfTileWidth = (int) (Math.ceil(firstColumnWidth / 2f)) - tileSpacing;
    }

     /**
      * Runs the scrubber's task only when the recycler's item count differs from the last one seen
      * and both scrubber and sections exist; the stored count is updated whenever it differs.
      */
     public final void calculateScrollOffsets() {
        mLog.d(getLogTag(TAG), "calculateScrollOffSetValues");
        int okOffset = getRecyclerViewItemCount();
        if (okOffset != scrollOffset) {
            if (scrollingScrubberPresenter != null && allSectionAdapter != null)
                scrollingScrubberPresenter.runTask(mediaItemHelper);
            scrollOffset = okOffset;
        }
    }

     /**
      * Click-and-drag selection is switched on by a feature key, checked on each call.
      */
     private boolean isClickAndDragSelectionEnabled() {
        return featureManagerProvider.get().isFeatureEnabled("clickAndDragSelection");
    }

    /**
     * Starts or extends a selection at the pressed row. Pickers that allow selection treat a long
     * press as a tap, and get-content pickers ignore it. Outside an active drag-capable selection,
     * beginSelection is called first and the action mode title is left as it is. As in
     * onItemClick, row 0 and headers are ignored with sections, and errors are logged, not thrown.
     */
    @Override
    public final void onItemLongClick(RecyclerView parent, View v, int clickedPosition, long id) {
        try {
            mLog.d(getLogTag(TAG), "onItemLongClick - position:%d, id:%d", clickedPosition, id);
            mLog.d(getLogTag(TAG), "scrollingScrubberPresenter:%s", scrollingScrubberPresenter);
            // The scrubber is suspended for the whole long press, the same as during a range drag.
            if (null != scrollingScrubberPresenter) {
                scrollingScrubberPresenter.refresh();
                scrollingScrubberPresenter.setSuspended(true);
            }
            mLog.d(getLogTag(TAG), "mIsPicker:%b", selectionAllowed);
            if (selectionAllowed) {
                onItemClick(parent, v, clickedPosition, id);
                return;
            }

            int position = clickedPosition;
            mLog.d(getLogTag(TAG), "allSectionAdapter:%s", allSectionAdapter);
            if (null != allSectionAdapter) {

                boolean isPositionZeroOrSectionHeader = ((0 == position) || (allSectionAdapter.isSectionHeader(position)));
                mLog.d(getLogTag(TAG), "isPositionZeroOrSectionHeader:%b", isPositionZeroOrSectionHeader);
                if (isPositionZeroOrSectionHeader) {
                    return;
                }
                position = allSectionAdapter.toAdapterPosition(position);
            }
            mLog.d(getLogTag(TAG), "mIsPickerForGetContent:%b", isPickerForGetContent);
            mLog.d(getLogTag(TAG), "mDescriptionItemAdapter:%s", descriptionItemAdapter);
            if (isPickerForGetContent) {
                return;
            }
            if (null != descriptionItemAdapter) {
                // True unless selection mode, drag selection, an action mode and at least one
                // paged item are all present; then a new selection is started, except in slideshow
                // mode.
                boolean isSelectedCountLessThanZero = (!isSelectionMode() || !isClickAndDragSelectionEnabled() || null == actionMode || descriptionItemAdapter.getPagedCount() <= 0);
                mLog.d(getLogTag(TAG), "isSelectedCountLessThanZero:%b", isSelectedCountLessThanZero);
                boolean updateSelectedCount = true;
                if (isSelectedCountLessThanZero && !slideshowMode) {
                    beginSelection();
                    updateSelectedCount = false;
                }
                DescriptionItem item = descriptionItemAdapter.getItemAt(position);
                // Repository items are never marked as selected by a long press.
                if ((item != null) && !(item instanceof RepositoryDescriptionItem)) {
                    descriptionItemAdapter.setItemSelected(item, true);
                    // keep track of location of the selected item
                    item.setContentNumber(position);
                    selectedPosition = position;
                    if (null == allSectionAdapter) {
                        notifyItemChangedAt(position);
                    } else {
                        // The section adapter is notified at its own raw position, the item
                        // adapter at the mapped one.
                        allSectionAdapter.notifyItemChanged(clickedPosition);
                    }
                    onItemClickSelected(parent, v, position, id);
                }
                if (isSelectionMode()) {
                    if (isCastable() && isClickAndDragSelectionEnabled()) {
                        if (1 == getSelectedItemCount()) {
                            if (descriptionItemAdapter.containsItem(item)) {
                                showMultiSelectTip();
                            }
                        }
                        // The drag starts from the recycler position when sections exist, for the
                        // reason given in onItemClick.
                        contextRegistrar.startDragSelection((null != allSectionAdapter) ? clickedPosition : position);
                    }
                }
                mLog.d(getLogTag(TAG), "updateSelectedCount:%b", updateSelectedCount);
                if (updateSelectedCount) {
                    updateActionModeTitle(actionMode);
                }
            }
        } catch (Throwable e) {
            mLog.e(getLogTag(TAG), "Error on onItemClick:", e);
        }
    }

    /**
     * This getter and those below return 0, false or null when the view or layout manager is gone,
     * so scroll helpers can call them after teardown.
     */
    public final int getFirstVisibleItemPosition() {
        mLog.d(getLogTag(TAG), "findFirstVisibleItemPosition");
       return (allSectionLayoutManager != null) ?
            allSectionLayoutManager.findFirstVisibleItemPosition() : 0;
    }

    public final RecyclerView.Adapter<?> getRecyclerViewAdapter() {
        mLog.d(getLogTag(TAG), "getRecyclerViewAdapter");
       return (recyclerView != null) ? recyclerView.getAdapter() : null;
    }

    public final int getRecyclerViewHeight() {
        mLog.d(getLogTag(TAG), "getRecyclerViewHeight");
       return (recyclerView != null) ? recyclerView.getHeight() : 0;
    }

    public final int getRecyclerViewItemCount() {
        mLog.d(getLogTag(TAG), "getRecyclerViewItemCount");
       return (recyclerView != null && recyclerView.getAdapter() != null) ?
            recyclerView.getAdapter().getItemCount() : 0;
    }

    /**
     * Returns the span size for a row: tile rows (view type 1) get a tile width, and other rows,
     * or any row while the fragment is inactive or has no sections, get sectionHeight. Example:
     * landscape, type 3, width 1080 and spacing 4 give 212.
     */
    public final int getItemSpanSize(int position) {
        final RecyclerView.Adapter adapter = allSectionAdapter;
        int itemSpanSize = sectionHeight;
        if (isFragmentActive() && adapter != null) {
            if (getActivity() != null && isAdded()) {
                int viewType = adapter.getItemViewType(position);
                if (1 == viewType) {
                    final int type = allSectionAdapter.getSpanSize(position);
                    // 2 is Configuration.ORIENTATION_LANDSCAPE, and orientation holds the current
                    // value. Tile size type 3 gets a fifth of the width in landscape
                    // and half in portrait; other tiles get a third.
                    if (2 == orientation) {
                        itemSpanSize = (3 == type) ? fifthTileWidth : thirdTileWidth;
                    } else {
                        itemSpanSize = (3 == type) ? halfTileWidth : thirdTileWidthCopy;
                    }
                }
            }
        }
        return itemSpanSize;
    }

    public final RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        mLog.d(getLogTag(TAG), "getRecyclerViewLayoutManager");
       return (recyclerView != null) ? recyclerView.getLayoutManager() : null;
    }

    public final int getRecyclerViewPaddingBottom() {
        mLog.d(getLogTag(TAG), "getRecyclerViewPaddingBottom");
       return (recyclerView != null) ? recyclerView.getPaddingBottom() : 0;
    }

    public final int getRecyclerViewPaddingTop() {
        mLog.d(getLogTag(TAG), "getRecyclerViewPaddingTop");
       return (recyclerView != null) ? recyclerView.getPaddingTop() : 0;
    }

    public final int getScrubberHeight() {
        return (scrollingScrubberView != null) ? scrollingScrubberView.getHeight() : 0;
    }

    /**
     * Unlike the other getters this has no null check, so it must only be called between
     * onCreateView and onDestroy.
     */
    public final int getSpanCount() {
        mLog.d(getLogTag(TAG), "getSpanCount");
       return allSectionLayoutManager.getSpanCount();
    }

    public final int getSpanIndex(int position) {
        mLog.d(getLogTag(TAG), "getSpanIndex");
        int spanIndex = 0;
        // The instanceof test is also false when the layout manager is null, which gives span
        // index 0.
        if (allSectionLayoutManager instanceof AllSectionLayoutManager)
        {
         spanIndex = allSectionLayoutManager.getSpanSizeLookup().getSpanIndex(position, allSectionLayoutManager.getSpanCount());
        }
       return spanIndex;
    }

    /**
     * Falls back to a span of 1 when there is no layout manager or no lookup, as after onDestroy
     * clears the lookup.
     */
    public final int getSpanSize(int position) {
        int spanSize = 1;
        if (allSectionLayoutManager instanceof AllSectionLayoutManager &&
            allSectionLayoutManager.getSpanSizeLookup() != null) {
            spanSize = allSectionLayoutManager.getSpanSizeLookup().getSpanSize(position);
        }
       return spanSize;
    }

    public final boolean hasRecyclerViewPendingAdapterUpdates() {
        mLog.d(getLogTag(TAG), "hasRecyclerViewPendingAdapterUpdates");
       return (recyclerView != null && recyclerView.hasPendingAdapterUpdates());
    }

    /**
     * Only a visible scrubber is hidden; showScrollingScrubber below only shows one that is GONE,
     * so an INVISIBLE scrubber is left alone by both.
     */
    public final void hideScrollingScrubber() {
        mLog.d(getLogTag(TAG), "hideScrollingScrubber");
        if (scrollingScrubberView != null && View.VISIBLE == scrollingScrubberView.getVisibility()) {
            scrollingScrubberView.setVisibility(View.GONE);
        }
    }

    public final void hideStickyHeader() {
        mLog.d(getLogTag(TAG), "hideStickyHeader");
        if (stickyHeaderView != null) {
            stickyHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * orientation is stored before the tile widths are recalculated, so getItemSpanSize picks
     * landscape or portrait widths to match the new sizes.
     */
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        mLog.d(getLogTag(TAG), "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        if (null != recyclerView) {
            calculateSpanSizes();
        }
        if (null != allSectionLayoutManager) {
            allSectionLayoutManager.applyConfiguration(newConfig);
        }
        if (null != scrollingScrubberPresenter) {
            scrollingScrubberPresenter.updatePosition();
            scrollingScrubberPresenter.refresh();
        }
        updateEmptyAdapterOnConfigChange();
    }

    /**
     * Besides the base teardown, clears the section adapter and cancels any running section load,
     * so the next initData builds both again.
     */
    @Override
    protected final void destroyAdapter() {
        mLog.d(getLogTag(TAG), "destroyAdapter");
        super.destroyAdapter();
        if (allSectionAdapter != null) {
            allSectionAdapter.clear();
            allSectionAdapter = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Registers for sync events before the base onCreate runs and reads the tile spacing,
     * orientation and section height used for span sizes. Local-content observation is turned on
     * only for non-picker screens with that feature enabled, and it also marks the query to
     * include local media, so queryDto must already be set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        mLog.d(getLogTag(TAG), "onCreate");
        vaultSyncManager.addSyncListener(this);
        super.onCreate(savedInstanceState);
        tileSpacing = getResources().getDimensionPixelSize(R.dimen.tile_spacing);
        orientation = getResources().getConfiguration().orientation;
        sectionHeight = getResources().getDimensionPixelSize(R.dimen.timeline_section_height);
        if (!isPickerForGetContent && !selectionAllowed) {
            final boolean isLocalContentEnabled = featureManagerProvider.get().isDisplayLocalContentsEnabled();
            if (isLocalContentEnabled) {
                localContentManager2.addObserver(this);
                queryDto.setLocalMediaIncluded(true);
            }
        }
    }

    /**
     * Returns null without a parent container. Otherwise it builds the list layout, a layout
     * manager whose span count is the tablet value on tablets and the landscape or portrait value
     * elsewhere, and the decorations, then runs initData. It finally registers for preference
     * changes, which onDestroy undoes.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        mLog.d(getLogTag(TAG), "onCreateView");
        if (null == parent){
            return null;
        }
        int spanCount;
        int theOrientation;
        contentView = inflater.inflate(R.layout.my_list, null );
        recyclerView = (RecyclerView)contentView.findViewById(R.id.recycler_view);
        if(null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
            // The fragment gets raw touches so onTouch can move the scrubber.
            recyclerView.setOnTouchListener(this);

            final ViewTreeObserver vto = recyclerView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new GlobalLayoutOnceListener(this));
        }

        theOrientation = getResources().getConfiguration().orientation;

        if (mApiConfigManager.isTablet()) {
            spanCount = getResources().getInteger(R.integer.all_span_size_tablet);
        } else if (2 == theOrientation) {
            spanCount = getResources().getInteger(R.integer.all_span_size_landscape);
        } else {
            spanCount = getResources().getInteger(R.integer.all_span_size_portait);
        }

        allSectionLayoutManager = new AllSectionLayoutManager(getActivity(), spanCount, theOrientation, mApiConfigManager);
        recyclerView.setLayoutManager(allSectionLayoutManager);

        // Usually built while allSectionAdapter is still null; initData gives it the adapter
        // later.
        stickyHeaderDecoration = new StickyHeaderDecoration(allSectionAdapter );
        allSectionLayoutManager.setSpanSizeLookup(stickyHeaderDecoration);

        itemDecoration = new SpacingDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration, -1);

        if (featureManagerProvider.get().isFeatureEnabled(FEATURE_ALL_TAB_STICKY_HEADER)) {
            stickyHeaderView = contentView.findViewById(R.id.sticky_header_container);
            stickyHeaderText = contentView.findViewById(R.id.sticky_header_text);
        }
        if (featureManagerProvider.get().isFeatureEnabled(FEATURE_ALL_TAB_SCROLLING_SCRUBBER)) {
            scrollingScrubberView = contentView.findViewById(R.id.scrolling_scrubber);
        }
        // initData runs here when auto-init is on or an adapter already exists.
        if (autoInitData) {
            initData(contentView);
        } else if (descriptionItemAdapter != null) {
            initData(contentView);
        }

        // Also runs when the call above was skipped or left no section adapter, as for non-visual
        // queries, which never create one.
        if (null == allSectionAdapter) {
            initData(contentView);
        }
        secondaryTitleView = (TextView)layoutInflater.inflate(R.layout.empty_view, null);
        Typeface face = menuController.getTypeface("RobotoRegular.ttf");
        secondaryTitleView.setTypeface(face);
        SharedPreferences sharedPreferences = preferenceManager.getGeneralPreferences();
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        return contentView;
    }

    /**
     * Undoes onCreate and onCreateView: removes sync, scroll, touch, preference and local-content
     * listeners, detaches the span lookup, observer and decorations from the recycler, then nulls
     * the views and helpers. The listeners are removed before the fields are nulled, because once
     * the fields are null they can no longer be reached.
     */
    @Override
    public final void onDestroy() {
        mLog.d(getLogTag(TAG), "onDestroy");
        super.onDestroy();
        if(vaultSyncManager != null) {
            vaultSyncManager.removeSyncListener(this);
        }
        if (scrollingScrubberPresenter != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollingScrubberPresenter);
            scrollingScrubberPresenter.release();
            if (scrollingScrubberView != null) {
                scrollingScrubberView.setOnTouchListener(null);
            }
        }
        if (stickyHeaderPresenter != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(stickyHeaderPresenter);
            stickyHeaderPresenter.release();
        }
        if (allSectionLayoutManager != null) {
            // Cleared so the layout manager drops its reference to the decoration, which holds the
            // section adapter.
            allSectionLayoutManager.setSpanSizeLookup(null);
        }
        if (descriptionItemAdapter != null) {
            descriptionItemAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(null);
            if (null != itemDecoration) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
            recyclerView.setOnTouchListener(null);
        }
        contextRegistrar.setSelectionListener(null);
        contextRegistrar.setScrollListener(null);
        contextRegistrar.setRecyclerView(null);
        SharedPreferences sharedPreferences = preferenceManager.getGeneralPreferences();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        scrollingScrubberPresenter = null;
        stickyHeaderPresenter = null;
        allSectionLayoutManager = null;
        listPresenter = null;
        stickyHeaderDecoration = null;
        itemDecoration = null;
        sortOrder = null;
        recyclerView = null;
        scrollingScrubberView = null;
        stickyHeaderView = null;
        itemVisitor = null;
        descriptionItemAdapter = null;
        adapterDataObserver = null;
        cachedItem = null;
        localContentManager2.removeObserver(this);
    }

    /**
     * Only the upload-timestamp key matters; it sets a flag that the next sync success consumes.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        mLog.d(getLogTag(TAG), "onSharedPreferenceChanged : %s", key);
        if("data_change_type_upload_timestamp".equals(key)){
            timestampChanged = true;
        }
    }

    @Override
    public final void onSyncStarted() {

    }

    /**
     * Reloads sections when the sync asked for a UI refresh or the upload timestamp changed since
     * the last reload.
     */
    @Override
    public final void onSyncSucceed(boolean toRefreshUi, String info) {
        mLog.d(getLogTag(TAG), "onSyncSucceed  toRefreshUi:%b", toRefreshUi);
        // Flags are checked and reset on the UI thread together with the reload, whichever
        // thread reports the sync.
        runOnUiThread(() -> {
            // Clearing skipNextRefresh here makes the refreshTabHelpers call after this reload
            // only reset the flag.
            if(toRefreshUi || timestampChanged) {
                skipNextRefresh = false;
                timestampChanged = false;
                attachPresenter();
            }
        });
    }

    @Override
    public final void onSyncFailed() {

    }

    /**
     * The device's local assets changed: the items and their sections are reloaded on the UI thread,
     * so that headers and cells agree.
     */
    @Override
    public final void onAssetsChanged() {
        mLog.d(getLogTag(TAG), "onAssetsChanged");
        runOnUiThread(() -> refreshMedia());
    }

    /**
     * Returns the class's simple name.
     */
    @Override
    public final String getFragmentTag() {
        return TAG;
    }

    /**
     * Forwards the touch to the base class and moves the scrubber while the list is longer than
     * the screen. It always returns false, so the RecyclerView still handles the event and
     * scrolls.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event){
        mLog.d(getLogTag(TAG), "onTouch");
        super.onTouch(v, event);
        mLog.d(getLogTag(TAG), "handleOnTouchEventScrollingScrubber");
        boolean isScrubberEnabled = featureManagerProvider.get().isFeatureEnabled(FEATURE_ALL_TAB_SCROLLING_SCRUBBER);
        mLog.d(getLogTag(TAG), "mApiConfigManager.isFeatureEnabled(FeatureFlag.ALL_TAB_SCROLLING_SCRUBBER_ENABLED:%b", isScrubberEnabled);
        boolean isScrollingScrubberViewNull = !(scrollingScrubberView != null && scrollingScrubberPresenter != null);
        mLog.d(getLogTag(TAG), "isScrollingScrubberViewNull():%b", !isScrollingScrubberViewNull);
        // Scrollable means the last visible row is before the last adapter row: with 50 rows and
        // row 49 visible, it is false and the scrubber ignores touches.
        boolean isRecyclerViewScrollable = allSectionLayoutManager != null && allSectionAdapter != null &&
                allSectionLayoutManager.findLastVisibleItemPosition() < (allSectionAdapter.getItemCount() - 1);
        mLog.d(getLogTag(TAG), "isRecyclerViewScrollable():%b", isRecyclerViewScrollable);
        if (isScrubberEnabled && !isScrollingScrubberViewNull && isRecyclerViewScrollable) {
            mLog.d(getLogTag(TAG), "motionEvent.getAction():%d", event.getAction());
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    mLog.d(getLogTag(TAG), "MotionEvent.ACTION_MOVE");
                    // While a range drag has suspended the scrubber, moves only update its
                    // position without pausing it.
                    boolean isMultiSelectAndSwipingItems = scrollingScrubberPresenter.isSuspended();
                    mLog.d(getLogTag(TAG), "isMultiSelectAndSwipingItems:%b", isMultiSelectAndSwipingItems);
                    if (!isMultiSelectAndSwipingItems) {
                        scrollingScrubberPresenter.pause();
                    }
                    scrollingScrubberPresenter.updatePosition();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mLog.d(getLogTag(TAG), "MotionEvent.ACTION_UP");
                    // Lifting the finger starts the hide timer and lifts the suspension set by
                    // long presses and range drags.
                    scrollingScrubberPresenter.startHideTimer();
                    scrollingScrubberPresenter.setSuspended(false);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        return false;
    }

    public final boolean isRecyclerViewReverseLayout() {
        mLog.d(getLogTag(TAG), "isRecyclerViewReverseLayout");
       return (allSectionLayoutManager != null) && allSectionLayoutManager.getReverseLayout();
    }

    public final boolean isScrollingScrubberVisible() {
        mLog.d(getLogTag(TAG), "isScrollingScrubberVisible");
       return (scrollingScrubberView != null) && (View.VISIBLE == scrollingScrubberView.getVisibility());
    }

    public final void scrollByOffsetRecyclerViewPosition(int value) {
        mLog.d(getLogTag(TAG), "scrollByOffsetRecyclerViewPosition");
        if (recyclerView != null) {
            recyclerView.scrollBy(0, value);
        }
    }

    /**
     * Only scrolls when the recycler uses the section layout manager; an out-of-range position is
     * logged and ignored.
     */
    public final void scrollToPositionWithOffset(int position, int offset) {
        mLog.d(getLogTag(TAG), "scrollToPositionWithOffset");
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof AllSectionLayoutManager) {
            try
            {
                allSectionLayoutManager.scrollToPositionWithOffset(position, offset);
            } catch (IndexOutOfBoundsException e) {
                mLog.e(getLogTag(TAG), "IndexOutOfBoundsException:", e);
            }
        }
    }

    public final void scrollToRecyclerViewPosition(int position) {
        mLog.d(getLogTag(TAG), "scrollToRecyclerViewPosition");
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Moves the scrubber to a y position given by its presenter; refreshTabHelpers uses this with
     * 0 to reset it.
     */
    public final void setScrubberY(float y) {
        if (scrollingScrubberView != null) {
            scrollingScrubberView.setY(y);
        }
    }

    public final void showScrollingScrubber() {
        mLog.d(getLogTag(TAG), "showScrollingScrubber");
        if (scrollingScrubberView != null && View.GONE == scrollingScrubberView.getVisibility()) {
            scrollingScrubberView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * stickyHeaderText is looked up together with stickyHeaderView in onCreateView, so a non-null
     * view means the text view was looked up as well.
     */
    public final void updateStickyHeader(String stickyHeader) {
        mLog.d(getLogTag(TAG), "updateStickyHeader");
        if (stickyHeaderView != null) {
            stickyHeaderView.setVisibility(View.VISIBLE);
            stickyHeaderText.setText (stickyHeader);
        }
    }

    /**
     * Static entry point that reloads sections for the given fragment without clearing
     * skipNextRefresh, unlike refreshMedia.
     */
    public static void refreshAdapterBinding(AllSectionFragment allSectionFragment) {
        allSectionFragment.attachPresenter();
    }
}

/*
 * Keeps a paged list of description items in memory as containers, each covering a run of 1-based
 * item positions, and loads missing pages on demand for an attached list or grid host. getItem
 * maps a 0-based adapter position to a covering container. When none is usable and no refresh is
 * in flight, it calls refreshFromItem with the page start, which builds a query through
 * createQuery and passes it to loadQuery. Loaded pages come back through addOrMergeContainer,
 * which replaces, merges or inserts a container, keeps containers sorted and keeps containerStack
 * holding the same set in access order. Selection is kept both as item objects and as pending
 * positions, which become items once their page arrives.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.AllFilesActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragment;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import offlinemode.auth.OfflineModeManager;
import host.ActivityHost;
import listing.DataSetListener;
import features.DescriptionListQuery;
import app.callback7.AbstractListGuiCallback;
import quaroza.QuaroZaSessionStore;
import app.toast.ToastHelper;
import app.dialog2.LargeFileWarningIntentFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generic over the item type. The fields without a modifier are package-private, so classes in
 * this package read and write the same paging state.
 */
public abstract class AbstractListPagingMechanism<T extends AbstractDescriptionItem> {
    private final boolean showProgressOnEmpty;
    protected final Logger logger;
    protected final OfflineModeManager connectionMonitor;
    protected final ActivityHelper host;
    protected final DialogFactory dialogFactory;
    /**
     * Holds the same containers as containers, in the order they were last used. getItem moves a
     * hit to the end and addOrMergeContainer appends new pages, so the head holds the entry least
     * recently added or hit. replaceContainer and removeContainer update both lists together and
     * log an error when the two have drifted apart.
     */
    final ArrayList<DescriptionContainer<T>> containerStack = new ArrayList<DescriptionContainer<T>>();
    final boolean showProgress;
    /**
     * Loaded containers, re-sorted with the containers' own compareTo after each insertion. As a
     * copy-on-write list, the loops in getItem, findLoadedContainer, refresh and clearSelection
     * iterate over a snapshot and do not fail when a load adds or removes entries meanwhile.
     */
    CopyOnWriteArrayList<DescriptionContainer<T>> containers =
            new CopyOnWriteArrayList<DescriptionContainer<T>>();
    /**
     * The container last hit by getItem, checked first on every lookup. refresh and
     * removeContainer clear it, and replaceContainer swaps it when the replacement starts at the
     * same item.
     */
    DescriptionContainer<T> currentContainer;
    ListQueryDto query;
    /**
     * Items per page. getItem, getPageStartFor, getPageStart and getPositionType all divide by it,
     * so it must be set above zero before any of them runs.
     */
    int pageSize;
    /**
     * Item count reported by the latest load through setResultCount.
     */
    int totalItems;
    /**
     * Shown by refreshFromItem while nothing has been loaded yet.
     */
    Dialog progressDialog;
    boolean reloadPending;
    DataSetListener<T> adapter;
    /** The data source the pages are queried from; each mechanism casts it to the query it uses. */
    Object primaryAdapter;
    Object secondaryAdapter;
    /**
     * The attached host. While it is null, getActivity returns null, and dialogs, toasts, warning
     * screens and formatted strings are all skipped.
     */
    protected ActivityHost view;
    /**
     * Page index of the last position passed to getItem, following the rule noted there.
     */
    int currentPage;
    DescriptionListQuery progressHelper;
    /**
     * Items the user selected, matched by equals. As a Vector, each single call on it is
     * synchronized.
     */
    private final Vector<T> selectedItems = new Vector<>();
    /**
     * Holds the totalItems value that was in place before the latest setResultCount. The block in
     * setResultCount also uses this object as its lock.
     */
    private final AtomicInteger loadGeneration = new AtomicInteger(0);
    /**
     * 0-based positions that count as selected before their items are loaded. updateSelectedFlags
     * removes each one once its item arrives and moves that item into selectedItems.
     */
    protected final ArrayList selectionPositions = new ArrayList();
    private final ToastHelper toastFactory;
    private final LargeFileWarningIntentFactory intentFactory;
    /**
     * Marks a refresh as in flight for up to 500 ms after refreshFromItem starts one. While it is
     * active, getItem and ensureLoaded do not start a second load for the same miss.
     */
    final RefreshThrottle refreshThrottle;
    /**
     * While true, refreshFromItem still queries but shows no progress dialog.
     */
    private boolean refreshSuspended;
    /** Set by a detail screen to the direction it last moved in; true toward the start of the list. */
    private volatile boolean loadingBackward;

    /**
     * getEmptyMessage uses its user id: with an isForObtaZo query and an empty id, the
     * family-share filter text wins over every type-based text.
     */
    private final QuaroZaSessionStore filterManager;
    /**
     * Fills labels into the empty-list messages built by getEmptyMessage.
     */
    private AppLabelReplacer resourceHelper;

    /**
     * Only stores the collaborators and creates the throttle. The view, query, pageSize and
     * progressDialog are not set here, and pageSize stays zero until it is assigned.
     */
    protected AbstractListPagingMechanism(final Logger logger,
            final OfflineModeManager connectionMonitor, final ToastHelper toastFactory,
            final LargeFileWarningIntentFactory intentFactory, final ActivityHelper host,
            final DialogFactory dialogFactory, final boolean showProgress,
            final boolean showProgressOnEmpty,
            final AppLabelReplacer resourceHelper,
            final QuaroZaSessionStore filterManager) {
        super();
        this.logger = logger;
        logger.debug("AbstractListPagingMechanism", "AbstractListPagingMechanism");
        this.connectionMonitor = connectionMonitor;
        this.toastFactory = toastFactory;
        this.intentFactory = intentFactory;
        this.host = host;
        refreshThrottle = new RefreshThrottle();
        this.dialogFactory = dialogFactory;
        this.showProgress = showProgress;
        this.showProgressOnEmpty = showProgressOnEmpty;
        this.resourceHelper = resourceHelper;
        this.filterManager = filterManager;
    }

    /**
     * Puts matchingContainer, a freshly loaded page, in the slot of incomingContainer, the stored
     * entry at index i of containers. A null placeholder as the new page changes nothing and
     * returns false. When the stored entry is missing from containerStack, an error is logged and
     * neither list changes, but the selection flags, the stored entry's reload flag and
     * currentContainer are still updated. Otherwise it returns the opposite of isContentChanged
     * for the old and new pair.
     */
    private boolean replaceContainer(int i, DescriptionContainer<T> incomingContainer,
            DescriptionContainer<T> matchingContainer) {
        if (matchingContainer.isNull()) {
            return false;
        }
        boolean changed = false;
        // containers is sorted while containerStack is in access order, so the two indices usually
        // differ; a mismatch is only logged.
        int keyStackPos = containerStack.indexOf(incomingContainer);
        if (keyStackPos != i) {
            logger.debug("AbstractListPagingMechanism",
                    "order changed, get the new one, index: %d, indexInKeyStack: %d", i,
                    keyStackPos);
        }
        // Selection flags are copied onto the new items before the page is stored in either list.
        updateSelectedFlags(matchingContainer);
        if (-1 != keyStackPos) {
            containerStack.set(keyStackPos, matchingContainer);
            containers.set(i, matchingContainer);
            changed = !isContentChanged(incomingContainer, matchingContainer);
        } else {
            logger.error("AbstractListPagingMechanism", "error, data is out of sync!");
        }
        // Clears the stored entry's reload flag once its replacement has arrived.
        if (incomingContainer.needsToReload()) {
            incomingContainer.setNeedToReload(false);
        }
        // Matches by start item rather than identity, so a replaced current page stays the fast
        // path for getItem and findLoadedContainer.
        if (currentContainer != null && incomingContainer.getStartItem() == currentContainer.getStartItem()) {
            currentContainer = matchingContainer;
        }
        return changed;
    }

    /**
     * Tests whether 0-based pos falls in the container's 1-based range. The range runs from
     * start-1, with the end excluded. When the span differs from pageSize and results exist, the
     * end becomes start plus the result count. Example with pageSize 50 and a container covering
     * 51..100: start is 50, end 99 and the span 49, so the end becomes 50 + 50 results = 100 and
     * pos 50..99 match. With no result list, the end stays at end-1, excluded. A container whose
     * start equals its end matches only that one position.
     */
    protected final boolean containsPosition(int pos, DescriptionContainer<T> container) {
        int start = container.getStartItem() - 1;
        int end = container.getEndItem() - 1;
        final int endEqStart = end - start;

        if (start == end && pos == start) {
            return true;
        }
        final List<T> resultList = container.getResultList();
        if (endEqStart != pageSize && resultList != null) {
            end = start + resultList.size();
        }
        if (pos >= start && pos < end) {
            return true;
        }
        return false;
    }

    /**
     * Sets the item's flag from its membership in selectedItems, tested with equals, and returns
     * the new flag. A null item returns false.
     */
    public final boolean updateSelectedState(T item) {
        if (item != null) {
            if (selectedItems.contains(item)) {
                item.setSelected(true);
                return true;
            } else {
                item.setSelected(false);
                return false;
            }
        }
        return false;
    }

    /**
     * Looks up an item without side effects. Unlike getItem, it neither reorders containerStack
     * nor starts a load, and it returns null when no loaded container covers the position. The
     * page offset is position minus (start item - 1), clamped at zero. For example, position 57 in
     * a page starting at item 51 reads index 7.
     */
    public final T getItemAt(final int position) {
        T item = null;
        DescriptionContainer<T> container = findLoadedContainer(position);
        if (container != null && !container.isNull()) {
            List<T> list = container.getResultList();
            int modifiedPosition = (position - (container.getStartItem() - 1));
            if (modifiedPosition < 0) {
                modifiedPosition = 0;
            }
            if (modifiedPosition < list.size()) {
                item = list.get(modifiedPosition);
            }
        }
        return item;
    }

    /**
     * After a page has been stored, removes other entries that start at the same item, end no
     * later than it, and are either flagged for reload or null placeholders. incomingContainer,
     * the entry just replaced, is skipped by identity.
     */
    protected final void purgeStaleContainers(DescriptionContainer<T> incomingContainer,
            DescriptionContainer<T> matchingContainer) {
        for (int i = 0; i < containers.size(); i++) {
            DescriptionContainer<T> container = containers.get(i);
            if (container == incomingContainer) {
                continue;
            }
            if (container.getStartItem() == matchingContainer.getStartItem()
                    && container.getEndItem() <= matchingContainer.getEndItem()
                    && (container.needsToReload() || container.isNull())) {
                removeContainer(container);
                logger.debug("AbstractListPagingMechanism",
                        "purge invalid container: index: %d", i);
                // Steps back because the removal shifted the following entries down one slot.
                i--;
            }
        }
    }

    /**
     * Starts a reload from the container's first item when the container is flagged for reload or
     * is a null placeholder, and no refresh began in the last 500 ms. The parameter, not the
     * field, is tested. The same container is returned either way, so a caller can still read its
     * old items while the new page loads.
     */
    protected final DescriptionContainer<T> ensureLoaded(
            DescriptionContainer<T> currentContainer) {
        if (!refreshThrottle.isActive()
                && currentContainer != null
                && (currentContainer.needsToReload() || currentContainer
                .isNull())) {
            refreshFromItem(currentContainer.getStartItem());
        }
        return currentContainer;
    }

    /**
     * Flags every loaded container for reload instead of dropping it, then loads from item 1.
     * getItem keeps serving the old items until each page is replaced, reloading each page as it
     * is hit.
     */
    public void refresh() {
        logger.debug("AbstractListPagingMechanism", "refreshList");
        for (DescriptionContainer<T> container : containers) {
            container.setNeedToReload(true);
        }
        currentContainer = null;
        refreshFromItem(1);
    }

    /**
     * Starts the throttle first, so for 500 ms getItem and ensureLoaded skip their own loads, even
     * when no query gets built. The progress dialog appears only when showProgress is set, refresh
     * is not suspended, a view is attached and nothing is loaded yet. Without showProgressOnEmpty,
     * it is also held back while the connection monitor reports that auth is required. The
     * loader's cancel flag is reset before the new query is built, and a null query is only
     * logged.
     */
    public final void refreshFromItem(final int startItem) {
        logger.debug("AbstractListPagingMechanism", "refreshList, startItem: %d",
                startItem);
        // Both links are always null here; they appear only in the log lines.
        final String nextLink = null;
        final String previousLink = null;
        logger.debug("AbstractListPagingMechanism",
                      "refreshList, startItem: %d, nextLink: %s, prevLink: %s", startItem, nextLink,
                      previousLink);
        refreshThrottle.start();
        if (!isRefreshSuspended() && view != null) {
            if (showProgress) {
                if (showProgressOnEmpty) {
                    if (containers.isEmpty()) {
                        dialogFactory.showOnUiThread(getActivity(), progressDialog);
                    }
                } else {
                    if (!connectionMonitor.isAuthRequired() && containers.isEmpty()) {
                        dialogFactory.showOnUiThread(getActivity(), progressDialog);
                    }
                }
            }
        }

        AbstractListGuiCallback<DescriptionContainer<T>> loader = getLoader();
        if (loader != null) {
            loader.resetCancelled();
        }

        final ListQueryDto dto = createQuery(startItem, pageSize);
        if (dto != null) {
            loadQuery(dto);
        } else {
            logger.debug("AbstractListPagingMechanism",
                    "noise, ignored, startItem: %d, nextLink: %s, prevLink: %s", startItem,
                    nextLink, previousLink);
        }
    }

    /**
     * Reloads the page that holds 0-based index and returns that page's 1-based first item. With
     * pageSize 20, index 45 reloads from item 41.
     */
    public int refreshPageContaining(int index) {
        final int pageStart = getPageStartFor(index);
        refreshFromItem(pageStart);
        return pageStart;
    }

    /**
     * Removes the container by equals from both lists and logs an error if either list did not
     * hold it. currentContainer is cleared only when it is the same instance.
     */
    protected final void removeContainer(DescriptionContainer<T> container) {
        final boolean removedStack = containerStack.remove(container);
        final boolean removedContainer = containers.remove(container);
        if (!(removedStack && removedContainer)) {
            logger.error("AbstractListPagingMechanism",
                    "removeContainer, oops, data out of sync, containerToRemove: %s, removedStack: %s, removedContainer: %s",
                    container, removedStack, removedContainer);
        }
        if (currentContainer == container) {
            currentContainer = null;
        }
    }

    /**
     * Stores the host. When the host has an activity, it posts ShowProgressRunnable to that
     * activity's UI thread; a host without one is only stored.
     */
    protected final void attachView(ActivityHost view) {
        this.view = view;
        Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new ShowProgressRunnable(this,
                    activity));
        }
    }

    /**
     * Synchronized on this mechanism, as are clearSelection and addOrMergeContainer. Checking
     * contains first keeps selectedItems free of duplicates. The item's own flag is set even when
     * its membership did not change.
     */
    public final synchronized void setSelectedItem(T item, boolean isSelected) {
        if (item == null) {
            return;
        }
        logger.debug("AbstractListPagingMechanism", "setSelectedItem.called, mSelectedList.size: %d", selectedItems.size());
        boolean found = selectedItems.contains(item);
        if (isSelected) {
            if (!found) {
                selectedItems.add(item);
            }
        } else {
            if (found) {
                selectedItems.remove(item);
            }
        }
        item.setSelected(isSelected);
    }

    /**
     * Stores the previous total in loadGeneration and the new one in totalItems, inside a block
     * locked on loadGeneration. getLoadGeneration and hasPendingResults therefore compare against
     * the count before this update. Only a changed total posts DataSetChangedRunnable to the UI
     * thread: reporting 40 after 40 posts nothing.
     */
    final void setResultCount(int totalItems) {
        boolean needUpdate = false;
        synchronized (loadGeneration) {
            loadGeneration.set(this.totalItems);
            needUpdate = this.totalItems != totalItems;
            this.totalItems = totalItems;
        }
        if (needUpdate) {
            Activity activity = getActivity();
            if (null != activity) {
                activity.runOnUiThread(new DataSetChangedRunnable(this));
            }
        }
    }

    /**
     * Returns quietly when no activity is attached. Otherwise it centres the text with an
     * alignment span over the whole string, then shows a long toast.
     */
    public final void showToast(final String toastMessage) {
        if (getActivity() == null) {
            return;
        }
        SpannableString string = new SpannableString(toastMessage);
        AlignmentSpan.Standard span =
                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
        string.setSpan(span, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final Toast toast = toastFactory.makeToastFromText(string, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Maps two ModelException codes to warning screens from intentFactory. For the out-of-space
     * code, the intent also gets the single-top flag and a BACK_TO_MAIN extra set to true. Any
     * other exception is only logged, and a host without an activity starts nothing.
     */
    final void triggerWarningActivity(Exception e) {

        logger.debug("AbstractListPagingMechanism", "triggerWarningActivity");

        Activity act = getActivity();
        if (act == null) {
            return;
        }
        // check if we have just no more space
        if (e instanceof ModelException) {
            if ("err_no_tmp_space_on_device".equals(((ModelException)e).getCode())) {
                act.startActivity(
                        intentFactory.getWarningIntent(act, "err_no_tmp_space_on_device"));
                return;
            } else if ("err_no_space_on_device".equals(((ModelException)e).getCode())) {
                Intent toLargeFileActivity =
                        intentFactory.getWarningIntent(act, "err_no_space_on_device");
                toLargeFileActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Bundle bundle = new Bundle();
                bundle.putBoolean("BACK_TO_MAIN", true);
                toLargeFileActivity.putExtras(bundle);
                act.startActivity(toLargeFileActivity);
                return;
            }
        }
        logger.error("AbstractListPagingMechanism", "Something went wrong, app not in offline mode");
    }

    /**
     * Only for DOCUMENT and DOCUMENT_FAVORITES queries. It compares the section title of the item
     * at the current container's last position with that of the new container's first item, and on
     * a case-insensitive match sets the new item's section index to an empty string. Both lookups
     * go through getItem, so they may reorder containerStack, switch currentContainer to the new
     * page or start a load.
     */
    public final void updateSectionIndex(DescriptionContainer<T> container) {
        if ((query.getTypeOfItem().equalsIgnoreCase("DOCUMENT") || query.getTypeOfItem().equalsIgnoreCase(
                "DOCUMENT_FAVORITES")) && container.getStartItem() > 0 && this.currentContainer != null) {
            DescriptionItem firstItemLastContainer = (DescriptionItem)this
                    .getItem(this.currentContainer.getEndItem() - 1);
            DescriptionItem firstItemNewContainer =
                    (DescriptionItem)this.getItem(container.getStartItem() - 1);

            if (firstItemLastContainer != null && firstItemNewContainer != null && firstItemLastContainer instanceof DocumentDescriptionItem && firstItemNewContainer instanceof DocumentDescriptionItem) {
                if ((((DocumentDescriptionItem)firstItemLastContainer).getSectionTile())
                        .equalsIgnoreCase((((DocumentDescriptionItem)firstItemNewContainer).getSectionTile()))) {
                    ((DocumentDescriptionItem)firstItemNewContainer).setSectionIndex("");
                }
            }
        }
    }

    /**
     * Marks items in the container as selected in two passes. First, any item whose non-empty
     * content token equals a selected item's token is flagged; this carries the selection onto
     * fresh copies of the same content. Then each pending position that falls in this page is used
     * up: the item there is added to selectedItems and flagged. A page starting at item 21 checks
     * positions 20, 21 and onward, in order.
     */
    protected final void updateSelectedFlags(DescriptionContainer<T> container) {
        // This local snapshot hides the field; writes below go through this.selectedItems.
        final List<T> selectedItems = getSelectedItems();

        int count = 0;
        if (!selectedItems.isEmpty()) {
            List<String> tokens = new ArrayList<String>();

            for (T item : selectedItems) {
                tokens.add(item.getContentToken());
            }

            for (T item : container.getResultList()) {
                String token = item.getContentToken();
                if (!TextUtils.isEmpty(token)) {
                    if (tokens.contains(token)) {
                        item.setSelected(true);
                        count++;
                    }
                }
            }
        }

        if (!selectionPositions.isEmpty()) {
            List<T> resultList = container.getResultList();
            if (resultList != null) {
                int startItem = container.getStartItem() - 1;
                logger.debug("AbstractListPagingMechanism",
                        "updateSelectedFlags startItem = %d", startItem);

                for (T item : resultList) {
                    // With a boxed Integer, remove deletes by value rather than by index, so each
                    // pending position is applied once and not again on a later load.
                    if (selectionPositions.remove(Integer.valueOf(startItem))) {
                        this.selectedItems.add(item);
                        item.setSelected(true);
                        count++;

                        logger.debug("AbstractListPagingMechanism",
                                "updateSelectedFlags set item at position %s as selected", startItem);
                    }

                    startItem++;
                }
            }

            logger.debug("AbstractListPagingMechanism",
                    "updateSelectedFlags set %d items as selected, size of the selectionPositionList %d",
                    count, selectionPositions.size());
        }
    }

    /**
     * Stores a loaded page. It returns true only when an entry with the same start and end was
     * replaced and replaceContainer reported true. An entry with the same start but a different
     * end is replaced in two cases: the new page is shorter and the old entry was flagged for
     * reload, or the new page is longer and not a null placeholder. Every other case, including a
     * longer placeholder, prepares the page, appends it to both lists, applies selection and
     * section fixes, and re-sorts containers.
     */
    protected final synchronized boolean addOrMergeContainer(final DescriptionContainer<T> container) {
        logger.debug("AbstractListPagingMechanism", "mDescriptionContainers.size: %d", containers.size());
        for (int i = 0; i < containers.size(); i++) {
            DescriptionContainer<T> checkContainer = containers.get(i);
            if (checkContainer.getStartItem() == container.getStartItem()
                    && checkContainer.getEndItem() == container.getEndItem()) {
                boolean contentChanged = replaceContainer(i, checkContainer, container);
                purgeStaleContainers(checkContainer, container);
                return contentChanged;
            } else if (checkContainer.getStartItem() == container.getStartItem()) {
                if (container.getEndItem() < checkContainer.getEndItem()) {
                    if (checkContainer.needsToReload()) {
                        replaceContainer(i, checkContainer, container);
                        purgeStaleContainers(checkContainer, container);
                        return false;
                    }
                } else if (container.getEndItem() > checkContainer.getEndItem()) {
                    if (!container.isNull()) {
                        logger.debug("AbstractListPagingMechanism", "new items are uploading, not null");
                        replaceContainer(i, checkContainer, container);
                        purgeStaleContainers(checkContainer, container);
                        return false;
                    } else {
                        logger.debug("AbstractListPagingMechanism", "new items are uploading, this is the NullDescriptionContainer");
                    }
                }
            }
        }
        prepareContainer(container);
        containerStack.add(container);
        containers.add(container);
        if (!container.isNull()) {
            updateSelectedFlags(container);
        }
        updateSectionIndex(container);
        // Above API 25 the copy-on-write list is sorted in place. On older releases
        // Collections.sort writes back through a list iterator, which a CopyOnWriteArrayList
        // iterator does not support, so the entries are copied, sorted and refilled.
        if (Build.VERSION.SDK_INT > 25) {
            Collections.sort(containers);
        } else {
            ArrayList<DescriptionContainer<T>> tmp =
                    new ArrayList<DescriptionContainer<T>>(containers);
            Collections.sort(tmp);
            containers.clear();
            containers.addAll(tmp);
        }
        return false;
    }

    /**
     * Clears the flag on every item in loaded, non-null containers, then empties both the selected
     * items and the pending positions, so getSelectedCount drops to zero.
     */
    public final synchronized void clearSelection() {
        logger.debug("AbstractListPagingMechanism", "clearSelectedItem.called");
        for (DescriptionContainer<T> container : containers) {
            if (container != null && !container.isNull() && container.getResultList() != null) {
                final List<T> resultList = container.getResultList();
                for (T listItem : resultList) {
                    listItem.setSelected(false);
                }
            }
        }
        selectedItems.clear();
        selectionPositions.clear();
    }

    protected final Activity getActivity()
    {
        return view != null ? view.getActivity() : null;
    }

    /**
     * Prefers currentContainer. Otherwise it returns the first non-null container in sorted order
     * that covers the position. Placeholders are skipped, so a position covered only by a
     * placeholder yields null. It changes no state.
     */
    protected final DescriptionContainer<T> findLoadedContainer(int position) {
        DescriptionContainer<T> matchingContainer = null;
        if (currentContainer != null
                && !currentContainer.isNull()
                && containsPosition(position, currentContainer)) {
            matchingContainer = currentContainer;
        } else {
            for (DescriptionContainer<T> container : containers) {
                if (!containsPosition(position, container)) {
                    continue;
                }
                if (!container.isNull()) {
                    matchingContainer = container;
                    break;
                }
            }
        }
        return matchingContainer;
    }

    /**
     * Main lookup for the adapter. It records the page of the position, then uses currentContainer
     * if that covers the position; otherwise it scans containers. A usable container becomes
     * current, moves to the end of containerStack and gets its access time stamped. If nothing is
     * found and the throttle is idle, canLoadPage decides whether the page is loaded: the query
     * title is cleared and a load starts from the page's first item. The result then passes
     * through ensureLoaded. Null means the item is not loaded yet.
     */
    public final T getItem(int position) {
        final int page = position / getPageSize();
        // Keeps the old page only when the new page is 0 and the old one is two or more pages
        // away. With currentPage 5, a position on page 0 leaves 5, while a move from 1 to 0, or to
        // any page above 0, is taken.
        currentPage =
                (page > 0 || Math.abs(currentPage
                        - page) <= 1) ? page : currentPage;
        DescriptionContainer<T> matchingContainer = null;
        if (currentContainer == null
                || currentContainer.isNull()
                || !containsPosition(position, currentContainer)) {
            for (DescriptionContainer<T> container : containers) {
                if (!containsPosition(position, container)) {
                    continue;
                }
                // an empty placeholder for this position triggers a fresh load of its page
                if (container.isNull() && !refreshThrottle.isActive()) {
                    break;
                }
                // Reached for a non-null container, or for a placeholder while a refresh is in
                // flight; in the placeholder case the method returns null without loading again.
                containerStack.remove(container);
                containerStack.add(container);
                currentContainer = matchingContainer = container;
                container.updateLastAccessTimeStamp(System.currentTimeMillis());
                break;
            }
            if (matchingContainer == null && !refreshThrottle.isActive()) {
                final int pageSize = getPageSize();
                // Integer division floors the position to its page: pageSize 50 and position 123
                // give 2 * 50 + 1 = item 101.
                final int pageStart = position / pageSize * pageSize + 1;
                if (canLoadPage(pageStart)) {
                    query.setTitle(null);
                    refreshFromItem(pageStart);
                }
            }
        } else {
            matchingContainer = currentContainer;
        }
        matchingContainer = ensureLoaded(matchingContainer);
        T item = null;
        if (matchingContainer != null && !matchingContainer.isNull()) {
            List<T> list = matchingContainer.getResultList();
            int modifiedPosition =
                    (position - (matchingContainer.getStartItem() - 1));
            if (modifiedPosition < 0) {
                modifiedPosition = 0;
            }
            if (modifiedPosition < list.size()) {
                item = list.get(modifiedPosition);
            }
        }
        return item;
    }

    /**
     * Picks the text for an empty list in two steps. First a string resource is chosen from the
     * query's item type, with R.string.files as the fallback; an isForObtaZo query with an empty
     * user id overrides the type. Resources in the long list below are used whole. The rest are
     * either special-cased for the main list types or wrapped in templates. The boolean picks
     * warning_no_content_gallery over the full gallery text. The result can be null, and formatted
     * parts are empty while no activity is attached.
     */
    final String getEmptyMessage(boolean selectionOverrideItemAndIsFavorite) {
        final int fragmentItemType;
        if (query.isForObtaZo() && filterManager.getUserId().isEmpty()) {
            fragmentItemType = R.string.no_content_for_filters_applied_family_share;
        } else {
            switch (query.getTypeOfItem()) {
                case "GALLERY_STORIES":
                    if (query.isStoriesSearch()) {
                        fragmentItemType = R.string.warning_no_search_stories_content;
                    } else {
                        fragmentItemType = R.string.warning_empty_online_content_stories_albums;
                    }
                    break;
                case "GALLERY_ALBUMS":
                case "PICTURE_ALBUMS":

                    if (16 == query.getFragmentItemType()) {
                        fragmentItemType = R.string.warning_empty_online_content_stories_albums;
                    } else {
                        fragmentItemType = R.string.warning_empty_online_content_gallery_albums;
                    }

                    break;
                case "GALLERY_WITH_SPECIFIC_ALBUM":
                case "PICTURES_WITH_SPECIFIC_ALBUM":
                case "ALBUM_WITH_SPECIFIC_ARTIST":
                    fragmentItemType = R.string.warning_no_online_content_album_view;
                    break;
                case "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES":
                    fragmentItemType = R.string.warning_no_online_content_stories_full;
                    break;
                case "GALLERY_FAMILY_SHARE":
                    if (query.isFilterApplied()) {
                        fragmentItemType = R.string.filter_no_content_for_filters_applied_family_share;
                    } else {
                        fragmentItemType = R.string.filter_no_content_no_filters_applied_family_share;
                    }
                    break;
                case "GALLERY":
                    if (query.isFilterApplied()) {
                        fragmentItemType = R.string.filter_no_content_for_filters_applied;
                    } else {
                        fragmentItemType = selectionOverrideItemAndIsFavorite ? R.string.warning_no_content_gallery : R.string.warning_no_online_content_gallery_full;
                    }
                    break;
                case "PICTURE":
                    if (query.isFilterApplied()) {
                        fragmentItemType = R.string.filter_no_content_for_filters_applied;
                    } else {
                        fragmentItemType = R.string.warning_no_online_content_pictures_full;
                    }
                    break;
                case "MOVIE":
                    if (query.isFilterApplied()) {
                        fragmentItemType = R.string.filter_no_content_for_filters_applied;
                    } else {
                        fragmentItemType = R.string.warning_no_online_content_videos_full;
                    }
                    break;
                case "SONG":
                case "ALBUMS":
                case "GENRES":
                case "ARTISTS":
                    fragmentItemType = R.string.warning_no_online_content_music_full;
                    break;
                case "GALLERY_FLASHBACKS":
                    fragmentItemType = R.string.warning_empty_online_content_flashbacks;
                    break;
                case "GALLERY_FAVORITES":
                    fragmentItemType = R.string.warning_no_online_content_gallery_favorites;
                    break;
                case "SONG_WITH_SPECIFIC_GENRE":
                    fragmentItemType = R.string.warning_no_online_content_music_in_genres;
                    break;
                case "SONG_WITH_SPECIFIC_PLAYLIST":
                    fragmentItemType = R.string.warning_no_online_content_music_playlist_view;
                    break;
                case "SONG_WITH_SPECIFIC_ALBUM":
                    fragmentItemType = R.string.warning_no_online_content_music_in_album;
                    break;
                case "SONG_WITH_SPECIFIC_ARTIST":
                    fragmentItemType = R.string.warning_no_online_content_music_in_artist;
                    break;
                case "GALLERY_SCAN_PATH_ALBUMS":
                    fragmentItemType = R.string.warning_no_online_content_scan_path_album_view;
                    break;
                case "MOVIES_WITH_SPECIFIC_COLLECTION":
                    fragmentItemType = R.string.warning_no_online_content_video_playlist_view;
                    break;
                case "PLAYLISTS":
                    fragmentItemType = R.string.warning_no_online_content_playlists;
                    break;
                case "ALL":
                    fragmentItemType = R.string.empty_folder;
                    break;
                case "COLLECTIONS":
                    fragmentItemType = R.string.warning_empty_online_content_collections;
                    break;
                case "DOCUMENT":
                    fragmentItemType = R.string.warning_no_online_content_documents_full;
                    break;
                case "DOCUMENT_FAVORITES":
                    fragmentItemType = R.string.warning_no_online_content_document_favorites;
                    break;
                case "VIDEO_FAVORITES":
                    fragmentItemType = R.string.warning_no_online_content_video_favorites;
                    break;
                case "PICTURE_FAVORITES":
                    fragmentItemType = R.string.warning_no_online_content_picture_favorites;
                    break;
                case "SONG_FAVORITES":
                    fragmentItemType = R.string.warning_no_online_content_music_favorites;
                    break;
                default:
                    fragmentItemType = R.string.files;
            }
        }
        String warningMessage = null;
        // Every resource listed here is passed through getStringWithAllLabels as it is, with no
        // template around it.
        if (fragmentItemType == R.string.warning_no_online_content_gallery_favorites
                || fragmentItemType == R.string.warning_no_online_content_picture_favorites
                || fragmentItemType == R.string.warning_no_online_content_video_favorites
                || fragmentItemType == R.string.warning_no_online_content_music_favorites
                || fragmentItemType == R.string.warning_no_online_content_document_favorites
                || fragmentItemType == R.string.warning_no_online_content_gallery_full
                || fragmentItemType == R.string.warning_no_online_content_videos_full
                || fragmentItemType == R.string.warning_no_online_content_saved_stories_full
                || fragmentItemType == R.string.warning_no_online_content_stories_full
                || fragmentItemType == R.string.warning_no_online_content_pictures_full
                || fragmentItemType == R.string.warning_no_online_content_documents_full
                || fragmentItemType == R.string.warning_no_online_content_music_full
                || fragmentItemType == R.string.warning_no_online_content_video_playlist_view
                || fragmentItemType == R.string.warning_no_online_content_album_view
                || fragmentItemType == R.string.warning_no_online_content_scan_path_album_view
                || fragmentItemType == R.string.warning_no_online_content_music_playlist_view
                || fragmentItemType == R.string.warning_empty_online_share_by_me
                || fragmentItemType == R.string.warning_empty_online_share_with_me
                || fragmentItemType == R.string.warning_empty_online_content_gallery_albums
                || fragmentItemType == R.string.warning_empty_online_content_stories_albums
                || fragmentItemType == R.string.warning_empty_online_content_flashbacks
                || fragmentItemType == R.string.warning_empty_online_content_collections
                || fragmentItemType == R.string.warning_no_search_stories_content
                || fragmentItemType == R.string.filter_no_content_for_filters_applied
                || fragmentItemType == R.string.filter_no_content_for_filters_applied_family_share
                || fragmentItemType == R.string.filter_no_content_no_filters_applied_family_share
                || fragmentItemType == R.string.no_content_for_filters_applied_family_share
                || fragmentItemType == R.string.warning_no_content_gallery) {

            warningMessage = resourceHelper.getStringWithAllLabels(fragmentItemType);
        } else {
            final boolean mainContainerType;
            final QueryDto q = query;
            // RECENT is not handled by the switch and falls to R.string.files, so it gets the
            // warning_empty_online_content_files_full text here, and ALL yields an empty string
            // rather than null.
            mainContainerType = "PICTURE".equals(q.getTypeOfItem()) ||
                    "GALLERY".equals(q.getTypeOfItem()) ||
                    "SONG".equals(q.getTypeOfItem()) ||
                    "ALBUMS".equals(q.getTypeOfItem()) ||
                    "GENRES".equals(q.getTypeOfItem()) ||
                    "ARTISTS".equals(q.getTypeOfItem()) ||
                    "MOVIE".equals(q.getTypeOfItem()) ||
                    "ALL".equals(q.getTypeOfItem()) ||
                    "RECENT".equals(q.getTypeOfItem()) ||
                    "DOCUMENT".equals(q.getTypeOfItem());
            if (mainContainerType) {

                if (fragmentItemType == R.string.files) {
                    warningMessage = resourceHelper
                            .getStringWithAllLabels(R.string.warning_empty_online_content_files_full);
                } else if (fragmentItemType == R.string.empty_folder) {
                    warningMessage =  "";
                } else {
                    String s = getFormattedString(R.string.warning_empty_online_content, getFormattedString(fragmentItemType));
                    warningMessage = resourceHelper.replaceAllLabels(s);
                }
            } else {
                // For sub-list types, when both a super and a sub resource are set they fill the
                // three-part warning_empty_album_playlist_content template; PLAYLISTS takes this
                // path. Otherwise an artist uses empty_playlist_warning, and an album or genre
                // uses warning_empty_music_sub_catagory. Any other type, including an unknown one
                // that fell to R.string.files, leaves the message null.
                int subContainerType = -1;
                int superContainerType = -1;
                int fallback = fragmentItemType;
                if (fragmentItemType == R.string.warning_no_online_content_pictures_in_album) {
                    superContainerType = R.string.warning_no_online_content_album;
                    subContainerType = R.string.warning_no_online_content_pictures;
                    fallback = R.string.warning_no_online_content_pictures;
                } else if (fragmentItemType == R.string.warning_no_online_content_videos_in_album) {
                    superContainerType = R.string.warning_no_online_content_playlist;
                    subContainerType = R.string.warning_no_online_content_videos;
                    fallback = R.string.warning_no_online_content_videos;
                } else if (fragmentItemType == R.string.warning_no_online_content_music_in_playlist) {
                    superContainerType = R.string.warning_no_online_content_playlist;
                    subContainerType = R.string.warning_no_online_content_music;
                    fallback = R.string.warning_no_online_content_music;
                } else if (fragmentItemType == R.string.warning_no_online_content_music_in_album) {
                    fallback = R.string.warning_no_online_content_album;
                } else if (fragmentItemType == R.string.warning_no_online_content_music_in_artist) {
                    fallback = R.string.warning_no_online_content_artist;
                } else if (fragmentItemType == R.string.warning_no_online_content_music_in_genres) {
                    fallback = R.string.warning_no_online_content_genre;
                } else if (fragmentItemType == R.string.warning_no_online_content_playlists) {
                    superContainerType = R.string.warning_no_online_content_playlists;
                    subContainerType = R.string.warning_no_online_content_playlist_elements;
                    fallback = R.string.warning_no_online_content_playlist_elements;
                }
                if (-1 != superContainerType && -1 != subContainerType) {
                    String message =
                            getFormattedString(R.string.warning_empty_album_playlist_content,
                                    getFormattedString(fallback),
                                    getFormattedString(superContainerType),
                                    getFormattedString(subContainerType));
                    warningMessage = message;
                } else {
                    if (fallback == R.string.warning_no_online_content_artist) {
                        String message =
                                getFormattedString(R.string.empty_playlist_warning,
                                        getFormattedString(fallback));
                        warningMessage = message;
                    } else if (fallback == R.string.warning_no_online_content_album
                            || fallback == R.string.warning_no_online_content_genre) {
                        warningMessage = getFormattedString(R.string.warning_empty_music_sub_catagory, getFormattedString(fallback));
                    }
                }

            }
        }
        return warningMessage;
    }

    /**
     * Classifies a 0-based position by its slot in its page. With pageSize 10, position 20 maps to
     * page start 21 = 20 + 1, so it is LEFT_EDGE. Position 29 gives 29 + 2 - 10 = 21, matching its
     * page start, so it is RIGHT_EDGE. With pageSize 1, the first test wins.
     */
    public final PositionType getPositionType(int i) {
        final int pageStartPos = getPageStartFor(i);
        PositionType ret = PositionType.OTHER;
        if (pageStartPos == i + 1) {
            ret = PositionType.LEFT_EDGE;
        } else if (i + 2 - pageSize == pageStartPos) {
            ret = PositionType.RIGHT_EDGE;
        }
        return ret;
    }

    /**
     * For a non-negative direction it returns (direction / pageSize + 1) * pageSize + 1. Position
     * 25 with pageSize 10 gives 31, the first item of the page after the one holding position 25.
     */
    public final int getPageStart(int direction) {
        int result;
        result = (direction / pageSize) + 1;
        if (result < 0 &&
                (result >= (totalItems / pageSize))) {
            if (result >= 0) {
                return (totalItems / pageSize) + 1;
            }
            result = 1;
        } else {
            result = result * pageSize + 1;
        }
        return result;
    }

    /**
     * Returns an empty string while no activity is attached, so getEmptyMessage produces blanks
     * instead of failing when detached.
     */
    protected final String getFormattedString(int result, Object... formatArgs) {
        Context activity = getActivity();
        return activity == null ? "" : activity.getString(result, formatArgs);
    }

    /**
     * Builds the query for the page that begins at the 1-based startItem; returning null makes
     * refreshFromItem skip loading.
     */
    protected abstract ListQueryDto createQuery(final int startItem, final int pageSize);

    /**
     * Compares the stored container with its replacement; replaceContainer returns the opposite of
     * this result.
     */
    protected abstract boolean isContentChanged(DescriptionContainer<T> someContainer, DescriptionContainer<T> container);

    /**
     * Returning false switches isItemLoadingMode on.
     */
    public abstract boolean hasMorePages();

    /**
     * While set, refreshFromItem shows no progress dialog; loading itself still runs.
     */
    public final void setRefreshSuspended(final boolean suspended) {
        refreshSuspended = suspended;
    }

    public abstract void onLoadingFinished();

    public final void setReloadPending(final boolean reloadPending) {
        this.reloadPending = reloadPending;
    }

    /**
     * A detail screen showing the items one by one records here which way the user moved before it
     * reads ahead: true toward the start of the list, false toward its end.
     */
    public final void setLoadingBackward(final boolean loadingBackward) {
        this.loadingBackward = loadingBackward;
    }

    public final boolean isLoadingBackward() {
        return loadingBackward;
    }

    /**
     * Item loading mode: the mechanism cannot be asked for pages by their index ahead of time
     * (hasMorePages is false, as with pages that follow the previous page's next link), so a host
     * reads ahead item by item through getItem, which loads a missing page itself.
     */
    public final boolean isItemLoadingMode() {
        return !hasMorePages();
    }

    /**
     * Consulted by getItem before it loads a missing page at the 1-based pageStart.
     */
    protected abstract boolean canLoadPage(int pageStart);

    /**
     * Runs the query from createQuery. refreshFromItem calls it after starting the throttle and
     * resetting the loader's cancel flag.
     */
    protected abstract void loadQuery(final ListQueryDto dto);

    public abstract void reset();

    /**
     * Called by WeakCancelListener when the progress dialog is cancelled.
     */
    protected abstract void cancelLoading();

    /**
     * Hook run on a new page before addOrMergeContainer appends it to both lists.
     */
    protected abstract void prepareContainer(DescriptionContainer<T> container);

    /**
     * May return null, in which case refreshFromItem skips resetting the cancel flag.
     */
    public abstract AbstractListGuiCallback<DescriptionContainer<T>> getLoader();

    public final boolean isRefreshSuspended() {
        return refreshSuspended;
    }

    /**
     * Default returns null, meaning no tokens for any position.
     */
    public String[] getItemTokens(int position) {
        return null;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final int getTotalItems() {
        return totalItems;
    }

    final int getLoadGeneration() {
        return loadGeneration.get();
    }

    /**
     * Returns a new ArrayList, so changing it leaves the selection alone; the items in it are the
     * same objects.
     */
    public final List<T> getSelectedItems() {
        return new ArrayList<T>(selectedItems);
    }

    /**
     * Counts pending positions as well, so items picked before their page loaded are included: 3
     * selected items and 2 pending positions give 5.
     */
    public final int getSelectedCount() {
        return selectedItems.size() + selectionPositions.size();
    }

    /**
     * Maps a 0-based position to the 1-based first item of its page: pageSize 25 and position 60
     * give 25 * 2 + 1 = 51.
     */
    public final int getPageStartFor(final int pos) {
        final int newSize = getPageSize() * (pos / getPageSize()) + 1;
        return newSize;
    }

    /**
     * True when the latest total is smaller than the one before it, as kept by setResultCount; 30
     * reported after 40 gives true.
     */
    protected final boolean hasPendingResults() {
        return getTotalItems() < getLoadGeneration();
    }

    /**
     * Result of getPositionType.
     */
    public enum PositionType {
        LEFT_EDGE,
        RIGHT_EDGE,
        OTHER
    }

    /**
     * Cancel listener for the progress dialog that holds the mechanism only through a weak
     * reference, so the listener alone does not keep it reachable. Both modes cancel loading.
     * Without cancelRefresh, it also closes a ListFragment, GridActivity or AllFilesActivity host
     * when the total is still 0.
     */
    protected static final class WeakCancelListener implements DialogInterface.OnCancelListener {
        private boolean cancelRefresh;

        private WeakReference<AbstractListPagingMechanism<?>> mechanismRef;

        public WeakCancelListener(final boolean cancelRefresh,
                                  final AbstractListPagingMechanism<?> mechanism) {
            this.cancelRefresh = cancelRefresh;
            mechanismRef = new WeakReference<AbstractListPagingMechanism<?>>(mechanism);
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            AbstractListPagingMechanism<?> mechanism = mechanismRef.get();
            // A collected mechanism makes the cancel a no-op.
            if (mechanism != null) {
                if (cancelRefresh) {
                    mechanism.cancelLoading();
                } else {
                    mechanism.cancelLoading();

                     if ((mechanism.view instanceof ListFragment || mechanism.view instanceof GridActivity
                          || mechanism.view instanceof AllFilesActivity) && mechanism.totalItems == 0) {
                        mechanism.view.closeActivity();
                    }
                }
            }
        }
    }

    /**
     * True only for a ModelException whose code is err_share_not_found; any other exception, or
     * null, gives false.
     */
    protected static boolean isShareNotFound(Exception e) {
        return e instanceof ModelException &&
                "err_share_not_found".equals(((ModelException)e).getCode());
    }

    /**
     * Reports a refresh as active for 500 ms after {@link #start()} unless stopped earlier.
     */
    protected static final class RefreshThrottle {
        /**
         * Cleared lazily: isActive switches it off once more than 500 ms have passed, so no timer
         * is needed.
         */
        private boolean start;

        private long startedAt;

        /**
         * Calling it again restarts the 500 ms window from now.
         */
        public final void start() {
            start = true;
            startedAt = System.currentTimeMillis();
        }

        /**
         * Started at time t, a check at t+400 returns true. A check at t+501 returns false, and it
         * stays false until start runs again.
         */
        public final boolean isActive() {
            if (start) {
                final long now = System.currentTimeMillis();
                if (now - startedAt > 500) {
                    start = false;
                }
            }
            return start;
        }

        /**
         * Ends the window early, before the 500 ms pass.
         */
        public final void stop() {
            start = false;
        }
    }
}

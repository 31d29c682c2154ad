/*
 * Tracks one batch of downloads. It holds a duplicate-free list of DescriptionItems, stopped,
 * failed, finished and files-access flags, and an optional weakly held listener. Items are added
 * and summed under this holder's monitor. setFinished notifies the listener, with onFinished for
 * true and onCancelled for false. saveToFile stores the current date as the last download date,
 * empties the list and resets finished, which also fires onCancelled.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DownloadDescriptionItemHolder {
    private final DataConverter prefs;
    private final List<DescriptionItem> items = new ArrayList<>();
    private boolean stopped = false;
    private boolean failed = false;
    /**
     * The field is volatile, so isFinished() sees the latest value written from any thread.
     */
    private volatile boolean finished = false;
    private boolean filesAccessMissing = false;
    /**
     * The listener is held weakly, so this holder does not keep it alive. Once it is collected,
     * notifications stop without error.
     */
    private WeakReference<DownloadListener> listener = null;
    private final Logger logger;
    private final SyncPreferenceStore fileStore;

    public DownloadDescriptionItemHolder(Logger logger, DataConverter prefs, SyncPreferenceStore fileStore) {
        this.logger = logger;
        this.prefs = prefs;
        this.fileStore = fileStore;
    }

    /**
     * Only the item is marked failed. It stays in the list, and this holder's failed flag is
     * unchanged.
     */
    public final synchronized void cancelItem(DescriptionItem item) {
        this.logger.d("util.DownloadDescriptionItemHolder", "cancelItem()");
        item.setFailed();
    }

    /**
     * Returns the live list, not a copy.
     */
    public final List<DescriptionItem> getItems() {
        return this.items;
    }

    /**
     * Sums sizes only for items whose state equals 6. For example, states 6, 6 and 3 with sizes
     * 100, 250 and 40 give 350. An empty list gives 0.
     */
    public final synchronized long getTotalSize() {
        long totalSize;
        totalSize = 0;
        for (DescriptionItem descriptionItem : this.items) {
            if (6 == descriptionItem.getDvtFolderItemState()) {
                totalSize += descriptionItem.getContentType().getSize();
            }
        }
        return totalSize;
    }

    public final boolean isFailed() {
        return this.failed;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final synchronized void saveToFile() {
        this.logger.d("util.DownloadDescriptionItemHolder", "onDownloadFinished(): save list to file");
        Date currentDate = new Date();
        // Only the formatted date reaches the store; the items are cleared, not written.
        this.fileStore.saveLastDownloadDate2(this.prefs.formatDate(currentDate));
        this.items.clear();
        setFinished(false);
    }

    public final void setFailed(boolean failed) {
        this.logger.d("util.DownloadDescriptionItemHolder", "setIsFailed was: %b will be: %b", Boolean.valueOf(this.failed), Boolean.valueOf(failed));
        this.failed = failed;
    }

    /**
     * Notifies on every call, even when the value is unchanged, so two setFinished(false) calls
     * fire onCancelled twice.
     */
    public final void setFinished(boolean finished) {
        this.finished = finished;
        DownloadListener listener2 = null;
        WeakReference<DownloadListener> weakReference = this.listener;
        if (weakReference != null) {
            listener2 = weakReference.get();
        }
        if (listener2 != null) {
            if (this.finished) {
                listener2.onFinished();
            } else {
                listener2.onCancelled();
            }
        }
    }

    public final void setListener(DownloadListener downloadListener) {
        if (downloadListener != null) {
            this.listener = new WeakReference<>(downloadListener);
        } else {
            this.listener = null;
        }
    }

    public final void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Set when a download stopped because "all files access" is not granted, cleared once it is.
     */
    public final void setFilesAccessMissing(boolean filesAccessMissing) {
        this.filesAccessMissing = filesAccessMissing;
    }

    public final boolean isFilesAccessMissing() {
        return this.filesAccessMissing;
    }

    /**
     * contains compares with equals over the whole list, so adding an item is linear in the list
     * size.
     */
    public final synchronized void addItem(DescriptionItem item) {
        if (!this.items.contains(item)) {
            this.items.add(item);
        }
    }

    public interface DownloadListener {
        void onCancelled();

        void onFinished();
    }
}

/*
 * Holds one cleanup section, which pairs a title with an item source and keeps a loaded window of
 * its items for display and selection. populateItems fills that window and caps it at the stored
 * count, refresh updates the count when the source reports completion, and item ids come from the
 * source's details for each item. The selection tracker, once attached, holds ids, and an observer
 * keeps allSelected current as items change state.
 */
package com.minonia.android.seltevex.model

import android.content.Context

import androidx.annotation.StringRes

import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor

import com.minonia.android.seltevex.tmp.FolderItemSourceWorkAround

import androidx.recyclerview.selection.SelectionTracker
import kotlin.jvm.functions.Function2

class SelteVexSourceModel(
    private val context: Context,
    val sourceId: Long,
    @StringRes
    private val titleRes: Int,
    private val folderItemSource: ItemCursor
) {
    private val items = ArrayList<CloudItem>()

    /**
     * The cast requires the source to also be a FolderItemSourceWorkAround, so construction fails
     * with a ClassCastException otherwise.
     */
    private var count: Int = (folderItemSource as FolderItemSourceWorkAround).getCount()
    val count2: Int
        get() = count

    private var selectionTracker: SelectionTracker<Long>? = null
    private var allSelected = false

    fun getIdAt(position: Int): Long {
        return getItemId((items[position]))
    }

    val title: String
        get() {
            // Reads the source's live count rather than the stored count, so the title can differ
            // from count2 until a refresh completes.
            return context.getString(titleRes, folderItemSource.getCount())
        }

    val isAllSelected: Boolean
        get() = allSelected

    val loadedCount: Int
        get() = items.size

    fun isSelected(position: Int): Boolean {
        return selectionTracker?.isSelected(getIdAt(position)) ?: false
    }

    fun attachSelectionTracker(tracker: SelectionTracker<Long>) {
        this.selectionTracker = tracker
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onItemStateChanged(key: Long, selected: Boolean) {
                // Keys for items not in the loaded window give -1 and leave allSelected unchanged.
                val position = indexOfId(key)
                if (position >= 0) {
                    updateAllSelected()
                }
            }
        })
    }

    /**
     * Only loaded items are selected, and nothing happens when no tracker is attached.
     */
    fun selectAll() {
        for (i in item.indices) {
            selectionTracker?.select(getIdAt(i))
        }
    }

    fun deselectAll() {
        for (i in item.indices) {
            selectionTracker?.deselect(getIdAt(i))
        }
    }

    fun refresh(callback: (Result<SelteVexSourceModel>) -> Unit) {
        // Only registers a listener, so the callback runs when the source later reports. A null or
        // false result is a failure that falls back to UnknownError when no throwable is given.
        folderItemSource.setCompletionListener(object : Function2<Boolean?, Throwable?, Unit> {
            override fun invoke(completed: Boolean?, e: Throwable?) {
                if (completed == true) {
                    count = folderItemSource.getCount()
                    callback(Result.success(this@SelteVexSourceModel))
                } else {
                    callback(Result.failure(e ?: UnknownError()))
                }
            }
        })
    }

    fun getSelectedItems(): List<CloudItem> {
        // When everything is selected, the live loaded list is returned directly rather than a
        // copy.
        if (allSelected)
            return item;
        val items : MutableList<CloudItem> = ArrayList<CloudItem>()
        val selected = selectionTracker?.getSelection()
        if (selected != null) {
            for (id in selected) {
                // Ids that are not in the loaded window, index -1, are skipped.
                val index = indexOfId(id)
                if (index >= 0)
                    items.add(this.items[index])
            }
        }
        return items
    }

    fun loadAllItems() : List<CloudItem> {
        val items : MutableList<CloudItem> = ArrayList<CloudItem>()
        // Walks the source's full current count independently of the loaded window, and items the
        // source returns as null are left out.
        for (i in 0..<folderItemSource.getCount()) {
            folderItemSource.getItem(i)?.let { items.add(it) }
        }

        return items
    }

    /**
     * Linear scan that compares ids, so each lookup costs one details request per loaded item it
     * passes.
     */
    fun indexOfId(id: Long): Int {
        var i = 0
        val n: Int = items.size

        while (i < n) {
            if (getIdAt(i) == id)
                return i

            i++
        }

        return -1;
    }

    internal val item: List<CloudItem> get() = items

    fun populateItems(count : Int): List<CloudItem> {
        var totalItems = count
        // For example, populateItems(50) with count 30 loads positions 0 to 29, and null items
        // make the list shorter still.
        if (totalItems > this.count) {
            totalItems = this.count
        }
        items.clear()
        for (i in 0..<totalItems) {
            folderItemSource.getItem(i)?.let { items.add(it) }
        }
        return items
    }

    fun updateAllSelected() {
        // Starts true, so an empty window counts as all selected.
        allSelected = true
        for (item in items) {
            // Stops at the first loaded item whose id is missing from the collection getSelection() returns.
            if (selectionTracker?.getSelection()?.contains(getItemId(item)) == false) {
                allSelected = false
                break
            }
        }
    }

    // Items whose details are not a Long id map to 0
    private fun getItemId(item: CloudItem): Long {
        return folderItemSource.requestDetails(item) as? Long ?: 0
    }

    /**
     * The new value caps populateItems until the next completed refresh replaces it.
     */
    fun setCount(count: Int) {
        this.count = count
    }
}

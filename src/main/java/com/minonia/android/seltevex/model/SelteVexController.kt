/*
 * Coordinates the cleanup sources for one screen by exposing them by index, owning an optional
 * selection tracker, and turning a delete request into a single list of items for the delete task.
 * setSelectionTracker should run before the selection methods; until then they do nothing or
 * report no selection.
 */
package com.minonia.android.seltevex.model

import app.cloud.items.CloudItem

import com.minonia.android.seltevex.tasks.ItemDeleter

import androidx.recyclerview.selection.SelectionTracker

class SelteVexController(
    private val cleanUpSourceModels: Array<SelteVexSourceModel>,
    private val deleteTaskProvider: javax.inject.Provider<ItemDeleter>
) {
    /**
     * Stays null until setSelectionTracker runs, and every selection call here is null-safe.
     */
    private var selectionTracker: SelectionTracker<Long>? = null
    private val sourceCount: Int = cleanUpSourceModels.size

    fun setSelectionTracker(selectionTracker: SelectionTracker<Long>) {
        this.selectionTracker = selectionTracker
    }

    fun getSourceModel(index: Int) : SelteVexSourceModel {
        return cleanUpSourceModels[index];
    }

    fun getSourceCount() : Int {
        return sourceCount
    }

    fun hasSelection() : Boolean {
        return selectionTracker?.hasSelection() ?: false
    }

    fun clearSelection() {
        selectionTracker?.clearSelection()
    }

    /**
     * With no selection, including before a tracker is set, this deletes every item each source's
     * loadAllItems returns, not just the loaded page. A fresh ItemDeleter is taken from the
     * provider on each call.
     */
    fun delete(callback: (Result<Long>) -> Unit) {
        val items : MutableList<CloudItem> = ArrayList()
        if (selectionTracker?.hasSelection() == true) {
            for (sourceModel in cleanUpSourceModels) {
                items.addAll(sourceModel.getSelectedItems())
            }
        } else {
            for (sourceModel in cleanUpSourceModels) {
                items.addAll(sourceModel.loadAllItems())
            }
        }

        deleteTaskProvider.get().deleteItems(items, callback)
    }

    /**
     * Flips one key, so calling it twice for the same id returns the selection to where it
     * started.
     */
    fun toggleSelection(id: Long) {
        selectionTracker?.let { if (it.isSelected(id)) it.deselect(id) else it.select(id) }
    }
}

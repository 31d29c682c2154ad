package com.minonia.android.seltevex.ui.presenters

import com.minonia.android.seltevex.model.SelteVexController
import com.minonia.android.seltevex.ui.SelteVexActivity

/**
 * Presenter of the content clean-up screen. The header button asks for confirmation; once the user
 * confirms, the controller deletes the selected items (or every found item when nothing is
 * selected) and the screen shows the outcome.
 */
class SelteVexPresenter(
    private val controller: SelteVexController,
    private val activity: SelteVexActivity
) {

    /**
     * Selection key of the item at [position] in the list that runs through the loaded items of
     * every source in order; null past the end.
     */
    fun getItemAt(position: Int): Long? {
        var offset = position
        for (index in 0 until controller.getSourceCount()) {
            val source = controller.getSourceModel(index)
            if (offset < source.loadedCount) {
                return source.getIdAt(offset)
            }
            offset -= source.loadedCount
        }
        return null
    }

    /** Position of the item with the selection key [id] in that list; -1 when it is not loaded. */
    fun getPositionOf(id: Long): Int {
        var start = 0
        for (index in 0 until controller.getSourceCount()) {
            val source = controller.getSourceModel(index)
            for (position in 0 until source.loadedCount) {
                if (source.getIdAt(position) == id) {
                    return start + position
                }
            }
            start += source.loadedCount
        }
        return -1
    }

    /** The header's clean-up button was pressed. */
    fun onHeaderButtonClicked() {
        activity.showCleanUpDialog()
    }

    /** The clean-up dialog was confirmed: the items are deleted. */
    fun onCleanUpConfirmed() {
        activity.showProgress()
        controller.delete { result ->
            activity.runOnUiThread {
                activity.hideProgress()
                val deletedCount = result.getOrNull()
                if (deletedCount != null) {
                    controller.clearSelection()
                    activity.onCleanUpCompleted(deletedCount.toInt())
                } else {
                    activity.showCleanUpError()
                }
            }
        }
    }
}

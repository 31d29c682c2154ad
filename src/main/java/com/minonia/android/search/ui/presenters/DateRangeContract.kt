package com.minonia.android.search.ui.presenters

/**
 * What the search screen asks of the date range filter: pick a range, or drop the one set.
 */
interface DateRangeContract {

    /** Opens the date range picker; a confirmed range is stored in the model. */
    fun showPicker()

    /** Removes the stored range, so searches are no longer filtered by date. */
    fun clear()
}

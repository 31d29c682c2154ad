/*
 * Operations a date range screen exposes for showing, clearing and enabling its range selection.
 */
package com.minonia.android.features.daterange.view

import androidx.core.util.Pair

interface DateRangeView {
    fun showSelectedRange(range: Pair<Long, Long>)
    fun showSelectedDateText(text: String)
    fun clearSelectedRange()
    fun setSelectionEnabled(enabled: Boolean)
}

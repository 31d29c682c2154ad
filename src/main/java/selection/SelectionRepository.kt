/*
 * Stores filter items and per-fragment selections of filters, and pushes a fragment's filter
 * options to a listener.
 */
package selection

import android.util.SparseBooleanArray
import app.filter.FilterDataModel

interface SelectionRepository {
    fun saveItems(items: List<FilterDataModel>)
    fun getSelection(fragmentName: String): SparseBooleanArray
    fun setSelection(selection: SparseBooleanArray)
    fun updateSelection(fragmentName: String)
}

/*
 * Declares the filter state a screen reads and writes. It covers selected options as int-keyed
 * SparseBooleanArrays, per-type selections, a date range that can be saved under a key or cleared,
 * sort position and name, and the filter type list. FilterModelImpl splits these over several
 * stores.
 */
package filter2

import android.util.SparseBooleanArray
import app.filter.FilterDataModel
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange

interface FilterModel {
    val selectedFilterOptions: SparseBooleanArray?
    fun setSelectedItems(filterType: String?, selectedFilterOption: SparseBooleanArray)
    fun setFilterTypes(refKey: String?, selectedItems: List<String?>?)

    fun setDateRange(dateRange: DateRange?, refKey: String?)
    val dateRange: DateRange?
    fun clearDateRange()

    fun setFilterPosition(filterType: String?, position: Int)
    val mediaItems: List<FilterDataModel?>?
    fun isGalleryFilter(filter: String?): Boolean
    val selectedItemsMap: SparseBooleanArray
    val sortOrder: Int
    val selectedFilterName: String
    fun hasSelectedItems(): Boolean
    fun hasSelectedFilterOptions(): Boolean
    val filterTypes: List<String?>?
}

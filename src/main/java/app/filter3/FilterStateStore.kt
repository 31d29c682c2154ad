/*
 * Contract for reading and writing filter state: the selected filter and its position, the filter
 * keys and items, the checked options per filter type, and a date range. Getters return non-null
 * values, while filter names passed in may be null; onFilterSelected reacts when a filter is
 * picked.
 */
package app.filter3

import android.util.SparseBooleanArray
import app.filter.FilterDataModel
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange

interface FilterStateStore {
    fun setSelectedPosition(
        filterName: String?,
        position: Int
    )

    fun getSelectedFilterKey(): String
    fun getSelectedFilterIndex(): Int
    fun getFilterKeys(): List<String>
    fun hasSelection(): Boolean
    fun setDateRange(
        dateTypeName: DateRange?,
        dateTypeIndex: String?
    )

    fun isFilterSelected(filterName: String?): Boolean
    fun getFilterItems(): List<FilterDataModel>
    fun clearFilters()
    fun getCheckedFilterOptions(): SparseBooleanArray
    fun setSelectedFilterOptions(
        filterTypeName: String?,
        selectedFilterOption: SparseBooleanArray
    )
    fun getSelectedFilterOptions(): SparseBooleanArray
    fun setFilterValues(
        typeName: String?,
        filterValues: List<String>?
    )

    fun getDateRange(): DateRange
    fun hasDateRange(): Boolean
    fun onFilterSelected(filterName: String?)
}

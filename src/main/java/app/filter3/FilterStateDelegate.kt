/*
 * Implements FilterStateStore by forwarding almost every call to FilterModel, turning nullable
 * model values into non-null results such as empty lists, a new SparseBooleanArray or a zero
 * DateRange. Only onFilterSelected holds logic: it drives the NavigationListener based on whether
 * the filter is a gallery filter and which features are on. featureManagerProvider is not set by
 * the constructor, so it must be assigned before onFilterSelected runs with a gallery filter, or
 * that call throws.
 */
package app.filter3

import android.util.SparseBooleanArray
import app.callbacks.NavigationListener
import app.filter.FilterDataModel
import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import filter2.FilterModel
import javax.inject.Inject
import javax.inject.Provider

class FilterStateDelegate @Inject constructor(
    private var filterView: NavigationListener,
    private val filterModel: FilterModel
) : FilterStateStore {

    /**
     * Read only inside onFilterSelected, and only for gallery filters.
     */
    lateinit var featureManagerProvider: Provider<FeatureChecker>

    /**
     * For a gallery filter the calls go in this order: onShow (only with date-range sorting
     * enabled), onShowSort, onNavigateBack, then onWarning when allTabViewBySourcesEnabled is
     * on. Other filters only show the sort options.
     */
    override fun onFilterSelected(filterName: String?) {
        if (filterModel.isGalleryFilter(filterName)) {
            if (featureManagerProvider.get().isSortAndFilterByDateRangeEnabled()) {
                filterView.onShow()
            }
        }
        filterView.onShowSort()
        // The gallery check is repeated so that onShowSort runs for every filter, between onShow
        // and onNavigateBack.
        if (filterModel.isGalleryFilter(filterName)) {
            filterView.onNavigateBack()
            if (featureManagerProvider.get()
                    .isFeatureEnabled("allTabViewBySourcesEnabled")
            ) {
                filterView.onWarning()
            }
        }
    }

    override fun setSelectedPosition(filterName: String?, position: Int) =
        filterModel.setFilterPosition(filterName, position)

    override fun getSelectedFilterKey(): String = filterModel.selectedFilterName
    override fun getSelectedFilterIndex(): Int = filterModel.sortOrder
    /**
     * A null list becomes empty and null entries are dropped; for example ["date", null] yields
     * ["date"].
     */
    override fun getFilterKeys(): List<String> = filterModel.filterTypes.orEmpty().filterNotNull()
    override fun hasSelection(): Boolean = filterModel.hasSelectedItems()
    override fun setDateRange(dateTypeName: DateRange?, dateTypeIndex: String?) =
        filterModel.setDateRange(dateTypeName, dateTypeIndex)

    /**
     * Answers whether the name is a gallery filter, not whether it is the current selection.
     */
    override fun isFilterSelected(filterName: String?): Boolean = filterModel.isGalleryFilter(filterName)
    /**
     * Same null handling as getFilterKeys.
     */
    override fun getFilterItems(): List<FilterDataModel> = filterModel.mediaItems.orEmpty().filterNotNull()
    /**
     * Clears only the date range in the model.
     */
    override fun clearFilters() = filterModel.clearDateRange()
    override fun getCheckedFilterOptions(): SparseBooleanArray = filterModel.selectedItemsMap
    override fun setSelectedFilterOptions(
        filterTypeName: String?,
        selectedFilterOption: SparseBooleanArray
    ) =
        filterModel.setSelectedItems(filterTypeName, selectedFilterOption)

    /**
     * When the model has no options, a new empty array is returned; the model does not hold it, so
     * writes to it do not reach the model.
     */
    override fun getSelectedFilterOptions() = filterModel.selectedFilterOptions ?: SparseBooleanArray()
    override fun setFilterValues(typeName: String?, filterValues: List<String>?) = filterModel.setFilterTypes(typeName, filterValues)
    override fun getDateRange() = filterModel.dateRange ?: DateRange(0L, 0L) // no range set: an empty one
    /**
     * Answers from hasSelectedFilterOptions rather than by inspecting getDateRange.
     */
    override fun hasDateRange(): Boolean = filterModel.hasSelectedFilterOptions()
}

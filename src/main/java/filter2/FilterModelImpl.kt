/*
 * Implements FilterModel by forwarding each call to one of four stores. Sort preferences hold the
 * sort key, index and per-type positions. Filter preferences hold the selected filters and the
 * filter list. The selected-sources store holds option selections and cached repository names, and
 * the date-range manager holds the date range. Nothing is cached here, so every getter reads its
 * store afresh.
 */
package filter2

import android.util.SparseBooleanArray
import app.config4.SelectedSourcesStore
import app.filter.FilterDataModel
import app.filter.FilterPreferences
import app.inject.context.SortPreferences
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange
import daterange.DateRangeManager

class FilterModelImpl(
    private val filterPrefs: SortPreferences, private val selectionModel: FilterPreferences,
    private val typeFilterModel: SelectedSourcesStore, private val dateRangeModel: DateRangeManager) :
    FilterModel {

    /**
     * Returns true as soon as any entry is true. An empty array, or one whose stored entries are
     * all false, gives false, so a key kept with false does not count as selected.
     */
    override fun hasSelectedItems(): Boolean {
        val selectedItems: SparseBooleanArray = selectionModel.getSelectedFilters()
        for (i in 0 until selectedItems.size()) {
            if (selectedItems.valueAt(i)) {
                return true
            }
        }
        return false
    }

    override fun isGalleryFilter(filter: String?): Boolean {
        return ("GALLERY" == filter
                || "PICTURE" == filter || "MOVIE" == filter
                || "GALLERY_FAMILY_SHARE" == filter ||
                "GALLERY_MAP" == filter)
    }

    override fun hasSelectedFilterOptions(): Boolean {
        val selectedItems: SparseBooleanArray = typeFilterModel.getSelectedItems()
        for (i in 0 until selectedItems.size()) {
            if (selectedItems.valueAt(i)) {
                return true
            }
        }
        return false
    }

    override fun setFilterPosition(filterType: String?, position: Int) {
        // filterType!! throws NullPointerException when filterType is null, so callers must pass a
        // non-null type; setSelectedItems and setFilterTypes apply the same rule to their keys.
        filterPrefs.putIntPreference(filterType!!, position)
    }

    override val selectedFilterName: String
        get() = filterPrefs.getSortKey()

    override val sortOrder: Int
        get() = filterPrefs.getSortIndex()

    override val filterTypes: List<String?>?
        get() = typeFilterModel.getCachedRepositoryNames()

    override fun setDateRange(dateRange: DateRange?, refKey: String?) {
        dateRangeModel.saveDateRange(dateRange, refKey)
    }

    override val mediaItems: List<FilterDataModel?>?
        get() = selectionModel.getFilterList()

    /**
     * Clears by setting the manager's dateRange property to null, so the dateRange getter returns
     * null afterwards.
     */
    override fun clearDateRange() {
        dateRangeModel.dateRange = null
    }

    override val selectedItemsMap: SparseBooleanArray
        get() = selectionModel.getSelectedFilters()

    override fun setSelectedItems(filterType: String?, selectedFilterOption: SparseBooleanArray) {
        selectionModel.saveSelectedFilters(filterType!!, selectedFilterOption)
    }

    override val selectedFilterOptions: SparseBooleanArray?
        get() = typeFilterModel.getSelectedItems()

    override fun setFilterTypes(refKey: String?, selectedItems: List<String?>?) {
        typeFilterModel.saveSelectedSources(refKey!!, selectedItems as List<String>)
    }

    override val dateRange: DateRange?
        get() = dateRangeModel.dateRange
}

/*
 * Delegates every SelectionRepository call to FilterPreferences, so selections and items live in
 * that storage. Only updateSelection talks to the listener.
 */
package selection

import android.util.SparseBooleanArray
import app.filter.FilterDataModel
import app.filter.FilterPreferences
import app.filter2.FilterOptionsListener

class SelectionRepositoryImpl(
    private var presenter: FilterOptionsListener,
    private val storage: FilterPreferences
) : SelectionRepository {
    override fun updateSelection(fragmentName: String) {
        // Reads the filter names and mapped ids for one fragment from storage and hands both to
        // the listener in a single call.
        presenter.setFilterOptions(storage.getFilterNames(fragmentName), storage.getMappedIds(fragmentName))
    }

    override fun saveItems(items: List<FilterDataModel>) {
        storage.setFilterList(items)
    }

    override fun getSelection(fragmentName: String) = storage.loadSelectedFilters(fragmentName)

    override fun setSelection(selection: SparseBooleanArray) = storage.setSelectedFilters(selection)
}

/*
 * Contract for filter state: an in-memory filter list and selection through get/set pairs,
 * selections persisted under a string key, and filter ids and names looked up per key.
 */
package app.filter

import android.util.SparseBooleanArray

interface FilterPreferences {

    fun getFilterList(): List<FilterDataModel>

    fun getSelectedFilters(): SparseBooleanArray

    fun loadSelectedFilters(key: String): SparseBooleanArray

    fun saveSelectedFilters(key: String, selectedFilters: SparseBooleanArray)

    fun setSelectedFilters(selectedFilters: SparseBooleanArray)

    fun getMappedIds(key: String): IntArray

    fun getFilterNames(key: String): Array<String>

    fun setFilterList(filterList: List<FilterDataModel>)

}

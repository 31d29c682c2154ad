/*
 * Contract for saving chosen source names per key, fetching or caching repository names, and
 * holding a selection that maps item positions to booleans.
 */
package app.config4

import android.util.SparseBooleanArray

interface SelectedSourcesStore {
    fun loadSelectedSources(key: String): List<String>
    fun getCachedRepositoryNames(): List<String>
    fun fetchRepositoryNames(): List<String>
    fun saveSelectedSources(key: String, selectedSources: List<String>)
    fun setSelectedItems(selectedItems: SparseBooleanArray)
    fun getSelectedItems(): SparseBooleanArray
}

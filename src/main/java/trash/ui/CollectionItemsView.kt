/*
 * Display callbacks for a screen showing file nodes, with loading, empty and refreshing states.
 */
package trash.ui

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode

interface CollectionItemsView {
    fun showItems(items: List<FileNode>)
    fun showLoading()
    fun showEmptyState()
    fun hideProgress()
    fun setRefreshing(isRefreshing: Boolean)
}

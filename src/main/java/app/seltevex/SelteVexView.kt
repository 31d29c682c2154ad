/*
 * View contract covering selection mode, per-item updates, empty state, deletion, retry, refresh
 * and dismissal.
 */
package app.seltevex

interface SelteVexView {

    fun clearSelection()

    fun updateItem(id: Long, position: Int, total: Int)

    fun observeSelectionMode(observer: (Boolean) -> Unit)

    fun showEmptyState()

    fun deleteSelected()

    fun onRetry()

    fun refresh()

    fun dismiss()

}

/*
 * Callbacks for a search section's loading, retry and clearing, plus a setter for two action
 * handlers.
 */
package search

interface SearchSectionListener {
    fun onLoadStarted()
    fun onLoadCompleted()
    fun onLoadFailed()
    fun onRetryRequested()
    fun onItemsCleared()

    fun setActionHandlers(imageHandler: () -> Unit, bodyHandler: () -> Unit)
}

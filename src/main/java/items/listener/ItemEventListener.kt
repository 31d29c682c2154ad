package items.listener

import assetquery.AssetQueryItem

/**
 * Listener interface for item modification events
 */
interface ItemEventListener {
    /**
     * Called when an item is added
     */
    fun onItemAdded(item: AssetQueryItem)

    /**
     * Called when an item is modified
     */
    fun onItemChanged(item: AssetQueryItem)

    /**
     * Called when an item is deleted
     */
    fun onItemRemoved(item: AssetQueryItem)
}

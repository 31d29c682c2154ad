package items.listener

import com.minonia.mobilecomponents.android.assetscanner.manager.AssetScanner

/**
 * Listener interface for item modification events
 */
interface ItemEventListener {
    /**
     * Called when an item is added
     */
    fun onItemAdded(item: AssetScanner)

    /**
     * Called when an item is modified
     */
    fun onItemChanged(item: AssetScanner)

    /**
     * Called when an item is deleted
     */
    fun onItemRemoved(item: AssetScanner)
}

/*
 * Caps the folder item list at the configured limit and passes it to the listener with a null
 * second argument.
 */
package com.minonia.android.features.highlights

import app.cloud.items.CloudItem
import app.highlights.FilteredItemsListener
import app.highlights.FolderFilter
import app.highlightconfig.HighlightConfig

class HighlightItemLimiter internal constructor(private val highlightConfig: HighlightConfig) : FolderFilter {

    override fun filter(
        folderItems: List<CloudItem>,
        listener: FilteredItemsListener
    ) {
        // With limit 5, eight items become the first five (a subList view), while three items pass
        // through unchanged.
        val filtered = if (highlightConfig.getLimit() < folderItems.size) {
            folderItems.subList(0, highlightConfig.getLimit())
        } else {
            folderItems
        }
        listener.onFiltered(filtered, null)
    }
}

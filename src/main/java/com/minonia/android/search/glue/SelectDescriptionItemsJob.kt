/*
 * Downloads the given items. More than one item goes through a batch start with both flags false,
 * exactly one goes through downloadItem, and an empty list does nothing.
 */
package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

class SelectDescriptionItemsJob(private val descItems: List<DescriptionItem>, private val provider: SearchItemActionProviderImpl) {

    fun execute() = provider.run {
        if (descItems.size > 1) {
            downloadHelper.startDownloads(descItems, false, false)
        } else if (descItems.isNotEmpty()) {
            downloadHelper.downloadItem(descItems[0])
        }
    }

}

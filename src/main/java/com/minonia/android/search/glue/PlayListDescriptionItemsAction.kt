package com.minonia.android.search.glue

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

/**
 * Hands the playlist's description items to the download helper when there are any.
 * @param descItems list of description items
 * @param provider action provider
 */
internal class PlayListDescriptionItemsAction(
    private val descItems: List<DescriptionItem>,
    private val provider: SearchItemActionProviderImpl
) {
    fun run() {
        // Callers may pass an empty list; then nothing is played and no error is shown.
        if (descItems.isNotEmpty()) {
            provider.downloadHelper.downloadList(descItems)
        }
    }
}

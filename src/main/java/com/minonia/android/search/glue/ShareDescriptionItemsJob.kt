/*
 * Launches sharing of the given items with a list query built from typeOfItem, passing
 * copyShareLink through.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto

class ShareDescriptionItemsJob(private val descItems: List<DescriptionItem>,
                               private val provider: SearchItemActionProviderImpl,
                               private val activity: FragmentActivity,
                               private val typeOfItem: String,
                               private val copyShareLink: Boolean) {

    fun execute() = provider.run {
        // Sharing happens only if every item passes canShare, so one unshareable item cancels the
        // whole share, and an empty list shares nothing.
        if (descItems.isNotEmpty() && descItems.all { provider.fragmentMenuHelper.canShare(it) }) {
            shareServiceApi.launchShare(activity, descItems, ListQueryDto(typeOfItem), copyShareLink, true, null)
        }
    }
}

/*
 * Decides whether a selection of description items may open the provider's list dialog, checking
 * the timeline picture count first and the selection size second; if either check fails, the same
 * max-items warning dialog is shown instead.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.pcloud.android.syncdrive.R

internal class PlaylistDefinitionsAction(
    private val noOfPicsInTimeline: Int,
    private val provider: SearchItemActionProviderImpl,
    private val descItems: ArrayList<DescriptionItem>,
    private val activity: FragmentActivity
) {
    fun run() {
        // Both the timeline picture count and the selection are capped at 5000 items
        provider.storiesFeatureFlag.itemLimits()
        // The bounds are inclusive: 5000 timeline pictures still pass, while 5001 goes to the
        // warning branch.
        if (noOfPicsInTimeline <= 5000) {
            val selectedItemsCount = descItems.size
            provider.storiesFeatureFlag.itemLimits()
            if (selectedItemsCount <= 5000) {
                // An empty selection passes both checks yet shows nothing, neither the dialog nor
                // a warning.
                if (descItems.size > 0) {
                    SearchItemActionProviderImpl.showDialogForList(
                        provider,
                        descItems,
                        provider.createDialog(activity),
                        activity
                    )
                }
            } else {
                provider.showMessageDialogOnUiThread(
                    activity,
                    R.string.warning_max_items_Selected,
                    R.string.max_items_selected,
                    null
                )
            }
        } else {
            // Reached when the timeline alone is too large, whatever the selection size.
            provider.showMessageDialogOnUiThread(
                activity,
                R.string.warning_max_items_Selected,
                R.string.max_items_selected,
                null
            )
        }
    }
}

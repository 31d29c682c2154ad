/*
 * Opens the private-folder move dialog for the given items through the provider, and an empty list
 * shows nothing.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

class PrivateFolderJob(private val descItems: List<DescriptionItem>,
                               private val provider: SearchItemActionProviderImpl,
                               private val activity: FragmentActivity) {

    fun execute() = provider.run {
        if (descItems.isNotEmpty()) {
            privateFolderManagerApi.showMoveDialog(descItems, activity)
        }
    }
}

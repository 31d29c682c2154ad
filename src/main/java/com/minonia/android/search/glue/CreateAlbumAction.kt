/*
 * Opens the album group list for the selected items, using the group carried by the result intent
 * and an AlbumCreationListener to finish the task.
 */
package com.minonia.android.search.glue

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem

internal fun createAlbumAction(provider: SearchItemActionProviderImpl, descItems: List<DescriptionItem>,
                              result: Intent, activity: FragmentActivity) {
    if (descItems.isEmpty()) {
        return
    }

    // Returns early when the intent yields no group, as it does for an empty selection.
    val group = provider.fragmentQueryLogicHelper.groupFromIntent(result) ?: return

    val helper = provider.newAlbumHelperFactory.create(activity)
    descItems.firstOrNull()?.let {
        // The media type follows the first item only: a song item gives SONG, and anything else
        // gives PICTURE.
        helper.openGroupList(if (it is SongDescriptionItem) "SONG" else "PICTURE",
                descItems,
                group,
                descItems.size,
                AlbumCreationListener(provider))
   }
}

/*
 * Calls the given function with the activity and the items, so any activity-and-items handler,
 * such as AlbumSelectionHandler, can be plugged in.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun handleAlbumDefinitions(result: (FragmentActivity, List<DescriptionItem>) -> Unit,
                                   activity: FragmentActivity,
                                   descItems: ArrayList<DescriptionItem>) {
    result(activity, descItems)
}

/*
 * Delegates editing of one selected item to the search image editor handler, passing along the
 * activity and the request code for the result.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun editImageAction(provider: SearchItemActionProviderImpl,  activity: FragmentActivity,
                            descItem: DescriptionItem, viewRequestCode: Int) {
    provider.searchImageEditorHandler.editImage(activity, descItem, viewRequestCode)
}

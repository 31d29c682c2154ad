/*
 * Starts the slideshow directly for items that are already loaded by filtering the slideshow data,
 * setting the cast controller's activity and then launching for a result.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal fun castSelection(provider: SearchItemActionProviderImpl, items: List<DescriptionItem>, activity: FragmentActivity, requestCode: Int) {
    provider.slideShowDataContainer.filterItems(items)
    provider.castController.activity = activity
    activity.startActivityForResult(provider.intentBuilder.slideshowIntent(activity), requestCode)
}

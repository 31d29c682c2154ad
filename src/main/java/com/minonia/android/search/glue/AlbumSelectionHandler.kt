/*
 * A function taking an activity and items that loads the items asynchronously through the
 * slideshow converter and hands the result to an AlbumSelectionCallback, which opens the slideshow
 * with the stored request code.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class AlbumSelectionHandler(
        private val provider: SearchItemActionProviderImpl,
        private val requestCode: Int) : Function2<FragmentActivity, List<DescriptionItem>, Unit> {
    override fun invoke(activity: FragmentActivity, descItems: List<DescriptionItem>) {
        provider.slideshowDescriptionConverter.loadItemsAsync(descItems, AlbumSelectionCallback(provider, activity, requestCode))
    }
}

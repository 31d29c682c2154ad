/*
 * Function object that forwards an activity and items to the print-shop handler, tagging them as
 * gallery albums rather than single pictures.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class PrintShopAlbumAction(
    private val provider: SearchItemActionProviderImpl
) : (FragmentActivity, List<DescriptionItem>) -> Unit {

    override fun invoke(activity: FragmentActivity, items: List<DescriptionItem>) {
        provider.searchPrintShopHandler.printResults(activity, items, "GALLERY_ALBUMS")
    }
}

/*
 * When run() is called, sends the fixed items to the provider's print-shop handler with the
 * picture source tag.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

internal class PrintShopAction(
    private val provider: SearchItemActionProviderImpl,
    private val activity: FragmentActivity,
    private val items: List<DescriptionItem>
) {
    fun run() {
        provider.searchPrintShopHandler.printResults(activity, items, "PICTURE")
    }
}

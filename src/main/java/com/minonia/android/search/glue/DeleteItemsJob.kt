/*
 * Deletes search results by building one bundle for the selection and passing it to a delete
 * request, with DeleteActionListener reporting back afterwards. The branch is chosen on the size
 * of items, but the bundle is built from descItems, so descItems must be non-empty whenever items
 * is. With no items, the callback gets 5 at once and no request is made.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import app.bundle.DescriptionBundleBuilder
import callback.AlbumCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.minonia.android.search.api.provider.SearchFile

class DeleteItemsJob(private val provider: SearchItemActionProviderImpl,
                     private val items: List<SearchFile>,
                     private val descItems: List<DescriptionItem>,
                     private val activity: FragmentActivity,
                     private val callback: AlbumCallback<Int>) {

    fun execute() = provider.run {
        val bundleBuilder = bundleHelperProvider.get() as DescriptionBundleBuilder
        // Example: two items whose first description is a SongDescriptionItem give a multi-item
        // bundle typed "SONG", and any other first item gives "PICTURE".
        val multiBundle = if (items.size > 1) {
            bundleBuilder.createMultiItemBundle(
                    descItems,
                    if (descItems.first() is SongDescriptionItem) "SONG" else "PICTURE",
                    false)
        } else if (items.isNotEmpty()) {
            bundleBuilder.createItemBundle(
                    descItems[0],
                    descItems[0].fileType,
                    1,
                    false)
        } else {
            null
        }
        if (multiBundle != null) {
            downloadHelper.setCurrentRequest(deleteFileActionFactory.create(activity))
            downloadHelper.currentRequest.accept(multiBundle, DeleteActionListener(this, callback))
        } else {
            callback.onResult(5)
        }
    }

}

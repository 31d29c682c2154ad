/*
 * Implements ThumbnailLookup by passing each call straight to ThumbnailLoader. The id from
 * fetchForFolderItem is returned unchanged, so a later cancelThumbnail targets that same load.
 */
package app.thumbnail.ui

import android.widget.ImageView
import app.cloud.items.CloudItem
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader

class ThumbnailLookupImpl(
    private val thumbnailService: ThumbnailLoader
) : ThumbnailLookup {

    override fun loadThumbnail(imageView: ImageView, folderItem: CloudItem): Int {
        return thumbnailService.fetchForFolderItem(imageView, folderItem)
    }

    override fun cancelThumbnail(id: Int) {
        thumbnailService.cancelThumbnail(id)
    }
}

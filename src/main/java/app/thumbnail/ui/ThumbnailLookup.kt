/*
 * A contract for loading a folder item's thumbnail into an ImageView and cancelling that load by
 * the Int id it returned.
 */
package app.thumbnail.ui

import android.widget.ImageView
import app.cloud.items.CloudItem

interface ThumbnailLookup {
    fun loadThumbnail(imageView: ImageView, folderItem: CloudItem): Int

    fun cancelThumbnail(id: Int)
}

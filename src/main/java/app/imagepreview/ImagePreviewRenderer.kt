/*
 * Renders section group previews: it loads images through a callback, binds thumbnails, opens
 * details and reports whether sharing is offered.
 */
package app.imagepreview

import callback.AlbumCallback
import android.app.Activity
import android.widget.ImageView
import app.model2.SectionGroup

interface ImagePreviewRenderer {
    fun loadImage(callback: AlbumCallback<SectionGroup>, item: SectionGroup)
    fun openDetails(item: SectionGroup, activity: Activity)
    val isShareable: Boolean
    fun bindThumbnail(item: SectionGroup, view: ImageView)
}

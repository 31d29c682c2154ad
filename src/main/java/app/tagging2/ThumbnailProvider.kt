/*
 * Contract for loading the thumbnail for an id, token and Rect into a given ImageView.
 */
package app.tagging2

import android.graphics.Rect
import android.widget.ImageView

interface ThumbnailProvider {
    fun loadThumbnail(id: String, token: String, coordinates: Rect, imageView: ImageView)
}

/*
 * Receives a finished image load and shows the delivered bitmap, which may be null, in the theme
 * row's ImageView.
 */
package app.state

import android.graphics.Bitmap
import com.minonia.syncdrive.android.image.util.ImageLoadCallback

class ThemeImageCallback internal constructor(private val holder: ThemesAdapter.ThemeViewHolder) : ImageLoadCallback {
    override fun onImageLoaded(bitmap: Bitmap?, e: Exception?) {
        holder.themeImage.setImageBitmap(bitmap)
    }
}

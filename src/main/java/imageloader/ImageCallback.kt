/*
 * Contract for loading a URL into an ImageView, exposing an untyped result.
 */
package imageloader

import android.widget.ImageView

interface ImageCallback {
    val result: Any
    fun loadInto(imageView: ImageView, url: String)
}

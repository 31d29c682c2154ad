/*
 * Loads artwork for a URL into an ImageView and maps a URL to a MusicItem.
 */
package app.music

import android.app.Activity
import android.widget.ImageView

interface MusicArtLoader {

  fun loadImage(url: String, imageView: ImageView, activity: Activity)

  fun getMusicItem(url: String): MusicItem
}

/*
 * Listener contract covering close, decline, a MusicItem status change, and loading a URL into an
 * ImageView.
 */
package app.tagging.view

import android.widget.ImageView
import app.music.MusicItem

interface TaggingCallbacks {

    fun onTaggingClosed()

    fun onTaggingStatusChanged(musicItem: MusicItem)

    fun onTaggingDeclined()

    fun loadImage(imageView: ImageView, url: String)
}

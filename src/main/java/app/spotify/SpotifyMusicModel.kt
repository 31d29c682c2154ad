package app.spotify

import android.widget.ImageView
import app.music.MusicItem

/**
 * The tracks picked from Spotify for a slideshow, kept across app runs.
 */
interface SpotifyMusicModel {

    /**
     * Stores the selected tracks in place of the previous selection; null keeps the stored ones.
     */
    fun selectTracks(selectedTracks: Set<MusicItem>?)

    /**
     * The stored tracks.
     */
    fun getTracks(): List<MusicItem>

    /**
     * Loads the artwork at thumbnailUri into the image view; nothing is loaded for a null uri.
     */
    fun loadImage(imageView: ImageView, thumbnailUri: String?)
}

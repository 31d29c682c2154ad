/*
 * Saves the Spotify track selection through the storage manager, and passes artwork loading to the
 * music art loader together with the view's host activity.
 */
package app.spotify

import android.widget.ImageView
import app.music.MusicArtLoader
import app.music.MusicItem
import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManager
import hn.SpotifyMusicView

/**
 * Keeps the selected tracks in the Spotify storage and loads artwork for the screen's activity.
 */
class SpotifyMusicModelImpl(
    private val view: SpotifyMusicView,
    private val musicArtLoader: MusicArtLoader,
    private val storageManager: SpotifyStorageManager
) : SpotifyMusicModel {

    override fun selectTracks(selectedTracks: Set<MusicItem>?) {
        if (selectedTracks != null) {
            // The set is copied into a mutable set before saving. A null selection returns without
            // touching the stored tracks.
            storageManager.saveMusicItems(selectedTracks.toMutableSet())
        }
    }

    /**
     * Each call copies the stored items into a new list.
     */
    override fun getTracks(): List<MusicItem> = storageManager.getMusicItems().toList()

    override fun loadImage(imageView: ImageView, thumbnailUri: String?) {
        if (thumbnailUri != null) {
            // A null uri skips the loader, so the image view is left as it was.
            musicArtLoader.loadImage(thumbnailUri, imageView, view.getHostActivity())
        }
    }
}

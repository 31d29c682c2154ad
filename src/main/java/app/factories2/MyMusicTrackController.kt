/*
 * Bridges a stored list of slideshow media ids to music items and artwork. Reads resolve each
 * stored id through the art loader. Writes append new ids to the store's list and assign it back.
 * Thumbnails are loaded through the same loader into the host activity of the view.
 */
package app.factories2

import android.widget.ImageView
import app.music.MusicArtLoader
import app.prefs2.SlideshowMediaIdsStore
import evnevia.EvneViaView

class MyMusicTrackController(
    private var myMusicViewable: EvneViaView,
    private var musicTracksHelper: MusicArtLoader,
    private val myMusicStorageManager: SlideshowMediaIdsStore
): MyMusicTracksSink {

    /**
     * Ids that the loader cannot resolve to an item are dropped instead of leaving nulls in the
     * result.
     */
    override val result: Any get() = myMusicStorageManager.slideshowMediaIds
        .toList()
        .mapNotNull { trackId ->
            musicTracksHelper.getMusicItem(trackId)
        }

    override fun addTrackIds(trackIds: Array<String>?) {
        // A null array leaves the store untouched.
        trackIds?.let { newIds ->
            myMusicStorageManager.slideshowMediaIds
                .run {
                    newIds.forEach { add(it) }
                    // The list is assigned back after the ids are appended, so the store's setter
                    // receives the updated ids.
                    myMusicStorageManager.slideshowMediaIds = this
                }
        }
    }

    override fun loadInto(trackThumbnail: ImageView, musicItemId: String) {
        musicTracksHelper.loadImage(musicItemId, trackThumbnail, myMusicViewable.getHostActivity())
    }
}

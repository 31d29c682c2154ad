/*
 * Mediates between the track view, the track model and a contract that handles picker and
 * song-selection events. Selecting tracks and closing tagging both trigger loadAndShowTracks. That
 * method fetches tracks from the model in a coroutine on the main context and hands them to
 * showTracks, which also switches the search bar. Declining tagging reopens the picker through the
 * contract, a tagging status change forwards the chosen item, and image loading is passed to the
 * model.
 */
package com.minonia.android.music.provider.spotify.presenter

import android.widget.ImageView
import app.music.MusicItem
import app.music3.EvneViaContract
import app.spotify.SpotifyMusicModel
import hn.SpotifyMusicView
import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SpotifyMusicPresenterImpl(
        private val spotifyMusicViewable: SpotifyMusicView,
        private val spotifyMusicModel: SpotifyMusicModel,
        private val spotifyWireframe: EvneViaContract,
        contextPool: CoroutineContextProvider) : SpotifyMusicPresenter, CoroutineScope {
    override val coroutineContext: CoroutineContext = contextPool.mainContext

    init {
        // Registration happens after coroutineContext is set above, so callbacks from the view can
        // already launch coroutines.
        spotifyMusicViewable.setMusicPresenter(this@SpotifyMusicPresenterImpl)
    }

    override fun selectTracks(selectedTracks: Set<MusicItem>?) {
        spotifyMusicModel.selectTracks(selectedTracks)
        loadAndShowTracks()
    }

    override fun onTaggingClosed() {
        loadAndShowTracks()
        spotifyMusicViewable.dismiss()
    }

    private fun loadAndShowTracks() {
        lateinit var tracks: List<MusicItem>
        launch {
            // getTracks runs inside a coroutine on the main context, so any blocking work it does
            // lands on that thread unless it switches dispatchers itself.
            tracks = spotifyMusicModel.getTracks()
            showTracks(tracks)
        }
    }

    fun showTracks(tracks: List<MusicItem>) {
        spotifyMusicViewable.showItems(tracks)
        val hasItems = tracks.isNotEmpty()
        // Only the visible state depends on emptiness: the search bar shows over a non-empty
        // list and hides over the empty state.
        if (hasItems) {
            spotifyMusicViewable.showSearchBar()
        } else {
            spotifyMusicViewable.hideSearchBar()
        }
    }

    override fun onTaggingDeclined() {
        spotifyWireframe.onPickerOpen()
    }

    override fun onTaggingStatusChanged(musicItem: MusicItem) {
        spotifyWireframe.onSongSelected(musicItem)
    }

    override fun loadImage(trackThumbnail: ImageView, thumbnailUri: String) {
        spotifyMusicModel.loadImage(trackThumbnail, thumbnailUri)
    }
}

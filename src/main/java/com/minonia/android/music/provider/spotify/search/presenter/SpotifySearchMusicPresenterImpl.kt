/*
 * Runs Spotify searches on the IO dispatcher and hands the results to the view callbacks. Each
 * method launches a coroutine in the main context, awaits the model call on Dispatchers.IO, then
 * passes the possibly null response to the view. The presenter passes itself to the model as the
 * error listener, so model failures come back through onError, which shows a dialog.
 */
package com.minonia.android.music.provider.spotify.search.presenter

import app.api.model.SearchResponse
import app.slideshow.music.MusicProviderCallbacks
import com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProvider
import com.minonia.android.music.provider.spotify.search.model.SearchErrorListener
import com.minonia.android.music.provider.spotify.search.model.SpotifySearchMusicModel
import com.minonia.pcloud.android.syncdrive.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Presenter implementation for the Spotify music slideshow.
 */
class SpotifySearchMusicPresenterImpl constructor(private val viewable: MusicProviderCallbacks,
                                                  private val model: SpotifySearchMusicModel,
                                                  contextPool: CoroutineContextProvider)
    : SpotifySearchMusicPresentable,
        CoroutineScope,
        SearchErrorListener {

    /**
     * Every launch in this class runs here, so the view callbacks happen on the provider's main
     * context.
     */
    override val coroutineContext: CoroutineContext = contextPool.mainContext


    /**
     * Load the next page results for paging.
     */
    override fun loadNextPageSearchResults() {
        launch {
            val tracks: SearchResponse? = async(context = Dispatchers.IO) {
                model.loadNextPage(this@SpotifySearchMusicPresenterImpl)
            }.await()
            viewable.openItem(tracks)
        }
    }

    /**
     * Load slideshow data asynchronously.
     * @param queryString - search query.
     */
    override fun asyncFirstPageSearchResults(queryString: String) {
        // This runs synchronously on the caller's thread, before the search coroutine starts.
        viewable.dismiss()
        launch {
            val tracks: SearchResponse? = async(context = Dispatchers.IO) {
                model.searchFirstPage(queryString, this@SpotifySearchMusicPresenterImpl)
            }.await()
            viewable.showItemDetails(tracks)
        }
    }

    override fun onError(message: String?) {
        launch(coroutineContext) {
            val context = viewable.fragmentActivity
            // The title falls back to an empty string when no activity is attached.
            val title = context?.getString(R.string.slideshows_music_provider_spotify_error_dialog_title) ?: ""
            viewable.showDialog(title, message ?: "")
        }
    }
}

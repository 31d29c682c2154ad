/*
 * Connects a view, a track sink and a listener holder. Construction registers the presenter with
 * the view. loadTracks and a closed tagging dialog both go through loadAndShowTracks, which reads
 * the sink's result on the main dispatcher and gives it to the view. Declining tagging clears the
 * holder's listener, and a tagging status change sets it. Image loading is passed to the sink.
 */
package com.minonia.android.music.provider.cloud.presenter

import android.widget.ImageView
import app.concurrency.DispatcherProvider
import app.music.MusicItem
import evnevia.EvneViaView
import app.factories2.MyMusicTracksSink
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.listeners.SearchResultListenerHolder

class MyMusicPresenterImpl(
        private val myMusicViewable: EvneViaView,
        private val myMusicModel: MyMusicTracksSink,
        private val myMusicWireframe: SearchResultListenerHolder,
        contextPool: DispatcherProvider) : MyMusicPresenter, CoroutineScope {
    override val coroutineContext: CoroutineContext = contextPool.mainDispatcher

    init {
        // This runs after coroutineContext is set, because Kotlin runs initializers in declaration
        // order, so the view may call back into the presenter right away.
        myMusicViewable.setMusicPresenter(this@MyMusicPresenterImpl)
    }

    override fun loadTracks(trackIds: Array<String>?) {
        myMusicModel.addTrackIds(trackIds)
        loadAndShowTracks()
    }

    override fun onTaggingClosed() {
        loadAndShowTracks()

        myMusicViewable.dismiss()
    }

    private fun loadAndShowTracks() {
        lateinit var tracks: List<MusicItem>
        launch {
            @Suppress("UNCHECKED_CAST")
            tracks = myMusicModel.result as List<MusicItem>
            myMusicViewable.showItems(tracks)
        }
    }

    override fun onTaggingDeclined() {
        myMusicWireframe.removeListener()
    }

    override fun onTaggingStatusChanged(musicItem: MusicItem) {
        myMusicWireframe.setListener(musicItem)
    }

    override fun loadImage(trackThumbnail: ImageView, thumbnailUri: String) {
        myMusicModel.loadInto(trackThumbnail, thumbnailUri)
    }
}

/*
 * Declares a presenter contract for choosing tracks that also handles tagging callbacks.
 */
package com.minonia.android.music.provider.spotify.presenter

import app.music.MusicItem
import app.tagging.view.TaggingCallbacks

interface SpotifyMusicPresenter : TaggingCallbacks {
    fun selectTracks(selectedTracks: Set<MusicItem>?)
}

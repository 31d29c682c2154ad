/*
 * Playback contract for starting a URL, pausing, resuming, querying state and releasing resources.
 */
package com.minonia.android.music.provider.spotify.search.model

interface AudioPlayer {
    fun pause()
    fun resume()
    fun play(url: String)
    fun getCurrentUrl(): String
    fun isPlaying(): Boolean
    fun release()
}

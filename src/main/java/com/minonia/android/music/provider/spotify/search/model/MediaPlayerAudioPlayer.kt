/*
 * Plays a URL by building a fresh MediaPlayer on each play() call, preparing it asynchronously and
 * starting it from the prepared callback. play() releases any earlier player before prepare()
 * replaces the mediaPlayer field, so one player is held at a time. currentUrl is shared state: it
 * is set after prepare() returns, set again when preparation finishes, and cleared to empty on
 * completion or release(). While no player exists, pause() and resume() do nothing and isPlaying()
 * reports false.
 */
package com.minonia.android.music.provider.spotify.search.model

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import com.minonia.android.util.Logger
import java.io.IOException

/**
 * A [AudioPlayer] based on the android [MediaPlayer].
 */
class MediaPlayerAudioPlayer(private val logger: Logger) : AudioPlayer, MediaPlayer.OnCompletionListener {
    private var mediaPlayer: MediaPlayer? = null
    /**
     * An empty string means no track is loaded, and getCurrentUrl() returns it as is.
     */
    private var currentUrl = ""

    companion object {
        private val TAG = MediaPlayerAudioPlayer::class.java.simpleName
    }

    @Throws(IOException::class)
    private fun prepare(url: String) {
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes
                                                                                         .CONTENT_TYPE_MUSIC)
                                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                                .setUsage(AudioAttributes.USAGE_MEDIA).build())
        mediaPlayer?.setDataSource(url)
        mediaPlayer?.setOnPreparedListener(PreparedListener(url))
        mediaPlayer?.setOnCompletionListener(this)
        // This returns at once and playback begins later in PreparedListener, so isPlaying() stays
        // false until preparation completes.
        mediaPlayer?.prepareAsync()
    }

    override fun pause() {
        logger.d(TAG, "Pause")
        mediaPlayer?.pause()
    }

    override fun resume() {
        logger.d(TAG, "Resume")
        mediaPlayer?.start()
    }

    override fun play(url: String) {
        this.mediaPlayer?.release()
        try {
            prepare(url)
            // This is skipped when setDataSource throws IOException, which leaves currentUrl at
            // its earlier value.
            currentUrl = url
        } catch (e: IOException) {
            logger.e(TAG, "Could not play: $url", e)
        }
    }

    override fun getCurrentUrl(): String = currentUrl

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    override fun onCompletion(player: MediaPlayer) {
        // The player is released and dropped when the track ends, so afterwards isPlaying()
        // reports false and resume() does nothing.
        mediaPlayer?.release()
        mediaPlayer = null
        currentUrl = ""
    }

    /**
     * Method is used to release media player resources
     */
    override fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        currentUrl = ""
    }

    /**
     * It holds the URL it was created for, so the prepared callback records that URL rather than
     * whatever currentUrl holds at that moment.
     */
    private inner class PreparedListener constructor(private val path: String) : MediaPlayer.OnPreparedListener {
        override fun onPrepared(player: MediaPlayer) {
            player.start()
            currentUrl = path
        }
    }
}

package ly.img.android.lannovo.backend.model.state

import ly.img.android.lannovo.backend.model.state.manager.ImglyState

/**
 * The playback of the loaded video in the editor: whether it plays, the presentation time and
 * the seek requests. All times are in nanoseconds.
 */
class VideoState : ImglyState() {

    /**
     * True while the video plays.
     */
    @Volatile
    var isPlaying = false
        private set

    /**
     * The time the preview seeks to, set by [I].
     */
    @Volatile
    var seekTime = 0L
        private set

    /**
     * @return the length of the loaded video, or 0 when no video is loaded.
     */
    fun x(): Long {
        val duration = getStateModel(LoadState::class.java).videoSource2?.getDurationInNanoseconds() ?: 0L
        return if (duration > 0L) duration else 0L
    }

    /**
     * @return true while the video plays.
     */
    fun E(): Boolean = isPlaying

    /**
     * Starts the playback.
     */
    fun K() {
        if (!isPlaying) {
            isPlaying = true
            dispatchEvent("VideoState.VIDEO_START")
        }
    }

    /**
     * Stops the playback.
     */
    fun L() {
        if (isPlaying) {
            isPlaying = false
            dispatchEvent("VideoState.VIDEO_STOP")
        }
    }

    /**
     * Requests the preview to seek to [time].
     */
    fun I(time: Long) {
        seekTime = time
        dispatchEvent("VideoState.REQUEST_SEEK")
    }
}

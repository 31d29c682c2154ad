package ly.img.android.lannovo.backend.encoder.video

/**
 * A track encoder that writes into a shared [MediaMuxerOutput]. Each one registers itself with
 * the muxer when it is created; the muxer starts once every registered encoder has added its
 * track.
 */
interface Encoder {

    /** Starts the codec and the thread that drains it into the muxer. */
    fun start()

    /** Stops the draining thread and releases the codec. */
    fun stop()
}

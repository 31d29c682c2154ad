/*
 * Gives indexed access to a MediaCodec's output buffers by asking the wrapped codec on each
 * lookup.
 */
package ly.img.android.lannovo.backend.decoder.media

import android.media.MediaCodec
import ly.img.android.lannovo.backend.encoder.AudioEncoder
import java.nio.ByteBuffer

class OutputBufferCompat {

    constructor(audioCodec: AudioEncoder) : this(audioCodec.codec)

    constructor(decoder: MediaCodec) {
        this.decoder = decoder
    }

    private val decoder: MediaCodec

    private var decoderOutputBuffers: Array<ByteBuffer>? = null

    /**
     * Unlike the input wrapper, negative indices are not filtered out, so callers must pass an
     * index returned by dequeueOutputBuffer.
     */
    operator fun get(i: Int): ByteBuffer? {
        return decoder.getOutputBuffer(i)
    }

    fun refresh() {}
}

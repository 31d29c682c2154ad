/*
 * Gives indexed access to a MediaCodec's input buffers. Each lookup asks the wrapped codec for the
 * buffer instead of keeping a copy.
 */
package ly.img.android.lannovo.backend.decoder.media

import android.media.MediaCodec
import ly.img.android.lannovo.backend.encoder.AudioEncoder
import java.nio.ByteBuffer

class InputBufferCompat {

    var currentDecoder: MediaCodec

    private val decoderInputBuffers: Array<ByteBuffer>? = null

    @Suppress("UNUSED")
    constructor(audioCodec: AudioEncoder) : this(audioCodec.codec)

    constructor(currentDecoder: MediaCodec) {
        this.currentDecoder = currentDecoder
    }

    /**
     * A negative index, such as the -1 that dequeueInputBuffer returns on timeout, gives null
     * without calling the codec.
     */
    operator fun get(i: Int): ByteBuffer? {
        return if (i >= 0) currentDecoder.getInputBuffer(i) else null
    }
}

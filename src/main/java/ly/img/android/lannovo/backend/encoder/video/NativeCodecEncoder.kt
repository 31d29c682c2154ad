package ly.img.android.lannovo.backend.encoder.video

import android.annotation.TargetApi
import android.media.MediaCodec
import android.os.Build
import android.util.Log
import java.nio.ByteBuffer
import ly.img.android.lannovo.backend.decoder.MediaSource
import ly.img.android.lannovo.backend.decoder.media.InputBufferCompat
import ly.img.android.lannovo.backend.decoder.media.OutputBufferCompat
import ly.img.android.lannovo.utils.SingletonReference
import ly.img.android.lannovo.utils.TerminableThread
import ly.img.android.lannovo.utils.WorkerState

/**
 * Encodes through a MediaCodec and writes the output to a shared MediaMuxerOutput. It registers
 * itself with the muxer as soon as it is constructed.
 */
class NativeCodecEncoder constructor(
    private val muxer: MediaMuxerOutput,
    private var codec: MediaCodec,
    private var startTimeNs: Long,
    private var endTimeNs: Long,
    private val source: MediaSource?
) : Encoder {

    private var outputBuffers = OutputBufferCompat(codec)
    /**
     * Created only on first use, which happens when decodeSourceFrame feeds raw input to the
     * codec.
     */
    private val encoderInputBuffers: InputBufferCompat by lazy { InputBufferCompat(codec) }

    /**
     * A value of -1 means no encoder output has been drained yet. readSampleUntil skips source
     * samples older than this.
     */
    private var lastPresentationTimeNs: Long = -1

    private var sampleBuffer: ByteBuffer? = null
    private var endOfStream = false
    private var stopRequested = false
    private var trackIndex = -1
    private var bufferInfo = MediaCodec.BufferInfo()

    /**
     * The thread is created on the first read of value, in start(). stop() checks exists() so it
     * never creates a thread just to destroy it.
     */
    private val terminableThread = SingletonReference<TerminableThread>(factory = {
        TerminableThread("Encoder ${System.nanoTime()}") {
            drainLoop(it)
        }
    })

    init {
        muxer.addEncoder(this)
    }

    companion object {
        /**
         * Feeds the raw data of the encoder's source into its codec up to [untilNs], so that its
         * track keeps up with frames drawn up to that time.
         */
        @JvmStatic
        fun feedSourceUntil(encoder: NativeCodecEncoder, untilNs: Long) {
            encoder.decodeSourceFrame(untilNs)
        }
    }

    /**
     * Reads samples from the source and writes them to the muxer.
     * @param untilNs The time in nanoseconds up to which the samples should be read.
     * @return The presentation time in nanoseconds of the written sample, 0 if the muxer is not started yet,
     * or -1 at the end of the stream or if there is no source.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun readSampleUntil(untilNs: Long): Long {
        // With no source, this block is skipped and the method returns -1.
        source?.apply {
            if (!muxer.isStarted()) {
                // The muxer is not started yet.
                return 0
            }

            if (endOfStream) {
                return -1
            }

            // Create the sample buffer once and reuse it.
            var buffer = sampleBuffer
            // On the first call the loop below also skips samples until it reaches a key frame, so
            // the track begins on a frame that can be decoded on its own.
            val firstCreation = if (buffer == null) {
                buffer = createSampleBuffer()
                sampleBuffer = buffer

                true
            } else {
                false
            }

            val lastPresentationTimeUs = lastPresentationTimeNs.div(1000)
            // Skips samples earlier than the last drained encoder output unless the end of the
            // stream is reached.
            do {
                pullNextSampleData(buffer, bufferInfo)
            } while (bufferInfo.presentationTimeUs < lastPresentationTimeUs && bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0
                || (firstCreation && bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME == 0)
            )

            val presentationTimeNs = bufferInfo.presentationTimeUs * 1000
            // A sample at or after untilNs, or the end-of-stream sample, is still written but
            // flagged as end of stream. Every later call returns -1.
            val valid = presentationTimeNs < untilNs && bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0
            if (!valid) {
                bufferInfo.flags = bufferInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
                endOfStream = true
            }

            try {
                muxer.writeSampleData(trackIndex, buffer, bufferInfo)
            } catch (ise: IllegalStateException) {
                throw IllegalStateException()
            }

            return if (valid) presentationTimeNs else -1
        }

        return -1
    }

    /**
     * Does nothing once the end of the stream has been seen. Codec errors are printed, not thrown.
     */
    fun signalEndOfInput() {
        if (!endOfStream) {
            try {
                codec.signalEndOfInputStream()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun start() {
        codec.start()
        terminableThread.value.start()
    }

    /**
     * The track is added only once; later calls keep the first index. The source must not be null
     * here.
     */
    fun addTrack() {
        try {
            if (trackIndex < 0) {
                trackIndex = muxer.addTrack(source!!.format)
            }
        } catch (ise: IllegalStateException) {
            throw IllegalStateException()
        }
    }

    /**
     * The codec is stopped and released only here, and only if start() created the thread.
     */
    override fun stop() {
        when {
            terminableThread.exists() -> {
                // shut down background thread
                stopRequested = true
                terminableThread.destroy {
                    it.terminate(false)

                    // release resources
                    releaseCodec(codec)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Drains the encoded output of the codec into the muxer.
     */
    private fun drainLoop(thread: WorkerState) {
        // Runs until the thread is stopped or the encoder emits end of stream.
        while (thread.running && !endOfStream) {
            // Waits only once a track exists. Before that, it keeps dequeuing so the
            // format-changed status can add the track.
            if (!muxer.isStarted() && trackIndex != -1) {
                // Wait 1 ms and check again until the muxer has been started.
                Thread.sleep(1)
                continue
            }

            val encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 0L)
            when {
                encoderStatus >= 0 -> {
                    val encodedData = outputBuffers.get(encoderStatus)
                    if (encodedData == null) {
                        throw RuntimeException("EncoderOutputBuffer $encoderStatus was null.")
                    }

                    // Adding 999 points to the last nanosecond of that microsecond, so the floor
                    // division in readSampleUntil maps back to the same value. For example, 40000
                    // µs becomes 40000999 ns and then 40000 µs again.
                    lastPresentationTimeNs = bufferInfo.presentationTimeUs * 1000 + 999
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        // Codec config buffers are skipped; only buffers with data are muxed.
                    } else if (bufferInfo.size != 0) {
                        // Limits the buffer to the valid bytes. For example, offset 16 and size
                        // 100 give position 16 and limit 116.
                        encodedData.position(bufferInfo.offset)
                        encodedData.limit(bufferInfo.offset + bufferInfo.size)

                        muxer.writeSampleData(trackIndex, encodedData, bufferInfo)
                    }

                    // release encoder output buffer so it can be filled with new data
                    // from encoder
                    codec.releaseOutputBuffer(encoderStatus, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        endOfStream = true
                    }
                }
                // With a zero timeout this returns at once, so the loop polls until a stop is
                // requested.
                encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // no output available yet
                    if (stopRequested) {
                        // A stop was requested, so end the loop.
                        thread.running = false
                    }
                }
                encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    outputBuffers.refresh()
                }
                encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    val newFormat = codec.outputFormat
                    // Register the new output format as a muxer track.
                    trackIndex = muxer.addTrack(newFormat)
                }
                else -> Log.w(
                    "Encoder",
                    "unexpected result from audioEncoder.dequeueOutputBuffer: $encoderStatus"
                )
            }
        }
    }

    private fun releaseCodec(codec: MediaCodec) {
        codec.stop()
        codec.release()
    }

    /**
     * Feeds raw source data into the codec until [untilNs] is reached or the stream ends.
     */
    fun decodeSourceFrame(untilNs: Long) {
        do {
            var assigned = false
            if (!endOfStream) {
                // Stays at Long.MAX_VALUE when nothing is queued, which ends the loop.
                var presentationTimeInNanoseconds: Long = Long.MAX_VALUE

                if (source?.pullNextRawData { sourceInfo: MediaCodec.BufferInfo, rawData: ByteArray ->
                        try {
                            // Waits up to 500000 µs for a free input buffer. If none is free, this
                            // sample is not queued.
                            val inputBufferId = codec.dequeueInputBuffer(500000)

                            if (inputBufferId >= 0) {
                                val inputBuffer = encoderInputBuffers.get(inputBufferId)
                                if (inputBuffer != null) {
                                    inputBuffer.clear()
                                    inputBuffer.put(rawData)

                                    // Presentation time relative to startTimeNs. For example, a
                                    // source time of 2500000 µs with a start of 1000000000 ns
                                    // gives 1500000 µs.
                                    val calculatedPresentationTimeUs =
                                        sourceInfo.presentationTimeUs - startTimeNs / 1000
                                    presentationTimeInNanoseconds = sourceInfo.presentationTimeUs * 1000 - startTimeNs

                                    // Samples before the start time are not queued.
                                    if (calculatedPresentationTimeUs >= 0) {
                                        // The sample at or after endTimeNs is queued with the
                                        // end-of-stream flag.
                                        if (sourceInfo.presentationTimeUs * 1000 >= endTimeNs) {
                                            sourceInfo.flags = sourceInfo.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                        }

                                        codec.queueInputBuffer(
                                            inputBufferId, 0, rawData.size,
                                            calculatedPresentationTimeUs, sourceInfo.flags
                                        )
                                    } else {
                                        codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0)
                                    }

                                } else {
                                    codec.queueInputBuffer(inputBufferId, 0, 0, 0, 0)
                                }
                            }

                        } catch (exception: Exception) {
                            // Ignored.
                        }

                    } == true) {
                    // Repeats while each fed sample lies before untilNs. It stops when there is no
                    // source, no more data, or the end of the stream.
                    assigned = presentationTimeInNanoseconds < untilNs
                }
            }
        } while (assigned)
    }
}

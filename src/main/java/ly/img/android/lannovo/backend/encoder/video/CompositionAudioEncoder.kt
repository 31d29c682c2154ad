/*
 * Mixes PCM audio from the composition's video parts, optionally blended with an audio overlay,
 * into an audio encoder and writes the encoded output to a muxer track. Two worker threads share
 * the codec: a decode thread fills encoder input buffers up to the time given by seekTo and parks
 * once it has caught up, while an encode thread drains encoder output into the muxer. A shared
 * lock orders seekTo, the decode loop's final retry and signalEndOfInputStream, so time changes
 * and the end-of-input flag are not missed between a failed decode and parking. The call order is
 * start, seekTo as time advances, signalEndOfInputStream, then stop.
 */
package ly.img.android.lannovo.backend.encoder.video

import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import androidx.compose.animation.core.g_2
import androidx.compose.foundation.text.t_2
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.media.InputBufferCompat
import ly.img.android.lannovo.backend.decoder.media.OutputBufferCompat
import ly.img.android.lannovo.backend.encoder.AudioEncoder
import ly.img.android.lannovo.backend.encoder.MultiAudio
import ly.img.android.lannovo.backend.model.WrappingList
import ly.img.android.lannovo.backend.model.state.AudioOverlaySettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.PCMAudioData
import ly.img.android.lannovo.utils.SingletonReference
import ly.img.android.lannovo.utils.TerminableThread
import ly.img.android.lannovo.utils.WorkerState
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class CompositionAudioEncoder(
    stateHandler: StateHandler,
    private val muxer: MediaMuxerOutput,
    private val codec: AudioEncoder,
    private val timeOffset: Long,
    private val endTime: Long
) : Encoder {

    private val compositionSettings = stateHandler.getStateModel(VideoCompositionSettings::class)
    private val trimSettings = stateHandler.getStateModel(TrimSettings::class)
    private val audioOverlaySettings = stateHandler.getStateModel(AudioOverlaySettings::class)

    private val format = codec.getFormat()

    /**
     * Stays -1 until the encoder reports its output format and the muxer assigns a track;
     * drainEncoder uses it to decide whether it must wait for the muxer.
     */
    private var trackIndex = -1
    private val bufferInfo = MediaCodec.BufferInfo()


    private val sampleRate = g_2.t(format, MediaFormat.KEY_SAMPLE_RATE, 44100)
    private val channelCount = g_2.t(format, MediaFormat.KEY_CHANNEL_COUNT, 2)
    private val channelMask = g_2.t(format, MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO)
    /**
     * Starts at the AudioTrack minimum buffer size in bytes halved, since each 16-bit sample takes
     * two bytes; decodeSourceFrame swaps in an array matching the encoder input buffer capacity
     * when the sizes differ.
     */
    private var sampleBuffer =
        ShortArray(AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT) / 2)
    private var overlaySampleBuffer =
        ShortArray(AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT) / 2)

    private val outputBuffers = OutputBufferCompat(codec)
    /**
     * Lazy, so input buffers are first fetched on the decode thread, after start has already
     * started the codec.
     */
    private val inputBuffers = lazy { InputBufferCompat(codec) }

    /**
     * Set by stop; makes drainEncoder end the next time the encoder has no output ready.
     */
    private var stopping = false

    /**
     * Set once an end-of-stream buffer leaves the encoder; it ends both loops and keeps
     * signalEndOfInputStream from signalling the codec again.
     */
    private var encodeFinished = false

    private val lock = ReentrantLock()

    /**
     * Written under the lock by signalEndOfInputStream and read by the decode thread, hence
     * volatile.
     */
    @Volatile
    private var inputEnded = false
    @Volatile
    private var decodeFinished = false

    /**
     * Time set by seekTo; the decode thread queues audio until nextSourceTime passes currentTime
     * plus timeOffset.
     */
    private var currentTime = 0L
    private val decodeThread = SingletonReference {
        TerminableThread("Decoder ${System.nanoTime()}") {
            while (it.running && !decodeFinished) {
                if (!decodeSourceFrame(currentTime)) {
                    // The retry runs under the same lock as seekTo and signalEndOfInputStream, so
                    // a new time or end-of-input that arrives after the first failed attempt is
                    // seen before the thread marks itself waiting.
                    lock.lock()
                    try {
                        // Last trial before giving up
                        if (!decodeSourceFrame(currentTime)) {
                            // Finish when the input has ended, otherwise wait while the thread is still running
                            if (inputEnded) {
                                decodeFinished = true
                            } else if (it.running) {
                                synchronized(it.waitLock) {
                                    it.waiting = true
                                }
                            }
                        }
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }
    }
    private val encodeThread = SingletonReference {
        TerminableThread("Encoder ${System.nanoTime()}") {
            drainEncoder(it)
        }
    }

    init {
        muxer.addEncoder(this)
    }

    /**
     * One PCMAudioData per composition part, built from that part's video source; they are
     * released in releaseCodecs.
     */
    private val audioSources = WrappingList(compositionSettings.getVideoParts()) {
            PCMAudioData(AudioSource.create(it.getVideoSource()))
    }
    /**
     * Global time in nanoseconds of the next block to queue; it starts at timeOffset and is
     * advanced after each filled buffer.
     */
    private var nextSourceTime = timeOffset

    /**
     * Null when no overlay source is set, which skips all overlay reading and mixing.
     */
    private val audioOverlay = audioOverlaySettings.getAudioOverlay()?.source?.let { PCMAudioData(it) }

    override fun start() {
        // The codec is started before either thread, since both threads call into it right away.
        codec.start()
        decodeThread.value.start()
        encodeThread.value.start()
    }

    override fun stop() {
        if (encodeThread.exists()) {
            // The flag makes drainEncoder leave its loop only when dequeueOutput reports
            // try-again-later, so output that is already pending is still written first.
            stopping = true
            encodeThread.destroy {
                it.next(false)
                // Release codecs after threads as been terminated
                releaseCodecs()
            }
        }
    }

    fun signalEndOfInputStream() {
        lock.lock()
        try {
            inputEnded = true
        } finally {
            lock.unlock()
        }
        // The decode thread is torn down before the codec is told input has ended, so no more
        // input is queued after the signal; errors from the codec are printed, not thrown.
        decodeThread.destroy { it.next(false) }
        if (!encodeFinished) {
            try {
                codec.signalEndOfInputStream()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Queues one input buffer when nextSourceTime is at or before currentTime plus timeOffset.
     * Example with timeOffset 0: currentTime 1.0 s and nextSourceTime 0.9 s fill a buffer and
     * return true, so the loop goes on; once nextSourceTime passes 1.0 s it returns false and the
     * thread parks.
     */
    private fun decodeSourceFrame(currentTime: Long): Boolean {
        if (!encodeFinished) {
            val targetTime = currentTime + timeOffset
            val presentationTimeNs = nextSourceTime
            if (targetTime >= nextSourceTime) {
                // getOrNull gives null for an index past the last part, so the method returns
                // false there.
                val audioData = audioSources.getOrNull(compositionSettings.getPartIndexAt(nextSourceTime))

                if (audioData != null) {
                    val data = compositionSettings.getPartAt(nextSourceTime)
                    val overlay = audioOverlay
                    try {
                        val inputBufferIndex = codec.dequeueInput()
                        if (inputBufferIndex >= 0) {
                            val encoderInputBuffer = inputBuffers.value.get(inputBufferIndex)

                            // The byte buffer is viewed as shorts in PCM byte order, so capacity
                            // counts 16-bit samples.
                            encoderInputBuffer?.order(AudioSource.PCM_BYTE_ORDER)?.asShortBuffer()?.let {
                                it.clear()
                                val capacity = it.capacity()
                                val newGlobalPresentationTime = if (data != null) {
                                    // Converts the global time into the part's own source time
                                    // before reading its samples.
                                    val presentationTimeUs = data.toSourceTime(nextSourceTime)
                                    // ensure that the buffer has the correct size
                                    val bufferSource = sampleBuffer.takeIf { it.size == capacity } ?: run {
                                        ShortArray(capacity).also { sampleBuffer = it }
                                    }
                                    val bufferOverlay = if (overlay != null) {
                                        overlaySampleBuffer.takeIf { it.size == capacity } ?: run {
                                            ShortArray(capacity).also { overlaySampleBuffer = it }
                                        }
                                    } else null

                                    if (overlay != null) {
                                        // Load frames from audio track
                                        overlay.fillBuffer(
                                            bufferOverlay!!,
                                            presentationTimeNs - trimSettings.getStartTimeInNanoseconds() + audioOverlaySettings.startInNanoseconds,
                                            sampleRate,
                                            channelCount
                                        )
                                    }
                                    // Advance frame time
                                    val time = audioData.fillBuffer(bufferSource, presentationTimeUs, sampleRate, channelCount)
                                    if (bufferOverlay != null) {
                                        // Mix two audio tracks with weights
                                        MultiAudio.SampleMixer.mixSamples(bufferSource, bufferOverlay, audioOverlaySettings.audioLevelValue)
                                    }
                                    // Write mixed audio tracks to encoder
                                    it.put(bufferSource).position(0)
                                    // The time returned by fillBuffer is mapped back to global
                                    // time and becomes the next nextSourceTime.
                                    data.toGlobalTime(time)
                                } else {
                                    -1L
                                }

                                var endOfStream = false
                                if (newGlobalPresentationTime < endTime && newGlobalPresentationTime >= 0) {
                                    endOfStream = true
                                }

                                codec.queueInput(
                                    inputBufferIndex, sampleBuffer.size * 2,
                                    t_2.f(presentationTimeNs - timeOffset, TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS),
                                    if (endOfStream) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                )
                                nextSourceTime = newGlobalPresentationTime
                            }
                        }
                    } catch (ex: Exception) {
                        // Exceptions are only printed, so one failed buffer does not end the
                        // decode thread.
                        ex.printStackTrace()
                    }

                    // Return true while decoding lags behind the current time,
                    // so the decode loop continues without waiting
                    if (presentationTimeNs < currentTime) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Runs on the encode thread until stopped or until the encoder emits end of stream.
     */
    private fun drainEncoder(state: WorkerState) {
        while (state.running && !encodeFinished) {
            // Before the format change trackIndex is -1, so dequeuing goes on until the track
            // exists; after that, output is held back until the muxer has started.
            if (!muxer.isStarted() && trackIndex != -1) {
                // Wait until the muxer has been started
                Thread.sleep(1)
                continue
            }

            val bufferIndex = codec.dequeueOutput(bufferInfo)
            when {
                bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (stopping) state.running = false
                }
                bufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                    this.outputBuffers.refresh()
                }
                bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // The muxer track uses the encoder's actual output format, which is known only
                    // after this event.
                    val newFormat = codec.getCodec().outputFormat
                    trackIndex = muxer.addTrack(newFormat)
                }
                bufferIndex < 0 -> {
                    Log.w("Encoder", "unexpected result from audioEncoder.dequeueOutputBuffer: $bufferIndex")
                }
                else -> {
                    val encodedData = outputBuffers.get(bufferIndex) ?: throw RuntimeException("EncoderOutputBuffer $bufferIndex was null.")

                    val isConfig = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0
                    // Codec config and empty buffers are not written to the muxer but are still
                    // released below.
                    if (!isConfig && bufferInfo.size != 0) {
                        // Position and limit restrict the write to the valid region reported in
                        // bufferInfo.
                        encodedData.position(bufferInfo.offset)
                        encodedData.limit(bufferInfo.offset + bufferInfo.size)
                        muxer.writeSampleData(trackIndex, encodedData, bufferInfo)
                    }
                    codec.releaseOutput(bufferIndex)

                    val isEos = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                    if (isEos) {
                        encodeFinished = true
                    }
                }
            }
        }
    }

    private fun releaseCodecs() {
        // The codec is stopped before it is released, and the audio sources are released with it.
        codec.stop()
        codec.release()
        audioSources.releaseWrappers()
    }

    fun seekTo(time: Long) {
        // Holding the lock keeps the time change from landing between the decode thread's failed
        // retry and its parking; wakeUp is only called if the decode thread was created.
        lock.lock()
        try {
            currentTime = time
            decodeThread.getIfExists()?.wakeUp()
        } finally {
            lock.unlock()
        }
    }
}

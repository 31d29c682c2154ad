/*
 * Wraps a MediaCodec audio encoder. The format is either passed in or built from an AudioSource's
 * sample rate, channel count, channel mask and bit rate. Callers start the encoder, then dequeue
 * and queue input buffers, drain output with dequeueOutput and releaseOutput, signal end of
 * stream, and finally stop and release it.
 */
package ly.img.android.lannovo.backend.encoder

import android.media.MediaCodec
import android.media.MediaFormat
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.utils.MediaUtils

class AudioEncoder {
  val format: MediaFormat
  val codec:  MediaCodec

  constructor(source: AudioSource) {
    this.format = MediaFormat().apply {
      setInteger(MediaFormat.KEY_SAMPLE_RATE, source.sampleRate)
      setInteger(MediaFormat.KEY_CHANNEL_COUNT, source.channelCount)
      setInteger(MediaFormat.KEY_CHANNEL_MASK, source.channelMode)
      setInteger(MediaFormat.KEY_BIT_RATE, source.bitRate)
    }

    this.codec = MediaUtils.Audio.configureMatchingEncoderFor(format)
  }


  constructor(format: MediaFormat) {
    this.format = format
    this.codec = MediaUtils.Audio.configureMatchingEncoderFor(format)
  }


  fun dequeueInput(): Int {
    // Waits up to 500000 microseconds (half a second) for a free input buffer; a negative result
    // means none became free.
    return codec.dequeueInputBuffer(500000L)
  }


  fun queueInput(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
    codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  fun dequeueOutput(info: MediaCodec.BufferInfo): Int {
    // A timeout of 0 polls for output without waiting.
    return codec.dequeueOutputBuffer(info, 0)
  }


  fun release() {
    codec.release()
  }

  fun releaseOutput(index: Int) {
    codec.releaseOutputBuffer(index, false)
  }

  fun signalEndOfInputStream() {
    val index = dequeueInput()
    // The empty end-of-stream buffer is queued only when an input buffer was obtained within the
    // timeout.
    if (index >= 0) {
      queueInput(index, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
    }
  }

  fun start() {
    codec.start()
  }

  fun stop() {
    codec.stop()
  }

}

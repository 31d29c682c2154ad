/*
 * Wraps one audio input (a raw resource, an asset or a URI with optional request headers) and
 * exposes it both as compressed samples and as decoded 16-bit PCM. A MediaExtractor, a MediaCodec
 * decoder, a MediaMetadataRetriever and an AudioTrack are each built lazily through a
 * SingletonReference, and release tears them down together. Format values such as sample rate,
 * channel count and buffer size are cached in fields where -1 means not yet read. They are
 * refilled from audioFormat after updateFormatInfo or a new audioFormat clears them. Callers loop
 * on pullNextRawData, pullNextShortData or fillAudioTrackBuffer, while seekTo, pause and play
 * adjust the same extractor, decoder and track state.
 */
package ly.img.android.lannovo.backend.decoder

import android.annotation.TargetApi
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import androidx.compose.animation.core.g_2
import androidx.compose.foundation.h
import androidx.compose.foundation.text.t_2
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.roundToInt
import ly.img.android.AppContext
import ly.img.android.ImglyUtils
import ly.img.android.lannovo.backend.decoder.media.InputBufferCompat
import ly.img.android.lannovo.backend.decoder.media.OutputBufferCompat
import ly.img.android.lannovo.utils.SingletonReference

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public open class AudioSource : MediaSource, Parcelable {
  /**
   * Chosen once by a constructor and written to the Parcel by ordinal, so reordering the enum
   * values changes how existing parcels are read back.
   */
  private lateinit var sourceType: SOURCE_TYPE

  private var resourceId: Int = 0

  /**
   * Null for resource sources; the extractor setup below compares it with Uri.EMPTY, so a null uri
   * still goes on to the audio track search.
   */
  private var uri: Uri? = null
  private var headers = mutableMapOf<String, String>()
  /**
   * Shared by every dequeueOutputBuffer call, so its fields describe only the most recent output
   * buffer.
   */
  private var bufferInfo = MediaCodec.BufferInfo()

  /**
   * NONE is used for resource id 0, and in that case neither the retriever nor the extractor is
   * given a data source.
   */
  private enum class SOURCE_TYPE {
    RESOURCE, ASSET, URI, NONE
  }

  /**
   * The retriever is only needed for the metadata getters; release failures are printed and
   * swallowed so teardown of the other objects still runs.
   */
  private val metadataRetrieverReference = SingletonReference<MediaMetadataRetriever>(onDestroy = {
    try {
      it.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }) {
    createMetaDataRetriever()
  }

  private val metadataRetriever: MediaMetadataRetriever by metadataRetrieverReference

  /**
   * Opens the same source as the extractor, but for URIs whose scheme is listed in
   * VideoSource.externalSchemes it passes the string form and headers instead of the context-based
   * overload.
   */
  private fun createMetaDataRetriever(): MediaMetadataRetriever {
    return MediaMetadataRetriever().apply {
      when (sourceType) {
        SOURCE_TYPE.RESOURCE -> {
          val assetFileDescriptor = resources.openRawResourceFd(resourceId)
          setDataSource(assetFileDescriptor.fileDescriptor,
              assetFileDescriptor.startOffset,
              assetFileDescriptor.length)
        }
        SOURCE_TYPE.ASSET -> {
          uri?.let {
            val assetFileDescriptor = h.t(it)
            if (assetFileDescriptor != null) {
              setDataSource(assetFileDescriptor.fileDescriptor,
                  assetFileDescriptor.startOffset,
                  assetFileDescriptor.length)
            }
          }
        }
        SOURCE_TYPE.URI -> {
          if (VideoSource.externalSchemes.contains(uri?.scheme?.lowercase())) {
            setDataSource(uri?.toString(), headers)
          } else {
            // Non-external URIs require uri to be set here, which the URI constructor always does.
            setDataSource(AppContext.context, uri!!)
          }
        }
        else -> {
        }
      }
    }
  }

  /**
   * Besides opening the source, creation also stores the first audio track index, so reading
   * extractor fills audioTrackIndex as a side effect.
   */
  private val extractorReference = SingletonReference<MediaExtractor>(onDestroy = {
    try {
      it.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }) {
    MediaExtractor().apply {
      when (sourceType) {
        SOURCE_TYPE.RESOURCE -> {
          val assetFileDescriptor = resources.openRawResourceFd(resourceId)
          setDataSource(assetFileDescriptor.fileDescriptor,
              assetFileDescriptor.startOffset,
              assetFileDescriptor.length)
        }
        SOURCE_TYPE.ASSET -> {
          uri?.let {
            val assetFileDescriptor = h.t(it)
            if (assetFileDescriptor != null) {
              setDataSource(assetFileDescriptor.fileDescriptor,
                  assetFileDescriptor.startOffset,
                  assetFileDescriptor.length)
            }
          }
        }
        SOURCE_TYPE.URI -> {
          // An empty URI leaves the extractor without a data source and skips the track search
          // below.
          if (uri != Uri.EMPTY) {
            setDataSource(AppContext.context, uri!!, headers)
          }
        }
        else -> {
        }
      }

      if (uri != Uri.EMPTY) {
        audioTrackIndex = findFirstAudioTrack(this)

        if (audioTrackIndex > 0) {
          selectTrack(audioTrackIndex)
        }
      }
    }
  }

  val extractor: MediaExtractor by extractorReference

  /**
   * Set by initDecoder from the running codec and read by index when feeding or draining; null
   * before the decoder exists.
   */
  private var decoderInputBuffers: InputBufferCompat? = null
  /**
   * Cleared once end of stream has been queued to the decoder; seekTo and initDecoder set it back
   * to true.
   */
  private var inputAvailable = true
  private var decoderOutputBuffers: OutputBufferCompat? = null
  /**
   * Cleared once an end-of-stream or out-of-window output buffer is seen; pullNextRawData then
   * returns false until seekTo resets it.
   */
  private var outputAvailable = true

  /**
   * Stop and release errors are ignored on purpose, since the codec may already be stopped by
   * pause.
   */
  private val decoderReference = SingletonReference<MediaCodec>(onDestroy = {
    try {
      it.stop()
    } catch (e: Exception) {
    }
    try {
      it.release()
    } catch (e: Exception) {
    }
  }) {
    initDecoder()
  }

  override val format: MediaFormat
    get() = audioFormat

  /**
   * Empty means not read yet; when the format has no mime entry the placeholder "UNKNOWN" is
   * cached instead.
   */
  private var mimeType: String = ""
    get() {
      if (field.isEmpty()) {
        field = audioFormat.getString(MediaFormat.KEY_MIME) ?: "UNKNOWN"
      }
      return field
    }

  /**
   * Starts as an empty format; the first read without a mime key loads the selected track's format
   * from the extractor. Assigning a new format clears every cached value derived from it.
   */
  var audioFormat: MediaFormat = MediaFormat()
    get() {
      if (!field.containsKey(MediaFormat.KEY_MIME)) {
        field = extractor.getTrackFormat(audioTrackIndex)
      }
      return field
    }
    set(value) {
      field = value
      sampleRate = -1
      channelMode = -1
      channelCount = -1
      bitRate = -1
      audioTrackIndex = -1
      mimeType = ""
      bufferSize = -1
    }

  /**
   * Set once the decoder reports its output format and never reset here.
   */
  @Volatile
  var streamFormatAvailable = false

  /**
   * Filled lazily by searching the extractor; -2 means no audio track, and because it is not -1
   * the search is not repeated.
   */
  var audioTrackIndex: Int = -1
    get() {
      if (field == -1) {
        field = findFirstAudioTrack(extractor)
      }
      return field
    }
    private set


  /**
   * Built lazily with a fixed 48000 Hz stereo 16-bit stream configuration and bufferSize bytes;
   * the destroy condition is tested against the track's initialization state.
   */
  private val audioTrackReference = SingletonReference<AudioTrack>(
      onDestroyCondition = { it.state == AudioTrack.STATE_UNINITIALIZED },
      onDestroy = {
        try {
          it.stop()
        } catch (e: Exception) {
          e.printStackTrace()
        }
        try {
          it.release()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }) {
    @Suppress("DEPRECATION")
    AudioTrack(AudioManager.STREAM_MUSIC,
        48000,
        AudioFormat.CHANNEL_OUT_STEREO,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize,
        AudioTrack.MODE_STREAM)
  }

  val audioTrack: AudioTrack
    get() = audioTrackReference.value

  /**
   * Turning output on or off stops and flushes a playing track first; reading audioTrack here
   * creates the track if it does not exist yet.
   */
  var playAsOutput: Boolean = false
    set(value) {
      if (audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING) {
        audioTrack.stop()
        audioTrack.flush()
      }
      field = value
    }

  /**
   * Wall-clock nanoTime of the last write to the track; seekTo sets it to -1 to freeze the
   * reported position.
   */
  private var lastTakenTakeTime: Long = 0L

  val sampleTime: Long get() = extractor.sampleTime
  val sampleTimeInMicroseconds: Long get() = extractor.sampleTime
  /**
   * MediaExtractor reports a sample time of -1 once no samples remain.
   */
  val hasSamplesLeft: Boolean get() = extractor.sampleTime > -1

  /**
   * Presentation time of the last decoded buffer plus that buffer's play duration, i.e. when the
   * next buffer is due.
   */
  var nextPullTimeInNano: Long = -1L
    private set

  var lastTakenPresentationTimeInNano: Long = -1L
    private set

  /**
   * Returns -1 instead of a converted value when the extractor is exhausted.
   */
  val sampleTimeInNanoseconds: Long
    get() {
      val sampleTimeInMicroseconds = sampleTimeInMicroseconds
      return if (sampleTimeInMicroseconds > -1) {
        t_2.f(sampleTimeInMicroseconds, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)
      } else {
        -1L
      }
    }

  /**
   * Reports 0 whenever decoded audio is not being sent to the AudioTrack.
   */
  val playTimeInNanoseconds: Long
    get() = if (playAsOutput) {
      playbackPositionInNano
    } else {
      0L
    }

  /**
   * Extrapolates from the last written buffer: its presentation time plus the wall time elapsed
   * since it was written. After a seek the take time is -1, so the seek target is returned
   * unchanged until the next write.
   */
  val playbackPositionInNano: Long
    get() = if (lastTakenTakeTime >= 0) {
      System.nanoTime() - lastTakenTakeTime + lastTakenPresentationTimeInNano
    } else {
      lastTakenPresentationTimeInNano
    }

  /**
   * Copies one compressed sample without decoding. A negative read size becomes size 0 plus the
   * end-of-stream flag, and the extractor advances after the time is taken, so the info describes
   * the sample just read.
   */
  override fun pullNextSampleData(buffer: ByteBuffer, info: BufferInfo) {
    val sampleSize = extractor.readSampleData(buffer, 0)
    info.size = max(sampleSize, 0)
    info.flags = extractor.sampleFlags or when {
      sampleSize < 0 -> MediaCodec.BUFFER_FLAG_END_OF_STREAM
      else -> 0
    }
    info.presentationTimeUs = extractor.sampleTime
    info.offset = 0
    extractor.advance()
  }

  /**
   * False means running; pause and play flip it with compare-and-set so repeated calls have no
   * effect.
   */
  private val isStoppedAtomic = AtomicBoolean(false)
  val isDecoderRunning: Boolean
    get() = !isStoppedAtomic.get()

  /**
   * Resource id 0 yields a NONE source that opens nothing.
   */
  private constructor(resourceId: Int) {
    this.sourceType = if (resourceId == 0) {
      SOURCE_TYPE.NONE
    } else {
      SOURCE_TYPE.RESOURCE
    }
    this.resourceId = resourceId
  }

  /**
   * The helper check on the URI decides between the asset branch and the plain URI branch; headers
   * are copied, not kept by reference.
   */
  private constructor(uri: Uri, headers: Map<String, String>? = null) {
    this.sourceType = if (h.x(uri)) {
      SOURCE_TYPE.ASSET
    } else {
      SOURCE_TYPE.URI
    }

    this.uri = uri
    if (headers != null) {
      this.headers.putAll(headers)
    }
  }

  fun selectAudioTrack() {
    extractor.selectTrack(audioTrackIndex)
  }


  /**
   * Returns the first track whose mime type starts with "audio/", or -2 when there is none.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  private fun findFirstAudioTrack(inputExtractor: MediaExtractor): Int {
    return (0 until inputExtractor.trackCount).firstOrNull { index ->
      val mime = inputExtractor.getTrackFormat(index).getString(MediaFormat.KEY_MIME)
      mime?.startsWith("audio/") ?: false
    } ?: -2
  }

  /**
   * Runs on first access of decoderReference.value: selects the audio track, configures and starts
   * the codec, then wraps its buffers and marks input and output as open. The buffer wrappers must
   * be created after start.
   */
  private fun initDecoder(): MediaCodec {
    extractor.selectTrack(audioTrackIndex)

    return getDecoder().apply {
      start()

      decoderInputBuffers = InputBufferCompat(this)
      decoderOutputBuffers = OutputBufferCompat(this)
      inputAvailable = true
      outputAvailable = true
    }
  }

  /**
   * Same dequeue, filter and convert steps as the output branch of pullNextRawData, with the
   * decoder passed in; returns false once output has finished.
   */
  private fun drainOutput(
      minPresentationTimeUS: Long = -1L,
      maxPresentationTimeUS: Long = -1L,
      decoder: MediaCodec,
      destinationArray: Any?,
      asByte: Boolean = false,
      onFrameReached: (BufferInfo, Any) -> Unit): Boolean {
    val outputIndex = decoder.dequeueOutputBuffer(bufferInfo, DECODER_TIMEOUT)
    if (outputIndex >= 0) {
      // A negative minimum disables the lower bound; the upper bound is only checked when the
      // maximum is above 0.
      val isInvalidStartTime = minPresentationTimeUS >= 0L && bufferInfo.presentationTimeUs < minPresentationTimeUS
      val isInvalidEndTime = maxPresentationTimeUS > 0 && bufferInfo.presentationTimeUs > maxPresentationTimeUS

      if (bufferInfo.size == 0 ||
          isInvalidStartTime ||
          isInvalidEndTime) {
        decoder.releaseOutputBuffer(outputIndex, false)
        return bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0
      }

      val buffer = decoderOutputBuffers?.get(outputIndex) ?: return false
      buffer.position(bufferInfo.offset)

      val dstBuffer: Any = if (asByte) {
        val oldBuffer = destinationArray as? ByteArray
        if (oldBuffer == null || oldBuffer.size != bufferInfo.size) {
          ByteArray(bufferInfo.size)
        } else {
          oldBuffer
        }.also {
          buffer.get(it)
        }

      } else {
        val oldBuffer = destinationArray as? ShortArray
        if (oldBuffer == null || oldBuffer.size != bufferInfo.size / 2) {
          ShortArray(bufferInfo.size / 2)
        } else {
          oldBuffer
        }.also {
          buffer.order(PCM_BYTE_ORDER).asShortBuffer().get(it)
        }
      }

      buffer.clear()
      decoder.releaseOutputBuffer(outputIndex, false)

      val presentationTimeInNano = t_2.f(bufferInfo.presentationTimeUs, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

      // Integer division turns bytes into 16-bit samples before dividing by samples per second
      // across all channels.
      nextPullTimeInNano = presentationTimeInNano +
          1000 * (1000000f * ((bufferInfo.offset + bufferInfo.size) / 2) /
              (sampleRate * channelCount)).roundToInt()

      onFrameReached(bufferInfo, dstBuffer)

      return bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 && !isInvalidEndTime
    } else {
      when (outputIndex) {
        MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
          Log.d("AUDIO DECODER", "INFO_OUTPUT_BUFFERS_CHANGED")
          decoderOutputBuffers?.refresh()
        }
        // Copies the decoder's output format into audioFormat and clears the caches, so later
        // duration math uses the decoded rate and channel count.
        MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
          streamFormatAvailable = true
          updateFormatInfo(decoder.outputFormat)

          if (playAsOutput) {
            audioTrackReference.forceDestroy()
            audioTrack.playbackRate = decoder.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
          }
        }
        MediaCodec.INFO_TRY_AGAIN_LATER -> {
          Log.d("AUDIO DECODER", "dequeueOutputBuffer timed out!")
        }
      }
      return true
    }
  }

  /**
   * Feeds at most one sample into the decoder and drains at most one output buffer. Returns true
   * while more data may follow, and always while paused. Returns false once output has finished.
   */
  fun pullNextRawData(
      minPresentationTimeUS: Long = -1L,
      maxPresentationTimeUS: Long = -1L,
      destinationArray: Any? = null,
      asByte: Boolean,
      onFrameReached: (BufferInfo, Any) -> Unit): Boolean {
    // While paused, no decoder work is done and true is returned so polling loops keep going.
    if (isDecoderRunning) {
      // First access builds, configures and starts the decoder through initDecoder.
      val decoder = this.decoderReference.value

      if (inputAvailable || outputAvailable) {
        // If no input buffer frees up within the timeout, input simply stays open for the next
        // call.
        if (inputAvailable) inputAvailable = run {
          val inputIndex = decoder.dequeueInputBuffer(DECODER_TIMEOUT)
          if (inputIndex >= 0) {
            val buffer = decoderInputBuffers?.get(inputIndex) ?: return@run false

            // The compressed sample is read straight into the codec's input buffer; the
            // extractor's sample time is passed on as the presentation time before advancing.
            val sampleSize = extractor.readSampleData(buffer, 0)
            if (sampleSize >= 0) {
              decoder.queueInputBuffer(inputIndex, 0, sampleSize, extractor.sampleTime, 0)
              extractor.advance()
            } else {
              // A negative read size means the extractor is exhausted, so an empty end-of-stream
              // buffer is queued and no more input is fed.
              decoder.queueInputBuffer(
                  inputIndex,
                  0,
                  0,
                  0,
                  MediaCodec.BUFFER_FLAG_END_OF_STREAM
              )
              return@run false
            }
          }
          true
        }

        // Output is drained until its end of stream, also after input has ended
        if (outputAvailable) {
          outputAvailable = run {
            val outputIndex = decoder.dequeueOutputBuffer(bufferInfo, DECODER_TIMEOUT)
            if (outputIndex >= 0) {
              // Buffers before the minimum or after a positive maximum are released without
              // invoking the callback; minimum -1 and maximum -1 accept everything.
              val isInvalidStartTime = minPresentationTimeUS >= 0L && bufferInfo.presentationTimeUs < minPresentationTimeUS
              val isInvalidEndTime = maxPresentationTimeUS > 0 && bufferInfo.presentationTimeUs > maxPresentationTimeUS

              if (bufferInfo.size == 0 ||
                  isInvalidStartTime ||
                  isInvalidEndTime) {
                decoder.releaseOutputBuffer(outputIndex, false)
                // A skipped buffer ends output only if it carries the end-of-stream flag; a buffer
                // past the maximum does not end output on this path.
                return@run bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0
              }

              // Without the buffer wrapper the output index is not released and output is marked
              // finished.
              val buffer = decoderOutputBuffers?.get(outputIndex) ?: return@run false
              buffer.position(bufferInfo.offset)

              // The caller's array is reused only when its length matches exactly; otherwise a new
              // array is allocated, so callers must keep the array handed to the callback.
              val dstBuffer: Any = if (asByte) {
                val oldBuffer = destinationArray as? ByteArray
                if (oldBuffer == null || oldBuffer.size != bufferInfo.size) {
                  ByteArray(bufferInfo.size)
                } else {
                  oldBuffer
                }.also {
                  buffer.get(it)
                }

              } else {
                val oldBuffer = destinationArray as? ShortArray
                if (oldBuffer == null || oldBuffer.size != bufferInfo.size / 2) {
                  ShortArray(bufferInfo.size / 2)
                } else {
                  oldBuffer
                }.also {
                  // Reads bufferInfo.size / 2 little-endian 16-bit samples starting at
                  // bufferInfo.offset; an odd trailing byte is left unread.
                  buffer.order(PCM_BYTE_ORDER).asShortBuffer().get(it)
                }
              }

              buffer.clear()
              // The codec buffer is returned before the callback runs, so the callback only sees
              // the copied array.
              decoder.releaseOutputBuffer(outputIndex, false)

              val presentationTimeInNano = t_2.f(bufferInfo.presentationTimeUs, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

              // Example: 4096 bytes at 44100 Hz stereo gives 2048 samples; 1000000 * 2048 / 88200
              // is 23219.95, rounded to 23220 µs, then times 1000 is 23,220,000 ns after this
              // buffer's presentation time.
              nextPullTimeInNano = presentationTimeInNano +
                  1000 * (1000000f * ((bufferInfo.offset + bufferInfo.size) / 2) /
                      (sampleRate * channelCount)).roundToInt()

              onFrameReached(bufferInfo, dstBuffer)

              // A delivered buffer past the maximum still reaches the callback but ends output.
              bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM == 0 && !isInvalidEndTime
            } else {
              when (outputIndex) {
                // The output wrapper reloads its view of the codec's buffers; no data is delivered
                // on this call.
                MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                  Log.d("AUDIO DECODER", "INFO_OUTPUT_BUFFERS_CHANGED")
                  decoderOutputBuffers?.refresh()
                }
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                  streamFormatAvailable = true
                  updateFormatInfo(decoder.outputFormat)

                  // When playing out, the current track is dropped and the playback rate is set
                  // from the decoder's sample rate on the track read from the reference again.
                  if (playAsOutput) {
                    audioTrackReference.forceDestroy()
                    audioTrack.playbackRate = decoder.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                  }
                }
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                  Log.d("AUDIO DECODER", "dequeueOutputBuffer timed out!")
                }
              }
              // Status codes other than a buffer index keep output open.
              true
            }
          }
          return outputAvailable
        }
      }

      // Reached once output has finished.
      return false
    } else {
      return true
    }
  }

  /**
   * Delivers decoded bytes with no time window and a fresh or reused byte array each time.
   */
  override fun pullNextRawData(onFrameReached: (BufferInfo, ByteArray) -> Unit): Boolean {
    return pullNextRawData(asByte = true) { info, rawData ->
      onFrameReached(info, rawData as ByteArray)
    }
  }

  /**
   * Same as pullNextRawData but converts to 16-bit samples; pass back the last delivered array to
   * avoid new allocations.
   */
  fun pullNextShortData(
      minPresentationTimeUS: Long = -1L,
      maxPresentationTimeUS: Long = -1L,
      destinationArray: ShortArray? = null,
      onFrameReached: (BufferInfo, ShortArray) -> Unit): Boolean {
    return pullNextRawData(minPresentationTimeUS, maxPresentationTimeUS, destinationArray, false) { info, rawData ->
      onFrameReached(info, rawData as ShortArray)
    }
  }

  /**
   * Decodes at most one buffer per call and, when output is on, writes it to the AudioTrack. The
   * default minimum of 0 drops buffers with negative presentation times.
   */
  fun fillAudioTrackBuffer(
      minPresentationTimeUS: Long = 0L,
      maxPresentationTimeUS: Long = -1L) {
    pullNextShortData(minPresentationTimeUS, maxPresentationTimeUS) { bufferInfo, it ->

      val isInvalidStartTime = minPresentationTimeUS >= 0L && bufferInfo.presentationTimeUs < minPresentationTimeUS
      val isInvalidEndTime = maxPresentationTimeUS > 0 && bufferInfo.presentationTimeUs > maxPresentationTimeUS

      if (playAsOutput && !isInvalidStartTime && !isInvalidEndTime && bufferInfo.size != 0) {
        // The track is started lazily by the first buffer that is actually written.
        if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
          audioTrack.play()
        }
        // Recorded just before writing, so playbackPositionInNano counts from the start of this
        // buffer.
        lastTakenPresentationTimeInNano = t_2.f(bufferInfo.presentationTimeUs, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)
        lastTakenTakeTime = System.nanoTime()
        audioTrack.write(it, 0, it.size)
      }
    }
  }

  /**
   * Same input step as in pullNextRawData with the codec passed in: true while more samples may
   * follow, false after end of stream is queued or the buffer wrapper is missing.
   */
  private fun queueInput(codec: MediaCodec): Boolean {
    val inputIndex = codec.dequeueInputBuffer(DECODER_TIMEOUT)
    if (inputIndex >= 0) {
      val buffer = decoderInputBuffers?.get(inputIndex)
      buffer ?: return false

      val sampleSize = extractor.readSampleData(buffer, 0)
      if (sampleSize >= 0) {
        codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.sampleTime, 0)
        extractor.advance()
      } else {
        codec.queueInputBuffer(
            inputIndex,
            0,
            0,
            0,
            MediaCodec.BUFFER_FLAG_END_OF_STREAM
        )
        return false
      }
    }
    return true
  }

  /**
   * Moves the extractor, resets the track's queued audio, sets both time markers to the new sample
   * time and flushes the decoder so pre-seek data is dropped. Input and output are reopened, so
   * decoding can resume even after end of stream.
   */
  fun seekTo(positionUs: Long, seekMode: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
    extractor.seekTo(positionUs, seekMode)

    if (playAsOutput) {
      val isPlaying = audioTrack.state == AudioTrack.PLAYSTATE_PLAYING
      audioTrack.stop()
      audioTrack.flush()
      audioTrack.reloadStaticData()

      if (isPlaying) {
        audioTrack.play()
      }
    } else {
      // With output off, an existing track is only flushed; none is created.
      audioTrackReference.ifExists?.let {
        it.flush()
        it.reloadStaticData()
      }
    }

    nextPullTimeInNano = t_2.f(extractor.sampleTime, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)
    lastTakenPresentationTimeInNano = t_2.f(extractor.sampleTime, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)
    // -1 makes playbackPositionInNano report the seek position without wall-clock drift until the
    // next write.
    lastTakenTakeTime = -1L

    try {
      // Flushing a codec that does not exist is skipped, and flush errors are ignored.
      decoderReference.ifExists?.flush()
    } catch (e: Exception) {
    }

    inputAvailable = true
    outputAvailable = true
  }

  /**
   * Sized from the track's maximum input size, 32768 bytes when the format gives none, for use
   * with pullNextSampleData.
   */
  override fun createSampleBuffer(): ByteBuffer {
    return ByteBuffer.allocate(bufferSize)
  }

  /**
   * Identity is the resource id plus the URI; headers and source type are not compared, matching
   * hashCode below.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as AudioSource

    if (resourceId != other.resourceId) return false
    if (uri != other.uri) return false

    return true
  }

  override fun hashCode(): Int {
    return 31 * resourceId + (uri?.hashCode() ?: 0)
  }

  /**
   * Only the running-to-stopped transition acts: an existing track is paused and its queued audio
   * flushed, and an existing decoder is stopped.
   */
  fun pause() {
    if (isStoppedAtomic.compareAndSet(false, true)) {
      audioTrackReference.ifExists?.let {
        it.pause()
        it.flush()
      }
      decoderReference.ifExists?.stop()
    }
  }

  /**
   * Only the stopped-to-running transition acts, restarting an existing track and decoder.
   */
  fun play() {
    if (isStoppedAtomic.compareAndSet(true, false)) {
      audioTrackReference.ifExists?.play()
      decoderReference.ifExists?.start()
    }
  }

  /**
   * Falls back from the title tag to the URI path, then to the resource's file name. A null result
   * is not cached, so the lookup runs again on the next read.
   */
  var metadataTitle: String? = null
    get() {
      if (field == null) {
        field = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            ?: uri?.path
            ?: try {
              // Fall back to the file name of the raw resource
              val value = TypedValue()
              ImglyUtils.resources.getValue(resourceId, value, true)
              val resourcePath = value.coerceToString().toString()
              // Keeps the text after the last slash, e.g. "res/raw/song.mp3" becomes "song.mp3";
              // with no slash the whole string is kept.
              resourcePath.substring(resourcePath.lastIndexOf("/") + 1)
            } catch (e: Resources.NotFoundException) {
              null
            }
      }
      return field
    }

  var metadataArtist: String? = null
    get() {
      if (field == null) {
        // A missing artist is cached as an empty string, so the retriever is asked only once.
        field = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
      }
      return field
    }

  /**
   * No embedded picture leaves the field null, so the retriever is queried again on each read.
   */
  var metadataCover: Bitmap? = null
    get() {
      if (field == null) {
        val embeddedPicture = metadataRetriever.embeddedPicture
        field = if (embeddedPicture != null) {
          BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.size)
        } else {
          null
        }
      }
      return field
    }

  val durationInNanoseconds: Long get() = t_2.f(durationInMicroseconds, TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS)

  /**
   * Tears down in order: track, decoder, extractor, retriever; the flag is passed to each
   * reference's forceDestroy.
   */
  private fun release(force: Boolean) {
    audioTrackReference.forceDestroy(force)
    decoderReference.forceDestroy(force)
    extractorReference.forceDestroy(force)
    metadataRetrieverReference.forceDestroy(force)
  }

  override fun release() = release(false)

  /**
   * Runs on garbage collection with the force flag set.
   */
  protected fun finalize() {
    release(true)
  }

  /**
   * Cached until updateFormatInfo or a new audioFormat resets it to -1.
   */
  var sampleRate: Int = -1
    get() {
      if (field == -1) {
        field = g_2.t(audioFormat, MediaFormat.KEY_SAMPLE_RATE, 44100 * 10)
      }
      return field
    }

  /**
   * Read once from audioFormat with 0 as the fallback; the setter is private and nothing here
   * resets it.
   */
  var durationInMicroseconds: Long = -1L
    get() {
      if (field == -1L) {
        field = g_2.u(audioFormat, 0L)
      }
      return field
    }
    private set

  /**
   * Uses the format's own "channel-mask" when present, otherwise derives a mask from channelCount;
   * counts 3 and 4 both map to quad and unlisted counts get the default mask.
   */
  var channelMode: Int = -1
    get() {
      if (field == -1) {
        field = if (audioFormat.containsKey("channel-mask")) {
          audioFormat.getInteger("channel-mask")
        } else {
          when (channelCount) {
            1 -> AudioFormat.CHANNEL_OUT_MONO
            2 -> AudioFormat.CHANNEL_OUT_STEREO
            3 -> AudioFormat.CHANNEL_OUT_QUAD
            4 -> AudioFormat.CHANNEL_OUT_QUAD
            5 -> AudioFormat.CHANNEL_OUT_STEREO or AudioFormat.CHANNEL_OUT_FRONT_CENTER or AudioFormat.CHANNEL_OUT_BACK_CENTER
            6 -> AudioFormat.CHANNEL_OUT_FRONT_LEFT or AudioFormat.CHANNEL_OUT_FRONT_RIGHT or
                AudioFormat.CHANNEL_OUT_FRONT_CENTER or AudioFormat.CHANNEL_OUT_LOW_FREQUENCY or
                AudioFormat.CHANNEL_OUT_BACK_LEFT or AudioFormat.CHANNEL_OUT_BACK_RIGHT
            // The 7- and 8-channel masks use the side-channel constants defined in the companion
            // object.
            7 -> CHANNEL_OUT_5POINT1_SIDE
            8 -> AudioFormat.CHANNEL_OUT_FRONT_LEFT or AudioFormat.CHANNEL_OUT_FRONT_RIGHT or
                AudioFormat.CHANNEL_OUT_FRONT_CENTER or AudioFormat.CHANNEL_OUT_LOW_FREQUENCY or
                AudioFormat.CHANNEL_OUT_BACK_LEFT or AudioFormat.CHANNEL_OUT_BACK_RIGHT or CHANNEL_OUT_7POINT1_SURROUND
            else -> AudioFormat.CHANNEL_OUT_DEFAULT
          }
        }
      }
      return field
    }

  var keyFrameIntervalInMicroseconds: Long = -1L
    get() {
      if (field == -1L) {
        // The interval is floored at 1 before conversion, so the result is never below one
        // second's worth of microseconds.
        val keyFrameIntervals = max(g_2.t(audioFormat, MediaFormat.KEY_I_FRAME_INTERVAL, 1), 1)
        field = t_2.e(keyFrameIntervals, TimeUnit.SECONDS, TimeUnit.MICROSECONDS)
      }
      return field
    }

  var channelCount: Int = -1
    get() {
      if (field == -1) {
        // Defaults to one channel when the format has no count.
        field = g_2.t(audioFormat, MediaFormat.KEY_CHANNEL_COUNT, 1)
      }
      return field
    }

  var bitRate: Int = -1
    get() {
      if (field == -1) {
        // Prefers the bit rate key, then the "max-bitrate" key, then 128000.
        field = if (audioFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
          audioFormat.getInteger(MediaFormat.KEY_BIT_RATE)
        } else if (audioFormat.containsKey(KEY_MAX_BITRATE)) {
          audioFormat.getInteger(KEY_MAX_BITRATE)
        } else {
          128000
        }
      }
      return field
    }

  var bufferSize: Int = -1
    get() {
      if (field == -1) {
        // Defaults to 32768 bytes; also sizes the AudioTrack and the sample buffers.
        field = g_2.t(audioFormat, MediaFormat.KEY_MAX_INPUT_SIZE, 32768)
      }
      return field
    }

  /**
   * Only keys present in the update overwrite audioFormat; all others keep their old values. Every
   * cached derived value is cleared afterwards so the getters re-read the merged format.
   */
  fun updateFormatInfo(update: MediaFormat) {
    audioFormat.apply {
      if (update.containsKey(MediaFormat.KEY_BIT_RATE)) {
        setInteger(MediaFormat.KEY_BIT_RATE, update.getInteger(MediaFormat.KEY_BIT_RATE))
      }

      if (update.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
        setInteger(MediaFormat.KEY_SAMPLE_RATE, update.getInteger(MediaFormat.KEY_SAMPLE_RATE))
      }

      if (update.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
        setInteger(MediaFormat.KEY_CHANNEL_COUNT, update.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
      }

      if (update.containsKey("channel-mask")) {
        setInteger("channel-mask", update.getInteger("channel-mask"))
      }

      if (update.containsKey(MediaFormat.KEY_DURATION)) {
        setInteger(MediaFormat.KEY_DURATION, update.getInteger(MediaFormat.KEY_DURATION))
      }

      if (update.containsKey(MediaFormat.KEY_FRAME_RATE)) {
        setInteger(MediaFormat.KEY_FRAME_RATE, update.getInteger(MediaFormat.KEY_FRAME_RATE))
      }

      if (update.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
        setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, update.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL))
      }

      sampleRate = -1
      channelMode = -1
      channelCount = -1
      bitRate = -1
      audioTrackIndex = -1
      mimeType = ""
      bufferSize = -1
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Write order must match the Parcel constructor exactly: source ordinal, resource id, uri,
   * header count, then key and value pairs.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(sourceType.ordinal)
    parcel.writeInt(resourceId)
    parcel.writeParcelable(uri, flags)
    parcel.writeInt(headers.size)
    for ((key, value) in headers) {
      parcel.writeString(key)
      parcel.writeString(value)
    }
  }

  /**
   * Reads fields in the order writeToParcel writes them; a null header key or value read here
   * throws.
   */
  protected constructor(parcel: Parcel) {
    val tmpSourceType = parcel.readInt()
    this.sourceType = SOURCE_TYPE.values()[tmpSourceType]
    this.resourceId = parcel.readInt()
    this.uri = parcel.readParcelable(Uri::class.java.classLoader)
    val headersSize = parcel.readInt()
    for (i in 0 until headersSize) {
      val key = parcel.readString()!!
      val value = parcel.readString()!!
      this.headers[key] = value
    }
  }

  /**
   * Creates a decoder for the cached mime type and configures it from audioFormat with no surface,
   * crypto or flags; the caller must start it.
   */
  fun getDecoder(): MediaCodec {
    val decoder = MediaCodec.createDecoderByType(mimeType)!!
    decoder.configure(
        audioFormat,
        null,
        null,
        0)
    return decoder
  }

  companion object {
    private const val KEY_MAX_BITRATE = "max-bitrate"

    /**
     * Timeout for dequeue calls, in microseconds as MediaCodec expects.
     */
    private const val DECODER_TIMEOUT = 1000L

    /**
     * Byte order used to read decoded samples as 16-bit values.
     */
    @JvmField
    val PCM_BYTE_ORDER: ByteOrder = ByteOrder.LITTLE_ENDIAN

    private val resources: Resources get() = AppContext.resources

    @JvmField
    public val CREATOR: Parcelable.Creator<AudioSource> = object : Parcelable.Creator<AudioSource> {
      override fun createFromParcel(source: Parcel): AudioSource {
        return AudioSource(source)
      }

      override fun newArray(size: Int): Array<AudioSource?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Channel bits combined below into the 7- and 8-channel masks used by channelMode.
     */
    private const val CHANNEL_OUT_SIDE_LEFT = 0x800
    private const val CHANNEL_OUT_SIDE_RIGHT = 0x1000

    private const val CHANNEL_OUT_5POINT1_SIDE = CHANNEL_OUT_SIDE_LEFT or
        CHANNEL_OUT_SIDE_RIGHT or AudioFormat.CHANNEL_OUT_FRONT_LEFT or
        AudioFormat.CHANNEL_OUT_FRONT_RIGHT or AudioFormat.CHANNEL_OUT_FRONT_CENTER or
        AudioFormat.CHANNEL_OUT_LOW_FREQUENCY

    private const val CHANNEL_OUT_7POINT1_SURROUND = CHANNEL_OUT_SIDE_LEFT or
        CHANNEL_OUT_SIDE_RIGHT or AudioFormat.CHANNEL_OUT_FRONT_LEFT or
        AudioFormat.CHANNEL_OUT_FRONT_RIGHT or AudioFormat.CHANNEL_OUT_FRONT_CENTER or
        AudioFormat.CHANNEL_OUT_LOW_FREQUENCY or AudioFormat.CHANNEL_OUT_BACK_LEFT or
        AudioFormat.CHANNEL_OUT_BACK_RIGHT

    @JvmStatic
    fun create(videoSource: VideoSource): AudioSource {
      return if (videoSource.hasResourceId()) {
        create(videoSource.resourceId)
      } else {
        create(videoSource.uri!!)
      }
    }

    @JvmStatic
    fun create(audioSource: AudioSource): AudioSource {
      return if (audioSource.hasResourceId()) {
        create(audioSource.resourceId)
      } else {
        create(audioSource.uri!!)
      }
    }

    @JvmStatic
    fun create(file: File): AudioSource {
      return create(Uri.fromFile(file))
    }

    @JvmStatic
    fun create(resourceId: Int): AudioSource {
      return AudioSource(resourceId)
    }

    @JvmStatic
    @JvmOverloads
    fun create(uri: Uri, headers: Map<String, String>? = null): AudioSource {
      return AudioSource(uri, headers)
    }
  }

  /**
   * True only when a track index of 0 or more was found; -2 means no audio track.
   */
  fun hasAudio(): Boolean = audioTrackIndex >= 0
  fun hasResourceId(): Boolean = sourceType == SOURCE_TYPE.RESOURCE

}

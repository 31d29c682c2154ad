/*
 * Wraps one video source, which is a raw resource, an asset, a URI or a synthetic composition that
 * has only a size and a frame rate, and provides its format data, thumbnails, encoded samples and
 * decoded frames. A MediaExtractor, a MediaMetadataRetriever and a MediaCodec decoder are each
 * held in a SingletonReference and built from sourceType, uri, resourceId and headers. The
 * decoder's factory selects the video track, picks a codec and starts it. Format values such as
 * rotation, frame rate, bit rate and duration are read from videoFormat once and cached in fields
 * that start at sentinels, and setters can override them. Frame pulling alternates queueInput,
 * which moves extractor samples into the decoder, with a drain step that dequeues output; the
 * shared inputAvailable and outputAvailable flags track each side's end, and seekTo and decoder
 * creation reopen both.
 */
package ly.img.android.lannovo.backend.decoder

import android.annotation.TargetApi
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Surface
import androidx.compose.animation.core.g_2
import androidx.compose.foundation.h
import androidx.compose.foundation.text.t_2
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.decoder.media.InputBufferCompat
import ly.img.android.lannovo.backend.decoder.media.MediaCodecListCompat
import ly.img.android.lannovo.backend.decoder.media.OutputBufferCompat
import ly.img.android.lannovo.backend.model.ImageSize
import ly.img.android.lannovo.utils.SingletonReference
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class VideoSource private constructor(internal var resourceId: Int) : Parcelable,
    MediaSource {

    /**
     * Serves the bit-rate fallback and thumbnails. An exception from release during destroy is
     * printed and swallowed, so teardown goes on.
     */
    private var metadataRetrieverReference: SingletonReference<MediaMetadataRetriever> =
        SingletonReference<MediaMetadataRetriever>(
            onDestroy = {
                try {
                    it.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            factory = {
                @Suppress("DEPRECATION")
                createMetaDataRetriever()
            }
        )

    private val metadataRetrieverDelegate = metadataRetrieverReference

    /**
     * One extractor is shared by format loading, the duration scan, sample pulling and decoder
     * input, so seeking it from any of these moves the read position for all of them.
     */
    var extractorReference = SingletonReference<MediaExtractor>(
        onDestroy = {
            try {
                it.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        factory = {
            @Suppress("DEPRECATION")
            createMediaExtractor()
        }
    )

    private val extractorDelegate = extractorReference

    /**
     * Stop and release sit in separate try blocks, so a codec whose stop throws is still released.
     * The factory configures the new codec for the surface that is current at that moment.
     */
    private val decoderReference = SingletonReference<MediaCodec>(
        onDestroy = {
            try {
                it.stop()
            } catch (e: Exception) {
            }
            try {
                it.release()
            } catch (e: Exception) {
            }
        },
        factory = {
            initDecoder(surface)
        })

    /**
     * Output target passed to configure; setSurface discards the decoder when it changes.
     */
    private var surface: Surface? = null
    private var headers: MutableMap<String, String> = mutableMapOf()
    /**
     * The sentinels -1, or -2 for duration, mean "not read yet". Getters fill the fields on first
     * call and setters replace them. A value explicitly set to the sentinel is read again from the
     * format on the next call.
     */
    private var rotation = -1
    private var keyFrameIntervalInMicroseconds = -1L
    private var durationInNanoseconds = -2L
    private var bitRate = -1
    private var frameRate = -1
    /**
     * Built once on first access. Any exception while reading the format gives ImageSize.EMPTY,
     * which makes isSupportedVideoContainer false and aspect 1.
     */
    private val sizeDelegate = lazy {
        try {
            ImageSize(
                g_2.t(videoFormat, MediaFormat.KEY_WIDTH, 0),
                g_2.t(videoFormat, MediaFormat.KEY_HEIGHT, 0),
                Bitmap.Config.ARGB_8888, getRotation()
            )
        } catch (e: Exception) {
            ImageSize.EMPTY
        }
    }
    /**
     * A single BufferInfo is reused for every dequeue, and that same object is handed to the frame
     * callbacks. A callback that keeps it must copy the fields before the next pull overwrites
     * them.
     */
    var bufferInfo = MediaCodec.BufferInfo()
    /**
     * Created in initDecoder; queueInput looks input buffers up through it.
     */
    private var decoderInputBuffers: InputBufferCompat? = null
    /**
     * Created on the first dequeued output buffer and refreshed when the codec reports
     * INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private var decoderOutputBuffers: OutputBufferCompat? = null
    private var bufferSize = -1
    /**
     * -2 means the track search has not run; -1 means it ran and found no video track.
     */
    private var videoTrackIndex = -2

    // Loaded from the extractor's video track when no mime type is known yet.
    private var videoFormat: MediaFormat = MediaFormat()
        get() {
            // The test is on KEY_MIME. A composition format carries "video/composition" and so
            // never touches the extractor, while the empty default format makes the first read
            // load the found video track's format.
            if (!field.containsKey(MediaFormat.KEY_MIME)) {
                field = extractor.getTrackFormat(getVideoTrackIndex())
            }
            return field
        }
    /**
     * The pull loops clear these when input reaches end of stream or output ends; seekTo and
     * initDecoder set both back to true.
     */
    var inputAvailable = true
    var outputAvailable = true
    private var mimeType: String = ""
    /**
     * Set by drainOutput for every dequeued frame, including frames outside the requested range
     * that are not rendered.
     */
    var lastFramePresentationTimeInMicroseconds: Long = -1

    /**
     * Starts true. initDecoder clears it, and pause and play flip it with compareAndSet, so stop
     * and start run only on a real change of state.
     */
    private val isStoppedAtomic = AtomicBoolean(true)

    /**
     * Names of codecs given up on. findCodec skips them, and getDecoder empties the list when it
     * falls back to the default decoder.
     */
    private var excludedCodecs = mutableListOf<String>()

    internal var uri: Uri? = null

    fun swapBrokenDecoder() {
        // The current codec's name is recorded before it is destroyed, so the next decoder built
        // by initDecoder is chosen without it. If no decoder exists nothing is added, but
        // forceDestroy still runs.
        decoderReference.ifExists?.name?.let { excludedCodecs.add(it) }
        decoderReference.forceDestroy()
    }

    /**
     * A resource id of 0 means no resource. The other constructors call this(0) and then overwrite
     * the type.
     */
    private var sourceType: SOURCE_TYPE =
        if (resourceId == 0) SOURCE_TYPE.NONE else SOURCE_TYPE.RESOURCE

    fun getSourceType(): SOURCE_TYPE {
        return sourceType
    }

    /**
     * The given format already has a mime type, so size and frame rate come from it without any
     * extractor.
     */
    private constructor(videoFormat: MediaFormat) : this(resourceId = 0) {
        this.sourceType = SOURCE_TYPE.EMPTY
        this.videoFormat = videoFormat
    }

    private constructor(uri: Uri, headers: Map<String, String>? = null) : this(resourceId = 0) {
        this.uri = uri
        this.sourceType = if (h.x(uri)) {
            SOURCE_TYPE.ASSET
        } else {
            SOURCE_TYPE.URI
        }
        headers?.let {
            this.headers.putAll(it)
        }
    }

    @Suppress("DEPRECATION")
    private fun createMediaExtractor(): MediaExtractor {
        val extractor = MediaExtractor()
        when (sourceType) {
            SOURCE_TYPE.RESOURCE -> {
                // use closes the descriptor after setDataSource. startOffset and length limit
                // reading to the resource's slice of the underlying file.
                resources.openRawResourceFd(resourceId).use {
                    extractor.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                }
            }
            SOURCE_TYPE.ASSET -> {
                val uri = this.uri

                if (uri != null) {
                    h.t(uri)?.let {
                        extractor.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                    }
                }
            }
            SOURCE_TYPE.URI -> {
                // Only this branch passes the headers to the extractor. uri must be set for URI
                // sources, or the !! throws.
                extractor.setDataSource(AppContext.context, uri!!, headers)
            }
            SOURCE_TYPE.EMPTY -> {
                // no extractor for empty source
            }
            // EMPTY and NONE give the extractor no data source.
            SOURCE_TYPE.NONE -> {
            }
        }
        // The first video track is selected at once and its index cached, so getVideoTrackIndex
        // does not search again. With no video track nothing is selected and -1 is stored.
        val videoTrack = findFirstVideoTrack(extractor)
        if (videoTrack >= 0) {
            extractor.selectTrack(videoTrack)
        }
        videoTrackIndex = videoTrack
        return extractor
    }

    @Suppress("DEPRECATION")
    private fun createMetaDataRetriever(): MediaMetadataRetriever {
        val metadataRetriever = MediaMetadataRetriever()

        when (sourceType) {
            SOURCE_TYPE.RESOURCE -> {
                resources.openRawResourceFd(resourceId).use {
                    metadataRetriever.setDataSource(
                        it.fileDescriptor,
                        it.startOffset,
                        it.length
                    )
                }
            }
            SOURCE_TYPE.ASSET -> {
                val uri = this.uri

                if (uri != null) {
                    h.t(uri)?.let {
                        metadataRetriever.setDataSource(
                            it.fileDescriptor,
                            it.startOffset,
                            it.length
                        )
                    }
                }
            }
            SOURCE_TYPE.URI -> {
                // Network schemes (http, https, ftp; the scheme is compared lowercased) use the
                // string overload, which takes the headers. Any other URI is opened through the
                // app context without headers.
                if (uri?.scheme?.lowercase() in externalSchemes) {
                    metadataRetriever.setDataSource(uri?.toString(), headers)
                } else {
                    metadataRetriever.setDataSource(AppContext.context, uri!!)
                }
            }
            SOURCE_TYPE.EMPTY -> {
                // nothing to do
            }
            SOURCE_TYPE.NONE -> {
            }
        }
        return metadataRetriever
    }

    /**
     * Dequeues at most one decoded buffer, copies its bytes into a new array of bufferInfo.size,
     * releases the buffer without rendering and passes both to p. It returns false only for a
     * buffer flagged END_OF_STREAM; a timeout or buffer change returns true so the caller polls
     * again.
     */
    private fun drainOutputRaw(
        decoder: MediaCodec,
        p: (MediaCodec.BufferInfo, ByteArray) -> Unit
    ): Boolean {
        val outputIndex = decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)

        val buffer =
            if (outputIndex >= 0) {
                val outputBuffers = decoderOutputBuffers ?: OutputBufferCompat(decoder).also {
                    decoderOutputBuffers = it
                }
                val byteArray = ByteArray(bufferInfo.size)
                outputBuffers.get(outputIndex)?.run {
                    get(byteArray)
                    clear()
                }
                decoder.releaseOutputBuffer(outputIndex, false)
                p(bufferInfo, byteArray)
                (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0
            } else {
                if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    decoderOutputBuffers?.refresh()
                }
                true
            }
        return buffer
    }

    /**
     * Walks the decoders, skipping excluded names, that list mimeType (case-insensitive). The
     * first whose capabilities accept width × height at the current frame rate, in either
     * orientation, is returned at once. Otherwise the result is the last one whose width and
     * height ranges contain the size either way round, or the first matching decoder if none do.
     * null means no decoder lists the type.
     */
    private fun findCodec(
        mimeType: String,
        width: Int,
        height: Int,
        excludedCodecs: List<String>?
    ): String? {
        var selectedCodec: String? = null
        for (i in 0 until MediaCodecListCompat.codecCount) {
            val info = MediaCodecListCompat.get(i)
            if (info.isEncoder) {
                continue
            }

            if (excludedCodecs != null && excludedCodecs.contains(info.name)) {
                continue
            }

            for (type in info.supportedTypes) {
                if (type.equals(mimeType, true)) {
                    val caps = info.getCapabilitiesForType(mimeType)
                    val videoCaps = caps.videoCapabilities

                    // Testing height × width as well lets a portrait size such as 1080 × 1920 pass
                    // on a decoder that accepts 1920 × 1080.
                    if (videoCaps.areSizeAndRateSupported(
                            width,
                            height,
                            getFrameRate().toDouble()
                        ) || videoCaps.areSizeAndRateSupported(
                            height,
                            width,
                            getFrameRate().toDouble()
                        )
                    ) {
                        return info.name
                    }
                    if (selectedCodec == null ||
                        videoCaps.supportedWidths.contains(width) && videoCaps.supportedHeights.contains(
                            height
                        ) ||
                        videoCaps.supportedWidths.contains(height) && videoCaps.supportedHeights.contains(
                            width
                        )
                    ) {
                        selectedCodec = info.name
                    }
                }
            }
        }
        return selectedCodec
    }

    private val metadataRetriever: MediaMetadataRetriever
        get() = metadataRetrieverDelegate.value

    /**
     * Cached after the first read. "UNKNOWN" is used when the format has no mime type, and that
     * string then reaches findCodec and createDecoderByType.
     */
    private fun getMimeType(): String {
        if (mimeType.isEmpty()) {
            mimeType = videoFormat.getString(MediaFormat.KEY_MIME) ?: "UNKNOWN"
        }
        return mimeType
    }

    private val extractor: MediaExtractor
        get() = extractorDelegate.value

    // Data for Encoding
    fun getVideoTrackIndex(): Int {
        // The search runs once; a result of -1 is cached too.
        if (videoTrackIndex == -2) {
            videoTrackIndex = findFirstVideoTrack(extractor)
        }
        return videoTrackIndex
    }

    fun getKeyFrameIntervalInMicroseconds(): Long {
        // The format's interval in seconds is raised to at least 1 before conversion to
        // microseconds, so a zero or negative value still yields a positive interval.
        if (keyFrameIntervalInMicroseconds == -1L) {
            keyFrameIntervalInMicroseconds =
                t_2.e(
                    max(g_2.t(videoFormat, MediaFormat.KEY_I_FRAME_INTERVAL, 1), 1),
                    TimeUnit.SECONDS, TimeUnit.MICROSECONDS
                )
        }
        return keyFrameIntervalInMicroseconds
    }

    fun getDurationInNanoseconds(): Long {
        // When the value read from the format is negative, the extractor is rewound and every
        // sample time is scanned, keeping the largest. The extractor is then left at time 0
        // whatever position it had before.
        if (durationInNanoseconds == -2L) {
            var duration = g_2.u(videoFormat, -1L)
            if (duration < 0) {
                extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                duration = extractor.sampleTime
                while (extractor.advance() && extractor.sampleTrackIndex >= 0) {
                    duration = max(extractor.sampleTime, duration)
                }
                extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            }
            durationInNanoseconds = t_2.f(
                duration, TimeUnit.MICROSECONDS,
                TimeUnit.NANOSECONDS
            )
        }
        return durationInNanoseconds
    }

    fun getFrameRate(): Int {
        if (frameRate == -1) {
            // Read once. findCodec, the bit-rate estimate, framesDurationInNanoseconds and
            // sourceAsUri all use it.
            frameRate = g_2.t(videoFormat, MediaFormat.KEY_FRAME_RATE, 30)
        }
        return frameRate
    }

    fun getBitRate(): Int {
        if (bitRate == -1) {
            val format = videoFormat
            // Sources are tried in order: the container format, then the retriever's
            // METADATA_KEY_BITRATE (text that is not a number is ignored), then an estimate of
            // FALLBACK_BBP bits per pixel per frame. For example, 1920 × 1080 at 30 fps gives 0.08
            // × 62,208,000 = 4,976,640 bit/s.
            bitRate = if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                format.getInteger(MediaFormat.KEY_BIT_RATE)
            } else {
                val bitRateValue = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.let {
                    try {
                        it.toInt()
                    } catch (e: Exception) {
                        null
                    }
                }
                // Estimate from bits per pixel when the container has no bit rate.
                bitRateValue ?: (FALLBACK_BBP * width * height * getFrameRate()).roundToInt()
            }
        }
        return bitRate
    }

    /**
     * Nanoseconds divided by 2000 is half the duration in microseconds. For example,
     * 10,000,000,000 ns gives 5,000,000 µs, the middle of a 10 s clip.
     */
    fun getThumbnailImageSource(timeInMicroseconds: Long = getDurationInNanoseconds() / 2000): ImageSource {
        return VideoFrameImageSource(
            this,
            t_2.f(
                timeInMicroseconds,
                TimeUnit.MICROSECONDS,
                TimeUnit.MILLISECONDS
            ).toInt()
        )
    }

    /**
     * For EMPTY the URI carries width, height and fps under the VESDK scheme, which create(Uri)
     * parses back into a composition of the same size and frame rate. NONE yields Uri.EMPTY.
     */
    val sourceAsUri: Uri
        get() {
            return when (sourceType) {
                SOURCE_TYPE.RESOURCE -> Decoder.resourceToUri(resources, resourceId)
                SOURCE_TYPE.URI -> uri!!
                SOURCE_TYPE.ASSET -> uri!!
                SOURCE_TYPE.EMPTY -> Uri.parse(
                    "VESDK://composition_video?width=$width&height=$height&fps=${getFrameRate()}"
                )
                SOURCE_TYPE.NONE -> Uri.EMPTY
            }
        }

    @JvmOverloads
    fun getThumbnail(
        timeInMicroseconds: Long = getDurationInNanoseconds() / 2000,
        width: Int = 512,
        height: Int = width
    ): Bitmap? {
        // Compositions have no media to grab and return null. Any exception is printed and also
        // gives null.
        return if (sourceType != SOURCE_TYPE.EMPTY) {
            try {
                // From O_MR1 the retriever scales itself. Before that, the full frame is fetched
                // and scaled to fit inside width × height, keeping its aspect: 1920 × 1080 into
                // 512 × 512 uses scale 0.2667 and gives 512 × 288. The full frame is then
                // recycled. OPTION_CLOSEST_SYNC returns the nearest sync frame, not the exact
                // time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    metadataRetriever.getScaledFrameAtTime(
                        timeInMicroseconds,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                        width,
                        height
                    )
                } else {
                    val frame = metadataRetriever.getFrameAtTime(
                        timeInMicroseconds,
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )!!
                    val scale = min(width.toFloat() / frame.width, height.toFloat() / frame.height)
                    val newBitmap = Bitmap.createScaledBitmap(
                        frame,
                        (frame.width * scale).roundToInt(),
                        (frame.height * scale).roundToInt(),
                        true
                    )
                    frame.recycle()
                    newBitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    fun getSampleTimeInNanoseconds(): Long {
        return getSampleTimeInMicroseconds().let {
            // -1 from the extractor, meaning no sample left, stays -1 instead of being converted.
            if (it > -1) t_2.f(
                it,
                TimeUnit.MICROSECONDS,
                TimeUnit.NANOSECONDS
            ) else -1
        }
    }

    fun getSampleTimeInMicroseconds(): Long {
        return extractor.sampleTime
    }

    fun setBufferSize(maxInputSize: Int) {
        // Overrides the value getBufferSize would read from the format; -1 makes it read the
        // format again.
        this.bufferSize = maxInputSize
    }

    fun getBufferSize(): Int {
        if (bufferSize == -1) {
            bufferSize = g_2.t(videoFormat, MediaFormat.KEY_MAX_INPUT_SIZE, 256 * 1024)
        }
        return bufferSize
    }

    fun getRotation(): Int {
        if (rotation == -1) {
            rotation = g_2.t(videoFormat, KEY_ROTATION, 0)
        }
        return rotation
    }

    val size: ImageSize
        get() {
            return sizeDelegate.value
        }

    val aspect: Float
        get() {
            return size.let {
                // An empty size gives 1 rather than dividing by a zero height; 1920 × 1080 gives
                // about 1.778.
                if (it.isEmpty()) 1f else (it.width.toDouble() / it.height).toFloat()
            }
        }

    val width: Int
        get() {
            return size.width
        }

    val height: Int
        get() {
            return size.height
        }

    val isSupportedVideoContainer: Boolean
        get() {
            return !size.isEmpty()
        }

    fun hasResourceId(): Boolean {
        return sourceType == SOURCE_TYPE.RESOURCE
    }

    val isDecoderRunning: Boolean
        get() = !isStoppedAtomic.get() || !decoderReference.exists()

    fun pause() {
        val decoder = decoderReference.ifExists
        // Only the first call after running stops the codec; repeated calls do nothing.
        if (decoder != null && isStoppedAtomic.compareAndSet(false, true)) {
            decoder.stop()
        }
    }

    fun play() {
        val decoder = decoderReference.ifExists
        // Starts the codec only when it was paused; a missing or already running decoder is left
        // alone.
        if (decoder != null && isStoppedAtomic.compareAndSet(true, false)) {
            decoder.start()
        }
    }

    fun selectVideoTrack() {
        extractor.selectTrack(getVideoTrackIndex())
    }

    fun setBitRate(bitRate: Int) {
        this.bitRate = bitRate
    }

    fun setFrameRate(frameRate: Int) {
        this.frameRate = frameRate
    }

    fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    fun setKeyFrameIntervalInMicroseconds(keyFrameIntervalInMicroseconds: Long) {
        this.keyFrameIntervalInMicroseconds = keyFrameIntervalInMicroseconds
    }

    fun setDurationInNanoseconds(durationInNanoseconds: Long) {
        this.durationInNanoseconds = durationInNanoseconds
    }

    /**
     * Reads the current sample into buffer from position 0. A negative size marks end of stream:
     * the EOS flag is added and the size is clamped to 0. The indexed assignment calls
     * BufferInfo.set(offset, size, time, flags). The extractor then advances, so each call returns
     * the next sample.
     */
    override fun pullNextSampleData(buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        buffer.clear()
        val sampleSize = extractor.readSampleData(buffer, 0)
        if (sampleSize < 0) {
            info.flags = info.flags or MediaCodec.BUFFER_FLAG_END_OF_STREAM
        }
        info[0, max(sampleSize, 0), extractor.sampleTime] = extractor.sampleFlags
        extractor.advance()
    }

    override fun createSampleBuffer(): ByteBuffer {
        return ByteBuffer.allocate(getBufferSize())
    }

    override val format: MediaFormat
        get() {
            return videoFormat
        }

    // End Data for Encoding

    override fun pullNextRawData(onFrameReached: (MediaCodec.BufferInfo, ByteArray) -> Unit): Boolean {
        // Returns true while the decoder is paused, so the caller keeps polling. Returns false
        // once output has run out.
        if (isDecoderRunning) {
            // Each call takes at most one input step and one output step. A queueInput result of 0
            // ends input, and any other result keeps it open. When output has already ended, the
            // call returns false without dequeuing.
            val decoder = decoderReference.value

            // Feed more data to the decoder:
            if (inputAvailable || outputAvailable) {
                if (inputAvailable) inputAvailable = queueInput(decoder) != 0
                if (outputAvailable) {
                    // Drain the decoder:
                    val inputBufIndex = decoder.dequeueOutputBuffer(bufferInfo, DECODER_INPUT_TIMEOUT)
                    // A timeout or a buffer change keeps output available; only a buffer flagged
                    // END_OF_STREAM ends it.
                    outputAvailable =
                        if (inputBufIndex >= 0) {
                            val outputBuffers =
                                decoderOutputBuffers ?: OutputBufferCompat(decoder).also {
                                    decoderOutputBuffers = it
                                }
                            val byteArray = ByteArray(bufferInfo.size)
                            outputBuffers.get(inputBufIndex)?.run {
                                get(byteArray)
                                clear()
                            }

                            decoder.releaseOutputBuffer(inputBufIndex, false)
                            // The byte array is a fresh copy made before the release, so the
                            // callback may keep it; bufferInfo is the shared instance.
                            onFrameReached(bufferInfo, byteArray)
                            (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0
                        } else {
                            if (inputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                decoderOutputBuffers?.refresh()
                            }
                            true
                        }
                    return outputAvailable
                }
            }
            return false
        } else {
            return true
        }
    }

    /**
     * Decodes until one frame within [seekStart, seekEnd], in microseconds, has been rendered to
     * the surface and reported, or until output ends. Returns true while more output may follow or
     * while the decoder is paused. Returns false at end of stream, past seekEnd, or when neither
     * input nor output is left.
     */
    fun pullNextFrame(
        seekStart: Long = -1,
        seekEnd: Long = -1,
        onFrameReached: (MediaCodec.BufferInfo) -> Unit
    ): Boolean {
        if (isDecoderRunning) {
            val decoder = decoderReference.value
            val currentSampleTime = getSampleTimeInMicroseconds()

            // Seeks when the target lies more than one key-frame interval past the current sample,
            // instead of decoding up to it. At 2,000,000 µs with a 1,000,000 µs interval, a
            // seekStart of 5,000,000 seeks, while 2,500,000 decodes forward. The seek lands on the
            // preceding sync frame, and drainOutput drops the frames before seekStart.
            if (currentSampleTime > -1 && seekStart > currentSampleTime + getKeyFrameIntervalInMicroseconds()) {
                seekTo(seekStart)
            }

            var hasDrainedOutput = false
            // Feed more data to the decoder:
            while (!hasDrainedOutput && (inputAvailable || outputAvailable)) {
                if (inputAvailable) inputAvailable = queueInput(decoder) != 0
                if (!outputAvailable) {
                    break
                }
                // Dividing by 1000 turns the duration into microseconds. With the default seekEnd
                // of -1 the minimum is -1, which drainOutput treats as no end bound because it
                // limits only when seekEnd > 0.
                val end = min(seekEnd, getDurationInNanoseconds() / 1000)
                outputAvailable = drainOutput(seekStart, end, decoder) {
                    onFrameReached(it)
                    hasDrainedOutput = true
                }

                // The loop repeats only when the drain timed out or dropped a frame outside the
                // range.
                if (hasDrainedOutput || !outputAvailable) {
                    return outputAvailable
                }
            }
            return false
        }
        return true
    }

    /**
     * The ceiling rounds any fractional nanosecond up, so the span for a count of frames is never
     * short.
     */
    fun framesDurationInNanoseconds(frames: Int): Long {
        return ceil(
            t_2.e(
                frames,
                TimeUnit.SECONDS,
                TimeUnit.NANOSECONDS
            ).toDouble() / getFrameRate()
        ).toLong()
    }

    /**
     * Dequeues at most one output buffer. Frames that are empty, before seekStart (when seekStart
     * >= 0) or after seekEnd (when seekEnd > 0) are released without rendering; the others are
     * rendered to the configured surface. Partial frames (API 26+) are rendered but not reported.
     * Returns false at END_OF_STREAM or for a frame past seekEnd, and true on timeout.
     */
    fun drainOutput(
        seekStart: Long,
        seekEnd: Long,
        decoder: MediaCodec,
        onFrameReached: (MediaCodec.BufferInfo) -> Unit
    ): Boolean {
        val inputBufIndex =
            decoder.dequeueOutputBuffer(bufferInfo, DECODER_OUTPUT_TIMEOUT)

        var outputAvailable = true

        if (inputBufIndex >= 0) {
            lastFramePresentationTimeInMicroseconds = bufferInfo.presentationTimeUs

            // How much time from video frame start is seekStart and seekEnd

            val isInStart = !(seekStart >= 0 && bufferInfo.presentationTimeUs < seekStart)
            val isInEnd = !(seekEnd > 0 && bufferInfo.presentationTimeUs > seekEnd)

            val doRender = bufferInfo.size != 0 && isInStart && isInEnd

            val isPartialFrame = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                false
            } else {
                bufferInfo.flags and MediaCodec.BUFFER_FLAG_PARTIAL_FRAME != 0
            }

            decoder.releaseOutputBuffer(inputBufIndex, doRender)

            if (doRender && !isPartialFrame) {
                onFrameReached(bufferInfo)
            }

            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || !isInEnd) {
                outputAvailable = false
            }
        }
        return outputAvailable
    }

    /**
     * Returns 1 when a sample was queued and the extractor advanced, and 2 when no input buffer
     * was free within the timeout. It returns 0 when end of stream was queued or no buffer was
     * found at the index. Callers treat 0 as input finished.
     */
    fun queueInput(decoder: MediaCodec): Int {
        val inputBufIndex = decoder.dequeueInputBuffer(DECODER_INPUT_TIMEOUT)
        if (inputBufIndex >= 0) {
            decoderInputBuffers?.get(inputBufIndex)?.let {
                val sampleSize: Int = extractor.readSampleData(it, 0)
                if (sampleSize >= 0) {
                    decoder.queueInputBuffer(
                        inputBufIndex,
                        0, sampleSize, extractor.sampleTime, 0
                    )
                    extractor.advance()
                    return 1
                } else {
                    // An empty buffer flagged END_OF_STREAM lets the decoder emit its remaining
                    // frames and then signal the end on output.
                    decoder.queueInputBuffer(
                        inputBufIndex,
                        0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                }
            }
        } else {
            return 2
        }
        return 0
    }

    override fun release() {
        release(false)
    }

    /**
     * Destroys the decoder, the extractor and the metadata retriever.
     */
    private fun release(finalizing: Boolean) {
        decoderReference.forceDestroy(finalizing)
        extractorReference.forceDestroy(finalizing)
        metadataRetrieverReference.forceDestroy(finalizing)
    }

    @Suppress("DEPRECATION")
    protected fun finalize() {
        release(true)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Runs as the decoder factory. It selects the video track, creates and configures a codec that
     * is not excluded, starts it, marks it running, wraps its input buffers and reopens both
     * flags. The final seekTo realigns the extractor on the sync frame at or before its current
     * time, so the new codec starts from a key frame.
     */
    private fun initDecoder(surface: Surface?): MediaCodec {
        extractor.selectTrack(getVideoTrackIndex())

        val decoder = getDecoder(surface, excludedCodecs)
        decoder.start()
        isStoppedAtomic.set(false)
        decoderInputBuffers = InputBufferCompat(decoder)
        inputAvailable = true
        outputAvailable = true
        seekTo(extractor.sampleTime)
        return decoder
    }

    fun getDecoder(surface: Surface?, excludedCodecs: List<String>? = null): MediaCodec {
        // width and height come from the format size; findCodec also reads the frame rate.
        val codecName = findCodec(getMimeType(), width, height, excludedCodecs)

        val decoder = if (codecName != null) {
            Log.i("VESDK", "Used codec is $codecName")
            MediaCodec.createByCodecName(codecName)
        } else {
            // When no codec was found, whether because all were excluded or none matched, the
            // exclusions are dropped and the platform's default decoder for the type is used. A
            // later swapBrokenDecoder then starts from the full list.
            this.excludedCodecs.clear()
            MediaCodec.createDecoderByType(getMimeType())
        }

        decoder.configure(videoFormat, surface, null, 0)

        return decoder
    }

    /**
     * The flush discards anything queued before the jump. The flags are reopened so pulling
     * resumes even after an earlier end of stream. An exception is printed and leaves the flags
     * unchanged.
     */
    fun seekTo(micro: Long, mode: Int = MediaExtractor.SEEK_TO_PREVIOUS_SYNC) {
        try {
            extractor.seekTo(micro, mode)
            decoderReference.ifExists?.flush()
            inputAvailable = true
            outputAvailable = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSurface(surface: Surface?) {
        // Only a different surface discards the decoder; the next pull builds one configured for
        // the new surface.
        if (this.surface != surface) {
            this.surface = surface
            decoderReference.forceDestroy(false)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoSource

        // Equality uses resourceId and uri only, ignoring headers and source type. So every
        // composition (id 0, no uri) equals every other one.
        if (resourceId != other.resourceId) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceId
        result = 31 * result + (uri?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the Parcel constructor: type ordinal, resource id, uri, header
        // count, then key and value pairs.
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
     * Ordinals are written to parcels, so reordering the constants changes how written parcels are
     * read back.
     */
    enum class SOURCE_TYPE {
        RESOURCE, EMPTY, ASSET, URI, NONE
    }

    /**
     * The frame of [videoSource] at [timeInMilliseconds] as an image, read through the video's
     * metadata retriever. The retriever returns the frame with the video's rotation applied.
     */
    private class VideoFrameImageSource(
        private val videoSource: VideoSource,
        private val timeInMilliseconds: Int
    ) : ImageSource(0, videoSource.sourceAsUri) {

        override fun getRotation(): Int = 0

        override fun getSize(): ImageSize = videoSource.size

        override fun getBitmap(width: Int, height: Int, inside: Boolean): Bitmap? {
            val frame = videoSource.metadataRetriever.getFrameAtTime(
                TimeUnit.MILLISECONDS.toMicros(timeInMilliseconds.toLong()),
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
            ) ?: return null
            // A width or height of 0 or less asks for the unscaled frame.
            if (width <= 0 || height <= 0) {
                return frame
            }
            // Only scaled down: inside fits the frame into the box, otherwise it covers the box.
            val scaleX = width.toFloat() / frame.width
            val scaleY = height.toFloat() / frame.height
            // For 1920 × 1080 into 512 × 512, scaleX is 0.267 and scaleY 0.474. inside gives 512 ×
            // 288, otherwise 910 × 512. max(1, …) keeps each side at least one pixel.
            val scale = if (inside) min(scaleX, scaleY) else max(scaleX, scaleY)
            if (scale >= 1f) {
                return frame
            }
            return Bitmap.createScaledBitmap(
                frame,
                max(1, (frame.width * scale).roundToInt()),
                max(1, (frame.height * scale).roundToInt()),
                true
            )
        }
    }

    companion object {
        // Timeout in microseconds.
        const val DECODER_INPUT_TIMEOUT = 1000L
        /**
         * Both waits are 1000 µs, i.e. 1 ms per dequeue, so a pull returns quickly when the codec
         * has nothing ready.
         */
        const val DECODER_OUTPUT_TIMEOUT = 1000L

        const val KEY_ROTATION = "rotation-degrees"

        private val resources: Resources
            get() = AppContext.appResource

        /**
         * The names are lowercase because createMetaDataRetriever lowercases the scheme before
         * comparing.
         */
        val externalSchemes = arrayOf("http", "https", "ftp")

        /**
         * Used by getBitRate's estimate. Since bit rates are cached, a change affects only sources
         * that have not computed theirs yet.
         */
        @JvmField
        var FALLBACK_BBP = 0.08

        @JvmStatic
        fun create(uri: Uri): VideoSource {
            return create(uri, null)
        }

        @JvmStatic
        fun create(uri: Uri, headers: Map<String, String>?): VideoSource {
            // The scheme is compared uppercased, so "vesdk" matches too. A null result for any of
            // the three parameters throws.
            return if (uri.scheme?.uppercase() == "VESDK") {
                val width = h.B(uri, "width")
                    ?: throw RuntimeException("Empty Source URI has not width parameter")
                val height = h.B(uri, "height")
                    ?: throw RuntimeException("Empty Source URI has not height parameter")
                val fps = h.B(uri, "fps")
                    ?: throw RuntimeException("Empty Source URI has not fps parameter")
                createComposition(
                    width,
                    height,
                    fps
                )
            } else VideoSource(uri, headers)
        }

        @JvmStatic
        fun create(resourceId: Int): VideoSource {
            return VideoSource(resourceId)
        }

        @JvmStatic
        fun create(file: File): VideoSource {
            return VideoSource(Uri.fromFile(file))
        }

        @JvmStatic
        fun createComposition(width: Int, height: Int, frameRate: Int): VideoSource {
            // The composition mime type keeps videoFormat from ever consulting an extractor;
            // rotation is fixed at 0.
            val format = MediaFormat.createVideoFormat("video/composition", width, height)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            format.setInteger(KEY_ROTATION, 0)
            return VideoSource(format)
        }

        @JvmStatic
        fun create(source: VideoSource): VideoSource {
            // Builds a fresh instance with its own extractor, retriever and decoder. Cached values
            // and setter overrides are not carried over.
            return when (source.getSourceType()) {
                SOURCE_TYPE.RESOURCE -> VideoSource(source.resourceId)
                SOURCE_TYPE.EMPTY -> createComposition(source.width, source.height, source.getFrameRate())
                SOURCE_TYPE.ASSET -> VideoSource(source.uri!!)
                SOURCE_TYPE.URI -> VideoSource(source.uri!!, source.headers)
                SOURCE_TYPE.NONE -> VideoSource(source.resourceId)
            }
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        private fun findFirstVideoTrack(format: MediaExtractor): Int {
            for (i in 0 until format.trackCount) {
                val mime = format.getTrackFormat(i).getString(MediaFormat.KEY_MIME)
                if (mime != null && mime.startsWith("video/")) {
                    return i
                }
            }
            return -1
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoSource> =
            object : Parcelable.Creator<VideoSource> {
                override fun createFromParcel(source: Parcel): VideoSource {
                    return VideoSource(source)
                }

                override fun newArray(size: Int): Array<VideoSource?> {
                    return arrayOfNulls(size)
                }
            }
    }

    protected constructor(parcel: Parcel) : this(0) {
        // this(0) runs first, so sourceType starts as NONE and is then replaced by the stored
        // ordinal.
        sourceType = SOURCE_TYPE.values()[parcel.readInt()]
        resourceId = parcel.readInt()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        val headersSize: Int = parcel.readInt()
        for (i in 0 until headersSize) {
            val key: String = parcel.readString()!!
            val value: String = parcel.readString()!!
            headers[key] = value
        }
    }

    fun getSurface(): Surface? {
        return surface
    }
}

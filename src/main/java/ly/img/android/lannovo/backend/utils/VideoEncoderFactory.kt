package ly.img.android.lannovo.backend.utils

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import java.io.IOException
import kotlin.math.roundToInt

/**
 * A utility class to create and configure video encoders based on
 * desired dimensions, bitrate, frame rate, and capabilities.
 */

object VideoEncoderFactory {
    /**
     * Represents a configuration for a video codec, including rotation, dimensions, and the
     * actual MediaCodec instance prepared according to the given parameters.
     *
     * @param codec         A [MediaCodec] instance configured for video encoding.
     * @param format        The [MediaFormat] used to configure the codec.
     * @param rotation      The rotation degrees applied to the output video (0 or 90).
     */
    class VideoCodecConfig internal constructor(val codec: MediaCodec, format: MediaFormat, val rotation: Int) {
        /**
         * Read back from the format built in configureCodec, so these hold the aligned, clamped
         * size rather than the requested one.
         */
        val width: Int = format.getInteger(MediaFormat.KEY_WIDTH)
        val height: Int = format.getInteger(MediaFormat.KEY_HEIGHT)
        val area: Int = width * height
    }

    /**
     * Finds an encoder for the given [mimeType]. An encoder that supports the exact size is preferred,
     * otherwise the first one whose maximum width and height are large enough is used.
     * Falls back to the default AVC encoder if none was found.
     */
    @Throws(IOException::class)
    private fun findVideoCodec(mimeType: String, width: Int, height: Int): MediaCodec {
        val codecCount = MediaCodecList.getCodecCount()
        var codecName: String? = null
        // An encoder supporting the exact size ends the search. One that only fits within the
        // maximum width and height is remembered, and only the first such one.
        codecLoop@ for (codecIndex in 0 until codecCount) {
            val codecInfo = MediaCodecList.getCodecInfoAt(codecIndex)
            if (!codecInfo.isEncoder) {
                continue
            }
            for (type in codecInfo.supportedTypes) {
                if (type.equals(mimeType, ignoreCase = true)) {
                    val capabilities = codecInfo.getCapabilitiesForType(mimeType)
                    val videoCapabilities = capabilities.videoCapabilities
                    if (videoCapabilities.isSizeSupported(width, height)) {
                        codecName = codecInfo.name
                        break@codecLoop
                    }
                    if (codecName == null
                        && videoCapabilities.supportedWidths.upper >= width
                        && videoCapabilities.supportedHeights.upper >= height
                    ) {
                        codecName = codecInfo.name
                    }
                }
            }
        }
        return codecName?.let { MediaCodec.createByCodecName(it) }
            ?: MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
    }

    /**
     * Finds and configures the best rotation (0° or 90°) for the given input dimensions and returns
     * a `VideoCodecConfig` accordingly.
     *
     * @param inputWidth    The initial width of the video.
     * @param inputHeight   The initial height of the video.
     * @param bitRate       The desired bitrate of the encoded video.
     * @param frameRate     The desired frame rate.
     * @param iFrameInterval The I-frame interval (keyframe interval).
     * @param mimeType      The MIME type of the codec (e.g., MediaFormat.MIMETYPE_VIDEO_AVC).
     * @param canRotate     Whether to consider other rotation.
     * @return A [VideoCodecConfig] object containing an optimal configuration derived from either
     *         the default orientation (0°) or the rotated orientation (90°), depending on the
     *         configuration criteria (e.g., maximizing area).
     */
    fun configureBestOrientation(
        inputWidth: Int,
        inputHeight: Int,
        bitRate: Int,
        frameRate: Int,
        iFrameInterval: Int,
        mimeType: String,
        canRotate: Boolean
    ): VideoCodecConfig {

        // Configure for 0 degrees
        val config0 = configureCodec(
            targetWidth = inputWidth,
            targetHeight = inputHeight,
            bitRate = bitRate,
            frameRate = frameRate,
            iFrameInterval = iFrameInterval,
            mimeType= mimeType,
            rotation = 0
        )
        // With rotation allowed, a second codec is configured for the swapped size and the larger
        // resulting area wins; on equal areas the 0° config is kept.
        if (!canRotate) {
            return config0
        }
        // Configure for 90 degrees
        val config90 = configureCodec(
            targetWidth = inputHeight,
            targetHeight = inputWidth,
            bitRate = bitRate,
            frameRate = frameRate,
            iFrameInterval = iFrameInterval,
            mimeType= mimeType,
            rotation = 90
        )

        // Decide which is better
        return if (config0.area < config90.area) {
            config0.codec.release()
            config90
        } else {
            config90.codec.release()
            config0
        }
    }

    /**
     * Configures a video codec (MediaCodec) with the closest supported resolution and bitrate
     * to meet the desired parameters, and returns a [VideoCodecConfig] object containing both
     * the codec instance and its configuration.
     *
     * @param targetWidth      The ideal width of the video to be encoded.
     * @param targetHeight     The ideal height of the video to be encoded.
     * @param bitRate          The desired bitrate (in bits per second).
     * @param frameRate        The desired frame rate (frames per second).
     * @param iFrameInterval   The desired I-frame interval (in seconds).
     * @param mimeType         The MIME type of the codec (e.g. MediaFormat.MIMETYPE_VIDEO_AVC).
     * @param rotation         The rotation of the final video in degrees.
     * @return A [VideoCodecConfig] containing the configured MediaCodec and a corresponding object for extra information.
     */
    private fun configureCodec(
        targetWidth: Int,
        targetHeight: Int,
        bitRate: Int,
        frameRate: Int,
        iFrameInterval: Int,
        mimeType: String,
        rotation: Int
    ): VideoCodecConfig {

        // The IOException from codec creation is rethrown unchecked.
        val codec = try {
            findVideoCodec(mimeType, targetWidth, targetHeight)
        } catch (e: IOException) {
            e.printStackTrace()
            throw RuntimeException()
        }

        // Capabilities come from the codec actually created, which may be the non-exact match or
        // the AVC default.
        val codecMime = codec.codecInfo.supportedTypes
            .firstOrNull { it.equals(mimeType, ignoreCase = true) } ?: MediaFormat.MIMETYPE_VIDEO_AVC
        val videoCaps = codec.codecInfo
            .getCapabilitiesForType(codecMime)
            .videoCapabilities

        val wRange = videoCaps.supportedWidths
        val minWidth = wRange.lower
        var maxWidth = wRange.upper
        val widthAlignment = videoCaps.widthAlignment
        // Rounds to a multiple of widthAlignment: down, to 0, only when the target is under half
        // the alignment, otherwise up. The trailing % keeps an aligned width unchanged. E.g.
        // alignment 16: 1000 becomes 1008, 1008 stays 1008.
        val widthTarget = if (targetWidth.toFloat() / widthAlignment < 0.5f) {
            targetWidth - targetWidth % widthAlignment
        } else {
            targetWidth + (widthAlignment - targetWidth % widthAlignment) % widthAlignment
        }
        // The search starts at the aligned target, or lower when the codec's maximum is smaller.
        maxWidth = maxWidth.coerceAtMost(widthTarget)

        // Requested aspect ratio, which every candidate width is measured against.
        val tmpDest = targetWidth.toFloat() / targetHeight.toFloat()

        var w = targetWidth
        var h = targetHeight
        var frac = Float.MAX_VALUE
        // Widest widths come first, and the strict > keeps the widest of equally good candidates.
        // If the range is empty, the requested size is used unchanged.
        for (wi in maxWidth downTo minWidth step videoCaps.widthAlignment) {
            val wif = wi.toFloat()
            // Height for this width at the requested ratio, aligned like the width, then clamped
            // to the heights the codec allows for this width. E.g. 1000x600 at alignment 16: wi
            // 1008, hi 605, heightTarget 608, error |1008/608 - 1.667| ≈ 0.009.
            val hi = (wif / tmpDest).roundToInt()
            val fi = hi.toFloat()
            val heightAlignment = videoCaps.heightAlignment
            val heightTarget = if (fi / heightAlignment < 0.5f) {
                hi - hi % heightAlignment
            } else {
                hi + (heightAlignment - hi % heightAlignment) % heightAlignment
            }
            val hii = videoCaps.getSupportedHeightsFor(wi).clamp(heightTarget)
            val f = Math.abs(wif / hii - tmpDest)
            if (frac > f) {
                frac = f
                w = wi
                h = hii
            }
        }

        val bRange = videoCaps.bitrateRange
        // A bitrate outside the codec's range is moved to its nearest bound.
        val newBitrate = bRange.clamp(bitRate)

        val mediaFormat = MediaFormat.createVideoFormat(codecMime, w, h).apply {
            // Surface color format: frames are expected through an input surface, not byte
            // buffers.
            setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            setInteger(MediaFormat.KEY_BIT_RATE, newBitrate)
            setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
        }

        // The returned codec is configured but not yet started.
        codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

        return VideoCodecConfig(codec, mediaFormat, rotation)
    }



}

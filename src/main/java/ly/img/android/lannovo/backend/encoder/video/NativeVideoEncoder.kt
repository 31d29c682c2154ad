/*
 * Encodes an MPEG-4 file at outputUri from a codec whose input surface is wrapped in an EGL
 * window. When useVideoSource is set, the video encoder receives the decoded source directly and
 * encodeFrame returns at once. Otherwise each GlTexture passed to encodeFrame is drawn (rotated if
 * needed), stamped with a presentation time and swapped into the codec, with audio fed up to that
 * time. The constructor builds the sources, muxer, codec configuration, EGL surface and encoders,
 * and sets the orientation hint before any track starts the muxer.
 */
package ly.img.android.lannovo.backend.encoder.video

import android.annotation.TargetApi
import android.media.MediaMuxer
import android.net.Uri
import android.opengl.GLES20
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.decoder.AudioSource
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.encoder.AudioEncoder
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.utils.VideoEncoderFactory
import java.io.IOException
import kotlin.math.roundToLong

@TargetApi(18)
class NativeVideoEncoder(source: VideoSource?,
                         private var outputUri: Uri,
                         private var rotation: Int,
                         private var width: Int,
                         private var height: Int,
                         private var frameRate: Int,
                         private var bitRate: Int,
                         private val mimeType: String,
                         private var startTimeUs: Long,
                         private var endTimeUs: Long,
                         private var iFrameInterval: Int,
                         private val useVideoSource: Boolean,
                         muted: Boolean,
                         private val useHardwareEncoder: Boolean) : VideoEncoder {

    /**
     * The time most recently passed to eglWindow.setPresentationTime.
     */
    private var presentationTimeUs: Long = 0

    private val muxerOutput: MediaMuxerOutput
    private val eglWindow: EglWindowSurface

    private val videoEncoder: NativeCodecEncoder
    private var audioEncoder: NativeCodecEncoder? = null

    /**
     * Counts drawn frames. It is used to derive a timestamp when a caller passes a negative time.
     */
    private var frameIndex = 0

    /**
     * shapeDrawer and shape are created on first access; viewport is first touched in init by
     * setSize.
     */
    private val shapeDrawer: GlProgramShapeDraw by lazy { GlProgramShapeDraw() }
    private val viewport: GlViewport by lazy { GlViewport() }
    private val shape: GlCanvas by lazy { GlCanvas() }

    private val muxerFormat = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4

    /**
     * Drives both encoders and returns the larger of their readSampleUntil results, with a floor
     * of -1. Audio reads up to 100000 µs past endTimeUs.
     */
    override fun getTimeUs(): Long {
        try {
            val videoDuration = videoEncoder.readSampleUntil(endTimeUs)
            // With no audio encoder this is -1, so the result reduces to the video value.
            val audioDuration = if (audioEncoder == null) -1L else audioEncoder?.readSampleUntil(endTimeUs + 100000)!!
            return Math.max(Math.max(videoDuration, audioDuration), -1L)
        } catch (ex: IllegalStateException) {
            throw IllegalStateException()
        }

    }

    /**
     * Tears down in order: signal end of input, stop the encoders, finalize the muxer, then
     * release the EGL surface and its Surface.
     */
    override fun release() {
        videoEncoder.signalEndOfInput()
        videoEncoder.stop()
        audioEncoder?.stop()
        muxerOutput.stop()
        eglWindow.release()
    }

    /**
     * Undoes the binding made by clearFrame: the EGL surface and the viewport.
     */
    override fun pause() {
        eglWindow.unbind()
        viewport.disable()
    }

    override fun usesVideoSource(): Boolean {
        return useVideoSource
    }

    /**
     * Draws one texture into the codec's input surface. A non-negative time is used as given; a
     * negative time is derived from the frame count, e.g. frameRate 30 and frameIndex 3 give 1e9 /
     * 30 * 3 = 100000000.
     */
    override fun encodeFrame(texture: GlTexture, presentationTimeUs: Long) {
        // If a video source is in place, we don't have to draw the frames manually.
        if (useVideoSource) {
            return
        }

        // Set the time.
        this.presentationTimeUs = when {
            presentationTimeUs >= 0 -> presentationTimeUs
            else -> (1000000000f / frameRate * frameIndex).roundToLong()
        }

        // Deliver all audio samples that are within the current presentation time.
        if (audioEncoder != null) {
            // Feeds audio up to this frame's time so that audio and video samples reach the muxer
            // interleaved.
            NativeCodecEncoder.feedSourceUntil(audioEncoder!!, this.presentationTimeUs)
        }

        // With no rotation the texture is drawn directly. Otherwise it is drawn through a canvas
        // shape rotated by the negated rotation.
        if (rotation == 0) {
            shapeDrawer.useProgram()
            shapeDrawer.setTexture(texture)
            shapeDrawer.draw()
        } else {
            val v = MultiRect.obtainFromInts(0, 1, 1)
            shape.setShape(v, 1, 1, -rotation.toFloat(), 18)
            shape.enable(shapeDrawer)
            shapeDrawer.setTexture(texture)
            shape.draw()
            shape.disable()
        }

        // The timestamp applies to the next swap, so it has to be set before swapBuffers publishes
        // the frame.
        eglWindow.setPresentationTime(this.presentationTimeUs)
        frameIndex++
        eglWindow.swapBuffers()
    }

    /**
     * Must run before drawing: flush makes the EGL surface current, then the frame is cleared to
     * opaque black and the viewport is enabled.
     */
    override fun clearFrame() {
        eglWindow.flush()
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        viewport.enable()
    }

    init {
        // Audio is set up only when not muted and a source exists. Up to 30 chunks are pulled and
        // discarded until the stream format is known. A failure is printed and the export
        // continues without audio.
        val audioSource = if (!muted && source != null) {
            try {
                val audioSource = AudioSource.create(source)
                var retryCount = 30
                while (!audioSource.streamFormatAvailable && retryCount-- > 0) {
                    audioSource.pullNextRawData { _, _ -> }
                }

                // Converts microseconds to milliseconds, e.g. startTimeUs 2500000 seeks to 2500.
                audioSource.seekTo(startTimeUs / 1000, 0)
                audioSource
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }

        } else {
            null
        }

        // Unlike audio, a failure to create the video source aborts construction.
        val videoSrc = if (useVideoSource && source != null) {
            try {
                val videoSrc = VideoSource.create(source)
                videoSrc.seekTo(startTimeUs / 1000, 0)
                videoSrc
            } catch (ex: Exception) {
                throw RuntimeException("VideoSource creation failed", ex)
            }

        } else {
            null
        }

        try {
            muxerOutput = MediaMuxerOutput(outputUri, muxerFormat)
        } catch (ex: IOException) {
            throw RuntimeException("MediaMuxer creation failed", ex)
        }

        // configure video encoder
        val configuration = VideoEncoderFactory.configureBestOrientation(
                width, height, bitRate, frameRate, iFrameInterval, mimeType, useHardwareEncoder)

        val videoMediaCodecEncoder = configuration.codec
        // The chosen configuration can change the dimensions, so the stored width and height are
        // replaced with it.
        width = configuration.width
        height = configuration.height

        viewport.setSize(configuration.width, configuration.height)
        // The input surface comes from the configured codec; the EGL window renders into it.
        val inputSurface = videoMediaCodecEncoder.createInputSurface()
        eglWindow = EglWindowSurface(inputSurface)

        // setup encoder
        videoEncoder = NativeCodecEncoder(muxerOutput, videoMediaCodecEncoder, startTimeUs, endTimeUs, videoSrc)

        // configure audio encoder
        if (audioSource != null && audioSource.hasAudio()) {
            // An audio encoder is added only when the source actually has audio.
            audioEncoder = NativeCodecEncoder(muxerOutput, AudioEncoder(audioSource).codec, startTimeUs, endTimeUs, audioSource)
        }

        // Pull mode keeps the caller's rotation and only adds tracks. Draw mode takes the rotation
        // from the configuration and starts the encoders. In both modes the orientation hint is
        // set first.
        if (useVideoSource) {
            muxerOutput.setOrientationHint(rotation)
            videoEncoder.addTrack()
            audioEncoder?.addTrack()
        } else {
            rotation = configuration.rotation
            muxerOutput.setOrientationHint(rotation)
            videoEncoder.start()
            audioEncoder?.start()
        }
    }
}

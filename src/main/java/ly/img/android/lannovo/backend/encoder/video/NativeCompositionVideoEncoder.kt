/*
 * Renders composition frames from GL textures into a video codec's input surface, optionally with
 * AAC audio, and muxes both into one output. The constructor does all setup: it creates the muxer,
 * lets VideoEncoderFactory choose the codec, size and rotation, wraps the codec surface for EGL,
 * and starts the encoders. Each encodeFrame draws one texture and swaps it into the codec, whose
 * drain thread writes the packets; release must come last.
 */
package ly.img.android.lannovo.backend.encoder.video

import android.annotation.TargetApi
import android.media.AudioFormat
import android.media.MediaFormat
import android.net.Uri
import android.opengl.GLES20
import glprogram.GlTextureJniBinding
import java.io.IOException
import kotlin.math.roundToLong
import ly.img.android.opengl.canvas.GlCanvas
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.encoder.AudioEncoder
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.utils.VideoEncoderFactory

@TargetApi(18)
class NativeCompositionVideoEncoder constructor(
    private var stateHandler: StateHandler,
    private var uri: Uri?,
    private var width: Int,
    private var height: Int,
    private var frameRate: Int,
    private var bitRate: Int,
    private var mimeType: String,
    private var startTimeNs: Long,
    private var endTimeNs: Long,
    private var quality: Int,
    private var audioEnabled: Boolean,
    private var preserveRatio: Boolean
) : VideoEncoder {

    private var outputFormat: Int = 0
    /**
     * Shared by the video and audio encoders and assigned once in init.
     */
    private var muxer: MediaMuxerOutput

    private lateinit var videoEncoder: NativeCodecEncoder
    private var audioEncoder: CompositionAudioEncoder? = null
    /**
     * EGL surface around the codec's input surface; each swap hands the drawn frame to the codec.
     */
    private lateinit var inputSurfaceWindow: EglWindowSurface

    private val glProgramShapeDraw: GlTextureJniBinding
            by lazy(CompositionGlProgramShapeDraw)
    private val viewport: GlViewport
            by lazy(CompositionViewport)
    private val glShape: GlCanvas
            by lazy(CompositionGlShape)

    private var presentationTimeNs: Long = 0
    /**
     * Counts every encoded frame, including those with explicit times, and drives the fallback
     * time stamp.
     */
    private var frameCount: Int = 0
    private var rotationDegrees = 0

    init {
        // AAC at 48 kHz, stereo, 128 kbit/s; used only when audio is enabled.
        val audioAACFormat = MediaFormat()
        // Create a MediaFormat with the following key-value pairs.
        audioAACFormat.setString(
            MediaFormat.KEY_MIME,
            "audio/mp4a-latm"
        ) // The compressed data (AAC)
        audioAACFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 48000)
        audioAACFormat.setInteger(
            MediaFormat.KEY_CHANNEL_COUNT,
            2
        ) // 1 = mono, 2 = stereo
        audioAACFormat.setInteger(
            MediaFormat.KEY_CHANNEL_MASK,
            AudioFormat.CHANNEL_OUT_STEREO
        )
        audioAACFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000)

        try {
            muxer = MediaMuxerOutput(uri, outputFormat)
        } catch (ioException: IOException) {
            throw RuntimeException("MediaMuxer creation failed", ioException)
        }

        // The factory may alter the requested size; its codec, width, height and rotation replace
        // the constructor values below.
        val videoEncoderConfig = VideoEncoderFactory.instance.configureBestOrientation(
            width,
            height,
            bitRate,
            frameRate,
            quality,
            mimeType,
            preserveRatio
        )

        val codec = videoEncoderConfig.codec
        width = videoEncoderConfig.width
        height = videoEncoderConfig.height

        viewport.setSize(videoEncoderConfig.width,videoEncoderConfig.height)
        // Wrap the input surface of the codec for EGL rendering.
        val surface = codec.createInputSurface()
        // The input surface must be taken before the codec starts, which happens in
        // videoEncoder.start() below.
        inputSurfaceWindow = EglWindowSurface(surface)

        // Without a source this encoder only drains what the surface produces; its constructor
        // registers it with the muxer.
        videoEncoder = NativeCodecEncoder(
            muxer,
            codec,
            startTimeNs,
            endTimeNs,
            null
        )

        audioEncoder = if (audioEnabled) CompositionAudioEncoder(
            stateHandler,
            muxer,
            AudioEncoder(
                audioAACFormat
            ),
            startTimeNs,
            endTimeNs
        ) else null

        rotationDegrees = videoEncoderConfig.rotation

        // The muxer needs the orientation hint before it starts writing samples.
        muxer.setOrientationHint(rotationDegrees)

        videoEncoder.start()

        audioEncoder?.start()
    }

    /**
     * Always throws; there is no fast-trim time base here.
     */
    override fun getTimeUs(): Long {
        throw IllegalAccessException("Video Composition do not support fast trim.")
    }

    /**
     * Encoders get end of input before their threads stop, and the muxer stops only after the
     * encoders have stopped.
     */
    override fun release() {
        // signal end of input to the encoders
        videoEncoder.signalEndOfInput()
        audioEncoder?.signalEndOfInputStream()

        // stop encoders
        videoEncoder.stop()
        audioEncoder?.stop()

        // stop muxer
        muxer.stop()

        // release surface
        inputSurfaceWindow.release()
    }

    override fun pause() {
        inputSurfaceWindow.unbind()
        viewport.enable()
    }

    override fun encodeFrame(texture: GlTexture, timeNs: Long) {
        // clear the framebuffer before drawing the frame
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // A negative timeNs is derived from the frame count: at 30 fps, frame 3 gets about
        // 100000000 ns.
        val time = if (timeNs < 0) ((1000000000f / frameRate) * frameCount).roundToLong() else timeNs
        presentationTimeNs = time

        // Let the audio encoder seek to the same time stamp.
        audioEncoder?.seekTo(time)

        // With a rotation, the texture is drawn through the canvas shape turned by the negated
        // rotation, opposite to the muxer hint.
        if (rotationDegrees != 0) {
            glShape.setShape(MultiRect.obtainFromInts(0, 1, 1),1,1,(-rotationDegrees).toFloat(),18)
            glShape.enable(glProgramShapeDraw)
            glProgramShapeDraw.setTexture(texture)
            glShape.draw()
            glShape.disable()
        } else {
            glProgramShapeDraw.useProgram()
            glProgramShapeDraw.setTexture(texture)
            glProgramShapeDraw.draw()
        }

        // The time stamp must be set before swapBuffers submits the frame to the codec.
        inputSurfaceWindow.setPresentationTime(presentationTimeNs)
        frameCount++
        inputSurfaceWindow.swapBuffers()
    }

    override fun usesVideoSource(): Boolean {
        return false
    }

    /**
     * Flushes the EGL surface and disables the viewport, reversing pause.
     */
    override fun clearFrame() {
        inputSurfaceWindow.flush()
        viewport.disable()
    }
}

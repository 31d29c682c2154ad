/*
 * Exports video chunk by chunk. startExport derives output size, frame rate, trim range and bit
 * rate from the state models, then builds either a CompositionVideoEncoder or, for a single clip
 * that needs no rendering, a NativeVideoEncoder reading that clip's video source. processChunk
 * either polls an encoder with usesVideoSource() until its timeUs goes negative, or renders one
 * pending frame as a tile and encodes it. While progressUpdateEnabled is true, a loop re-posting
 * itself on the main thread reports progressTime against the trim duration. An
 * IllegalStateException during fast trimming clears allowFastTrim and reruns startExport, so
 * rendering is used instead.
 */
package ly.img.android.lannovo.backend.operator.rox.saver

import androidx.annotation.Keep
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.encoder.video.CompositionVideoEncoder
import ly.img.android.lannovo.backend.encoder.video.NativeVideoEncoder
import ly.img.android.lannovo.backend.encoder.video.VideoEncoder
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoEditorSaveSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.operator.rox.RoxSaveOperation
import ly.img.android.lannovo.utils.ThreadUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Keep
class RoxSaverVideo @Keep constructor(saveOperation: RoxSaveOperation) :
    AbstractRoxSaver(saveOperation) {
    var progressDuration: Long = 0
    /**
     * Playback position minus the trim start, written by processChunk and read by the progress
     * loop.
     */
    var progressTime: Long = 0

    /**
     * Only a false-to-true change starts doUpdateProgress, so setting true again (as the nested
     * startExport retry does) never starts a second loop; setting false ends the loop at its next
     * check.
     */
    var progressUpdateEnabled: Boolean = false
        set(value) {
            if (value && !field) {
                field = true
                doUpdateProgress()
            } else {
                field = value
            }
        }

    /**
     * Assigned only in startExport, so every other override must run after it.
     */
    private lateinit var videoEncoder: VideoEncoder

    private var exportFPS: Int = 0
    private var exportWidth: Int = 0
    private var exportHeight: Int = 0
    private var previewTexture: GlTexture? = null

    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val saveState by lazy { stateHandler.getStateModel(EditorSaveState::class.java) }
    private val videoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val trimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val loadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
    private val progressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }

    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val videoSaveSettings by lazy { stateHandler.getStateModel(VideoEditorSaveSettings::class.java) }
    private val videoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }

    /**
     * Once cleared after a failed fast trim it stays false, so every later startExport builds a
     * CompositionVideoEncoder.
     */
    private var allowFastTrim: Boolean = true

    @Keep
    override fun processChunk(index: Int): ProcessResult {
        val trimStart = trimSettings.startTimeUs

        if (videoEncoder.usesVideoSource()) {
            // just handle the video encoder until it is done
            try {
                // Reads timeUs until it turns negative, so this single call spans the whole
                // source-driven export.
                while (true) {
                    val t = videoEncoder.timeUs
                    if (t < 0) {
                        break
                    }
                    progressTime = t
                }
            } catch (e: IllegalStateException) {
                // re-init the video encoder with encoding
                allowFastTrim = false
                // Rebuilds the encoder without fast trimming; PROCESSING makes the next chunk use
                // the new encoder.
                startExport()
                return ProcessResult.PROCESSING
            }

            this.progressUpdateEnabled = false
            return ProcessResult.DONE
        }

        if (videoState.hasPendingFrame()) {
            val targetRect = MultiRect.obtainEmpty()
            showState.fillWithTransform(targetRect)

            // The rect is recycled before the null check, so it is released on both paths; a null
            // tile reports INIT_PHASE and the frame stays pending.
            val t = requestTile(targetRect)
            targetRect.recycle()
            if (t == null) {
                return ProcessResult.INIT_PHASE
            }

            // Kept so interruptChunkBench can show the latest rendered frame.
            this.previewTexture = t

            // For example, currentTime 5_000_000 with trimStart 2_000_000 gives progressTime
            // 3_000_000.
            progressTime = videoState.currentTime - trimStart

            videoEncoder.encodeFrame(t, -1)

            videoState.resetFrameRequest()

            return ProcessResult.PROCESSING
        }

        this.progressUpdateEnabled = false

        return ProcessResult.DONE
    }

    /**
     * Each run posts a block that recomputes the duration, reports progress and calls this method
     * again, so updates repeat on the main thread until progressUpdateEnabled is false.
     */
    private fun doUpdateProgress() {
        if (progressUpdateEnabled) {
            ThreadUtils.postToMainThread {
                val startTime = trimSettings.startTimeUs
                // An end time of 0 or less means the trim runs to the video's end. For example,
                // start 2_000_000, end 0 and duration 10_000_000 give progressDuration 8_000_000.
                val endTime = trimSettings.endTimeUs.takeIf { it > 0 } ?: videoState.duration

                // The floor of 1 keeps the reported duration positive even when the range is
                // empty.
                progressDuration = max(endTime - startTime, 1)

                progressState.updateProgress(progressDuration, progressTime)

                doUpdateProgress()
            }
        }
    }

    @Keep
    override fun startExport() {
        // Export size comes from a fixed aspect first, then a fixed exportSize, and only otherwise
        // from the current transform rectangle.
        if (transformSettings.getAspectOrDefault().isFixedAspect) {
            exportWidth = transformSettings.getAspectOrDefault().width
            exportHeight = transformSettings.getAspectOrDefault().height
        } else if (videoSaveSettings.exportSize.isFixedSize) {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        } else {
            val outputRect = MultiRect.obtainEmpty()
            showState.fillWithTransform(outputRect)

            exportWidth = outputRect.width().roundToInt()
            exportHeight = outputRect.height().roundToInt()

            outputRect.recycle()
        }

        // Falls back to 30 fps when no source is loaded.
        exportFPS = loadState.videoSource?.frameRate ?: 30

        try {
            val clips = videoCompositionSettings.clips
            // This RuntimeException is not an IllegalStateException, so it bypasses the fast-trim
            // retry below.
            val outputUri = saveState.outputUri ?: throw RuntimeException("SaveState outputUri must be set")

            val trimInMs = trimSettings.startTimeUs
            val trimOutMs = trimSettings.endTimeUs.takeIf { it > 0 }
                ?: videoState.duration.takeIf { it > 0 }
                ?: clips.last().durationUs

            // The per-pixel rate wins when set, then a positive configured rate, then the first
            // clip's and the loaded source's rates, then 10_000_000. For example, 0.1 × 1920 ×
            // 1080 × 30 rounds to 6_220_800.
            val bitRate = videoSaveSettings.getBitRatePerPixel()
                ?.let { (it * exportWidth * exportHeight * exportFPS).roundToInt() }
                ?: videoSaveSettings.bitRate?.takeIf { it > 0 }
                ?: clips.firstOrNull()?.videoSource?.bitRate
                ?: loadState.videoSource?.bitRate
                ?: 10_000_000

            val outputFormat = saveState.exportFormat.mimeType
            val keyFrameInterval = videoSaveSettings.iFrameInterval

            // An empty source has nothing to copy, so it always forces rendering.
            val sourceIsEmpty = loadState.videoSource?.sourceType == VideoSource.SOURCE_TYPE.EMPTY
            val canUseFastTrimming = allowFastTrim &&
                    !saveState.requiresRendering(videoSaveSettings.isRenderForced) &&
                    !sourceIsEmpty

            // The native path is taken only for exactly one clip with fast trimming allowed;
            // anything else is composed frame by frame.
            videoEncoder = if (clips.size != 1 || !canUseFastTrimming) {
                CompositionVideoEncoder(
                    stateHandler,
                    outputUri,
                    exportWidth, exportHeight,
                    exportFPS, bitRate, outputFormat,
                    trimInMs, trimOutMs,
                    keyFrameInterval,
                    trimSettings.isTrimEnabled,
                    videoSaveSettings.isAudioIncluded
                )
            } else {
                // The trim range is clipped to the clip's own range. For example, trim
                // 1_000_000..9_000_000 on a clip spanning 2_000_000..8_000_000 encodes
                // 2_000_000..8_000_000.
                NativeVideoEncoder(
                    clips[0].videoSource,
                    outputUri,
                    loadState.videoSource!!.rotation,
                    exportWidth, exportHeight,
                    exportFPS, bitRate, outputFormat,
                    max(trimInMs, clips[0].startTimeUs),
                    min(trimOutMs, clips[0].endTimeUs),
                    keyFrameInterval,
                    canUseFastTrimming,
                    trimSettings.isTrimEnabled,
                    videoSaveSettings.isAudioIncluded
                )
            }
        } catch (e: IllegalStateException) {
            // A failure while fast trimming is already off is rethrown, which bounds the recursion
            // to one retry.
            if (!allowFastTrim) {
                throw e
            }

            // if the trimming found an issue we re-encode the trimmed clip.
            allowFastTrim = false
            startExport()
        }

        this.progressUpdateEnabled = true
    }

    @Keep
    override fun startChunkBench() {
        // Encoders that read a video source take no rendered frames, so only the others are
        // cleared here and paused on interruption.
        if (!videoEncoder.usesVideoSource()) {
            videoEncoder.clearFrame()
        }
    }


    @Keep
    override fun interruptChunkBench() {
        if (!videoEncoder.usesVideoSource()) {
            videoEncoder.pause()
        }

        // Pushes the last encoded tile to the preview once, then drops it so the next interruption
        // does not show it again.
        previewTexture?.let { updatePreviewTexture(it) }
        previewTexture = null
    }

    @Keep
    override fun finishingExport() {
        // Called after the export ends, so the encoder can free its resources.
        videoEncoder.release()
    }
}

package ly.img.android.lannovo.backend.operator.rox

import androidx.annotation.Keep
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.SaveSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.backend.operator.rox.models.Request
import ly.img.android.lannovo.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.lannovo.backend.operator.rox.saver.RoxSaverJPEG
import ly.img.android.lannovo.backend.operator.rox.saver.RoxSaverPNG
import ly.img.android.lannovo.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * The SaveRox is a ROX which renders the result of the ROX tree to the preview. While an export is running,
 * it uses the [AbstractRoxSaver] implementations to save the results.
 */
@Keep
open class RoxSaveOperation : RoxGlOperation() {

    /**
     * Counters are plain counts, not per-caller locks: each acquire must be matched by exactly one
     * release, and an unmatched release drives the count below zero.
     */
    companion object {
        /**
         * Number of acquired low priority background encodings.
         */
        @JvmField
        val instancedForceLowPriority = AtomicInteger(0)
        private val backgroundTaskCount = AtomicInteger(0)

        /**
         * Registers a running background encoding.
         * You always needs to call [releaseBackgroundEncoding]
         */
        @JvmStatic
        fun acquireBackgroundEncoding() {
            backgroundTaskCount.incrementAndGet()
        }

        /**
         * This will tell the [RoxSaveOperation] to handle the export as low priority.
         * You always needs to call [releaseLowPriorityBackgroundEncoding]
         */
        @JvmStatic
        fun acquireLowPriorityBackgroundEncoding() {
            instancedForceLowPriority.incrementAndGet()
        }

        /**
         *
         * @return True if any background task is running.
         */
        @JvmStatic
        fun backgroundEncodingIsRunning(): Boolean {
            return backgroundTaskCount.get() > 0
        }

        /**
         * Releases the acquired lock. Call only if you have called [acquireBackgroundEncoding] before
         */
        @JvmStatic
        fun releaseBackgroundEncoding() {
            backgroundTaskCount.decrementAndGet()
        }

        /**
         * Releases the acquired low priority lock.
         * Call only if you have called [acquireLowPriorityBackgroundEncoding] before
         */
        @JvmStatic
        fun releaseLowPriorityBackgroundEncoding() {
            instancedForceLowPriority.decrementAndGet()
        }
    }

    private val loadState: LoadState by lazy { stateHandler.observe(LoadState::class.java) }
    private val showState: EditorShowState by lazy { stateHandler.observe(EditorShowState::class.java) }
    private val saveSettings: SaveSettings by lazy { stateHandler.observe(SaveSettings::class.java) }
    private val editorSaveState: EditorSaveState by lazy { stateHandler.observe(EditorSaveState::class.java) }

    private var estimatedMemoryConsumptionFactor = 0f

    // Render to Previewimplementation only
    private val screenShape by LazyBlock { GlRect() }
    private val drawToScreenProgram by LazyBlock { GlProgramShapeDraw() }

    // End Render to Preview implementation

    // Saver implementation
    private var saver: AbstractRoxSaver? = null

    private var isStarted = false

    /**
     * A fallback method is needed here, because there might be a video instead of a PNG/JPEG to render
     */
    private fun initSaver() {
        saver = when {
            // The video saver is looked up and built by reflection. Any exception from the lookup
            // or the constructor falls back to a PNG saver instead of failing the export.
            loadState.sourceType == LoadState.SourceType.VIDEO -> try {
                val videoSaverClass = Class.forName("ly.img.android.lannovo.backend.operator.rox.saver.RoxSaverVideo")
                val videoSaverConstructor = videoSaverClass.getConstructor(RoxSaveOperation::class.java)
                videoSaverConstructor.newInstance(this) as AbstractRoxSaver
            } catch (e: Exception) {
                // This means, we have no video support, but the user still can render his images
                RoxSaverPNG(this) // so a PNG will be exported
            }
            else -> when (editorSaveState.getExportFormat()) {
                ExportFormat.IMAGE_JPEG -> RoxSaverJPEG(this)
                ExportFormat.IMAGE_PNG -> RoxSaverPNG(this)
                else -> throw RuntimeException("Can not save unknown format")
            }
        }
    }

    /**
     * Will render to the preview in the given viewport.
     *
     * @param texture  the texture to show in the preview.
     * @param clipRect optional if the texture is smaller than canvas.
     */
    protected fun showTextureInPreview(texture: GlTexture, clipRect: MultiRect? = null) {
        if (showState.getGround() != null) {
            // The screen shape is recomputed only when no clipRect is given. Otherwise the shape
            // set by an earlier call is drawn as is.
            if (clipRect == null) {
                val rect = showState.getCropRect()
                val layout = MultiRect.obtainFitted(rect.width().toDouble(), rect.height().toDouble(), showState.getCanvasWidth().toDouble(), showState.getCanvasHeight().toDouble())
                layout.sort()

                screenShape.setShape(layout, null, GlViewport.currentWidth(), GlViewport.currentHeight())
                // Recycling returns the crop rect and the fitted layout to their pools, so it must
                // come after setShape has read them.
                layout.recycle()
                rect.recycle()
            }
            screenShape.enable(drawToScreenProgram)
            drawToScreenProgram.setUniformImage(texture)
            screenShape.draw()
            screenShape.disable()
        }
    }

    override fun doOperation(requested: ReadableRequest): GlTexture? {
        // first we check, if this saveString is intended, means the user is forcing an export
        if (editorSaveState.isExporting) {
            // isStarted makes the GL render acquire and saver creation happen once per export, not
            // once per chunk. The release below is guarded by the same flag so the acquire and
            // release stay paired.
            if (!isStarted) {
                isStarted = true
                // Headless rendering skips the GL render lock. The release path repeats this check
                // so both sides match.
                if (!isHeadlessRendered) {
                    ThreadUtils.acquireGlRender()
                }
                initSaver() // we init the saver, based on required format
            }
            // The saver is null if onRelease ran during an export. Continuing without it is not
            // possible.
            val saver = saver ?: throw RuntimeException("Export Saver lost")

            // Low priority needs all three conditions: the editor is not resumed, a low-priority
            // encoding is acquired, and a background encoding is registered.
            saver.lowPriority = !showState.isResumed() && instancedForceLowPriority.get() > 0 && backgroundTaskCount.get() > 0

            val resultTexture = saver.doAChunkOfWork() // Saver does its work

            if (resultTexture != null) { // might be null, because not all things are rendered yet
                showTextureInPreview(resultTexture) // we show the progress to the user
            }

            if (saver.isFinished) { // when it is finished
                val productListener = saveSettings.product
                productListener?.saveEdit() // we inform the product that an edit was saved
                editorSaveState.completeExport() // and we tell all other components, that we are done
                if (isStarted) {
                    isStarted = false
                    if (!isHeadlessRendered) {
                        ThreadUtils.releaseGlRender()
                    }
                }

                // Clearing the saver makes the next export call initSaver again with the
                // then-current source and format.
                this.saver = null // and now as we are done, we release the exportrelated things here again (the saver can be massive!)
            } else {
                // Each call does one chunk. Flagging dirty makes the manager call doOperation
                // again for the next chunk.
                flagAsDirty() // else we say, that we are dirty and the manager can request this processing again
            }
        } else { // no export, so just render to preview

            // A copy is made so switching off preview mode and widening the region does not alter
            // the caller's request. The copy is recycled once the source texture is fetched.
            val newRequest = Request.obtainCopy(requested) // keep request for current size
            newRequest.setPreviewMode(false) // we turn off the preview
            newRequest.setRegion(MultiRect.obtainFromInts(0, showState.getCanvasWidth(), showState.getCanvasHeight())) // and request the whole canvas

            val result = requestSourceAsTexture(newRequest)
            newRequest.recycle()

            return result
        }
        // During an export this operation never returns a texture. Progress is only drawn to the
        // preview.
        return null
    }

    override fun onRelease() {
        super.onRelease()
        saver = null
    }

    override fun getEstimatedMemoryConsumptionFactor(): Float {
        return estimatedMemoryConsumptionFactor
    }

    override fun glSetup(): Boolean {
        return true
    }
}

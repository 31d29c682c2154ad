/*
 * Renders one image sticker layer and lets the user move, rotate and scale it. A render request
 * goes through renderAtSize, which picks a pixel count from the sticker's covered area.
 * StickerBitmapTask then draws the asset's bitmap into glTexture at that size, sets contentReady
 * and posts updateTask. updateTask places the sticker initially and runs any deferred redraw.
 * onDraw then draws the texture through the sticker GL program with the layer's color matrix and a
 * crop. onUpdate turns touch gestures into snapped and clamped position, rotation and radius
 * values written back to layerSettings, while draw paints snap guides and the edge frame.
 * createGlResources must run before any render, since renderAtSize does nothing until glTexture
 * exists, and the flags renderPending, pendingSize and contentReady are shared between the render
 * path and the bitmap task.
 */
package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES30
import clamping.ClampUtils
import glprogram.GlStickerProgram
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.config.ImageStickerAsset
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateChangeListener
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.ui.layer.EdgeFrameLayer
import ly.img.android.lannovo.ui.layer.EdgeUIElement
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TouchPointer
import ly.img.android.lannovo.utils.TransformedVector
import lanvebex.MathUtils
import snapping.TransformControl

/**
 * Layer renderer for a single ImageStickerLayerSettings. It listens to that settings object only
 * while attached to the UI, as registered in onAttachedToUI and removed in onDetachedFromUI.
 */
@SuppressLint("ViewConstructor")
class ImageStickerRenderer(
    stateHandler: StateHandler, settings: ImageStickerLayerSettings
) : ClippedLayerBase(stateHandler), StateChangeListener {

    /**
     * Source of the sticker's normalized position, size, rotation, mirroring and asset. onUpdate
     * and updateTransformSettings write new placements back into it.
     */
    protected val layerSettings: ImageStickerLayerSettings = settings
    /**
     * Includes the identity hash of this instance and is used as the name of bitmapTask.
     */
    protected val rendererName: String = "StickerRenderer${System.identityHashCode(this)}"

    /**
     * Base vector of usual transforming values to keep transformation consistently.
     */
    private var baseVector = TransformedVector()
    /**
     * Scratch vector for move events. Each move first copies baseVector's destination values into
     * it, so the diff from computeDiff is applied to the values captured at touch-down rather than
     * added onto the previous move's result.
     */
    private var workVector = TransformedVector()
    /**
     * hold the last input, avoids double-rendering of same input as fast as possible
     */
    private var pendingSize = -1L
    /**
     * Pixel count of the most recently started render, read by loadBitmap to size the texture. It
     * stays -1 until the first render, and loadBitmap then falls back to TINY_IMAGE_SIZE.
     */
    protected var renderedSize = -1L
        private set
    /**
     * Maximum pixel count to render, limited to the source size for bitmap sources.
     */
    protected var maxSize = Long.MAX_VALUE
    /**
     * Source image size in pixels, set by setImageSize during loadBitmap. It is 0 before the first
     * load, and createTransformedRect then uses 1 for each side instead.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * View size set by setRect. A zero width makes updateTransformSettings return early and makes
     * computeRenderedArea return 0, which stops renderAtSize.
     */
    private val viewRect = Rect()
    /**
     * True from renderAtSize until the bitmap task's run finishes. While set, asynchronous renders
     * are refused and scheduleRedraw defers its work to redrawPending2.
     */
    protected var renderPending = false
    /**
     * Whether the current gesture began on an EdgeUIElement. If so, every later event of that
     * gesture pins the parent pointer to the sticker center captured at touch-down.
     */
    private var edgeUiActive = false
    /**
     * True once a bitmap has been drawn into glTexture. onDraw cancels itself while it is false,
     * and redrawTask keeps reposting itself until it turns true.
     */
    protected var contentReady = false
    private val bitmapTask = StickerBitmapTask()
    /**
     * Holds per-gesture snapping state and draws the snap guides. It receives the snapAngles array
     * reference at construction.
     */
    private val transformHelper = TransformControl(
        10f, 0.05f, 0.05f, 0.05f, 0.05f, true, true, snapAngles)

    /**
     * Created in createGlResources. renderAtSize checks isInitialized before touching it.
     */
    protected lateinit var glTexture: GlCanvasTexture
    /**
     * Sticker center in view space at touch-down, kept only while edgeUiActive.
     */
    private var edgeOffsetX = 0f
    private var edgeOffsetY = 0f

    /**
     * Set by scheduleRedraw when a render is still in flight and consumed by the main-thread
     * updateTask. It is volatile so that task sees the write.
     */
    @Volatile
    protected var redrawPending2: Boolean = false

    companion object {
        /**
         * Opaque dark gray with each channel at 24/255, passed as the background uniform in
         * onDraw.
         */
        private val backgroundColor = floatArrayOf(
            24f / 255.0f, 24f / 255.0f, 24f / 255.0f, 1.0f)
        /**
         * Rotation snap targets every 45 degrees from 0 to 360. Assigning a new array only affects
         * renderers constructed afterwards, because transformHelper keeps the array it was given.
         */
        @JvmField
        var snapAngles = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
        /**
         * Lower bound on the render pixel count, equal to 128 × 128, and also the minimum size
         * change that triggers a re-render.
         */
        private const val TINY_IMAGE_SIZE = 16384L
        /**
         * Upper bound for each texture side in loadBitmap.
         */
        private const val MAX_TEXTURE_SIZE = 2048
    }

    /**
     * Posted by StickerBitmapTask after every load. It runs the initial placement and then
     * performs a redraw that scheduleRedraw deferred while the previous render was pending.
     */
    protected val updateTask: ThreadUtils.MainThreadTask = object : ThreadUtils.MainThreadTask() {
        public override fun run() {
            updateTransformSettings()
            if (redrawPending2) {
                redrawPending2 = false
                scheduleRedraw()
            }
        }
    }

    /**
     * Creates a sticker renderer with an [stateHandler]
     */
    init {
        isHighPriority = true
        val paint = Paint()
        paint.setAlpha(255)
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        object : ThreadUtils.MainThreadTask() {
            override fun run() {
                updateTransformSettings()
            }
        }.invoke()
        // Forces the image source to be read again on the first load.
        layerSettings.currentAsset.imageSource.invalidate()
        requestRender()
    }

    /**
     * Clears the render flags so the next renderAtSize is not skipped by the pending or
     * size-tolerance checks.
     */
    override fun onRebindComplete() {
        contentReady = false
        renderPending = false
        pendingSize = -1
        requestRender()
    }

    /**
     * Draws the Sticker
     */
    override fun onDraw(readableRequest: ReadableRequest) {
        if (!contentReady) {
            cancelDraw()
            return
        }

        // The model matrix is the sticker placement from createTransformMatrix followed by the
        // request's own transformation.
        val fullQuadMatrix = readableRequest.transformation
        val clipRect = readableRequest.region
        val transformMatrix = createTransformMatrix()
        transformMatrix.postConcat(fullQuadMatrix)
        val rect = createTransformedRect(fullQuadMatrix)

        glLayerRect.setShape(rect, transformMatrix, clipRect)

        val editorShowState = editorShowState
        // The crop uniform is the visible editor area relative to the clip rect, given as its
        // center and size. For example, a 1000×500 clip with a visible area centered at (500, 250)
        // and 800 wide gives left 0.5, top 0.5, width 0.8.
        val showRect = MultiRect.obtainEmpty()
        editorShowState.mapRectByTransform(readableRequest.transformation, showRect)
        glLayerRect.setTextureShape(rect, transformMatrix, showRect)
        transformMatrix.recycle()
        val left = showRect.centerX() / clipRect.width()
        val top = showRect.centerY() / clipRect.height()
        val width = showRect.width() / clipRect.width()
        val height = showRect.height() / clipRect.height()

        val aspectRatio = clipRect.aspectRatio.toFloat()
        rect.recycle()
        showRect.recycle()

        // For a final, non-preview request the texture is rendered synchronously at the area the
        // sticker covers under this request's transformation. synchron bypasses the renderPending
        // refusal, so output resolution follows the request rather than the screen.
        if (!readableRequest.isPreviewMode) {
            val transformRect = createTransformedRect(fullQuadMatrix)
            renderAtSize(MathUtils.toLong(transformRect.width() * transformRect.height()),
                    synchron = true)
            transformRect.recycle()
        }
        // An invalid texture marks the content as not ready, so the next onDraw cancels early
        // until a new load succeeds.
        if (!glTexture.isValid()) {
            cancelDraw()
            contentReady = false
        } else {
            glProgramSticker.setTextureType(glTexture.textureTarget)
            glLayerRect.enable(glProgramSticker)
            glProgramSticker.setUniformImage(glTexture)
            glProgramSticker.setUniformColorMatrix(layerSettings.colorMatrix)
            glProgramSticker.setUniformBackgroundColor(backgroundColor)
            glProgramSticker.setUniformAspect(aspectRatio)
            glProgramSticker.setUniformCrop(left, top, width, height)
            glLayerRect.draw()
            glLayerRect.disable()
        }
        // In preview mode a re-render at the on-screen size is triggered after drawing. It does
        // nothing if the size barely changed.
        if (readableRequest.isPreviewMode) {
            redrawTask.invoke()
        }
    }

    /**
     * Re-renders at the current on-screen area and reposts itself, requesting a frame, as long as
     * no bitmap has been loaded.
     */
    private val redrawTask: ThreadUtils.MainThreadTask = object : ThreadUtils.MainThreadTask() {
        /**
         * Renders the sticker again at the current size and retries while the content is not ready.
         */
        public override fun run() {
            renderAtSize()
            if (!contentReady) {
                ThreadUtils.postToMainThread(this)
                requestRender()
            }
        }
    }

    /**
     * Applies the touch gestures to the sticker transformation.
     *
     */
    override fun onUpdate(touchPointer: TouchPointer) {
        // Pooled objects obtained during this call are chained onto the mark through setOwner and
        // top, and they are all released by the single recycle at the end.
        val recycler = RecyclerMark.obtain()
        if (layerSettings.isSelected) {
            // Refreshes the edge frame first so the touch-down hit test below uses the sticker's
            // current geometry.
            updateEdgeUi()
            baseVector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())
            workVector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())

            val rotationAllowed = true
            val stickerBounds = getStickerBounds(true)
            recycler.top.setOwner(stickerBounds)
            recycler.top = stickerBounds

            val editorShowState = editorShowState
            val showRect = MultiRect.obtainWithMark(recycler)
            editorShowState.mapRectByTransform(cachedTransform, showRect)

            // Touch-down branch: captures the sticker's current values from layerSettings as the
            // base of the whole gesture.
            if (touchPointer.isDirty) {
                baseVector.setSourceNormalizedPositionWidthRotation(
                        layerSettings.normalizedX,
                        layerSettings.normalizedY,
                        layerSettings.clampedStickerSize,
                        layerSettings.stickerRotationValue)

                edgeUiActive = edgeUi.findElementAt(touchPointer.parent!!.mappedPoint) is EdgeUIElement
                if (edgeUiActive) {
                    edgeOffsetX = baseVector.destinationX
                    edgeOffsetY = baseVector.destinationY
                    // Replaces the parent pointer's reference point with the sticker center before
                    // computeDiff.
                    touchPointer.parent!!.setPoint(edgeOffsetX, edgeOffsetY)
                }
                // At touch-down only the spread of this diff is used, for the start rotation snap.
                val moveTransform = touchPointer.parent!!.computeDiff()

                recycler.top.setOwner(moveTransform)
                recycler.top = moveTransform

                val spread = moveTransform.spread

                // At touch-down, the start position and rotation are snapped and snapping state is
                // reset for the new gesture.
                // The size stays as it is (NaN leaves it unchanged).
                baseVector.setDestinationRaw(
                    transformHelper.snapStartX(
                        baseVector.destinationX,
                        showRect,
                        stickerBounds
                    ),
                    transformHelper.snapStartY(
                        baseVector.destinationY,
                        showRect,
                        stickerBounds
                    ),
                    Float.NaN, Float.NaN,
                    rotation = transformHelper.snapStartRotation(baseVector.destinationRotation, spread)
                )

                transformHelper.resetSnapping()
            } else if (touchPointer.isUp) {
                transformHelper.resetSnapping()
            } else {
                if (edgeUiActive) {
                    touchPointer.parent!!.setPoint(edgeOffsetX, edgeOffsetY)
                }
                val vector = workVector

                vector.setDestinationPositionWidthRotation(
                        baseVector.destinationX,
                        baseVector.destinationY,
                        baseVector.destinationRadius,
                        baseVector.destinationRotation)

                val moveTransform = touchPointer.parent!!.computeDiff()
                recycler.top.setOwner(moveTransform)
                recycler.top = moveTransform

                vector.translateDestination(moveTransform.xDiff, moveTransform.yDiff)
                // Rotation and radius combine additively and multiplicatively. For example, a base
                // of 30 degrees and radius 100 with angleDiff 15 and scale 1.5 gives 45 degrees
                // and 150.
                vector.destinationRotation = vector.destinationRotation + moveTransform.angleDiff
                vector.destinationRadius = vector.destinationRadius * moveTransform.scale
                // Rotation snapping applies with two or more pointers or while an edge handle
                // drives the gesture. Because && binds tighter than ||, this reads pointerCount >
                // 1 || (edgeUiActive && rotationAllowed).
                vector.destinationRotation = transformHelper.snapRotation(
                    vector.destinationRotation,
                    moveTransform.spread,
                    touchPointer.pointerCount > 1 || edgeUiActive && rotationAllowed
                )
                vector.setDestinationPosition(
                    transformHelper.snapX(vector.destinationX, showRect, stickerBounds),
                    transformHelper.snapY(vector.destinationY, showRect, stickerBounds)
                )
                // Clamping runs after snapping, so a snap cannot move the sticker center outside
                // the visible editor area.
                vector.setDestinationPosition(
                    ClampUtils.clamp(vector.destinationX, showRect.left, showRect.right),
                    ClampUtils.clamp(vector.destinationY, showRect.top, showRect.bottom))

                // set the new transformation values
                layerSettings.setPosition(
                        vector.normalizedSourceX,
                        vector.normalizedSourceY,
                        vector.sourceRotation,
                        vector.sourceRadiusScaled)
            }
        }
        recycler.recycle()

        requestRender()
    }

    /**
     * Positions the edge frame at the sticker's source center with its rotation and with the
     * fitted content size. The pooled vector and rect are recycled before returning.
     */
    protected fun updateEdgeUi() {
        val vector = TransformedVector.POOL.obtain()
        vector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())
        vector.setSourceNormalizedPositionWidthRotation(
            layerSettings.normalizedX,
            layerSettings.normalizedY,
            layerSettings.clampedStickerSize,
            layerSettings.stickerRotationValue)
        edgeUi.setTransformation(cachedTransform)
        edgeUi.setPosition(vector.sourceX, vector.sourceY)
        edgeUi.setRotation(vector.sourceRotation)

        val contentRect = createTransformedRect(cachedTransform)
        edgeUi.setSize(contentRect.width(), contentRect.height())
        contentRect.recycle()

        vector.recycle()

    }

    private val edgeUi: EdgeFrameLayer = EdgeFrameLayer()

    /**
     * Draws the snapping guides and the edge frame around the sticker if it is selected.
     *
     */
    override fun draw(canvas: Canvas) {
        // Guides and frame are drawn only for the selected sticker. Unrotated and rotated bounds
        // are both passed, so the guides can use either one.
        if (layerSettings.isSelected) {
            val recycler = RecyclerMark.obtain()
            val transformHelper = transformHelper
            val unrotatedBounds = getStickerBounds(false)
            recycler.top.setOwner(unrotatedBounds)
            recycler.top = unrotatedBounds

            val vector = createTransformedVector(this.cachedTransform)

            recycler.top.setOwner(vector)
            recycler.top = vector

            val rotatedBounds = getStickerBounds(true)

            recycler.top.setOwner(rotatedBounds)
            recycler.top = rotatedBounds

            val editorShowState = editorShowState
            val showRect = MultiRect.obtainWithMark(recycler)
            editorShowState.mapRectByTransform(cachedTransform, showRect)

            transformHelper.drawSnapGuides(
                canvas,
                vector,
                unrotatedBounds,
                rotatedBounds,
                showRect
            )
            // The pooled objects are released before updateEdgeUi, which obtains its own.
            recycler.recycle()
            updateEdgeUi()
            edgeUi.draw(canvas)
        }
    }

    /**
     * Handles touch events. If the touch event was located in the area of the bounding rectangle,
     * the touch event will also be consumed. If the Sticker currently has multiple variants,
     * the next variant will be selected.
     *
     */
    override fun handleTouch(touchPointer: TouchPointer): Boolean {

        // Maps the touch point into sticker-local space with the inverse of the placement matrix.
        // There the content rect is centered at the origin, so one axis-aligned contains test also
        // works for rotated and mirrored stickers.
        val clippedTransformMatrix = createTransformMatrix()
        val workingMatrix = clippedTransformMatrix.invertedCopy()
        val mappedVectors = touchPointer.mappedPoint
        workingMatrix.mapPoints(mappedVectors)
        workingMatrix.recycle()

        clippedTransformMatrix.recycle()
        val rect = createTransformedRect(cachedTransform)
        // The hit area is widened by 10 pixels per unit of density on each side, so touches just
        // outside the edge still count.
        rect.expand(10 * density)
        val inside = rect.contains(mappedVectors[0], mappedVectors[1])
        rect.recycle()

        if (!inside) {
            return false
        }

        // A hit on a visible sticker with variants cycles to the next variant and re-renders it.
        // The touch is consumed either way.
        if (layerSettings.visible && layerSettings.hasVariants) {
            layerSettings.nextVariant()
            scheduleRedraw()
        }

        return true
    }

    /**
     * Reacts to changes of the layer settings.
     *
     */
    override fun onStateChanged(event: String) {
        // Position, placement, edit mode and color changes only need a new frame. A config change
        // replaces the image and so reloads the bitmap, and a revert does both.
        when (event) {
            "ImageStickerLayerSettings.POSITION" -> requestRender()
            "ImageStickerLayerSettings.PLACEMENT_INVALID" -> requestRender()
            "ImageStickerLayerSettings.EDIT_MODE" -> requestRender()
            "ImageStickerLayerSettings.COLOR_FILTER" -> requestRender()
            "ImageStickerLayerSettings.CONFIG" -> {
                layerSettings.currentAsset.imageSource.invalidate()
                scheduleRedraw()
            }
            "ImageStickerLayerSettings.STATE_REVERTED" -> {
                scheduleRedraw()
                requestRender()
            }
        }
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        layerSettings.addListener(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        layerSettings.removeListener(this)
    }

    protected lateinit var glLayerRect: GlLayerRect

    override fun isSelected(): Boolean {
        return false
    }


    override fun setRect(rect: Rect) {
        viewRect.set(rect)
    }

    protected lateinit var glProgramSticker: GlStickerProgram

    /**
     * Resets all render state and allocates a 1×1 placeholder texture with linear filtering and
     * edge clamping. A headless renderer loads synchronously at the current area and returns
     * whether a render started. Otherwise loading is scheduled and true is returned.
     */
    override fun createGlResources(): Boolean {
        var needsReSchedule = true
        contentReady = false
        renderPending = false
        pendingSize = -1L
        glLayerRect = GlLayerRect()
        glTexture = GlCanvasTexture(1, 1)
        glTexture.setFilterAndWrap(GLES30.GL_LINEAR, GLES30.GL_LINEAR,
                GLES30.GL_CLAMP_TO_EDGE, GLES30.GL_CLAMP_TO_EDGE)
        glProgramSticker = GlStickerProgram()
        glProgramSticker.setEnabled(true)
        if (isHeadlessRenderer) {
            pendingSize = -1L
            renderPending = false
            needsReSchedule = renderAtSize(computeRenderedArea(), synchron = true)
        } else {
            scheduleRedraw()
        }
        return needsReSchedule
    }

    override fun updateTransform(showState: EditorShowState) {
        super.updateTransform(showState)
    }

    /**
     * Update the transformation settings, that the current transformation
     * will be overwritten.
     */
    protected fun updateTransformSettings() {
        // Needs a laid-out view and a loaded bitmap, because initial placement depends on the view
        // size and the image aspect.
        if (viewRect.width() == 0 || !contentReady) {
            return
        }

        // set the initial value of the position
        if (!layerSettings.hasInitialPosition) {
            // Initial placement centers the sticker in the visible area with a radius of 75% of
            // its shorter side. For example, a 1000×600 area gives radius 450 and rotation 0.
            val vector = createTransformedVector(this.cachedTransform)

            val editorShowState = editorShowState
            val showRect = MultiRect.obtainEmpty()
            editorShowState.mapRectByTransform(this.cachedTransform, showRect)
            vector.setDestinationPositionWidthRotation(
                showRect.centerX(),
                showRect.centerY(),
                (0.75f * Math.min(showRect.width(), showRect.height())).toFloat(),
                0f
            )
            showRect.recycle()

            layerSettings.setPosition(
                    vector.normalizedSourceX,
                    vector.normalizedSourceY,
                    vector.sourceRotation,
                    vector.sourceRadiusScaled)

            vector.recycle()

            // Mirror the sticker if the transform settings are flipped horizontally
            val transformSettings = stateHandler.getStateModel(
                    TransformSettings::class.java)
            val flipHorizontal = transformSettings.isHorizontalFlipped
            if (flipHorizontal) {
                layerSettings.flipHorizontal()
            }
        }
        requestRender()
    }

    /**
     * Compute the pixel area of the sticker at the current transformation.
     *
     */
    private fun computeRenderedArea(): Long {
        // Returns the pixel area of the sticker's fitted rect under the view transform, or 0
        // before layout, which makes renderAtSize return false.
        if (viewRect.width() <= 0 || viewRect.height() <= 0) {
            return 0
        }

        val matrix = this.cachedTransform
        val rect = createTransformedRect(matrix)
        val width = rect.width()

        val area = MathUtils.toLong(width * rect.height())
        rect.recycle()
        return area
    }

    /**
     * trigger the ui to update its image size
     *
     */
    protected fun setImageSize(imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
        layerSettings.serializeAspect = imageWidth.toDouble() / imageHeight.toDouble()
        requestRender()
    }

    /**
     * Render the current Image on a specific `renderSize`.
     *
     */
    @SuppressLint("WrongThread")
    protected fun renderAtSize(renderSize: Long = computeRenderedArea(), synchron: Boolean = false): Boolean {
        // Returns true only when a render was actually started.
        if (renderSize == 0L) {
            return false
        }
        if (!this::glTexture.isInitialized) {
            return false
        }
        val texture = glTexture
        if (renderPending && !synchron) {
            return false
        }


        var size = renderSize
        val maxImageSize = maxSize

        // The request is clamped to [TINY_IMAGE_SIZE, maxSize], with the lower bound taking
        // precedence when maxSize is smaller.
        if (size < TINY_IMAGE_SIZE) {
            size = TINY_IMAGE_SIZE
        } else if (size > maxImageSize) {
            size = maxImageSize
        }

        // Tolerance equals the pixels added by growing the texture one pixel on every side, that
        // is 2w + 2h + 4. For textures sized by loadBitmap, at most 2048 per side, this is at most
        // 8196, so the threshold is 16384.
        val sizeInc = Math.max(
            (texture.width + 2L) * (texture.height + 2L) - texture.height * texture.width,
            TINY_IMAGE_SIZE
        )
        // Skips re-rendering when the loaded size barely differs. For example, pending 200000 and
        // a new 210000 differ by 10000, which is below 16384, so no render starts.
        if (contentReady && pendingSize >= 0 && Math.abs(size - pendingSize) < sizeInc) {
            return false
        }

        // Flags are set before the task starts, so a concurrent asynchronous request is refused
        // until run clears renderPending.
        renderPending = true
        renderedSize = size
        pendingSize = size

        // Synchronous renders run the task on the calling thread; otherwise it is invoked through
        // ThreadUtils.
        if (synchron) {
            bitmapTask.run()
        } else {
            bitmapTask.invoke()
        }
        return true
    }

    /**
     * Create a transformed image rectangle with sticker radius as bounds
     *
     */
    protected fun createTransformedRect(matrix: PooledMatrix): MultiRect {
        // The rect is fitted from the image size, at least 1×1, and the source radius, then
        // centered on the origin to serve as sticker-local content bounds.
        val workerVector = createTransformedVector(matrix)
        val rect = MultiRect.obtainFitted(
            max(imageWidth.toDouble(), 1.0),
            max(imageHeight.toDouble(), 1.0),
            workerVector.sourceRadius.toDouble(), workerVector.sourceRadius.toDouble())
        rect.offset(-rect.centerX(), -rect.centerY())
        workerVector.recycle()
        return rect
    }

    /**
     * Create a source transformation based on the current source values of the sticker
     * Values are:
     *  translateX, translateY, scaleX scaleY rotate-Z
     */
    protected fun createTransformMatrix(): PooledMatrix {
        // A null matrix yields source-space values. Mirroring and rotation are applied about the
        // sticker center after translating there, so the sticker flips and turns in place.
        val workerVector = createTransformedVector(null)
        val pMatrix = PooledMatrix.obtain()
        pMatrix.postTranslate(workerVector.sourceX, workerVector.sourceY)
        if (layerSettings.horizontalMirrored) {
            pMatrix.postScale(-1f, 1f, workerVector.sourceX, workerVector.sourceY)
        }
        pMatrix.postRotate(
            workerVector.sourceRotation, workerVector.sourceX, workerVector.sourceY)
        workerVector.recycle()
        return pMatrix
    }

    /**
     * Create the bounding rectangle at the rendered canvas position
     *
     * @param addRotation add th current rotation to the rectangle.
     */
    protected fun getStickerBounds(addRotation: Boolean): MultiRect {
        // Same construction as createTransformMatrix but in view space using destination values.
        // Rotation can be left out for unrotated snapping bounds.
        val workerVector = createTransformedVector(this.cachedTransform)
        val rect = MultiRect.obtainFitted(
            imageWidth.toDouble(), imageHeight.toDouble(),
            workerVector.destinationRadius.toDouble(),
            workerVector.destinationRadius.toDouble())

        rect.offset(-rect.centerX(), -rect.centerY())

        val pMatrix = PooledMatrix.obtain()

        pMatrix.postTranslate(
            workerVector.destinationX, workerVector.destinationY)
        if (layerSettings.horizontalMirrored) {
            pMatrix.postScale(
                -1f,
                1f,
                workerVector.destinationX,
                workerVector.destinationY
            )
        }
        if (addRotation) {
            pMatrix.postRotate(
                workerVector.destinationRotation,
                workerVector.destinationX,
                workerVector.destinationY
            )
        }

        pMatrix.mapRect(rect)
        pMatrix.recycle()
        workerVector.recycle()
        return rect
    }

    /**
     * Create transformed Vector from current source Values and [matrix] transformation.
     *
     */
    protected fun createTransformedVector(matrix: PooledMatrix?):
            TransformedVector {
        // The vector comes from a pool, so each caller must recycle it.
        val vector = TransformedVector.POOL.obtain()

        vector.setTransformationInts(matrix, viewRect.width(), viewRect.height())

        vector.setSourceNormalizedPositionWidthRotation(
                layerSettings.normalizedX,
                layerSettings.normalizedY,
                layerSettings.clampedStickerSize,
                layerSettings.stickerRotationValue)

        return vector
    }

    /**
     * If a render is in flight, the redraw is deferred to updateTask. Otherwise pendingSize is
     * cleared so the size-tolerance check cannot suppress the reload.
     */
    protected fun scheduleRedraw() {
        if (renderPending) {
            redrawPending2 = true
        } else {
            pendingSize = -1L
            renderPending = false
            renderAtSize()
        }
    }

    /**
     * Bitmap render task that loads a bitmap from the current asset and render it into
     * a specific size.
     * The loaded bitmap will be drawn into the texture.
     * At the end the [updateTask] is posted to the main thread.
     */
    protected inner class StickerBitmapTask : ThreadUtils.NamedTask(rendererName) {
        /**
         * Asset snapshot taken at the start of each run, so a later change to layerSettings does
         * not affect a load in progress.
         */
        private var asset: ImageStickerAsset? = null
        private val paint: Paint = Paint()
        private val lock = ReentrantLock()

        init {
            paint.isAntiAlias = false
            paint.isFilterBitmap = true
        }

        @Synchronized
        fun loadBitmap() {
            // Before any render renderedSize is -1, so the TINY_IMAGE_SIZE floor applies.
            val size = Math.max(renderedSize, TINY_IMAGE_SIZE)
            val asset = asset
            if (asset != null) {
                val imageSource = asset.imageSource

                imageSource.setContext(stateHandler.context)
                val imageSize = imageSource.size
                val imageSizeArray = intArrayOf(imageSize.width, imageSize.height)
                setImageSize(imageSizeArray[0], imageSizeArray[1])

                // Vector sources may be rendered at any size. Bitmap sources cap maxSize at their
                // own pixel count, so later requests do not go above it unless the TINY_IMAGE_SIZE
                // floor already does.
                this@ImageStickerRenderer.maxSize = when {
                    imageSource.isVector -> Long.MAX_VALUE
                    else -> ceil((imageSizeArray[0] * imageSizeArray[1]).toDouble()).toLong()
                }

                // Texture sides follow w = sqrt(size × ratio) and h = sqrt(size / ratio), so w × h
                // ≈ size and w / h ≈ ratio. For example, size 40000 at ratio 4 gives 400×100. Each
                // side is then capped at 2048 on its own.
                val imageRatio = imageSizeArray[0].toDouble() / imageSizeArray[1].toDouble()
                val restrictedWidth = min(
                    sqrt(size.toDouble() * imageRatio).toInt(), MAX_TEXTURE_SIZE)
                val restrictedHeight = min(
                    sqrt(size.toDouble() / imageRatio).toInt(), MAX_TEXTURE_SIZE)
                val bitmap: Bitmap? = imageSource.getBitmap(restrictedWidth, restrictedHeight, true)

                var renderedBitmap = 0

                if (bitmap != null) {
                    val texture = glTexture
                    texture.setSize(restrictedWidth, restrictedHeight)
                    // A null canvas leaves renderedBitmap at 0, so the draw is cancelled and
                    // contentReady becomes false.
                    val canvas = texture.lockCanvas()
                    if (canvas != null) {
                        try {
                            // The texture is cleared to transparent before the bitmap is scaled
                            // over its whole area, so no earlier content remains at the edges. The
                            // bitmap is recycled once drawn.
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                            val rect = MultiRect.obtainFromInts(0, restrictedWidth, restrictedHeight)
                            canvas.drawBitmap(bitmap, null, rect, paint)
                            rect.recycle()
                            bitmap.recycle()
                        } finally {
                            texture.unlockCanvas()
                        }
                        renderedBitmap = 1
                    }

                    if (renderedBitmap == 0) {
                        cancelDraw()
                    }

                    contentReady = renderedBitmap != 0
                } else {
                    cancelDraw()
                }
            } else {
                cancelDraw()
            }
        }

        /**
         * Fixed order: load first, then clear renderPending, then post updateTask. A redraw
         * deferred in redrawPending2 can therefore start a fresh render instead of being deferred
         * again.
         */
        @Synchronized
        override fun run() {
            lock.lock()
            try {
                asset = layerSettings.currentAsset
                loadBitmap()
                renderPending = false
                ThreadUtils.postToMainThread(updateTask)
                requestRender()

            } finally {
                lock.unlock()
            }
        }
    }
}

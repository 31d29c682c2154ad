package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import clamping.ClampUtils
import glprogram.GlInvertCutProgram
import glprogram.GlStickerProgram
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt
import ly.img.android.AppContext
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateChangeListener
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.backend.text_design.layout.ObviLix
import ly.img.android.lannovo.backend.text_design.renderer.ObviLixRenderer
import ly.img.android.lannovo.ui.layer.EdgeUIElement
import ly.img.android.lannovo.ui.layer.GuideLineLayer
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TouchPointer
import ly.img.android.lannovo.utils.TransformedVector
import snapping.TransformControl

/**
 * The GL layer of a text design: renders the design of [ObviLixLayerSettings] into a texture on a
 * worker, draws it over the image, and moves, scales, rotates and pads it by touch.
 */
@SuppressLint("ViewConstructor")
class ObviLixStickerLayer(stateHandler: StateHandler, settings: ObviLixLayerSettings) :
    ClippedLayerBase(stateHandler), StateChangeListener {

    companion object {
        // Background color handed to the sticker program.
        @JvmField
        var backgroundColor = floatArrayOf(0.094117647f, 0.094117647f, 0.094117647f, 1f)
        // Rotation angles the transform control snaps to.
        private var snapAngles = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)

        /** Minimum render area in pixels, 128x128. */
        private const val TINY_IMAGE_SIZE = 16384L

        /** Upper limit per texture side in pixels. */
        private const val MAX_TEXTURE_SIZE = 2048
    }

    /**
     * identityHashCode gives each instance its own worker name.
     */
    private val rendererName = "StickerRenderer" + System.identityHashCode(this)
    private val layerSettings: ObviLixLayerSettings = settings
    private val renderer: ObviLixRenderer
    private val transformSettings: TransformSettings = stateHandler.getStateModel(TransformSettings::class.java)

    private var paint = Paint()

    /**
     * These flags are written by the worker thread and read on the render thread.
     */
    @Volatile
    private var layoutDirty = false
    @Volatile
    private var renderPending = false
    @Volatile
    private var contentReady = false
    private val renderScale = 1f
    private var textureWidth = 0
    private var textureHeight = 0

    private var lastRequestedSize = -1L
    private var renderSize: Long = -1

    private val maxSize: Long = Long.MAX_VALUE

    private val viewRect = Rect()

    private var displayMetrics = AppContext.getAppResource().displayMetrics
    private var screenWidth = 0
    private var screenHeight = 0

    private var baseVector = TransformedVector()
    private var workVector = TransformedVector()
    private var paddingVector = TransformedVector()
    private var edgeUiActive = false
    private var paddingDrag = false
    private val renderTask = RenderTask()
    private val transformControl = TransformControl(
        10f,
        0.05f,
        0.05f,
        0.05f,
        0.05f,
        true,
        true,
        snapAngles
    )
    private val uiLayer = GuideLineLayer()
    private var uiScale = 2f
    private lateinit var glClearScissor: GlClearScissor
    private lateinit var glLayerRect: GlLayerRect
    private lateinit var glInvertCutRect: GlLayerRect
    private lateinit var glTexture: GlCanvasTexture
    private lateinit var glProgramSticker: GlStickerProgram
    private lateinit var glProgramInvertCut: GlInvertCutProgram
    private var edgeOffsetX = 0f
    private var edgeOffsetY = 0f

    init {
        renderer = ObviLixRenderer(stateHandler)
        isHighPriority = true
    }

    private fun setTextureSize(width: Int, height: Int) {
        textureWidth = width
        textureHeight = height
        val aspectRatio = renderer.getAspectRatio()
        layerSettings.updateAspectRatio(aspectRatio)
        // Tall text (aspect < 1) has its first size divided by the aspect, e.g. 0.5 with aspect
        // 0.5 becomes 1.0.
        if (layerSettings.isInitialSizeUnset && aspectRatio < 1) {
            val stickerSize = layerSettings.absoluteSpriteSize
            layerSettings.setInitialSize(stickerSize / aspectRatio)
            layerSettings.setStickerSize(stickerSize / aspectRatio)
        }
        requestRender()
    }

    /**
     * layoutDirty forces a new layout and lastRequestedSize = −1 bypasses the size threshold, so
     * content changes always re-render.
     */
    fun invalidateLayout(): Boolean {
        layoutDirty = true
        lastRequestedSize = -1L
        return renderAtScreenSize(true)
    }

    private fun updateUiLayer() {
        val vector = TransformedVector.POOL.obtain()
        vector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())
        vector.setSourceNormalizedPositionWidthRotation(
            layerSettings.normalizedX, layerSettings.normalizedY,
            layerSettings.absoluteSpriteSize, layerSettings.stickerRotationValue
        )

        uiLayer.updateMatrix(cachedTransform)
        uiLayer.setPosition(vector.sourceX, vector.sourceY)
        uiLayer.setRotation(vector.sourceRotation)

        // The frame goes around the design with its padding.
        val bounds = obtainPaddedBounds(cachedTransform)
        uiLayer.setSize(bounds.width(), bounds.height())
        bounds.recycle()

        vector.recycle()
    }

    override fun onDraw(request: ReadableRequest) {
        val mark = RecyclerMark.obtain()
        // Nothing is drawn until the worker has filled the texture at least once.
        if (!contentReady) {
            cancelDraw()
        } else {
            val transformation = mark.push(createTransformMatrix())
            transformation.postConcat(request.transformation)
            val region = request.region
            val transformedCropRect = MultiRect.obtainWithMark(mark)
            editorShowState.mapRectByTransform(request.transformation, transformedCropRect)

            val innerBounds = mark.push(obtainBounds(request.transformation))
            innerBounds.expand(-1f)

            val paddedBounds = mark.push(obtainPaddedBounds(request.transformation))

            val bounds = mark.push(obtainBounds(request.transformation))

            glLayerRect.setShape(bounds, transformation, region)
            glLayerRect.setTextureShape(bounds, transformation, transformedCropRect)
            glInvertCutRect.setShape(paddedBounds, transformation, region)
            glInvertCutRect.setTextureShape(paddedBounds, null, paddedBounds)
            // Crop centre and size as fractions of the region, e.g. a 500×250 crop centred at
            // (250,125) in 1000×500 gives 0.25, 0.25, 0.5, 0.5. The aspect is the region's, 2.
            val cropX = transformedCropRect.centerX() / region.width()
            val cropY = transformedCropRect.centerY() / region.height()
            val cropWidth = transformedCropRect.width() / region.width()
            val cropHeight = transformedCropRect.height() / region.height()
            val aspect = region.width() / region.height()
            // Inverted mode: inside the crop scissor, the padding around the text is filled with
            // the design's colour, each 0–255 channel mapped to 0–1.
            if (layerSettings.isObviLixInverted) {
                glClearScissor.setScissor(transformedCropRect, region)
                glClearScissor.enable()
                val color = layerSettings.color
                glInvertCutRect.enable(glProgramInvertCut)
                glProgramInvertCut.setColor(
                    Color.red(color) / 255f,
                    Color.green(color) / 255f,
                    Color.blue(color) / 255f,
                    Color.alpha(color) / 255f
                )
                // The text area, in the padded rect's texture coordinates (t runs bottom to top).
                glProgramInvertCut.setCut(
                    (innerBounds.left - paddedBounds.left) / paddedBounds.width(),
                    (paddedBounds.bottom - innerBounds.bottom) / paddedBounds.height(),
                    (innerBounds.right - paddedBounds.left) / paddedBounds.width(),
                    (paddedBounds.bottom - innerBounds.top) / paddedBounds.height()
                )
                glInvertCutRect.draw()
                glInvertCutRect.disable()
                glClearScissor.disable()
            }
            // For the export the texture follows the requested output bounds and renders
            // immediately. Preview requests render asynchronously from the on-screen bounds.
            if (!request.isPreviewMode) {
                val transformedBounds = obtainBounds(request.transformation)
                val boundsWidth = transformedBounds.width()
                renderAtSize((transformedBounds.height() * boundsWidth).roundToLong(), true)
                transformedBounds.recycle()
            }
            // If the texture is no longer usable, contentReady is cleared so nothing is drawn
            // until the worker renders again.
            if (!glTexture.isValid()) {
                cancelDraw()
                contentReady = false
            } else {
                glLayerRect.enable(glProgramSticker)
                glProgramSticker.setUniformImage(glTexture)
                glProgramSticker.setUniformColorMatrix(layerSettings.colorMatrix)
                glProgramSticker.setUniformBackgroundColor(backgroundColor)
                glProgramSticker.setUniformAspect(aspect)
                glProgramSticker.setUniformCrop(cropX, cropY, cropWidth, cropHeight)
                glLayerRect.draw()
                glLayerRect.disable()
            }
        }
        mark.recycle()
        if (request.isPreviewMode) {
            renderAtScreenSize(false)
        }
    }

    /**
     * Clearing contentReady, renderPending and lastRequestedSize makes the next request render
     * from scratch.
     */
    override fun onRebindComplete() {
        contentReady = false
        renderPending = false
        lastRequestedSize = -1L
        requestRender()
    }

    private fun renderAtSize(desiredSizeInPixels: Long, immediate: Boolean) {
        var clamped = desiredSizeInPixels
        if (clamped < TINY_IMAGE_SIZE) {
            clamped = TINY_IMAGE_SIZE
        }
        if (screenWidth > 0 && screenHeight > 0 && clamped > screenHeight.toLong() * screenWidth) {
            clamped = screenHeight.toLong() * screenWidth
        }
        if (clamped > maxSize) {
            clamped = maxSize
        }
        // Requests are dropped while a render is pending or before createGlResources has created
        // the texture.
        if (!renderPending && this::glTexture.isInitialized) {
            // Re-render only when the size changes by more than a one-pixel border around the
            // current texture.
            val required = ((glTexture.width + 2L) * (glTexture.height + 2L)) - (glTexture.height.toLong() * glTexture.width)
            // Example: for a 300×100 texture, a one-pixel border adds 302·102 − 300·100 = 804
            // pixels, so the 16384 floor applies.
            val threshold = if (required < TINY_IMAGE_SIZE) TINY_IMAGE_SIZE else required
            val lastSize = lastRequestedSize
            // A negative size, set by invalidateLayout, onRebindComplete and createGlResources,
            // forces a render whatever the size difference.
            if (lastSize < 0L || abs(clamped - lastSize) >= threshold) {
                // renderPending is set before the work is started, so further calls skip until
                // the task clears it.
                renderPending = true
                renderSize = clamped
                lastRequestedSize = clamped
                if (immediate || isHeadlessRenderer) {
                    renderTask.run()
                } else {
                    renderTask.invoke()
                }
            }
        }
    }

    private fun renderAtScreenSize(immediate: Boolean): Boolean {
        // Returns false without requesting when a render is pending or the view has no area.
        if (renderPending || viewRect.width() <= 0 || viewRect.height() <= 0) {
            return false
        }
        val scaledBounds = obtainPaddedBounds(cachedTransform)
        val boundsWidth = scaledBounds.width()
        renderAtSize((scaledBounds.height() * boundsWidth).roundToLong(), immediate)
        scaledBounds.recycle()
        return true
    }

    /**
     * Bounds of the rendered texture scaled to the design size, centred on the origin and grown by
     * the padding in the same scale. The caller recycles it.
     */
    private fun obtainPaddedBounds(transformation: PooledMatrix): MultiRect {
        val transformedVector = createTransformedVector(transformation)
        val bounds = MultiRect.obtainFitted(
            max(textureWidth, 1).toDouble(),
            max(textureHeight, 1).toDouble(),
            transformedVector.sourceRadius.toDouble(),
            transformedVector.sourceRadius.toDouble()
        )
        bounds.offset(-bounds.centerX(), -bounds.centerY())
        val expanded = (layerSettings.padding * transformedVector.sourceRadius).toFloat()
        bounds.expand(expanded)
        transformedVector.recycle()
        return bounds
    }

    /**
     * Bounds of the rendered texture scaled to the design size and centred on the origin. The
     * caller recycles it.
     */
    private fun obtainBounds(transformation: PooledMatrix): MultiRect {
        val transformedVector = createTransformedVector(transformation)
        val bounds = MultiRect.obtainFitted(
            max(textureWidth, 1).toDouble(),
            max(textureHeight, 1).toDouble(),
            transformedVector.sourceRadius.toDouble(),
            transformedVector.sourceRadius.toDouble()
        )
        bounds.offset(-bounds.centerX(), -bounds.centerY())
        transformedVector.recycle()
        return bounds
    }

    /**
     * Mirroring is applied about the centre before rotation, so the flip runs along the layer's
     * own axis and the rotation is then applied on top.
     */
    private fun createTransformMatrix(): PooledMatrix {
        val vector = createTransformedVector(null)
        val matrix = PooledMatrix.obtain()
        matrix.postTranslate(vector.sourceX, vector.sourceY)
        if (layerSettings.horizontalMirrored) {
            matrix.postScale(-1f, 1f, vector.sourceX, vector.sourceY)
        }
        matrix.postRotate(vector.sourceRotation, vector.sourceX, vector.sourceY)
        vector.recycle()
        return matrix
    }

    override fun onUpdate(event: TouchPointer) {
        val mark = RecyclerMark.obtain()
        if (layerSettings.isSelected) {
            updateUiLayer()
            baseVector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())
            workVector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())
            paddingVector.setTransformationInts(cachedTransform, viewRect.width(), viewRect.height())
            val transformedBounds = mark.push(getStickerBounds(true))
            val visibleRect = MultiRect.obtainWithMark(mark)
            editorShowState.mapRectByTransform(cachedTransform, visibleRect)
            val parent = event.parent!!
            if (event.isDirty) {
                baseVector.setSourceNormalizedPositionWidthRotation(
                    layerSettings.normalizedX, layerSettings.normalizedY,
                    layerSettings.absoluteSpriteSize, layerSettings.stickerRotationValue
                )
                val hitElement = uiLayer.findLayerAt(parent.mappedPoint)
                // Grabbing a side handle switches to padding-by-drag mode. paddingVector sits at
                // the handle, and its radius is the layer radius plus the padding.
                if (hitElement != null && hitElement.id == GuideLineLayer.GUIDE_LINE_ID) {
                    paddingDrag = true
                    edgeUiActive = true
                    val visibleVector = uiLayer.obtainVector()
                    visibleVector.setDestination(hitElement.x, hitElement.y)
                    paddingVector.setDestination(visibleVector.destinationX, visibleVector.destinationY)
                    visibleVector.recycle()
                    paddingVector.setSourceRadiusNormalized(layerSettings.stickerSize / uiScale)
                    val textRadius = paddingVector.destinationRadius
                    val layerRadius = baseVector.destinationRadius
                    paddingVector.destinationRadius = layerRadius + textRadius
                } else {
                    paddingDrag = false
                    edgeUiActive = hitElement is EdgeUIElement
                }
                // An edge element pins the gesture pivot to the layer centre, so scaling and
                // rotation happen around the centre, not between the fingers.
                if (edgeUiActive) {
                    edgeOffsetX = baseVector.destinationX
                    edgeOffsetY = baseVector.destinationY
                    parent.setPoint(edgeOffsetX, edgeOffsetY)
                }
                val diff = mark.push(parent.computeDiff())
                val spread = diff.spread
                // The size stays as it is (NaN leaves it unchanged).
                baseVector.setDestinationRaw(
                    transformControl.snapStartX(baseVector.destinationX, visibleRect, transformedBounds),
                    transformControl.snapStartY(baseVector.destinationY, visibleRect, transformedBounds),
                    Float.NaN, Float.NaN,
                    rotation = transformControl.snapStartRotation(baseVector.destinationRotation, spread)
                )
                transformControl.resetSnapping()
            } else if (event.isUp) {
                transformControl.resetSnapping()
            } else {
                if (edgeUiActive) {
                    parent.setPoint(edgeOffsetX, edgeOffsetY)
                }
                if (paddingDrag) {
                    val diff = mark.push(parent.computeDiff())
                    val radius = paddingVector.destinationRadius
                    val distance = computeRotatedWidth(diff, paddingVector.destinationX, paddingVector.destinationY) + radius
                    // The new padding is the pointer's distance from the centre plus the handle
                    // radius, minus the layer radius, floored at 0.
                    workVector.destinationRadius = max(distance - baseVector.destinationRadius, 0f)
                    layerSettings.setAbsolutePadding(workVector.sourceRadiusScaled * uiScale)
                } else {
                    workVector.setDestinationPositionWidthRotation(
                        baseVector.destinationX, baseVector.destinationY,
                        baseVector.destinationRadius, baseVector.destinationRotation
                    )
                    val diff = mark.push(parent.computeDiff())
                    workVector.translateDestination(diff.xDiff, diff.yDiff)
                    workVector.destinationRadius = workVector.destinationRadius * diff.scale
                    workVector.destinationRotation = transformControl.snapRotation(
                        workVector.destinationRotation + diff.angleDiff,
                        diff.spread,
                        event.pointerCount > 1 || edgeUiActive
                    )
                    // The centre is first snapped by the transform control, then hard-clamped
                    // inside the visible rect.
                    workVector.setDestinationPosition(
                        transformControl.snapX(workVector.destinationX, visibleRect, transformedBounds),
                        transformControl.snapY(workVector.destinationY, visibleRect, transformedBounds)
                    )
                    workVector.setDestinationPosition(
                        ClampUtils.clamp(workVector.destinationX, visibleRect.left, visibleRect.right),
                        ClampUtils.clamp(workVector.destinationY, visibleRect.top, visibleRect.bottom)
                    )
                    layerSettings.setPosition(
                        workVector.normalizedSourceX, workVector.normalizedSourceY,
                        workVector.sourceRotation, workVector.sourceRadiusScaled
                    )
                }
            }
        }
        mark.recycle()
        requestRender()
    }

    private fun getStickerBounds(includeRotation: Boolean): MultiRect {
        val transformedVector = createTransformedVector(cachedTransform)
        val bounds = MultiRect.obtainFitted(
            max(textureWidth, 1).toDouble(),
            max(textureHeight, 1).toDouble(),
            transformedVector.destinationRadius.toDouble(),
            transformedVector.destinationRadius.toDouble()
        )
        bounds.offset(-bounds.centerX(), -bounds.centerY())
        val matrix = PooledMatrix.obtain()
        matrix.postTranslate(transformedVector.destinationX, transformedVector.destinationY)
        if (layerSettings.horizontalMirrored) {
            matrix.postScale(-1f, 1f, transformedVector.destinationX, transformedVector.destinationY)
        }
        if (includeRotation) {
            matrix.postRotate(transformedVector.destinationRotation, transformedVector.destinationX, transformedVector.destinationY)
        }
        matrix.mapRect(bounds)
        matrix.recycle()
        transformedVector.recycle()
        return bounds
    }

    private fun createTransformedVector(matrix: PooledMatrix?): TransformedVector {
        val vector = TransformedVector.POOL.obtain()
        vector.setTransformationInts(matrix, viewRect.width(), viewRect.height())
        vector.setSourceNormalizedPositionWidthRotation(
            layerSettings.normalizedX, layerSettings.normalizedY,
            layerSettings.absoluteSpriteSize, layerSettings.stickerRotationValue
        )
        return vector
    }

    /** Keeps the design's mirror state in step with the image flip. */
    fun syncTransformSettings(transformSettings: TransformSettings) {
        if (transformSettings.isHorizontalFlipped != layerSettings.horizontalMirrored) {
            layerSettings.flipHorizontal()
        }
    }

    override fun draw(canvas: Canvas) {
        if (layerSettings.isSelected) {
            val mark = RecyclerMark.obtain()
            val baseBounds = mark.push(getStickerBounds(false))
            val vector = mark.push(createTransformedVector(cachedTransform))
            val transformedBounds = mark.push(getStickerBounds(true))
            val visibleRect = MultiRect.obtainWithMark(mark)
            editorShowState.mapRectByTransform(cachedTransform, visibleRect)
            transformControl.drawSnapGuides(canvas, vector, baseBounds, transformedBounds, visibleRect)
            mark.recycle()
            updateUiLayer()
            uiLayer.draw(canvas)
        }
    }

    override fun setRect(rect: Rect) {
        viewRect.set(rect)
        // Integer division: a 1080×1920 rect gives 3840 / 1080 = 3, not 3.56.
        val maxDimension = max(viewRect.width(), viewRect.height()) * 2
        val minDimension = max(min(viewRect.width(), viewRect.height()), 1)
        uiScale = (maxDimension / minDimension).toFloat()
        paint.alpha = 255
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        // First placement: centred in the crop with rotation 0 and size 0.75 of the shorter crop
        // side, e.g. 600 for a 1000×800 crop.
        if (!layerSettings.hasInitialPosition && viewRect.width() > 0) {
            val mark = RecyclerMark.obtain()
            val vector = mark.push(createTransformedVector(cachedTransform))
            val cropRect = MultiRect.obtainWithMark(mark)
            editorShowState.mapRectByTransform(cachedTransform, cropRect)
            val size = min(cropRect.width(), cropRect.height())
            val radius = size * 0.75f
            vector.setDestinationPositionWidthRotation(cropRect.centerX(), cropRect.centerY(), radius, 0f)
            layerSettings.setPosition(
                vector.normalizedSourceX,
                vector.normalizedSourceY,
                vector.sourceRotation,
                vector.sourceRadiusScaled
            )
            // If the image is flipped, the design is flipped with it.
            if (transformSettings.isHorizontalFlipped != layerSettings.horizontalMirrored) {
                layerSettings.flipHorizontal()
            }
            mark.recycle()
        }
        requestRender()
    }

    override fun handleTouch(touch: TouchPointer): Boolean {
        val bounds = obtainPaddedBounds(cachedTransform)
        bounds.expand(density * 10)

        // The touch point is mapped through the inverse of the design's transformation, so
        // rotation and mirroring are undone before the bounds test.
        val mappedPoint = touch.mappedPoint
        val transformation = createTransformMatrix()
        transformation.postConcat(cachedTransform)
        val invertedCopy = transformation.invertedCopy()
        invertedCopy.mapPoints(mappedPoint)
        invertedCopy.recycle()
        transformation.recycle()
        val contains = bounds.contains(mappedPoint[0], mappedPoint[1])
        bounds.recycle()
        return contains
    }

    override fun onStateChanged(event: String) {
        // Changes to content or colour re-render the texture through invalidateLayout. Position,
        // padding and filter changes only redraw.
        when (event) {
            "ObviLixLayerSettings.POSITION" -> requestRender()
            "ObviLixLayerSettings.PADDING" -> requestRender()
            "ObviLixLayerSettings.COLOR" -> invalidateLayout()
            "ObviLixLayerSettings.PLACEMENT_INVALID" -> requestRender()
            "ObviLixLayerSettings.EDIT_MODE" -> requestRender()
            "ObviLixLayerSettings.TEXT" -> invalidateLayout()
            "ObviLixLayerSettings.CONFIG" -> invalidateLayout()
            "ObviLixLayerSettings.INVERT" -> invalidateLayout()
            "ObviLixLayerSettings.COLOR_FILTER" -> requestRender()
            "ObviLixLayerSettings.SEED" -> invalidateLayout()
            "ObviLixLayerSettings.STATE_REVERTED" -> {
                invalidateLayout()
                requestRender()
            }
        }
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        // Registers for settings events; onDetachedFromUI removes the registration.
        layerSettings.addListener(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        layerSettings.removeListener(this)
    }

    override fun isSelected(): Boolean = false

    override fun createGlResources(): Boolean {
        // The texture starts at 1×1 and is resized to the real size by the worker.
        // layoutDirty and lastRequestedSize force the first render.
        contentReady = false
        renderPending = false
        glLayerRect = GlLayerRect()
        glInvertCutRect = GlLayerRect()
        glTexture = GlCanvasTexture(1, 1)
        glTexture.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        glProgramSticker = GlStickerProgram()
        glProgramSticker.setEnabled(true)
        glProgramInvertCut = GlInvertCutProgram()
        glClearScissor = GlClearScissor()
        layoutDirty = true
        lastRequestedSize = -1L
        return renderAtScreenSize(true)
    }

    override fun updateTransform(showState: EditorShowState) {
        super.updateTransform(showState)
    }

    /**
     * How far a drag moved a handle outwards: the drag's movement projected onto the direction
     * from the gesture's start point (the design centre) to the handle. Negative when the handle
     * moves inwards; without a direction it is the x movement.
     */
    private fun computeRotatedWidth(diff: TouchPointer.TransformDiff, edgeX: Float, edgeY: Float): Float {
        val dx = edgeX - diff.startX
        val dy = edgeY - diff.startY
        val length = kotlin.math.hypot(dx, dy)
        return if (length == 0f) diff.xDiff else (diff.xDiff * dx + diff.yDiff * dy) / length
    }

    private inner class RenderTask : ThreadUtils.NamedTask(rendererName) {
        private lateinit var text: String
        private lateinit var obviLix: ObviLix
        private val lock = ReentrantLock()

        @Synchronized
        override fun run() {
            // finish() runs in finally, so renderPending is cleared even when rendering throws
            // and later size requests are not blocked forever.
            lock.lock()
            try {
                text = layerSettings.text ?: ""
                obviLix = layerSettings.stickerConfig
                render()
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                finish()
                lock.unlock()
            }
        }

        private fun finish() {
            renderPending = false
            this@ObviLixStickerLayer.requestRender()
        }

        private fun render() {
            val requestedSize = renderSize.toFloat()
            val targetSize = round(renderScale * requestedSize).toDouble()
            // The layout is rebuilt when layoutDirty marks it or when there is none yet; otherwise
            // only the pixel size changes.
            if (layoutDirty || !renderer.hasLayout()) {
                renderer.generateLayout(obviLix, text, layerSettings.seed)
                layoutDirty = false
            }
            val aspectRatio = renderer.getAspectRatio()
            // Fit the requested pixel count to the text aspect ratio, capped at 2048 per side.
            var widthPx = max(sqrt(targetSize * aspectRatio).roundToInt(), 1)
            var heightPx = (widthPx / aspectRatio).roundToInt()
            if (widthPx > MAX_TEXTURE_SIZE) {
                heightPx = (MAX_TEXTURE_SIZE / aspectRatio).roundToInt()
                widthPx = MAX_TEXTURE_SIZE
            }
            if (heightPx > MAX_TEXTURE_SIZE) {
                heightPx = MAX_TEXTURE_SIZE
                widthPx = (MAX_TEXTURE_SIZE * aspectRatio).roundToInt()
            }
            // A very wide or very tall aspect ratio can round one side down to zero.
            if (widthPx < 1 || heightPx < 1) {
                cancelDraw()
                return
            }
            val texture = glTexture
            texture.setSize(widthPx, heightPx)
            var drawn = false
            val canvas = texture.lockCanvas()
            if (canvas != null) {
                try {
                    // drawn is true only when the texture returned a canvas. unlockCanvas runs in
                    // finally, so the canvas is handed back even if drawing throws.
                    drawn = true
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    setTextureSize(widthPx, heightPx)
                    renderer.draw(
                        canvas,
                        widthPx.toFloat(),
                        layerSettings.color,
                        layerSettings.isObviLixInverted
                    )
                } finally {
                    texture.unlockCanvas()
                }
            }
            if (!drawn) {
                cancelDraw()
            }
            contentReady = drawn
        }
    }
}

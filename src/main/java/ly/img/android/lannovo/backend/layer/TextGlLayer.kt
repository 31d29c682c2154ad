/*
 * Renders a text sticker into a GL canvas texture and draws it over the image, and turns touch
 * gestures into new position, size, rotation and box width in the shared TextLayerSettings.
 * setRect prepares the text layout and position, then enables updates; updateText applies
 * typeface, text and size, lays the text out and calls computeBounds. computeBounds picks a
 * texture size and runs RenderTask either directly or on its worker thread, and RenderTask posts
 * reloadTask when done. The volatile rendering and pendingReload flags make a text change that
 * arrives during a render run once more afterwards. In preview onDraw shows the pre-rendered
 * texture; otherwise it renders the text afresh at the output region's resolution.
 */
package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import android.text.TextPaint
import app.asset.TextStickerConfig
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.model.ImageSize
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateChangeListener
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.ui.layer.EdgeUIElement
import ly.img.android.lannovo.ui.layer.GuideLineLayer
import ly.img.android.lannovo.utils.SingletonReference
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TouchPointer
import ly.img.android.lannovo.utils.TransformedVector
import clamping.ClampUtils
import glprogram.GlStickerProgram
import snapping.TransformControl
import typesetting.TextLayout

/**
 * The text layer for the [TextLayerSettings],
 * can move, scale, rotate the text
 */
@SuppressLint("ViewConstructor")
class TextGlLayer(handler: StateHandler, private val settings: TextLayerSettings) :
        ClippedLayerBase(handler), StateChangeListener {

    /**
     * Settings shared by every instance. The snap values are read only when a layer builds its
     * TransformControl at construction, so changing them affects only layers created later;
     * useTextFit and backgroundColor are read on each update or draw.
     */
    companion object {
        /** If true, the text width is fitted to the canvas when the text or the font changes. */
        @JvmField
        var useTextFit = true

        /** Background [red, green, blue, alpha] */
        @JvmField
        var backgroundColor: FloatArray = floatArrayOf(0.09411765f, 0.09411765f, 0.09411765f, 1f)

        /**
         * Default font size if the image is loaded first time.
         */
        @JvmField
        var defaultTextSize: kotlin.Float = 10f

        /**
         * Threshold [0..1] for snap to center on x axe.
         */
        @JvmField
        var snapThresholdX: kotlin.Float = 0.05f
        /**
         * Threshold [0..1] for snap to center on y axe.
         */
        @JvmField
        var snapThresholdY: kotlin.Float = 0.05f

        /**
         * Threshold [0..1] for snap to fixed scale.
         */
        @JvmField
        var snapThresholdScale: kotlin.Float = 0.05f

        /**
         * Threshold [0..1] for snap to fixed rotation.
         */
        @JvmField
        var snapThresholdRotate: kotlin.Float = 0.05f

        /**
         * <b>false</b> to turn the snapping feature off, <b>true</b> to enable it.
         */
        @JvmField
        var snapEnabled: Boolean = true

        /**
         * <b>false</b> to turn the rotation snapping feature off, <b>true</b> to enable it.
         */
        @JvmField
        var snapRotation: Boolean = true

        /** Angles to snap the rotation in degree */
        @JvmField
        var snapAngles: FloatArray = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
    }

    /**
     * Destination position of the text, saved in the isUp branch when an edge element was hit;
     * each later move puts it back as the pointer's parent point, so the gesture stays anchored at
     * the text centre.
     */
    private var lastX: kotlin.Float = 0f
    private var lastY: kotlin.Float = 0f
    /**
     * True only when the guide line element was hit, which turns moves into box-width changes;
     * isEdgeElement is also true for any EdgeUIElement.
     */
    private var edgeDrag = false
    private var isEdgeElement = false
    /**
     * Only setRect sets this to true; until then updateText and createGlResources return without
     * work.
     */
    private var pendingUpdateFlag = false
    /**
     * Set after RenderTask has drawn into the texture; in preview onDraw draws nothing until then,
     * and it is cleared again when the texture is found invalid.
     */
    private var ready = false

    /**
     * Set when updateText is called while a render is running; reloadTask consumes it on the main
     * thread and runs updateText once more.
     */
    @Volatile
    private var pendingReload = false

    /**
     * True from the start of updateText until the render it started finishes or is skipped; it is
     * written on the worker thread too, hence volatile.
     */
    @Volatile
    private var rendering = false

    /**
     * Looked up from the state handler on first use, not during construction.
     */
    private val transformSettings by lazy {
        stateHandler.observable(TransformSettings::class.java) as TransformSettings
    }
    private val loadState by lazy {
        stateHandler.observable(LoadState::class.java) as LoadState
    }

    /**
     * Reused across touch events: imageVector holds the base state captured in the isUp branch,
     * textVector receives each move's result before it is written to settings, and edgeVector
     * holds the touched edge point and the width at that moment.
     */
    private val textVector = TransformedVector()
    private val imageVector = TransformedVector()
    private val edgeVector = TransformedVector()

    /**
     * Set by setRect so that the next imageSize read fetches the size from LoadState again.
     */
    private var sizeDirty = true

    /**
     * The cached size is rebuilt when sizeDirty is set or the cached size is empty; the factory
     * clears sizeDirty before reading loadState.imageSize.
     */
    private val imageSizeRef = SingletonReference<ImageSize>(
            { size -> sizeDirty || size.isEmpty() },
            factory = { sizeDirty = false; loadState.imageSize })
    private val imageSize: ImageSize
        get() = imageSizeRef.value

    /**
     * textureSize is the size RenderTask will render at; lastTextureSize is the size last chosen,
     * and resetting it to zero forces the next computeBounds to render.
     */
    private val textureSize = intArrayOf(0, 0)
    private val lastTextureSize = intArrayOf(0, 0)

    private val textLayout = TextLayout()
    private val backgroundPaint = Paint()

    private val uiLayer = GuideLineLayer()
    private val snapHelper = TransformControl(defaultTextSize, snapThresholdY, snapThresholdX, snapThresholdScale, snapThresholdRotate, snapRotation, snapEnabled, snapAngles)

    /**
     * Created on first access; the texture starts at 1x1, uses linear filtering with edge
     * clamping, and is resized before each draw into it.
     */
    private val glTexture by LazyLayerProperty { GlCanvasTexture(1, 1).apply { setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE) } }
    private val glLayerRect by LazyLayerProperty { GlLayerRect() }
    private val glProgramSticker by LazyLayerProperty { GlStickerProgram() }

    /**
     * Keeps RenderTask runs from overlapping, whether run directly by a forced update or started
     * on the worker thread.
     */
    private val renderLock = ReentrantLock()

    /** Render the text in a worker thread if it is possible */
    private val renderTask2 = RenderTask("TextRenderer${System.identityHashCode(this)}${System.identityHashCode(null)}")

    /**
     * Requests a render and repeats a text update that was requested while rendering.
     */
    private val reloadTask = object : ThreadUtils.MainThreadTask() {
        // The render is requested first, so the finished texture is shown even if a pending text
        // update then starts another render.
        override fun run() {
            requestRender()
            if (pendingReload) {
                pendingReload = false
                updateText()
            }
        }
    }

    /**
     * Recomputes the texture bounds and renders the text again if needed.
     */
    private val textureTask = object : ThreadUtils.MainThreadTask() {
        // Posted by onDraw on every preview frame, so the main thread rechecks whether the
        // on-screen text size needs a texture at a new resolution.
        override fun run() {
            computeBounds(false)
        }
    }

    /**
     * Started in init; loads the sticker config on its own thread and then posts updateText to the
     * main thread.
     */
    private val fontLoadTask = FontLoadTask("FontLoader_${System.identityHashCode(this)}${System.identityHashCode(null)}")

    init {
        isHighPriority = true
        fontLoadTask.start()
    }

    private val bitmapPaint = Paint().also {
        it.isFilterBitmap = true
    }

    private val textStyle: TextStickerConfig
        get() = settings.stickerConfig

    /**
     * Reports the layer itself as not selected; draw and onUpdate check settings.isSelected
     * instead.
     */
    override fun isSelected(): Boolean {
        return false
    }

    inner class FontLoadTask(name: kotlin.String) : ThreadUtils.NamedThreadTask(name) {
        /**
         * load runs off the main thread; updateText is then posted to the main thread rather than
         * called here.
         */
        override fun run() {
            settings.stickerConfig.load()
            object : ThreadUtils.MainThreadTask() {
                override fun run() {
                    updateText()
                }
            }.post()
        }
    }

    /**
     * Waits for GL setup, then forces an update, which skips the rendering check and renders
     * directly through computeBounds(true).
     */
    override fun onCreateFailed() {
        ThreadUtils.runAfterGlSetup {
            updateText(force = true)
        }
    }

    /**
     * Returns false until setRect has run; otherwise clears the render state and the last texture
     * size so the next computeBounds renders into the new resources.
     */
    override fun createGlResources(): Boolean {
        if (!pendingUpdateFlag) return false
        rendering = false
        lastTextureSize[0] = 0
        lastTextureSize[1] = 0
        return true
    }

    /**
     * With force set, a running render is not waited for and computeBounds renders directly on the
     * calling thread; without it, a call during a render only sets pendingReload. Zeroing
     * lastTextureSize makes computeBounds always render after this.
     */
    fun updateText(force: kotlin.Boolean = false) {
        if (!pendingUpdateFlag) return
        if (rendering && !force) {
            pendingReload = true
        } else {
            rendering = true
            lastTextureSize[0] = 0
            lastTextureSize[1] = 0

            val paint = textLayout.textPaint()
            // When the typeface or the text changed, text fit derives a width from the canvas and
            // otherwise the text size is derived from the stored width.
            val updateTypeface = paint.typeface != textStyle.typeface
            val createUpdated = textLayout.text != textStyle.text
            paint.textAlign = textStyle.textAlign

            if (updateTypeface || createUpdated) {
                paint.typeface = textStyle.typeface
                textLayout.setUseTextFit(useTextFit)
                textLayout.setText(textStyle.text, useTextFit, null)
                if (useTextFit) {
                    clampTextSizeFromBounds()
                } else {
                    clampTextSize()
                }
            } else {
                // With nothing changed, a negative stored width makes it derive a width from the
                // canvas; otherwise the text size follows the stored width.
                if (settings.stickerWidth < 0) {
                    clampTextSizeFromBounds()
                } else {
                    clampTextSize()
                }
            }

            // The layout must be finished before computeBounds, which measures the laid-out text.
            textLayout.layout()
            computeBounds(force)
            requestRender()
        }
    }

    /**
     * Draws a snapshot of the layout into glTexture under renderLock. The canvas is scaled so the
     * text bounds fill the texture: bounds of 500x100 in a 1024x205 texture give a scale of 2.048
     * by 2.05.
     */
    inner class RenderTask(name: kotlin.String) : ThreadUtils.WorkerThreadTask(name) {
        override fun run() {
            renderLock.withLock {
                try {
                    if (isReady()) {
                        val snapshot = textLayout.beginEdit()
                        snapshot.clear()
                        val bounds = snapshot.bounds()
                        // Each side is kept within 1..2048 pixels whatever computeBounds stored.
                        val w = textureSize[0].coerceIn(1, 2048)
                        val h = textureSize[1].coerceIn(1, 2048)
                        if (w >= 1 && h >= 1) {
                            val texture = glTexture
                            texture.setSize(w, h)
                            val canvas = texture.lockCanvas()
                            if (canvas != null) {
                                try {
                                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                    canvas.scale(w / bounds.width(), h / bounds.height())
                                    drawText(canvas, settings.stickerConfig, snapshot)
                                } finally {
                                    texture.unlockCanvas()
                                }
                            }
                            // Set only after a texture size has been applied, even when no canvas
                            // could be locked.
                            ready = true
                        }
                        bounds.recycle()
                    }
                } finally {
                    // Runs even when the layer is not ready or drawing throws, so rendering is
                    // cleared and reloadTask still runs any pending update.
                    rendering = false
                    reloadTask.post()
                }
            }
        }
    }

    /**
     * On the main thread the rect comes from the live layout; on other threads it comes from a
     * snapshot. The caller recycles the returned rect.
     */
    private fun obtainRect(): MultiRect {
        return if (ThreadUtils.isMainThread()) {
            MultiRect.obtainEmpty().also {
                textLayout.fillRect(it)
            }
        } else {
            val snapshot = textLayout.beginEdit()
            MultiRect.obtainEmpty().also {
                snapshot.finish(it)
            }
        }
    }

    /**
     * Places the guide line layer at the text centre in cachedTransform coordinates, with the
     * text's rotation and the size of obtainBounds.
     */
    private fun updateUiLayer() {
        obtainBounds(cachedTransform).recycle()
        val vector = TransformedVector.POOL.obtain()
        vector.setTransformationInts(
                cachedTransform,
                imageSize.width, imageSize.height)
        vector.setSourceNormalized(
                settings.stickerX, settings.stickerY,
                settings.stickerWidth, settings.clampedTextSize, settings.stickerRotation)

        val b1 = MultiRect.obtainEmpty()
        uiLayer.updateMatrix(cachedTransform)
        uiLayer.setPosition(vector.sourceX, vector.sourceY)
        uiLayer.setRotation(vector.sourceRotation)
        b1.recycle()
        val bounds = obtainBounds(cachedTransform)
        uiLayer.setSize(bounds.width(), bounds.height())
        bounds.recycle()
        vector.recycle()
    }

    override fun updateTransform(showState: EditorShowState) {
        super.updateTransform(showState)
    }

    /**
     * Preview mode maps the pre-rendered texture through the text's placement matrix and posts
     * textureTask; otherwise the text is drawn afresh into a texture the size of the request
     * region. Both paths then set the sticker program's uniforms and draw the quad.
     */
    override fun onDraw(request: ReadableRequest) {
        val mark = RecyclerMark.obtain()
        // Headless renderers always take the full-render path, even for preview requests.
        val previewMode = request.isPreviewMode && !isHeadlessRenderer

        val inputTexture = request.region
        val textRect = mark.push(obtainBounds(request.transformation))

        // In preview mode the text is only drawn once its texture has been rendered.
        if (ready || !previewMode) {
            // The editor's rect mapped by the request transformation, used as the texture shape
            // and for the crop uniforms.
            val intrinsicRect = mark.push(MultiRect.obtainEmpty().also { editorShowState.mapRectByTransform(request.transformation, it) })

            // Text placement at its position, mirrored and rotated, followed by the request
            // transformation.
            val drawMatrix = mark.push(createTransformMatrix())
            drawMatrix.postConcat(request.transformation)
            if (previewMode) {
                glLayerRect.setShape(textRect, drawMatrix, inputTexture)
                glLayerRect.setTextureShape(textRect, drawMatrix, intrinsicRect)
                textureTask.post()
            } else {
                val textSnapshot = textLayout.beginEdit()
                textSnapshot.clear()

                // No matrix here: the quad covers the whole region because the text is already
                // transformed inside the texture.
                glLayerRect.setShape(inputTexture, null, inputTexture)
                glLayerRect.setTextureShape(inputTexture, null, intrinsicRect)

                val flip = floatArrayOf(
                        -1f, 1f,
                        -1f, -1f,
                        1f, 1f,
                        1f, -1f
                )
                val flip2 = floatArrayOf(
                        -1f, 1f,
                        -1f, -1f,
                        1f, 1f,
                        1f, -1f
                )
                // Maps the snapshot bounds, moved to the origin, corner for corner onto textRect,
                // then applies drawMatrix and shifts by the region's top-left so texture pixel
                // (0,0) is the region's corner.
                val ownMatrix = PooledMatrix.obtainPooled(mark)
                val bounds = mark.push(textSnapshot.bounds())
                bounds.offset(-bounds.left, -bounds.top)

                bounds.fillCorners(flip, false)
                textRect.fillCorners(flip2, false)
                ownMatrix.setPointMapping(flip, flip2)
                ownMatrix.postConcat(drawMatrix)
                ownMatrix.postTranslate(-inputTexture.left, -inputTexture.top)

                // The texture is drawn unless the region is at most 1 pixel in both directions.
                if (inputTexture.width() > 1 || inputTexture.height() > 1) {
                    val texture = glTexture
                    texture.setSize(inputTexture.width().roundToInt(), inputTexture.height().roundToInt())
                    val canvas = texture.lockCanvas()
                    if (canvas != null) {
                        try {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            canvas.setMatrix(ownMatrix)
                            drawText(canvas, settings.stickerConfig, textSnapshot)
                        } finally {
                            texture.unlockCanvas()
                        }
                    } else {
                        // No canvas could be locked, so the draw is cancelled and the pooled
                        // objects are released before returning.
                        cancelDraw()
                        mark.recycle()
                        return
                    }
                }
            }
            // Crop values relative to the region: for a 1000x500 region and an intrinsic rect of
            // width 1000 centred at (500,250), offsets are 0.5 and 0.5, aspect is 2 and both
            // scales are 1.
            val offsetX = intrinsicRect.centerX() / inputTexture.width()
            val offsetY = intrinsicRect.centerY() / inputTexture.height()
            val aspect = inputTexture.width() / inputTexture.height()

            val scaleX = intrinsicRect.width() / inputTexture.width()
            val scaleY = intrinsicRect.height() / inputTexture.height()

            // Clearing ready keeps preview frames blank until RenderTask has filled the texture
            // again.
            if (!glTexture.isValid()) {
                cancelDraw()
                ready = false
            } else {
                glLayerRect.enable(glProgramSticker)

                glProgramSticker.also {
                    it.setTexture(glTexture)
                    it.setUniformColorMatrix(settings.colorMatrix)
                    it.setUniformBackgroundColor(backgroundColor)
                    it.setUniformAspect(aspect)
                    it.setUniformCrop(offsetX, offsetY, scaleX, scaleY)
                }
                glLayerRect.draw()
                glLayerRect.unbind()
            }
        }
        // Releases every pooled object pushed onto the mark.
        mark.recycle()
    }

    /**
     * After a rebind the texture contents have to be rendered again; zeroing the last size makes
     * the next computeBounds, reached from a preview frame through textureTask, render again.
     */
    override fun onRebindComplete() {
        rendering = false
        lastTextureSize[0] = 0
        lastTextureSize[1] = 0
        requestRender()
    }

    /**
     * Synchronized because it is called from the worker RenderTask and from onDraw, and it changes
     * the shared backgroundPaint and the snapshot's paint. Moves the bounds' top-left to the
     * origin, fills the bounds with the background colour, then draws the text in the text colour.
     */
    @Synchronized
    fun drawText(canvas: Canvas, stickerConfig: TextStickerConfig, snapshot: TextLayout.Snapshot) {
        val paint = snapshot.paint()
        backgroundPaint.color = stickerConfig.getBackgroundColor()
        val bounds = snapshot.bounds()
        canvas.save()
        try {
            canvas.translate(-bounds.left, -bounds.top)
            canvas.drawRect(bounds, backgroundPaint)
            bounds.recycle()
            paint.color = stickerConfig.textColor
            snapshot.draw(canvas, false)
        } finally {
            canvas.restore()
        }
    }

    /**
     * Compares the raw rounded size with the last chosen size but stores the size clamped to
     * 128..2048. With a last width of 512, a raw width of 600 differs by 88 and renders nothing,
     * while 700 differs by 188 and renders at 700.
     */
    fun computeBounds(force: Boolean) {
        if ((force || isReady()) && !isHeadlessRenderer) {
            val box = obtainBounds(cachedTransform)
            val rawWidth = box.width().roundToInt()
            val rawHeight = box.height().roundToInt()
            if ((force || isReady()) && !isHeadlessRenderer) {
                val width = rawWidth.coerceIn(128, 2048)
                val height = rawHeight.coerceIn(128, 2048)
                // Render again only if there is no texture yet or the size changed by more than 128px.
                val definitlyDiff = (lastTextureSize[0] == 0 || lastTextureSize[1] == 0)
                val widthDiff = 128 < abs(rawWidth - lastTextureSize[0])
                val heightDiff = 128 < abs(rawHeight - lastTextureSize[1])
                if (definitlyDiff || widthDiff || heightDiff) {
                    lastTextureSize[0] = width
                    lastTextureSize[1] = height
                    textureSize[0] = width
                    textureSize[1] = height
                    // A forced call renders on the calling thread under renderLock; otherwise the
                    // worker thread renders.
                    if (force) {
                        renderTask2.run()
                    } else {
                        renderTask2.start()
                    }
                } else {
                    // No render will run to clear the flag, so it is cleared here.
                    rendering = false
                }
            }
            box.recycle()
        } else {
            rendering = false
        }
    }

    /**
     * Centres the layout rect on the origin, adds padding of layoutWidth/5 through expand and
     * scales by sourceHeight/1000, the factor clampTextSize uses the other way round. A rect of
     * 0..1000 by 0..200 with sourceHeight 500 becomes -500..500 by -100..100 before the 0.5 scale.
     * The caller recycles it.
     */
    fun obtainBounds(transformation: PooledMatrix): MultiRect {
        val vector = computeVector(transformation)
        val scale = vector.sourceHeight / 1000f
        val rect = obtainRect()
        rect.offset(-rect.right / 2f, -rect.bottom / 2f)
        rect.expand(textLayout.layoutWidth / 5)
        rect.multiplyBy(scale)
        vector.recycle()
        return rect
    }

    /**
     * Creates a new transformation Matrix thats transforms the text image at center to its current position.
     */
    fun createTransformMatrix(): PooledMatrix {
        // Built from source values without a destination transform: translate to the text
        // position, mirror around it if needed, then rotate around it.
        val vector = computeVector(null)
        val transformation = PooledMatrix.obtain()
        transformation.postTranslate(vector.sourceX, vector.sourceY)
        if (settings.horizontalMirrored) {
            transformation.postScale(-1f, 1f, vector.sourceX, vector.sourceY)
        }
        transformation.postRotate(vector.sourceRotation, vector.sourceX, vector.sourceY)
        vector.recycle()
        return transformation
    }

    /**
     * Same padded rect as obtainBounds but scaled by the destination height, then moved to the
     * destination position, mirrored and optionally rotated; mapRect gives the axis-aligned box
     * around the result.
     */
    fun computeBounds2(withRotation: kotlin.Boolean): MultiRect {
        val vector = computeVector(cachedTransform)
        val rect = obtainRect()
        val scale = vector.destinationHeight / 1000f
        rect.offset(-rect.right / 2f, -rect.bottom / 2f)
        rect.expand(textLayout.layoutWidth / 5)
        rect.multiplyBy(scale)
        rect.offset(-rect.centerX(), -rect.centerY())
        val t = PooledMatrix.obtain()
        t.postTranslate(vector.destinationX, vector.destinationY)
        if (settings.horizontalMirrored) {
            t.postScale(-1f, 1f, vector.destinationX, vector.destinationY)
        }
        if (withRotation) {
            t.postRotate(vector.destinationRotation, vector.destinationX, vector.destinationY)
        }
        t.mapRect(rect)
        t.recycle()
        vector.recycle()
        return rect
    }

    /**
     * Returns a pooled vector with the transformation and the normalised settings as its source;
     * the caller recycles it.
     */
    fun computeVector(transform: PooledMatrix?): TransformedVector {
        val vector = TransformedVector.POOL.obtain()
        vector.setTransformationInts(
                transform,
                imageSize.width, imageSize.height)
        vector.setSourceNormalized(
                settings.stickerX, settings.stickerY,
                settings.stickerWidth, settings.clampedTextSize, settings.stickerRotation)
        return vector
    }

    /**
     * Draws snap guides and the guide line layer only while the settings are selected.
     */
    override fun draw(canvas: Canvas) {
        if (settings.isSelected) {
            val mark = RecyclerMark.obtain()
            val control = snapHelper
            val bounds = mark.push(computeBounds2(false))
            val rotatedBounds = mark.push(computeBounds2(true))
            val vector = mark.push(computeVector(cachedTransform))
            val canvasRect = mark.push(obtainCanvasRect())
            control.drawSnapGuides(canvas, vector, bounds, rotatedBounds, canvasRect)
            mark.recycle()
            updateUiLayer()
            uiLayer.draw(canvas)
        }
    }

    /**
     * flipHorizontal is called only when the mirror state differs from the image flip, so repeated
     * calls do not toggle it back and forth.
     */
    fun onTransformChanged(transformSettings: TransformSettings) {
        if (transformSettings.isHorizontalFlipped != settings.horizontalMirrored) {
            settings.flipHorizontal()
        }
    }

    /**
     * The bounds are grown by 10 density-scaled pixels, and the hit test uses the text's own
     * placement followed by cachedTransform, so rotated text is tested in its rotated frame.
     */
    override fun handleTouch(touch: TouchPointer): kotlin.Boolean {
        val mark = RecyclerMark.obtain()
        val bounds = obtainBounds(cachedTransform)
        bounds.expand(density * 10)
        mark.push(bounds)
        val transform = createTransformMatrix()
        transform.postConcat(cachedTransform)
        mark.push(transform)
        val hit = touch.hitTest(bounds, transform)
        mark.recycle()
        return hit
    }

    /**
     * Loads the current text, typeface and alignment into the layout. A text with an initial
     * position only gets its text size from the stored width; otherwise it is centred on the
     * canvas with a width of 75% and a height of 5% of the shorter side, so a 1000x800 canvas
     * gives 600 by 40 at (500,400). Afterwards updates are enabled and a render is started.
     */
    override fun setRect(rect: Rect) {
        sizeDirty = true
        val stickerConfig = settings.stickerConfig
        val word = stickerConfig.text
        val layout = textLayout
        val paint: TextPaint = layout.textPaint()
        paint.typeface = stickerConfig.typeface
        paint.textAlign = stickerConfig.textAlign
        layout.setText(word, false, paint)
        if (settings.hasInitialPosition) {
            clampTextSize()
        } else {
            // Place the text at the center of the canvas.
            val mark = RecyclerMark.obtain()
            val vector = mark.push(computeVector(cachedTransform))
            val imageRect = mark.push(obtainCanvasRect())
            vector.setDestinationRaw(
                    imageRect.centerX(),
                    imageRect.centerY(),
                    min(imageRect.width(), imageRect.height()) * 0.75f,
                    0.05f * min(imageRect.width(), imageRect.height()),
                    0f)
            settings.setPosition(
                    vector.normalizedSourceX, vector.normalizedSourceY,
                    vector.sourceRotation, vector.sourceHeightScaled,
                    vector.sourceWidthScaled)

            // A newly placed text takes over the image's current horizontal flip.
            if (transformSettings.isHorizontalFlipped != settings.horizontalMirrored) {
                settings.flipHorizontal()
            }
            clampTextSizeFromBounds()
            mark.recycle()
        }
        textLayout.layout()
        pendingUpdateFlag = true
        updateText()
        requestRender()
    }

    /**
     * Passes the canvas width in layout units to snapWidth and stores the result, scaled back, as
     * the sticker width. With a 1080-pixel canvas and a sourceHeight of 500 the scale is 0.5,
     * snapWidth receives 2160, and a result of 1800 becomes a source radius of 900.
     */
    protected fun clampTextSizeFromBounds() {
        val vector = computeVector(cachedTransform)
        textVector.setTransformationInts(
                cachedTransform,
                imageSize.width, imageSize.height)

        val imageRect = obtainCanvasRect()
        val scale = vector.sourceHeight / 1000f
        textVector.sourceRadius = (
                textLayout.snapWidth((imageRect.width() / scale).roundToInt()) * scale)
        imageRect.recycle()
        settings.updateStickerWidth(textVector.sourceRadiusScaled)
        vector.recycle()
    }

    /**
     * Text size in layout units is width * 1000 / height: a width of 600 and a height of 500 give
     * 1200.
     */
    fun clampTextSize() {
        val vector = computeVector(cachedTransform)
        val textSize = vector.sourceWidth * 1000f / vector.sourceHeight
        textLayout.setTextSize(textSize.roundToInt())
        vector.recycle()
    }

    /**
     * The isUp branch captures the base state, finds the touched UI element and snaps the base
     * position and rotation; a tap only resets snapping; any other event either resizes the box
     * width or moves, scales and rotates the text from the base state.
     */
    override fun onUpdate(event: TouchPointer) {
        val mark = RecyclerMark.obtain()
        if (settings.isSelected) {
            updateUiLayer()
            imageVector.setTransformationInts(cachedTransform, imageSize.width, imageSize.height)
            textVector.setTransformationInts(cachedTransform, imageSize.width, imageSize.height)
            edgeVector.setTransformationInts(cachedTransform, imageSize.width, imageSize.height)
            val initialBounds = mark.push(computeBounds2(true))
            val focusArea = MultiRect.obtainWithMark(mark)
            editorShowState.mapRectByTransform(cachedTransform, focusArea)
            if (event.isUp) {
                imageVector.setSourceNormalized(settings.stickerX, settings.stickerY,
                        settings.stickerWidth, settings.clampedTextSize, settings.stickerRotation)

                // The element under the pointer decides whether this gesture resizes the box or
                // transforms the text.
                val selectedUiElement = uiLayer.findLayerAt(event.parent.mappedPoint)
                if (selectedUiElement != null && selectedUiElement.id == GuideLineLayer.GUIDE_LINE_ID) {
                    edgeDrag = true
                    isEdgeElement = true
                    val vector = uiLayer.obtainVector()
                    vector.setDestination(selectedUiElement.x, selectedUiElement.y)
                    edgeVector.setDestination(vector.destinationX, vector.destinationY)
                    vector.recycle()
                    edgeVector.setSourceRadiusNormalized(settings.stickerWidth)
                } else {
                    edgeDrag = false
                    isEdgeElement = selectedUiElement is EdgeUIElement
                }

                // Anchoring the pointer's parent point at the text centre makes the later diffs
                // relative to the centre.
                if (isEdgeElement) {
                    lastX = imageVector.destinationX
                    lastY = imageVector.destinationY
                    event.parent.setPoint(lastX, lastY)
                }

                val diff = mark.push(event.parent.computeDiff())
                val conflictScale = diff.spread

                // The size stays as it is (NaN leaves it unchanged).
                imageVector.setDestinationRaw(
                        snapHelper.snapX(imageVector.destinationX,
                                focusArea, initialBounds),
                        snapHelper.snapY(imageVector.destinationY,
                                focusArea, initialBounds),
                        Float.NaN, Float.NaN,
                        snapHelper.snapStartRotation(imageVector.destinationRotation, conflictScale))

                // Snapping state is cleared so the new gesture starts without a previous snap.
                snapHelper.resetSnapping()
            } else if (event.isTap) {
                snapHelper.resetSnapping()
            } else {
                // The anchor is put back on every move, because the diff is computed from the
                // parent point.
                if (isEdgeElement) {
                    event.parent.setPoint(lastX, lastY)
                }
                if (edgeDrag) {
                    // Dragging a side edge changes the text box width, but never below the text layout width.
                    val diff = event.parent.computeDiff()

                    var diffWidth = edgeVector.destinationRadius
                    val movedWidth = computeRotatedWidth(diff, edgeVector.destinationX, edgeVector.destinationY)

                    // Both edges move, hence twice the projected movement: a radius of 300 dragged
                    // 20 outwards gives 340, and with a sourceHeight of 500 and layoutWidth of
                    // 1000 the minimum is 500, so 500 is kept.
                    diffWidth += movedWidth * 2f

                    diffWidth = Math.max(diffWidth, imageVector.sourceHeight * textLayout.layoutWidth / 1000f)

                    textVector.destinationRadius = diffWidth

                    settings.updateStickerWidth(textVector.sourceRadiusScaled)
                    diff.recycle()
                    // Recomputes the layout text size from the new stored width.
                    clampTextSize()
                } else {
                    // Each move starts again from imageVector, so the diff is applied to the base
                    // state, not to the previous move's result.
                    textVector.setDestinationRaw(
                            imageVector.destinationX, imageVector.destinationY,
                            imageVector.destinationWidth, imageVector.destinationHeight,
                            imageVector.destinationRotation)

                    val diff = mark.push(event.parent.computeDiff())
                    textVector.translateDestination(diff.xDiff, diff.yDiff)
                    textVector.destinationWidth = textVector.destinationWidth * diff.scale
                    textVector.destinationHeight = textVector.destinationHeight * diff.scale

                    val rotation = textVector.destinationRotation + diff.angleDiff
                    // The last argument is true for multi-touch gestures and edge elements.
                    textVector.destinationRotation = (snapHelper.snapRotation(rotation, diff.spread, event.pointerCount > 1 || isEdgeElement))
                    textVector.setDestinationPosition(snapHelper.snapX(textVector.destinationX, focusArea, initialBounds),
                            snapHelper.snapY(textVector.destinationY, focusArea, initialBounds))

                    // Keep the text center inside the visible image area.
                    textVector.setDestinationPosition(ClampUtils.clamp(textVector.destinationX, focusArea.left, focusArea.right), ClampUtils.clamp(textVector.destinationY, focusArea.top, focusArea.bottom))

                    // Writing the settings notifies listeners; onStateChanged then requests a
                    // render for the position change.
                    settings.setPosition(
                            textVector.normalizedSourceX, textVector.normalizedSourceY,
                            textVector.sourceRotation, textVector.sourceHeightScaled, textVector.sourceWidthScaled)
                }
            }
            // Requested only while selected; otherwise the event changes nothing.
            requestRender()
        }
        mark.recycle()
    }

    /**
     * Bind the state change listener when attached.
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addListener(this)
    }

    /**
     * Unbind the state change listener when detached.
     */
    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeListener(this)
    }

    /**
     * Implements the [StateChangeListener.onStateChanged], react on each [TextLayerSettings] state change
     */
    override fun onStateChanged(eventName: kotlin.String) {
        // Events arriving before the layer is ready are ignored; text, box and revert events
        // rebuild the text, while colour, placement, edit-mode and position events only redraw.
        if (isReady()) {
            when (eventName) {
                "TextLayerSettings.CONFIG",
                "TextLayerSettings.BOUNDING_BOX",
                "TextLayerSettings.STATE_REVERTED"
                -> updateText()
                "TextLayerSettings.COLOR_FILTER",
                "TextLayerSettings.PLACEMENT_INVALID",
                "TextLayerSettings.EDIT_MODE",
                "TextLayerSettings.POSITION"
                -> requestRender()
                else -> Unit
            }
        }
    }
    /**
     * A pooled copy of the editor's canvas rect (the caller recycles it).
     */
    private fun obtainCanvasRect(): MultiRect = MultiRect.obtainEmpty().also { it.set(editorShowState.getCanvasRect()) }

    /**
     * How far a drag moved an edge of the text box outwards: the drag's movement projected onto the
     * direction from the gesture's start point (the text centre) to the edge point. Negative when
     * the edge moves inwards; without a direction it is the x movement.
     */
    private fun computeRotatedWidth(diff: TouchPointer.TransformDiff, edgeX: kotlin.Float, edgeY: kotlin.Float): kotlin.Float {
        val dx = edgeX - diff.startX
        val dy = edgeY - diff.startY
        val length = kotlin.math.hypot(dx, dy)
        // With a start at (0,0), an edge at (3,4) and a drag of (6,8), the projection is (18 + 32)
        // / 5 = 10.
        return if (length == 0f) diff.xDiff else (diff.xDiff * dx + diff.yDiff * dy) / length
    }
}

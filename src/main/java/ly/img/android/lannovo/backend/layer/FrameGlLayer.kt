/*
 * Draws a decorative frame around the crop area as a GL texture, and lets the user pan, pinch and
 * rotate the crop while the layer is active. loadFrame takes the frame from settings and, through
 * frameLoader, has renderFrameBitmap paint it into a bitmap sized to the crop or request region
 * and upload it to frameTexture. onDraw then maps that texture onto frameRect with the opacity
 * program. frameData is the shared state: the loader and loadFrame write it and onDraw reads it.
 * Touch input in onUpdate rewrites the crop rect in transformSettings, and draw shades the canvas
 * outside the crop.
 */
package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.compose.animation.core.l_2
import app.asset.FrameOption
import app.opengl.filter.FrameOpacityProgram as GlProgramFrameOpacity
import app.render.FrameRenderer
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.RectRecycler
import ly.img.android.lannovo.backend.model.state.FrameSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TouchPointer
import kotlin.math.min
import kotlin.math.roundToInt

class FrameGlLayer(handler: StateHandler, private var settings: FrameSettings) : ClippedLayerBase(handler) {
    
    private val transformSettingsLazy = lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    /**
     * Crop centre and rotation captured when a gesture starts; onUpdate measures each move from
     * these, not from the previous move.
     */
    private var startCenterX: Float = 0f
    private var startCenterY: Float = 0f
    private var startAngle: Float = 0f
    /**
     * True between a gesture's start and its pointer-up; draw uses it to pick the shade color.
     */
    private var transforming = false
    private val frameBounds = RectF()
    /**
     * Frame last handed to the texture; frameLoader and loadFrame write it, and onDraw reads it
     * once per pass.
     */
    private var frameData: FrameOption = settings.frameConfig
    /**
     * Copy of the crop rect at gesture start, kept for the layer's lifetime rather than taken from
     * the pool on each use.
     */
    private val savedTransform: MultiRect = MultiRect.obtainPermanent()
    private val paint = Paint()

    private val frameRectProperty = LazyLayerProperty(::GlRect)
    private val frameRect by frameRectProperty  // GlRect instance

    private val frameTextureProperty = LazyLayerProperty { BitmapGlTexture().also { it.setBehavior(9729, 9729, 33071, 33071) } }
    private val frameTexture by frameTextureProperty

    private val frameDrawProgramProperty = LazyLayerProperty(::GlProgramFrameOpacity)
    private val frameDrawProgram by frameDrawProgramProperty  // GlProgramFrameOpacity instance

    private val frameLoader = object : ThreadUtils.NamedThreadTask("FrameLoad") {
        @Synchronized
        override fun run() {
            val g = settings.frameConfig
            this@FrameGlLayer.frameData = g
            this@FrameGlLayer.renderFrameBitmap(g,null)
            this@FrameGlLayer.requestRender()
        }
    }

    
    private fun renderFrameBitmap(frameOption: FrameOption, request: ReadableRequest?) {
        // The background loader and onDraw() both call this, so the lock on the layer keeps them
        // from drawing into the texture at the same time.
        synchronized(this) {
            if (!frameOption.isEmptyFrame()) {
                val cropRect: MultiRect =
                    if (request == null) {
                        editorShowState.getCropRect()
                    } else {
                        transformSettings.obtainCropRect()
                    }

                val rectf: RectF = request?.region ?: cropRect
                val bitmapWidth = rectf.width().roundToInt()
                val maxSize = GlTexture.getMaxSize()
                // Each side is capped at half the texture limit and kept at least 1 px. With
                // getMaxSize() at 8192 and a region 5000 px wide, the bitmap is 4096 wide, and the
                // next scale call shrinks the canvas by 4096/5000, about 0.82, so the whole region
                // still fits; smaller regions keep a scale of 1.
                val bitmapHeight = Bitmap.createBitmap(
                    min(bitmapWidth, maxSize / 2).coerceAtLeast(1),
                    min(rectf.height().roundToInt(), maxSize / 2).coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmapHeight)
                canvas.scale(min(bitmapHeight.width / rectf.width(), 1.0f), min(bitmapHeight.height / rectf.height(), 1.0f))
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                val mark = cropRect.toRoundOutRect()
                // The frame is laid out around the crop rect; only the part inside rectf shows.
                frameOption.frameProvider?.let { provider ->
                    FrameRenderer(provider).draw(canvas, mark, rectf, settings.frameScale, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                }
                // mark and cropRect are pooled objects, and they go back to their pools once the
                // texture holds the bitmap.
                RectRecycler.recycle(mark)
                frameTexture.loadBitmap(bitmapHeight)
                cropRect.recycle()
            }
        }
    }

    override fun onDraw(request: ReadableRequest) {
        // Read into a local so that a frame swapped in by the loader during a draw does not mix
        // two frames in one pass.
        val currResource = frameData
        if (!currResource.isEmptyFrame()) {
            val transformedRect: MultiRect
            // In preview mode the existing texture is reused with a rect from transformSettings.
            // Otherwise the bitmap is redrawn for this request's region first.
            if (request.isPreviewMode) {
                transformedRect = transformSettings.getTransformedCropRect(request.transformation)
            } else {
                renderFrameBitmap(currResource, request)
                transformedRect = MultiRect.obtainCopy(request.region)
            }

            val region = request.region
            // Accessed for its side effect of creating the texture before the program is used
            frameTexture
            frameRect.setShape(transformedRect, null, region)
            frameRect.enableProgram(frameDrawProgram)
            frameDrawProgram.bindTexture(frameTexture)
            frameDrawProgram.setColorMatrix(l_2.m(settings.frameOpacity))
            frameRect.draw()
            frameRect.disableProgram()
            // Both branches obtain a fresh rect, so it is recycled here on either path.
            transformedRect.recycle()
        }
    }

    override fun createGlResources(): Boolean {
        // Loading may finish later on the loader thread, yet this still reports success so setup
        // goes on.
        loadFrame()
        return true
    }

    @SuppressLint("WrongThread")
    protected fun loadFrame() {
        synchronized(this) {
            val frameOption = settings.frameConfig
            // Non-empty frames are drawn on the loader thread. An empty frame swaps in a
            // transparent 1x1 bitmap and requests a render at once.
            if (!frameOption.isEmptyFrame()) {
                frameLoader.invoke()
            } else {
                frameData = frameOption
                frameTexture.loadBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                requestRender()
            }
        }
    }

    /**
     * Entering and leaving this layer both reset the editor's view transform.
     */
    override fun enable() {
        super.enable()
        editorShowState.resetTransform(true)
    }

    override fun onUpdate(touchPointer: TouchPointer) {
        if (active) {
            val cropRectMultiRect: MultiRect = transformSettings.obtainCropRect()

            // Order matters: a pointer-up ends the gesture first, a dirty pointer takes a new
            // start snapshot, and only otherwise does an ongoing gesture apply its diff.
            when {
                touchPointer.isUp -> {
                    transforming = false
                    editorShowState.animateFit(cropRectMultiRect, editorShowState.layerScale, false)
                }
                touchPointer.isDirty -> {
                    startCenterX = cropRectMultiRect.centerX()
                    startCenterY = cropRectMultiRect.centerY()
                    startAngle = transformSettings.totalRotation
                    savedTransform.set(cropRectMultiRect)
                    transforming = true
                }
                transforming -> {
                    val touchDiff = touchPointer.computeDiff()
                    // Starting again from savedTransform keeps each diff measured from the gesture
                    // start. A pinch to twice the distance (scale 2) halves the crop, so the image
                    // zooms in. A drag of 10 px to the right moves the crop centre 10 px left, so
                    // the image follows the finger.
                    cropRectMultiRect.set(savedTransform)
                    cropRectMultiRect.scaleAroundCenter(1f / touchDiff.scale)
                    cropRectMultiRect.centerAt(startCenterX - touchDiff.xDiff, startCenterY - touchDiff.yDiff)
                    transformSettings.setRelativeCropRect(cropRectMultiRect)
                    transformSettings.setRotation(startAngle + touchDiff.angleDiff)
                    touchDiff.recycle()
                    editorShowState.resetTransform(false)
                }
            }

            // The rect from obtainCropRect is released on every path, including when no branch
            // matches.
            cropRectMultiRect.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        if (active) {
            paint.color = if (transforming) activeFrameColor else inactiveFrameColor
            paint.style = Paint.Style.FILL
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val cropRect: MultiRect = editorShowState.getCropRect()
            // Four bands cover all of the canvas outside the crop: full-width bands at top and
            // bottom, and left and right strips between them. For a 1000x800 canvas and a crop of
            // 100..900 by 200..600, the top band is 200 tall and the left strip is 100 wide.
            canvas.drawRect(0f, 0f, width, cropRect.top, paint)
            canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, paint)
            canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, paint)
            canvas.drawRect(0f, cropRect.bottom, width, height, paint)
            cropRect.recycle()
        }
    }

    override fun setRect(rect: Rect) {
        frameBounds.set(rect)
        // The bounds are always stored, but the frame is only redrawn once the layer is ready; a
        // render is requested either way.
        if (isReady()) {
            loadFrame()
        }

        requestRender()
    }

    /**
     * Reports itself as selected whatever its state.
     */
    override fun isSelected(): Boolean {
        return true
    }

    override fun disable() {
        super.disable()
        editorShowState.resetTransform(true)
    }

    fun requestRenderIfReady() {
        if (isReady()) {
            requestRender()
        }
    }

    fun loadFrameIfVisible() {
        if (isReady()) {
            loadFrame()
        }
    }

    private val transformSettings: TransformSettings
        get() = transformSettingsLazy.value

    override fun equals(`object`: Any?): Boolean {
        // Equality is by class only, so any two instances compare equal and share one hash code.
        return `object` != null && FrameGlLayer::class.java == `object`.javaClass
    }

    override fun hashCode(): Int {
        return FrameGlLayer::class.java.hashCode()
    }

    /**
     * Shade colors used by draw, shared by every instance of this layer.
     */
    companion object {
        @ColorInt
        private var activeFrameColor = 0xCC000000.toInt() // Active frame color (semi-transparent dark)

        @ColorInt
        private var inactiveFrameColor = Color.BLACK // Inactive frame color (black)
    }
}

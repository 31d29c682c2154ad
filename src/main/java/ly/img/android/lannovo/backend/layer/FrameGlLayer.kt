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
import androidx.compose.animation.core.g_2
import androidx.compose.animation.core.l_2
import app.asset.FrameOption
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.f_2
import ly.img.android.lannovo.backend.layer.base.GlLayerBase
import ly.img.android.lannovo.backend.layer.base.d_2
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.chunk.b_2
import ly.img.android.lannovo.backend.model.state.FrameSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.programs.GlProgramFrameOpacity
import ly.img.android.lannovo.utils.BitmapFactoryUtils
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.v_2
import kotlin.math.min
import kotlin.math.roundToInt

class FrameGlLayer(handler: StateHandler, private var settings: FrameSettings) : d_2(handler) {
    
    private val transformSettingsLazy = lazy { stateHandler.l(TransformSettings::class.java) }
    private var startCenterX: Float = 0f
    private var startCenterY: Float = 0f
    private var startAngle: Float = 0f
    private var transforming = false
    private val frameBounds = RectF()
    private var frameData: FrameOption = settings.o0()
    private val savedTransform: b_2 = b_2.W()
    private val paint = Paint()

    private val frameRectProperty = GlLayerBase.a_2(::GlRect)
    private val frameRect by frameRectProperty  // GlRect instance

    private val frameTextureProperty = GlLayerBase.a_2 { GlImageTexture().also { it.u(9729, 9729, 33071, 33071) } }
    private val frameTexture by frameTextureProperty

    private val frameDrawProgramProperty = GlLayerBase.a_2(::GlProgramFrameOpacity)
    private val frameDrawProgram by frameDrawProgramProperty  // GlProgramFrameOpacity instance

    private val frameLoader = object : ThreadUtils.c_2("FrameLoad") {
        @Synchronized
        override fun run() {
            val g = settings.o0()
            this@FrameGlLayer.frameData = g
            this@FrameGlLayer.renderFrameBitmap(g,null)
            this@FrameGlLayer.B()
        }
    }

    
    private fun renderFrameBitmap(frameOption: FrameOption, request: ly.img.android.lannovo.backend.operator.rox.models.b_2?) {
        // The background loader and I() both call this, so the lock on the layer keeps them from
        // drawing into the texture at the same time.
        synchronized(this) {
            val recyclerMark = RecyclerMark.s.a()
            if (!frameOption.isEmptyFrame()) {
                val cropRect: b_2 =
                    if (request == null) {
                        val shaderPtr = p().s0()
                        recyclerMark.e().j(shaderPtr)
                        recyclerMark.f(shaderPtr)
                        shaderPtr
                    } else {
                        val requestMultiRect = transformSettings.K0()
                        recyclerMark.e().j(requestMultiRect)
                        recyclerMark.f(requestMultiRect)
                        requestMultiRect
                    }

                // With a request, its own rect sets the bitmap size. Otherwise the crop rect from
                // above is used.
                val rectf: RectF = request?.u() ?: cropRect
                val bitmapWidth = rectf.width().roundToInt()
                val maxSize = f_2.B.c()
                // Each side is capped at half of maxSize, e.g. a 5000x3000 rect with maxSize 4096
                // gives a 2048x2048 bitmap.
                val bitmapHeight = Bitmap.createBitmap(min(bitmapWidth, maxSize / 2), min(rectf.height().roundToInt(), maxSize / 2), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmapHeight)
                // Shrinks the drawing to fit when the bitmap was capped, e.g. 2048 / 5000 ≈ 0.41.
                // The factor is never above 1, so the drawing is never enlarged.
                canvas.scale(min(bitmapHeight.width / rectf.width(), 1.0f), min(bitmapHeight.height / rectf.height(), 1.0f))
                canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                val mark = cropRect.obtainRoundOut()
                val recycler = RecyclerMark.s
                val recyclerMark2 = recycler.a() as RecyclerMark
                recyclerMark2.m(mark)
                recyclerMark.e().j(recyclerMark2)
                recyclerMark.f(recyclerMark2)
                g_2.q(frameOption, canvas, mark, rectf, settings.s0())
                frameTexture.A(bitmapHeight)
            }

            // Reached for empty frames too, so the mark obtained above is always closed out.
            recyclerMark.c()
        }
    }

    override fun I(request: ly.img.android.lannovo.backend.operator.rox.models.b_2) {
        val currResource = frameData
        if (!currResource.isEmptyFrame()) {
            val transformedRect: b_2
            // When i() is true the existing texture is reused with a rect from transformSettings.
            // Otherwise the bitmap is redrawn for this request's region first.
            if (request.i()) {
                transformedRect = transformSettings.L0(request.n())
            } else {
                renderFrameBitmap(currResource, request)
                transformedRect = b_2.P(request.u())
            }

            val region = request.u()
            // Accessed for its side effect of creating the texture before the program is used
            frameTexture
            frameDrawProgram.p(false)
            frameRect.k(transformedRect, null, region)
            frameRect.e(frameDrawProgram)
            frameDrawProgram.t(frameTexture)
            frameDrawProgram.s(l_2.m(settings.r0()))
            frameRect.i()
            frameRect.d()
            // Called only after frameRect has finished using the rect.
            transformedRect.c()
        }
    }

    override fun y(): Boolean {
        loadFrame()
        return true
    }

    @SuppressLint("WrongThread")
    protected fun loadFrame() {
        synchronized(this) {
            val frameOption = settings.o0()
            // Non-empty frames are drawn on the loader thread. An empty frame swaps in
            // NOTHING_BITMAP and calls B() at once.
            if (!frameOption.isEmptyFrame()) {
                frameLoader.c()
            } else {
                frameData = frameOption
                frameTexture.A(BitmapFactoryUtils.NOTHING_BITMAP)
                B()
            }
        }
    }

    override fun c() {
        super.c()
        p().I(true)
    }

    override fun e(touchPointer: v_2) {
        if (t) {
            val cropRectMultiRect: b_2 = transformSettings.K0()

            when {
                touchPointer.G() -> {
                    transforming = false
                    p().G(cropRectMultiRect, p().N(), false)
                }
                touchPointer.E() -> {
                    startCenterX = cropRectMultiRect.centerX()
                    startCenterY = cropRectMultiRect.centerY()
                    startAngle = transformSettings.F0()
                    // Saved so every later move starts again from the rect as it was when the
                    // gesture began.
                    savedTransform.d0(cropRectMultiRect)
                    transforming = true
                }
                transforming -> {
                    val touchDiff = touchPointer.K()
                    cropRectMultiRect.d0(savedTransform)
                    // Each move restores the crop rect saved at touch start and applies the total
                    // gesture change, so changes never accumulate. Scaling by 1/v shrinks the crop
                    // as v grows, e.g. v = 2 halves it.
                    cropRectMultiRect.a0(1f / touchDiff.v)
                    // The center moves opposite to the finger translation, measured from the
                    // center captured at touch start.
                    cropRectMultiRect.g0(startCenterX - touchDiff.t, startCenterY - touchDiff.u)
                    transformSettings.W0(cropRectMultiRect)
                    transformSettings.h1(startAngle + touchDiff.s)
                    touchDiff.c()
                    p().I(false)
                }
            }

            // Runs on every branch, including when no touch case matches.
            cropRectMultiRect.c()
        }
    }

    override fun i(canvas: Canvas) {
        if (t) {
            paint.color = if (transforming) activeFrameColor else inactiveFrameColor
            paint.style = Paint.Style.FILL
            val width = canvas.width.toFloat()
            val height = canvas.height.toFloat()
            val cropRect: b_2 = p().s0()
            // The four rects cover everything outside the crop without overlapping: full-width
            // bands above and below, and side strips between top and bottom.
            canvas.drawRect(0f, 0f, width, cropRect.top, paint)
            canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, paint)
            canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, paint)
            canvas.drawRect(0f, cropRect.bottom, width, height, paint)
            cropRect.c()
        }
    }

    override fun j(rect: Rect) {
        frameBounds.set(rect)
        if (H()) {
            loadFrame()
        }

        B()
    }

    override fun h(): Boolean {
        return true
    }

    override fun k() {
        super.k()
        p().I(true)
    }

    fun requestRenderIfReady() {
        if (H()) {
            B()
        }
    }

    fun loadFrameIfVisible() {
        if (H()) {
            loadFrame()
        }
    }

    private val transformSettings: TransformSettings
        get() = transformSettingsLazy.value

    /**
     * Every FrameGlLayer equals every other regardless of settings. hashCode uses the class hash
     * to stay consistent with this.
     */
    override fun equals(`object`: Any?): Boolean {
        return `object` != null && FrameGlLayer::class.java == `object`.javaClass
    }

    override fun hashCode(): Int {
        return FrameGlLayer::class.java.hashCode()
    }

    companion object {
        @ColorInt
        private var activeFrameColor = 0xCC000000.toInt() // Active frame color (semi-transparent dark)

        @ColorInt
        private var inactiveFrameColor = Color.BLACK // Inactive frame color (black)
    }
}

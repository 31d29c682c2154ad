package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import android.util.DisplayMetrics
import app.layout.CompatUtils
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
import ly.img.android.LANNOVO
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.e_2
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.chunk.b_2
import ly.img.android.lannovo.backend.model.chunk.i_2
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.text_design.layout.ObviLix
import ly.img.android.lannovo.backend.text_design.renderer.ObviLixRenderer
import ly.img.android.lannovo.ui.layer.EdgeUIElement
import ly.img.android.lannovo.ui.layer.c_2
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TransformedVector
import ly.img.android.lannovo.utils.v_2
import mathutils.ClampUtils
import transform.TransformControl

@SuppressLint("ViewConstructor")
class m_2(stateHandler: StateHandler, settings: ObviLixLayerSettings) :
    ly.img.android.lannovo.backend.layer.base.d_2(stateHandler),
    ly.img.android.lannovo.backend.model.state.manager.d_2 {

    companion object {
        // Background color handed to the sticker program.
        @JvmField
        var o0 = floatArrayOf(0.094117647f, 0.094117647f, 0.094117647f, 1f)
        // Rotation angles the transform control snaps to.
        private var p0 = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
    }

    /**
     * identityHashCode gives each instance its own worker name.
     */
    private val F = "StickerRenderer" + System.identityHashCode(this)
    private val n0: ObviLixLayerSettings = settings
    private val j0: ObviLixRenderer
    private val k0: TransformSettings = settings.z(TransformSettings::class.java)

    private var G = Paint()

    /**
     * These flags are written by the worker thread and read on the render thread.
     */
    @Volatile
    private var R = false
    @Volatile
    private var S = false
    @Volatile
    private var T = false
    private val H = 1f
    private var O = 0
    private var P = 0

    private var K = -1L
    private var L: Long = -1

    private val M: Long = Long.MAX_VALUE

    private val N = Rect()

    private var Q: DisplayMetrics = LANNOVO.getAppResource().displayMetrics
    private var I = 0
    private var J = 0

    private var W = TransformedVector()
    private var X = TransformedVector()
    private var Y = TransformedVector()
    private var U = false
    private var V = false
    private val Z: a_2 = a_2()
    private val a0 = TransformControl(
        10f,
        0.05f,
        0.05f,
        0.05f,
        0.05f,
        true,
        true,
        p0
    )
    private val h0 = c_2()
    private var i0 = 2f
    private lateinit var glClearScissor: GlClearScissor
    private lateinit var glLayerRect: e_2
    private lateinit var glInvertCutRect: e_2
    private lateinit var glTexture: ly.img.android.opengl.textures.b_2
    private lateinit var glProgramSticker: GlStickerProgram
    private lateinit var glProgramInvertCut: GlInvertCutProgram
    private var l0 = 0f
    private var m0 = 0f

    init {
        j0 = ObviLixRenderer(stateHandler)
        s(true)
    }

    private fun Y(width: Int, height: Int) {
        O = width
        P = height
        val aspectRatio = j0.a()
        // Tall text (aspect < 1) has its size divided by the aspect, e.g. 0.5 with aspect 0.5
        // becomes 1.0.
        if (animation.compose.I0() && aspectRatio < 1) {
            val stickerSize = animation.compose.B0()
            animation.compose.W0(stickerSize / aspectRatio)
        }
        animation.compose.U0(aspectRatio.toDouble())
        B()
    }

    /**
     * R forces a new layout and K = −1 bypasses the size threshold, so content changes always
     * re-render.
     */
    fun h0(force: Boolean = false): Boolean {
        R = true
        K = -1L
        return a0(true)
    }

    private fun i0() {
        val vector = TransformedVector.M.a()
        vector.q0(w(), N.width(), N.height())
        vector.h0(animation.compose.D0(), animation.compose.E0(), animation.compose.B0(), animation.compose.A0())

        h0.I(w())
        h0.E(vector.R(), vector.S())
        h0.F(vector.U())
        h0.b0(animation.compose.K0())
        // Padding is divided by i0, the same factor used to scale the handle radius and the stored
        // size.
        h0.c0(n0.v0().toFloat() / i0)
        if (animation.compose.K0()) {
            h0.u(n0.r0())
        } else {
            h0.z()
        }

        val bounds = c0(w())
        h0.Z(bounds.width(), bounds.height())
        bounds.c()

        vector.c()
    }

    override fun I(requested: ly.img.android.lannovo.backend.operator.rox.models.b_2) {
        val mark = RecyclerMark.s.a()
        // Nothing is drawn until the worker has filled the texture at least once.
        if (!T) {
            F()
        } else {
            val transformation = d0()
            transformation.postConcat(requested.n())
            val textureSize = requested.u()
            val transformedCropRect = k0.L0(requested.n())
            mark.e().j(transformedCropRect)
            mark.f(transformedCropRect)

            val innerBounds = c0(requested.n())
            innerBounds.w(-1f)
            mark.e().j(innerBounds)
            mark.f(innerBounds)

            val scaledBounds = b0(requested.n())
            mark.e().j(scaledBounds)
            mark.f(scaledBounds)

            val bounds = c0(requested.n())
            mark.e().j(bounds)
            mark.f(bounds)

            glLayerRect.j(bounds, transformation, requested.u())
            glLayerRect.i(bounds, transformation, transformedCropRect)
            glInvertCutRect.j(scaledBounds, transformation, requested.u())
            glInvertCutRect.i(scaledBounds, null, innerBounds)
            // Crop centre and size as fractions of the texture, e.g. a 500×250 crop centred at
            // (250,125) in 1000×500 gives 0.25, 0.25, 0.5, 0.5. The last value is the texture
            // aspect ratio, 2.
            val f = transformedCropRect.centerX() / textureSize.width()
            val f2 = transformedCropRect.centerY() / textureSize.height()
            val f3 = transformedCropRect.width() / textureSize.width()
            val f4 = transformedCropRect.height() / textureSize.height()
            val width = textureSize.width() / textureSize.height()
            // Inverted mode: inside the crop scissor, the area cut out by innerBounds is filled
            // with the colour from r0(), each 0–255 channel mapped to 0–1.
            if (animation.compose.K0()) {
                glClearScissor.h(transformedCropRect, textureSize)
                glClearScissor.g()
                val color = n0.r0()
                glInvertCutRect.e(glProgramInvertCut)
                glProgramInvertCut.setColor(
                    Color.red(color) / 255f,
                    Color.green(color) / 255f,
                    Color.blue(color) / 255f,
                    Color.alpha(color) / 255f
                )
                glInvertCutRect.h()
                glInvertCutRect.d()
                glClearScissor.f()
            }
            // For non-i() requests the texture size follows the requested output bounds and
            // renders immediately. i() requests schedule the render asynchronously from the
            // on-screen bounds instead.
            if (!requested.i()) {
                val transformedBounds = c0(requested.n())
                val boundsWidth = transformedBounds.width()
                Z((transformedBounds.height() * boundsWidth).roundToLong(), true)
                transformedBounds.c()
            }
            // If the texture is no longer usable, T is cleared so nothing is drawn until the
            // worker renders again.
            if (!glTexture.a()) {
                F()
                T = false
            } else {
                glLayerRect.e(glProgramSticker)
                glProgramSticker.setTexture(glTexture)
                glProgramSticker.setColorMatrix(n0.s0())
                glProgramSticker.setBackgroundColor(o0)
                glProgramSticker.setAspect(width)
                glProgramSticker.setRect(f, f2, f3, f4)
                glLayerRect.h()
                glLayerRect.d()
            }
        }
        mark.c()
        if (requested.i()) {
            a0(false)
        }
    }

    /**
     * Clearing T, S and K makes the next request render from scratch.
     */
    override fun J() {
        T = false
        S = false
        K = -1L
        B()
    }

    protected fun Z(desiredSizeInPixels: Long, immediate: Boolean) {
        var clamped = desiredSizeInPixels
        if (clamped < 16384L) {
            clamped = 16384L
        }
        if (clamped > J * I) {
            clamped = (J * I).toLong()
        }
        if (clamped > M) {
            clamped = M
        }
        // Requests are dropped while a render is pending (S) or before y() has created the
        // texture.
        if (!S && this::glTexture.isInitialized) {
            // Re-render only when the size changes by more than a one-pixel border around the current texture.
            val required = ((glTexture.p() + 2) * (glTexture.n() + 2)) - (glTexture.n() * glTexture.p())
            // Example: for a 300×100 texture, a one-pixel border adds 302·102 − 300·100 = 804
            // pixels, so the 16384 floor applies.
            val threshold = if (required < 16384) 16384 else required
            val lastSize = K
            // A negative K, set by h0(), J() and y(), forces a render whatever the size
            // difference.
            if (lastSize < 0L || abs(clamped - lastSize) >= threshold) {
                // S is set before the work is started, so further calls skip until d() clears it.
                S = true
                L = clamped
                K = clamped
                if (immediate) {
                    Z.run()
                } else {
                    Z.c()
                }
            }
        }
    }

    protected fun a0(immediate: Boolean): Boolean {
        // Returns false without requesting when a render is pending or the layout rect has no
        // area.
        if (S || N.width() <= 0 || N.height() <= 0) {
            return false
        }
        val scaledBounds = b0(w())
        val boundsWidth = scaledBounds.width()
        Z((scaledBounds.height() * boundsWidth).roundToLong(), immediate)
        scaledBounds.c()
        return true
    }

    protected fun b0(transformation: i_2): b_2 {
        val transformedVector = f0(transformation)
        // Bounds of the O×P texture scaled by T(), centred on the origin and grown by the padding
        // v0() in the same scale.
        val bounds = b_2.z(
            O.toDouble(),
            P.toDouble(),
            transformedVector.T().toDouble(),
            transformedVector.T().toDouble()
        )
        bounds.offset(-bounds.centerX(), -bounds.centerY())
        val expanded = (n0.v0() * transformedVector.T()).toFloat()
        bounds.w(expanded)
        transformedVector.c()
        return bounds
    }

    override fun c() {
        super.c()
        B()
    }

    protected fun c0(transformation: i_2): b_2 {
        val transformedVector = f0(transformation)
        val bounds = b_2.z(
            O.toDouble(),
            P.toDouble(),
            transformedVector.T().toDouble(),
            transformedVector.T().toDouble()
        )
        bounds.offset(-bounds.centerX(), -bounds.centerY())
        transformedVector.c()
        return bounds
    }

    /**
     * Mirroring is applied about the centre before rotation, so the flip runs along the layer's
     * own axis and the rotation is then applied on top.
     */
    protected fun d0(): i_2 {
        val vector = f0(null)
        val matrix = i_2.z()
        matrix.postTranslate(vector.R(), vector.S())
        if (animation.compose.J0()) {
            matrix.postScale(-1f, 1f, vector.R(), vector.S())
        }
        matrix.postRotate(vector.U(), vector.R(), vector.S())
        vector.c()
        return matrix
    }

    override fun e(pointer: v_2) {
        val mark = RecyclerMark.s.a()
        if (n0.f0()) {
            i0()
            W.q0(w(), N.width(), N.height())
            X.q0(w(), N.width(), N.height())
            Y.q0(w(), N.width(), N.height())
            val transformedBounds = e0(true)
            mark.e().j(transformedBounds)
            mark.f(transformedBounds)
            val state = p()
            val transformation = w()
            val visibleRect = b_2.Q(mark)
            state.Y(transformation, visibleRect)
            if (pointer.E()) {
                W.h0(animation.compose.D0(), animation.compose.E0(), animation.compose.B0(), animation.compose.A0())
                val hitElement = h0.X(pointer.A().z())
                // Grabbing the handle with id a0() switches to radius-by-drag mode. Y sits at the
                // handle, and its radius adds the layer radius.
                if (hitElement != null && hitElement.getLayerId() == c_2.a0()) {
                    V = true
                    U = true
                    val visibleVector = h0.w()
                    visibleVector.k0(hitElement.getX(), hitElement.getY())
                    Y.Z(visibleVector.E(), visibleVector.F())
                    visibleVector.c()
                    Y.i0(n0.w0() / i0)
                    val textRadius = Y.G()
                    val layerRadius = W.G()
                    Y.d0(layerRadius + textRadius)
                } else {
                    V = false
                    U = hitElement is EdgeUIElement
                }
                // U pins the gesture pivot to the layer centre, so scaling and rotation happen
                // around the centre, not between the fingers.
                if (U) {
                    l0 = W.E()
                    m0 = W.F()
                    pointer.A().N(l0, m0)
                }
                val diff = pointer.A().K()
                mark.e().j(diff)
                mark.f(diff)
                val spread = diff.q
                W.Z(
                    a0.getClampedX(W.E(), visibleRect, transformedBounds),
                    a0.getClampedY(W.F(), visibleRect, transformedBounds),
                    rotation = a0.getSnappedRotation(W.H(), spread)
                )
                a0.reset()
            } else if (pointer.G()) {
                a0.reset()
            } else {
                if (U) {
                    pointer.A().N(l0, m0)
                }
                if (V) {
                    val diff = pointer.A().K()
                    val radius = Y.G()
                    val distance = CompatUtils.computeRotatedWidth(diff, Y.E(), Y.F()) + radius
                    // The new radius is the pointer's distance from the centre plus the handle
                    // radius, minus the layer radius, floored at 0.
                    X.d0(max(distance - W.G(), 0f))
                    animation.compose.P0(X.M() * i0)
                    diff.c()
                } else {
                    X.X(W.E(), W.F(), W.G(), W.H())
                    val diff = pointer.A().K()
                    mark.e().j(diff)
                    mark.f(diff)
                    X.c0(diff.t, diff.u)
                    X.d0(X.G() * diff.v)
                    X.e0(
                        a0.snapRotation(
                            X.H() + diff.s,
                            diff.q,
                            !(pointer.y() <= 1 && !U)
                        )
                    )
                    // The centre is first fitted by the transform control, then hard-clamped
                    // inside the visible rect.
                    X.b0(
                        a0.getFittedX(X.E(), visibleRect, transformedBounds),
                        a0.getFittedY(X.F(), visibleRect, transformedBounds)
                    )
                    X.b0(
                        ClampUtils.clamp(X.E(), visibleRect.left, visibleRect.right),
                        ClampUtils.clamp(X.F(), visibleRect.top, visibleRect.bottom)
                    )
                    animation.compose.Q0(X.K(), X.L(), X.U(), X.M())
                }
            }
        }
        mark.c()
        B()
    }

    protected fun e0(includeRotation: Boolean): b_2 {
        val transformedVector = f0(w())
        val bounds = b_2.z(
            O.toDouble(),
            P.toDouble(),
            transformedVector.G().toDouble(),
            transformedVector.G().toDouble()
        )
        bounds.offset(-bounds.centerX(), -bounds.centerY())
        val matrix = i_2.z()
        matrix.postTranslate(transformedVector.E(), transformedVector.F())
        if (animation.compose.J0()) {
            matrix.postScale(-1f, 1f, transformedVector.E(), transformedVector.F())
        }
        if (includeRotation) {
            matrix.postRotate(transformedVector.H(), transformedVector.E(), transformedVector.F())
        }
        matrix.mapRect(bounds)
        matrix.c()
        transformedVector.c()
        return bounds
    }

    protected fun f0(matrix: i_2?): TransformedVector {
        val vector = TransformedVector.M.a()
        vector.q0(matrix, N.width(), N.height())
        vector.h0(animation.compose.D0(), animation.compose.E0(), animation.compose.B0(), animation.compose.A0())
        return vector
    }

    fun g0(transformSettings: TransformSettings) {
        if (transformSettings.H0() != animation.compose.J0()) {
            n0.o0()
        }
    }

    override fun i(canvas: Canvas) {
        if (n0.f0()) {
            val mark = RecyclerMark.s.a()
            val baseBounds = e0(false)
            mark.e().j(baseBounds)
            mark.f(baseBounds)

            val vector = f0(w())
            mark.e().j(vector)
            mark.f(vector)
            val transformedBounds = e0(true)
            mark.e().j(transformedBounds)
            mark.f(transformedBounds)

            val state = p()
            val transformation = w()
            val visibleRect = b_2.Q(mark)
            state.Y(transformation, visibleRect)
            a0.draw(canvas, vector, baseBounds, transformedBounds, visibleRect)
            mark.c()
            i0()
            h0.a(canvas)
        }
    }

    override fun j(rect: Rect) {
        N.set(rect)
        // Integer division: a 1080×1920 rect gives 3840 / 1080 = 3, not 3.56.
        val maxDimension = max(N.width(), N.height()) * 2
        val minDimension = min(N.width(), N.height())
        val scale = (maxDimension / minDimension).toFloat()
        i0 = scale
        G.alpha = 255
        G.isFilterBitmap = true
        G.isAntiAlias = true
        I = Q.widthPixels
        J = Q.heightPixels
        // First placement: centred in the crop with rotation 0 and radius 0.75 of the shorter crop
        // side, e.g. 600 for a 1000×800 crop.
        if (!animation.compose.H0()) {
            val mark = RecyclerMark.s.a()
            val vector = f0(w())
            mark.e().j(vector)
            mark.f(vector)
            val cropRect = p().s0()
            mark.e().j(cropRect)
            mark.f(cropRect)
            val size = min(cropRect.width(), cropRect.height())
            val radius = size * 0.75f
            vector.X(cropRect.centerX(), cropRect.centerY(), radius, 0f)
            animation.compose.Q0(
                vector.K(),
                vector.L(),
                vector.U(),
                vector.M()
            )
            // If the stored flip differs from the current transform's flip, q0() is called.
            if (k0.H0() != animation.compose.J0()) {
                n0.q0()
            }
            mark.c()
        }
        B()
    }

    override fun k() {
        super.k()
        B()
    }

    override fun n(pointer: v_2): Boolean {
        val bounds = c0(w())
        bounds.w(s * 10)

        // The touch point is mapped through the inverse of d0(), so rotation and mirroring are
        // undone before the bounds test.
        val mappedPoint = pointer.z()
        val transformation = d0()
        val invertedCopy = transformation.B()
        invertedCopy.mapPoints(mappedPoint)
        invertedCopy.c()
        val contains = bounds.contains(mappedPoint[0], mappedPoint[1])
        bounds.c()
        return contains
    }

    override fun o(event: String) {
        // Changes to content or colour re-render the texture through h0(). Position, padding and
        // filter changes only redraw.
        when (event) {
            "ObviLixLayerSettings.POSITION" -> B()
            "ObviLixLayerSettings.PADDING" -> B()
            "ObviLixLayerSettings.COLOR" -> h0()
            "ObviLixLayerSettings.PLACEMENT_INVALID" -> B()
            "ObviLixLayerSettings.EDIT_MODE" -> B()
            "ObviLixLayerSettings.TEXT" -> h0()
            "ObviLixLayerSettings.CONFIG" -> h0()
            "ObviLixLayerSettings.INVERT" -> h0()
            "ObviLixLayerSettings.COLOR_FILTER" -> B()
            "ObviLixLayerSettings.SEED" -> h0()
            "ObviLixLayerSettings.STATE_REVERTED" -> {
                h0()
                B()
            }
        }
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        // Registers for settings events; onDetachedFromUI removes the registration with w().
        n0.a(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        n0.w(this)
    }

    override fun h(): Boolean = false

    override fun y(): Boolean {
        // The texture starts at 1×1 and is resized to the real size by the worker. R and K force
        // the first render.
        glLayerRect = e_2()
        glInvertCutRect = e_2()
        glTexture = ly.img.android.opengl.textures.b_2(1, 1)
        glTexture.u(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        glProgramSticker = GlStickerProgram()
        glProgramSticker.setAlphaBlend(true)
        glProgramInvertCut = GlInvertCutProgram()
        glClearScissor = GlClearScissor()
        R = true
        K = -1L
        return a0(true)
    }

    override fun A(showState: EditorShowState) {
        super.A(showState)
    }

    private inner class a_2 : ThreadUtils.c_2(F) {
        private lateinit var text: String
        private lateinit var obviLix: ObviLix
        private val q = ReentrantLock()

        @Synchronized
        override fun run() {
            // d() runs in finally, so S is cleared even when rendering throws and later size
            // requests are not blocked forever.
            q.lock()
            try {
                text = animation.compose.F0()
                obviLix = n0.z0()
                e()
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                d()
            }
            q.unlock()
        }

        fun d() {
            S = false
            this@m_2.B()
        }

        private fun e() {
            val requestedSize = L.toFloat()
            val targetSize = round(H * requestedSize).toDouble()
            // The layout is rebuilt when R marks it dirty or when j0.d() reports false; otherwise
            // only the pixel size changes.
            if (R || !j0.d()) {
                j0.b(obviLix, text, n0.y0())
                R = false
            }
            val aspectRatio = j0.a()
            // Fit the requested pixel count to the text aspect ratio, capped at 2048 per side.
            var widthPx = max(sqrt(targetSize * aspectRatio).roundToInt(), 1)
            var heightPx = (widthPx / aspectRatio).roundToInt()
            if (widthPx > 2048) {
                heightPx = (2048 / aspectRatio).roundToInt()
                widthPx = 2048
            }
            if (heightPx > 2048) {
                heightPx = 2048
                widthPx = (2048 * aspectRatio).roundToInt()
            }
            // A very wide or very tall aspect ratio can round one side down to zero.
            if (widthPx < 1 || heightPx < 1) {
                this@m_2.F()
                return
            }
            val texture = glTexture
            texture.C(widthPx, heightPx)
            var drawn = false
            val canvas = texture.D()
            if (canvas != null) {
                try {
                    // drawn is true only when the texture returned a canvas. E() runs in finally,
                    // so the canvas is handed back even if drawing throws.
                    drawn = true
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    Y(widthPx, heightPx)
                    j0.c(
                        canvas,
                        widthPx,
                        n0.r0(),
                        animation.compose.K0()
                    )
                } finally {
                    texture.E()
                }
            }
            if (!drawn) {
                this@m_2.F()
            }
            T = true
        }
    }
}

/*
 * Draws brush dabs for a stroke, either onto an Android Canvas or through GL. For the Canvas path,
 * a soft white disc is built lazily as a bitmap, and drawAt blits it centred on each converted
 * point. The paint used for that blit carries a per-dab alpha that init derives from size, step
 * size and hardness. For GL, setupForGlIfNeeded2 must run before prepareGlProgram, which throws
 * otherwise. It records a hardness-shaded point into a framebuffer texture and creates the brush
 * program that prepareGlProgram then binds with that alpha and the brush diameter.
 */
package ly.img.android.lannovo.backend.brush.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.opengl.GLES20
import ly.img.android.lannovo.backend.brush.models.Brush
import ly.img.android.opengl.programs.BrushGlProgram
import ly.img.android.opengl.programs.PointGlProgram
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.lannovo.utils.BitmapPool
import ly.img.android.lannovo.utils.RelativeContext
import lanvebex.MathUtils
import kotlin.math.ceil

/**
 * Render a brush stroke to a canvas
 *
 * @see brush
 * @see relativeContext
 */
class BrushDrawer(private val brush: Brush, private val relativeContext: RelativeContext) {
    // brush texture for the GL rendering, created by setupForGlIfNeeded2
    private var brushTexture: GlFrameBufferTexture? = null

    private var glProgram: BrushGlProgram? = null

    /**
     * the alpha of a single brush dab, derived from the hardness and the overlap of the dabs
     */
    private val alpha: Int

    /**
     * cache the drawn gradient circle
     */
    private val brushBitmap: Bitmap by lazy {
        // The radius is capped at 2048, so the cached bitmap is at most 4096 pixels on each side.
        val maxRadius = Math.min(relativeContext.toAbsoluteSize(brush.size).toFloat(), 2048F)
        BitmapPool.get().createBitmap(
            MathUtils.doubleToInt(maxRadius * 2.0),
            MathUtils.doubleToInt(maxRadius * 2.0),
            Bitmap.Config.ARGB_8888
        ).apply {
            val canvas = Canvas(this)
            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = true
            // The gradient is opaque white from the centre out to the hardness fraction of the
            // radius, then fades to transparent at the rim. A hardness of 0.5 keeps the inner half
            // solid.
            paint.shader = RadialGradient(
                maxRadius,
                maxRadius,
                maxRadius,
                intArrayOf(
                    0xffffffff.toInt(),
                    0x00ffffff
                ),
                floatArrayOf(
                    brush.hardness.toFloat(),
                    1F
                ),
                Shader.TileMode.CLAMP
            )

            canvas.drawCircle(
                maxRadius,
                maxRadius,
                maxRadius,
                paint
            )
        }
    }

    /**
     * the half diameter for drawing canvas
     */
    private val offsetX = relativeContext.toAbsoluteSize(brush.size)

    /**
     * the half diameter for drawing canvas
     */
    private val offsetY = relativeContext.toAbsoluteSize(brush.size)

    /**
     * the paint for canvas
     */
    private val paint: Paint

    private var needsGlSetup = true

    init {
        // The spacing between dabs is never below one absolute pixel, so the dab count per
        // diameter stays finite. For example, size 0.1 with stepSize 0.01 gives 0.1 / 0.02 = 5.
        val halfBrushDiameter = brush.size / (Math.max(brush.stepSize, relativeContext.toRelativeSize(1.0)) * 2)
        val iOpacity = 1.0 - brush.hardness
        val i = (halfBrushDiameter * iOpacity + 1)
        // Continuing the example, hardness 0.5 gives i = 5 * 0.5 + 1 = 3.5, so alpha = ceil(255 /
        // 3.5) = 73. A hardness of 1 gives i = 1 and full opacity, 255.
        alpha = ceil(255 / i).toInt()
        paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            alpha = this@BrushDrawer.alpha
        }
    }

    /**
     * draw the brush bitmap at the given image coordinate, converted to the absolute position
     */
    fun drawAt(canvas: Canvas?, x: Double, y: Double) {
        // Subtracting the absolute brush size shifts the bitmap's top-left corner so that its
        // centre lands on the point.
        canvas?.drawBitmap(
            brushBitmap,
            (relativeContext.toAbsoluteX(x) - offsetX).toFloat(),
            (relativeContext.toAbsoluteY(y) - offsetY).toFloat(),
            paint
        )
    }

    fun setupForGlIfNeeded2() {
        if (!needsGlSetup) return
        // The flag is cleared before the work below. Later calls therefore return at once, even if
        // the recording failed.
        needsGlSetup = false

        brushTexture = GlFrameBufferTexture(1, 1).apply {
            setFilterAndWrap(
                GLES20.GL_LINEAR, GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE
            )

            val maxRadius = Math.min(relativeContext.toAbsoluteSize(brush.size).toFloat(), 4096F)

            PointGlProgram().apply {
                changeSize(MathUtils.floatToInt(maxRadius), MathUtils.floatToInt(maxRadius))

                // Recording errors are only printed, and finally always closes the recording
                // started here.
                try {
                    startRecord(true, 0)
                    use()
                    setUniformHardness(brush.hardness.toFloat())

                    setUniformColor(1F, 1F, 1F, 1F)
                    draw()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    stopRecord()
                }
            }
        }

        glProgram = BrushGlProgram()
    }

    fun prepareGlProgram(): GlProgram {
        // prepareGlProgram works only after setupForGlIfNeeded2, because that is where the program
        // is created.
        val glProgram = glProgram ?: throw RuntimeException("Call setupForGlIfNeeded()")

        glProgram.use()

        glProgram.setUniformImage(brushTexture)
        glProgram.setUniformAlpha(alpha / 255f)
        // The program receives the full absolute diameter, not the radius.
        glProgram.setUniformSize(relativeContext.toAbsoluteSize(brush.size * 2).toFloat())
        return glProgram
    }
}

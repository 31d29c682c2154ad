package ly.img.android.lannovo.backend.brush.drawer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import ly.img.android.opengl.programs.ColorGlProgram
import ly.img.android.opengl.canvas.GlBrushRenderer
import ly.img.android.opengl.canvas.GlProgram
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.brush.models.PaintChunk
import ly.img.android.lannovo.utils.PointBuffer
import ly.img.android.lannovo.utils.RelativeContext

/**
 * Render using a brush
 */
class StrokeRenderer {
    private var relativeContext: RelativeContext? = null
    private var chunk: PaintChunk? = null
    private var brushDrawer: BrushDrawer? = null
    /**
     * Index of the next chunk point to append, so updatePath only adds points that arrived since
     * the last call.
     */
    private var pointIndex: Int = 0
    private var glRenderer: GlBrushRenderer? = null
    private var glColorProgram: ColorGlProgram? = null
    private var position = floatArrayOf(0F, 0F)
    private val tangent = floatArrayOf(0F, 0F)
    private val path = Path()
    private val pathMeasure = PathMeasure()
    private val pointBuffer = PointBuffer()

    // the previous prev point
    private val prevPrevPoint = floatArrayOf(0F, 0F)
    // the previous point
    private val prevPoint = floatArrayOf(0F, 0F)
    // the current point
    private val currentPoint = floatArrayOf(0F, 0F)
    // the next point
    private val nextPoint = floatArrayOf(0F, 0F)

    /**
     * Constructor
     *
     * @param chunk the chunk to draw
     * @param relativeContext the relative context for the image size
     */
    constructor(chunk: PaintChunk, relativeContext: RelativeContext) {
        setChunk2(chunk, relativeContext)
    }

    /**
     * setChunk2 must be called before any drawing method, or they throw.
     */
    constructor()

    /**
     * add the stroke points to the path
     */
    @Synchronized
    private fun updatePath() {
        val relativeContext = relativeContext
            ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk ?: throw RuntimeException("call setChunk(...) before use")

        var index = pointIndex
        val lastPointIndex = chunk.points.pointCount() - 1

        // The first point only starts the path; curves begin from the second point.
        if (pointIndex == 0) {
            chunk.points.getPoint(index, prevPrevPoint)
            relativeContext.toAbsolutePoints(prevPrevPoint)
            path.moveTo(prevPrevPoint[0], prevPrevPoint[1])
            index++
            pointIndex++
        }

        while (index <= lastPointIndex) {
            chunk.points.getPoint(index, currentPoint)
            relativeContext.toAbsolutePoints(currentPoint)

            chunk.points.getPoint(index - 1, prevPoint)
            relativeContext.toAbsolutePoints(prevPoint)

            val nextPoint: FloatArray? = if (index < lastPointIndex) {
                chunk.points.getPoint(index + 1, nextPoint)
                relativeContext.toAbsolutePoints(nextPoint)
                nextPoint
            } else {
                null
            }
            // At either end of the stroke the missing neighbour is replaced by the end point
            // itself.
            val prevPrevPoint2: FloatArray = if (index >= 2) {
                chunk.points.getPoint(index - 2, prevPrevPoint)
                relativeContext.toAbsolutePoints(prevPrevPoint)
                prevPrevPoint
            } else {
                prevPoint
            }

            // control points follow a third of the direction between the neighbouring points
            val controlPoint2X: Float
            val controlPoint2Y: Float
            if (nextPoint == null) {
                controlPoint2X = currentPoint[0] - (currentPoint[0] - prevPoint[0]) / 3
                controlPoint2Y = currentPoint[1] - (currentPoint[1] - prevPoint[1]) / 3
            } else {
                controlPoint2X = currentPoint[0] - (nextPoint[0] - prevPoint[0]) / 3
                controlPoint2Y = currentPoint[1] - (nextPoint[1] - prevPoint[1]) / 3
            }

            // Each segment is a cubic from prevPoint to currentPoint with tangents a third of the
            // neighbour span; for (0,0), (3,0), (6,3) the first segment gets control points (1,0)
            // and (1,-1).
            path.cubicTo(
                prevPoint[0] + (currentPoint[0] - prevPrevPoint2[0]) / 3,
                prevPoint[1] + (currentPoint[1] - prevPrevPoint2[1]) / 3,
                controlPoint2X,
                controlPoint2Y,
                // P3 | current
                currentPoint[0],
                currentPoint[1]
            )
            pointIndex++
            index = pointIndex
        }
        // The measure is set again after every append, because it does not follow later changes to
        // the path.
        pathMeasure.setPath(path, false)
    }

    /**
     * draw the chunk with the stroke to a brush texture
     *
     * @param matrix the GL space matrix for transformation
     * @param lastGlSpacePosition the last position of the just rendered point
     * @param limit the max number of points to draw
     * @return the new position of the last point on the given path
     * @see updatePath
     * @see prepareGlProgram
     */
    @Synchronized
    fun drawChunk(
        matrix: Matrix,
        lastGlSpacePosition: Float,
        limit: IntArray
    ): Float {
        updatePath()

        val relativeContext = relativeContext
            ?: throw RuntimeException("call setChunk(...) before use")
        val brushDrawer = brushDrawer
            ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk
            ?: throw RuntimeException("call setChunk(...) before use")

        brushDrawer.setupForGlIfNeeded2()
        val pathLength = pathMeasure.length
        // This is the spacing between dabs in pixels, never below one pixel.
        val halfBrushDiameter: Double = relativeContext.toAbsoluteSize(
            Math.max(
                chunk.brush.stepSize,
                relativeContext.toRelativeSize(1.0)
            )
        )
        // Continuing from the caller's last position keeps the spacing even across calls instead
        // of restarting at the start of the path.
        var distance = lastGlSpacePosition
        pointBuffer.clear()

        // A finished stroke shorter than one step would get at most one dab, so it is drawn as a
        // dot at its first point.
        if (chunk.isFinished() &&
            pathLength < halfBrushDiameter &&
            distance < halfBrushDiameter &&
            chunk.points.size() > 0
        ) {
            val startPoint = FloatArray(2)
            chunk.points.getPoint(
                0,
                /*out*/
                startPoint
            )
            // Chunk points are already relative, like the converted points in the other branch, so
            // no conversion is needed.
            position = startPoint
            // draw the start point as a dot
            for (index in 0 until 10) {
                // Ten dabs stack on one spot, so the dot is more opaque than a single dab.
                pointBuffer.add(position)
            }
            distance += halfBrushDiameter.toFloat()
        } else {
            // limit is a shared budget spent one per dab; the distance test comes first, so
            // reaching the end of the path spends nothing, and an exhausted budget is left at -1
            // by the post-decrement.
            while (distance < pathLength && limit[0]-- > 0) {
                pathMeasure.getPosTan(
                    distance,
                    /*out*/
                    position,
                    tangent
                )
                relativeContext.toRelativePoints(position)
                pointBuffer.add(position)
                distance += halfBrushDiameter.toFloat()
            }
        }

        // -1 tells the caller the path was not fully drawn.
        if (distance < pathLength) {
            limit[0] = -1
        }

        // apply gl matrix to set the real position
        pointBuffer.transform(matrix)
        // Without initGlObjects there is no renderer: nothing is drawn, but the returned distance
        // still advances.
        if (pointBuffer.size() > 0 && glRenderer != null) {
            glRenderer?.setPoints(pointBuffer)
            glRenderer?.setProgram(brushDrawer.prepareGlProgram())
            glRenderer?.draw()
            glRenderer?.disable()
        }

        // remove the old path data
        pathMeasure.setPath(null, false)
        // Passing this back as lastGlSpacePosition continues the stroke where it stopped.
        return distance
    }

    /**
     * render a chunk to a canvas
     *
     * @param canvas the canvas to render to
     * @return the new position of the last point on the given path
     * @see updatePath
     * @see prepareGlProgram
     */
    @Synchronized
    fun drawToCanvas(canvas: Canvas): Float {
        updatePath()
        val pathLength = pathMeasure.length
        val relativeContext = relativeContext
            ?: throw RuntimeException("call setChunk(...) before use")
        val brushDrawer = brushDrawer
            ?: throw RuntimeException("call setChunk(...) before use")
        val chunk = chunk
            ?: throw RuntimeException("call setChunk(...) before use")

        val halfBrushDiameter =
            relativeContext.toAbsoluteSize(Math.max(chunk.brush.stepSize, relativeContext.toRelativeSize(1.0)))

        // Unlike drawChunk, this always starts at 0 and draws the whole path with no limit.
        var i = 0f
        while (i < pathLength) {
            pathMeasure.getPosTan(
                i,
                /*out*/
                position,
                tangent
            )
            // drawAt takes relative coordinates, so the measured pixel position is converted back.
            brushDrawer.drawAt(
                canvas,
                relativeContext.toRelativeX(position[0]),
                relativeContext.toRelativeY(position[1])
            )
            i += halfBrushDiameter.toFloat()
        }

        // remove the old path data
        pathMeasure.setPath(null, false)
        return i
    }

    /**
     * Prepare the color GL program with the given chunk texture
     *
     * @param chunkTexture the source texture to get the data
     * @return return the prepared GL program
     * @see updatePath
     * @see drawChunk
     */
    fun prepareGlProgram(chunkTexture: GlTexture): GlProgram {
        val glColorProgram = glColorProgram
            ?: throw RuntimeException("call setupForGl()")
        glColorProgram.use()
        glColorProgram.setUniformImage(chunkTexture)

        chunk?.brush?.apply {
            // The color is premultiplied by its alpha: red 255 at alpha 128 gives about 0.5 for
            // both.
            val a = Color.alpha(color) / 255f
            glColorProgram.setUniformColor(
                Color.red(color) * a / 255f,
                Color.green(color) * a / 255f,
                Color.blue(color) * a / 255f,
                Color.alpha(color) / 255f
            )
        } ?: throw RuntimeException("call setChunk(...) before use")
        return glColorProgram
    }

    /**
     * create a painter for the color
     *
     * @return the paint with the color
     */
    fun createColorPaint(): Paint {
        val colorBrush = chunk?.brush?.color ?: 0xffffffff.toInt()
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Replaces each pixel's RGB with the brush color and keeps the source alpha, so only
            // the shape of the rendered mask remains; without a chunk the color is opaque white.
            colorFilter = ColorMatrixColorFilter(
                floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    Color.red(colorBrush).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f,
                    Color.green(colorBrush).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f,
                    Color.blue(colorBrush).toFloat(),
                    0f,
                    0f,
                    0f,
                    1f,
                    0f
                )
            )
            // The brush color's own alpha applies on top of the mask's alpha.
            alpha = Color.alpha(colorBrush)
        }
    }

    fun setChunk2(chunk: PaintChunk, relativeContext: RelativeContext) {
        this.relativeContext = relativeContext
        // The drawer and path reset only when a different chunk object is set; the same chunk with
        // a new relativeContext keeps a drawer built with the previous context.
        if (chunk !== this.chunk) {
            this.chunk = chunk
            path.reset()
            brushDrawer = BrushDrawer(chunk.brush, relativeContext)
            // Reset together with the path, so updatePath starts again with moveTo.
            pointIndex = 0
        }
    }

    /**
     * Create the needed objects for GL rendering
     */
    fun initGlObjects() {
        // Must run before drawChunk can render anything or prepareGlProgram can be used.
        glRenderer = GlBrushRenderer()
        glColorProgram = ColorGlProgram()
    }
}

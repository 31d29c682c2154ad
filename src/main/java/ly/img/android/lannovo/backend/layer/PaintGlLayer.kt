/*
 * Records brush strokes from touch into the shared Painting in relative image coordinates and
 * renders them with OpenGL. Each chunk is drawn into chunkBufferTexture over as many frames as the
 * per-frame budget needs. Once a chunk is finished and another follows, it is composited into
 * frameBufferTexture. onDraw shows the accumulated texture plus any unfinished last chunk,
 * scissored to the crop rect. setRect must run before createGlResources, which refuses empty
 * bounds, and before onUpdate, which needs the relative context. Painting listener callbacks only
 * flag a full replay or request a render, and the chunk list is read only while locked.
 */
package ly.img.android.lannovo.backend.layer

import android.graphics.Rect
import android.opengl.GLES20
import android.view.MotionEvent
import ly.img.android.lannovo.backend.brush.models.Brush
import kotlin.math.max
import kotlin.math.min
import ly.img.android.opengl.canvas.GlRect as GlCanvas
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.brush.drawer.StrokeRenderer
import ly.img.android.lannovo.backend.brush.models.PaintChunk
import ly.img.android.lannovo.backend.brush.models.Painting
import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.chunk.RectRecycler
import ly.img.android.lannovo.backend.model.state.BrushSettings
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.utils.RelativeContext
import ly.img.android.lannovo.utils.TouchPointer
import lanvebex.MathUtils
import ly.img.android.opengl.programs.GlProgramShapeDraw as GlTextureBinding

class PaintGlLayer(stateHandler: StateHandler, private val brushSettings: BrushSettings) :
    ClippedLayerBase(stateHandler), Painting.PaintingListener {

    /**
     * Layer rect in image pixels, set by setRect; it is empty until then, and createGlResources
     * refuses to build anything while it is.
     */
    private val bounds: Rect = RectRecycler.obtainWithBounds(0, 0, 0, 0)

    /**
     * Maps touch points into the painting's relative coordinates; assigned in setRect.
     */
    private lateinit var relativeImageContext: RelativeContext
    /**
     * Maps relative chunk coordinates onto the scaled buffer rect; assigned in createGlResources.
     */
    private lateinit var relativeBufferContext: RelativeContext
    private lateinit var shapeDrawProgram: GlTextureBinding
    private var textureParams: BitmapGlTexture? = null
    private lateinit var frameBufferTexture: GlFrameBufferTexture
    private lateinit var chunkBufferTexture: GlFrameBufferTexture

    private lateinit var paintChunkDrawer: StrokeRenderer
    /**
     * Progress that drawChunk returned for the current chunk; 0 means the chunk starts fresh and
     * its buffer is cleared first.
     */
    private var drawOffset = 0f
    /**
     * First chunk not yet committed to frameBufferTexture; chunks before it are already baked into
     * that texture.
     */
    private var chunkIndex = 0

    private lateinit var imageShape: GlCanvas
    private lateinit var stageShape: GlShape
    private lateinit var glDrawScissor: GlClearScissor
    private lateinit var glDisplayScissor: GlClearScissor
    private var needsRedraw: Boolean = true
    private var drawing = false
    /**
     * Pixels needed to pad the bounds width up to a multiple of 8.
     */
    private var paddedWidthOffset = 0
    private val pointerPosition = floatArrayOf(0f, 0f)
    /**
     * Held in an array that is passed to drawChunk; the loop reads drawBudget[0] after each call
     * to decide whether the frame may go on.
     */
    private val drawBudget = intArrayOf(5000)
    private val transformSettingsLazy = lazy { this.stateHandler.getStateModel(TransformSettings::class.java) }

    protected val painting: Painting
        get() = brushSettings.painting

    init {
        painting.chunks.lock()
        painting.chunks.size
        painting.chunks.unlock()
    }

    override fun onDraw(request: ReadableRequest) {
        glDrawScissor.enable()

        val pathChunks = painting.chunks.lock()
        var renderAgain = false
        try {
            // Every path below ends with chunkIndex at 0: with 3 chunks and index 2, min gives 2
            // and the loop counts down to 0; with no chunks, min gives -1 and max raises it to 0.
            // So all chunks are replayed into the cleared buffer.
            if (needsRedraw) {
                // reset the draw offset
                drawOffset = 0f

                val frameBuffer = frameBufferTexture
                try {
                    frameBuffer.startRecord(true, 0)

                    chunkIndex = min(chunkIndex, pathChunks.size - 1)
                    while (chunkIndex > 0) {
                        chunkIndex--
                    }

                    chunkIndex = max(chunkIndex, 0)
                    needsRedraw = false
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.stopRecord()
                }
            }

            // scanline budget for this frame
            drawBudget[0] = 5000

            while (chunkIndex < pathChunks.size) {
                val currentChunk = pathChunks[chunkIndex]
                paintChunkDrawer.setChunk2(currentChunk, relativeBufferContext)

                // Clears only when a chunk starts, so a chunk resumed with a nonzero offset keeps
                // what earlier frames drew.
                chunkBufferTexture.startRecord(drawOffset == 0f)
                drawOffset = paintChunkDrawer.drawChunk(sharedChunk, drawOffset, drawBudget)

                // no more scanlines in budget, exit loop
                // if at the last chunk dont commit to buffer
                if (drawBudget[0] < 0 || chunkIndex >= pathChunks.size - 1) {
                    // The last chunk is never committed here; it stays in chunkBufferTexture and
                    // is drawn on top at the end of onDraw whenever drawOffset is nonzero.
                    chunkBufferTexture.stopRecord()
                    if (drawBudget[0] < 0) {
                        renderAgain = true
                    }
                    break
                }

                // chunk is finished lets commit
                // reset offset
                drawOffset = 0f
                // switch to next chunk
                chunkIndex++

                chunkBufferTexture.stopRecord()

                // Adds the finished chunk onto frameBufferTexture without clearing it, as one
                // full-buffer strip of four vertices.
                val frameBuffer = frameBufferTexture
                try {
                    frameBuffer.startRecord(false, 0)
                    stageShape.enableProgram(paintChunkDrawer.prepareGlProgram(chunkBufferTexture))
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                    stageShape.disableProgram()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.stopRecord()
                }
            }

            val crop = bounds
            // Widens the display rect by the padding so it matches the padded width used in the
            // buffer mapping from createGlResources.
            val tempRect: MultiRect = MultiRect.obtainEmpty().also {
                it.set(crop)
                it.setRightClamped(it.right + paddedWidthOffset)
            }
            imageShape.setShape(tempRect, request.transformation, request.region)
            tempRect.recycle()

            // The transformed crop rect is recycled as soon as the display scissor has taken it.
            val cropRect = transformSettingsLazy.value.getTransformedCropRect(request.transformation)

            glDisplayScissor.setClipRect(cropRect, request.region)
            cropRect.recycle()

            glDisplayScissor.enable()
            imageShape.enableProgram(shapeDrawProgram)
            shapeDrawProgram.setTexture(frameBufferTexture)
            imageShape.draw()
            imageShape.disableProgram()

            // Draws the unfinished chunk over the committed strokes, using the same shape and
            // transform.
            if (drawOffset != 0f) {
                imageShape.enableProgram(paintChunkDrawer.prepareGlProgram(chunkBufferTexture))
                imageShape.draw()
                imageShape.disableProgram()
            }

            glDisplayScissor.disable()
        } finally {
            pathChunks.unlock()
        }

        // Runs after the chunks are unlocked: a spent budget cancels this draw and schedules
        // another frame to continue from chunkIndex and drawOffset.
        if (renderAgain) {
            cancelDraw()
            requestRender()
        }
        glDrawScissor.disable()
    }

    /**
     * Example: chunkIndex 3 with 2 chunks left triggers a full replay; with 5 left, only a render
     * is requested.
     */
    override fun onPaintingCleared(painting: Painting) {
        val chunks = painting.chunks
        chunks.lock()
        val size = try {
            chunks.size
        } finally {
            chunks.unlock()
        }

        if (size <= chunkIndex) {
            needsRedraw = true
        }

        requestRender()
    }

    override fun onUpdate(touchPointer: TouchPointer) {
        if (!brushSettings.isSelected) {
            return
        }

        // A new gesture drops any unfinished chunk and starts one with the current brush size,
        // hardness and color.
        if (touchPointer.isDirty) {
            painting.discardChunk()
            painting.startChunk(Brush(brushSettings.brushSize, brushSettings.brushHardness, brushSettings.brushColorOrDefault))
            drawing = true
        }

        if (drawing) {
            val points = pointerPosition
            val tempDiffPointer = touchPointer.computeDiff()

            points[0] = tempDiffPointer.currentX
            points[1] = tempDiffPointer.currentY
            tempDiffPointer.recycle()

            // The array is converted in place into relative coordinates before the point is added
            // to the chunk.
            relativeImageContext.toRelative(points)
            painting.addPoint(points[0], points[1])

            // finishChunk's result only adds an extra render request; drawing stops on ACTION_UP
            // either way.
            if (touchPointer.action == MotionEvent.ACTION_UP) {
                if (painting.finishChunk()) {
                    // request update painting
                    requestRender()
                }
                drawing = false
            }

            requestRender()
        }
    }

    override fun onPaintingChanged(painting: Painting) {
        requestRender()
    }

    override fun onChunkStarted(painting: Painting, newChunk: PaintChunk) {
        requestRender()
    }


    /**
     * A finished chunk forces a full replay from chunk 0 on the next draw.
     */
    override fun onChunkFinished(painting: Painting, removedChunk: PaintChunk) {
        needsRedraw = true
        requestRender()
    }

    override fun setRect(rect: Rect) {
        // Make relative context
        relativeImageContext = RelativeContext(rect)
        bounds.set(rect)
        requestRender()
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        painting.addListener(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        painting.removeListener(this)
        super.onDetachedFromUI(stateHandler)
    }

    override fun createGlResources(): Boolean {

        // Returns false with empty bounds, leaving the lateinit GL fields unassigned.
        if (bounds.isEmpty) {
            return false
        }

        needsRedraw = true
        chunkIndex = 0

        glDrawScissor = GlClearScissor()
        glDisplayScissor = GlClearScissor()

        shapeDrawProgram = GlTextureBinding()
        textureParams = BitmapGlTexture().also {
            it.setBehavior(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }

        val widthDifference = bounds.width()
        // Example: width 1001 gives 1001 % 8 = 1 and padding 7; width 1000 gives (8 - 0) % 8 = 0.
        paddedWidthOffset = (8 - widthDifference % 8) % 8

        val aspectRatio = bounds.width() / bounds.height().toFloat()

        var newBufferWidth = bounds.width()
        var newBufferHeight = bounds.height()

        // The buffers keep the bounds size unless a side exceeds the maximum texture size; that
        // side then drops to at most 4096 and the other follows the aspect ratio, so 6000x3000
        // with a maximum of 4096 becomes 4096x2048.
        val valueMax = GlTexture.getMaxSize()
        if (newBufferWidth > valueMax) {
            newBufferWidth = Math.min(valueMax, 4096)
            newBufferHeight = MathUtils.roundToInt(newBufferWidth / aspectRatio)
        }

        if (newBufferHeight > valueMax) {
            newBufferHeight = Math.min(valueMax, 4096)
            newBufferWidth = MathUtils.roundToInt(newBufferHeight * aspectRatio)
        }

        val crop = bounds
        val finalBuffRect = MultiRect.obtainEmpty()
        finalBuffRect.set(crop)
        // Scales the bounds by the buffer's width factor so the relative buffer context covers the
        // buffer's pixel size.
        finalBuffRect.multiplyBy(newBufferWidth.toFloat() / bounds.width())

        val rect = finalBuffRect.toRoundOutRect()
        finalBuffRect.recycle()

        relativeBufferContext = RelativeContext(rect)

        frameBufferTexture = GlFrameBufferTexture(newBufferWidth, newBufferHeight).also {
            it.setBehavior(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }

        chunkBufferTexture = GlFrameBufferTexture(newBufferWidth, newBufferHeight).also {
            it.setBehavior(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }


        // width padded up to a multiple of 8, relative to the real width
        val boundsWidth = bounds.width()
        // Example: width 1001 gives 1008 / 1001, about 1.007, used below as the right edge of the
        // source coordinates.
        val finalWidthRatio = ((8 - boundsWidth % 8) % 8 + boundsWidth).toFloat() / bounds.width()

        // convert the normalized quad corners into GL clip space
        val shapePoints = floatArrayOf(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
        // x maps 0..1 to -1..1 and y is flipped, so (0,1,0,0,1,1,1,0) becomes
        // (-1,-1,-1,1,1,-1,1,1).
        for (i in shapePoints.indices) {
            if ((i and 1) == 0) {
                shapePoints[i] = shapePoints[i] / 0.5f - 1f
            } else {
                shapePoints[i] = 1f - shapePoints[i] / 0.5f
            }
        }
        // Pairs source corners stretched to the padded width with the clip-space corners computed
        // above.
        sharedChunk.setPointMapping(
            floatArrayOf(0f, 0f, 0f, 1f, finalWidthRatio, 0f, finalWidthRatio, 1f),
            shapePoints
        )

        paintChunkDrawer = StrokeRenderer().also {
            it.initGlObjects()
        }
        imageShape = GlCanvas(false)
        stageShape = GlShape(true)

        return true
    }

    override fun isSelected(): Boolean {
        return false
    }

    /**
     * Any two instances of the same runtime class are equal, whatever their brush settings.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && javaClass == other.javaClass
    }

    override fun updateTransform(showState: EditorShowState) {
        super.updateTransform(showState)

    }

    companion object {
        /**
         * Lives in the companion, so every PaintGlLayer shares this one matrix and each
         * createGlResources call overwrites its mapping.
         */
        @JvmStatic
        private val sharedChunk = PooledMatrix.obtainPermanent()
    }

}

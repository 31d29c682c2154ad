/*
 * Draws a fixed bounds guide, an outline with lines at its thirds, as a texture stretched over the
 * transformed crop rect of each render request. createGlResources paints the guide once into a
 * 512×512 bitmap and uploads it, and it creates the scissor, shape and draw program.
 * ClippedLayerBase.render calls it before any onDraw. onDraw fits a quad to the crop area, maps
 * its corners with the request transformation and converts a copy to the region's normalized
 * device coordinates. It then draws the quad as a triangle strip inside the enabled scissor.
 */
package ly.img.android.lannovo.backend.layer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.canvas.LayerShape
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.lannovo.backend.layer.base.ClippedLayerBase
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.utils.TouchPointer
import ly.img.android.opengl.programs.GlProgramShapeDraw as GlTextureBinding

@SuppressLint("ViewConstructor")
class TransformBoundsLayer(stateHandler: StateHandler) : ClippedLayerBase(stateHandler) {

    /**
     * These are assigned only in createGlResources, which ClippedLayerBase.render runs and
     * requires to return true before it calls onDraw, so onDraw never sees them uninitialized.
     */
    private lateinit var programLayerDraw: GlTextureBinding
    private lateinit var texture: BitmapGlTexture
    private lateinit var layerShape: LayerShape
    private lateinit var scissor: GlClearScissor

    /**
     * Holds four (u, v) pairs, one per vertex of the 4-vertex triangle strip drawn in onDraw, so
     * the whole texture covers the quad.
     */
    private val texCoords: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f)
    /**
     * Both arrays hold the four corners as x,y pairs. transformedPos keeps the mapped positions,
     * and absolutePos gets a copy that onDraw rewrites in place to normalized device coordinates.
     */
    private val absolutePos: FloatArray = FloatArray(8)
    private val transformedPos: FloatArray = FloatArray(8)
    private val visibleRect = Rect()
    private val visibleRectF = RectF()
    private val transformSettings: TransformSettings

    init {
        transformSettings = stateHandler.getState(TransformSettings::class.java)
        // The layer is not attached yet, so the setter changes no overlay drawer list. Because the
        // flag stays false, the layer is not added as a UI overlay drawer on attach, and
        // requestRender skips invalidateEditor.
        isHighPriority = false
    }

    /* *****************************************************************************************
    *                                           LIFECYCLE
    * *****************************************************************************************/



    override fun requestRender() {
        super.requestRender()
    }

    /**
     * Creates the scissor, the shape, the [BitmapGlTexture] and the draw program.
     *
     * @see BitmapGlTexture
     */
    override fun createGlResources(): Boolean{
        scissor = GlClearScissor()

        layerShape = LayerShape(GlShape.DEFAULT)

        var textureAsset = BitmapGlTexture()

        // Uses linear filtering so the guide lines stay smooth when the quad is scaled. Edge
        // clamping keeps the border from wrapping across.
        textureAsset.setTextureParameters(
            GLES20.GL_LINEAR,
            GLES20.GL_LINEAR,
            GLES20.GL_CLAMP_TO_EDGE,
            GLES20.GL_CLAMP_TO_EDGE
        )
        // This size must match the 512.0 values in onDraw, which fit a quad of the same
        // proportions to the crop area.
        val w = 512
        val h = 512

        texture = textureAsset

        val src = MultiRect.obtainFromInts(0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // The guide is painted only once here. Every later draw reuses the uploaded texture.
        drawBounds(bitmap, src)
        src.recycle()

        textureAsset.loadBitmap(bitmap)

        val shaderPicture = GlTextureBinding()
        programLayerDraw = shaderPicture
        return true
    }

    override fun onDraw(request: ReadableRequest) {
        // The returned rect is recycled after its last use, once its size and center have been
        // read for the quad.
        val area = transformSettings.getTransformedCropRect(request.transformation)

        val drawRect = request.region // SourceRect
        // Clipping to the crop area within the request region keeps the guide from drawing outside
        // the crop.
        scissor.setScissor(area, drawRect)
        scissor.enable()

        val fillRect = MultiRect.obtainEmpty()
        val w = 512.0
        val h = 512.0
        // fillRect is sized by MultiRect.fitRect from the 512×512 texture size and the crop area's
        // width and height, then centered on the crop area. Its four corners go into
        // transformedPos before fillRect is recycled.
        MultiRect.fitRect(fillRect, w, h, area.width().toDouble(), area.height().toDouble(), false)
        fillRect.centerAt(area.centerX(), area.centerY())
        fillRect.fillCorners(transformedPos, false)
        fillRect.recycle()
        area.recycle()

        val m = PooledMatrix.obtain()
        // The request transformation is read, the corners are mapped with the pooled matrix
        m.set(request.transformation)
        m.mapPoints(transformedPos)
        m.recycle()

        // Copy the mapped positions
        System.arraycopy(transformedPos, 0, absolutePos, 0, 8)

        GlShape.applyToShapeVBO(transformedPos, request.region)

        // Convert the positions to normalized device coordinates of the region
        run {
            val `in` = absolutePos
            val path = request.region // SourceRect
            val xOffset = -path.left
            val yOffset = -path.top
            val width = path.width() / 2
            val height = path.height() / 2

            // Even indices are x and odd indices are y. The y axis is flipped because device y
            // grows upward. Example: for a region with left 0, top 0, width 1000 and height 800, x
            // = 250 gives 250 / 500 − 1 = −0.5, and y = 100 gives 1 − 100 / 400 = 0.75.
            for (i in 0..`in`.size - 1) {
                if (i and 1 == 0) {
                    `in`[i] = (`in`[i] + xOffset) / width + -1
                } else {
                    `in`[i] = 1 - (`in`[i] + yOffset) / height
                }
            }
        }

        // This must run after the conversion loop, because absolutePos only then holds the
        // normalized positions.
        layerShape.setVertices(absolutePos, texCoords, transformedPos)

        // Draw the layer
        layerShape.bind(programLayerDraw)
        programLayerDraw.setTexture(texture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        layerShape.unbind()
        // Disabling the scissor here limits the clipping to this layer's draw call.
        scissor.disable()
    }

    /**
     * Draws the bounds guide into the bitmap: the outline of the rect and its thirds, white lines
     * with a dark edge so they show on any image.
     */
    private fun drawBounds(bitmap: Bitmap, rect: MultiRect) {
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        val inset = 2f
        // The 2 px inset keeps the 4 px dark stroke, centered on the outline, inside the bitmap.
        val left = rect.left + inset
        val top = rect.top + inset
        val right = rect.right - inset
        val bottom = rect.bottom - inset
        // The dark, wider pass is drawn first and the white, narrower pass over it, so each white
        // line keeps a dark edge on both sides.
        for ((color, width) in arrayOf(0x66000000 to 4f, 0xCCFFFFFF.toInt() to 2f)) {
            paint.color = color
            paint.strokeWidth = width
            canvas.drawRect(left, top, right, bottom, paint)
            // With the 512 px bitmap, left is 2 and right is 510, so the vertical lines fall at
            // about x = 171.3 and x = 340.7.
            for (i in 1..2) {
                val x = left + (right - left) * i / 3f
                val y = top + (bottom - top) * i / 3f
                canvas.drawLine(x, top, x, bottom, paint)
                canvas.drawLine(left, y, right, y, paint)
            }
        }
    }

    override fun setRect(rect: Rect) {
        visibleRect.set(rect)
        visibleRectF.set(rect)
    }

    override fun onUpdate(event: TouchPointer) {
    }

    override fun isSelected(): Boolean = false

    /* *****************************************************************************************
    *                                      User interaction
    * *****************************************************************************************/
    override fun handleTouch(event: TouchPointer): Boolean {
        // The guide never consumes touches, so they go on to other handlers.
        return false
    }

}

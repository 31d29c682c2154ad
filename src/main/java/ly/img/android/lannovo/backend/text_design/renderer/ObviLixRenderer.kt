/*
 * Builds a Layout2 from text with an ObviLix layout and later draws it onto a canvas.
 * generateLayout() must run first; draw() and getAspectRatio() throw until a layout exists. draw()
 * paints the layout background at pixel size, then stacks the rows in a space 1000 units wide that
 * is scaled to the requested width. In mask mode everything is drawn white, and a final SRC_OUT
 * fill turns the untouched area into the background color.
 */
package ly.img.android.lannovo.backend.text_design.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.annotation.ColorInt
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.text_design.layout.ObviLix
import ly.img.android.lannovo.backend.text_design.model.row.masked.ObviLixRowMasked
import pseudorandom.PseudoRandomLong
import model.Layout2
import textlayout.TextSize

/**
 * Calculates the layout which is used to get the size.
 * And draws the background and the rows of that layout.
 */
internal class ObviLixRenderer(private val stateHandler: StateHandler) {
    private var layout: Layout2? = null
    /**
     * The same value is passed to the layout's setSeed() and to the background's PseudoRandomLong.
     */
    private var time: Long = 0

    /**
     * Used only for the mask fill in draw(), which sets its xfermode and color there.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * The state handler and the seed are set on the layout before layoutText() is called.
     */
    fun generateLayout(
            layout: ObviLix,
            text: String,
            time: Long
    ) {
        this.time = time
        layout.bindStateHandler(stateHandler)
        layout.setSeed(time)
        this.layout = layout.layoutText(text)
    }

    /**
     * @param canvas Canvas to be draw on.
     * @param idealWidth The width at which it is drawn (gets also scaled).
     * @param backgroundColor The background color.
     * @param drawForMask Condition to draw in mask mode.
     */
    fun draw(
            canvas: Canvas,
            idealWidth: Float,
            @ColorInt backgroundColor: Int,
            drawForMask: Boolean
    ) {
        // Maps the 1000-unit layout space onto the target width: an idealWidth of 500 gives 0.5.
        val scaleFactor = idealWidth / 1000f
        val aspectRatio = getAspectRatio()
        val layout = this.layout ?: throw RuntimeException("generate layout first")

        // preHeight follows from the rounded pixel width and the aspect ratio: a width of 800.4
        // rounds to 800, which gives 400 at ratio 2.
        val roundedWidth = Math.round(idealWidth).toFloat()
        val preHeight = Math.round(roundedWidth / aspectRatio).toFloat()

        // A pooled copy of the layout bounds, scaled by 1000 into the same unit space the rows are
        // placed in.
        val bounds: MultiRect = MultiRect.obtain()
        bounds.setTopClamped(layout.bounds.top)
        bounds.setLeftClamped(layout.bounds.left)
        bounds.setBottomClamped(layout.bounds.bottom)
        bounds.setRightClamped(layout.bounds.right)
        bounds.multiplyBy(1000f)
        val rowGap = layout.rowGap * 1000f
        var currentPositionY = bounds.top
        
        canvas.save()
        try {
            // Drawn before canvas.scale(), so the background works in pixel size roundedWidth by
            // preHeight, not in the 1000-unit space.
            layout.background?.draw(
                canvas = canvas,
                renderSize = TextSize(roundedWidth, preHeight),
                relativeInsets = layout.bounds,
                alpha = if (drawForMask) Color.WHITE else backgroundColor,
                randomBox = PseudoRandomLong(time)
            )
            canvas.scale(scaleFactor, scaleFactor)
            val matrix = PooledMatrix.obtain()
            layout.rows.forEach { row ->
                // Draw row
                canvas.save()
                // postTranslate and then preScale scale the row about its own origin before
                // placing it. With scale 0.5, the row point (100, 0) lands at (bounds.left + 50,
                // currentPositionY).
                matrix.reset()
                matrix.postTranslate(bounds.left, currentPositionY)
                matrix.preScale(row.scale, row.scale)
                canvas.concat(matrix)

                // Every row is colored with the background color, or with white in mask mode.
                row.attributes.textColor = if (drawForMask) Color.WHITE else backgroundColor
                row.attributes.tintColor = if (drawForMask) Color.WHITE else backgroundColor
                if (row is ObviLixRowMasked) {
                    row.setColor(if (drawForMask) Color.WHITE else backgroundColor)
                    row.setHidden(drawForMask)
                }
                row.drawBackground(canvas)
                row.draw(canvas)
                row.drawForeground(canvas)
                canvas.restore()

                // The next row starts below this one by row.size.height plus the scaled gap.
                currentPositionY += row.size.height + rowGap
            }
            matrix.recycle()
        } finally {
            // Undoes the save() taken before the try, even if a row throws.
            canvas.restore()
        }
        if (drawForMask) { // Fill everything that was not drawn with the background color
            val maskStrokeSize = 1f
            // Grown by 1 pixel on each side beyond the rendered size, so the fill reaches past the
            // edges.
            val maskRect = MultiRect.obtainFromCoords(
                -maskStrokeSize,
                -maskStrokeSize,
                roundedWidth + maskStrokeSize,
                preHeight + maskStrokeSize
            )
            // With SRC_OUT, pixels where earlier drawing is opaque end up transparent, and empty
            // pixels take backgroundColor.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
            paint.color = backgroundColor
            canvas.drawRect(maskRect, paint)
            maskRect.recycle()
        }
    }

    /**
     * Width over height of the laid-out size: 800 by 400 gives 2.
     */
    fun getAspectRatio(): Float {
        val layout = this.layout ?: throw RuntimeException("generate layout first")
        val textSize = layout.size
        return textSize.width / textSize.height
    }

    fun hasLayout(): Boolean = this.layout != null
}

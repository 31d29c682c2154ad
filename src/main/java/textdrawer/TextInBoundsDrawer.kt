package textdrawer

import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import ly.img.android.lannovo.backend.model.chunk.MultiRect

/**
 * Measures one text with a paint and draws it so that its content box starts at the origin of the
 * canvas translated by the content rect's offset (see getContentRect).
 */
class TextInBoundsDrawer {
    private var text: String = ""
    private val paint = TextPaint()
    private var kerning = false
    private var fontHeight = false

    // Offset of the text's baseline start from the content box's top left, and the box size.
    private var offsetX = 0f
    private var offsetY = 0f
    private var contentWidth = 0f
    private var contentHeight = 0f

    /** Draws with the font's kerning. */
    fun applyKerning() {
        kerning = true
    }

    /** The content box takes the font's ascent and descent instead of the glyphs' own height. */
    fun forceFontHeight() {
        fontHeight = true
    }

    /**
     * Sets the text and its paint and measures the content box. With glyphBounds the box holds the
     * inked glyphs from side to side, otherwise it spans the text's advance width.
     */
    fun setSize(text: String, glyphBounds: Boolean, paint: TextPaint) {
        this.text = text
        this.paint.set(paint)
        this.paint.textAlign = android.graphics.Paint.Align.LEFT
        if (kerning) {
            this.paint.fontFeatureSettings = "kern"
        }
        val bounds = Rect()
        this.paint.getTextBounds(text, 0, text.length, bounds)
        if (glyphBounds && bounds.width() > 0) {
            offsetX = -bounds.left.toFloat()
            contentWidth = bounds.width().toFloat()
        } else {
            offsetX = 0f
            contentWidth = this.paint.measureText(text)
        }
        if (fontHeight) {
            val metrics = this.paint.fontMetrics
            offsetY = -metrics.ascent
            contentHeight = metrics.descent - metrics.ascent
        } else {
            offsetY = -bounds.top.toFloat()
            contentHeight = bounds.height().toFloat()
        }
    }

    /**
     * Gives the content box the aspect ratio (width / height) by changing its height; the text
     * stays vertically centered in it.
     */
    fun setHeightForceAspectRatio(aspectRatio: Float) {
        if (aspectRatio <= 0f || contentWidth <= 0f) {
            return
        }
        val newHeight = contentWidth / aspectRatio
        offsetY += (newHeight - contentHeight) / 2f
        contentHeight = newHeight
    }

    /**
     * Writes the content box into rect: left and top are the offset of the text's origin inside the
     * box, width and height the box size.
     */
    fun getContentRect(rect: MultiRect) {
        rect.set(offsetX, offsetY, offsetX + contentWidth, offsetY + contentHeight)
    }

    /** Draws the text with its origin at the canvas origin. */
    fun draw(canvas: Canvas) {
        canvas.drawText(text, 0f, 0f, paint)
    }
}

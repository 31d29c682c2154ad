/*
 * Base class for text layers: subclasses build TextLine lists in createLines, and draw paints each
 * one onto a canvas. The width is fixed at construction, while subclasses set size.height as they
 * build lines. createBounds and createRect read size each time they are called. lines is filled on
 * first read and rebuilt by refresh.
 */
package app.textlayout

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.biometric.k_2
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.DrawableFont
import ly.img.android.lannovo.backend.text_design.type.Words
import text.design.ObviLixAttributes
import textlayout.TextLine
import textlayout.TextSize

abstract class TextLayer(val words: Words, width: Float, val attributes: ObviLixAttributes) {
    // Lines are created lazily on first access
    protected var lines: List<TextLine> = emptyList()
        private set(value) {
            field = value
        }
        get() {
            // An empty list counts as not built, so a layer with no lines calls createLines on
            // every read.
            if (field.isEmpty()) field = createLines()
            return field
        }

    protected abstract fun createLines(): List<TextLine>

    var scale: Float = 0f
    val size = TextSize(width, 0f)

    protected fun createBounds(): MultiRect = MultiRect.obtainFromCoords(0f, 0f, size.width, size.height)
    protected open fun createRect(): MultiRect = MultiRect.obtain(createBounds())
    open fun drawBackground(canvas: Canvas) {}
    open fun drawForeground(canvas: Canvas) {}

    /**
     * Makes createLines run again even when lines already exist.
     */
    fun refresh() {
        lines = createLines()
    }

    open fun draw(canvas: Canvas) {
        for (line in lines) {
            // Saving and restoring keep each line's canvas changes from reaching the next line.
            canvas.save()
            val text = line.text
            val font = DrawableFont(line.font)

            val paint = TextPaint().apply {
                typeface = font.getTypeface()
                isAntiAlias = true
                isFilterBitmap = true
                textAlign = Paint.Align.LEFT
                textAlign = attributes.alignment
            }

            paint.textSize = 1000f
            paint.color = attributes.textColor

            k_2.e(canvas, text, paint, getLineRect(line), line.stretch)
            canvas.restore()
        }
    }

    open fun getLineRect(line: TextLine): MultiRect {
        return MultiRect.obtain(line.rect)
    }
}

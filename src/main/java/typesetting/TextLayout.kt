package typesetting

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Lays out the lines of a text layer. Layout units are thousandths of the text size: the text is
 * set at a size of [UNITS] and broken into lines inside a box of [setTextSize] units width. The
 * drawing threads work on a [Snapshot] of the layout, so the main thread can change it meanwhile.
 */
class TextLayout {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        textSize = UNITS
    }

    /**
     * The text that is laid out.
     */
    var text: String = ""
        private set

    private var useTextFit = true
    private var boxWidth = UNITS.toInt()
    private var layout: StaticLayout? = null
    private var current: Snapshot = Snapshot(null, TextPaint(paint), 0f, 0f)

    /**
     * The width of the widest letter of the text, in layout units: the narrowest box the text can
     * be broken into.
     */
    var layoutWidth: Float = UNITS / 2f
        private set

    /**
     * The paint the text is set with (typeface, alignment). Changes apply with the next [layout].
     */
    fun textPaint(): TextPaint = paint

    /**
     * If true, [snapWidth] fits the box to the text.
     */
    fun setUseTextFit(useTextFit: Boolean) {
        this.useTextFit = useTextFit
    }

    /**
     * Sets the text; with a paint, its typeface and alignment are taken over as well.
     */
    fun setText(text: String, useTextFit: Boolean, paint: TextPaint?) {
        this.text = text
        this.useTextFit = useTextFit
        if (paint != null && paint !== this.paint) {
            this.paint.typeface = paint.typeface
            this.paint.textAlign = paint.textAlign
        }
        layoutWidth = widestLetter()
    }

    /**
     * Sets the width of the box the lines are broken into, in layout units.
     */
    fun setTextSize(width: Int) {
        boxWidth = max(width, ceil(layoutWidth).toInt()).coerceAtLeast(1)
    }

    /**
     * The box width for a text that may take at most maxWidth units: with text fit the width of the
     * longest line (so the box hugs the text), otherwise maxWidth.
     */
    fun snapWidth(maxWidth: Int): Float {
        if (!useTextFit) {
            return maxWidth.toFloat()
        }
        var widest = 0f
        for (line in text.split('\n')) {
            widest = max(widest, paint.measureText(line))
        }
        return min(max(widest, layoutWidth), maxWidth.toFloat())
    }

    private fun widestLetter(): Float {
        var widest = 0f
        for (char in text) {
            if (!char.isWhitespace()) {
                widest = max(widest, paint.measureText(char.toString()))
            }
        }
        return if (widest > 0f) widest else UNITS / 2f
    }

    /**
     * Breaks the text into lines inside the box; the next [beginEdit] returns the new lines.
     */
    fun layout() {
        val alignment = when (paint.textAlign) {
            Paint.Align.CENTER -> Layout.Alignment.ALIGN_CENTER
            Paint.Align.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_NORMAL
        }
        // The layout draws with its own alignment, so the paint itself stays left aligned.
        val layoutPaint = TextPaint(paint).apply { textAlign = Paint.Align.LEFT }
        val newLayout = StaticLayout.Builder.obtain(text, 0, text.length, layoutPaint, boxWidth)
            .setAlignment(alignment)
            .setIncludePad(false)
            .build()
        layout = newLayout
        synchronized(this) {
            current = Snapshot(newLayout, layoutPaint, boxWidth.toFloat(), newLayout.height.toFloat().coerceAtLeast(UNITS))
        }
    }

    /**
     * The current lines, frozen for a drawing thread.
     */
    @Synchronized
    fun beginEdit(): Snapshot = current

    /**
     * Sets the rect to the box of the current lines: (0, 0) to its width and height.
     */
    fun fillRect(rect: MultiRect) {
        beginEdit().finish(rect)
    }

    /**
     * A frozen layout: its lines, paint and box.
     */
    class Snapshot internal constructor(
        private val layout: StaticLayout?,
        private val paint: TextPaint,
        private val width: Float,
        private val height: Float,
    ) {
        private var drawn = false

        /**
         * Readies the snapshot for a new drawing.
         */
        fun clear() {
            drawn = false
        }

        /**
         * The paint the lines are drawn with (the caller sets the color).
         */
        fun paint(): TextPaint = paint

        /**
         * The box of the lines as a pooled rect, which the caller recycles.
         */
        fun bounds(): MultiRect = MultiRect.obtainFromCoords(0f, 0f, width, height)

        /**
         * Sets the rect to the box of the lines.
         */
        fun finish(rect: MultiRect) {
            rect.set(0f, 0f, width, height)
        }

        /**
         * Draws the lines with their top left at (0, 0).
         *
         * @param once true draws nothing if this snapshot was drawn since its last [clear]
         */
        fun draw(canvas: Canvas, once: Boolean) {
            if (once && drawn) return
            layout?.let {
                // The layout keeps its own copy of the paint; the color set on this one is passed on.
                it.paint.color = paint.color
                it.draw(canvas)
            }
            drawn = true
        }
    }

    companion object {
        /**
         * The text size of the layout: one layout unit is a thousandth of it.
         */
        const val UNITS = 1000f
    }
}

/*
 * Wraps a Typeface to measure the outline bounds of a string. measureText() sets size 1000 and the
 * alignment on one shared paint, builds the text path at the origin and writes its bounds into the
 * destination rect. The paint and path are created lazily with no locking and are reused by every
 * call.
 */
package ly.img.android.lannovo.backend.text_design.type

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import app.asset.FontAsset
import ly.img.android.lannovo.backend.model.chunk.MultiRect

internal class DrawableFont(private val typeface: Typeface) {

    constructor(font: FontAsset) : this(font.getTypeface())

    fun getTypeface(): Typeface {
        return typeface
    }

    /**
     * The path sits on a baseline at y 0, so glyph parts above the baseline have negative y. A
     * scale other than 1 changes only the height. The default destination is a new pooled rect,
     * which the caller then holds.
     */
    fun measureText(
        str: String,
        alignment: Paint.Align = Paint.Align.LEFT,
        destinationRect: MultiRect = MultiRect.obtain(),
        scale: Float = 1f
    ): MultiRect {
        // Measure at a text size of 1000px
        paint.textSize = 1000f
        paint.textAlign = alignment
        paint.getTextPath(str, 0, str.length, 0f, 0f, dummyMeasurePath)
        dummyMeasurePath.computeBounds(destinationRect, true)
        if (scale != 1f) {
            destinationRect.setHeight(destinationRect.height() * scale)
        }
        return destinationRect
    }

    private val dummyMeasurePath: Path by lazy(LazyThreadSafetyMode.NONE) { Path() }

    private val paint: TextPaint by lazy(LazyThreadSafetyMode.NONE) {
        TextPaint().apply {
            typeface = this@DrawableFont.getTypeface()
            isAntiAlias = true
            isFilterBitmap = true
            textAlign = Paint.Align.LEFT
        }
    }
}

/*
 * Renders only the first word inside a masked row, scaled to fill a share of the mask width and
 * placed by alignment or by vertical centering. getLineRect sets up the shared lazy
 * TextInBoundsDrawer with the word at font size 1000, reads its content rect and derives the final
 * rect. createLines stores that rect and grows the layer height when multiline is set or the
 * height is unset. draw calls getLineRect again before reading the drawer's content rect, so the
 * drawer holds the current line and text color when it is scaled and drawn.
 */
package ly.img.android.lannovo.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import kotlin.math.max
import kotlin.math.min
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.DrawableFont
import ly.img.android.lannovo.backend.text_design.type.Words
import textdrawer.TextInBoundsDrawer
import textlayout.TextLine
import text.design.ObviLixAttributes

class ObviLixRowMultiline(
    words: Words,
    relativeWidth: Float,
    attributes: ObviLixAttributes, source: ImageSource?, marginRect: MultiRect,
    clipRect: Rect? = null,
    private var multiline: Boolean = false,
    private var textScale: Float = 0.95f,
    private var minHeight: Float = 0f,
    private var verticallyCentered: Boolean = false
) : ObviLixRowMasked(words, relativeWidth, attributes, source, marginRect, clipRect) {

    /**
     * Multiplied by the text height to shift CENTER-aligned text vertically.
     */
    private var alignOffset: Float = 0f

    // Only the first word is used
    override fun createLines(): MutableList<TextLine> {
        val word = words[0]
        val renderRect = createRect()

        val textLine = TextLine(word, renderRect, attributes.font)
        // write text in the final space
        textLine.rect.copyFrom(getLineRect(textLine))

        // set new height
        if (multiline || size.height <= 1) {
            // A height of 1 or less counts as unset. The new height is the text height plus the
            // top and bottom margins, and it is then raised to at least minHeight.
            size.height = textLine.rect.height() + rect.top + rect.bottom
        }
        size.height = max(size.height, minHeight)
        return mutableListOf(textLine)
    }

    override fun getLineRect(rawValue: TextLine): MultiRect {
        // this is the render rect, where text can moved around.
        val renderRect = MultiRect.obtain(createBounds()).apply {
            setLeftClamped(left + rect.left)
            setRightClamped(right - rect.right)
        }

        val maskRect = MultiRect.obtain(createBounds()).apply {
            setTopClamped(top + rect.top)
            setLeftClamped(left + rect.left)
            setRightClamped(right - rect.right)
            setBottomClamped(bottom - rect.bottom)
        }

        val drawer = textInBoundsDrawer
        val value = rawValue.text
        val drawableFont = DrawableFont(rawValue.font)
        val textPaint = TextPaint().apply {
            setTypeface(drawableFont.getTypeface())
            isAntiAlias = true
            isFilterBitmap = true
            textAlign = Paint.Align.LEFT
            textAlign = attributes.alignment
            textSize = 1000f
            color = attributes.textColor
        }
        drawer.setSize(value, true, textPaint)
        if (maskRect.height() > 1 && !multiline) {
            // In single-line mode the drawer is forced to the mask's aspect ratio, so the text's
            // shape follows the mask area.
            textInBoundsDrawer.setHeightForceAspectRatio(maskRect.getAspectRatio().toFloat())
        }

        val contentRect = MultiRect.obtainEmpty()
        textInBoundsDrawer.getContentRect(contentRect)

        // Compute correct size and text position scale
        val fontSizeFactor = maskRect.width() / contentRect.width() * textScale
        maskRect.recycle()

        val size = floatArrayOf(
            contentRect.width() * fontSizeFactor,
            contentRect.height() * fontSizeFactor,
            fontSizeFactor
        )
        contentRect.recycle()

        // The multiline height includes the vertical margins; the single-line height is the scaled
        // text alone.
        val newHeight: Float = if (multiline) {
            rect.top + size[1] + rect.bottom
        } else {
            size[1]
        }

        // Centered text sits halfway down the free space and then moves down by the top margin.
        if (verticallyCentered) {
            // top anchor is based on the center of the space
            renderRect.setTopClamped((createBounds().height() - newHeight) / 2 + rect.top)
        } else {
            // align text vertical to the lower line
            when (attributes.alignment) {
                Paint.Align.LEFT -> {
                    // LEFT puts the text's bottom on the bottom margin.
                    renderRect.setTopClamped(createBounds().height() - newHeight - rect.bottom)
                }
                Paint.Align.CENTER -> {
                    // CENTER centers the text vertically, offset by alignOffset times its height,
                    // and centers it horizontally in the margin-inset width.
                    renderRect.setTopClamped(alignOffset * newHeight + (createBounds().height() - newHeight) / 2f)
                    renderRect.setLeftClamped(renderRect.left + (renderRect.width() - size[0]) / 2)
                }
                Paint.Align.RIGHT -> {
                    // RIGHT anchors the text to the top margin and to the right inner edge.
                    renderRect.setTopClamped(rect.top)
                    renderRect.setLeftClamped(renderRect.right - size[0])
                }
                // should never happen
                else -> throw RuntimeException("Unsupported alignment mode")
            }
        }
        renderRect.setWidth(size[0])
        renderRect.setHeight(size[1])
        return renderRect
    }

    override fun draw(canvas: Canvas) {
        lines.forEach {
            val local = getLineRect(it)
            val drawer = textInBoundsDrawer
            val contentRect = MultiRect.obtainEmpty()
            drawer.getContentRect(contentRect)

            // The smaller ratio fits the content into local without distorting it.
            val scale = min(
                local.width() / contentRect.width(),
                local.height() / contentRect.height()
            )

            canvas.save()
            canvas.translate(local.left, local.top)
            canvas.scale(scale, scale)
            // This translate comes after scaling, so the content rect's offset is applied in
            // drawer units.
            canvas.translate(contentRect.left, contentRect.top)
            textInBoundsDrawer.draw(canvas)
            canvas.restore()
            contentRect.recycle()
        }
    }

    /**
     * One drawer serves both getLineRect and draw, and its state comes from the latest setSize
     * call.
     */
    private val textInBoundsDrawer: TextInBoundsDrawer by lazy {
        TextInBoundsDrawer().apply {
            applyKerning()
            forceFontHeight()
        }
    }
}

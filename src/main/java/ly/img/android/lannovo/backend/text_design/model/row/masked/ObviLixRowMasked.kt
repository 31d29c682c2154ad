/*
 * Pairs a design image with its text and switches between two drawing modes. When masked, through
 * forceMask (on by default) or hidden, the image is drawn behind the text with the SRC_OUT
 * transfer mode, and line rects are shifted up by the top margin. Otherwise the image is drawn
 * over the text, and the text color is picked automatically from the mask color. The inherited
 * rect holds margins rather than a position, so createRect insets the bounds by it.
 */
package ly.img.android.lannovo.backend.text_design.model.row.masked

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import kotlinx.coroutines.e0_2
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.Words
import ly.img.android.lannovo.kotlin_extension.ImageDrawMode
import textlayout.TextLine
import app.textlayout.JoinedWordsLayer
import text.design.ObviLixAttributes

open class ObviLixRowMasked(
    words: Words,
    relativeWidth: Float,
    attributes: ObviLixAttributes,
    private val image: ImageSource?,
    marginRect: MultiRect,
    private val clipRect: Rect?
) : JoinedWordsLayer(words, relativeWidth, attributes) {

    private var hidden = false
    /**
     * Mask color handed to the paint for both image draws, and compared against pure white for the
     * automatic text color.
     */
    private var color = 0xFFFFFFFF.toInt()
    private var autoColor = true
    private var forceMask = true

    init {
        // From here on, rect holds the left, top, right and bottom margins, not an area.
        rect.copyFrom(marginRect)
    }

    final override fun drawBackground(canvas: Canvas) {
        if (isMasked() || hidden) {
            image?.let {
                val srcRect = createBounds()
                val imagePaint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    e0_2.f(this, this@ObviLixRowMasked.color)
                    // SRC_OUT keeps the image only where the canvas below is transparent and drops
                    // the destination pixels under it.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                }

                e0_2.b(
                    canvas, it, srcRect, imagePaint,
                    ImageDrawMode.FIT, clipRect
                )
            }
        }
    }

    final override fun createRect(): MultiRect {
        return MultiRect.obtain(createBounds()).apply {
            // Each side of the bounds moves inward by its matching margin.
            setTopClamped(top + rect.top)
            setLeftClamped(left + rect.left)
            setRightClamped(right - rect.right)
            setBottomClamped(bottom - rect.bottom)
        }
    }

    override fun getLineRect(rawValue: TextLine): MultiRect {
        return MultiRect.obtain(MultiRect.obtain(rawValue.rect)).apply {
            // when masked we need to shift the text, if it is not it should already set
            if (isMasked()) {
                // Masked text moves up by the top margin; unmasked lines keep the rect they were
                // given.
                offset(0f, -rect.top)
            }
        }
    }

    final override fun drawForeground(canvas: Canvas) {
        if (autoColor && !isMasked()) {
            val colorSum = Color.red(color) + Color.green(color) + Color.blue(color)
            // Only red, green and blue are summed, so pure white (765) with any alpha gives black
            // text, and every other color gives white.
            attributes.textColor = if (colorSum == 0xFF + 0xFF + 0xFF) {
                0xFF000000.toInt()
            } else {
                0xFFFFFFFF.toInt()
            }
        }

        // isMasked() being false already means hidden is false, so this runs only when both flags
        // are off, and the image is painted over the text.
        if (!isMasked() && !hidden) {
            image?.let {
                val srcRect = createBounds()
                val imagePaint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    e0_2.f(this, this@ObviLixRowMasked.color)
                }
                e0_2.b(
                    canvas, it, srcRect, imagePaint,
                    ImageDrawMode.FIT, clipRect
                )
            }
        }
    }

    /**
     * The text margins inside the mask image (left, top, right, bottom).
     */
    fun margins(): MultiRect = rect

    fun isMasked() = forceMask || hidden

    /**
     * Disable auto text color functionality
     */
    fun disableAutoColor() {
        autoColor = false
    }

    /**
     * Set a mask color
     */
    fun setColor(color: Int) {
        this.color = color
    }

    /**
     * Force the mask to appear in the current state
     */
    fun setForceMask(force: Boolean) {
        forceMask = force
    }

    /**
     * Hide the design image; the background is then drawn masked
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
    }
}

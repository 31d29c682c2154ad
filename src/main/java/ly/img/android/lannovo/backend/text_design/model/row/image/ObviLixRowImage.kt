/*
 * Draws one line of text with an image on its left, or with images on both sides when rightImage
 * is set, all sharing one height and fitted into the layer width. computeSize solves for the image
 * size, and createRect narrows the text area by that width. createLines appends one placeholder
 * line per image slot after the base layer's text lines. draw reads lines[0] as the text, lines[1]
 * as the left slot and, if present, lines[2] as the right slot, so it relies on the base layer
 * yielding a single text line.
 */
package ly.img.android.lannovo.backend.text_design.model.row.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.biometric.k_2
import kotlinx.coroutines.e0_2
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.ImageSize
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.DrawableFont
import ly.img.android.lannovo.backend.text_design.type.Words
import ly.img.android.lannovo.kotlin_extension.ImageDrawMode
import textlayout.TextLine
import textlayout.TextSize
import app.textlayout.JoinedWordsLayer
import text.design.ObviLixAttributes

class ObviLixRowImage(
    words: Words, relativeWidth: Float, attributes: ObviLixAttributes,
    private var leftImage: ImageSource?,
    private var rightImage: ImageSource?
) : JoinedWordsLayer(words, relativeWidth, attributes) {

    enum class ImagePosition { left, right }

    /**
     * right moves a lone image slot past the text in createLines and keeps createRect's left edge
     * where it is.
     */
    private var imagePosition = ImagePosition.left


    override fun createLines(): MutableList<TextLine> {
        val superLines = super.createLines().toMutableList()
        // Create padded rect
        val rect1 = MultiRect.obtainEmpty()
        rect1.setTopClamped(createBounds().top)
        rect1.setLeftClamped(createBounds().left)
        rect1.setRightClamped(rect1.left + computeSize().width)
        // The first slot starts at the bounds' top-left corner, one image wide and one row tall.
        rect1.setBottomClamped(rect1.top + computeSize().height)

        // A single image on the right side is placed after the text
        if (rightImage == null && imagePosition == ImagePosition.right) {
            rect1.setLeftClamped(rect1.left + createRect().width())
        }

        superLines.add(
            TextLine(
                "stickerClock",
                rect1,
                attributes.font
            )
        )

        if(rightImage != null) {
            // The second slot copies the first and is shifted right by the first text line's width
            // minus its own width. Its right edge therefore lands that far from the first slot's
            // left edge. With no text lines, no second slot is added.
            superLines.firstOrNull()?.let { firstLine ->
                val rect2 = MultiRect.obtain(rect1)
                rect2.offset(firstLine.rect.width() - rect2.width(), 0f)

                superLines.add(
                    TextLine(
                        "stickerClock",
                        rect2,
                        attributes.font
                    )
                )
            }
        }

        return superLines
    }

    override fun createRect(): MultiRect {
        return MultiRect.obtain(super.createRect()).apply {
            val size = computeSize()
            // set left position
            if (rightImage == null) {
                if (imagePosition == ImagePosition.left) {
                    // With one image on the left, the text area starts after it. With two images,
                    // the text loses one image width on each side.
                    setLeftClamped(left + size.width)
                }

            } else {
                setLeftClamped(left + size.width)
                setRightClamped(right - size.width)
            }
        }
    }


    override fun draw(canvas: Canvas) {
        val textLine = lines[0]

        // draw the text
        val stickerLine = lines[1]
        canvas.save()
        val text = textLine.text
        val font = DrawableFont(textLine.font)

        val p = TextPaint().apply {
            setTypeface(font.getTypeface())
            isAntiAlias = true
            isFilterBitmap = true
            textAlign = Paint.Align.LEFT
            // The alignment from attributes replaces the LEFT set on the line before.
            textAlign = attributes.alignment
            textSize = 1000f
            color = attributes.textColor
        }

        k_2.e(canvas, text, p, MultiRect.obtain(textLine.rect), true)
        canvas.restore()

        val imagePaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            e0_2.f(this, attributes.textColor)
        }

        // left Sticker
        leftImage?.let {
            val srcRect = MultiRect.obtain(stickerLine.rect)
            e0_2.c(canvas, it, srcRect, imagePaint, ImageDrawMode.FIT)
            srcRect.recycle()
        }
        if(lines.size > 2) {
            val clockRect = lines[2].rect
            // Moves the stored right-slot rect in place so it starts at the text line's right
            // edge; this repeats on every draw.
            clockRect.offsetTo(lines[0].rect.right, clockRect.top)

            // right Sticker
            rightImage?.let {
                val srcRect = MultiRect.obtain(clockRect)
                e0_2.c(canvas, it, srcRect, imagePaint, ImageDrawMode.FIT)
                srcRect.recycle()
            }
        }


    }

    /**
     * Solves for one image slot's size. It places count images with leftImage's aspect ratio and
     * the whole text, measured as one joined string, in a row at a common height that exactly
     * fills createBounds' width. Both slots use leftImage's dimensions. Without words it returns
     * the left image's own size, or ImageSize.EMPTY when there is none.
     */
    fun computeSize(): TextSize {
        val stickerSize = leftImage?.size ?: ImageSize.EMPTY
        val mostWidth = words.joined(1).firstOrNull()
        if (mostWidth != null) {
            val maxTextRectSize = DrawableFont(attributes.font).measureText(mostWidth)
            val imageCount = when {
                rightImage != null -> { 2 }
                else -> {1}
            }

            val availableWidth = createBounds().width()
            val count = imageCount.toFloat()
            val imageHeight = stickerSize.height.toFloat()
            val widthHeightA = stickerSize.width.toFloat() * count * maxTextRectSize.height()
            val totalWidthHeight = maxTextRectSize.width() * imageHeight + widthHeightA
            // Example: width 1000, image 100x100, text 800x200 and one image give A=20000 and
            // total=100000. The image becomes 200 wide and the height 200, so the text keeps
            // 800x200, its 4:1 ratio.
            val scaledWidth = widthHeightA * availableWidth / totalWidthHeight
            val scaledHeight = imageHeight * maxTextRectSize.height() * availableWidth / totalWidthHeight
            val rawSizes = floatArrayOf(scaledWidth, scaledHeight, availableWidth - scaledWidth, scaledHeight)
            // The width returned is that of a single image, not of all images together.
            return TextSize(rawSizes[0] / count, rawSizes[1])
        }
        return TextSize(stickerSize)
    }
}

/*
 * Draws a row that holds no text, only a geometric form chosen by the constructor's type. It is a
 * text layer with an empty Words list and a single empty-string line spanning createRect(). draw()
 * derives every shape from createBounds() and fills it with the lazily built paint, whose color is
 * read from attributes.textColor once, when the paint is first used. Temporary MultiRects are
 * taken from the pool with obtain() and recycled once their shapes are drawn.
 */
package ly.img.android.lannovo.backend.text_design.model.row.shearing

import android.graphics.Canvas
import android.graphics.Paint
import app.textlayout.TextLayer
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.Words
import text.design.ObviLixAttributes
import textlayout.TextLine

/**
 * The rowHeight argument overrides the layer's height and scale is stored on the layer;
 * maxRowWidth is passed to the base layer.
 */
internal class ObviLixRowForm(maxRowWidth: Float, rowHeight: Float, scale: Float, type: FormType) : TextLayer(Words(), maxRowWidth, ObviLixAttributes.defaultAttributes) {
    init {
        this.size.height = rowHeight
        this.scale = scale
    }

    enum class FormType {
        rect,
        doubleRect,
        doubleRectFirstPunctuated,
        doubleRectSecondPunctuated,
        longLine,
        longAndShortLine
    }

    /**
     * Read only by draw() to pick which form to paint.
     */
    private var type: FormType = type

    val paint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            color = attributes.textColor
            style = Paint.Style.FILL
        }
    }

    /**
     * Paints circles of radius half the rect height along its vertical centre, with centres four
     * radii apart, leaving one diameter of gap between dots. Example: a rect from 0 to 100 that is
     * 10 tall gives radius 5 and centres 5, 25, 45, 65 and 85; 105 is not below 95, so the loop
     * stops.
     */
    private fun drawDots(rect: MultiRect, canvas: Canvas) {
        val padding = rect.height() / 2
        var x = rect.left + padding
        val endX = rect.right - padding
        val y = rect.centerY()
        while (x < endX) {
            canvas.drawCircle(
                x, y, padding,
                paint
            )
            x += padding * 4
        }
    }

    /**
     * One empty line is enough, because draw() paints shapes instead of glyphs.
     */
    override fun createLines(): MutableList<TextLine> = mutableListOf(
        TextLine("", createRect(), attributes.font, false)
    )

    override fun draw(canvas: Canvas) {
        when (type) {
            FormType.rect -> {
                canvas.drawRect(createBounds(), paint)
            }
            FormType.longLine -> {
                // The bar is the top half of the bounds, and its corner radius is half the bar
                // height, so its ends are fully round: bounds 40 tall give a bar 20 tall with
                // radius 10.
                val height = createBounds().height() / 2F
                val rect = MultiRect.obtain()
                rect.setTopClamped(createBounds().top)
                rect.setLeftClamped(createBounds().left)
                rect.setRightClamped(rect.left + createBounds().width())
                rect.setBottomClamped(rect.top + height)
                canvas.drawRoundRect(rect, rect.height() / 2F, rect.height() / 2F, paint)
                rect.recycle()
            }
            FormType.longAndShortLine -> {
                // Example with bounds 100 tall: the top bar is 20 tall, starts 20 below the top
                // and spans the full width; the bottom bar is 15 tall, sits on the bottom edge and
                // spans the middle half of the width.
                val heightT = createBounds().height() / 5F
                val heightB = heightT * .75F
                val rectT = MultiRect.obtain()
                rectT.setTopClamped(createBounds().top + heightT)
                rectT.setLeftClamped(createBounds().left)
                rectT.setRightClamped(rectT.left + createBounds().width())
                rectT.setBottomClamped(rectT.top + heightT)

                val rectB = MultiRect.obtain()
                rectB.setTopClamped(createBounds().bottom - heightB)
                rectB.setLeftClamped(createBounds().centerX() - createBounds().width() / 4F)
                rectB.setRightClamped(createBounds().centerX() + createBounds().width() / 4F)
                rectB.setBottomClamped(rectB.top + heightB)

                canvas.drawRoundRect(rectT, rectT.height() / 2F, rectT.height() / 2F, paint)
                canvas.drawRoundRect(rectB, rectB.height() / 2F, rectB.height() / 2F, paint)
                rectT.recycle()
                rectB.recycle()
            }
            FormType.doubleRect,
            FormType.doubleRectFirstPunctuated,
            FormType.doubleRectSecondPunctuated -> {
                // The bounds are cut into thirds. The top and bottom thirds are filled and the
                // middle third stays empty: 90 tall gives bars at 0 to 30 and 60 to 90.
                val height = createBounds().height() / 3

                val rectT = MultiRect.obtain()
                rectT.setTopClamped(createBounds().top)
                rectT.setLeftClamped(createBounds().left)
                rectT.setRightClamped(rectT.left + createBounds().width())
                rectT.setBottomClamped(rectT.top + height)

                val rectB = MultiRect.obtain()
                rectB.setTopClamped(createBounds().top + height * 2)
                rectB.setLeftClamped(createBounds().left)
                rectB.setRightClamped(rectB.left + createBounds().width())
                rectB.setBottomClamped(rectB.top + height)

                // Only the three double forms reach this point, so the else branch cannot be taken
                // from the outer when.
                when (type) {
                    FormType.doubleRect -> {
                        canvas.drawRect(rectT, paint)
                        canvas.drawRect(rectB, paint)
                    }
                    FormType.doubleRectFirstPunctuated -> {
                        drawDots(rectT, canvas)
                        canvas.drawRect(rectB, paint)
                    }
                    FormType.doubleRectSecondPunctuated -> {
                        canvas.drawRect(rectT, paint)
                        drawDots(rectB, canvas)
                    }
                    else -> throw RuntimeException()
                }

                // Both rects go back to the pool only after every draw call that uses them.
                rectT.recycle()
                rectB.recycle()
            }
        }
    }
}

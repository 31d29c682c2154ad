/*
 * Lays out a text of three parts as a block. Two parts are stacked in one column, each scaled to a
 * shared column width while keeping its own measured aspect ratio, and the third part sits beside
 * that column at the column's full height. createLines measures the parts with the font and sizes
 * the column in a 950-unit space. It then fits the column and the third part into 98% of the layer
 * width with a 2% gap, sets the layer height, and returns one TextLine per part in the order of
 * wordArray.
 */
package ly.img.android.lannovo.backend.text_design.model.row.block

import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.DrawableFont
import ly.img.android.lannovo.backend.text_design.type.Words
import textlayout.TextLine
import app.textlayout.TextLayer
import text.design.ObviLixAttributes

class ObviLixRowTriple(words: Words, relativeWidth: Float, attributes: ObviLixAttributes, private var orientation: Orientation) :
    TextLayer(words, relativeWidth, attributes) {

    /**
     * right puts the stacked column on the left and the third chunk to its right; left puts the
     * first chunk on the left side and stacks the other two to its right.
     */
    enum class Orientation { right, left }

    override fun createLines(): MutableList<TextLine> {
        val result = arrayListOf<TextLine>()
        if (words.size > 0) {
            // split the words into three parts
            val joinedWords = words.joined(3)

            val wordArray = when (orientation) {
                Orientation.right -> arrayOf(joinedWords[0], joinedWords[1], joinedWords[2])
                Orientation.left -> arrayOf(joinedWords[1], joinedWords[2], joinedWords[0])
            }
            val font = DrawableFont(attributes.font)
            val rectF = Array(wordArray.size) { font.measureText(wordArray[it]) }

            val widthHeightA = rectF[0].width() * rectF[1].height()
            val widthHeightB = rectF[1].width() * rectF[0].height()

            val totalWidthHeight = widthHeightA + widthHeightB

            // Both stacked parts get the same width and heights summing to 950, and each keeps its
            // aspect ratio. Example: parts measuring 2000x1000 and 4000x1000 give A=2e6 and B=4e6,
            // a width of 1266.67, and heights of 633.33 and 316.67, which keep the ratios 2 and 4.
            val widthFactor = rectF[0].width() * rectF[1].width() * 950f / totalWidthHeight
            val heightFactor = 950f * widthHeightB / totalWidthHeight
            val rawSizes = floatArrayOf(widthFactor, heightFactor, widthFactor, 950f - heightFactor)

            // fit the third word beside the first two
            val availableWidth = size.width - size.width * 0.02f
            // The column is treated as 1000 units tall, 950 for the parts plus a 5% gap. The third
            // part then gets that same height and keeps its own aspect ratio, while both widths
            // add up to availableWidth.
            val widthHeightC = rawSizes[0] * rectF[2].height()

            val totalSize = widthHeightC + rectF[2].width() * 1000f
            val scaledWidth = widthHeightC * availableWidth / totalSize
            val scaledHeight = rectF[2].height() * 1000f * availableWidth / totalSize
            val specialScale = floatArrayOf(
                scaledWidth,
                scaledHeight,
                availableWidth - scaledWidth,
                scaledHeight)

            // Scales the column so its width equals scaledWidth; its two parts then cover 950/1000
            // of scaledHeight, leaving exactly the 5% gap used for rect2's top.
            val finalResizeFactor = specialScale[0] / rawSizes[0]
            for (i in 0 until 4) {
                rawSizes[i] *= finalResizeFactor
            }

            var leftOffset = 0f
            var rightOffset = 0f
            // rightOffset is the left edge of the third part and leftOffset that of the column;
            // column, gap and third part together span size.width.
            when(orientation) {
                Orientation.right -> {
                    rightOffset = leftOffset + specialScale[0] + size.width * 0.02f
                }
                Orientation.left -> {
                    rightOffset = 0f
                    leftOffset = rightOffset + specialScale[2] + size.width * 0.02f
                }
            }
            val rect1 = MultiRect.obtainEmpty().apply {
                setLeftClamped(leftOffset)
                setTopClamped(0f)
                setRightClamped(left + rawSizes[0])
                setBottomClamped(top + rawSizes[1])
            }
            val rect2 = MultiRect.obtainEmpty().apply {
                setLeftClamped(leftOffset)
                setTopClamped(rect1.bottom + (specialScale[1] * 0.05f))
                setRightClamped(left + rawSizes[2])
                setBottomClamped(top + rawSizes[3])
            }
            val rect3 = MultiRect.obtainEmpty().apply {
                setLeftClamped(rightOffset)
                setTopClamped(0f)
                setRightClamped(left + specialScale[2])
                setBottomClamped(top + specialScale[3])
            }

            val rects = arrayOf(rect1, rect2, rect3)
            // The layer height is the row height plus the same 5% once more.
            size.height = specialScale[1] + (specialScale[1] * 0.05f)

            wordArray.forEachIndexed { index, s ->
                result.add(TextLine(
                    s,
                    rects[index],
                    attributes.font,
                    applyBounds = true
                ))
            }
        }

        return result
    }
}

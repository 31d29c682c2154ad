/*
 * Lays all words out as one stretched line scaled to the layer width, and sets the layer height
 * from the result.
 */
package app.textlayout

import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.type.DrawableFont
import ly.img.android.lannovo.backend.text_design.type.Words
import text.design.ObviLixAttributes
import textlayout.TextLine

open class JoinedWordsLayer(words: Words, width: Float, attributes: ObviLixAttributes)
    : TextLayer(words, width, attributes) {
    protected val rect = MultiRect.obtainPermanentSized(0f, 0f)


    override fun createLines(): List<TextLine> {
        // Empty text gives an empty list, so TextLayer calls this again on the next read of lines.
        val text = words.joined(1).firstOrNull() ?: ""
        if (text.isEmpty()) {
            return ArrayList()
        }
        val font = DrawableFont(attributes.font)
        val bounds = font.measureText(text)
        // scale the measured text to the layer width
        bounds.multiplyBy(createRect().width() / bounds.width())
        val Height = bounds.height()
        // The height adds rect's top and bottom, and the line is then shifted down by rect.top.
        size.height = Height + rect.top + rect.bottom

        val lineRect = MultiRect.obtain(createRect())
        lineRect.setHeight(size.height)
        lineRect.offset(0f, rect.top)

        val lines = arrayOf<TextLine>(
                TextLine(text, lineRect, attributes.font, stretch = true)
        )

        return listOf(*lines)
    }

}

/*
 * Defines the celebrate design on the blocks layout: it sets how many lines and how many
 * characters per row the text gets, fixes the spacing, and alternates row fonts by index. Rows are
 * joined-words layers, lowercased first for two of the fonts. Every constructor path zeroes the
 * bounds.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.asset.FontAsset
import ly.img.android.lannovo.backend.text_design.type.Words
import model.Banderole
import model.Layout2
import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer
import text.design.ObviLixAttributes
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

open class ObviLixCelebrate : ObviLixBlocks {

    constructor() : this("imgly_text_design_celebrate", ObviLixCelebrate.fonts, banderolesList)

    constructor(parcel: Parcel) : super(parcel) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    constructor(name: String, fonts: List<String>, banderoles: List<Banderole>) : super(name, fonts, banderoles) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    /**
     * Scales the line count with the square root of the word count: 10 words give ceil(3.16) = 4,
     * times 0.7 is 2.8, truncated to 2; a single word gives 0, which is raised to 1.
     */
    final override fun computeLineCount(words: Words): Int {
        return max(1, (0.7f * ceil(sqrt(words.size.toDouble())).toInt()).toInt())
    }

    /**
     * One unit of capacity per five characters, truncated: 23 characters give 4, and anything
     * under 10 characters gives 1.
     */
    final override fun computeRowCapacity(words: Words): Int {
        return max(1, words.countNumberOfCharacters() / 5)
    }

    final override fun layoutText(text: String): Layout2 {
        // Assigned on each call before delegating, so the base layout runs with this spacing.
        spacing = 0.033333335f
        return super.layoutText(text)
    }

    /**
     * Picks by row index modulo the font count; with two fonts, rows 0, 2 and 4 take the first and
     * odd rows the second.
     */
    final override fun selectRowType(rowIndex: Int, words: Words): FontAsset {
        return fonts[rowIndex % fonts.size]
    }

    override fun createRow(words: Words, rowIndex: Int, width: Float, style: ObviLixAttributes): TextLayer {
        val fontType = style.font.id
        var wordsToUse = words
        // These fonts are rendered in lower case.
        when (fontType) {
            "imgly_font_handycheera_regular",
            "imgly_font_amberlight" -> wordsToUse = wordsToUse.copyInLowerCase()
        }

        return JoinedWordsLayer(wordsToUse, width, style)
    }

    companion object {
        private val fonts = listOf("imgly_font_handycheera_regular", "imgly_font_rasa_regular")
        private val banderolesList = listOf(Banderole.CELEBRATE_1, Banderole.CELEBRATE_2)

        val banderoles: List<Banderole> = banderolesList

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixCelebrate> {
            override fun createFromParcel(parcel: Parcel) = ObviLixCelebrate(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixCelebrate>(size)
        }
    }
}

/*
 * Lays out text as condensed blocks. Each layoutText call draws one font from the inherited
 * pseudoFontRandom, and selectRowType then returns that same font for every row, so one layout
 * uses a single font. Rows are always built as JoinedWordsLayer, whatever mask type is requested.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import app.asset.FontAsset
import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer

import text.design.ObviLixAttributes

import model.Layout2

import ly.img.android.lannovo.backend.text_design.type.Words

class ObviLixBlocksCondensed : ObviLixBlocks {
    constructor() : super("imgly_text_design_blocks_condensed", ostrichFonts) {
    }

    /**
     * Holds the font drawn by the latest layoutText call. Until the first call, selectRowType
     * returns FontAsset.DEFAULT.
     */
    private var font: FontAsset = FontAsset.DEFAULT

    override fun layoutText(text: String): Layout2 {
        // Assigned before delegating, so any selectRowType call made during this layout sees the
        // new font.
        font = pseudoFontRandom.next()
        return super.layoutText(text)
    }

    /**
     * Here the parameter named font is the attributes object and shadows the field. The type
     * argument is ignored.
     */
    override fun createRowWithMask(words: Words, type: ObviLixBlocks.TextMaskType, rowWidth: Float, font: ObviLixAttributes): TextLayer {
        return JoinedWordsLayer(words, rowWidth, font)
    }

    override fun selectRowType(index: Int, words: Words): FontAsset {
        return font
    }



    constructor(p: Parcel) : super(p) {
    }

    companion object {
        private val ostrichFonts = listOf(
            "imgly_font_ostrich_sans_heavy",
            "imgly_font_ostrich_sans_bold",
            "imgly_font_ostrich_sans_black"
        )
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixBlocksCondensed> {
            override fun newArray(size: Int): Array<ObviLixBlocksCondensed?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ObviLixBlocksCondensed {
                return ObviLixBlocksCondensed(source)
            }
        }
    }
}

/*
 * Extends the celebrate design with a decorative sticker ahead of the text and an occasional
 * masked row. Each layout draws one of three celebrate stickers and puts it first in the layer
 * list. Each row may switch very short text to another font and, for short text, may become a
 * masked row. Both generators are registered in pool as the object is built.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.h
import androidx.compose.ui.node.b0_2
import app.asset.FontAsset
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.text_design.type.Words
import pseudorandom.PseudoRandomList
import pseudorandom.RandomFlag
import app.obvilix.stickers.DecorativeStickerBlock
import app.textlayout.TextLayer
import text.design.ObviLixAttributes
import java.util.ArrayList

class ObviLixCelebrateSimple : ObviLixCelebrate {

    constructor() : super("imgly_text_design_celebrate_simple", fonts2, ObviLixCelebrate.banderoles) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    constructor(parcel: Parcel) : super(parcel) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    private val images = listOf(
        DecorativeStickerBlock.CELEBRATE_03,
        DecorativeStickerBlock.CELEBRATE_04,
        DecorativeStickerBlock.CELEBRATE_05
    )

    private val pseudoTypeRandom: PseudoRandomList<ImageSource> = PseudoRandomList<ImageSource> { images }
        .also { pool.add(it) }

    private val randomFlag: RandomFlag = RandomFlag(2, 1)
        .also { pool.add(it) }

    /**
     * Mutates the caller's style: under 4 characters the font becomes the rasa font from
     * assetConfig, which also skips the lowercasing the parent applies to the amberlight font.
     */
    override fun createRow(words: Words, rowIndex: Int, width: Float, style: ObviLixAttributes): TextLayer {
        val countNumberOfCharacters = words.countNumberOfCharacters()
        if (countNumberOfCharacters < 4) {
            style.font = b0_2.i(assetConfig, FontAsset::class, "imgly_font_rasa_regular") as FontAsset
        }

        // Drawn before the check so the flag advances once per row, whatever the text length or
        // mask state. A row is masked only with under 13 characters, no mask used yet and a true
        // flag; otherwise the parent builds it.
        val randomBoolean = randomFlag.next()
        if (countNumberOfCharacters < 13 && !isMaskUsed() && randomBoolean) {
            return createRowWithMask(words, ObviLixBlocks.TextMaskType.masked, width, style)
        }

        return super.createRow(words, rowIndex, width, style)
    }

    override fun layoutRows(lines: ArrayList<Words>, width: Float): List<TextLayer> {
        // The sticker is drawn before the base layout runs, sized from the width and half the
        // width.
        val transformedImageSource = pseudoTypeRandom.next()
        val imageLayer = DecorativeStickerBlock(
            width, width * 0.5f,
            transformedImageSource,
            true
        )
        imageLayer.refresh()

        // The sticker goes in at index 0, ahead of every text row; the cast needs the base result
        // to be an ArrayList.
        val layerList = super.layoutRows(lines, width)
        (layerList as ArrayList<TextLayer>).add(0, imageLayer)
        return layerList
    }

    fun getImages(): List<ImageSource> {
        return images
    }

    companion object {
        private val fonts2 = listOf("imgly_font_amberlight", "imgly_font_rasa_regular")

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixCelebrateSimple> {
            override fun createFromParcel(parcel: Parcel) = ObviLixCelebrateSimple(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixCelebrateSimple>(size)
        }
    }
}

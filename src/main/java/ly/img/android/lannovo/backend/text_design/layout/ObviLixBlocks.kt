/*
 * Specialises the base layout: text is uppercased, bounds are zero and spacing is fixed, and each
 * row's layer is picked by extra random sources that join the shared pool, so setSeed covers them.
 * createRow draws a row type, and createRowWithMask turns any masked request after the first into
 * a plain row, so one layout holds at most one banderole row. maskUsed is reset at the start of
 * every layoutText call. The banderole list travels through Parcel after the font identifiers.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.node.b0_2
import app.asset.FontAsset
import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer
import ly.img.android.lannovo.backend.text_design.model.row.block.ObviLixRowTriple
import ly.img.android.lannovo.backend.text_design.model.row.masked.ObviLixRowMasked
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBackground
import ly.img.android.lannovo.backend.text_design.type.Words
import model.Banderole
import model.Layout2
import pseudorandom.PseudoRandomList
import pseudorandom.PseudoRandomRange
import text.design.ObviLixAttributes
import java.util.Locale

/**
 * Layout that arranges each row randomly as a left or right triple,
 * a banderole-masked row or a plain joined row.
 */
open class ObviLixBlocks : ObviLix {

    protected lateinit var banderoles: List<Banderole>
    /**
     * Rows with fewer than 3 words draw 0..2, and only 0 asks for a mask.
     */
    private val pseudoRandomRowTypeLessThan3Words = PseudoRandomRange { 0..2 }
    /**
     * Rows with 3 or more words draw 0..3: left triple, right triple, masked or plain joined.
     */
    private val pseudoRandomRowTypeMoreThan3Words = PseudoRandomRange { 0..3 }
    /**
     * Reads banderoles when drawing, so it sees the list set by whichever constructor ran.
     */
    private val pseudoRandomBanderoles = PseudoRandomList { banderoles }

    constructor() : this("imgly_text_design_blocks", DEFAULT_FONTS, DEFAULT_BANDEROLES)

    constructor(id: String, fonts: List<String>)
            : this(id, fonts, DEFAULT_BANDEROLES)

    constructor(id: String, fonts: List<String>, banderoles: List<Banderole>)
            : super(id, fonts) {
        pool.add(pseudoRandomRowTypeLessThan3Words)
        pool.add(pseudoRandomRowTypeMoreThan3Words)
        pool.add(pseudoRandomBanderoles)
        // Zero bounds give rows the full 1000-unit width in layoutText.
        bounds.set(0f, 0f, 0f, 0f)
        spacing = 0.008333334f
        this.banderoles = banderoles
    }

    constructor(source: Parcel) : super(source) {
        pool.add(pseudoRandomRowTypeLessThan3Words)
        pool.add(pseudoRandomRowTypeMoreThan3Words)
        pool.add(pseudoRandomBanderoles)
        bounds.set(0f, 0f, 0f, 0f)
        spacing = 0.008333334f
        // Read after the font identifiers, matching writeToParcel.
        banderoles = source.createTypedArrayList(Banderole.CREATOR)!!
    }

    protected enum class TextMaskType {
        noMask, masked
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(banderoles)
    }

    /**
     * Uppercases with the default locale after newlines and tabs become spaces, so the same text
     * can give different rows on devices with different locales.
     */
    override final fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText)
                .uppercase(Locale.getDefault())
    }

    companion object {
        private val DEFAULT_FONTS = listOf("imgly_font_campton_bold")

        private val DEFAULT_BANDEROLES = listOf(
                Banderole.FIRST, Banderole.SECOND
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ObviLixBlocks> = object :
                Parcelable.Creator<ObviLixBlocks> {
            override fun createFromParcel(source: Parcel): ObviLixBlocks {
                return ObviLixBlocks(source)
            }

            override fun newArray(size: Int): Array<ObviLixBlocks?> {
                return arrayOfNulls(size)
            }
        }
    }


    private var maskUsed = false

    protected fun isMaskUsed(): Boolean {
        return maskUsed
    }


    /**
     * Resets the flag so each layout may again hold one masked row; without it, a mask in an
     * earlier layout would block masks in all later ones.
     */
    override fun layoutText(text: String): Layout2 {
        maskUsed = false
        return super.layoutText(text)
    }

    override fun createRow(words: Words, index: Int, width: Float,
                           style: ObviLixAttributes): TextLayer {

        // Each branch takes one draw from its own source, so which source advances depends on each
        // row's word count.
        if (words.size < 3) {
            return when (pseudoRandomRowTypeLessThan3Words.next()) {
                0 -> createRowWithMask(words, TextMaskType.masked, width, style)
                1 -> createRowWithMask(words, TextMaskType.noMask, width, style)
                2 -> createRowWithMask(words, TextMaskType.noMask, width, style)
                else -> throw RuntimeException("Random out of range")
            }
        } else {
            return when (pseudoRandomRowTypeMoreThan3Words.next()) {
                0 -> ObviLixRowTriple(words, width, style, ObviLixRowTriple.Orientation.left)
                1 -> ObviLixRowTriple(words, width, style, ObviLixRowTriple.Orientation.right)
                2 -> createRowWithMask(words, TextMaskType.masked, width, style)
                3 -> JoinedWordsLayer(words, width, style)
                else -> throw RuntimeException("Random out of range")
            }
        }
    }


    protected open fun createRowWithMask(words: Words, type: TextMaskType,
                                         width: Float, style: ObviLixAttributes): TextLayer {

        var type = type
        // A masked request after the first mask falls back to noMask, keeping one banderole row
        // per layout.
        if (isMaskUsed())
            type = TextMaskType.noMask

        return when (type) {
            TextMaskType.masked -> {
                // The masked row drops the row font from style and uses the banderole's font,
                // centred.
                maskUsed = true
                val banderole = pseudoRandomBanderoles.next()

                val font = b0_2.i(assetConfig, FontAsset::class, banderole.getFontName())
                val style2 = ObviLixAttributes(font = font, alignment = Paint.Align.CENTER)


                val textImageSource = banderole.getImageSource()
                // The clip is built for this row's width, so each masked row gets a clip that
                // matches the width passed in.
                val clipPath = banderole.createClip(width)
                ObviLixRowMasked(words, width, style2, textImageSource, clipPath, null)
            }
            TextMaskType.noMask -> JoinedWordsLayer(words, width, style)
        }
    }


    final override fun createBackground(): ObviLixBackground? {
        return null
    }
}

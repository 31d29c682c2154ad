/*
 * Builds a layout of uppercased text rows, choosing each row's font by its character count, and
 * frames them with two decorative sticker blocks whose height is a fraction of the row width. At
 * most one row per layoutText call becomes an ObviLixRowImage, flanked by the pair of drawables
 * from createSources; imageUsed, reset in layoutText, enforces this. postProcessRows stores the
 * row count so that createRow can recognise the last row. ObviLixParticles reuses this class, and
 * the code tests for it to skip the sticker blocks and to keep its image row off the first and
 * last rows.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import com.minonia.pcloud.android.syncdrive.R

import pseudorandom.PseudoRandomList
import pseudorandom.PseudoRandomRange
import pseudorandom.RandomFlag

import app.asset.FontAsset
import app.obvilix.stickers.DecorativeStickerBlock
import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer

import text.design.ObviLixAttributes

import model.Layout2

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.text_design.model.row.image.ObviLixRowImage
import ly.img.android.lannovo.backend.text_design.type.Words

open class ObviLixSunshine : ObviLix {
    constructor() : this("imgly_text_design_sunshine", defaultFonts)

    constructor(name: String, fonts: List<String>) : super(name, fonts) {
        // 2 / 60 is about 0.033. Insets are zeroed here, so subclasses must set their own insets
        // after this runs.
        spacing = 2.0f / 60.0f
        bounds.setTopClamped(0.0f)
        bounds.setLeftClamped(0.0f)
        bounds.setBottomClamped(0.0f)
        bounds.setRightClamped(0.0f)
    }

    /**
     * Sticker block height as a fraction of row width: 1/16 by default, or 0.025 after
     * useSmallSpacing. With rowWidth 800, that gives 50 versus 20.
     */
    private var lineSpacing = defaultSpacing
    /**
     * Row count from the latest postProcessRows call. createRow compares index with lineCount - 1
     * to find the last row.
     */
    private var lineCount = 0
    /**
     * Set once an image row is built, so later rows in the same layout stay plain.
     */
    private var imageUsed = false
    /**
     * An image row is only built on calls where next() returns false.
     */
    private val imageChance = RandomFlag(1, 1).also { pool.add(it) }

    private val rowTypePicker = PseudoRandomList { decorativeImages }.also { pool.add(it) }
    private val lineDecorativeType = PseudoRandomRange { IntRange(0, 1) }.also { pool.add(it) }

    override fun createRow(words: Words, index: Int, rowWidth: Float, font: ObviLixAttributes): TextLayer {
        // Case is changed only for these two font ids. Other fonts get the words unchanged.
        val processedWord = when (font.font.versionedId) {
            "imgly_font_permanent_marker" -> words.copyInUpperCase()
            "imgly_font_wolesbro" -> words.copyInLowerCase()
            else -> words
        }

        // imageChance.next() is evaluated first, so the flag advances on every row, even after an
        // image is placed. For ObviLixParticles with 4 lines, indices 0 and 3 are excluded.
        return if (!imageChance.next() && !imageUsed && !(this is ObviLixParticles && (index == 0 || index == lineCount - 1))) {
            imageUsed = true
            createSources().let { sources ->
                ObviLixRowImage(processedWord, rowWidth, font, sources[0], sources[1])
            }
        } else {
            JoinedWordsLayer(processedWord, rowWidth, font)
        }
    }

    /**
     * Subclasses override this. The caller reads indices 0 and 1, so every override must return at
     * least two sources.
     */
    protected open fun createSources(): Array<ImageSource> {
        return when (lineDecorativeType.next()) {
            0 -> arrayOf(
                ImageSource.create(R.drawable.imgly_text_design_asset_decorative_03),
                ImageSource.create(R.drawable.imgly_text_design_asset_decorative_04)
            )
            1 -> arrayOf(
                ImageSource.create(R.drawable.imgly_text_design_asset_decorative_07),
                ImageSource.create(R.drawable.imgly_text_design_asset_decorative_08)
            )
            else -> throw RuntimeException("RandomOutOfRange")
        }
    }

    override fun selectRowType(index: Int, words: Words): FontAsset {
        // Up to 3 characters allows only montserrat light or wolesbro, exactly 4 allows only
        // montserrat light, and longer rows may use any font.
        val localFonts: List<FontAsset> = when (words.countNumberOfCharacters()) {
            in 0..3 -> fonts.filter { it.versionedId in shortWordFonts }
            4 -> fonts.filter { it.versionedId in montserratFonts }
            else -> fonts.toList()
        }
        // index % size cycles through the filtered list; for example, index 5 over three fonts
        // gives element 2. If no font passes the filter, size is 0 and % throws
        // ArithmeticException.
        return localFonts[index % localFonts.size]
    }

    override fun layoutText(text: String): Layout2 {
        // Reset so that each new text can get its own image row.
        imageUsed = false
        return super.layoutText(text)
    }

    override fun layoutRows(lines: ArrayList<Words>, rowWidth: Float): List<TextLayer> {
        return super.layoutRows(lines, rowWidth).also {
            // return@also only leaves the lambda. The list from super is still returned, without
            // sticker blocks.
            if (this is ObviLixParticles) return@also

            // Two separate draws, so the top and bottom stickers may differ or match.
            val rowTypeTop = rowTypePicker.next()
            val rowTypeBottom = rowTypePicker.next()
            // The cast requires super.layoutRows to return an ArrayList.
            val rows = it as ArrayList<TextLayer>

            rows.add(
                0, DecorativeStickerBlock(
                    rowWidth,
                    rowWidth * lineSpacing,
                    rowTypeTop,
                    false
                ).also { it.refresh() })

            rows.add(
                DecorativeStickerBlock(
                    rowWidth,
                    rowWidth * lineSpacing,
                    rowTypeBottom,
                    false
                ).also { it.refresh() })
        }
    }

    /**
     * Leaves the rows unchanged and only records their count for createRow.
     */
    override fun postProcessRows(words: ArrayList<Words>): ArrayList<Words> {
        lineCount = words.size
        return words
    }

    /**
     * Affects only sticker blocks built in later layoutRows calls.
     */
    protected fun useSmallSpacing() {
        lineSpacing = 0.025f
    }

    override fun normalizeText(inputText: String): String {
        // Applied after the parent's normalization. createRow may still lowercase rows set in
        // wolesbro.
        return super.normalizeText(inputText).uppercase()
    }

    constructor(p: Parcel) : super(p) {
        spacing = 2.0f / 60.0f
        bounds.setTopClamped(0.0f)
        bounds.setLeftClamped(0.0f)
        bounds.setBottomClamped(0.0f)
        bounds.setRightClamped(0.0f)
    }

    companion object {
        private val defaultFonts = listOf(
            "imgly_font_permanent_marker",
            "imgly_font_wolesbro",
            "imgly_font_wolesbro",
            "imgly_font_montserrat_light"
        )
        private val montserratFonts = listOf(
            "imgly_font_montserrat_light"
        )
        private val shortWordFonts = listOf(
            "imgly_font_montserrat_light",
            "imgly_font_wolesbro"
        )
        /**
         * Sticker types for the top and bottom blocks, drawn by rowTypePicker.
         */
        private val decorativeImages = listOf(
            DecorativeStickerBlock.DECORATIVE_01,
            DecorativeStickerBlock.DECORATIVE_02,
            DecorativeStickerBlock.DECORATIVE_05,
            DecorativeStickerBlock.DECORATIVE_06
        )
        private const val defaultSpacing = 1.0f / 16.0f

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixSunshine> {
            override fun newArray(size: Int): Array<ObviLixSunshine?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ObviLixSunshine {
                return ObviLixSunshine(source)
            }
        }
    }
}

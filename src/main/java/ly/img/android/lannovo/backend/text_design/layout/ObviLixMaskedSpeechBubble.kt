/*
 * Base for speech-bubble style designs: every row is a multiline row masked by a spec picked from
 * selectMasks, with alignment from align and the force-mask choice from isToggled. createRow is
 * final, so subclasses change rows only through those three hooks and their constructor arguments.
 * Rows are never reversed.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.text_design.model.row.masked.ObviLixRowMultiline
import ly.img.android.lannovo.backend.text_design.type.Words
import pseudorandom.PseudoRandomLong
import pseudorandom.RandomFlag
import app.textlayout.TextLayer
import text.design.ObviLixAttributes

open class ObviLixMaskedSpeechBubble : ObviLixMasked {

    /**
     * Both generators go into pool in declaration order.
     */
    private val toggle = RandomFlag(1, 1)
        .also { pool.add(it) }

    private val seedCounter = PseudoRandomLong()
        .also { pool.add(it) }

    constructor(): this("imgly_text_design_masked_speech_bubble", ObviLixMaskedSpeechBubble.fonts)

    constructor(parcel: Parcel) : super(parcel)

    constructor(name: String, fonts: List<String>) : super(name, fonts)

    open fun selectMasks(words: Words): List<ObviLixMasked.ObviLixMaskSpec> {
        return masks
    }

    final override fun shouldReverseRows(): Boolean {
        return false
    }

    /**
     * Each read draws from toggle, so reading it advances that generator; createRow reads it once
     * per row.
     */
    open val isToggled: Boolean
        get() {
            return toggle.next()
        }

    final override fun createRow(
        words: Words, rowIndex: Int, width: Float, style: ObviLixAttributes
    ): TextLayer {
        // seedCounter picks from the list the subclass returns for these words; the base version
        // ignores the words and offers the two speech bubbles.
        val rowSpec = seedCounter.pick(selectMasks(words))

        // Both calls change the style object passed in, so the changes remain after the row is
        // built.
        style.alignment = align
        style.setCompactLineSpacing()

        // The offset scales with row width: a ratio of 0.1 at width 1000 gives 100.
        val row = ObviLixRowMultiline(
            words,
            width,
            style,
            rowSpec.image(),
            rowSpec.insets(width),
            rowSpec.bounds(),
            rowSpec.isMirrored(),
            1.0f,
            width * rowSpec.offsetRatio(),
            true
        )
        row.setForceMask(isToggled)

        return row
    }

    open val align: Paint.Align
        get() = Paint.Align.LEFT

    companion object {
        private val fonts = listOf(
            "imgly_font_roboto_black",
            "imgly_font_roboto_light",
            "imgly_font_roboto_black_italic",
            "imgly_font_roboto_light_italic"
        )

        private val masks = listOf(
            ObviLixMasked.ObviLixMaskSpec.speechBubble1(),
            ObviLixMasked.ObviLixMaskSpec.speechBubble2()
        )

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixMaskedSpeechBubble> {
            override fun createFromParcel(parcel: Parcel) = ObviLixMaskedSpeechBubble(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedSpeechBubble>(size)
        }
    }

}

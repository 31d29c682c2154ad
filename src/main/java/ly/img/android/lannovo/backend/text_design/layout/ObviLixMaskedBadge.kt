/*
 * Builds the masked badge design: every row is a centered multiline row shaped by one of four
 * badge masks. The mask spec and the force-mask choice come from two generators registered in pool
 * as the object is built, with one draw from each per row.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.h
import ly.img.android.lannovo.backend.text_design.model.row.masked.ObviLixRowMultiline
import ly.img.android.lannovo.backend.text_design.type.Words
import pseudorandom.PseudoRandomList
import pseudorandom.RandomFlag
import app.textlayout.TextLayer
import text.design.ObviLixAttributes

class ObviLixMaskedBadge : ObviLixMasked {
    private val pseudoRandomRowTypes = PseudoRandomList<ObviLixMasked.ObviLixMaskSpec> { masks }
        .also { pool.add(it) }

    private val randomFlag = RandomFlag()
        .also { pool.add(it) }

    constructor() : super("imgly_text_design_masked_badge", ObviLixMaskedBadge.fonts)

    constructor(parcel: Parcel) : super(parcel)

    override fun createRow(words: Words, rowIndex: Int, width: Float, style: ObviLixAttributes): TextLayer {
        // Next badge spec for this row; its image, its insets scaled to the row width, and its
        // bounds shape the row.
        val rowSpec = pseudoRandomRowTypes.next()

        // Sets alignment on the style object passed in, so it stays centered after this call
        // returns.
        style.alignment = Paint.Align.CENTER

        val row = ObviLixRowMultiline(
            words,
            width,
            style,
            rowSpec.image(),
            rowSpec.insets(width),
            rowSpec.bounds(),
            false,
            0.9f,
            0.0f,
            false
        )

        // The right margin takes the left margin's value, so both sides match.
        row.margins().setRightClamped(row.margins().left)
        row.setForceMask(randomFlag.next())
        return row
    }

    companion object {
        private val fonts = listOf("imgly_font_campton_bold")

        val masks = listOf(
            ObviLixMasked.ObviLixMaskSpec.badge1(),
            ObviLixMasked.ObviLixMaskSpec.badge2(),
            ObviLixMasked.ObviLixMaskSpec.badge3(),
            ObviLixMasked.ObviLixMaskSpec.badge4()
        )

        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<ObviLixMaskedBadge> {
            override fun createFromParcel(parcel: Parcel) = ObviLixMaskedBadge(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedBadge>(size)
        }
    }
}

/*
 * Builds the multiline design: text is uppercased, and each row is an unmasked multiline row in
 * the abril fatface font with its alignment drawn per row. Auto color is turned off and the mask
 * is never forced.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.model.row.masked.ObviLixRowMultiline
import ly.img.android.lannovo.backend.text_design.type.Words
import app.textlayout.TextLayer
import text.design.ObviLixAttributes
import java.util.Locale

class ObviLixMultiline : ObviLixMasked {
    constructor() : super("imgly_text_design_multiline", ObviLixMultiline.fonts)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Uppercases after the base normalization using the device's default locale, so the result can
     * differ between locales.
     */
    override fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText).uppercase(Locale.getDefault())
    }

    override fun createRow(words: Words, rowIndex: Int, width: Float, style: ObviLixAttributes): TextLayer {
        // Each row asks alignmentRandom for its next value, so alignment can change from row to
        // row, and the style object passed in keeps it.
        style.alignment = alignmentRandom().next()

        // No mask image, zero insets and no bounds give a plain text row; the text keeps the row's
        // default scale.
        val row = ObviLixRowMultiline(
            words,
            width,
            style,
            null,
            MultiRect.obtainFromCoords(0f, 0f, 0f, 0f),
            null,
            multiline = true,
            minHeight = 0.0f,
            verticallyCentered = false
        )
        row.disableAutoColor()
        row.setForceMask(false)

        return row
    }

    companion object {
        private val fonts = listOf("imgly_font_abril_fatface_regular")

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixMultiline> {
            override fun createFromParcel(parcel: Parcel) = ObviLixMultiline(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMultiline>(size)
        }
    }
}

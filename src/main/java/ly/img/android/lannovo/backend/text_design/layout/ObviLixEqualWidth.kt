/*
 * A text-design layout that uppercases its text and frames it with a background from the
 * equal-width set. Both constructors add the background picker to the inherited pool and set the
 * same bounds (0.15 on each side) and a row spacing of 0.01.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBackground
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixEqualWidthBackground
import pseudorandom.PseudoRandomLazy
import java.util.Locale

/**
 * Every row is stretched to the same width, framed by one of the equal-width backgrounds, whose
 * images sit in the insets around the rows.
 */
open class ObviLixEqualWidth : ObviLix {

    private val pseudoRandomBackground = PseudoRandomLazy { ObviLixEqualWidthBackground.backgrounds }

    constructor() : this("imgly_text_design_equal_width", defaultFonts)

    constructor(id: String, fonts: List<String>) : super(id, fonts) {
        pool.add(pseudoRandomBackground)
        bounds.set(0.15f, 0.15f, 0.15f, 0.15f)
        spacing = 0.01f
    }

    constructor(parcel: Parcel) : super(parcel) {
        pool.add(pseudoRandomBackground)
        bounds.set(0.15f, 0.15f, 0.15f, 0.15f)
        spacing = 0.01f
    }

    override fun normalizeText(inputText: String): String {
        // Uppercasing runs after the parent's normalization and uses the device locale, so in a
        // Turkish locale i becomes İ.
        return super.normalizeText(inputText).uppercase(Locale.getDefault())
    }

    override fun createBackground(): ObviLixBackground? = pseudoRandomBackground.next()

    companion object {
        private val defaultFonts = listOf("imgly_font_ultra")

        // JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
        // up.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixEqualWidth> {
            override fun createFromParcel(parcel: Parcel) = ObviLixEqualWidth(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixEqualWidth>(size)
        }
    }
}

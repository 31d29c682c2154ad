/*
 * Variant of the equal-width design that uses the ultra font and zeroes its bounds in both
 * constructors. Its background hook returns null instead of building a background object. Parcel
 * restore goes through CREATOR to the parcel constructor.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBackground

class ObviLixEqualWidthFat : ObviLixEqualWidth {

    constructor() : super("imgly_text_design_equal_width_fat", ObviLixEqualWidthFat.fonts) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    constructor(parcel: Parcel) : super(parcel) {
        bounds.set(0f, 0f, 0f, 0f)
    }

    override fun createBackground(): ObviLixBackground? {
        return null
    }

    companion object {
        private val fonts = listOf("imgly_font_ultra")

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixEqualWidthFat> {
            override fun createFromParcel(parcel: Parcel) = ObviLixEqualWidthFat(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixEqualWidthFat>(size)
        }
    }
}

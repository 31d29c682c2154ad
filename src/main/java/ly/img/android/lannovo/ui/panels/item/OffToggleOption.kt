/*
 * Provides a ToggleOption built from a mode and a drawable that is explicitly set unchecked on
 * creation. Parceling is delegated entirely to ToggleOption.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class OffToggleOption : ToggleOption {
    constructor(mode: Int, @DrawableRes iconRes: Int) : super(mode, iconRes) {
        setChecked(false)
    }

    /**
     * The checked flag is not read from the parcel; ToggleOption's parcel constructor decides it.
     */
    protected constructor(`in`: Parcel?) : super(`in`)

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffToggleOption?> = object : Parcelable.Creator<OffToggleOption?> {
            override fun createFromParcel(source: Parcel): OffToggleOption? {
                return OffToggleOption(source)
            }

            override fun newArray(size: Int): Array<OffToggleOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}

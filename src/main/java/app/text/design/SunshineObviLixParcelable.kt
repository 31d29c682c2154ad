/*
 * Sunshine text-design layout that both constructors configure alike. Top and bottom bounds are
 * set to 0 and left and right to 0.3 through the clamped setters. Small spacing is enabled and the
 * version is set to 3.5.0. CREATOR rebuilds instances through the parcel constructor.
 */
package app.text.design

import android.os.Parcel
import android.os.Parcelable
import app.asset.SemVersion
import ly.img.android.lannovo.backend.text_design.layout.ObviLixSunshine

class SunshineObviLixParcelable : ObviLixSunshine {
    constructor() : super() {
        // Both constructors repeat this setup and the useSmallSpacing() call, so change them together.
        bounds.apply {
            setTopClamped(0f)
            setLeftClamped(0.3f)
            setBottomClamped(0f)
            setRightClamped(0.3f)
        }
        useSmallSpacing()
        version = SemVersion(3, 5, 0)
    }

    /**
     * Without an initializer, every constructor must assign this value.
     */
    override val version: SemVersion

    /**
     * The body runs after super(parcel), so these bounds, spacing and version replace whatever the
     * superclass restored for them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        bounds.apply {
            setTopClamped(0f)
            setLeftClamped(0.3f)
            setBottomClamped(0f)
            setRightClamped(0.3f)
        }
        useSmallSpacing()
        version = SemVersion(3, 5, 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SunshineObviLixParcelable> =
            object : Parcelable.Creator<SunshineObviLixParcelable> {
                override fun createFromParcel(source: Parcel): SunshineObviLixParcelable {
                    return SunshineObviLixParcelable(source)
                }

                // The array holds only nulls; Android fills it afterwards.
                override fun newArray(size: Int): Array<SunshineObviLixParcelable?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

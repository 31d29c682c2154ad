package app.text.design

import android.os.Parcel
import android.os.Parcelable
import app.asset.SemVersion
import ly.img.android.lannovo.backend.text_design.layout.ObviLixSunshine

class SunshineObviLixParcelable : ObviLixSunshine {
    constructor() : super() {
        // Both constructors repeat this setup and the M() call, so change them together.
        v().apply {
            s0(0f)
            l0(0.3f)
            f0(0f)
            q0(0.3f)
        }
        M()
        version = SemVersion(3, 5, 0)
    }

    private val version: SemVersion

    override fun i(): SemVersion = version

    constructor(parcel: Parcel) : super(parcel) {
        // Same setup as the no-argument constructor, run after super(parcel).
        v().apply {
            s0(0f)
            l0(0.3f)
            f0(0f)
            q0(0.3f)
        }
        M()
        version = SemVersion(3, 5, 0)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SunshineObviLixParcelable> =
            object : Parcelable.Creator<SunshineObviLixParcelable> {
                override fun createFromParcel(source: Parcel): SunshineObviLixParcelable {
                    return SunshineObviLixParcelable(source)
                }

                override fun newArray(size: Int): Array<SunshineObviLixParcelable?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

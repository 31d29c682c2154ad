/*
 * Holds a single Int crop-mask radius, default 0, as a delegated Setting with the PRIMITIVE revert
 * strategy and history kept, plus a CREATOR for restoring from a Parcel.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class CropMaskSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    var radius: Int by Setting(
            defaultValue = 0,
            primitiveClass = Int::class.javaObjectType,
            revertStrategy = RevertStrategy.PRIMITIVE,
            keepInHistory = true,
            updateBroadCasts = arrayOf(
                    "CropMaskSettings.RADIUS"
            )
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropMaskSettings> = object : Parcelable.Creator<CropMaskSettings> {
            override fun createFromParcel(source: Parcel) = CropMaskSettings(source)

            override fun newArray(size: Int) = arrayOfNulls<CropMaskSettings>(size)
        }
    }
}

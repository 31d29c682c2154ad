/*
 * Declares load settings that never report changes, look up LoadSettings and LoadState lazily, and
 * supply the Parcelable plumbing.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class EditorLoadSettings : ImglySettings {

    /**
     * lazy defers each getState lookup until the first access of .value.
     */
    private val loadSettings = lazy { getState(LoadSettings::class.java) }
    private val loadState = lazy { getState(LoadState::class.java) }
    /**
     * Constant and final, so neither this class nor any subclass reports changes.
     */
    final override fun hasChanges(): Boolean =
        false

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * 0 declares that the parcel carries no file descriptors, per the Parcelable contract.
     */
    final override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorLoadSettings> = object : Parcelable.Creator<EditorLoadSettings> {
            override fun createFromParcel(source: Parcel) = EditorLoadSettings(source)

            override fun newArray(size: Int) = arrayOfNulls<EditorLoadSettings>(size)
        }

        /**
         * Runs once, when the class is first initialized, and creates an ImageSource from a
         * drawable resource id.
         */
        init {
            ImageSource.create(R.drawable.imgly_filter_preview_photo)
        }
    }
}

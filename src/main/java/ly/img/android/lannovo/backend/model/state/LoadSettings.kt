/*
 * Holds the URI of the media to load, stored through a settings delegate with the
 * LoadSettings.SOURCE notification key, and is Parcelable through CREATOR and the protected
 * constructor. hasChanges is overridden to return false, so a set source is never reported as a
 * change.
 */
package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class LoadSettings : ImglySettings {

    constructor()

    protected constructor(parcel: Parcel) : super(parcel)

    /**
     * Null until set; LoadState.loadSource treats a null source as broken.
     */
    var source: Uri? by ImglySettings.SettingDelegate<Uri?>(null, Uri::class.java, RevertStrategy.PRIMITIVE, false, arrayOf("LoadSettings.SOURCE"), null, null, null, null, null)

    final override fun hasChanges(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadSettings> = object : Parcelable.Creator<LoadSettings> {
            override fun newArray(size: Int): Array<LoadSettings?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): LoadSettings {
                return LoadSettings(source)
            }
        }
    }

}

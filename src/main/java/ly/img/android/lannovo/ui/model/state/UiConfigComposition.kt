package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * Settings of the video composition tool: whether the user may add further video clips.
 */
open class UiConfigComposition(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * True if the composition tool lets the user add video clips.
     */
    var allowAddVideoClips: Boolean by ImglySettings.Value(
        true,
        Boolean::class.java,
        RevertStrategy.NONE,
        false,
        arrayOf("UiConfigComposition.ALLOW_ADD_VIDEO_CLIPS"),
        null, null, null, null, null
    )

    /**
     * The composition configuration is no edit of the image.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigComposition> = object : Parcelable.Creator<UiConfigComposition> {
            override fun createFromParcel(source: Parcel): UiConfigComposition = UiConfigComposition(source)

            override fun newArray(size: Int): Array<UiConfigComposition?> = arrayOfNulls(size)
        }
    }
}

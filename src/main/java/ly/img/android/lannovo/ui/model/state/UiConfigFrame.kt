package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.FrameItem
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList

/**
 * The configuration of the frame tool: the frames it offers, in list order.
 */
open class UiConfigFrame(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * The frames of the frame tool's list; the app fills it before the editor starts.
     */
    val frameList: DataSourceIdItemList<FrameItem> by ImglySettings.Value(
        DataSourceIdItemList<FrameItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigFrame.FRAME_LIST"),
        null, null, null, null, null
    )

    /**
     * @return the frames of the frame tool's list.
     */
    fun W(): DataSourceIdItemList<FrameItem> = frameList

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel): UiConfigFrame = UiConfigFrame(source)

            override fun newArray(size: Int): Array<UiConfigFrame?> = arrayOfNulls(size)
        }
    }
}

package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.panels.item.FrameItem
import ly.img.android.lannovo.ui.panels.item.OffToggleOption
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.SpaceFillOption
import ly.img.android.lannovo.utils.DataSourceArrayList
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

    /**
     * The options of the frame options panel: 5 replaces the frame, 3 edits its width, 4 its
     * opacity. They show their icons only; the frame tool has no label strings for them yet.
     */
    val optionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(
        DataSourceArrayList<OptionItem>().apply {
            add(OptionItem(5, ImageSource.create(R.drawable.imgly_icon_replace)))
            add(OptionItem(3, ImageSource.create(R.drawable.imgly_icon_tool_frame)))
            add(OptionItem(4, ImageSource.create(R.drawable.imgly_icon_option_opacity)))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    /**
     * The quick options of the frame options panel: 0 brings the frame to the front, then undo (2)
     * and redo (1) after a fill space.
     */
    val quickOptionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(
        DataSourceArrayList<OptionItem>().apply {
            add(OffToggleOption(0, R.drawable.imgly_icon_to_front))
            add(SpaceFillOption())
            add(OffToggleOption(2, R.drawable.imgly_icon_undo))
            add(OffToggleOption(1, R.drawable.imgly_icon_redo))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigFrame> = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel): UiConfigFrame = UiConfigFrame(source)

            override fun newArray(size: Int): Array<UiConfigFrame?> = arrayOfNulls(size)
        }
    }
}

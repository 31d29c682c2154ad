package ly.img.android.lannovo.ui.model.state

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.FontItem
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList

/**
 * The configuration of the text tool: the fonts it offers and the look of a new text.
 */
open class UiConfigText(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * The fonts of the text tool's font list; the app fills it before the editor starts.
     */
    val fontList: DataSourceIdItemList<FontItem> by ImglySettings.Value(
        DataSourceIdItemList<FontItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigText.FONT_LIST"),
        null, null, null, null, null
    )

    /**
     * The text color of a new text.
     */
    var defaultForegroundColor: Int by ImglySettings.Value(
        Color.WHITE, Int::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * The background color of a new text; transparent means none.
     */
    var defaultBackgroundColor: Int by ImglySettings.Value(
        Color.TRANSPARENT, Int::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * The alignment of a new text.
     */
    var defaultAlignment: Paint.Align by ImglySettings.Value(
        Paint.Align.CENTER, Paint.Align::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(), null, null, null, null, null
    )

    /**
     * @return the fonts of the text tool's font list.
     */
    fun b0(): DataSourceIdItemList<FontItem> = fontList

    /**
     * @return the text color of a new text.
     */
    fun a0(): Int = defaultForegroundColor

    /**
     * @return the id of the font of a new text: the first font of the list, or null when the
     * list is empty.
     */
    fun y(): String? = fontList.firstOrNull()?.key

    /**
     * @return the alignment of a new text.
     */
    fun x(): Paint.Align = defaultAlignment

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigText> = object : Parcelable.Creator<UiConfigText> {
            override fun createFromParcel(source: Parcel): UiConfigText = UiConfigText(source)

            override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
        }
    }
}

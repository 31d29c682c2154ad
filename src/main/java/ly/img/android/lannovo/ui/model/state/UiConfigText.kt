package ly.img.android.lannovo.ui.model.state

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.panels.item.FontItem
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.ToggleOption
import ly.img.android.lannovo.ui.panels.item.h0_2
import ly.img.android.lannovo.ui.panels.item.i0_2
import ly.img.android.lannovo.ui.panels.item.j0_2
import ly.img.android.lannovo.ui.panels.item.k0_2
import ly.img.android.lannovo.utils.DataSourceArrayList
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

    /**
     * The options of the text option panel: font, text color, background color, alignment, the
     * two flips and straighten (the item's mode tells the panel what it does).
     */
    private val optionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(
        DataSourceArrayList<OptionItem>(listOf(
            j0_2(2), i0_2(3), i0_2(4), h0_2(defaultAlignment), j0_2(6), j0_2(7), j0_2(10)
        )),
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigText.OPTIONS"),
        null, null, null, null, null
    )

    /**
     * The quick options of the text option panel: add, edit, bring to front, delete, undo and redo.
     */
    private val quickOptionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(
        DataSourceArrayList<OptionItem>(listOf(
            k0_2(0),
            k0_2(1),
            ToggleOption(8, R.string.lannovo_text_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)),
            k0_2(9),
            ToggleOption(11, R.string.lannovo_common_button_undo, ImageSource.create(R.drawable.imgly_icon_undo)),
            ToggleOption(12, R.string.lannovo_common_button_redo, ImageSource.create(R.drawable.imgly_icon_redo))
        )),
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigText.QUICK_OPTIONS"),
        null, null, null, null, null
    )

    fun getOptions(): DataSourceArrayList<OptionItem> = optionList

    fun getQuickOptions(): DataSourceArrayList<OptionItem> = quickOptionList

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigText> = object : Parcelable.Creator<UiConfigText> {
            override fun createFromParcel(source: Parcel): UiConfigText = UiConfigText(source)

            override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the sticker tool's settings: the sticker categories, the option list, the quick option bar
 * and the colour palette, each declared through an ImglySettings.Value delegate with
 * RevertStrategy.PRIMITIVE. All defaults are built once, when the delegates are created, and Z()
 * returns the category list. CREATOR and the no-argument constructor build instances either from a
 * parcel or with a null parcel.
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import com.minonia.pcloud.android.syncdrive.R

import assets.ColorSource as ColorValue

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.ColorOptionItem
import ly.img.android.lannovo.ui.panels.item.g_2 as ColorSwatchItem
import ly.img.android.lannovo.ui.panels.item.KeyedListItem
import ly.img.android.lannovo.ui.panels.item.OffToggleOption
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.h as PipetteColorItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.SpaceFillOption
import ly.img.android.lannovo.ui.panels.item.StickerOptionItem
import ly.img.android.lannovo.ui.panels.item.ToggleOption
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList
import ly.img.android.lannovo.utils.DataSourceArrayList

/**
 * Open for subclassing; nothing here overrides refreshLocks or hasChanges, so both behave as
 * ImglySettings defines them.
 */
open class UiConfigSticker(parcel: Parcel?) : ImglySettings(parcel) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigSticker> = object : Parcelable.Creator<UiConfigSticker> {
            // Passes the parcel through the primary constructor to ImglySettings.
            override fun createFromParcel(source: Parcel): UiConfigSticker = UiConfigSticker(source)

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<UiConfigSticker?> = arrayOfNulls(size)
        }
    }

    /**
     * Passes a null parcel, for creating the settings in code.
     */
    constructor() : this(null)

    /**
     * Starts empty, and nothing in this class adds categories to it.
     */
    val stickerListsValue: DataSourceIdItemList<KeyedListItem> by ImglySettings.Value(
        DataSourceIdItemList<KeyedListItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * @return the sticker categories of the sticker tool.
     */
    fun Z(): DataSourceIdItemList<KeyedListItem> = stickerListsValue

    /**
     * Five sticker options and two colour options, in the order given by the add calls below.
     */
    val optionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(DataSourceArrayList<OptionItem>().apply {
        add(StickerOptionItem(14))
        add(StickerOptionItem(13))
        add(ColorOptionItem(2))
        add(ColorOptionItem(1))
        add(StickerOptionItem(12))
        add(StickerOptionItem(10))
        add(StickerOptionItem(11))

    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Three groups separated by fill space: add and delete, then horizontal flip and the
     * bring-to-front toggle, then undo and redo.
     */
    val quickOptionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(DataSourceArrayList<OptionItem>().apply {
        add(QuickOption(0, R.string.lannovo_sticker_button_add, ImageSource.create(R.drawable.imgly_icon_add)))
        add(QuickOption(7, R.string.lannovo_sticker_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)))

        // Fill space between the first two groups.
        add(SpaceFillOption())

        add(QuickOption(3, R.string.lannovo_sticker_button_flipH, ImageSource.create(R.drawable.imgly_icon_horizontal_flip)))
        // Bring-to-front is a ToggleOption, unlike its neighbours, which are QuickOption entries.
        add(ToggleOption(6, R.string.lannovo_sticker_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)))

        // Fill space between the second and third groups.
        add(SpaceFillOption())

        // OffToggleOption is built from a drawable only, so undo and redo get no title string
        // here.
        add(OffToggleOption(9, R.drawable.imgly_icon_undo))
        add(OffToggleOption(8, R.drawable.imgly_icon_redo))

    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * PipetteColorItem comes first, followed by 16 named ColorSwatchItem entries, 17 items in all.
     */
    val stickerColorList: DataSourceArrayList<ColorSwatchItem> by ImglySettings.Value(DataSourceArrayList<ColorSwatchItem>().apply {
        add(PipetteColorItem())
        // All bits are zero, so alpha is 0 and this swatch is fully transparent.
        add(ColorSwatchItem(R.string.lannovo_common_title_transparentColor, ColorValue(0x00000000)))
        // Kotlin types hex literals above Int.MAX_VALUE as Long, so toInt() is needed; it keeps
        // the same 32-bit ARGB pattern as a negative Int.
        add(ColorSwatchItem(R.string.lannovo_common_title_whiteColor, ColorValue(0xffffffff.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_grayColor, ColorValue(0xff7d7d7d.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_blackColor, ColorValue(0xff000000.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_lightBlueColor, ColorValue(0xff66ccff.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_blueColor, ColorValue(0xff6686ff.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_purpleColor, ColorValue(0xff8666ff.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_orchidColor, ColorValue(0xffbd67e3.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_pinkColor, ColorValue(0xffff65cb.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_redColor, ColorValue(0xffe75050.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_orangeColor, ColorValue(0xfff28855.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_goldColor, ColorValue(0xfffecc66.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_yellowColor, ColorValue(0xfffff763.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_oliveColor, ColorValue(0xffcbff65.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_greenColor, ColorValue(0xff9cef96.toInt())))
        add(ColorSwatchItem(R.string.lannovo_common_title_aquamarinColor, ColorValue(0xff54ffea.toInt())))
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
}

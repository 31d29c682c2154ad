package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import assets.ColorSource
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.InvertToggleOption
import ly.img.android.lannovo.ui.panels.item.ObviLixItem
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.ToggleOption
import ly.img.android.lannovo.ui.panels.item.g_2
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList
import ly.img.android.lannovo.utils.DataSourceArrayList

/**
 * The configuration of the text design tool: the designs it offers, the colors of the input panel
 * and the quick options of the option panel.
 */
open class UiConfigObviLix(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * The designs of the option panel's list; each item's key is the id of a text design asset.
     */
    val designList: DataSourceIdItemList<ObviLixItem> by ImglySettings.Value(
        DataSourceIdItemList<ObviLixItem>().apply {
            DEFAULT_DESIGNS.forEach {
                add(ObviLixItem(it, R.string.lannovo_obviLix_title_name, ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
            }
        },
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigObviLix.DESIGN_LIST"),
        null, null, null, null, null
    )

    /**
     * The colors of the input panel.
     */
    val colorList: DataSourceArrayList<g_2> by ImglySettings.Value(
        DataSourceArrayList<g_2>().apply {
            add(g_2(R.string.lannovo_common_title_whiteColor, ColorSource(0xffffffff.toInt())))
            add(g_2(R.string.lannovo_common_title_grayColor, ColorSource(0xff7d7d7d.toInt())))
            add(g_2(R.string.lannovo_common_title_blackColor, ColorSource(0xff000000.toInt())))
            add(g_2(R.string.lannovo_common_title_lightBlueColor, ColorSource(0xff66ccff.toInt())))
            add(g_2(R.string.lannovo_common_title_blueColor, ColorSource(0xff6686ff.toInt())))
            add(g_2(R.string.lannovo_common_title_purpleColor, ColorSource(0xff8666ff.toInt())))
            add(g_2(R.string.lannovo_common_title_orchidColor, ColorSource(0xffbd67e3.toInt())))
            add(g_2(R.string.lannovo_common_title_pinkColor, ColorSource(0xffff65cb.toInt())))
            add(g_2(R.string.lannovo_common_title_redColor, ColorSource(0xffe75050.toInt())))
            add(g_2(R.string.lannovo_common_title_orangeColor, ColorSource(0xfff28855.toInt())))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigObviLix.COLOR_LIST"),
        null, null, null, null, null
    )

    /**
     * The quick options of the option panel; the item's mode tells the panel what it does: 0
     * invert, 1 bring to front, 2 delete, 3 undo, 4 redo, 5 edit the text.
     */
    val quickOptionList: DataSourceArrayList<OptionItem> by ImglySettings.Value(
        DataSourceArrayList<OptionItem>().apply {
            add(QuickOption(5, R.string.lannovo_obviLix_button_add, ImageSource.create(R.drawable.imgly_icon_add)))
            add(InvertToggleOption(0, R.string.lannovo_obviLix_button_invert))
            add(ToggleOption(1, R.string.lannovo_obviLix_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)))
            add(QuickOption(2, R.string.lannovo_obviLix_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)))
            add(ToggleOption(3, R.string.lannovo_common_button_undo, ImageSource.create(R.drawable.imgly_icon_undo)))
            add(ToggleOption(4, R.string.lannovo_common_button_redo, ImageSource.create(R.drawable.imgly_icon_redo)))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("UiConfigObviLix.QUICK_OPTIONS"),
        null, null, null, null, null
    )

    /** @return the designs of the option panel. */
    fun b0(): DataSourceIdItemList<ObviLixItem> = designList

    /** @return the colors of the input panel. */
    fun a0(): DataSourceArrayList<g_2> = colorList

    /** @return the quick options of the option panel. */
    fun Z(): DataSourceArrayList<OptionItem> = quickOptionList

    /** The design of a new text design layer: the first of the list. */
    fun getDefaultDesignId(): String = designList.firstOrNull()?.getKey() ?: DEFAULT_DESIGNS[0]

    /** The color of a new text design layer: the first of the color list. */
    fun getDefaultColor(): Int = colorList.firstOrNull()?.k()?.l() ?: 0xffffffff.toInt()

    override fun describeContents(): Int = 0

    companion object {
        /** The ids of the designs of the text design engine. */
        @JvmField
        val DEFAULT_DESIGNS = listOf(
            "imgly_text_design_blocks",
            "imgly_text_design_rotated",
            "imgly_text_design_blocks_light",
            "imgly_text_design_equal_width",
            "imgly_text_design_celebrate",
            "imgly_text_design_sunshine",
            "imgly_text_design_masked_badge",
            "imgly_text_design_blocks_condensed",
            "imgly_text_design_celebrate_simple",
            "imgly_text_design_equal_width_fat",
            "imgly_text_design_watercolor",
            "imgly_text_design_particles",
            "imgly_text_design_masked_speech_bubble",
            "imgly_text_design_masked_speech_bubble_comic",
            "imgly_text_design_multiline"
        )

        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigObviLix> = object : Parcelable.Creator<UiConfigObviLix> {
            override fun createFromParcel(source: Parcel): UiConfigObviLix = UiConfigObviLix(source)

            override fun newArray(size: Int): Array<UiConfigObviLix?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds the editor's main-menu settings: an optional initial tool id, the tool list and the quick
 * option bar, each declared through an ImglySettings.Value delegate. The quick option bar's
 * default is built once, when its delegate is created, by laying out fixed groups of items around
 * the centre with spacers. refreshLocks later replaces the two media toggles with spacers whenever
 * product is not VESDK. It then fills the tool list from the enabled features in a fixed order,
 * but only while that list is still empty. CREATOR and the constructors build instances either
 * from a parcel or with a null parcel.
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import com.minonia.pcloud.android.syncdrive.R

import kotlin.math.max

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.m0_2 as DefaultOptionItem
import ly.img.android.lannovo.ui.panels.item.DpSpaceOption
import ly.img.android.lannovo.ui.panels.item.OffToggleOption
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.SpaceFillOption
import ly.img.android.lannovo.ui.panels.item.ToggleOption
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList
import ly.img.android.lannovo.utils.DataSourceArrayList

/**
 * Open for subclassing, but refreshLocks and hasChanges are final, so subclasses cannot change how
 * the lists are generated or how changes are reported.
 */
open class UiConfigMainMenu(parcel: Parcel?) : ImglySettings(parcel) {
    companion object {
        @JvmStatic
        val transformToolId = "imgly_tool_transform"

        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigMainMenu> = object : Parcelable.Creator<UiConfigMainMenu> {
            // Hands the parcel to the primary constructor, which passes it on to ImglySettings.
            override fun createFromParcel(source: Parcel): UiConfigMainMenu = UiConfigMainMenu(source)

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<UiConfigMainMenu?> = arrayOfNulls(size)
        }
    }

    /**
     * Passes a null parcel, for creating the settings in code instead of from a parcel.
     */
    constructor() : this(null)

    /**
     * Defaults to null; like toolList it uses RevertStrategy.NONE, whereas quickOptionsList uses
     * RevertStrategy.PRIMITIVE.
     */
    val initialToolValue: String? by ImglySettings.Value(
        null,
        String::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * Starts empty and is filled by refreshLocks only while it is still empty, so a list set
     * before that call is kept and repeated calls do not add entries twice.
     */
    val toolList: DataSourceIdItemList<DefaultOptionItem> by ImglySettings.Value(
        DataSourceIdItemList<DefaultOptionItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * The apply block runs once, when the delegate is created, and produces the default layout of
     * the quick option bar.
     */
    val quickOptionsList: DataSourceArrayList<OptionItem> by ImglySettings.Value(
        DataSourceArrayList<OptionItem>().apply {
            // Three groups: a toggle built with 3, a toggle built with 2 (the values refreshLocks
            // compares against mode), and the undo/redo pair; the element type allows null, which
            // the loop below turns into a 48 dp gap.
            val groups: List<List<OptionItem?>> = listOf(
                listOf(
                    ToggleOption(
                        3,
                        R.string.lannovo_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_mute_unmute)
                    )
                ),
                listOf(
                    ToggleOption(
                        2,
                        R.string.lannovo_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_play_pause_option)
                    )
                ),
                listOf(
                    OffToggleOption(0, R.drawable.imgly_icon_undo),
                    OffToggleOption(1, R.drawable.imgly_icon_redo)
                )
            )

            // Lay out the groups around the center: shorter groups are padded with spacers,
            // neighbouring groups are separated by fill space.
            var maxGroupSize = 0
            // For the sizes 1, 1 and 2 used here, the widest group gives maxGroupSize 2.
            for (group in groups) {
                maxGroupSize = max(maxGroupSize, group.size)
            }
            // The middle index as a float: 1.0 for three groups, 0.5 for two, so with an even
            // group count no index equals it and every group is padded on one side only.
            val center = (groups.size - 1) / 2f

            // Clears the fresh list first, so the layout below is its only content.
            clear()
            // Each slot a group lacks compared with the widest group costs 48 dp; with sizes 1, 1
            // and 2 the first two groups get 48 and the last gets 0.
            groups.forEachIndexed { index, group ->
                var space = (maxGroupSize - group.size) * 48
                // Padding goes on the side that faces the centre. A group right of the centre is
                // padded before its items, and the centre group gets half its padding on each
                // side. Because space is a multiple of 48, halving it never loses a remainder.
                if (space >= 1) {
                    if (index.toFloat() == center) {
                        space /= 2
                        add(DpSpaceOption(space))
                    } else if (index > center) {
                        add(DpSpaceOption(space))
                    }
                }

                // A null item stands for one empty slot and takes the same 48 dp as a missing
                // slot.
                for (item in group) {
                    if (item == null) {
                        add(DpSpaceOption(48))
                    } else {
                        add(item)
                    }
                }

                // A group left of the centre is padded after its items, and the centre group gets
                // its second half here.
                if (space >= 1) {
                    if (index.toFloat() == center) {
                        add(DpSpaceOption(space))
                    } else if (index < center) {
                        add(DpSpaceOption(space))
                    }
                }

                // Fill space goes between groups only, not after the last one. The result here is
                // [toggle 3, 48, fill, 24, toggle 2, 24, fill, undo, redo].
                if (index < groups.size - 1) {
                    add(SpaceFillOption())
                }
            }
        },
        DataSourceArrayList::class.java,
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
     * Calls super first, then adjusts the quick option bar and generates the tool list from
     * product and hasFeature.
     */
    final override fun refreshLocks() {
        super.refreshLocks()

        // --- Generate QuickOptionList --- //
        if (product != IMGLYProduct.VESDK) {
            // Removing MuteOption and PauseAudioButton from Quick option list for all intents != VideoEditorSDK
            for (index in 0 until quickOptionsList.size) {
                val optionItem = quickOptionsList[index]
                // The item is replaced in place by a 48 dp spacer, not removed, so the list length
                // and the spacers around it stay the same and the bar keeps its shape; that is why
                // an index loop over the original size is safe here.
                if (optionItem.mode == 3 || optionItem.mode == 2) {
                    quickOptionsList[index] = DpSpaceOption(48)
                }
            }
        }

        // Only an empty list is generated, so a tool list supplied earlier is used unchanged.
        if (toolList.size == 0) {
            // --- Generate ToolList --- //
            if (product == IMGLYProduct.VESDK) {
                // The VESDK entries come before all others, and the else-if allows only one of
                // composition and trim, with composition taking precedence: a product with both
                // features gets only the composition entry.
                if (hasFeature(Feature.COMPOSITION)) {
                    toolList.add(
                        DefaultOptionItem(
                            "imgly_tool_composition",
                            R.string.vesdk_video_composition_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_video_composition)
                        )
                    )
                } else if (hasFeature(Feature.TRIM)) {
                    toolList.add(
                        DefaultOptionItem(
                            "imgly_tool_trim",
                            R.string.vesdk_video_trim_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_trim)
                        )
                    )
                }

                // Audio is added independently of the composition/trim choice.
                if (hasFeature(Feature.AUDIO)) {
                    toolList.add(
                        DefaultOptionItem(
                            "imgly_tool_audio_overlay_options",
                            R.string.vesdk_audio_composition_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_audio)
                        )
                    )
                }
            }

            // Applies to every product. Each later entry is added only when its feature is
            // enabled, in the fixed order transform, filter, adjustments, focus, sticker, text,
            // text design, overlay, frame, brush; a product with only FILTER and TEXT gets
            // [filter, text].
            if (hasFeature(Feature.TRANSFORM)) {
                toolList.add(
                    DefaultOptionItem(
                        transformToolId,
                        R.string.lannovo_transform_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_transform)
                    )
                )
            }

            if (hasFeature(Feature.FILTER)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_filter",
                        R.string.lannovo_filter_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_filters)
                    )
                )
            }

            if (hasFeature(Feature.ADJUSTMENTS)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_adjustment",
                        R.string.lannovo_adjustments_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_adjust)
                    )
                )
            }

            if (hasFeature(Feature.FOCUS)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_focus",
                        R.string.lannovo_focus_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_focus)
                    )
                )
            }

            if (hasFeature(Feature.STICKER)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_sticker_selection",
                        R.string.lannovo_sticker_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_sticker)
                    )
                )
            }

            if (hasFeature(Feature.TEXT)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_text",
                        R.string.lannovo_text_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text)
                    )
                )
            }

            if (hasFeature(Feature.TEXT_DESIGN)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_text_design",
                        R.string.lannovo_obviLix_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text_design)
                    )
                )
            }

            if (hasFeature(Feature.OVERLAY)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_overlay",
                        R.string.lannovo_overlay_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_overlay)
                    )
                )
            }

            if (hasFeature(Feature.FRAME)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_frame",
                        R.string.lannovo_frame_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_frame)
                    )
                )
            }

            if (hasFeature(Feature.BRUSH)) {
                toolList.add(
                    DefaultOptionItem(
                        "imgly_tool_brush",
                        R.string.lannovo_brush_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_brush)
                    )
                )
            }
        }
    }

    /**
     * Always reports no changes, whatever the list contents; being final, subclasses cannot alter
     * this.
     */
    final override fun hasChanges(): Boolean = false

}

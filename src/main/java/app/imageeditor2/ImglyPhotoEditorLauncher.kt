/*
 * Launches a photo editor session for one media item. The item is resolved to a source and a
 * destination URI, and a fresh LannovoStateManager is filled with the filter, font, frame, overlay
 * and sticker menus, plus an AssetConfig entry for the ids those menus name. The settings then go
 * to a PhotoEditorBuilder, which starts the editor for a result. Control runs straight through
 * openPhotoEditor and stops early, with a log line, when the item is null or either URI is
 * missing. Menu items and assets are tied only by equal id strings, so a list and its asset
 * registrations must change together. Between calls only the builder field is kept, and each
 * launch that gets past the URI checks replaces it.
 */
package app.imageeditor2

import android.app.Activity
import android.graphics.Color
import com.minonia.android.image.editor.imgly.ImglyEventTracker
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import editor.state.LannovoStateManager
import stickers.StickerAssetProvider
import app.asset.FontAsset
import app.asset.FrameOption
import filter.FilterBase
import filter.LutFilter
import filter.ParameterizedFilter
import app.asset.OverlayOption
import app.render.FrameEdge
import app.render.FrameSettings2
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.frame.FrameLayoutMode
import ly.img.android.lannovo.backend.frame.FrameTileMode
import ly.img.android.lannovo.backend.model.constant.BlendMode
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.constant.OutputMode
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.SaveSettings
import ly.img.android.lannovo.ui.activity.PhotoEditorBuilder
import ly.img.android.lannovo.ui.model.state.UiConfigFilter
import ly.img.android.lannovo.ui.model.state.UiConfigFrame
import ly.img.android.lannovo.ui.model.state.UiConfigOverlay
import ly.img.android.lannovo.backend.model.config.ImageStickerAsset
import ly.img.android.lannovo.ui.model.state.UiConfigSticker
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.panels.item.FolderItem
import ly.img.android.lannovo.ui.panels.item.FilterItem
import ly.img.android.lannovo.ui.panels.item.FontItem
import ly.img.android.lannovo.ui.panels.item.FrameItem
import ly.img.android.lannovo.ui.panels.item.OverlayItem
import ly.img.android.lannovo.ui.panels.item.StickerCategoryItem
import ly.img.android.lannovo.ui.panels.item.StickerItem
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList

/**
 * Starts the editor from a caller's activity. The injected Logger receives the diagnostics of each
 * launch, and the ImageEditorUriMapper turns the caller's item into the URI pair the editor loads
 * from and saves to. Apart from these two collaborators, the only state is the builder of the
 * latest launch.
 */
class ImglyPhotoEditorLauncher(
    private val log: Logger,
    private val imageEditorMediaUriProvider: ImageEditorUriMapper,
) {

    /**
     * Holds the log tag and the frame helper; neither reads any instance field, so both live here
     * rather than on the launcher.
     */
    companion object {

        /**
         * Tag passed to every log.d call in this class, including the calls on the early exits, so
         * a filter on it shows the whole launch path of each call.
         */
        private const val TAG = "h"

        /**
         * A frame whose four edges stretch one placeholder image, for frame artwork that is not
         * bundled.
         */
        private fun placeholderFrame(id: String, image: Int): FrameOption {
            // One FrameEdge object is built once and passed for all four edge slots on the next
            // line, so every side uses the same image with FrameTileMode.Stretch.
            val edge = FrameEdge(ImageSource.create(image), FrameTileMode.Stretch)
            // Every frame made here shares FrameLayoutMode.HorizontalInside and the same trailing
            // float, so frames built by this helper differ only by id and image.
            return FrameOption(id, FrameSettings2(FrameLayoutMode.HorizontalInside, edge, edge, edge, edge), 0.1f)
        }
    }

    /**
     * Builder for the most recent launch. It is assigned inside openPhotoEditor only after both
     * URIs have passed their null checks, and it is read later in that same call. A call that
     * exits early therefore leaves the previous builder, or none, in place. Reading it before any
     * launch has got that far throws UninitializedPropertyAccessException.
     */
    private lateinit var photoEditorBuilder: PhotoEditorBuilder

    /**
     * Configures and starts the editor for item. requestCode goes unchanged to
     * startActivityForResult so the calling activity can match the result, and imglyAnalytics is
     * wrapped in an ImglyEventTracker for this session. The method returns without starting
     * anything when item is null or when the mapper yields a null source or destination, and each
     * of those three cases logs its own message. All configuration goes into one
     * LannovoStateManager created per call, so two launches never share menu or asset state.
     */
    fun openPhotoEditor(
        activity: Activity,
        item: Any?,
        requestCode: Int,
        imglyAnalytics: ImageEditorScreen
    ) {
        // Logs the raw item and request code before any check, so calls that are later rejected
        // still leave a trace with their arguments.
        log.d(TAG, "openPhotoEditorWithImageItem item: %s, requestCode: %d", item, requestCode)
        // The block runs only for a non-null item, and the elvis branch after its closing brace
        // logs the null case. Because let is inline, the return statements inside the block leave
        // openPhotoEditor itself. On the missing-URI paths, only their own message is logged and
        // the elvis message is not.
        item?.let {
            // The mapper is asked once and returns a pair: the first element is used below as the
            // load source and the second as the save target. Either element may be null.
            val mediaUris = imageEditorMediaUriProvider.toUriPair(it)
            val sourceMediaUri = mediaUris.first

            // Without a source there is nothing to load, so the launch is abandoned here, before
            // any builder or settings object is created.
            if (sourceMediaUri == null) {
                log.d(TAG, "openPhotoEditorWithImageItem return as source mediaUri is null")
                return
            }

            val destinationMediaUri = mediaUris.second

            // A null destination also ends the call, still before photoEditorBuilder is
            // reassigned, so the field keeps whatever an earlier launch set.
            if (destinationMediaUri == null) {
                log.d(TAG, "openPhotoEditorWithImageItem return as output mediaUri is null")
                return
            }

            // Built from the calling activity. It is given the settings and started only at the
            // very end of this block, after every section below has written its part into the
            // state manager.
            photoEditorBuilder =
                PhotoEditorBuilder(activity)
            // A new state manager for each call. Every section below asks it for the settings
            // class it needs through getSettings, and the finished manager is what the builder
            // receives.
            val stateHandler = LannovoStateManager()

            // enable filter
            val filterSettings = stateHandler.getSettings(UiConfigFilter::class.java)
            // Top-level filter list: the none item first, then seven folders in the order they are
            // added below, namely duotone, black and white, vintage, smooth, cold, warm and
            // legacy. Plain items and folders share this one list, which is why the asset loop
            // further down has to tell them apart.
            val wood =
                DataSourceIdItemList<FilterItem>().apply {
                    // The none item sits directly in wood, outside every folder, so the asset loop
                    // treats it as a single entry; its id carries neither asset prefix.
                    add(
                        FilterItem(
                            "imgly_filter_none",
                            R.string.lannovo_filter_asset_none
                        )
                    )
                }
            // Working list reused for each folder's contents. It starts with the eight duotone
            // ids, is passed to a FolderItem, and is then cleared and refilled before the next
            // folder is built.
            val duoTone =
                DataSourceIdItemList<FilterItem>().apply {
                    add(
                        FilterItem(
                            "imgly_duotone_desert",
                            R.string.lannovo_filter_asset_duotoneDesert
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_peach",
                            R.string.lannovo_filter_asset_duotonePeach
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_clash",
                            R.string.lannovo_filter_asset_duotoneClash
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_plum",
                            R.string.lannovo_filter_asset_duotonePlum
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_breezy",
                            R.string.lannovo_filter_asset_duotoneBreezy
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_deepblue",
                            R.string.lannovo_filter_asset_duotoneDeepBlue
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_frog",
                            R.string.lannovo_filter_asset_duotoneFrog
                        )
                    )
                    add(
                        FilterItem(
                            "imgly_duotone_sunset",
                            R.string.lannovo_filter_asset_duotoneSunset
                        )
                    )
                }
            // First folder. Each FolderItem takes an id, a name string, a category icon drawable
            // and the list built just before it, and the same four-part shape repeats for all
            // seven folders.
            wood.add(
                FolderItem(
                    "imgly_filter_category_duotone",
                    R.string.lannovo_filter_folder_duotone,
                    ImageSource.create(R.drawable.lannovo_filter_category_duotone),
                    duoTone
                )
            )
            // Emptied so that duoTone holds only the seven black-and-white ids when the next
            // FolderItem is built.
            duoTone.clear()
            duoTone.add(
                FilterItem(
                    "imgly_lut_ad1920",
                    R.string.lannovo_filter_asset_ad1920
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_bw",
                    R.string.lannovo_filter_asset_bw
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_x400",
                    R.string.lannovo_filter_asset_x400
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_litho",
                    R.string.lannovo_filter_asset_litho
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_sepiahigh",
                    R.string.lannovo_filter_asset_sepiaHigh
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_plate",
                    R.string.lannovo_filter_asset_plate
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_sin",
                    R.string.lannovo_filter_asset_sin
                )
            )
            // Black-and-white folder. Like every folder after the first, its ids start with
            // imgly_lut_, so the asset loop registers each of them as a LutFilter.
            wood.add(
                FolderItem(
                    "imgly_filter_category_bw",
                    R.string.lannovo_filter_folder_b_and_w,
                    ImageSource.create(R.drawable.lannovo_filter_category_b_w),
                    duoTone
                )
            )
            // Refilled with five ids for the vintage folder.
            duoTone.clear()
            duoTone.add(
                FilterItem(
                    "imgly_lut_blues",
                    R.string.lannovo_filter_asset_blues
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_front",
                    R.string.lannovo_filter_asset_front
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_texas",
                    R.string.lannovo_filter_asset_texas
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_celsius",
                    R.string.lannovo_filter_asset_celsius
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_cool",
                    R.string.lannovo_filter_asset_cool
                )
            )
            // Vintage folder, built from the five ids added just above.
            wood.add(
                FolderItem(
                    "imgly_filter_category_vintage",
                    R.string.lannovo_filter_folder_vintage,
                    ImageSource.create(R.drawable.lannovo_filter_category_vintage),
                    duoTone
                )
            )
            // Refilled with the six ids of the smooth folder.
            duoTone.clear()
            duoTone.add(
                FilterItem(
                    "imgly_lut_chest",
                    R.string.lannovo_filter_asset_chest
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_winter",
                    R.string.lannovo_filter_asset_winter
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_kdynamic",
                    R.string.lannovo_filter_asset_dynamic
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_fall",
                    R.string.lannovo_filter_asset_fall
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_lenin",
                    R.string.lannovo_filter_asset_lenin
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_pola669",
                    R.string.lannovo_filter_asset_669
                )
            )
            // Smooth folder, built from the six ids added just above.
            wood.add(
                FolderItem(
                    "imgly_filter_category_smooth",
                    R.string.lannovo_filter_folder_smooth,
                    ImageSource.create(R.drawable.lannovo_filter_category_smooth),
                    duoTone
                )
            )
            // Refilled with the six ids of the cold folder.
            duoTone.clear()
            duoTone.add(
                FilterItem(
                    "imgly_lut_elder",
                    R.string.lannovo_filter_asset_elder
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_orchid",
                    R.string.lannovo_filter_asset_orchid
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_bleached",
                    R.string.lannovo_filter_asset_bleached
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_bleachedblue",
                    R.string.lannovo_filter_asset_bBlue
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_breeze",
                    R.string.lannovo_filter_asset_breeze
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_blueshadows",
                    R.string.lannovo_filter_asset_blueShade
                )
            )
            // Cold folder, built from the six ids added just above.
            wood.add(
                FolderItem(
                    "imgly_filter_category_cold",
                    R.string.lannovo_filter_folder_cold,
                    ImageSource.create(R.drawable.lannovo_filter_category_cold),
                    duoTone
                )
            )
            // Refilled with the five ids of the warm folder.
            duoTone.clear()
            duoTone.add(
                FilterItem(
                    "imgly_lut_sunset",
                    R.string.lannovo_filter_asset_sunset
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_eighties",
                    R.string.lannovo_filter_asset_80s
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_evening",
                    R.string.lannovo_filter_asset_evening
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_k2",
                    R.string.lannovo_filter_asset_k2
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_nogreen",
                    R.string.lannovo_filter_asset_noGreen
                )
            )
            // Warm folder, built from the five ids added just above.
            wood.add(
                FolderItem(
                    "imgly_filter_category_warm",
                    R.string.lannovo_filter_folder_warm,
                    ImageSource.create(R.drawable.lannovo_filter_category_warm),
                    duoTone
                )
            )
            // Refilled for the legacy folder, the largest at 32 LUT ids, written partly in the
            // multi-line and partly in the one-line form of the same call.
            duoTone.clear()
            duoTone.add(
                FilterItem(
                    "imgly_lut_ancient",
                    R.string.lannovo_filter_asset_ancient
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_cottoncandy",
                    R.string.lannovo_filter_asset_candy
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_classic",
                    R.string.lannovo_filter_asset_classic
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_colorful",
                    R.string.lannovo_filter_asset_colorful
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_creamy",
                    R.string.lannovo_filter_asset_creamy
                )
            )
            duoTone.add(FilterItem("imgly_lut_fixie", R.string.lannovo_filter_asset_fixie))
            duoTone.add(FilterItem("imgly_lut_food", R.string.lannovo_filter_asset_food))
            duoTone.add(
                FilterItem(
                    "imgly_lut_fridge",
                    R.string.lannovo_filter_asset_fridge
                )
            )
            duoTone.add(FilterItem("imgly_lut_clam", R.string.lannovo_filter_asset_glam))
            duoTone.add(
                FilterItem(
                    "imgly_lut_gobblin",
                    R.string.lannovo_filter_asset_goblin
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_highcontrast",
                    R.string.lannovo_filter_asset_hicon
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_highcarb",
                    R.string.lannovo_filter_asset_carb
                )
            )
            duoTone.add(FilterItem("imgly_lut_k1", R.string.lannovo_filter_asset_k1))
            duoTone.add(FilterItem("imgly_lut_k6", R.string.lannovo_filter_asset_k6))
            duoTone.add(FilterItem("imgly_lut_keen", R.string.lannovo_filter_asset_keen))
            duoTone.add(FilterItem("imgly_lut_lomo", R.string.lannovo_filter_asset_lomo))
            duoTone.add(
                FilterItem(
                    "imgly_lut_lomo100",
                    R.string.lannovo_filter_asset_lomo100
                )
            )
            duoTone.add(FilterItem("imgly_lut_lucid", R.string.lannovo_filter_asset_lucid))
            duoTone.add(FilterItem("imgly_lut_mellow", R.string.lannovo_filter_asset_mellow))
            duoTone.add(FilterItem("imgly_lut_neat", R.string.lannovo_filter_asset_neat))
            duoTone.add(FilterItem("imgly_lut_pale", R.string.lannovo_filter_asset_pale))
            duoTone.add(
                FilterItem(
                    "imgly_lut_pitched",
                    R.string.lannovo_filter_asset_pitched
                )
            )
            duoTone.add(FilterItem("imgly_lut_polasx", R.string.lannovo_filter_asset_sx))
            duoTone.add(
                FilterItem(
                    "imgly_lut_pro400",
                    R.string.lannovo_filter_asset_pro400
                )
            )
            duoTone.add(FilterItem("imgly_lut_quozi", R.string.lannovo_filter_asset_quozi))
            duoTone.add(
                FilterItem(
                    "imgly_lut_settled",
                    R.string.lannovo_filter_asset_settled
                )
            )
            duoTone.add(
                FilterItem(
                    "imgly_lut_seventies",
                    R.string.lannovo_filter_asset_70s
                )
            )
            duoTone.add(FilterItem("imgly_lut_soft", R.string.lannovo_filter_asset_soft))
            duoTone.add(FilterItem("imgly_lut_steel", R.string.lannovo_filter_asset_steel))
            duoTone.add(
                FilterItem(
                    "imgly_lut_summer",
                    R.string.lannovo_filter_asset_summer
                )
            )
            duoTone.add(FilterItem("imgly_lut_tender", R.string.lannovo_filter_asset_tender))
            duoTone.add(
                FilterItem(
                    "imgly_lut_twilight",
                    R.string.lannovo_filter_asset_twilight
                )
            )
            // Legacy folder, the last entry added to wood, so it appears after all the other
            // folders.
            wood.add(
                FolderItem(
                    "imgly_filter_category_legacy",
                    R.string.lannovo_filter_folder_legacy,
                    ImageSource.create(R.drawable.lannovo_filter_category_legacy),
                    duoTone
                )
            )
            duoTone.clear()
            // wood, holding the none item and all seven folders, is passed to K on the filter
            // settings. The asset loop below then walks the same wood list.
            filterSettings.K(wood)
            // The filter assets that the items above name. The LUT images and duotone colors are not
            // bundled: each LUT filter reads a placeholder image, each duotone filter a placeholder
            // pair of colors.
            val filterAssets = stateHandler.getSettings(AssetConfig::class.java)
            // FilterBase.NONE is registered separately because imgly_filter_none matches neither
            // prefix in the loop below, so the loop adds nothing for it.
            filterAssets.addAssets(FilterBase.NONE)
            // Walks wood one level deep: a folder contributes its items, and any other entry
            // stands for itself. A folder nested inside a folder would be handed to the prefix
            // test as one entry and not descended into.
            for (item in wood) {
                // FolderItem<*> is matched with a star projection because the folder's type
                // argument cannot be checked at runtime.
                for (filter in if (item is FolderItem<*>) item.items else listOf(item)) {
                    // The string from l() alone decides which asset type, if any, is built for the
                    // entry.
                    val id = filter.l()
                    // Prefix dispatch. For example, imgly_lut_bw builds a LutFilter,
                    // imgly_duotone_frog builds a ParameterizedFilter, and imgly_filter_none
                    // matches no branch and adds nothing. The when has no else, so an id with any
                    // other prefix gets no filter asset, without any error.
                    when {
                        // Every LUT id gets the same drawable and the same three numeric
                        // arguments, so the LutFilter objects built here differ only by id.
                        id.startsWith("imgly_lut_") -> filterAssets.addAssets(
                            LutFilter(id, ImageSource.create(R.drawable.imgly_lut_placeholder), 5, 5, 128)
                        )
                        // Each duotone id gets the same color pair, Color.WHITE then Color.BLACK,
                        // so the eight duotone filters differ only by id.
                        id.startsWith("imgly_duotone_") -> filterAssets.addAssets(
                            ParameterizedFilter(id, Color.WHITE, Color.BLACK)
                        )
                    }
                }
            }
            // end filtering img.ly

            // enable font
            val fontSettings = stateHandler.getSettings(UiConfigText::class.java)
            // Thirty entries, each pairing an asset id with a short label; the order of the adds
            // is the order of the list handed on below.
            val fontItemList = DataSourceIdItemList<FontItem>()
            fontItemList.add(FontItem("imgly_font_open_sans_bold", "Open Sans"))
            fontItemList.add(FontItem("imgly_font_aleo_bold", "Aleo"))
            fontItemList.add(FontItem("imgly_font_amaticsc", "Amaticsc"))
            fontItemList.add(FontItem("imgly_font_imgly_font_archivo_black", "Archivo"))
            fontItemList.add(FontItem("imgly_font_bungee_inline", "Bungee"))
            fontItemList.add(FontItem("imgly_font_campton_bold", "Campton"))
            fontItemList.add(FontItem("imgly_font_carter_one", "Carter"))
            fontItemList.add(FontItem("imgly_font_codystar", "Codystar"))
            fontItemList.add(FontItem("imgly_font_fira_sans_regular", "Fira Sans"))
            fontItemList.add(FontItem("imgly_font_galano_grotesque_bold", "Galano"))
            fontItemList.add(FontItem("imgly_font_krona_one", "Krona"))
            fontItemList.add(FontItem("imgly_font_kumar_one_outline", "Kumar"))
            fontItemList.add(FontItem("imgly_font_lobster", "Lobster"))
            fontItemList.add(FontItem("imgly_font_molle", "Molle"))
            fontItemList.add(FontItem("imgly_font_monoton", "Monoton"))
            fontItemList.add(FontItem("imgly_font_nixie_one", "Nixie"))
            fontItemList.add(FontItem("imgly_font_notable", "Notable"))
            fontItemList.add(FontItem("imgly_font_ostrich_sans_black", "OstrichBlk"))
            fontItemList.add(FontItem("imgly_font_ostrich_sans_bold", "OstrichBld"))
            fontItemList.add(FontItem("imgly_font_oswald_semi_bold", "Oswald"))
            fontItemList.add(FontItem("imgly_font_palanquin_dark_semi_bold", "Palanquin"))
            fontItemList.add(FontItem("imgly_font_permanent_marker", "Marker"))
            fontItemList.add(FontItem("imgly_font_poppins", "Poppins"))
            fontItemList.add(FontItem("imgly_font_roboto_black_italic", "RobotoBlk"))
            fontItemList.add(FontItem("imgly_font_roboto_light_italic", "RobotoLt"))
            fontItemList.add(FontItem("imgly_font_sancreek", "Sancreek"))
            fontItemList.add(FontItem("imgly_font_stint_ultra_expanded", "Stint"))
            fontItemList.add(FontItem("imgly_font_trash_hand", "Trashhand"))
            fontItemList.add(FontItem("imgly_font_vt323", "VT323"))
            fontItemList.add(FontItem("imgly_font_yeseva_one", "Yeseva"))
            // The completed list is passed to set on the object that b0() returns from the text
            // settings.
            fontSettings.b0().set(fontItemList)
            // The fonts that the list names. Their files are not bundled, so each stands on the
            // app's Roboto font.
            for (fontItem in fontItemList) {
                // AssetConfig is fetched from the state manager again on each pass; the overlay,
                // frame and sticker sections further down keep it in the local assetConfig
                // instead.
                stateHandler.getSettings(AssetConfig::class.java)
                    .addAssets(FontAsset(fontItem.key, "fonts/RobotoRegular.ttf"))
            }


            // frames
            val frameSettings = stateHandler.getSettings(UiConfigFrame::class.java)
            // An array of frame lists that currently holds one list of five frames, with the none
            // entry first. Each FrameItem carries an id, a name string and a thumbnail drawable.
            val frameItems = arrayOf<DataSourceIdItemList<FrameItem>>(
                DataSourceIdItemList<FrameItem>().apply {
                    add(
                        FrameItem(
                            "imgly_frame_none",
                            R.string.lannovo_frame_button_none,
                            ImageSource.create(R.drawable.imgly_icon_option_frame_none)
                        )
                    )
                    add(
                        FrameItem(
                            "imgly_frame_dia",
                            R.string.lannovo_frame_asset_dia,
                            ImageSource.create(R.drawable.imgly_frame_dia_thumb)
                        )
                    )
                    add(
                        FrameItem(
                            "imgly_frame_art_decor",
                            R.string.lannovo_frame_asset_artDecor,
                            ImageSource.create(R.drawable.imgly_frame_art_decor_thumb)
                        )
                    )
                    add(
                        FrameItem(
                            "imgly_frame_black_passepartout",
                            R.string.lannovo_frame_asset_blackPassepartout,
                            ImageSource.create(R.drawable.imgly_frame_black_passepartout_thumb)
                        )
                    )
                    add(
                        FrameItem(
                            "imgly_frame_wood_passepartout",
                            R.string.lannovo_frame_asset_woodPassepartout,
                            ImageSource.create(R.drawable.imgly_frame_wood_passepartout_thumb)
                        )
                    )
                })
            // The collection from W() is emptied first, so only the entries added next end up in
            // it. Every list in frameItems is then appended in array order, so a second list in
            // the array would follow the first.
            frameSettings.W().clear()
            for (list in frameItems) {
                frameSettings.W().addAll(list)
            }

            // overlay
            val overlaySettings = stateHandler.getSettings(UiConfigOverlay::class.java)
            // Seven overlay items, passed as one list to L on the overlay settings. The none entry
            // uses the filter preview photo as its thumbnail, and each of the other six uses its
            // own thumb drawable.
            overlaySettings.L(DataSourceIdItemList<OverlayItem>().apply {
                add(
                    OverlayItem(
                        "imgly_overlay_none",
                        R.string.lannovo_overlay_asset_none,
                        ImageSource.create(R.drawable.imgly_filter_preview_photo)
                    )
                )
                add(
                    OverlayItem(
                        "imgly_overlay_golden",
                        R.string.lannovo_overlay_asset_golden,
                        ImageSource.create(R.drawable.imgly_overlay_golden_thumb)
                    )
                )
                add(
                    OverlayItem(
                        "imgly_overlay_lightleak1",
                        R.string.lannovo_overlay_asset_lightleak1,
                        ImageSource.create(R.drawable.imgly_overlay_lightleak1_thumb)
                    )
                )
                add(
                    OverlayItem(
                        "imgly_overlay_rain",
                        R.string.lannovo_overlay_asset_rain,
                        ImageSource.create(R.drawable.imgly_overlay_rain_thumb)
                    )
                )
                add(
                    OverlayItem(
                        "imgly_overlay_mosaic",
                        R.string.lannovo_overlay_asset_mosaic,
                        ImageSource.create(R.drawable.imgly_overlay_mosaic_thumb)
                    )
                )
                add(
                    OverlayItem(
                        "imgly_overlay_paper",
                        R.string.lannovo_overlay_asset_paper,
                        ImageSource.create(R.drawable.imgly_overlay_paper_thumb)
                    )
                )
                add(
                    OverlayItem(
                        "imgly_overlay_vintage",
                        R.string.lannovo_overlay_asset_vintage,
                        ImageSource.create(R.drawable.imgly_overlay_vintage_thumb)
                    )
                )
            })

            // The overlay and frame assets that the lists above name. Their artwork is not bundled:
            // each stands on its placeholder thumbnail.
            val assetConfig = stateHandler.getSettings(AssetConfig::class.java)
            // OverlayOption.NONE plus one option for each of the six non-none overlay items. Each
            // option reuses the drawable its menu item shows and is given BlendMode.NORMAL. Each
            // id repeats an OverlayItem id above, so a rename has to be made in both places.
            assetConfig.addAssets(
                OverlayOption.NONE,
                OverlayOption("imgly_overlay_golden", R.drawable.imgly_overlay_golden_thumb, BlendMode.NORMAL),
                OverlayOption("imgly_overlay_lightleak1", R.drawable.imgly_overlay_lightleak1_thumb, BlendMode.NORMAL),
                OverlayOption("imgly_overlay_rain", R.drawable.imgly_overlay_rain_thumb, BlendMode.NORMAL),
                OverlayOption("imgly_overlay_mosaic", R.drawable.imgly_overlay_mosaic_thumb, BlendMode.NORMAL),
                OverlayOption("imgly_overlay_paper", R.drawable.imgly_overlay_paper_thumb, BlendMode.NORMAL),
                OverlayOption("imgly_overlay_vintage", R.drawable.imgly_overlay_vintage_thumb, BlendMode.NORMAL),
            )
            // FrameOption.NONE plus four frames built by placeholderFrame, one per non-none
            // FrameItem. Each is given the same thumbnail drawable as its matching item, so adding
            // a frame means adding both a FrameItem and an entry here.
            assetConfig.addAssets(
                FrameOption.NONE,
                placeholderFrame("imgly_frame_dia", R.drawable.imgly_frame_dia_thumb),
                placeholderFrame("imgly_frame_art_decor", R.drawable.imgly_frame_art_decor_thumb),
                placeholderFrame("imgly_frame_black_passepartout", R.drawable.imgly_frame_black_passepartout_thumb),
                placeholderFrame("imgly_frame_wood_passepartout", R.drawable.imgly_frame_wood_passepartout_thumb),
            )

            // stickers
            val stickerSettings = stateHandler.getSettings(UiConfigSticker::class.java)
            // Two categories are set on Z(): emoticons, whose sticker list comes from
            // StickerAssetProvider.emoticonStickers(), and shapes, built inline. Each category
            // carries an id, a name string, an icon drawable and its sticker list.
            stickerSettings.Z().set(
                listOf(
                    StickerCategoryItem(
                        "imgly_sticker_category_emoticons",
                        R.string.imgly_sticker_category_name_emoticons,
                        ImageSource.create(R.drawable.imgly_sticker_emoticons_grin),
                        StickerAssetProvider.emoticonStickers()
                    ),
                    StickerCategoryItem(
                        "imgly_sticker_category_shapes",
                        R.string.imgly_sticker_category_name_shapes,
                        ImageSource.create(R.drawable.imgly_sticker_shapes_badge_12),
                        DataSourceIdItemList<StickerItem>().apply {
                            // Twenty shape stickers follow: fifteen badges, two arrows and three
                            // sprays, in the order they will be listed. In each entry the id, name
                            // string and drawable share the same suffix, and the category icon
                            // above reuses badge_12 from this list.
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_01",
                                    R.string.imgly_sticker_name_shapes_badge_01,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_01)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_04",
                                    R.string.imgly_sticker_name_shapes_badge_04,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_04)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_12",
                                    R.string.imgly_sticker_name_shapes_badge_12,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_12)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_06",
                                    R.string.imgly_sticker_name_shapes_badge_06,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_06)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_13",
                                    R.string.imgly_sticker_name_shapes_badge_13,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_13)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_36",
                                    R.string.imgly_sticker_name_shapes_badge_36,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_36)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_08",
                                    R.string.imgly_sticker_name_shapes_badge_08,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_08)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_11",
                                    R.string.imgly_sticker_name_shapes_badge_11,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_11)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_35",
                                    R.string.imgly_sticker_name_shapes_badge_35,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_35)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_28",
                                    R.string.imgly_sticker_name_shapes_badge_28,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_28)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_32",
                                    R.string.imgly_sticker_name_shapes_badge_32,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_32)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_15",
                                    R.string.imgly_sticker_name_shapes_badge_15,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_15)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_20",
                                    R.string.imgly_sticker_name_shapes_badge_20,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_20)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_18",
                                    R.string.imgly_sticker_name_shapes_badge_18,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_18)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_badge_19",
                                    R.string.imgly_sticker_name_shapes_badge_19,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_badge_19)
                                )
                            )
                            // The two arrow stickers, placed after all fifteen badges.
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_arrow_02",
                                    R.string.imgly_sticker_name_shapes_arrow_02,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_arrow_02)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_arrow_03",
                                    R.string.imgly_sticker_name_shapes_arrow_03,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_arrow_03)
                                )
                            )
                            // The three spray stickers close the shapes list; their numbers are
                            // not in ascending order, and the order written is the order kept.
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_spray_01",
                                    R.string.imgly_sticker_name_shapes_spray_01,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_spray_01)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_spray_04",
                                    R.string.imgly_sticker_name_shapes_spray_04,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_spray_04)
                                )
                            )
                            add(
                                StickerItem(
                                    "imgly_sticker_shapes_spray_03",
                                    R.string.imgly_sticker_name_shapes_spray_03,
                                    ImageSource.create(R.drawable.imgly_sticker_shapes_spray_03)
                                )
                            )
                        })
                )
            )
            // The sticker assets that the categories name. Their artwork is not bundled apart from
            // the thumbnails, so each sticker is drawn from its thumbnail drawable.
            for (category in stickerSettings.Z()) {
                if (category is StickerCategoryItem) {
                    for (sticker in category.items) {
                        // Key and image come from the sticker item itself, so stickers need no
                        // separate id list the way overlays and frames do. Every sticker asset
                        // uses the same ImageStickerAsset.OPTION_MODE.ADJUSTMENT_OPTIONS value.
                        assetConfig.addAssets(
                            ImageStickerAsset(sticker.key, sticker.imageSource, ImageStickerAsset.OPTION_MODE.ADJUSTMENT_OPTIONS)
                        )
                    }
                }
            }
            // The save settings receive the destination URI through f0, where it is smart-cast to
            // non-null by the check near the top. They receive the output mode EXPORT_IF_NECESSARY
            // through e0.
            val saveSettings = stateHandler.getSettings<SaveSettings>(SaveSettings::class.java)
            saveSettings.f0(destinationMediaUri)
            saveSettings.e0(OutputMode.EXPORT_IF_NECESSARY)

            // The source URI, likewise non-null at this point, becomes the load source. Both URIs
            // come from the single toUriPair call, so source and destination always belong to the
            // same item.
            stateHandler.getSettings<LoadSettings>(LoadSettings::class.java).source = sourceMediaUri
            // An ImglyEventTracker built from this call's imglyAnalytics is added to this
            // session's state manager only; an earlier launch's tracker is not carried over,
            // because each call creates its own manager.
            stateHandler.addTracker(ImglyEventTracker(imglyAnalytics))
            // Order matters here: every section above writes into stateHandler, which is passed to
            // the builder only once it is complete. The editor is started only after that.
            photoEditorBuilder.setSettingsList(stateHandler)
            // requestCode is passed on unchanged. The outcome arrives later through the calling
            // activity's result callback for that code, not as a return value of this method,
            // which returns Unit.
            photoEditorBuilder.startActivityForResult(activity, requestCode)
        } ?: log.d(TAG, "openPhotoEditorWithImageItem return as itemId is null or empty")
    }
}

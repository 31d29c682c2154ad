package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.model.config.ImageStickerAsset
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.ui.model.state.UiConfigSticker
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.item.ColorOptionItem
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.ToggleOption
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.ui.widgets.SeekSlider
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.m_2 as PanelAnimationListener

/**
 * Panel for the selected image sticker layer. Its option list holds replace, color and the
 * opacity, brightness, contrast and saturation options (these show the slider); its quick-option
 * list holds add, delete, flip, bring-to-front, undo and redo. Both lists send clicks to
 * onItemClick, which dispatches on the item's mode number.
 */
open class StickerOptionToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
        BaseItem.OnItemClickListener, SeekSlider.SeekSliderListener {

    companion object {
        const val OPTION_ADD = 0
        const val OPTION_INK_COLOR = 1
        const val OPTION_TINT_COLOR = 2
        const val OPTION_FLIP_H = 3
        const val OPTION_FLIP_V = 4
        const val OPTION_STRAIGHTEN = 5
        const val OPTION_TO_FRONT = 6
        const val OPTION_DELETE = 7
        const val OPTION_REDO = 8
        const val OPTION_UNDO = 9
        const val OPTION_CONTRAST = 10
        const val OPTION_SATURATION = 11
        const val OPTION_BRIGHTNESS = 12
        const val OPTION_OPACITY = 13
        const val OPTION_REPLACE = 14
    }

    private lateinit var optionsListView: HorizontalListView
    private lateinit var quickOptionListView: HorizontalListView
    private var seekSlider: SeekSlider? = null
    private lateinit var listAdapter: BaseItem
    private lateinit var quickListAdapter: BaseItem
    private lateinit var optionList: DataSourceArrayList<OptionItem>
    private lateinit var quickOptionList: DataSourceArrayList<OptionItem>

    private var stickerLayerSettings: ImageStickerLayerSettings? = null

    private val layerSettings = stateHandler.getSettings<LayerListSettings>(LayerListSettings::class.java)
    private val uiConfig = stateHandler.getSettings<UiConfigSticker>(UiConfigSticker::class.java)

    /**
     * The option whose value the slider edits, or null while the slider is hidden.
     */
    private var sliderMode: Int? = null

    protected val uiStateMenu: UiStateMenu
        get() = stateHandler.getUiState<UiStateMenu>(UiStateMenu::class.java)

    final override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_sticker_option

    /**
     * Local undo and redo for this panel cover only the layer list.
     */
    final override fun getHistorySettings(): Array<Class<out Settings<*>>>? =
            arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)

    final override fun createExitAnimator(panelView: View): Animator {
        val set = AnimatorSet()
        set.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, optionsListView.height.toFloat())
        )
        set.addListener(PanelAnimationListener(panelView))
        set.duration = 300
        return set
    }

    final override fun createShowAnimator(panelView: View): Animator {
        val set = AnimatorSet()
        set.playTogether(
                ObjectAnimator.ofFloat(optionsListView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.height.toFloat(), 0f),
                ObjectAnimator.ofFloat(quickOptionListView, "translationY", quickOptionListView.height.toFloat(), 0f)
        )
        set.addListener(PanelAnimationListener(optionsListView))
        set.addListener(PanelAnimationListener(quickOptionListView))
        set.duration = 300
        return set
    }

    final override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        stickerLayerSettings = layerSettings.e0() as? ImageStickerLayerSettings

        optionsListView = panelView.findViewById<View>(R.id.optionList) as HorizontalListView
        quickOptionListView = panelView.findViewById<View>(R.id.quickOptionList) as HorizontalListView
        seekSlider = panelView.findViewById<View>(R.id.seekBar) as? SeekSlider
        seekSlider?.let {
            it.setListener(this)
            it.visibility = View.INVISIBLE
        }

        listAdapter = BaseItem()
        optionList = stickerOptions()
        listAdapter.setItems(optionList)
        listAdapter.setItemClickListener(this)
        optionsListView.setAdapter(listAdapter)

        quickListAdapter = BaseItem()
        // Must be assigned before updateHistoryOptions or updateLayerToggle runs.
        quickOptionList = uiConfig.quickOptionList
        quickListAdapter.setItems(quickOptionList)
        quickListAdapter.setItemClickListener(this)
        quickOptionListView.setAdapter(quickListAdapter)

        updateColorOptions()
        updateLayerToggle()
    }

    /**
     * The configured options that fit the selected sticker's option mode: the ink color only for
     * colorized stickers, the tint color only for solid stickers, and the adjustments only for
     * stickers with adjustment options. Replace and opacity always stay.
     */
    private fun stickerOptions(): DataSourceArrayList<OptionItem> {
        val mode = stickerLayerSettings?.currentAsset?.getOptionMode()
        val items = DataSourceArrayList<OptionItem>()
        for (item in uiConfig.optionList) {
            val keep = when (item.getMode()) {
                OPTION_INK_COLOR -> mode == ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER
                OPTION_TINT_COLOR -> mode == ImageStickerAsset.OPTION_MODE.SOLID_STICKER
                OPTION_BRIGHTNESS, OPTION_CONTRAST, OPTION_SATURATION ->
                    mode == ImageStickerAsset.OPTION_MODE.ADJUSTMENT_OPTIONS
                else -> true
            }
            if (keep) items.add(item)
        }
        return items
    }

    final override fun onBeforeDetach(panelView: View, isExitAnimation: Boolean): Int {
        sliderMode = null
        return super.onBeforeDetach(panelView, isExitAnimation)
    }

    final override fun onDetached() {
        stickerLayerSettings = null
    }

    final override fun refresh() {
        // The selection may have changed since onAttached, so the layer and its options are looked
        // up again.
        stickerLayerSettings = layerSettings.e0() as? ImageStickerLayerSettings
        if (::listAdapter.isInitialized) {
            optionList = stickerOptions()
            listAdapter.setItems(optionList)
            updateColorOptions()
        }
    }

    /**
     * Shows the selected layer's ink and tint colors on the color options.
     */
    fun updateColorOptions() {
        val settings = stickerLayerSettings ?: return
        if (!::optionList.isInitialized) return
        for (item in optionList) {
            if (item is ColorOptionItem) {
                item.setColorIndex(if (item.getMode() == OPTION_INK_COLOR) settings.inkColor else settings.tintColor)
                listAdapter.updateItem(item)
            }
        }
    }

    /**
     * Puts the slider on the selected layer's current value of the option it edits.
     */
    fun updateOptionValues() {
        val slider = seekSlider ?: return
        val mode = sliderMode ?: return
        val settings = stickerLayerSettings ?: return
        slider.setValue(mode, settings)
    }

    private fun SeekSlider.setValue(mode: Int, settings: ImageStickerLayerSettings) {
        setStepValue(null)
        if (mode == OPTION_OPACITY) {
            setMinimumValue(0f)
            setMaximum(1f)
        } else {
            setMinimumValue(-1f)
            setMaximum(1f)
        }
        setProgress(when (mode) {
            OPTION_OPACITY -> settings.opacityValue
            OPTION_BRIGHTNESS -> settings.brightnessValue
            OPTION_CONTRAST -> settings.contrastValue
            else -> settings.saturationValue
        })
    }

    /**
     * An undo or redo toggle is checked when at least one step is available.
     */
    fun updateHistoryOptions(historyState: HistoryState) {
        if (!::quickOptionList.isInitialized) return
        for (o in quickOptionList) {
            if (o is ToggleOption) {
                if (o.mode == OPTION_REDO || o.mode == OPTION_UNDO) {
                    o.setChecked(o.mode == OPTION_REDO && historyState.canRedo(1) || o.mode == OPTION_UNDO && historyState.canUndo(1))
                }
                quickListAdapter.updateItem(o)
            }
        }
    }

    /**
     * The bring-to-front toggle is checked only while the selected layer is not already the top
     * layer.
     */
    fun updateLayerToggle() {
        if (!::quickOptionList.isInitialized) return
        for (o in quickOptionList) {
            if (o is ToggleOption) {
                if (o.mode == OPTION_TO_FRONT) {
                    o.setChecked(!layerSettings.f0(layerSettings.e0()))
                }
                quickListAdapter.updateItem(o)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the quick list's space while another panel is current.
     */
    fun updateVisibility(menuState: UiStateMenu) {
        if (!::quickOptionListView.isInitialized) return
        quickOptionListView.visibility = if (menuState.currentPanel === this) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Picking the option that the slider edits again hides the slider.
     */
    private fun toggleSlider(mode: Int) {
        val slider = seekSlider ?: return
        sliderMode = if (sliderMode == mode) null else mode
        if (sliderMode == null) {
            slider.visibility = View.INVISIBLE
        } else {
            updateOptionValues()
            slider.visibility = View.VISIBLE
        }
    }

    final override fun onValueChanged(seekSlider: SeekSlider, value: Float) {
        val settings = stickerLayerSettings ?: return
        when (sliderMode) {
            OPTION_OPACITY -> settings.setOpacity(value)
            OPTION_BRIGHTNESS -> settings.setBrightness(value)
            OPTION_CONTRAST -> settings.setContrast(value)
            OPTION_SATURATION -> settings.setSaturation(value)
        }
    }

    final override fun onTrackingStopped(seekSlider: SeekSlider) {
        saveLocalState()
    }

    final override fun onItemClick(item: AdapterItem) {
        // Every item in both adapters must be an OptionItem, or this cast throws.
        val oi = item as OptionItem
        when (oi.getMode()) {
            OPTION_ADD -> {
                // Saves, then deselects the layer, so the sticker tool adds a new layer.
                saveLocalState()
                layerSettings.setSelectedLayer(null)
                uiStateMenu.pushTool("imgly_tool_sticker_selection")
            }
            // The layer stays selected, so the sticker tool swaps its sticker.
            OPTION_REPLACE -> uiStateMenu.pushTool("imgly_tool_sticker_selection")
            OPTION_INK_COLOR -> {
                saveLocalState()
                uiStateMenu.pushTool("imgly_tool_sticker_ink_color")
            }
            OPTION_TINT_COLOR -> {
                saveLocalState()
                uiStateMenu.pushTool("imgly_tool_sticker_tint_color")
            }
            OPTION_OPACITY, OPTION_BRIGHTNESS, OPTION_CONTRAST, OPTION_SATURATION -> toggleSlider(oi.getMode())
            OPTION_FLIP_H -> {
                stickerLayerSettings?.flipHorizontal()
                saveLocalState()
            }
            OPTION_FLIP_V -> {
                stickerLayerSettings?.flipVertical()
                saveLocalState()
            }
            OPTION_STRAIGHTEN -> {
                // Cancels the canvas rotation, so the sticker stands upright in the image.
                stickerLayerSettings?.setRotation(-stateHandler.getSettings<TransformSettings>(TransformSettings::class.java).totalRotation)
                saveLocalState()
            }
            OPTION_TO_FRONT -> stickerLayerSettings?.let {
                layerSettings.Y(it)
                saveLocalState()
            }
            OPTION_DELETE -> stickerLayerSettings?.let {
                layerSettings.h0(it)
                saveEndState()
            }
            OPTION_UNDO -> undoLocalState()
            OPTION_REDO -> redoLocalState()
        }
    }
}

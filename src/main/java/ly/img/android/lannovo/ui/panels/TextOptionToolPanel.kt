/*
 * Runs the option panel for a text layer, which has two horizontal lists: one of option items and
 * one of quick options. Clicks from both lists go to onItemClick. onAttached must run before
 * anything else. It reads the selected layer as a TextLayerSettings, or null, and takes alignment
 * and colors from that layer's config or from the UI defaults. It writes those values into the
 * option items and sets up the lateinit list views and adapters that the animators and update
 * methods use. onItemClick dispatches on each item's numeric mode, and onDetached drops the layer
 * reference.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.annotation.Keep
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.model.state.UiStateText
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.ToggleOption
import ly.img.android.lannovo.ui.panels.item.h0_2 as TextAlignmentOptionItem
import ly.img.android.lannovo.ui.panels.item.i0_2 as TextColorOptionItem
import ly.img.android.lannovo.ui.panels.item.j0_2 as TextOptionItem2
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.m_2 as PanelAnimationListener

/**
 * Both adapters register this panel as their click listener, so items from either list reach the
 * same onItemClick.
 */
open class TextOptionToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
        BaseItem.OnItemClickListener {

    private lateinit var optionsListView: HorizontalListView
    private lateinit var quickOptionListView: HorizontalListView
    private lateinit var listAdapter: BaseItem
    private lateinit var quickListAdapter: BaseItem


    /**
     * Null when the layer returned by e0() is not a TextLayerSettings, or when the panel is
     * detached. Every use goes through a safe call, so layer actions do nothing in that case.
     */
    private var textLayerSettings: TextLayerSettings? = null

    private val layerSettings = stateHandler.getSettings<LayerListSettings>(LayerListSettings::class.java)
    private val uiConfig = stateHandler.getSettings<UiConfigText>(UiConfigText::class.java)
    private val uiState = stateHandler.getUiState<UiStateText>(UiStateText::class.java)

    private var alignOption: TextAlignmentOptionItem? = null
    private var foregroundColorOption: TextColorOptionItem? = null
    private var backgroundColorOption: TextColorOptionItem? = null

    /**
     * These values are seeded in onAttached. Mode 5 cycles the local alignment and then writes it
     * to the layer config.
     */
    private var alignment: Paint.Align = Paint.Align.LEFT
    private var foregroundColor = uiConfig.defaultForegroundColor
    private var backgroundColor = uiConfig.defaultBackgroundColor
    private lateinit var quickOptionList: DataSourceArrayList<OptionItem>

    /**
     * Fades the whole panel out and slides it down by the options list height, so a 120px list
     * ends at translationY 120. It reads optionsListView, which needs onAttached to have run
     * first.
     */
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

    /**
     * Unlike the exit animation, this moves the two lists separately instead of panelView. Each
     * list slides up from its own height to 0 while fading in.
     */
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

    /**
     * Both branches call saveLocalState, even when there is no text layer to change.
     */
    fun setStyleFlag(horizontal: Boolean) {
        if (horizontal) textLayerSettings?.flipVertical() else textLayerSettings?.flipHorizontal()
        saveLocalState()
    }

    /**
     * Only ToggleOption items in mode 11 or 12 get a new checked state, and only one step is
     * checked (argument 1). Every ToggleOption is still passed to updateItem.
     */
    fun updateHistoryOptions(historyState: HistoryState) {
        for (o in quickOptionList) {
            if (o is ToggleOption) {
                val to = o as ToggleOption
                // 12 = redo, 11 = undo
                if (to.mode == 12 || to.mode == 11) {
                    // For example, a mode 12 toggle is checked when canRedo(1) is true. canUndo
                    // does not affect it.
                    to.setChecked(to.mode == 12 && historyState.canRedo(1) || to.mode == 11 && historyState.canUndo(1))
                }
                quickListAdapter.updateItem(o)
            }
        }
    }

    /**
     * Only the mode 8 toggle gets a new checked state. As in updateHistoryOptions, every
     * ToggleOption is refreshed in the adapter.
     */
    fun updateLayerToggle() {
        for (o in quickOptionList) {
            if (o is ToggleOption) {
                val to = o as ToggleOption
                // 8 = bring layer to front
                if (to.mode == 8) {
                    to.setChecked(!layerSettings.f0(layerSettings.e0()))
                }
                quickListAdapter.updateItem(o)
            }
        }

    }

    /**
     * Does nothing without a text layer. Each option reference stays null unless onAttached found
     * a matching item, so absent options are skipped.
     */
    fun updateOptionValues() {
        textLayerSettings?.let {
            val config = it.stickerConfig
            foregroundColorOption?.let { option ->
                option.n(config.foregroundColor)
                listAdapter.updateItem(option)
            }

            backgroundColorOption?.let { option ->
                option.n(config.getBackgroundColor())
                listAdapter.updateItem(option)
            }

            alignOption?.let { option ->
                option.n(config.getAlignment())
                listAdapter.updateItem(option)
            }
        }
    }

    final override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

        // The as? cast yields null when e0() returns another kind of layer or nothing at all.
        textLayerSettings = layerSettings.e0() as? TextLayerSettings

        val config = textLayerSettings?.stickerConfig
        // Without a text layer, the panel shows LEFT and the configured default colors.
        alignment = config?.getAlignment() ?: Paint.Align.LEFT
        foregroundColor = config?.foregroundColor ?: uiConfig.defaultForegroundColor
        backgroundColor = config?.getBackgroundColor() ?: uiConfig.defaultBackgroundColor

        val optionItems = uiConfig.getOptions()
        // 3 = foreground color, 4 = background color, 5 = alignment
        for (o in optionItems) {
            when (o.getMode()) {
                5 -> (o as? TextAlignmentOptionItem)?.n(alignment)
                4 -> (o as? TextColorOptionItem)?.n(backgroundColor)
                3 -> (o as? TextColorOptionItem)?.n(foregroundColor)
            }
        }

        // References are kept only for TextOptionItem2 instances. A mode 3 item that is not one
        // still gets its initial value, but later updateOptionValues calls never touch it.
        for (o in optionItems) {
            if (o is TextOptionItem2) {
                when (o.getMode()) {
                    5 -> alignOption = o as? TextAlignmentOptionItem
                    4 -> backgroundColorOption = o as? TextColorOptionItem
                    3 -> foregroundColorOption = o as? TextColorOptionItem
                }
            }
        }

        listAdapter = BaseItem()
        listAdapter.setItems(optionItems)
        listAdapter.setItemClickListener(this)
        // The unchecked as cast throws if the inflated layout has no matching HorizontalListView
        // with this id.
        optionsListView = panelView.findViewById<View>(R.id.optionList) as HorizontalListView
        optionsListView.setAdapter(listAdapter)

        quickOptionListView = panelView.findViewById<View>(R.id.quickOptionList) as HorizontalListView
        quickListAdapter = BaseItem()
        // Kept in a field because updateHistoryOptions and updateLayerToggle iterate it later.
        quickOptionList = uiConfig.getQuickOptions()
        quickListAdapter.setItems(quickOptionList)
        quickListAdapter.setItemClickListener(this)

        quickOptionListView.setAdapter(quickListAdapter)
    }

    final override fun onBeforeDetach(panelView: View, isExitAnimation: Boolean): Int {
        // Hides the layer before the base class runs its detach logic.
        textLayerSettings?.setVisible(false)
        return super.onBeforeDetach(panelView, isExitAnimation)
    }


    final override fun onItemClick(item: AdapterItem) {
        // The unchecked cast throws if an adapter delivers an item that is not an OptionItem.
        val oi = item as OptionItem
        when (oi.getMode()) {
            // Mode 0 saves local state and clears the selected layer before opening the text tool.
            // Mode 1 opens the same tool and leaves the selection as it is.
            0 -> {
                saveLocalState()
                layerSettings.setSelectedLayer(null)
                uiStateMenu.pushTool("imgly_tool_text")
            }
            1 -> uiStateMenu.pushTool("imgly_tool_text")
            2 -> {
                saveLocalState()
                uiStateMenu.pushTool("imgly_tool_text_font")
            }
            3 -> {
                saveLocalState()
                uiStateMenu.pushTool("imgly_tool_text_foreground_color")
            }
            // Unlike modes 2 and 3, this opens its tool without saving local state first.
            4 -> uiStateMenu.pushTool("imgly_tool_text_background_color")
            5 -> {
                // cycle left -> center -> right -> left
                alignment = when (alignment) {
                    Paint.Align.LEFT -> Paint.Align.CENTER
                    Paint.Align.CENTER -> Paint.Align.RIGHT
                    Paint.Align.RIGHT -> Paint.Align.LEFT
                }

                // The new value goes to the option item, the layer config and uiState. For
                // example, CENTER becomes RIGHT in all three.
                alignOption?.let {
                    it.n(alignment)
                    listAdapter.updateItem(it)
                }

                val alignment: Paint.Align = alignment
                textLayerSettings?.stickerConfig?.setAlignment(alignment)
                textLayerSettings?.invalidateConfig()
                uiState.F(alignment)

            }
            6 -> setStyleFlag(false)
            7 -> setStyleFlag(true)

            // Mode 8 passes the layer to Y and then saves local state. Mode 9 passes it to h0 and
            // then saves end state. Neither does anything without a text layer.
            8 -> {
                textLayerSettings?.let {
                    layerSettings.Y(it)
                    saveLocalState()
                }
            }
            9 -> {
                textLayerSettings?.let {
                    layerSettings.h0(it)
                    saveEndState()
                }
            }
            // Sets the layer rotation to the negative of the total transform rotation, so a total
            // of 90 gives -90. Local state is saved even when there is no layer.
            10 -> {
                textLayerSettings?.let {
                    it.setRotation(-stateHandler.getSettings<TransformSettings>(TransformSettings::class.java).totalRotation)
                }
                saveLocalState()
            }
            11 -> undoLocalState()
            12 -> redoLocalState()
        }
    }

    final override fun refresh() {
        // Re-reads the selected layer first, so the option values follow a layer change made since
        // attach.
        textLayerSettings = layerSettings.e0() as? TextLayerSettings
        updateOptionValues()
    }

    fun updateVisibility(menuState: UiStateMenu) {
        // The comparison is by identity, so the quick list shows only when this exact panel
        // instance is the menu's current panel. INVISIBLE keeps the list's layout space.
        quickOptionListView.setVisibility(if (menuState.currentPanel === this@TextOptionToolPanel) View.VISIBLE else View.INVISIBLE)
    }

    final override fun getHistorySettings(): Array<Class<out Settings<*>>>? {
        // LayerListSettings is the only settings class this panel returns as history settings.
        return arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)
    }

    final override fun getLayoutResource(): Int {
        return R.layout.imgly_panel_tool_text_option
    }

    protected val uiStateMenu: UiStateMenu
        get() = stateHandler.getUiState<UiStateMenu>(UiStateMenu::class.java)

    final override fun onDetached() {
        // The views and adapters are not released here. Only the layer reference is cleared, and
        // the next onAttached or refresh sets it again.
        this@TextOptionToolPanel.textLayerSettings = null
    }
}

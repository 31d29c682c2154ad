/*
 * Shared base for sticker option panels: the constructor fetches the layer list and sticker UI
 * config models from the state handler once, and those models back every override. The color list
 * comes from the sticker config, and history is registered at level -2 for LayerListSettings.
 * While the panel is attached, currentStickerLayerSettings holds the result of
 * layerListSettings.e0() when that is an ImageStickerLayerSettings, and null otherwise; detaching
 * clears it.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View

import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigSticker
import ly.img.android.lannovo.ui.panels.item.g_2 as ColorSwatchItem

/**
 * Sticker Option tool panel base
 *
 * @see AbstractToolPanel
 */
abstract class StickerOptionPanelBase
/**
 * @param stateHandler the editors [StateHandler]
 */
(stateHandler: StateHandler) : ColorOptionToolPanel(stateHandler) {
    private val layerListSettings: LayerListSettings
    private val stickerConfig: UiConfigSticker
    /**
     * @return The current sticker layer settings
     */
    protected var currentStickerLayerSettings: ImageStickerLayerSettings? = null
        private set

    init {
        layerListSettings = stateHandler.getModel(LayerListSettings::class)
        stickerConfig = stateHandler.getModel(UiConfigSticker::class)
    }

    // Declared final, like every override in this class, so sticker subclasses cannot replace the
    // color list, history registration or attach lifecycle.
    override final fun getColorList(): ArrayList<ColorSwatchItem> =
            stickerConfig.stickerColorList

    override final fun getHistoryLevel(): Int =
            -2

    override final fun getHistorySettings() =
            arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)

    override final fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // as? yields null instead of throwing when e0() is not a sticker layer, so subclasses must
        // null-check the property.
        currentStickerLayerSettings = layerListSettings.e0() as? ImageStickerLayerSettings
    }

    override final fun onDetached() {
        super.onDetached()
        // Cleared after super.onDetached(), so a detached panel holds no layer settings.
        currentStickerLayerSettings = null
    }
}

/*
 * Shared base for text option panels: the constructor fetches the text UI config, the text UI
 * state and the layer list from the state handler. Subclasses reach the first two through
 * protected getters, and history is registered at level -2 for LayerListSettings. While the panel
 * is attached, currentTextLayerSettings holds layerListSettings.e0() if that is a
 * TextLayerSettings, and null otherwise; onDetached clears it. These overrides are not final, so
 * subclasses may replace them, and unlike the sticker base this class does not supply a color
 * list.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View

import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.model.state.UiStateText

/**
 * Text Option tool panel base
 *
 * @param stateHandler the editors [StateHandler]
 * @see AbstractToolPanel
 */
abstract class TextOptionPanelBase(stateHandler: StateHandler) : ColorOptionToolPanel(stateHandler) {

    private val textConfig: UiConfigText
    private val uiStateText: UiStateText
    private val layerListSettings: LayerListSettings

    /**
     * Only onAttached and onDetached set this; it is null before attach, after detach, and
     * whenever e0() is not a TextLayerSettings.
     */
    protected final var currentTextLayerSettings: TextLayerSettings? = null
        private set

    /**
     * @return The current [UiConfigText]
     */
    protected fun getTextConfig(): UiConfigText =
            textConfig

    /**
     * @return The current [UiStateText]
     */
    protected fun getUiStateText(): UiStateText =
            uiStateText

    init {
        textConfig = stateHandler.getModel(UiConfigText::class)
        uiStateText = stateHandler.getModel(UiStateText::class)
        layerListSettings = stateHandler.getModel(LayerListSettings::class)
    }

    override fun getHistoryLevel(): Int =
            -2

    override fun getHistorySettings() =
            arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // Set after super.onAttached, so it stays null while the superclass attach code runs.
        currentTextLayerSettings = layerListSettings.e0() as? TextLayerSettings
    }

    override fun onDetached() {
        super.onDetached()
        currentTextLayerSettings = null
    }
}

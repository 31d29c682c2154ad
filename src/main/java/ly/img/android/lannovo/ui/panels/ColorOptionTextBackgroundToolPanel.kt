/*
 * Edits the background color of the current text layer, which is kept in that layer's sticker
 * config, and offers the sticker swatch list from UiConfigSticker to pick from.
 */
package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigSticker
import ly.img.android.lannovo.ui.panels.item.g_2 as ColorSwatchItem

@Keep
open class ColorOptionTextBackgroundToolPanel @Keep
constructor(stateHandler: StateHandler) : TextOptionPanelBase(stateHandler) {

    companion object {
        const val TOOL_ID = "imgly_tool_text_background_color"
    }

    override fun getColor(): Int {
        // Reads 0 when no text layer settings are current.
        return currentTextLayerSettings?.let { it.stickerConfig.getBackgroundColor() }
                ?: 0x0
    }

    override fun getColorList(): ArrayList<ColorSwatchItem> {
        // The editor has one swatch list, the sticker's; the text offers the same colors.
        return stateHandler.getModel(UiConfigSticker::class).stickerColorList
    }

    override fun setColor(color: Int) {
        // G on the text UI state gets the color even when there are no text layer settings,
        // because the layer is only touched in the block below.
        getUiStateText().G(color)

        currentTextLayerSettings?.let {
            it.stickerConfig.setBackgroundColor(color)
            // Runs after the setter, once the config already holds the new color.
            it.invalidateConfig()
        }
    }
}

/*
 * Edits the foreground color of the current text layer, which is stored in its sticker config, and
 * offers the sticker swatch list from UiConfigSticker.
 */
package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigSticker
import ly.img.android.lannovo.ui.panels.item.g_2 as ColorSwatchItem

open class ColorOptionTextForegroundToolPanel @Keep
constructor(stateHandler: StateHandler) : TextOptionPanelBase(stateHandler) {

    final override fun getColor(): Int {
        // Reads 0 when no text layer settings are current.
        return currentTextLayerSettings?.let { it.stickerConfig.getColor() } ?: 0x0
    }

    final override fun getColorList(): ArrayList<ColorSwatchItem> {
        // The editor has one swatch list, the sticker's; the text offers the same colors.
        return stateHandler.getModel(UiConfigSticker::class).stickerColorList
    }

    final override fun setColor(color: Int) {
        getUiStateText().I(color)

        currentTextLayerSettings?.let {
            it.stickerConfig.setColor(color)
            it.invalidateConfig()
        }
    }
}

package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.panels.item.ColorSwatchItem

open class ColorOptionTextForegroundToolPanel @Keep
constructor(stateHandler: StateHandler) : TextOptionPanelBase(stateHandler) {

    final override fun getColor(): Int {
        // Reads 0 when no text layer is selected.
        return getCurrentTextLayerSettings()?.let { it.stickerConfig.getColor() } ?: 0x0
    }

    final override fun getColorList(): ArrayList<ColorSwatchItem> {
        return textConfig.getForegroundColorList()
    }

    final override fun setColor(color: Int) {
        // Stored in uiStateText even without a selected text layer.
        uiStateText.setForegroundColor(color)

        getCurrentTextLayerSettings()?.let {
            it.stickerConfig.setColor(color)
            // Follows the stickerConfig change.
            it.invalidateConfig()
        }
    }
}

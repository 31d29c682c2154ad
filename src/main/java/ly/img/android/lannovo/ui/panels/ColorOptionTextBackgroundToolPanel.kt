package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.panels.item.ColorSwatchItem

@Keep
open class ColorOptionTextBackgroundToolPanel @Keep
constructor(stateHandler: StateHandler) : TextOptionPanelBase(stateHandler) {

    companion object {
        const val TOOL_ID = "imgly_tool_text_background_color"
    }

    // Reads 0 when no text layer is selected.
    override fun getColor(): Int {
        return getCurrentTextLayerSettings()?.let { it.stickerConfig.getBackgroundColor() }
                ?: 0x0
    }

    override fun getColorList(): ArrayList<ColorSwatchItem> {
        return textConfig.getBackgroundColorList()
    }

    override fun setColor(color: Int) {
        // Stored in uiStateText even when no text layer is selected.
        uiStateText.setBackgroundColor(color)

        getCurrentTextLayerSettings()?.let {
            it.stickerConfig.setBackgroundColor(color)
            // Runs after the stickerConfig change, once per setColor call.
            it.invalidateConfig()
        }
    }
}

/*
 * Edits the tint color of the current sticker layer through the color hooks of
 * StickerOptionPanelBase.
 */
package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

open class ColorOptionStickerTintToolPanel @Keep
constructor(stateHandler: StateHandler) : StickerOptionPanelBase(stateHandler) {

    final override fun getColor(): Int {
        // With no current sticker layer settings this reads 0, and setColor is a no-op.
        return currentStickerLayerSettings?.let { it.tintColor } ?: 0x0
    }

    final override fun setColor(color: Int) {
        currentStickerLayerSettings?.let {
            it.setTintColor(color)
        }
    }
}

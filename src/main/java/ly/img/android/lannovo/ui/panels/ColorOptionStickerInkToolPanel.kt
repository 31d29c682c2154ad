/*
 * Edits the ink color of the current sticker layer through the color hooks of
 * StickerOptionPanelBase.
 */
package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

open class ColorOptionStickerInkToolPanel @Keep
constructor(stateHandler: StateHandler) : StickerOptionPanelBase(stateHandler) {

    final override fun getColor(): Int {
        // Reports 0 while no sticker layer settings are current, and setColor then does nothing.
        return currentStickerLayerSettings?.let {
            it.inkColor
        } ?: 0x0
    }

    final override fun setColor(color: Int) {
        currentStickerLayerSettings?.let {
            it.setInkColor(color)
        }
    }
}

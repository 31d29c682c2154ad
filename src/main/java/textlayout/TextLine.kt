package textlayout

import app.asset.FontAsset
import ly.img.android.lannovo.backend.model.chunk.MultiRect

/**
 * One line of a text design layer: its text, the rect it is drawn into and its font.
 * applyBounds marks a line whose rect was fitted to the text bounds; stretch draws the text
 * stretched to fill the rect.
 */
class TextLine(
    val text: String,
    val rect: MultiRect,
    val font: FontAsset,
    val applyBounds: Boolean = false,
    val stretch: Boolean = false
)

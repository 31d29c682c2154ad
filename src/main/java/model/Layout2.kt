package model

import app.textlayout.TextLayer
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBackground
import ly.img.android.lannovo.backend.text_design.type.Words
import textlayout.TextSize

/**
 * The result of a text design layout: the text, its words per row, the relative bounds around the
 * rows, the gap between rows (relative to the width), the row layers and the optional background.
 * Rows are laid out in a space 1000 units wide.
 */
class Layout2(
    val text: String,
    val lines: List<Words>,
    val bounds: MultiRect,
    val rowGap: Float,
    val rows: List<TextLayer>,
    val background: ObviLixBackground?
) {

    /**
     * The size of the whole layout in layout units: 1000 wide, and as tall as the rows with their
     * gaps and the top and bottom bounds.
     */
    val size: TextSize
        get() {
            var height = (bounds.top + bounds.bottom) * LAYOUT_WIDTH
            rows.forEachIndexed { index, row ->
                height += row.size.height
                if (index > 0) {
                    height += rowGap * LAYOUT_WIDTH
                }
            }
            return TextSize(LAYOUT_WIDTH, height)
        }

    companion object {
        const val LAYOUT_WIDTH = 1000f
    }
}

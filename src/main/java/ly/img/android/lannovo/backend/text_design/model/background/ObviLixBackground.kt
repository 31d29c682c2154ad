package ly.img.android.lannovo.backend.text_design.model.background

import android.graphics.Canvas

import ly.img.android.lannovo.backend.model.chunk.MultiRect
import pseudorandom.PseudoRandomLong
import textlayout.TextSize

/**
 * A ObviLixBackground renders onto a canvas.
 *
 * The relativeInsets define where the text is placed.
 */
interface ObviLixBackground {
    /**
     * Implementations may ignore randomBox, as the equal-width background does. Particle
     * backgrounds take their layout from it.
     */
    fun draw(
        canvas: Canvas,
        renderSize: TextSize,
        relativeInsets: MultiRect,
        alpha: Int,
        randomBox: PseudoRandomLong)
}

/*
 * Factory returning a freshly constructed GlCanvas each time it is invoked.
 */
package ly.img.android.lannovo.backend.encoder.video

import ly.img.android.opengl.canvas.GlCanvas

internal object CompositionGlShape : () -> GlCanvas {
    override fun invoke(): GlCanvas {
        return GlCanvas()
    }
}

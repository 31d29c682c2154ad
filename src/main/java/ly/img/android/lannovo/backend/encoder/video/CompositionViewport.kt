/*
 * Factory returning a new GlViewport per call, serving as a lazy initializer.
 */
package ly.img.android.lannovo.backend.encoder.video

import ly.img.android.opengl.canvas.GlViewport

internal object CompositionViewport : () -> GlViewport {
    override fun invoke(): GlViewport {
        return GlViewport()
    }
}

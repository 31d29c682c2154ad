/*
 * Factory that builds a new GlTextureJniBinding on each invocation, used as lazy initializer.
 */
package ly.img.android.lannovo.backend.encoder.video

import glprogram.GlTextureJniBinding

internal object CompositionGlProgramShapeDraw : () -> GlTextureJniBinding {
    override fun invoke(): GlTextureJniBinding {
        return GlTextureJniBinding()
    }

}

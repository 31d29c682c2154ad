/*
 * Contract for encoders that either pull frames from a source or draw frames passed in by the
 * caller.
 */
package ly.img.android.lannovo.backend.encoder.video

import ly.img.android.opengl.textures.GlTexture

interface VideoEncoder {
    fun usesVideoSource(): Boolean

    fun getTimeUs(): Long

    fun release()

    fun pause()

    fun encodeFrame(texture: GlTexture, timeUS: Long)

    fun clearFrame()
}

package ly.img.android.lannovo.backend.operator.rox.models

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.chunk.Recyclable

/**
 * Can modify the state of [SourceResultI]
 *
 */
interface MutableSourceResult : Recyclable {

    /**
     * Sets the [glTexture] and sets the [type] to [SourceResultI.Type.GlTexture]
     *
     * @param glTexture the gl texture
     * @return the instance
     */
    fun setGlTexture(glTexture: GlTexture): MutableSourceResult

    /**
     * Sets if the result can be recycled
     *
     * @param recyclable true, if can be recycled
     */
    fun setRecyclable(recyclable: Boolean)

    /**
     * RequestResult returns itself, so later writes stay visible through the returned view.
     */
    fun asSourceResult(): SourceResultI

}

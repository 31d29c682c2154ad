package ly.img.android.lannovo.backend.operator.rox.models

import android.graphics.Bitmap
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.chunk.Recyclable

/**
 * Represents the result of a source task
 *
 */
interface SourceResultI : Recyclable {

    /**
     * None means there is no result, and the getters may then return nothing.
     */
    val type: Type

    val isRecyclable: Boolean

    fun getGlTexture(): GlTexture?

    fun getBitmap(): Bitmap?

    enum class Type {
        // No result
        None,
        // Bitmap
        Bitmap,
        // GL Texture result
        GlTexture
    }
}

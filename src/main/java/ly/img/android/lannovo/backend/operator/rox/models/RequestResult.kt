/*
 * Holds the output of a source request as a GL texture or a bitmap and converts lazily between the
 * two. Instances come from the companion pool; setGlTexture fills one and marks its type, the
 * getters create and cache the missing form on first use, and reset clears both forms before the
 * instance is reused.
 */
package ly.img.android.lannovo.backend.operator.rox.models

import android.graphics.Bitmap
import ly.img.android.opengl.textures.BitmapGlTexture
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.chunk.ObjectPool
import ly.img.android.lannovo.backend.model.chunk.Recyclable

/**
 * Implementation of a [SourceResultI]
 */
class RequestResult private constructor() : Recyclable, MutableSourceResult, SourceResultI {

    companion object : ObjectPool<RequestResult>(30, { RequestResult() })

    private var owner: Recyclable? = null

    override fun getOwner(): Recyclable? = owner

    override fun setOwner(owner: Recyclable?) {
        this.owner = owner
    }

    /**
     * True only while type is None, which holds after reset and until setGlTexture or copyFrom
     * changes it.
     */
    val isEmpty: Boolean
        get() = type === SourceResultI.Type.None

    private var glTexture: GlTexture? = null
    private var bitmap: Bitmap? = null
    override var isRecyclable: Boolean = true
        private set

    override var type: SourceResultI.Type = SourceResultI.Type.None
        private set

    override fun setGlTexture(glTexture: GlTexture): MutableSourceResult {
        return this.also {
            it.glTexture = glTexture
            it.type = SourceResultI.Type.GlTexture
        }
    }

    /**
     * The bitmap is recycled, not just dropped. A result filled through copyFrom holds its own
     * bitmap, so it is not affected.
     */
    override fun reset() {
        type = SourceResultI.Type.None
        bitmap?.recycle()
        bitmap = null
        glTexture = null
        isRecyclable = true
    }

    override fun recycle() {
        Companion.recycle(this)
    }

    override fun setRecyclable(recyclable: Boolean) {
        isRecyclable = recyclable
    }

    override fun asSourceResult(): SourceResultI {
        return this
    }

    /**
     * Returns the held texture, or wraps the held bitmap in a new BitmapGlTexture and caches it so
     * later calls reuse it; throws when neither is held.
     */
    override fun getGlTexture(): GlTexture {
        return glTexture ?: BitmapGlTexture().also { texture ->
            val bitmap = bitmap ?: throw RuntimeException("No result available")
            texture.setBitmap(bitmap)
            glTexture = texture
        }
    }

    /**
     * Returns the held bitmap, or reads it from the texture: a frame buffer texture is read
     * directly, any other texture is first drawn into a new frame buffer texture of the same width
     * and height. The bitmap is cached, so a later reset recycles it.
     */
    override fun getBitmap(): Bitmap {
        return bitmap ?: run {
            val texture = glTexture ?: throw RuntimeException("No result available")
            val result = ((texture as? GlFrameBufferTexture)
                    ?: GlFrameBufferTexture(texture.width, texture.height).also {
                        it.copyFrom(texture)
                    }).toBitmap()
            bitmap = result
            return result
        }
    }

    /**
     * The texture reference is shared. The bitmap is duplicated, so a reset on either side leaves
     * the other bitmap intact.
     */
    fun copyFrom(requestResult: RequestResult) {
        isRecyclable = requestResult.isRecyclable
        type = requestResult.type

        glTexture = requestResult.glTexture
        bitmap = requestResult.bitmap?.let { it.copy(it.config, it.isMutable) }
    }

    /**
     * Texture and bitmap are compared with their own equals, and the type must match as well.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o?.javaClass != RequestResult::class.java) return false
        o as RequestResult
        if (glTexture != o.glTexture) return false
        if (bitmap != o.bitmap) return false
        return type == o.type
    }

    /**
     * Only the bitmap feeds the hash, so results that are equal always hash the same; results
     * holding only a texture all hash to 0.
     */
    override fun hashCode(): Int {
        var result = if (bitmap != null) bitmap.hashCode() else 0
        result *= 31
        return result
    }

    protected fun finalize() {
    }

}

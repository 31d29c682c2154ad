/*
 * Contract for pooled objects that can be recycled, reset and chained through an owner link.
 */
package ly.img.android.lannovo.backend.model.chunk

interface Recyclable {
    fun recycle()

    fun reset()

    fun setOwner(owner: Recyclable?)

    fun getOwner(): Recyclable?
}

/*
 * Heads a chain of pooled objects in which each item's owner points to the next item and top is
 * the last one. recycle frees the Rect or Bitmap payload, then hands the mark to the 10000-slot
 * companion pool. That pool's recycle calls the owner's recycle, so the rest of the chain follows.
 */
package ly.img.android.lannovo.backend.model.chunk

class RecyclerMark : Recyclable {

    var top: Recyclable = this

    private var payload: Any? = null
    private var owner: Recyclable? = null

    override fun recycle() {
        when (val p = payload) {
            is android.graphics.Rect -> RectRecycler.recycle(p)
            is android.graphics.Bitmap -> p.recycle()
            else -> { /* Do nothing */
            }
        }
        payload = null
        Companion.recycle(this)
    }

    override fun reset() {
        payload = null
        top = this
    }

    override fun setOwner(owner: Recyclable?) {
        this.owner = owner
    }

    override fun getOwner(): Recyclable? = owner

    fun setPayload(payload: Any?) {
        this.payload = payload
    }

    /**
     * Links the item after [top], so that it is recycled together with this mark; returns it.
     */
    fun <T : Recyclable> push(item: T): T {
        top.setOwner(item)
        top = item
        return item
    }

    companion object : ObjectPool<RecyclerMark>(10000, { RecyclerMark() })

}

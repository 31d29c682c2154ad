/*
 * Pools up to size reusable objects in an atomic slot array, falling back to the factory when no
 * slot holds one. obtain empties the first filled slot. recycle stores into the first empty slot,
 * after first recycling whatever a Recyclable item links to as its owner. obtainMarked also
 * appends each object to a RecyclerMark chain, so that chain can later be released together.
 */
package ly.img.android.lannovo.backend.model.chunk

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.NotImplementedError

open class ObjectPool<T>(size: Int, private val creator: () -> T) {

    private val slots = AtomicReferenceArray<T?>(size)

    open fun obtain(): T {
        for (i in 0 until slots.length()) {
            // getAndSet clears the slot in one atomic step, so concurrent callers never receive
            // the same object.
            val item = slots.getAndSet(i, null)
            if (item != null) {
                (item as? Resettable)?.reset()
                return item
            }
        }

        return creator()
    }

    fun obtainMarked(mark: RecyclerMark?): T {
        return obtain().also { o ->
            if (mark != null) {
                when (o) {
                    is Recyclable -> {
                        mark.top.setOwner(o)
                        mark.top = o
                    }
                    is android.graphics.Bitmap -> {
                        val rm = RecyclerMark.obtain().also { it.setPayload(o) }
                        mark.top.setOwner(rm)
                        mark.top = rm
                    }
                    is android.graphics.Rect -> {
                        val rm = RecyclerMark.obtain().also { it.setPayload(o) }
                        mark.top.setOwner(rm)
                        mark.top = rm
                    }
                    else -> throw NotImplementedError("Obtain with pool not supported for class:" + o?.javaClass)
                }
            }
        }
    }

    fun recycle(o: T) {
        (o as? Recyclable)?.let { obj ->
            val owner = obj.getOwner()
            obj.setOwner(null)
            owner?.recycle()
            obj.reset()
        }

        // When every slot is already full, the object is simply not kept.
        for (i in 0 until slots.length()) {
            if (slots.compareAndSet(i, null, o)) {
                return
            }
        }
    }
}

/*
 * Presents each element of list as a wrapper made by wrap on first access and cached in a
 * WeakHashMap keyed by the raw element, so later reads of an equal raw element return the same
 * wrapper. Indices past list.size fall through to addedItems. Callback registration is forwarded
 * only when the wrapped list is itself a CallbackList, and releaseWrappers disposes of the cached
 * wrappers and empties the cache.
 */
package ly.img.android.lannovo.backend.model

import ly.img.android.lannovo.backend.model.chunk.Recyclable
import ly.img.android.lannovo.backend.model.chunk.Releasable
import ly.img.android.lannovo.backend.model.chunk.Resettable
import ly.img.android.lannovo.utils.CallbackList
import ly.img.android.lannovo.utils.DataSourceArrayList
import java.util.WeakHashMap

/**
 * Read-only view of [list] whose elements are wrapped on access; wrappers are cached weakly per raw element.
 */
class WrappingList<RawType, WrapperType>(
  private val list: List<RawType>,
  private val wrap: (RawType) -> WrapperType
): List<WrapperType>, CallbackList {

  override val size: Int
    get() = list.size + offset

  private val offset: Int = 0

  /**
   * Keys are held weakly: once a raw element is no longer reachable elsewhere its entry can
   * vanish, and the next get wraps it again into a new wrapper.
   */
  private val cache = WeakHashMap<RawType, WrapperType>()
  private val addedItems = ArrayList<WrapperType>()

  fun releaseWrappers() {
    // The when takes the first matching branch, so a wrapper that is both Recyclable and
    // Releasable is only recycled.
    cache.forEach { (_, value) ->
      when (value) {
        is Recyclable -> value.recycle()
        is Releasable -> value.release()
        is Resettable -> value.reset()
      }
    }
    cache.clear()
  }

  override fun addCallback(callback: DataSourceArrayList.Callback) {
    if (list is CallbackList) {
      list.addCallback(callback)
    }
  }

  override fun containsAll(elements: Collection<WrapperType>): Boolean {
    elements.forEach { element ->
      if (!contains(element)) {
        return false
      }
    }

    return true
  }

  override fun get(index: Int): WrapperType {
    // Any other index, negative included, maps to addedItems at index minus list.size; with three
    // raw elements, get(4) reads addedItems[1].
    return if (index >= 0 && list.size > index) {
      val raw = list[index]
      // A null cached wrapper counts as absent, so wrap runs again on every such read.
      cache[raw] ?: wrap(raw).also { wrapper ->
        cache[raw] = wrapper
      }
    } else {
      addedItems[index - list.size]
    }
  }

  override fun listIterator(): ListIterator<WrapperType> {
    return WrappingListIterator()
  }

  override fun removeCallback(callback: DataSourceArrayList.Callback) {
    if (list is CallbackList) {
      list.removeCallback(callback)
    }
  }

  override fun listIterator(index: Int): ListIterator<WrapperType> {
    return WrappingListIterator(index)
  }

  override fun contains(element: WrapperType): Boolean {
    return indexOf(element) != -1
  }

  override fun indexOf(element: WrapperType): Int {
    // Every index visited is wrapped and cached along the way.
    return (0 until size).firstOrNull { index -> get(index) == element } ?: -1
  }

  override fun isEmpty(): Boolean {
    return size < 1
  }

  override fun iterator(): Iterator<WrapperType> {
    return WrappingListIterator()
  }

  override fun lastIndexOf(element: WrapperType): Int {
    return (size - 1 downTo 0).firstOrNull { index -> get(index) == element } ?: -1
  }

  override fun subList(fromIndex: Int, toIndex: Int): List<WrapperType> {
    return List(toIndex - fromIndex) { offset -> get(fromIndex + offset) }
  }


  inner class WrappingListIterator(private var index: Int = 0) : ListIterator<WrapperType> {

    override fun hasNext(): Boolean {
      return size > index
    }

    override fun hasPrevious(): Boolean {
      return index > 0
    }

    override fun next(): WrapperType {
      return get(index++)
    }

    override fun nextIndex(): Int {
      return index
    }

    override fun previous(): WrapperType {
      return get(--index)
    }

    override fun previousIndex(): Int {
      return index - 1
    }
  }
}

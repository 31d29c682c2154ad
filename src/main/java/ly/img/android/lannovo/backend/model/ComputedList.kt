/*
 * Presents a read-only List whose size and elements are fetched from two lambdas on every access,
 * so nothing is stored and each read reflects what the providers return at that moment. Searches,
 * containment and iteration all go through get and size, and the iterator rechecks size on every
 * hasNext.
 */
package ly.img.android.lannovo.backend.model

/**
 * Read-only list whose size and elements are computed on each access.
 */
class ComputedList<T>(
  private val sizeProvider: () -> Int,
  private val elementProvider: (Int) -> T
): List<T> {

  override val size: Int
    get() = sizeProvider()

  override fun containsAll(elements: Collection<T>): Boolean {
    elements.forEach { element ->
      if (!contains(element)) {
        return false
      }
    }

    return true
  }

  override fun listIterator(): ListIterator<T> {
    return ComputedListIterator()
  }

  override fun listIterator(index: Int): ListIterator<T> {
    return ComputedListIterator(index)
  }

  override fun contains(element: T): Boolean {
    return indexOf(element) != -1
  }

  override fun get(index: Int): T {
    return elementProvider(index)
  }

  override fun indexOf(element: T): Int {
    // Linear scan that calls elementProvider once per index until a match, so a miss costs size
    // provider calls.
    return (0 until size).firstOrNull { index -> get(index) == element } ?: -1
  }

  override fun isEmpty(): Boolean {
    return size < 1
  }

  override fun iterator(): Iterator<T> {
    return ComputedListIterator()
  }

  override fun lastIndexOf(element: T): Int {
    return (size - 1 downTo 0).firstOrNull { index -> get(index) == element } ?: -1
  }

  override fun subList(fromIndex: Int, toIndex: Int): List<T> {
    // Builds a new list by reading each index from fromIndex up to toIndex minus one, e.g.
    // subList(2, 5) reads 2, 3 and 4, so later provider changes do not show in it.
    return List(toIndex - fromIndex) { offset -> get(fromIndex + offset) }
  }


  /**
   * Holds only a cursor: next reads then increments, previous decrements then reads.
   */
  inner class ComputedListIterator(private var index: Int = 0) : ListIterator<T> {

    override fun hasNext(): Boolean {
      return size > index
    }

    override fun hasPrevious(): Boolean {
      return index > 0
    }

    override fun next(): T {
      return get(index++)
    }

    override fun nextIndex(): Int {
      return index
    }

    override fun previous(): T {
      return get(--index)
    }

    override fun previousIndex(): Int {
      return index - 1
    }
  }
}

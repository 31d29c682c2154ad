/*
 * Read-only list type whose subList returns a view sharing the source list; nested views resolve
 * straight to the original source.
 */
package app.persistent

import input.text.TextFieldUtils

interface PersistentList<out E> : kotlin.collections.List<E>, kotlin.collections.Collection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> = PersistentSubList(this, fromIndex, toIndex)

    // Read-only view of a range of the source list, without copying elements.
    private class PersistentSubList<E>(
            private val source: PersistentList<E>,
            fromIndex: Int,
            toIndex: Int) : kotlin.collections.AbstractList<E>(), PersistentList<E> {

        private val offset: Int
        private var length: Int = 0

        init {
            // The range is checked against the source size before the offset and length are
            // stored.
            TextFieldUtils.checkRange(fromIndex, toIndex, source.size)
            this.offset = fromIndex
            this.length = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            TextFieldUtils.checkIndex(index, length)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            TextFieldUtils.checkRange(fromIndex, toIndex, length)
            // Offsets add up, so a nested view still indexes the original source: a view at offset
            // 2 given subList(1, 3) reads source positions 3 and 4.
            return PersistentSubList(source, fromIndex + offset, toIndex + offset)
        }

        override val size: Int
            get() = length
    }

}

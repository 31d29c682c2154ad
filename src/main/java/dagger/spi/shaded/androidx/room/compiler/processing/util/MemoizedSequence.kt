package dagger.spi.shaded.androidx.room.compiler.processing.util

import kotlin.sequences.Sequence

/**
 * A sequence that keeps the items from the original upstream sequence in a internal list after the
 * first time it is evaluated.
 */
internal class MemoizedSequence<T : Any>(
    private val sourceFactory: () -> Sequence<T>,
) : Sequence<T> {
    private val cache = mutableListOf<T>()
    /**
     * Built on first use and shared by every iterator, so the upstream sequence is created and
     * walked at most once.
     */
    private val delegateIterator by lazy { sourceFactory.invoke().iterator() }

    override fun iterator(): Iterator<T> = CachingIterator()

    private inner class CachingIterator : Iterator<T> {
        private var position = 0

        override fun next(): T {
            // Only an iterator at the end of the cache pulls from upstream; the others replay
            // cached items.
            if (cache.size == position) {
                // grab the next item from upstream and add it to cache
                cache.add(delegateIterator.next())
            }
            return cache[position++]
        }

        override fun hasNext(): Boolean {
            return position < cache.size || delegateIterator.hasNext()
        }
    }
}

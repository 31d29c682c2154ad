package collections

class ArrayIterator<K, V> : BaseActivityUtils<K, V, V>() {
    // Keys and values sit side by side in the buffer: step over the pair and return its value.
    public override fun next(): V {
        // From index 0 the step lands on 2, so buffer[1] is returned.
        setIndex(getIndex() + 2)
        return getBuffer()[getIndex() - 1] as V
    }
}

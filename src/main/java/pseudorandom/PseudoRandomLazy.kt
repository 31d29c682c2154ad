package pseudorandom

/**
 * Picks reproducibly from an array that is built on first use, for example fonts that can only be
 * looked up once the design is bound to its state.
 */
class PseudoRandomLazy<T>(items: () -> Array<T>) : PseudoRandomLong() {
    private val values: Array<T> by lazy(LazyThreadSafetyMode.NONE, items)

    fun next(): T = pick(values)
}

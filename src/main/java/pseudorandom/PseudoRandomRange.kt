package pseudorandom

/**
 * Draws reproducibly from an int range, both ends included.
 */
class PseudoRandomRange(private val range: () -> IntRange) : PseudoRandomLong() {

    fun next(): Int = next(range())
}

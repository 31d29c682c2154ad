package pseudorandom

import java.util.Random

/**
 * Reproducible pseudo-random numbers: the same seed gives the same sequence.
 */
open class PseudoRandomLong(seed: Long = 0L) : PseudoRandomSource {
    private val random = Random(seed)

    override fun setSeed(seed: Long) {
        random.setSeed(seed)
    }

    /** A value in 0 until bound. */
    fun next(bound: Int): Int = random.nextInt(bound)

    /** A value in the range, both ends included. */
    fun next(range: IntRange): Int {
        if (range.last < range.first) {
            throw IllegalArgumentException("empty range $range")
        }
        return range.first + random.nextInt(range.last - range.first + 1)
    }

    fun nextInt(range: IntRange): Int = next(range)

    fun nextBoolean(): Boolean = random.nextBoolean()

    fun <T> pick(list: List<T>): T = list[next(list.size)]

    fun <T> pick(array: Array<T>): T = array[next(array.size)]
}

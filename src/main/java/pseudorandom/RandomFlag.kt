package pseudorandom

/**
 * A reproducible yes/no: true comes up trueWeight times in (trueWeight + falseWeight) on average.
 */
class RandomFlag(private val trueWeight: Int = 1, private val falseWeight: Int = 1) : PseudoRandomLong() {

    fun next(): Boolean = next(trueWeight + falseWeight) < trueWeight
}

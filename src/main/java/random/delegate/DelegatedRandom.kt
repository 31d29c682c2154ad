/*
 * Adapts Kotlin Random to a java.util.Random supplied by subclasses, forwarding each call to
 * whatever delegate returns at call time.
 */
package random.delegate

import kotlin.random.Random

abstract class DelegatedRandom : Random() {

    abstract val delegate: java.util.Random

    // Keeps the upper bitCount bits of a random int; yields 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int = delegate.nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt() = delegate.nextInt()

    override fun nextInt(until: Int) = delegate.nextInt(until)

    override fun nextBoolean() = delegate.nextBoolean()

    override fun nextBytes(array: ByteArray): ByteArray = array.apply(delegate::nextBytes)

    override fun nextDouble() = delegate.nextDouble()

    override fun nextFloat() = delegate.nextFloat()

    override fun nextLong() = delegate.nextLong()
}

/*
 * DelegatedRandom whose overrides call ThreadLocalRandom.current() on every use, so each thread
 * draws from its own generator. Lower bounds are inclusive and upper bounds exclusive.
 */
package app.random

import random.delegate.DelegatedRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : DelegatedRandom() {

    override fun nextLong(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    /**
     * Not cached: every read returns the calling thread's instance, so a stored reference should
     * stay on that thread.
     */
    override val delegate: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}

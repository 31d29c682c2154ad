/*
 * Gives each thread its own java.util.Random, created on that thread's first call, so threads
 * never share one generator.
 */
package random.delegate

class PerThreadRandom() : DelegatedRandom() {

    private val implStorage = RandomStorage()

    override val delegate: java.util.Random
        get() = implStorage.get()

    private class RandomStorage : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}

package pseudorandom

/**
 * A source of pseudo-random values that a text design reseeds together with its other sources, so
 * the same seed always gives the same layout.
 */
interface PseudoRandomSource {
    fun setSeed(seed: Long)
}

/*
 * Wraps a number array in a version object and decides compatibility against the fixed version 1,
 * 7, 1.
 */
package app.metadata

class MetadataVersion(
    versionArray: IntArray,
    private val strict: Boolean
) : m60.a_2(*versionArray) {

    constructor(vararg numbers: Int) : this(numbers, false)

    /**
     * A pair of 1 and 0 from a() and b() always fails; strict mode defers to c(), otherwise a()
     * must match and b() may exceed by at most one.
     */
    fun isCompatible() = when {
        a() == 1 && b() == 0 -> false
        strict -> c(LANGUAGE_VERSION)
        else -> a() == LANGUAGE_VERSION.a() &&
                b() <= LANGUAGE_VERSION.b() + 1
    }

    companion object {
        val LANGUAGE_VERSION = MetadataVersion(1, 7, 1)
    }
}

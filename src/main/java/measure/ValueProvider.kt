/*
 * Supplies a single float value on demand to whoever holds it.
 */
package measure

interface ValueProvider {
    fun getValue(): Float
}

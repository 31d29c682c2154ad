/*
 * Mutable counter that sums signed deltas, so a negative delta lowers count and Int overflow wraps
 * as plain Kotlin addition does.
 */
package app.counter

data class DeltaCounter(

    var count: Int = 0
) {

    fun add(delta: Int) {
        count += delta
    }
}

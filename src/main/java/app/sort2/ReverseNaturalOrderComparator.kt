/*
 * Orders comparables descending by swapping the operands; reversing returns the ascending
 * singleton.
 */
package app.sort2

internal object ReverseNaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(c: Comparable<Any?>, d: Comparable<Any?>): Int = d.compareTo(c)
    override fun reversed() = NaturalOrderComparator
}

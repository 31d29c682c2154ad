/*
 * Orders comparables ascending by their own compareTo; reversing yields the descending singleton.
 */
package app.sort2

internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)
    override fun reversed() = ReverseNaturalOrderComparator
}

package pseudorandom

/**
 * Picks reproducibly from a list; the list is read again on every pick.
 */
class PseudoRandomList<T>(private val items: () -> List<T>) : PseudoRandomLong() {

    fun next(): T = pick(items())
}

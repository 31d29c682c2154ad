/*
 * Declares a search session that holds a query, tests text and tracks listeners.
 */
package app.search.session

interface SearchSession {

    val query: String

    fun addListener(listener: SearchSessionListener)

    fun accepts(text: String): Boolean

    fun removeListener(listener: SearchSessionListener)
}

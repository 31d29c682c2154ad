/*
 * Declares the refresh, session-assignment and text2 members a session listener exposes.
 */
package app.search.session

interface SearchSessionListener {
    fun onRefresh()
    fun setSession(session: SearchSession)
    val text2: String
}

/*
 * Sealed set of search states: idle, searching with a term, or failed.
 */
package app.search

sealed class SearchState {
    class Idle(search: String?) : SearchState()
    class Searching(search: String?, val term: String) : SearchState()
    class Failed(search: String?) : SearchState()
}

/*
 * Contract for storing, reading back and clearing a list of search hint entries.
 */
package app.hints.db

interface SearchHintStore {
    fun setItems(items : List<SearchHintEntry>)
    fun getItems() : List<SearchHintEntry>
    fun clear()
}

/*
 * Declares sort settings: stored per-key indices, the current key and index, and per-key option
 * labels and ids.
 */
package app.inject.context

interface SortPreferences {
    fun putIntPreference(key: String, index: Int)
    fun getSortKey(): String
    fun getSortIndex(): Int
    fun resolveOptionValue(key: String, currentOption: String): Int
    fun setSortKey(key: String)
    fun setSortIndex(index: Int)
    fun getSortOptions(key: String): Array<String>
    fun getOptionIds(key: String): IntArray
}

/*
 * Value holder for one search hint, compared by its name.
 */
package app.hints.db

data class SearchHintEntry(val name: String)

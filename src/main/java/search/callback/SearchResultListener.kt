/*
 * Callbacks for search UI updates: query changes, result and added-suggestion positions, and item
 * error messages.
 */
package search.callback

import app.search3.SearchSuggestion

interface SearchResultListener {

	fun onQueryUpdated(queryText: String)

	fun onResultItem(resultPosition: Int, name: String)

	fun onItemAdded(filterItem: SearchSuggestion, resultPosition: Int)

	fun onItemError(message: String)
}

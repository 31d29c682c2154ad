/*
 * Callback for replacing the shown suggestions or refreshing them all.
 */
package search

import app.search3.SearchSuggestion

interface ItemsCallbacks {

  fun updateItems(albums: Array<SearchSuggestion>)

  fun refreshAll()
}

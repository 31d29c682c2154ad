package app.highlights

import app.cloud.items.CloudItem

/**
 * Receives the result of a folder filter: the items that passed, or the error that stopped the
 * filter.
 */
interface FilteredItemsListener {
  fun onFiltered(filteredItems: List<CloudItem>, filterError: Throwable?)
}

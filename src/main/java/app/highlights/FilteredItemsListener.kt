package app.highlights

import app.cloud.items.CloudItem

/**
 * Receives the result of a folder filter: the items that passed, or the error that stopped the
 * filter; the identifier, when the filter gives one, names the highlight that the items make.
 */
interface FilteredItemsListener {
  fun onFiltered(filteredItems: List<CloudItem>, filterError: Throwable?, identifier: String = "")
}

/*
 * Operations a search results screen exposes for loading, empty and list-refresh states.
 */
package search

import app.dialog4.MergeNamesDialogFragment
import app.dialog4.MergePeopleDialogFragment

interface SearchResultsView {

  fun showEmpty()
  fun getResultsInfo(): MergePeopleDialogFragment

  fun hideLoading()

  fun onDataLoaded()

  fun refreshList()

  fun notifyItemChanged(position: Int)

  fun buildFilter(filters: ArrayList<String>): MergeNamesDialogFragment
}

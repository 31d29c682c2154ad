/*
 * Declares the navigation operations a search screen uses: starting searches, finding search
 * fragments, showing item lists, checking items, setting titles, and clearing, closing, resetting
 * or refreshing the search. It holds no behavior itself. SearchNavigatorImpl implements starting
 * searches, the fragment lookups and getActivity, and leaves the rest as no-ops or null returns.
 * Most getters return nullable types, so callers must handle null.
 */
package search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog4.EditNameDialogFragment
import app.dialog4.ExtraMessageDialogFragment
import app.dialog4.ProgressDialogFragment
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.fragments.SearchFragment
import com.minonia.android.search.ui.fragments.SearchQueryFragment
import search.ui.SearchResourceIds

interface SearchNavigator {

  fun startSearch(query: SearchQuery)

  fun startTaggingSearch(query: SearchQuery?, emptyResourceIds: SearchResourceIds?, source: String?)

  fun getSearchState(): ProgressDialogFragment?

  fun getResultsForQuery(query: String?): EditNameDialogFragment?

  fun findSearchFragment(): SearchFragment?

  fun findSearchQueryFragment(bottomSheet: Fragment?): SearchQueryFragment?

  fun showSearchQuery(query: SearchQuery?)

  fun showSearchFiles(itemId: Int, items: ArrayList<SearchFile>, context: String?, selectHint: String?, name: String?)

  fun showItems(itemId: Int, items: ArrayList<*>, context: String?)

  fun showSelectedItems(itemId: Int, items: ArrayList<*>, context: String?, enabled: Boolean)

  fun getFilters(): ExtraMessageDialogFragment?

  fun setResultsCallback(callback: (() -> Unit)?)

  fun setItemChecked(itemId: Int, isChecked: Boolean)

  fun setTitle(title: String)

  fun setSubtitle(title: String)

  fun clearSearch()

  fun closeSearch()

  fun resetSearch()

  fun refresh()

  fun getActivity(): FragmentActivity?
}

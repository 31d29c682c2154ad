/*
 * Implements SearchNavigator on top of a single FragmentActivity. Searches start as implicit
 * intents whose action is the activity's package name followed by a fixed suffix, and the search
 * query goes along as an extra. The two fragment lookups search the activity's or a bottom sheet's
 * fragment manager by container id. Every other member is a no-op or returns null, so callers that
 * rely on titles, item lists or callbacks get no effect from this class.
 */
package search

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog4.EditNameDialogFragment
import app.dialog4.ExtraMessageDialogFragment
import app.dialog4.ProgressDialogFragment
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.fragments.SearchFragment
import com.minonia.android.search.ui.fragments.SearchQueryFragment
import com.minonia.pcloud.android.syncdrive.R
import app.producers.IntentFactory
import search.ui.SearchResourceIds

class SearchNavigatorImpl(
  private val intentFactory: IntentFactory,
  private val activity: FragmentActivity
) : SearchNavigator {

  override fun startTaggingSearch(query: SearchQuery?, emptyResourceIds: SearchResourceIds?, source: String?) {
    // For a package named "com.example" the action is "com.example.intent.action.TAGGING_SEARCH";
    // the activity that receives it must read the extras under these exact keys.
    val intent = Intent("${activity.packageName}.intent.action.TAGGING_SEARCH").apply {
      putExtra("search.query", query)
      putExtra("search.empty.resource.ids", emptyResourceIds)
      putExtra("Source", source)
    }
    // startActivity throws ActivityNotFoundException when no activity handles this action.
    activity.startActivity(intent)
  }

  /**
   * Returns null when there is no bottom sheet, when its search_container holds no fragment, or
   * when that fragment is of another type.
   */
  override fun findSearchQueryFragment(bottomSheet: Fragment?): SearchQueryFragment? =
    (bottomSheet?.childFragmentManager?.findFragmentById(R.id.search_container) as? SearchQueryFragment)

  override fun findSearchFragment(): SearchFragment? =
    activity.supportFragmentManager.findFragmentById(R.id.fragment_container_search) as? SearchFragment

  override fun startSearch(query: SearchQuery) {
    // A query of type 3 goes to the enhanced search action, and any other type goes to tagging
    // search. Only the query extra is added, unlike startTaggingSearch, which also adds resource
    // ids and a source.
    val intent = if (query.type == 3) Intent("${activity.packageName}.intent.action.ENHANCED_SEARCH")
    else Intent("${activity.packageName}.intent.action.TAGGING_SEARCH")
    intent.putExtra("search.query", query)
    activity.startActivity(intent)
  }

  override fun clearSearch() = Unit

  override fun setResultsCallback(callback: (() -> Unit)?) = Unit

  override fun getSearchState(): ProgressDialogFragment? = null

  override fun getResultsForQuery(query: String?): EditNameDialogFragment? = null

  override fun showSearchQuery(query: SearchQuery?) = Unit

  override fun getFilters(): ExtraMessageDialogFragment? = null

  override fun setItemChecked(itemId: Int, isChecked: Boolean) = Unit

  override fun setTitle(title: String) = Unit

  override fun setSubtitle(title: String) = Unit

  override fun showItems(itemId: Int, items: ArrayList<*>, context: String?) = Unit

  override fun showSearchFiles(itemId: Int, items: ArrayList<SearchFile>, context: String?, selectHint: String?, name: String?) = Unit

  override fun showSelectedItems(itemId: Int, items: ArrayList<*>, context: String?, enabled: Boolean) = Unit

  override fun closeSearch() = Unit

  override fun resetSearch() = Unit

  override fun refresh() = Unit

  /**
   * Returns the activity as non-null, which narrows the nullable return type declared by the
   * interface.
   */
  override fun getActivity(): FragmentActivity = activity
}

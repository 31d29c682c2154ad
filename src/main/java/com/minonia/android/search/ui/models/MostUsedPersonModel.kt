/*
 * Loads pages of persons from a search provider into a results adapter and drives merging of those
 * persons into one. loadItems asks for the first page with pageSize, or continues from the stored
 * nextPage cursor, and keeps the provider once a response is non-empty. onResume, showResults and
 * the merge requests only act after that provider is kept. mergePersons(Boolean) wires confirm and
 * cancel actions or a name picker, then sends one target id and every other item id to the
 * provider, and MergePersonsCallback reports the outcome to the view. Each merge step is also
 * tracked through sendMergeEvent.
 */
package com.minonia.android.search.ui.models

import app.analytics5.AnalyticsService
import android.content.Context
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import callback.AlbumCallback
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchErrorCodeResult
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPerson
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchPersonsResult
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import app.dialog4.ProgressDialogFragment
import app.search.header.SearchHeaderItem
import java.io.Serializable
import search.callback.SearchStatusListener
import search.SearchNavigator
import search.SearchResultsView
import search.ui.SearchFileActions
import search.ui.SearchResourceIds

/**
 * Search Result model for the most used persons. Obtains the search results from the provider and notifies
 * the view about the changes.
 *
 */
class MostUsedPersonModel(
    searchProvidersManager: SearchProvidersManager, log: Logger, private val context: Context?,
    searchBaseView: SearchNavigator, private val view: SearchResultsView?, database: SearchDatabase,
    itemActions: SearchFileActions, private val analytics: AnalyticsService
) : SearchModel<SearchPerson>(searchProvidersManager, itemActions, searchBaseView, database, context, log) {

    /**
     * Set only through setProvider after a non-empty page arrives; while null, onResume,
     * showResults and the merge request do nothing.
     */
    private var provider: SearchProvider? = null

    /**
     * Filled by mergePersons(false) before the picker is shown, so an index from the picker refers
     * to this list's order, not to items.
     */
    private lateinit var namedPersons: ArrayList<SearchPerson>

    /**
     * Without a context the inherited pageSize value is kept.
     */
    init {
        context?.let { pageSize = it.resources.getInteger(R.integer.search_ui_result_most_used_tags_page_count) }
    }

    private fun mergePersons(personId: String, merge: List<String>) {
        logger.d(TAG, "Calling mergePersons(%s, %s, <Callback>)", personId, merge)
        val state = getView().getSearchState()
        // When no provider is kept yet, no merge request is sent and the callback never runs.
        provider?.mergePersons(
            personId,
            merge.toMutableList(),
            MergePersonsCallback(state, this)
        )
    }

    /**
     * Example: items with ids a, b, c and personId b give [a, c]; every entry equal to personId is
     * dropped.
     */
    private fun collectOtherIds(personId: String) = items.filter { it.id != personId }.map { it.id }

    override fun loadItems(
        searchProvider: SearchProvider, query: SearchQuery, result: SearchResultsAdapter<SearchPerson>,
        loadingListener: SearchStatusListener, newSearch: Boolean
    ) {
        refreshing = true
        logger.d(TAG, ">>> loadMoreItems")
        // Clearing the cursor makes the request below ask for a fresh first page of pageSize
        // items.
        if (newSearch) {
            nextPage = null
        }
        // A first page sends pageSize and no cursor; a later page sends only the cursor, e.g.
        // pageSize 20 then cursor x gives (null, x).
        searchProvider.searchPersons(
            query,
            SearchParam(if (nextPage == null) pageSize else null, nextPage),
            object : AlbumCallback<SearchPersonsResult> {

                override fun onSuccess(response: SearchPersonsResult) {

                    val searchResult = response as SearchPersonsResult
                    refreshing = false
                    result.endSelection()
                    logger.d(TAG, "<<< loadMoreItems, response = %b", searchResult.isEmpty())
                    // An empty response leaves the adapter contents, nextPage and provider
                    // unchanged, but the listener is still told the search finished.
                    if (!searchResult.isEmpty()) {
                        setProvider(searchProvider)
                        // A new search replaces the shown items and drops any selection; a
                        // continued search appends.
                        if (newSearch) {
                            view?.onDataLoaded()
                            result.replace(searchResult.content.items)
                            clearSelection()
                        } else {
                            result.add(searchResult.content.items)
                        }
                        nextPage = searchResult.nextPage
                        logger.d("SearchResultGridFragment", "loadMoreItems, nextPage = %s", nextPage)
                        // The loading row is shown only while another page exists.
                        if (nextPage != null) {
                            result.showLoading()
                        }
                    }
                    loadingListener.onSearchFinished()
                }

                // nextPage is left as it was, so the next non-new load asks for the same page
                // again.
                override fun onFailure(t: Throwable) {
                    logger.e(TAG, "loadMoreItems, onFailure", t)
                    refreshing = false
                    result.endSelection()
                    loadingListener.onSearchFinished()
                }

            }
        )
    }

    override fun mergePersons(merge: Boolean) {
        sendMergeEvent("Initiated")
        // With merge set, confirming merges everyone into the person with the highest occurrence
        // count.
        if (merge) {
            // on confirmation everyone is merged into the most used person
            view?.getResultsInfo()?.let {
                it.onConfirm = { mergeMostUsedPerson() }
                it.onCancel = { sendMergeEvent("Cancelled") }
            }
        } else {
            // with at least 2 named people the names are sent to the dialog picker
            val namedPeople = ArrayList<SearchPerson>()
            // Persons with an empty name are left out, so they cannot be picked as the target.
            items.forEach {
                if (it.name.isNotEmpty()) {
                    namedPeople.add(it)
                }
            }
            namedPersons = namedPeople
            val names = ArrayList(namedPersons.map { it.name })
            // With fewer than two named persons there is nothing to pick, so confirming keeps the
            // first named person or else the first item.
            if (names.size < 2) {
                view?.getResultsInfo()?.let {
                    it.onConfirm = { mergePersonAt(null) }
                    it.onCancel = { sendMergeEvent("Cancelled") }
                }
            } else {
                // The picker's index is passed on to mergePersonAt, which reads it from
                // namedPersons.
                view?.buildFilter(names)?.let { builder ->
                    builder.onMerge = { mergePersonAt(it) }
                }
            }
        }
    }

    override fun onResume() {
        val provider = provider
        if (provider != null && context != null) {
            // Builds a people query for the kept provider with empty search text and the people
            // album title.
            val query = SearchQuery(provider.id, 0, "", context.getString(R.string.tagging_album_people_title))
            val ids = SearchResourceIds(
                R.string.tagging_album_people_empty_title, R.string.tagging_album_people_empty_text,
                R.drawable.asset_emptystate_people
            )
            getView().startTaggingSearch(
                query,
                ids,
                context.getString(R.string.tagging_album_analytics_source_search_entry)
            )
        }
    }

    override fun showResults(items: ArrayList<SearchPerson>, position: Int, group: SearchHeaderItem?) {
        // position must be a valid index into the passed list, not into this model's items.
        provider?.let { getView().startSearch(SearchPersonQuery(it.id, (items[position]) as SearchPerson)) }
    }

    override fun addItem(item: SearchPerson): Boolean {
        item as SearchPerson
        // The empty state is shown unless more items are being loaded.
        if (!isLoadingMore()) {
            view?.showEmpty()
        }
        // Duplicates are skipped by equality, and the method returns true even when the item was
        // already present.
        if (!items.contains(item)) {
            items.add(item as SearchPerson)
        }
        return true
    }

    override fun onLoaded() {
        beginLoading()
        // Notifies the position just after the last item, e.g. position 5 with five items.
        view?.notifyItemChanged(items.size)
    }

    override fun onActionSelected(
        tag: Int, query: SearchQuery, selection: String?, selMonth: FragmentActivity?,
        selDay: List<SearchPerson>?
    ): Boolean {
        // Only the select-content action is handled here; any other tag returns false.
        if (tag == R.id.search_ui_select_content) {
            view?.showEmpty()
            beginLoading()
            view?.notifyItemChanged(0)
            return true
        }
        return false
    }

    fun sendMergeEvent(step: String) {
        val attributes = ArrayMap<String, String>()
        attributes["Step"] = step
        // The count is every loaded item, not only the persons being merged.
        attributes["Number of People Selected"] = items.size.toString()
        analytics.trackEvent(R.string.event_search_merge_people_step, attributes)
    }

    fun mergeMostUsedPerson() {
        // items must hold at least one person. Ties keep the earlier person: counts 3, 7, 7 pick
        // the second item.
        var largest = items[0].id
        var largestRank = items[0].occurenceCount
        logger.d(TAG, "id = $largest occurenceCount = $largestRank")
        for (it in items) {
            logger.d(TAG, "id = ${it.id} occurenceCount = ${it.occurenceCount}")
            if (it.occurenceCount > largestRank) {
                largestRank = it.occurenceCount
                largest = it.id
            }
        }
        mergePersons(largest, collectOtherIds(largest))
    }

    fun mergePersonAt(definedName: Int?) {
        // without a picked index the first named person is kept, else the first person
        val targetId = definedName?.let {
            // With an index, the target comes from namedPersons; otherwise the first non-blank
            // name, and items[0] only when no name is set.
            namedPersons[it].id
        } ?: items.firstOrNull { it.name.isNullOrBlank().not() }?.id ?: items[0].id
        mergePersons(targetId, collectOtherIds(targetId))
    }

    override fun refreshResults() {
        getView().clearSearch()
    }

    fun setProvider(provider: SearchProvider) {
        this.provider = provider
    }

    /**
     * @constructor Callback from the data provider for a merge request: closes the progress dialog, reports the
     * outcome and updates the view.
     */
    class MergePersonsCallback(private val dialog: ProgressDialogFragment?, private val model: MostUsedPersonModel) :
        AlbumCallback<SearchErrorCodeResult> {

        /**
         * The value from getSearchState is held as dialog and dismissed on either outcome.
         */
        override fun onSuccess(response: SearchErrorCodeResult) {
            response as SearchErrorCodeResult
            dialog?.dismiss()
            // Success clears the search so results are fetched anew, while failure only refreshes
            // the current list.
            model.getView().clearSearch()
            model.sendMergeEvent("Success")
            model.view?.hideLoading()
        }

        override fun onFailure(t: Throwable) {
            dialog?.dismiss()
            model.sendMergeEvent("Failed")
            model.view?.refreshList()
        }

    }

    companion object {
        /**
         * Tag passed to every logger call except one in loadItems.
         */
        private const val TAG = "MostUsedPersonModel"
    }
}

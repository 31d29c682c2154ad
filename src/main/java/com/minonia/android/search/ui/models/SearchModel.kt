/*
 * Base model shared by the search screens. It resolves a SearchProvider from the query's
 * providerId, keeps the current query and next-page token for paging, and holds the selected items
 * with loading and selection-mode flags. search and loadMore both go through the abstract
 * loadItems. performAction applies an action code to the selection through SearchFileActions.
 * Codes that wait for another activity store pendingAction and pendingRequestCode, and
 * onActivityResult dispatches on them when the matching request code returns, then resets both.
 * Search history tags live in the SearchDatabase and are capped at MAX_QUERY_COUNT.
 */
package com.minonia.android.search.ui.models

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.PersonPresenter
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import search.ui.SearchFileActions
import callback.AlbumCallback
import app.search.header.SearchHeaderItem
import search.callback.SearchStatusListener
import search.SearchNavigator
import java.util.Calendar
import kotlin.math.min

abstract class SearchModel<T : SearchBaseItem>(
    private val providerManager: SearchProvidersManager,
    val actionHandler: SearchFileActions,
    private val searchBaseView: SearchNavigator,
    private val database: SearchDatabase,
    private val context: Context?,
    val logger: Logger)
{
    // Action and request code remembered until onActivityResult finishes the action
    private var pendingAction: Int = 0
    /**
     * Reset to 0 once onActivityResult handles a matching requestCode.
     */
    var pendingRequestCode = 0
    /**
     * Set by beginLoading and enterSelectionMode, cleared by clearSelection, and reported by
     * isLoadingMore.
     */
    private var loading: Boolean = false
    private var selectionMode: Boolean = false
    /**
     * Page size sent with the first request. Subclasses set it, otherwise it stays 0.
     */
    var pageSize: Int = 0

    /**
     * Selected items. toggleSelection, isSelected and the has* checks all work on this list, and
     * performAction passes it to the action handler.
     */
    val items = ArrayList<T>()
    var refreshing: Boolean = false
    /**
     * Token for the next page; null means no further page, as hasNoNextPage reports.
     */
    var nextPage: String? = null

    var query: SearchQuery? = null

    var personPresenter: PersonPresenter<T>? = null

    /**
     * The query is stored before loading so that loadMore can reuse it.
     */
    fun search(query: SearchQuery, result: SearchResultsAdapter<T>, loadingListener: SearchStatusListener, isForceRefresh: Boolean) {
        this.query = query
        loadItems(getProvider(query), query, result, loadingListener, isForceRefresh)
    }

    /**
     * Does nothing until search has stored a query, and always performs a non-forced load.
     */
    fun loadMore(result: SearchResultsAdapter<T>, loadingListener: SearchStatusListener) {
        query?.also {
            loadItems(getProvider(it), it, result, loadingListener,false)
        }
    }

    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        var handled = false
        // Results are ignored unless the request code matches the pending one. A match is reported
        // as handled and clears the pending state, even when pendingAction has no branch below.
        if (requestCode == pendingRequestCode) {
            when (pendingAction) {
                9 -> {
                    actionHandler.onActivityResultHandled(activity, resultCode, data)
                }
                13 -> {
                    actionHandler.onContextResult(activity, requestCode, resultCode, data)
                }
                6 -> {
                    actionHandler.onActivityResultHandled(activity, resultCode, data)
                    onSelectionChanged()
                }
                // Shared files are passed on only for RESULT_OK; the pending state is cleared
                // regardless.
                2 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        actionHandler.onFilesShared(activity, items, data)
                        onSelectionChanged()
                    }
                }
                10 -> {
                    onSelectionChanged()
                    refreshResults()
                }
                17 -> {
                    actionHandler.onSelectionCleared(activity)
                }
                19 -> {
                    actionHandler.onActivityResult(activity, requestCode, resultCode, data)
                }
            }
            handled = true
            pendingRequestCode = 0
            pendingAction = 0
        }
        return handled
    }

    /**
     * Toggles by equality, so calling this twice with the same item removes it again.
     */
    fun toggleSelection(item: T) {
        if (items.contains(item)) {
            items.remove(item)
        } else {
            items.add(item)
        }
    }

    /**
     * Selection mode also sets loading, so requestMore in subclasses skips its listener call until
     * clearSelection runs.
     */
    fun enterSelectionMode() {
        loading = true
        selectionMode = true
    }

    fun getProvider(query: SearchQuery): SearchProvider {
        return providerManager.getProvider(query.providerId)
    }

    fun clearSelection() {
        loading = false
        selectionMode = false
        items.clear()
    }

    /**
     * Tags at index MAX_QUERY_COUNT and beyond are removed from history. For example, 13 tags
     * removes the three at indices 10, 11 and 12, while 10 or fewer removes none.
     */
    fun removeExcessTags(tags: List<String>) {
        if (tags.size > MAX_QUERY_COUNT) {
            for (i in MAX_QUERY_COUNT until tags.size) {
                database.getSearchHistoryDao().removeTag(tags[i])
            }
        }
    }

    open fun supportsSelection(): Boolean = false

    open fun canLoadMore(): Boolean = true

    open fun onResume() {
    }

    open fun onPause() {

    }

    /**
     * The base value 0 matches none of the type checks in performAction, so those branches take
     * their else paths.
     */
    open fun getSearchType(): Long {
        return 0L
    }

    abstract fun loadItems(searchProvider: SearchProvider, query: SearchQuery, result: SearchResultsAdapter<T>, loadingListener: SearchStatusListener, isForceRefresh: Boolean)

    abstract fun refreshResults()

    open fun onItemsChanged(items: List<T>) {

    }

    fun beginLoading() {
        loading = true
    }

    fun isLoadingMore(): Boolean {
        return loading
    }

    open fun showResults(items: ArrayList<T>, size: Int, presenter: SearchHeaderItem?) {

    }

    fun notifyView() {
        searchBaseView.refresh()
    }

    fun getView(): SearchNavigator {
        return searchBaseView
    }

    open fun addItem(item: T): Boolean = false

    open fun onLoaded() {

    }

    open fun mergePersons(merge: Boolean) {

    }

    open fun onActionSelected(action: Int, query: SearchQuery, uri: String?, activity: FragmentActivity?, items: List<T>?): Boolean {
        return false
    }

    open fun isMultiSelectEnabled(): Boolean = false

    open fun onSelectionChanged() {

    }

    open fun bindFile(query: SearchPersonQuery, file: T, callback: (T?) -> Unit) {
    }

    /**
     * Each tag is stored with the current time in milliseconds.
     */
    fun saveRecentSearch(query: String) {
        database.getSearchHistoryDao().addTag(Calendar.getInstance().timeInMillis, query)
    }

    /**
     * Returns a subList view of at most MAX_QUERY_COUNT leading tags. With 4 stored tags all 4
     * come back; with 15, only the first 10.
     */
    fun getTopTags(): List<String> {
        val list = database.getSearchHistoryDao().tags
        return list.subList(0, min(MAX_QUERY_COUNT, list.size))
    }

    fun isSelectionMode(): Boolean = selectionMode

    fun isSelected(item: T): Boolean {
        return items.contains(item)
    }

    fun hasNoNextPage(): Boolean {
        return nextPage == null
    }

    fun hasItems(): Boolean {
        return items.size > 0
    }

    fun hasMultipleItems(): Boolean {
        return items.size > 1
    }

    fun hasSingleItem(): Boolean {
        return items.size == 1
    }

    /**
     * Sets only pendingAction; pendingRequestCode keeps whatever value it has.
     */
    fun expectActivityResult() {
        pendingAction = 9
    }

    /**
     * Dispatches an action code to actionHandler with the current selection. Several branches
     * depend on getSearchType: 2 or 3 picks an alternative handler call, and 1 only changes a
     * title. Branches that expect a result set pendingAction and pendingRequestCode, and many of
     * the rest end by calling onSelectionChanged.
     */
    open fun performAction(activity: FragmentActivity?, action: Int, query: SearchQuery?, results: SearchResultsAdapter<T>?) {
        when (action) {
            5 -> {
                // Types 3 and 2 send the selection to processFiles, with a flag that is true only
                // for type 3; other types go to resolveFileConflicts. Both callbacks call
                // refreshAfterDelete on success. The casts are unchecked for the generic argument,
                // and a null results stays null.
                val searchType = getSearchType()
                if (searchType == 3L || searchType == 2L) {
                    actionHandler.processFiles(activity, items,
                        getSearchType() == 3L,
                        DeletePlaylistsCallback(this as SearchModel<SearchBaseItem>, results as SearchResultsAdapter<SearchBaseItem>?)
                    )
                } else {
                    actionHandler.resolveFileConflicts(activity, items, DeleteItemsCallback(this as SearchModel<SearchBaseItem>, results as SearchResultsAdapter<SearchBaseItem>?))
                }
            }
            1 -> {
                val searchType = getSearchType()
                if (searchType == 3L || searchType == 2L) {
                    actionHandler.setFilesSelected(items, getSearchType() == 3L)
                } else {
                    actionHandler.onFilesPrepared(items)
                }
                onSelectionChanged()
            }
            // Type 1 picks the playlist title and any other type the album title; without a
            // context an empty title is shown. The request code is set after the handler call.
            2 -> {
                pendingAction = action
                val isPlaylist = getSearchType() == 1L
                val title = if (isPlaylist)
                    context?.getString(R.string.search_ui_action_add_to_playlist)
                else
                    context?.getString(R.string.search_ui_action_add_to_album)
                actionHandler.showStatusMessage(activity, title ?: "", isPlaylist)
                pendingRequestCode = 5
            }
            3 -> {
                actionHandler.onFilesMoved(activity, items)
                onSelectionChanged()
            }
            // Request code 12 is kept for the later onActivityResult, where pendingAction 6
            // selects the branch that also calls onSelectionChanged.
            6 -> {
                pendingAction = action
                if (getSearchType() == 2L) {
                    actionHandler.onFilesRefreshed(activity, items)
                } else {
                    actionHandler.onFilesDownloaded(activity, items)
                }
                pendingRequestCode = 12
            }
            // pendingAction is set but no request code. Completion is handled by the callback,
            // which ends selection on both success and failure.
            18 -> {
                pendingAction = action
                actionHandler.onFilesActionRequested(activity, items, object : AlbumCallback<Int> {
                    override fun onSuccess(value: Int) {
                        logger.d("SearchModel", "Item added to print album")
                        onSelectionChanged()
                    }

                    override fun onFailure(e: Throwable) {
                        logger.e("SearchModel","Add to print album failed", e)
                        onSelectionChanged()
                    }
                })
            }
            10 -> {
              pendingAction = action
              actionHandler.onFilesCopied(activity, items)
              pendingRequestCode = 21
            }
            4 -> {
                actionHandler.onFilesRenamed(activity, items)
                onSelectionChanged()
            }
            15 -> {
                if (getSearchType() == 3L) {
                    actionHandler.onFilesViewed(activity, items)
                } else {
                    actionHandler.confirmFileAction(activity, items)
                }
                onSelectionChanged()
            }
            11 -> {
                pendingAction = action
                actionHandler.onFilesRemoved(activity, items)
                pendingRequestCode = 14
            }
            // Needs at least one selected item, because first() throws on an empty list. That item
            // must also be a SearchFile, or the cast throws.
            16 -> {
                actionHandler.onFileClicked(activity, items.first() as SearchFile)
                onSelectionChanged()
            }
            // The request code is set before the call, so the handler receives 13 and
            // onActivityResult can later match it.
            13 -> {
                pendingAction = action
                pendingRequestCode = 13
                actionHandler.onFileLongPressed(activity,
                        items.first() as SearchFile,
                        pendingRequestCode)
            }
            19 -> {
                pendingAction = action
                pendingRequestCode = 19
                actionHandler.onFileOpenedForResult(activity,
                        items.first() as SearchFile,
                        pendingRequestCode)
            }
            7 -> {
                if (getSearchType() == 2L) {
                    actionHandler.onFilesOpened(activity, items)
                } else {
                    actionHandler.onFilesSelected(activity, items)
                }
            }
            // onSelectionChanged runs right after launching, so the selection is cleared before
            // the result arrives.
            17 -> {
                pendingAction = action
                pendingRequestCode = 17
                if (getSearchType() == 2L) {
                    actionHandler.onFilesIndexed(activity, items, pendingRequestCode)
                } else {
                    actionHandler.onFilesPositionChanged(activity, items, pendingRequestCode)
                }
                onSelectionChanged()
            }
            12 -> {
                if (getSearchType() == 2L) {
                    actionHandler.onFilesLoaded(activity, items)
                } else {
                    actionHandler.onFilesFavorited(activity, items)
                }
            }
        }
    }

    /**
     * Refreshes the view only when an adapter is given and it reports containing the selection.
     * The selection is then reset in every case.
     */
    fun refreshAfterDelete(results: SearchResultsAdapter<T>?) {
        if (results != null && results.contains(items)) {
            searchBaseView.refresh()
        }
        onSelectionChanged()
    }

    /**
     * Matches a substring of mimeType, so any type containing "video" counts; an empty selection
     * returns false.
     */
    fun containsVideo(): Boolean {
        items.forEach { item->
            if (item.mimeType.contains("video")) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Cap for both the stored and the returned search history tags.
         */
        private const val MAX_QUERY_COUNT = 10
    }
}

/*
 * Loads file search results page by page for person and tag queries and groups them under month
 * headers. loadItems builds a SearchParam from either pageSize or the stored nextPage token and
 * hands a SearchFilesCallback to the provider. That callback fills the model's files list, pushes
 * the page into the SearchResultsAdapter and stores the next token, which the following loadItems
 * call reads. The refreshing flag is set before each request and cleared in both callback
 * branches. Selection handling reuses SearchModel's items list and flags, and reports changes to
 * the optional SelectionCallbacks listener.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFileByParams
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchPersonQuery
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.SearchResultPersonContent
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import search.ui.LocaleProvider
import search.ui.SearchFileActions
import callback.AlbumCallback
import app.provider.SimpleDateFormatFactory
import app.search.header.SearchDateHeader
import app.search.header.SearchHeaderItem
import app.search.header.SearchStaticHeader
import search.callback.SearchStatusListener
import search.SearchNavigator
import search.SelectionCallbacks
import java.io.IOException

open class SearchFileModel(searchProvidersManager: SearchProvidersManager, logger: Logger, val context: Context?, private var dateFormatFactory: SimpleDateFormatFactory, private val isPersonSearch: Boolean, searchView: SearchNavigator, val listener: SelectionCallbacks?, db: SearchDatabase, actionHandler: SearchFileActions, private val localeProvider: LocaleProvider) : TypedSearchModel<SearchFile>(searchProvidersManager, actionHandler, searchView, db, context, logger) {

    /**
     * Handles one page response, and isForceRefresh decides whether the page replaces the
     * adapter's content or is appended. Both outcomes clear refreshing and end selection on the
     * adapter before reporting to loadingListener.
     */
    class SearchFilesCallback(private val isForceRefresh: Boolean, private val model: SearchFileModel, private val presenter: SearchResultsAdapter<SearchFile>, private val loadingListener: SearchStatusListener) : AlbumCallback<SearchFilesResult> {
        override fun onSuccess(result: SearchFilesResult) {
            val content = result.content
            val files = content.items

            // A forced refresh restarts paging: isFirstPage is reset so the person header can be
            // set again, and files is emptied. An empty refreshed result replaces the adapter
            // content here, because the non-empty branch below is skipped for it.
            if (isForceRefresh) {
                model.isFirstPage = true
                model.files.clear()
                if (result.isEmpty) {
                    presenter.replace(files)
                    presenter.hideLoading()
                }
            }
            model.files.addAll(files)
            model.refreshing = false
            presenter.endSelection()
            model.logger.d("SearchFileModel", "loadMoreItems, response = %b", result.isEmpty)
            if (!result.isEmpty) {
                // The default face header is applied once per paging run. isFirstPage is cleared
                // even when the content is not SearchResultPersonContent or has no face, so later
                // pages never set the header.
                if (model.isPersonSearch && model.isFirstPage) {
                    model.isFirstPage = false
                    if (content is SearchResultPersonContent) {
                        content.defaultFace?.let { face ->
                            presenter.header = face
                        }
                    }
                }
                if (isForceRefresh) {
                    presenter.replace(files)
                } else {
                    presenter.add(files)
                }
                // nextPage is updated only for non-empty pages, and a null token means there is no
                // further page, so showLoading is not called. Example: a token "abc" calls
                // showLoading, and the next loadItems sends "abc" with no page size.
                model.nextPage = result.nextPage
                model.logger.d("SearchFileModel", "loadMoreItems, nextPage = %s", model.nextPage)
                if (model.nextPage != null) {
                    presenter.showLoading()
                }
            }
            model.logger.d("SearchFileModel", "<<< loadMoreItems")
            loadingListener.onSearchFinished()
        }

        override fun onFailure(e: Throwable) {
            model.logger.e("SearchFileModel", "<<< loadMoreItems, onFailure", e)
            model.refreshing = false
            presenter.endSelection()
            // Only an IOException is reported as a search error; any other failure is reported to
            // the listener as a normal finish.
            if (e is IOException) {
                loadingListener.onSearchError(e)
            } else {
                loadingListener.onSearchFinished()
            }
        }
    }

    /**
     * Set on every forced refresh and cleared after the first non-empty person-search page, which
     * limits the face header to once per run.
     */
    var isFirstPage: Boolean = true
    /**
     * Accumulates every file received since the last forced refresh, kept apart from the selection
     * list items.
     */
    val files = ArrayList<SearchFile>()

    init {
       // Without a context, pageSize keeps the base value of 0.
       context?.also {
           pageSize = it.resources.getInteger(R.integer.search_ui_result_files_by_person_page_count)
        }
    }

    /**
     * The query is stored here as well as in search, so loadMore can repeat it. The callback, not
     * this method, clears refreshing.
     */
    final override fun loadItems(searchProvider: SearchProvider, query: SearchQuery, result: SearchResultsAdapter<SearchFile>, loadingListener: SearchStatusListener, isForceRefresh: Boolean) {
        refreshing = true
        this.query = query
        logger.d("SearchFileModel", ">>> loadMoreItems, isForceRefresh = $isForceRefresh")
        // Dropping the token makes the request start again from the first page with pageSize.
        if (isForceRefresh) {
            nextPage = null
        }
        // The page size is only sent for the first page; later pages use the next page token
        val param = SearchParam(if (nextPage == null) pageSize else null, nextPage)

        // Person queries carry the person's face in the parameters; every other query type is
        // searched as a tag.
        val fileByParams = if (query is SearchPersonQuery) {
            SearchFileByParams.Person(query, param, query.person.face)
        } else {
            SearchFileByParams.Tag(query, param)
        }
        searchProvider.searchFiles(fileByParams, SearchFilesCallback(isForceRefresh, this, result, loadingListener))
    }

    override fun showResults(items: ArrayList<SearchFile>, size: Int, presenter: SearchHeaderItem?) {
        // A missing token is passed to the view as an empty string rather than null.
        val nextPageToken = nextPage ?: ""

        getView().showSearchFiles(size, items, nextPageToken, query?.query, query?.displayName)
    }

    /**
     * Sets the loading flag and notifies the listener for position items.size, the index just past
     * the current selection.
     */
    override fun onLoaded() {
        beginLoading()
        listener?.notifyItemChanged(items.size)
    }

    override fun onActionSelected(action: Int, query: SearchQuery, uri: String?, activity: FragmentActivity?, items: List<SearchFile>?): Boolean {
        var handled = false
        // Only the select-content action is handled: it unchecks through the listener, sets
        // loading and notifies position 0, then returns true. Any other action returns false.
        if (action == R.id.search_ui_select_content) {
            listener?.setChecked(false)
            beginLoading()
            listener?.notifyItemChanged(0)
            handled = true
        }
        return handled
    }

    /**
     * The listener is told first, then clearSelection empties items and resets the loading and
     * selection-mode flags.
     */
    override fun onSelectionChanged() {
        listener?.onDataLoaded()
        clearSelection()
    }

    /**
     * The first seven characters of createdDate form the month key. A header is returned only when
     * that key differs from currentHeader.key, so consecutive files of one month get null and
     * share the existing header. A key matching MONTH_PATTERN gets a date header, while any other
     * key gets the unknown-date static header, or null without a context. A createdDate shorter
     * than seven characters never starts a header.
     */
    final override fun createHeader(currentHeader: SearchHeaderItem?, file: SearchFile): SearchHeaderItem? {
        // Files are grouped by the "yyyy-MM" prefix of their creation date
        val month = if (file.createdDate.length >= 7)
            file.createdDate.subSequence(0, 7).toString() else null
        return if (month != null && (currentHeader == null || month != currentHeader.key)) {
            if (MONTH_PATTERN.matches(month)) {
                SearchDateHeader(dateFormatFactory, month, localeProvider.getLocale(context?.resources))
            } else {
                context?.let {
                    val unknownHeader = it.getString(R.string.search_ui_unknown_date_header)
                    SearchStaticHeader(unknownHeader, month)
                }
            }
        } else {
            null
        }
    }

    /**
     * Always false, whatever header is passed.
     */
    final override fun hasHeader(header: SearchHeaderItem?): Boolean {
        return false
    }

    /**
     * requestMore runs before the add, so setChecked reaches the listener only while loading is
     * off. A file already in items is not added twice, yet true is returned either way.
     */
    override fun addItem(file: SearchFile): Boolean {
        requestMore()
        if (!items.contains(file)) {
            items.add(file)
        }
        return true
    }

    override fun refreshResults() = getView().clearSearch()

    /**
     * Calls setChecked on the listener only when the loading flag, set by beginLoading or
     * enterSelectionMode, is off.
     */
    open fun requestMore() {
        if (!isLoadingMore()) {
            listener?.setChecked()
        }
    }

    companion object {
        /**
         * Four digits, a hyphen and a month from 1 to 12 with an optional leading zero. For the
         * seven-character keys built in createHeader, only the two-digit forms 01 to 12 can match.
         */
        val MONTH_PATTERN = Regex("^(\\d\\d\\d\\d)(-)(0?[1-9]|1[012])$")
    }
}

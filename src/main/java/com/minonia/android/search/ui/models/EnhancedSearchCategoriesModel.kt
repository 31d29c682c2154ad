/*
 * Runs a filtered search across result categories and shows the response in one of two ways: a
 * single category's items with paging, or one section per category under headers. loadItems builds
 * the request from the query, the date range and the paging state, and its callback decides which
 * way to show the response. categoryResult, loadedCount, headers and nextPage are shared by the
 * callback and the menu, navigation and header methods. canLoadMore and getSearchType both derive
 * from categoryResult, so the latest successful response decides result routing, paging and which
 * menu items are checked. A forced refresh resets headers and loadedCount before the request is
 * built.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.analytics.search.SearchAnalytics
import app.provider.SimpleDateFormatFactory
import app.search.header.SearchDateHeader
import app.search.header.SearchHeaderItem
import app.search.header.SearchSectionHeader
import app.search.header.SearchStaticHeader
import app.search3.SearchCategory as SearchCategoryResult
import app.search3.SearchClient
import app.session5.AppSettings
import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.methods.impl.ManualSearchMethod
import com.minonia.android.search.ui.db.SearchDatabase
import com.minonia.android.search.ui.manager.SearchProvidersManager
import com.minonia.android.search.ui.presenters.DateRangeContract
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import callback.AlbumCallback
import search.SearchNavigator
import search.SelectionCallbacks
import search.callback.SearchStatusListener
import search.ui.LocaleProvider
import search.ui.SearchFileActions

/**
 * Model for search categories. Creates headers to distinguish between different categories results
 */
class EnhancedSearchCategoriesModel(
    searchProvidersManager: SearchProvidersManager,
    logger: Logger,
    private val context: Context?,
    private val searchBaseView: SearchNavigator,
    private val view: SelectionCallbacks?,
    database: SearchDatabase,
    fileActions: SearchFileActions,
    private val searchProvider: SearchClient,
    private var dateFormatter: SimpleDateFormatFactory,
    private var localeProvider: LocaleProvider,
    private val featureGate: AppSettings,
    private val searchManager: SearchAnalytics
) : TypedSearchModel<SearchFile>(
    searchProvidersManager,
    fileActions,
    searchBaseView,
    database,
    context,
    logger
),
    DateRangeModel {
    /**
     * Optional start and end pair sent with every search request; null means no date filter. A
     * non-null range also enables selection in supportsSelection and blocks the single-item
     * shortcut in onSuccess.
     */
    private var dateRange: Pair<Date, Date>? = null
    /**
     * Set only by applySingleCategory and reported by isMultiSelectEnabled; nothing in this class
     * resets it.
     */
    private var singleCategoryMode = false
    var presenter: DateRangeContract? = null
    /**
     * Running count of items added from single-category responses. It is the offset for the next
     * page and the source of the nextPage token, and only a forced refresh resets it.
     */
    var loadedCount = ZERO

    /**
     * Holds the category only when exactly one category in the last non-empty response had
     * results, and null otherwise.
     */
    private var categoryResult: SearchCategoryResult? = null
    /**
     * Headers of categories that had more results than were returned; hasHeader checks membership,
     * and a forced refresh clears it.
     */
    var headers = arrayListOf<SearchHeaderItem>()
        private set
    /**
     * Number of items requested per category on a multi-category first page; the default 6 is
     * replaced from resources when a context exists.
     */
    var categoryItemMax = 6
        private set

    /**
     * With a null context, pageSize and categoryItemMax keep their defaults.
     */
    init {
        context?.let {
            pageSize = context.resources.getInteger(R.integer.search_ui_result_files_by_person_page_count)
            categoryItemMax = context.resources.getInteger(R.integer.search_ui_result_multi_category_item_max)
        }
    }

    override fun loadItems(
        searchProvider: SearchProvider,
        query: SearchQuery,
        result: SearchResultsAdapter<SearchFile>,
        loadingListener: SearchStatusListener,
        isForceRefresh: Boolean
    ) {
        // Both callback paths clear this flag again.
        refreshing = true
        logger.d(TAG, ">>> loadMoreItems, isForceRefresh = $isForceRefresh")
        if (isForceRefresh) {
            headers.clear()
            loadedCount = 0
        }
        var categories: List<Long>? = null
        var offset: Int? = null
        var limit: Int? = categoryItemMax
        // A normal first page asks for all categories with categoryItemMax items each and no
        // offset. A type 3 query or a pending nextPage restricts the request to query.categories
        // and pages from loadedCount; for example, loadedCount 6 gives offset 6 with limit
        // pageSize.
        if (query.type == 3 || nextPage != null) {
            categories = query.categories
            offset = loadedCount
            limit = pageSize
        }
        this.searchProvider.searchWithFilters(query.query, categories, dateRange, offset, limit,
            object : AlbumCallback<Array<SearchCategoryResult>?> {

                // A failure leaves results, headers and paging state as they were and only ends
                // the loading state.
                override fun onFailure(failure: Throwable) {
                    logger.e(TAG, "loadMoreItems, onFailure", failure)
                    refreshing = false
                    result.endSelection()
                    loadingListener.onSearchFinished()
                }

                override fun onSuccess(value: Array<SearchCategoryResult>?) {
                    refreshing = false
                    result.endSelection()
                    // The logged flag is true when the response is null or empty.
                    logger.d(TAG, "<<< loadMoreItems, response = %b", value.isNullOrEmpty())
                    // A null or empty response changes no results or paging state, but the
                    // listener and the menu are still updated below.
                    if (!value.isNullOrEmpty()) {
                        if (isForceRefresh) {
                            result.clear()
                        }
                        // Counts categories with a positive total and stops at the second. For
                        // totals [0, 5, 0] the count is 1 and the middle category is kept; for [3,
                        // 5] the loop breaks with the count at 2 and no category kept.
                        var totalAtLeastForOneCategory = 0
                        var categoryResult: SearchCategoryResult? = null
                        for (category: SearchCategoryResult in value) {
                            if (category.total > 0) {
                                totalAtLeastForOneCategory++
                                categoryResult = category
                            }
                            if (totalAtLeastForOneCategory > 1) {
                                categoryResult = null
                                break
                            }
                        }
                        // Only exactly one category with results selects single-category mode.
                        if (totalAtLeastForOneCategory != 1) {
                            categoryResult = null
                        }
                        if (categoryResult != null) {
                            this@EnhancedSearchCategoriesModel.categoryResult = categoryResult
                            result.addSection(categoryResult.type, categoryResult.items)
                            loadedCount += categoryResult.items.size
                            // Pins the query to the found category, so later paged requests ask
                            // for it alone.
                            if (query.categories.isNullOrEmpty()) {
                                query.categories = arrayListOf(categoryResult.type)
                            }
                            // A lone type 0 result with total 1 and no date range goes straight to
                            // the file view, and the return skips the refresh, the paging,
                            // onSearchFinished and updateMenuVisibility.
                            if (categoryResult.total == 1 && dateRange == null &&
                                applySingleCategory(this@EnhancedSearchCategoriesModel, categoryResult, query)
                            ) {
                                return
                            }
                        } else {
                            this@EnhancedSearchCategoriesModel.categoryResult = null
                            for (response in value) {
                                if (response.total > 0) {
                                    // The last argument is the count left beyond the first page;
                                    // total 10 with categoryItemMax 6 gives 4.
                                    val header = SearchSectionHeader(
                                        response.value,
                                        response.type,
                                        response.total - categoryItemMax
                                    )
                                    // Only truncated categories are recorded, so hasHeader is true
                                    // just for sections with more to show.
                                    if (response.total > response.items.size) {
                                        headers.add(header)
                                    }
                                    result.addFiltered(header, response.items)
                                }
                            }
                        }
                        if (isForceRefresh) {
                            result.refresh()
                        }
                        logger.d(
                            "SearchFileModel",
                            "loadMoreItems, nextPage = %s", nextPage
                        )
                        // Paging continues while fewer items are loaded than the category total.
                        // Storing loadedCount in nextPage makes the next loadItems take the paged
                        // branch; total 50 after 6 loaded gives nextPage "6".
                        if (categoryResult != null && loadedCount < categoryResult.total) {
                            nextPage = loadedCount.toString()
                            result.showLoading()
                            // If fewer than pageSize items have been loaded so far, another
                            // request is started at once.
                            if (loadedCount < pageSize) {
                                loadMore(result, loadingListener)
                            }
                        } else {
                            nextPage = null
                        }
                    }

                    loadingListener.onSearchFinished()
                    updateMenuVisibility()
                }

                // Only a type 0 category qualifies. It switches the model to single-category mode
                // and hands all items to the navigator from position 0. The return value tells
                // onSuccess to stop early.
                private fun applySingleCategory(
                    cate: EnhancedSearchCategoriesModel,
                    categoryResult: SearchCategoryResult,
                    query: SearchQuery
                ): Boolean {
                    var isMailCategory = false
                    if (categoryResult.type == 0L) {
                        isMailCategory = true
                        cate.singleCategoryMode = true
                        cate.searchBaseView.showSearchFiles(ZERO, categoryResult.items as ArrayList<SearchFile>, "", query.query, query.displayName)
                    }
                    return isMailCategory
                }
            }
        )
    }

    /**
     * While a single category is active its type decides the route; otherwise the tapped header's
     * section does, and with no header nothing happens. Type 1 opens only the tapped item, types 3
     * and 2 differ only in the replace flag, and other types are ignored.
     */
    override fun showResults(items: ArrayList<SearchFile>, position: Int, header: SearchHeaderItem?) {
        val type: Long = if (canLoadMore()) {
            getSearchType()
        } else {
            header?.sectionId ?: return
        }
        if (type == 0L) {
            searchBaseView.showSearchFiles(position, items, "", query?.query, query?.displayName)
        } else if (type == 1L) {
            (searchBaseView as? FragmentActivity)?.let { activity ->
                actionHandler.onFilesViewed(activity, arrayListOf(items[position]))
            }
        } else if (type == 4L) {
            searchBaseView.showItems(position, items, query?.query)
        } else if (type == 3L) {
            showFilesPage(position, items, true)
        } else if (type == 2L) {
            showFilesPage(position, items, false)
        }
    }

    private fun showFilesPage(position: Int, list: ArrayList<SearchFile>, replace: Boolean) {
        searchBaseView.showSelectedItems(position, list, query?.query, replace)
        // The selection is cleared after navigating.
        this.view?.clearSelection()
    }

    /**
     * Items are collected only in single-category mode, and an item already in the list is not
     * added twice. The return value tells the caller whether the mode accepted items.
     */
    override fun addItem(item: SearchFile): Boolean {
        val searchFile = item as SearchFile
        val canLoadMore = canLoadMore()
        if (canLoadMore) {
            if (!isLoadingMore()) {
                this.view?.setChecked(!this.canLoadMore())
            }
            if (!items.contains(searchFile)) {
                items.add(searchFile)
            }
        }
        return canLoadMore
    }

    override fun onLoaded() {
        beginLoading()
        this.view?.notifyItemChanged(items.size)
    }

    /**
     * Returns false only for ids not handled here, so the caller can act on those itself.
     */
    override fun onActionSelected(item: Int, query: SearchQuery, selectedItem: String?, activity: FragmentActivity?, selectedItems: List<SearchFile>?): Boolean {

        when (item) {
            R.id.search_ui_select_content -> cancelSelection()
            R.id.search_ui_play_all -> {
                if (selectedItems != null && activity != null) {
                    actionHandler.onFilesViewed(activity, selectedItems)
                }
            }

            R.id.search_ui_connect_tv -> {
                activity?.let {
                    // The cast buttons are refreshed in the callback passed to onPermissionResult.
                    actionHandler.onPermissionResult(activity) { this.updateCastButtons() }
                }
            }

            R.id.search_ui_connected_tv -> {
                activity?.let {
                    actionHandler.onSearchStarted(activity)
                }
            }

            R.id.search_ui_cast_tv -> {
                activity?.let {
                    actionHandler.onSearchCleared(activity)
                    // Casting also clears the current selection.
                    cancelSelection()
                }
            }

            R.id.search_ui_print_shop -> activity?.let { actionHandler.onFilesSelected(activity, selectedItems.orEmpty()) }
            R.id.search_ui_date_range -> {
                presenter?.let { presenter ->
                    presenter.showPicker()
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Unchecks the selection state, restarts loading through beginLoading and redraws the item at
     * position 0.
     */
    fun cancelSelection() {
        this.view?.setChecked(false)
        beginLoading()
        this.view?.notifyItemChanged(ZERO)
    }

    /**
     * If the handler is not loading, all three buttons are hidden. If it is loading, empty and not
     * busy, only connect is shown. If it is busy, connected is shown, and cast is shown unless the
     * search type is 1 or 3. Any other state hides all three.
     */
    fun updateCastButtons() {
        val isDateRange = this.getSearchType() == 3L || this.getSearchType() == 1L
        if (!actionHandler.isLoading()) {
            hideCastButtons()
        } else {
            if (actionHandler.isEmpty() && !actionHandler.isBusy()) {
                searchBaseView.setItemChecked(R.id.search_ui_connect_tv, true)
                searchBaseView.setItemChecked(R.id.search_ui_connected_tv, false)
                searchBaseView.setItemChecked(R.id.search_ui_cast_tv, false)
            } else {
                if (actionHandler.isBusy()) {
                    searchBaseView.setItemChecked(R.id.search_ui_cast_tv, !isDateRange)
                    searchBaseView.setItemChecked(R.id.search_ui_connect_tv, false)
                    searchBaseView.setItemChecked(R.id.search_ui_connected_tv, true)
                } else {
                    hideCastButtons()
                }
            }
        }
    }

    fun hideCastButtons() {
        searchBaseView.setItemChecked(R.id.search_ui_connect_tv, false)
        searchBaseView.setItemChecked(R.id.search_ui_connected_tv, false)
        searchBaseView.setItemChecked(R.id.search_ui_cast_tv, false)
    }

    /**
     * True exactly while single-category mode is active, which gates paging, result routing and
     * header taps.
     */
    override fun canLoadMore(): Boolean {
        return categoryResult != null
    }

    override fun isMultiSelectEnabled(): Boolean {
        return singleCategoryMode
    }

    override fun onSelectionChanged() {
        this.view?.onDataLoaded()
        this.clearSelection()
    }

    /**
     * Takes effect on the next loadItems request. It also records the search with a manual method
     * and whether a range is set, then selects all and clears the selection through
     * onSelectionChanged.
     */
    override fun setDateRange(pair: Pair<Date, Date>?) {
        dateRange = pair
        query?.let { this.searchManager.trackSearchExecution(it, ManualSearchMethod(), pair != null) }
        this.view?.selectAll()
        onSelectionChanged()
    }

    override fun hasHeader(header: SearchHeaderItem?): Boolean {
        return headers.contains(header)
    }

    override fun onPause() {
        updateMenuVisibility()
    }

    override fun supportsSelection(): Boolean {
        return dateRange != null
    }

    override fun refreshResults() {
        searchBaseView.clearSearch()
    }

    override fun getDateRange(): Pair<Date, Date>? {
        return dateRange
    }

    /**
     * Defaults to type 0 when no single category is active.
     */
    override fun getSearchType(): Long {
        return categoryResult?.type ?: 0L
    }

    /**
     * Attaching a header runs the same check and search as detaching one.
     */
    override fun onHeaderAttached(header: SearchHeaderItem?) {
        onHeaderDetached(header)
    }

    /**
     * Opens a type 3 query limited to the header's section, which loadItems then pages. Nothing
     * happens in single-category mode, while more items are loading, or for a null header.
     */
    override fun onHeaderDetached(header: SearchHeaderItem?) {
        query?.let { query ->
            if (canLoadMore() || isLoadingMore() || header == null) {
                return
            }
            searchBaseView.startSearch(
                SearchQuery(
                    query.providerId,
                    3,
                    query.query,
                    header.getTitle(context),
                    arrayListOf(header.sectionId)
                )
            )
        }
    }

    /**
     * Month headers are made only while the single category is type 0. createdDate is read as
     * epoch milliseconds and formatted as a year-month key, and a header is returned only when the
     * key differs from the previous header's key, so the second of two consecutive files from the
     * same month gets null. A missing, non-numeric or non-positive date falls under one
     * unknown-date header keyed "0", which is not repeated back to back.
     */
    override fun createHeader(header: SearchHeaderItem?, item: SearchFile): SearchHeaderItem? {
        val file = item as SearchFile
        val result: SearchHeaderItem?
        if (categoryResult?.type == 0L) {
            var time: Long = 0
            try {
                time = file.createdDate.toLong()
            } catch (e: NumberFormatException) {
                // Do nothing
            }
            if (time > 0) {
                val mapper = SimpleDateFormat("yyyy-MM", Locale.US)
                var key = mapper.format(Date(time))
                if (key == null) {
                    key = ""
                }
                if (header == null || key != header.key) {
                    // A key that does not match MONTH_PATTERN gets the unknown-date title keyed by
                    // that string; without a context no header is made.
                    if (SearchFileModel.MONTH_PATTERN.matches(key)) {
                        val locale = localeProvider.getLocale(context?.resources)
                        result = SearchDateHeader(dateFormatter, key, locale)
                    } else {
                        result = if (context != null) {
                            val title = context.getString(R.string.search_ui_unknown_date_header)
                            SearchStaticHeader(title, key)
                        } else {
                            null
                        }
                    }
                } else {
                    result = null
                }
            } else {
                result = if (context != null && ("0" != header?.key)) {
                    val title = context.getString(R.string.search_ui_unknown_date_header)
                    SearchStaticHeader(title, "0")
                } else {
                    null
                }
            }
        } else {
            result = null
        }
        return result
    }

    /**
     * The date-range item is unchecked first and checked again only for type 0 in debug mode. With
     * no single category every action is hidden. Otherwise select-content depends on loadedCount,
     * and play-all, print and cast depend on the search type.
     */
    fun updateMenuVisibility() {
        searchBaseView.setItemChecked(R.id.search_ui_date_range, false)
        if (!canLoadMore()) {
            searchBaseView.setItemChecked(R.id.search_ui_play_all, false)
            searchBaseView.setItemChecked(R.id.search_ui_print_shop, false)
            searchBaseView.setItemChecked(R.id.search_ui_select_content, false)
            hideCastButtons()
        } else {
            searchBaseView.setItemChecked(R.id.search_ui_select_content, loadedCount > 0)
            if (getSearchType() == 1L) {
                searchBaseView.setItemChecked(R.id.search_ui_print_shop, false)
                searchBaseView.setItemChecked(R.id.search_ui_play_all, true)
                updateCastButtons()
            } else {
                searchBaseView.setItemChecked(R.id.search_ui_play_all, false)
                if (getSearchType() == 2L) {
                    searchBaseView.setItemChecked(R.id.search_ui_print_shop, hasPrintableItems())
                    updateCastButtons()
                } else if (getSearchType() == 0L) {
                    searchBaseView.setItemChecked(R.id.search_ui_print_shop, hasPrintableItems())

                    if (featureGate.isDebugMode()) {
                        searchBaseView.setItemChecked(R.id.search_ui_date_range, true)
                    }

                    updateCastButtons()
                } else if (getSearchType() == 3L) {
                    searchBaseView.setItemChecked(R.id.search_ui_print_shop, false)
                    updateCastButtons()
                } else {
                    searchBaseView.setItemChecked(R.id.search_ui_print_shop, false)
                    hideCastButtons()
                }
            }
        }
    }

    /**
     * Requires at least one loaded item and the handler's canDeleteFiles check.
     */
    fun hasPrintableItems(): Boolean {
        return loadedCount > 0 && actionHandler.canDeleteFiles()
    }

    companion object {
        private const val TAG = "EnhancedSearchCategoriesModel"
        private const val ZERO = 0
    }
}

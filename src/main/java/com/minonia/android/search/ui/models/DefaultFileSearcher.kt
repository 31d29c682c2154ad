/*
 * Runs a paged file search for one person and reports each page back through a SearchFileListener.
 * search builds a SearchQuery from the id of the manager's first person provider and the caller's
 * nextPage and personId, then wraps it as Tag params with the device id. It looks the provider up
 * again by that id and calls searchFiles, and PagedResultCallback turns the result into a listener
 * call.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import callback.AlbumCallback
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchFileByParams
import com.minonia.android.search.api.provider.SearchFilesResult
import com.minonia.android.search.api.provider.SearchParam
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.api.provider.SearchResult
import com.minonia.android.search.ui.manager.SearchProvidersManager
import search.callback.SearchFileListener

class DefaultFileSearcher(private val manager: SearchProvidersManager) : PagedFileSearcher {

    override fun search(
        context: Context,
        deviceId: String?,
        nextPage: String?,
        personId: String?,
        pagingListener: SearchFileListener
    ) {
        val searchQuery = SearchQuery(manager.getFirstPersonProvider().id, 2, nextPage, personId)
        val params = SearchFileByParams.Tag(searchQuery, SearchParam(null, deviceId))
        // The provider is resolved from the query's own providerId, so the search goes to the same
        // provider whose id built the query.
        manager.getProvider(searchQuery.providerId).searchFiles(params, PagedResultCallback(pagingListener))
    }
    class PagedResultCallback(private val listener: SearchFileListener): AlbumCallback<SearchFilesResult> {
        override fun onSuccess(o: SearchFilesResult?) {
            val searchResult: SearchFilesResult = o as SearchFilesResult
            val searchFiles = ArrayList<SearchFile>()
            searchFiles.addAll(searchResult.content.items)
            // The returned nextPage token is passed to the listener, and the caller fetches the
            // next page by handing it back as nextPage to search.
            listener.onFilesFound(searchFiles, searchResult.nextPage)
        }
        override fun onError(t: Throwable) {
            // Any error is reported as no results, so the listener cannot tell a failed call from
            // an empty search.
            listener.onNoResults()
        }
    }
}

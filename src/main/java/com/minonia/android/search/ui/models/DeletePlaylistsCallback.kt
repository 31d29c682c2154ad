/*
 * Works like DeleteItemsCallback but logs under "deletePlaylists". A successful result, whose Int
 * value is ignored, triggers refreshAfterDelete on the model with the possibly null adapter. A
 * failure is only logged with its throwable.
 */
package com.minonia.android.search.ui.models

import com.minonia.android.search.api.provider.SearchBaseItem
import com.minonia.android.search.ui.presenters.SearchResultsAdapter
import callback.AlbumCallback

class DeletePlaylistsCallback(private val searchModel: SearchModel<SearchBaseItem>, private val presenter: SearchResultsAdapter<SearchBaseItem>?) : AlbumCallback<Int> {
    override fun onSuccess(value: Int) {
        searchModel.refreshAfterDelete(presenter)
    }

    override fun onFailure(e: Throwable) {
        searchModel.logger.e("SearchModel", "deletePlaylists", e)
    }
}

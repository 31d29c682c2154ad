/*
 * Adapts an AlbumCallback for a SearchFace into one lambda that gets the face on success and null
 * on error.
 */
package com.minonia.android.search.ui.models

import callback.AlbumCallback
import com.minonia.android.search.api.provider.SearchFace
import com.minonia.android.search.api.provider.SearchFile

class SearchFaceCallback(private val callback: (SearchFile?) -> Unit) : AlbumCallback<SearchFace> {

    override fun onSuccess(o: SearchFace?) {
        val searchFace = o as SearchFace?
        callback.invoke(searchFace)
    }

    override fun onError(t: Throwable) {
        // Errors become null, which the lambda cannot tell apart from a null success result.
        callback.invoke(null)
    }

}

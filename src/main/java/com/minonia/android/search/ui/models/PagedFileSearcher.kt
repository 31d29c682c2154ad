/*
 * Contract for starting a file search whose results and next-page token reach a listener.
 */
package com.minonia.android.search.ui.models

import android.content.Context
import search.callback.SearchFileListener

interface PagedFileSearcher {
    fun search(context: Context, deviceId: String?, nextPage: String?, personId: String?,
               pagingListener: SearchFileListener)
}

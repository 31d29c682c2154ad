/*
 * Calls onLoadMore when the list is scrolled near its end, and blocks repeat requests until the
 * layout manager reports more items. isLoading starts true, so the first scroll only records the
 * current item count.
 */
package com.minonia.android.music.provider.spotify.search.model

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.util.Logger

abstract class PagingScrollListener internal constructor(private val layoutManager: LinearLayoutManager,
                                                         private val logger: Logger) : RecyclerView.OnScrollListener() {
    private var previousItemCount = 0
    private var isLoading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = layoutManager.itemCount
        val itemPosition = layoutManager.findLastVisibleItemPosition()

        if (isLoading && itemCount > previousItemCount) {
            previousItemCount = itemCount
            isLoading = false
        }

        logger.d("a", "loading %s, item count: %s/%s, itemPosition %s", isLoading, previousItemCount, itemCount,
                itemPosition)
        // This fires when the last visible position is within three items of the end: with 20
        // items, position 16 gives 17 >= 17.
        if (!isLoading && itemPosition + 1 >= (itemCount - 3)) {
            isLoading = true
            onLoadMore()
        }
    }

    internal abstract fun onLoadMore()

    internal fun reset() {
        previousItemCount = 0
    }
}

/*
 * Holds the pages of playlists returned for one query, keyed by page number starting at 1, and
 * hands out a single playlist by its overall index through a callback. When the page it needs is
 * missing, it asks the playlist manager to fetch again with the same query and cache lifetime. It
 * then replaces the whole page map and total count with the result before reading from them. An
 * index out of range, or a page still missing after the fetch, is reported as ERR_ILLEGAL.
 */
package com.minonia.mobilecomponents.android.playlist.models

import app.playlist.PlaylistManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.mobilecomponents.android.playlist.PlaylistException

/**
 * The generated factory supplies playlistFetcher by injection, while the caller passes the pages,
 * count, cache lifetime and query.
 */
@AutoFactory(allowSubclasses = false)
class Playlists constructor(@param:Provided
                            private val playlistFetcher: PlaylistManager,
                            var pages: Map<Int, List<Playlist>>,
                            var totalCount: Int,
                            private val cacheTtl: Long,
                            private val query: PlaylistQuery) {
    // this is the default page size
    var pageSize = 50

    fun getPlaylistQuery(): PlaylistQuery {
        return query
    }

    /**
     * Get index-th Playlist.
     * if index-th playlist not available, it will download latest record store into local.
     */
    fun getPlaylistAt(index: Int, completion: (Playlist?, Throwable?) -> Unit) {
        if (index < 0 || index >= totalCount) {
            completion(null, PlaylistException(PlaylistException.ERR_ILLEGAL))
            return
        }

        val pageSizeTmp = pageSize
        // With pageSize 50, indexes 0 to 49 fall on page 1 and index 120 on page 3. A pageSize of
        // zero falls back to page 1 instead of dividing by zero.
        val page = if (pageSizeTmp != 0) 1 + index / pageSizeTmp else 1
        if (pages.containsKey(page)) {
            // page found in memory, just return
            getPlaylistOnPage(index, page, completion)

        } else {
            // page not found in memory, try to download latest data
            playlistFetcher.fetchPlaylists(query, cacheTtl) { playlists, e ->
                if (playlists != null) {
                    // If the fetch returns null, the old pages and count are kept unchanged.
                    pages = playlists.pages
                    totalCount = playlists.totalCount
                }
                // This runs whether the fetch succeeded or not. The fetch error e is not passed
                // on, so a failure shows up only as ERR_ILLEGAL when the page is still missing.
                getPlaylistOnPage(index, page, completion)
            }

        }
    }

    private fun getPlaylistOnPage(index: Int, page: Int, completion: (Playlist?, Throwable?) -> Unit) {
        // A pageSize of zero or less goes straight to the ERR_ILLEGAL result.
        if (pageSize > 0) {
            val pageData = pages[page]
            if (pageData != null) {
                // For index 120 with pageSize 50 the offset is 20, the 21st entry on page 3. A
                // page shorter than that offset also ends in ERR_ILLEGAL.
                var offset = index % pageSize - 0
                if (offset < 0) offset = 0
                if (offset < pageData.size) {
                    completion(pageData[offset], null)
                    return
                }
            }
        }
        completion(null, PlaylistException(PlaylistException.ERR_ILLEGAL))
    }
}

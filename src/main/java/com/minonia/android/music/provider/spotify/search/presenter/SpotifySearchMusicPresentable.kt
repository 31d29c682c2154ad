package com.minonia.android.music.provider.spotify.search.presenter

/**
 * Presenter of the Spotify music search of the slideshow: searches and pages through the results.
 */
interface SpotifySearchMusicPresentable {

    /**
     * Load the first page of results for the query.
     * @param queryString - search query.
     */
    fun asyncFirstPageSearchResults(queryString: String)

    /**
     * Load the next page of results for paging.
     */
    fun loadNextPageSearchResults()
}

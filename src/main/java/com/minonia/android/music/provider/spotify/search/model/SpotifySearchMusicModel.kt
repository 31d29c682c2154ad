package com.minonia.android.music.provider.spotify.search.model

import app.api.model.SearchResponse

/**
 * Model-related code for the Spotify music slideshow.
 */
interface SpotifySearchMusicModel {
    /**
     * Searching music slideshows results.
     *
     * @param callers listener for error messages.
     * @return search response.
     */
    suspend fun loadNextPage(callers: SearchErrorListener): SearchResponse?

    /**
     * Searching music slideshows results.
     *
     * @param callers listener for error messages.
     * @return search response.
     */
    suspend fun searchFirstPage(queryString: String, callers: SearchErrorListener): SearchResponse?
}

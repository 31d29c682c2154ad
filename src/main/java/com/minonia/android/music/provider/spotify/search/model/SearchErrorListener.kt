package com.minonia.android.music.provider.spotify.search.model

/**
 * A listener for loading errors.
 */
interface SearchErrorListener {
    /**
     * Called when the loading of something failed with the given message.
     */
    fun onError(message: String?)
}

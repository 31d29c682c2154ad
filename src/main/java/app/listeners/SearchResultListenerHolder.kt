/*
 * Contract to set a MusicItem as the search-result listener and to remove it.
 */
package app.listeners

import app.music.MusicItem

interface SearchResultListenerHolder {
    fun setListener(searchResultListener:MusicItem)
    fun removeListener()
}

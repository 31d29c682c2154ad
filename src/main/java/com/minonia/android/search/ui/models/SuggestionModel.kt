/*
 * Fetches search suggestions for a typed term, passes them to the registered presenter and keeps
 * the last accepted batch in suggestions. Each fetch cancels the client's previous request first,
 * so an older term should not overwrite newer results.
 */
package com.minonia.android.search.ui.models

import callback.AlbumCallback
import com.minonia.android.search.ui.presenters.SuggestionPresenter
import com.minonia.android.util.Logger
import app.search3.SearchClient
import app.search3.SearchSuggestion
import app.session5.AppSettings

class SuggestionModel(private val searchApi: SearchClient, private val searchConfiguration: AppSettings,
                      val log: Logger) {
    private var suggestionPresenter: SuggestionPresenter? = null
    /**
     * Empty until the first accepted response; SuggestionPresenter.updateVisibility reads it.
     */
    var suggestions: Array<SearchSuggestion> = arrayOf()
        private set

    fun fetchSuggestions(term: String) {
        searchApi.cancel()
        searchApi.search3(term, searchConfiguration.getRetryCount(), object : AlbumCallback<Array<SearchSuggestion>> {
            override fun onSuccess(response: Array<SearchSuggestion>) {
                log.d(TAG, "getSuggestions, response ${response.contentToString()}")
                log.d(TAG, "Number of suggestions ${response.size}")
                // A response is shown and stored only when the client reports nothing more
                // pending; otherwise it is dropped and the earlier suggestions stay.
                if (!searchApi.hasMore()) {
                    suggestionPresenter?.showSuggestions(response)
                    suggestions = response
                }
            }

            // Failures are only logged, and the presenter keeps its current list.
            override fun onFailure(t: Throwable) {
                log.e(TAG, "getSuggestions, onFailure", t)
            }
        })
    }

    fun isEnabled(): Boolean {
        return searchConfiguration.isLoggedIn()
    }

    fun setPresenter(suggestionPresenter: SuggestionPresenter) {
        this.suggestionPresenter = suggestionPresenter
    }

    companion object {
        private const val TAG = "SuggestionModel"
    }
}

/*
 * Links text input to SuggestionModel and pushes suggestions to an ItemsCallbacks view. It
 * registers itself with the model on construction, so the model can call showSuggestions when a
 * fetch is accepted.
 */
package com.minonia.android.search.ui.presenters

import com.minonia.android.search.ui.models.SuggestionModel
import search.ItemsCallbacks
import app.search3.SearchSuggestion

class SuggestionPresenter(private val suggestionModel: SuggestionModel,
                          private val view: ItemsCallbacks) {

    init {
        suggestionModel.setPresenter(this)
    }
    fun onSearchTermChanged(term: String) {
        // Blank terms, and a model whose isEnabled reports false, start no fetch.
        if(!term.isBlank() && suggestionModel.isEnabled()) {
            suggestionModel.fetchSuggestions(term)
        }
    }

    fun updateVisibility(show: Boolean) {
        // Hiding, or a disabled model, refreshes the whole view instead of listing the cached
        // suggestions.
        if(show && suggestionModel.isEnabled()) {
            view.updateItems(suggestionModel.suggestions)
        } else {
            view.refreshAll()
        }
    }

    fun showSuggestions(response: Array<SearchSuggestion>) {
        view.updateItems(response)
    }

}

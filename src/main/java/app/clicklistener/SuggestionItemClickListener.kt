package app.clicklistener

import android.view.View
import app.search3.SearchSuggestion

/**
 * Click on a suggestion row: hands the suggestion and the row position captured at bind time to
 * the adapter's listener.
 */
class SuggestionItemClickListener(
    private val adapter: SearchSuggestionsAdapter,
    private val searchResult: SearchSuggestion,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SearchSuggestionsAdapter.onSuggestionItemClick(adapter, searchResult, position)
    }
}

/*
 * Lists an array of search suggestions in a RecyclerView, one inflated row per entry. Each bound
 * row gets two click targets, the whole row and its arrow, and both listeners receive this adapter
 * together with the suggestion. The companion functions forward a chosen suggestion with its
 * position, or only its query text, to the SearchResultListener given at construction.
 */
package app.clicklistener

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search3.SearchSuggestion
import com.bridato.syncdrive.android.ui.printshop.PrintShopClickListener2
import com.minonia.pcloud.android.syncdrive.R
import search.callback.SearchResultListener
import search.holders.SearchSuggestionViewHolder

class SearchSuggestionsAdapter(context: Context?, suggestions: Array<SearchSuggestion>,
                               onSearchQueryItemSelectedListener: SearchResultListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val searchResults: Array<SearchSuggestion> = suggestions
    private val listener: SearchResultListener = onSearchQueryItemSelectedListener
    private val layoutInflater = LayoutInflater.from(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against parent without attaching gives the row the parent's layout params
        // while RecyclerView does the attaching itself.
        val vh = SearchSuggestionViewHolder(layoutInflater.inflate(R.layout.search_suggestion_list_item, parent, false))
        return vh
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchResult = searchResults[position]
        // The cast holds because onCreateViewHolder only ever creates SearchSuggestionViewHolder.
        val viewHolder = holder as SearchSuggestionViewHolder
        viewHolder.bind(searchResult)
        // A new listener is made on every bind, so it captures the position this row is bound at.
        holder.itemView.setOnClickListener(SuggestionItemClickListener(this, searchResult, position))
        viewHolder.setArrowClickListener(PrintShopClickListener2(this, searchResult, 1))
    }

    override fun getItemCount(): Int {
        return searchResults.size
    }

    companion object {
        @JvmStatic
        fun onSuggestionItemClick(adapter: SearchSuggestionsAdapter, searchResult: SearchSuggestion,
                                  position: Int) {
            adapter.listener.onItemAdded(searchResult, position)
        }

        @JvmStatic
        fun onSuggestionQueryClick(adapter: SearchSuggestionsAdapter, searchResult: SearchSuggestion) {
            adapter.listener.onItemError(searchResult.suggestion)
        }
    }
}

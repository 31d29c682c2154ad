package app.clicklistener;

import android.view.View;

import app.search3.SearchSuggestion;

/**
 * Binds the suggestion and its position when created. A click forwards them, with the owning
 * adapter, to its static handler.
 */
public final class ItemPositionClickListener implements View.OnClickListener {
    public final SearchSuggestionsAdapter owner;
    public final SearchSuggestion item;
    public final int position;

    public ItemPositionClickListener(SearchSuggestionsAdapter owner, SearchSuggestion item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Arguments go item first, then position.
        SearchSuggestionsAdapter.onSuggestionItemClick(this.owner, this.item, this.position);
    }
}

package app.clicklistener;

import android.view.View;

import app.message.StatusMessage;

/**
 * Captures the adapter, position and item when created, so a click reports the row this listener
 * was built for.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SearchQueryListAdapter owner;
    public final int position;
    public final StatusMessage.Error item;

    public ItemClickListener(SearchQueryListAdapter owner, int position, StatusMessage.Error item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Forwards to the adapter's static handler, passing the owner explicitly.
        SearchQueryListAdapter.onSearchItemClick(this.owner, this.position, this.item);
    }
}

package app.clicklistener;

import android.view.View;

import app.message.StatusMessage;

/**
 * Holds the adapter and the bound warning so a click forwards both to the adapter's static label
 * handler.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SearchQueryListAdapter owner;
    public final StatusMessage.Warning action;

    public ActionClickListener(SearchQueryListAdapter owner, StatusMessage.Warning action) {
        this.owner = owner;
        this.action = action;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        SearchQueryListAdapter.onSearchLabelClick(owner, action);
    }
}

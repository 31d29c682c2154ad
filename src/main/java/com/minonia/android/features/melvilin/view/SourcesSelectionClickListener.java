/*
 * Click handler tied to one source name. Every click ignores the clicked View and passes the
 * stored activity and name to SourcesSelectionActivity.onSourceClicked, so the handler never has
 * to inspect the view.
 */
package com.minonia.android.features.melvilin.view;

import android.view.View;

public final class SourcesSelectionClickListener implements View.OnClickListener {

    public final SourcesSelectionActivity activity;
    public final String sourceName;

    public SourcesSelectionClickListener(
            SourcesSelectionActivity activity, String sourceName) {
        this.activity = activity;
        this.sourceName = sourceName;
    }

    @Override
    public final void onClick(View view) {
        SourcesSelectionActivity.onSourceClicked(activity, sourceName);
    }
}

/*
 * Click handler for the move button, attached in onCreate. It logs the currently chosen
 * myFilesPath and leaves validation and the result to confirmDestination.
 */
package com.minonia.android.features.move.activity;

import android.view.View;

final class MoveButtonClickListener implements View.OnClickListener {


    final FoldersAndFilesSelectionActivity activity;

    MoveButtonClickListener(FoldersAndFilesSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.log.d("FoldersAndFilesSelectionActivity",
                "onClick - move button file path selected: %s", activity.myFilesPath);
        activity.confirmDestination();
    }
}

/*
 * Handles a cancel-style click for a feedback dialog (action 0) or for a deep-linking activity
 * (any other code), casting the stored target to match.
 */
package app.factory3;

import android.view.View;

import com.minonia.android.features.deeplinks.ui.PhotosAndVideosDeeplinkingActivity;

public final class CancelClickListener implements View.OnClickListener {

    // Selects which target type this listener acts on.
    public final int action;

    public final Object target;

    public CancelClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
            {
                // Logs the "Cancel Feedback" step before notifying the listener; with no listener
                // set, the click only records analytics, and nothing here dismisses the dialog.
                FeedbackDialog feedbackDialog = (FeedbackDialog) target;
                feedbackDialog.tagEvent("Cancel Feedback");
                if (feedbackDialog.listener != null) {
                    feedbackDialog.listener.onCancel();
                }
                break;
            }
            default:
                PhotosAndVideosDeeplinkingActivity.openMovieDetails((PhotosAndVideosDeeplinkingActivity) target);
                break;
        }
    }
}

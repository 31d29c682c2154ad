/*
 * Forwards a click on the rating dialog's feedback button to its static feedback handler, which
 * tags no analytics step.
 */
package app.factory3;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {

    public final InitialRatingDialog dialog;

    public FeedbackClickListener(InitialRatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InitialRatingDialog.handleFeedback(dialog);
    }
}

/*
 * Forwards a click on the rating dialog's no-thanks button to its static handler, which tags "No
 * Thanks" first.
 */
package app.factory3;

import android.view.View;

public final class NoThanksClickListener implements View.OnClickListener {

    public final InitialRatingDialog dialog;

    public NoThanksClickListener(InitialRatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InitialRatingDialog.handleNoThanks(dialog);
    }
}

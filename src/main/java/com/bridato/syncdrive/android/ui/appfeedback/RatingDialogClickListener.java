/*
 * Handles the positive button of the error dialog that RatingManager builds. It closes the dialog
 * stored at construction through RatingManager.dismissDialog, which also clears the manager's
 * in-flow flag.
 */
package com.bridato.syncdrive.android.ui.appfeedback;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {
    public final RatingManager ratingManager;
    public final AlertDialog dialog;

    public RatingDialogClickListener(RatingManager ratingManager, AlertDialog dialog) {
        this.ratingManager = ratingManager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The framework's dialog argument is ignored, and the dialog given to the constructor is
        // the one dismissed.
        RatingManager.dismissDialog(this.ratingManager, this.dialog);
    }
}

/*
 * Dialog click handler that, for any button, dismisses the dialog and then finishes the activity
 * it was given at construction.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.DialogInterface;

public final class DialogFinishListener implements DialogInterface.OnClickListener {

    public final AbstractSncConfigActivity activity;

    public DialogFinishListener(AbstractSncConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
        activity.finish();
    }
}

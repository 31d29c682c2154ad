/*
 * Dialog button listener that, for any button, passes the stored fragment and activity to
 * StoriesGridFragment.showDialogForActivity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.content.DialogInterface;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final StoriesGridFragment owner;
    public final Activity activity;

    public ConfirmDialogClickListener(StoriesGridFragment owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface i, int which) {
        // The which argument is ignored, so positive, negative and neutral buttons all act the
        // same.
        StoriesGridFragment.showDialogForActivity(owner, activity);
    }
}

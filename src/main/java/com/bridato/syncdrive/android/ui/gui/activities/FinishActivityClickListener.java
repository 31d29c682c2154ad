/*
 * Dialog button handler that dismisses the dialog and then finishes the status activity, whichever
 * button was pressed.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final UploadDownloadStatusActivity activity;

    FinishActivityClickListener(UploadDownloadStatusActivity uploadDownloadStatusActivity) {
        this.activity = uploadDownloadStatusActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.finish();
    }
}

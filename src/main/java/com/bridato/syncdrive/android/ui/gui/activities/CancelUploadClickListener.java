/*
 * Handles the confirm button of the cancel-upload dialog. It first decides whether to cancel,
 * using three facts: whether an upload is running, whether the device is connected, and the total
 * file count. When it cancels, it stops all uploads, runs a fresh manager from the activity's
 * provider, and hides the cancel and continue buttons. It then always marks the stop as user-made,
 * clears the pause reason, dismisses the dialog and closes the activity.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;

final class CancelUploadClickListener implements DialogInterface.OnClickListener {
    final UploadDownloadStatusActivity activity;

    CancelUploadClickListener(UploadDownloadStatusActivity uploadDownloadStatusActivity) {
        this.activity = uploadDownloadStatusActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadManager uploadManager = this.activity.getUploadManager();
        // A single-file upload is cancelled only while offline; a single-file upload with a
        // connection matches neither branch, yet the activity still finishes below.
        if (this.activity.isUploadInProgress() && !this.activity.connectivityChecker.isConnected()
                && (uploadManager.getTotalFileCount() == 1)) {
            uploadManager.cancelAll();
            this.activity.uploadManagerProvider.get().execute();
            this.activity.statusView.hideCancelButton();
            this.activity.statusView.hideContinueButton();
        } else if (this.activity.isUploadInProgress() && !(uploadManager.getTotalFileCount() == 1)) {
            this.activity.statusView.hideCancelButton();
            this.activity.statusView.hideContinueButton();
            uploadManager.cancelAll();
            this.activity.uploadManagerProvider.get().execute();
        }
        this.activity.mNabUtil.setCancelledByUser(true);
        this.activity.statusView.resetPauseReason();
        dialogInterface.dismiss();
        this.activity.finish();
    }
}

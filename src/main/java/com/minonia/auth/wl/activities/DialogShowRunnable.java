/*
 * Runnable that shows a dialog for AuthWebUiActivity only while the dialog's owner activity is
 * still alive, logging instead of throwing when it cannot.
 */
package com.minonia.auth.wl.activities;

import android.app.Dialog;

import com.minonia.android.util.Logger;

final class DialogShowRunnable implements Runnable {
    final Dialog dialog;
    final AuthWebUiActivity activity;

    DialogShowRunnable(AuthWebUiActivity authWebUiActivity, Dialog dialog) {
        this.activity = authWebUiActivity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // A dialog with no owner, or whose owner is finishing, has no usable window, so the
        // request is dropped.
        if (this.dialog.getOwnerActivity() == null || this.dialog.getOwnerActivity().isFinishing()) {
            AuthWebUiActivity authWebUiActivity = this.activity;
            int i = AuthWebUiActivity.DEFAULT_STATUS;
            authWebUiActivity.log.d("AuthWebUiActivity", "showCustomDialog ignored");
            return;
        }
        // Skipping an already visible dialog makes repeated posts harmless; a failure of show() is
        // caught and only logged.
        if (!this.dialog.isShowing()) {
            try {
                this.dialog.show();
            } catch (Exception e) {
                Logger logger = this.activity.log;
                int i2 = AuthWebUiActivity.DEFAULT_STATUS;
                logger.d("AuthWebUiActivity", "showCustomDialog, exc: %s", e);
            }
        }
    }
}

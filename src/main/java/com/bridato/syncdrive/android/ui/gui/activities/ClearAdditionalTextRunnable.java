/*
 * Blanks the additional-text line of a TransferProgressView, meant to run on the UI thread. It
 * looks the view up in the current activity each time and stores it back in the progress view's
 * field. It does nothing when the activity or the view is absent.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

final class ClearAdditionalTextRunnable implements Runnable {
    final TransferProgressView progressView;

    ClearAdditionalTextRunnable(TransferProgressView transferProgressView) {
        this.progressView = transferProgressView;
    }

    @Override
    public final void run() {
        if (this.progressView.activity != null) {
            this.progressView.additionalText = (TextView) this.progressView.activity.findViewById(R.id.additional_text);
            if (this.progressView.additionalText != null) {
                this.progressView.additionalText.setText("");
            }
        }
    }
}

/*
 * Builds the deep-link dialog through the activity's dialog factory, using the stored title,
 * message and positive label. It attaches a DeepLinkDialogClickListener for the same activity and
 * then shows the dialog.
 */
package app.deeplink;

import android.app.Activity;
import android.app.Dialog;

import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity;

/**
 * Runnable that creates and shows the deep link dialog.
 *
 */
public final class DeepLinkDialogRunnable implements Runnable {

    public final DeepLinkingActivity activity;

    public final Activity hostActivity;

    public final String title;

    public final String message;

    public final String positiveLabel;

    public DeepLinkDialogRunnable(final DeepLinkingActivity activity,
                           final Activity hostActivity, final String title, final String message,
                           final String positiveLabel) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
    }

    @Override
    public void run() {
        final Dialog dialog = this.activity.dialogFactory.createDialog(
                this.hostActivity, this.title, this.message,
                this.positiveLabel, new DeepLinkDialogClickListener(this.activity));
        // The dialog is made non-cancelable, so back presses and outside taps cannot dismiss it.
        // The user has to press the button, which runs the listener that finishes the activity.
        dialog.setCancelable(false);
        dialog.show();
    }
}

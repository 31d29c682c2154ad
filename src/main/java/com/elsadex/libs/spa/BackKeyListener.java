package com.elsadex.libs.spa;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    private final FujifilmSPASDKActivity activity;

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Back button pressed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // If the back button is handled by the dialog
            if (activity.backHandledByDialog) {
                // Back pressed
                activity.backPressed = true;

                // If there's not other dialog showing
                if (activity.canShowDialog(activity.alertDialog)) {
                    // Report the user cancellation
                    if (activity.canCancel) {
                        activity.showStatusError(FFSDKStatusCode.USER_CANCELED);
                    }
                    // Show the dialog again
                    else {
                        activity.alertDialog.show();
                    }
                }
            }
            // Otherwise let the web page handle the back action
            else {
                activity.runJavascript("fromAppGoBack()");
            }
        }

        return false;
    }

    BackKeyListener (FujifilmSPASDKActivity activity) {
        this.activity = activity;
    }
}

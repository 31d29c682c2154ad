/*
 * Dialog dismiss listener that clears the SDK activity's areDialogsHidden flag whenever the dialog
 * it is attached to closes, for any reason.
 */
package com.elsadex.libs.spa;

import android.content.DialogInterface;

final class DismissActivityFlagListener implements DialogInterface.OnDismissListener {
    private final FujifilmSPASDKActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.areDialogsHidden = false;
    }

    DismissActivityFlagListener(FujifilmSPASDKActivity activity) {
        this.activity = activity;
    }
}

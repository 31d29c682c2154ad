/*
 * Dismiss callback for a dialog: it keeps the ShareSheetActivity passed in and, when the dialog
 * closes, hands it to the static ShareSheetActivity.clearDownloadDialogBinding.
 */
package com.minonia.android.share.ux;

import android.content.DialogInterface;

public final class ShareSheetDismissListener implements DialogInterface.OnDismissListener {
    public final ShareSheetActivity activity;

    public ShareSheetDismissListener(ShareSheetActivity shareSheetActivity) {
        this.activity = shareSheetActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ShareSheetActivity.clearDownloadDialogBinding(this.activity);
    }
}

/*
 * Shared cancel listener for dialogs: callers use the single INSTANCE, since the private
 * constructor blocks new ones, and onCancel leaves the dialog untouched.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    private CancelDialogListener() {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int flag = ImageEditLauncher.DEFAULT_FLAG;
    }
}

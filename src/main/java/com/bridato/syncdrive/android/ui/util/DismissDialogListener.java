/*
 * Shared click listener that dismisses the dialog whichever button was pressed; the private
 * constructor keeps INSTANCE as the one instance callers reuse.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flag = ImageEditLauncher.DEFAULT_FLAG;
        dialogInterface.dismiss();
    }
}

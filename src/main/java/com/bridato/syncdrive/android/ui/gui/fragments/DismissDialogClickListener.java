/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

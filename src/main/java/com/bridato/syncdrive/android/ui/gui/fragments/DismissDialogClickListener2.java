/*
 * Dialog button listener that only dismisses the dialog it is attached to.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.DialogInterface;

final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the dialog on any button press, ignoring which button was clicked.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

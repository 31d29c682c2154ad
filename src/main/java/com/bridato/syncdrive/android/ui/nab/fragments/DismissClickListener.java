/*
 * Dialog button listener that closes the dialog it was clicked in, whichever button was pressed.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

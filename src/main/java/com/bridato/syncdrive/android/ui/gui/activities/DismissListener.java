/*
 * Dialog button listener that only dismisses the dialog it was clicked in, used here for cancel
 * buttons.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick( DialogInterface dialogInterface, int i )
    {
        dialogInterface.dismiss();
    }
}

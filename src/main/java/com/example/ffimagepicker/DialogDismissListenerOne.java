/*
 * Dialog click handler that dismisses the dialog whatever button index it receives.
 */
package com.example.ffimagepicker;

import android.content.DialogInterface;

final class DialogDismissListenerOne implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

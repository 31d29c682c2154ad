/*
 * Turns a dialog button click into a sort confirmation. Any button passes the stored callback and
 * SortByDialogListener to SortByDialogListener.notifySortSelected. The clicked DialogInterface and
 * the button index are ignored.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class WifiDialogButtonListener implements DialogInterface.OnClickListener {

    public final SortByDialogListener dialog;
    public final SortByDialogListener.SortConfirmCallback action;

    public WifiDialogButtonListener(SortByDialogListener.SortConfirmCallback action,
                             SortByDialogListener dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SortByDialogListener.notifySortSelected(action, this.dialog);
    }
}

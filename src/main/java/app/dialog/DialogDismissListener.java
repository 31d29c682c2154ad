/*
 * Click listener that closes the dialog that delivered the click, whichever button was pressed.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * One shared instance serves every dialog, since the constructor is private and the class
     * holds no state.
     */
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    private DialogDismissListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        DradaVoAlertDialog.Companion companion = DradaVoAlertDialog.Companion;
        dialogInterface.dismiss();
    }
}

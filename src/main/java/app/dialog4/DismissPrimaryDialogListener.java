/*
 * Click listener that closes the dialog it is attached to, whichever button was pressed; one
 * shared stateless instance serves every dialog that uses it.
 */
package app.dialog4;

import android.content.DialogInterface;

public final class DismissPrimaryDialogListener implements DialogInterface.OnClickListener {

    public static final DismissPrimaryDialogListener INSTANCE = new DismissPrimaryDialogListener();

    /**
     * The private constructor leaves INSTANCE as the only object.
     */
    private DismissPrimaryDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int intent) {
        ExtraMessageDialogFragment.ExtraMessageDialogFactory companion = ExtraMessageDialogFragment.ExtraMessageDialogFactory;
        dialog.dismiss();
    }
}

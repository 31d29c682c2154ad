/*
 * Dialog button listener that dismisses its dialog on any button; the single shared instance holds
 * no state, so one object serves every dialog.
 */
package app.dialog4;

import android.content.DialogInterface;

public final class DismissQuaternaryDialogListener implements DialogInterface.OnClickListener {

    public static final DismissQuaternaryDialogListener INSTANCE = new DismissQuaternaryDialogListener();

    /**
     * Private so that INSTANCE stays the only object.
     */
    private DismissQuaternaryDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int intent) {
        int defaultCode = UnsupportedRemoveDialogFragment.DEFAULT_CODE;
        dialog.dismiss();
    }
}

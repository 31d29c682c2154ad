/*
 * Dialog button listener that dismisses its dialog whatever button was clicked; it keeps no state,
 * so the one INSTANCE is shared by all callers.
 */
package app.dialog4;

import android.content.DialogInterface;

public final class DismissSecondaryDialogListener implements DialogInterface.OnClickListener {

    public static final DismissSecondaryDialogListener INSTANCE = new DismissSecondaryDialogListener();

    /**
     * Private so that INSTANCE stays the only object.
     */
    private DismissSecondaryDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int intent) {
        int defaultCode = MergePeopleErrorDialogFragment.DEFAULT_CODE;
        dialog.dismiss();
    }
}

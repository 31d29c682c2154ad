/*
 * Stateless dialog button listener that dismisses its dialog on any click; one shared INSTANCE is
 * reused everywhere it is set.
 */
package app.dialog4;

import android.content.DialogInterface;

public final class DismissTertiaryDialogListener implements DialogInterface.OnClickListener {

    public static final DismissTertiaryDialogListener INSTANCE = new DismissTertiaryDialogListener();

    /**
     * Private so that INSTANCE stays the only object.
     */
    private DismissTertiaryDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int intent) {
        int defaultCode = MergeNamesDialogFragment.DEFAULT_CODE;
        dialog.dismiss();
    }
}

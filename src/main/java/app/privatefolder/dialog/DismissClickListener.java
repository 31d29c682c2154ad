/*
 * Shared click listener that dismisses the dialog it is attached to, whichever button was pressed.
 */
package app.privatefolder.dialog;

import android.content.DialogInterface;

import com.minonia.android.privatefolder.view.PrivateFolderActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so a single instance can serve any number of dialogs, and the private constructor
     * prevents other instances.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i3 = PrivateFolderActivity.DEFAULT_STATE;
        // A null dialog is ignored rather than causing a NullPointerException.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}

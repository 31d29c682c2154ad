/*
 * Dismisses the dialog on any button press. The private constructor makes the static instance the
 * only object, so every dialog shares it.
 */
package app.dialogs5;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance;

    static {
        instance = new DismissClickListener();
    }

    private DismissClickListener() {
        super();
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int defaultMode = SlideshowSaveDialog.DEFAULT_MODE;
        dialog.dismiss();
    }
}

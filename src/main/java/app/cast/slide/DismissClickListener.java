/*
 * A stateless dialog button handler, shared through INSTANCE, that closes whichever dialog it is
 * clicked in.
 */
package app.cast.slide;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
        // Private constructor to prevent instantiation.
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

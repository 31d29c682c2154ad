/*
 * Shared dialog button listener that does nothing on click; whether the dialog closes depends on
 * the dialog itself. The single INSTANCE carries no state.
 */
package app.prisadex;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int intent) {
        int defaultCode = PrisaDexDialog.DEFAULT_CODE;
    }
}

/*
 * Forwards a cancel of the shown dialog to the owning TagInfoDialog's cancelRequest, which ties
 * request cancellation to the user dismissing the dialog.
 */
package app.content;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final TagInfoDialog dialog;

    DialogCancelListener(final TagInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
        this.dialog.cancelRequest();
    }

}

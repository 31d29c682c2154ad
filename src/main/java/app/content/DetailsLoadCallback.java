/*
 * Bridges the background detail load to a TagInfoDialog. It closes the dialog's progress dialog on
 * every outcome, then shows the details or reports the error.
 */
package app.content;

import com.minonia.android.util.Logger;

final class DetailsLoadCallback extends app.callback7.AbstractTaskCallback<ItemDetails> {
    final TagInfoDialog dialog;

    DetailsLoadCallback(final TagInfoDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog after the base cancel, so the progress UI does not stay up for a
     * cancelled load.
     */
    @Override
    public final void cancel() {
        super.cancel();
        this.dialog.dialogFactory.dismissOnUiThread(
                this.dialog.host, this.dialog.dialog);
    }

    /**
     * Dismisses the progress dialog before showing details, so the two are not on screen together.
     */
    @Override
    public final void onSuccess(final ItemDetails obj) {
        ItemDetails itemDetails = obj;
        this.dialog.dialogFactory.dismissOnUiThread(
                this.dialog.host, this.dialog.dialog);
        TagInfoDialog.showDetails(this.dialog, itemDetails);
    }


    /**
     * Posts the work to the activity's UI thread and returns false whether or not that work has
     * run yet.
     */
    @Override
    public final boolean handleError(final Exception exc) {
        this.dialog.host.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                // Logs the exception message, dismisses the progress dialog, then hands the
                // exception to TagInfoDialog.handleError.
                Logger log = dialog.log;
                int i = TagInfoDialog.ZERO;
                log.e("m", exc.getMessage());

                dialog.dialogFactory.dismissOnUiThread(
                        dialog.host, dialog.dialog);
                TagInfoDialog.handleError(dialog, exc);
            }
        });
        return false;
    }

}

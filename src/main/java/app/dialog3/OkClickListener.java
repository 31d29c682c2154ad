/*
 * Sends the alert's positive button to DownloadFileAction.confirmStart, whatever dialog or button
 * value arrives.
 */
package app.dialog3;

import android.content.DialogInterface;

public final class OkClickListener implements DialogInterface.OnClickListener {
    public final DownloadFileAction action;

    public OkClickListener(DownloadFileAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadFileAction.confirmStart(this.action);
    }
}

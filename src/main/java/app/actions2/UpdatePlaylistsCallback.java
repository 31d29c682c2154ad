/*
 * Completion callback for a RefreshAction update. On success it clears the thumbnail, removes
 * stale copies and reports the result message, then passes the owner to its TaskHandler. On
 * failure it logs the error, dismisses the progress dialog, restores the repositories, and shows
 * an error only when removeMode is set.
 */
package app.actions2;

import android.widget.Toast;

import app.callback7.AbstractTaskCallback;
import app.download.task.TaskHandler;
import com.bridato.syncdrive.android.model.ModelException;

final class UpdatePlaylistsCallback extends AbstractTaskCallback<String[]> {

    final RefreshAction owner;

    @Override
    public void onSuccess(String[] result) {
        owner.clearThumbnail();
        owner.removeStaleCopies();
        // delayedDismiss decides how the message appears. When set, the message is attached to a
        // delayed dismissal; otherwise the dialog closes at once and the message appears as a long
        // toast.
        if (owner.delayedDismiss) {
            owner.dialogFactory.setDelayedDismiss(owner.activity, owner.progressDialog,
                owner.buildResultMessage(), -1);
        } else {
            owner.dialogFactory.dismissOnUiThread(owner.activity, owner.progressDialog);
            final String message = owner.buildResultMessage();
            final Toast toast = owner.asyncExecutor.makeToastFromText(message, Toast.LENGTH_LONG);
            toast.show();
        }
        TaskHandler callback = owner.callback;
        if (callback != null) {
            callback.canExecute(owner);
        }
    }

    @Override
    public boolean handleError(Exception exception) {
        owner.logger.error("UpdatePlaylistsAlbumsAction", "err: %s", exception);
        owner.dialogFactory.dismissOnUiThread(owner.activity, owner.progressDialog);
        owner.restoreRepos();
        if (exception instanceof ModelException) {
            ModelException serviceException = (ModelException) exception;
            // A "505" code only adds one more log line; the rest of the error path is the same.
            if ("505".equals(((serviceException.getCode())))) {
                owner.logger.error("Update Callback on Error", serviceException.getCode());
            }
        }

        // Outside removeMode, a failure produces no visible error beyond the dialog closing.
        if (owner.removeMode == true) {
            RefreshAction.showError(owner, exception);
        }

        // Returns false on every failure.
        return false;
    }

    UpdatePlaylistsCallback(RefreshAction playlistalbumupdater) {
        super();
        owner = playlistalbumupdater;
    }
}

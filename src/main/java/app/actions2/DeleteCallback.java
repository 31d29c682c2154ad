/*
 * Completion callback for the delete task started by a PlaylistDeleteDialog. On success it
 * schedules a delayed dismissal of the owner's dialog with the deleted message, then hands the
 * owner to its TaskHandler. On failure it logs the error, dismisses the dialog and opens
 * WarningActivity.
 */
package app.actions2;

import android.content.Intent;
import android.os.Bundle;

import app.callback7.AbstractTaskCallback;
import app.download.task.TaskHandler;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

final class DeleteCallback extends AbstractTaskCallback {

    final PlaylistDeleteDialog owner;

    @Override
    public final void onSuccess(Object value) {
        Boolean result = (Boolean) value;

        PlaylistDeleteDialog playlistDialog = this.owner;
        playlistDialog.dialogFactory.setDelayedDismiss(playlistDialog.activity,
            playlistDialog.dialog, null, R.string.file_action_deleted);

        playlistDialog = this.owner;
        TaskHandler handler = playlistDialog.callback;
        if (handler != null) {
            Bundle args = playlistDialog.arguments;
            // The owner may have no arguments yet. A bundle is then created and stored back on the
            // owner, so the handler sees the flag when it reads the owner.
            if (args == null) {
                args = new Bundle();
                playlistDialog.arguments = args;
            }

            args.putBoolean("delayed_dismiss_dialog", true);
            // The handler receives the owner itself, not the result value.
            handler.canExecute(playlistDialog);
        }
    }

    @Override
    public final boolean handleError(Exception exception) {

        PlaylistDeleteDialog deleteDialog = this.owner;

        Logger logger = deleteDialog.logger;
        int tag = PlaylistDeleteDialog.DEFAULT_TYPE;
        logger.error("l", "onError()", exception, new Object[0]);
        deleteDialog.dialogFactory.dismissOnUiThread(deleteDialog.activity, deleteDialog.dialog);
        Bundle errorBuilder = new Bundle();
        errorBuilder.putInt("TITLE", R.string.warning_delete_fail_title);
        // HEAD_FULL carries a built string, while TITLE and BODY carry resource ids.
        errorBuilder.putString("HEAD_FULL", deleteDialog.buildErrorHead());
        errorBuilder.putInt("BODY", R.string.warning_delete_fail_body);
        errorBuilder.putBoolean("SEND_TO_LOCALYTICS", true);
        Intent intent = new Intent(deleteDialog.activity, WarningActivity.class);
        intent.putExtras(errorBuilder);
        deleteDialog.activity.startActivity(intent);
        // Returns false on every failure path.
        return false;
    }

    DeleteCallback(PlaylistDeleteDialog playlistdeletedialog) {
        super();
        owner = playlistdeletedialog;
    }
}

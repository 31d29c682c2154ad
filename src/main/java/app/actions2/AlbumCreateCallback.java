/*
 * Relays the result of the album creation task to its owning AlbumCreateAction, reading that
 * action's fields directly. On success it runs the action's success handling, dismisses the
 * progress dialog and passes the action to its TaskHandler. On error it logs, dismisses the dialog
 * and opens a warning screen, without notifying the handler.
 */
package app.actions2;

import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;
import com.minonia.pcloud.android.syncdrive.R;

import app.callback7.AbstractTaskCallback;

final class AlbumCreateCallback extends AbstractTaskCallback<PlaylistDefinitionModel> {
    final AlbumCreateAction albumCreator;

    @Override
    public boolean handleError(Exception exception) {
        albumCreator.logger.e(albumCreator.tag, "ERROR", exception);
        albumCreator.dialogFactory.dismissOnUiThread(albumCreator.activity, albumCreator.progressDialog);
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);
        // Group type "image" or "image-video" selects the album failure text; any other value,
        // including null, selects the playlist failure text.
        int bodyRes = "image".equals(albumCreator.groupType) || "image-video".equals(
                albumCreator.groupType) ? R.string.warning_failed_to_create_album : R.string.warning_failed_to_create_playlist;
        bundle.putInt("BODY", bodyRes);
        Intent in = new Intent(albumCreator.activity, WarningActivity.class);
        in.putExtras(bundle);
        albumCreator.activity.startActivity(in);
        return false;
    }

    @Override
    public void onSuccess(PlaylistDefinitionModel playlistModel) {
        // The returned model is not read; the album name comes from the action's Bundle.
        albumCreator.onAlbumCreated(albumCreator.albumName);
        albumCreator.dialogFactory.dismissOnUiThread(albumCreator.activity, albumCreator.progressDialog);
        if (albumCreator.listener != null) {
            albumCreator.listener.canExecute(albumCreator);
        }
    }

    AlbumCreateCallback(AlbumCreateAction albumCreator) {
        super();
        this.albumCreator = albumCreator;
    }
}

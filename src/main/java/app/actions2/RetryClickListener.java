/*
 * Click listener that re-shows the owner's dialog and resubmits deletion of the owner's stored
 * playlist parameters, reusing the owner's cancelTask as the callback.
 */
package app.actions2;

import android.content.DialogInterface;

import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;

import java.util.ArrayList;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final PlaylistDeleteDialog owner;

    RetryClickListener(PlaylistDeleteDialog playlistdeletedialog) {
        owner = playlistdeletedialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        ArrayList<PlaylistDefinitionParameters> playlistparams = owner.playlistParams;

        // With no stored parameters, the click neither shows the dialog nor sends a request.
        if (playlistparams != null) {
            owner.dialog.show();
            owner.playlistService.deletePlaylists(playlistparams, owner.cancelTask);
        }
    }
}

package app.actions2;

import android.content.DialogInterface;

/**
 * Retries a failed playlist delete.
 */
final class RetryClickListener implements DialogInterface.OnClickListener {

    final PlaylistDeleteDialog owner;

    RetryClickListener(PlaylistDeleteDialog playlistdeletedialog) {
        owner = playlistdeletedialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        PlaylistParams playlistparams = owner.playlistParams;

        // Without stored parameters the click does nothing, and the dialog stays hidden.
        if (playlistparams != null) {
            owner.dialog.show();
            // The same cancel task is reused, so an earlier cancellation setup still applies to
            // the retry.
            owner.playlistService.retryDelete(playlistparams, owner.cancelTask);
        }
    }
}

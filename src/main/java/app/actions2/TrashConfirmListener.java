/*
 * Handles confirmation of a move to trash. It starts the move, writes moveToTrash as true and the
 * other two flags as false into the shared bundle, calls owner.onStop, and then logs the bundle
 * for the owner's item type.
 */
package app.actions2;

import android.content.DialogInterface;
import android.os.Bundle;

final class TrashConfirmListener implements DialogInterface.OnClickListener {

    final Bundle bundle;
    final DeleteFileDialog owner;

    TrashConfirmListener(DeleteFileDialog deleteFileDialog, Bundle bundle2) {
        owner = deleteFileDialog;
        bundle = bundle2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DeleteFileDialog.startMoveToTrash(owner);
        bundle.putBoolean("dialogShown", false);
        bundle.putBoolean("moveToTrash", true);
        bundle.putBoolean("trashDeleteCancel", false);

        owner.onStop();
        owner.deleteAnalytics.logTrashDialogEvent(owner.itemType, bundle);
    }
}

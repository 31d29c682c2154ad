/*
 * Handles the dialog button that does not move the item to trash: it sets three flags in the
 * shared bundle and logs that bundle for the owner's item type.
 */
package app.actions2;

import android.content.DialogInterface;
import android.os.Bundle;

final class DeleteCancelListener implements DialogInterface.OnClickListener {

    final Bundle bundle;
    final DeleteFileDialog owner;

    DeleteCancelListener(DeleteFileDialog deleteFileDialog, Bundle bundle2) {
        owner = deleteFileDialog;
        bundle = bundle2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // These calls change the owner's bundle object itself, so anything else holding that
        // bundle also sees these flag values.
        bundle.putBoolean("dialogShown", false);
        bundle.putBoolean("moveToTrash", false);
        bundle.putBoolean("trashDeleteCancel", true);

        owner.deleteAnalytics.logTrashDialogEvent(owner.itemType, bundle);
    }
}

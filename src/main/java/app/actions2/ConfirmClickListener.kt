/*
 * Dialog click listener that runs one of three confirmed actions, chosen by id, on a receiver cast
 * to the matching type. The dialog and button arguments are ignored.
 */
package app.actions2

import android.content.DialogInterface
import android.content.Intent
import app.settings.ui.SettingsFragment2
import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode

class ConfirmClickListener(val receiver: Any, val id: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Id 0 expects a DeleteFileDialog, 1 a TrashCanFragment, and any other value a
        // SettingsFragment2. A receiver of the wrong type throws ClassCastException.
        when (id) {
            0 -> DeleteFileDialog.startPermanentDelete(receiver as DeleteFileDialog)
            1 -> {
                val fragment = receiver as TrashCanFragment
                fragment.trackInteraction("Empty Trash", "Yes")
                fragment.showProgressDialog()
                // Every node the adapter holds at this moment is purged, not just the visible or
                // selected ones.
                val fileNodes: List<FileNode> = fragment.trashCanAdapter.getNodes()
                fragment.trashCanPresentable.purgeItems(fileNodes)
            }
            else -> {
                val fragment = receiver as SettingsFragment2
                fragment.dialog.dismiss()
                // The dialog is dismissed in every case. The security settings screen opens only
                // while the fragment is attached to an activity.
                if (fragment.activity != null) {
                    fragment.startActivity(Intent("android.settings.SECURITY_SETTINGS"))
                }
            }
        }
    }
}

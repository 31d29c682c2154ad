/*
 * Runnable whose type picks the action on target. Type 0 launches the print service with a delay
 * for a PrintPuzzleLaunchActivity; type 1 shows an error dialog on a StorageUsageFragment; any
 * other value calls AbstractToolPanel.f on the target. A target that does not match its type
 * throws ClassCastException.
 */
package app.tallavio

import app.dialog4.DialogDismissListener
import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.ui.panels.AbstractToolPanel
import storageusage.StorageUsageFragment

class RunnableTask(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as PrintPuzzleLaunchActivity
                PrintPuzzleLaunchActivity.launchPrintServiceWithDelay(activity)
            }

            1 -> {
                val fragment = target as StorageUsageFragment
                // The dialog uses the private-folder error title, the storage message and an OK
                // button, and gets a DialogDismissListener for the fragment with type 1.
                fragment.dialogFactory.createAlertDialog(
                    fragment.activity,
                    fragment.getString(R.string.private_folder_error_dialog_title),
                    fragment.getString(R.string.private_folder_storage_error_dialog_message),
                    fragment.getString(R.string.ok),
                    DialogDismissListener(fragment, 1)
                ).show()
            }

            else -> {
                val view = target as AbstractToolPanel
                AbstractToolPanel.f(view)
            }
        }
    }
}

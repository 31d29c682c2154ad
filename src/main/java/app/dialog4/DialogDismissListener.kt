/*
 * Handles a dialog button tap by action code. Code 0 dismisses the dialog and calls the
 * RemoveConfirmDialogFragment's onCancel. Any other code dismisses it and triggers back navigation
 * on the StorageUsageFragment's activity.
 */
package app.dialog4

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import storageusage.StorageUsageFragment

class DialogDismissListener(private val fragment: Fragment, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The cast throws ClassCastException when the fragment is not the type that the code
        // expects.
        when (action) {
            0 -> {
                (fragment as RemoveConfirmDialogFragment).apply {
                    dialog.dismiss()
                    onCancel()
                }
            }
            else -> {
                (fragment as StorageUsageFragment).apply {
                    dialog.dismiss()
                    fragment.activity?.onBackPressed()
                }
            }
        }
    }
}

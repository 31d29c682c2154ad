/*
 * Handles a dialog button click by casting target to the class that matches the type code and
 * calling into it. The which argument is ignored, so any button does the same thing, and a target
 * of the wrong class throws ClassCastException.
 */
package dialog2

import android.content.DialogInterface
import app.dialogs3.InformationDialogFragment
import com.bridato.syncdrive.android.ui.permission.activities.PermissionDialogActivity
import com.minonia.android.features.storage.view.StorageManagementActivity

/**
 * Dialog click listener which acts on [target] depending on [type].
 */
class DialogClickListener(
    val target: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dlg: DialogInterface, which: Int) {
        when (type) {
            // Sets the result before finishing so the calling activity receives 7053.
            0 -> {
                (target as PermissionDialogActivity)
                    .setResult(7053)
                dlg.dismiss()
                (target as PermissionDialogActivity).finish()
            }
            // Unlike case 0, this case does not dismiss the dialog.
            1 -> {
                (target as StorageManagementActivity).retry()
            }
            else -> {
                (target as InformationDialogFragment).onPositiveDismiss(dlg)
            }
        }
    }
}

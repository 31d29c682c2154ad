/*
 * Non-cancelable confirmation dialog for a removal. The positive slot carries the cancel label and
 * uses DialogDismissListener with code 0, which dismisses the dialog and calls onCancel. The
 * negative slot carries the accept label; it dismisses the dialog and calls onAccept.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

class RemoveConfirmDialogFragment : BaseAlertDialogFragment() {

    /**
     * Both must be set before a button is tapped, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onAccept: () -> Unit
    lateinit var onCancel: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false

        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_remove_dialog_title)
        builder.setMessage(R.string.search_ui_remove_dialog_message)
        builder.setPositiveButton(
            R.string.search_ui_remove_dialog_cancel_button,
            DialogDismissListener(this, 0)
        )
        builder.setNegativeButton(
            R.string.search_ui_remove_dialog_accept_button
        ) { dialog, _ ->
            dialog.dismiss()
            onAccept()
        }
        return builder.create()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

/*
 * Shows a fixed title and message from the remove-unsupported strings with a single button that
 * DismissQuaternaryDialogListener.INSTANCE handles; it has no callbacks.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

class UnsupportedRemoveDialogFragment : BaseAlertDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_remove_unsupported_dialog_title)
        builder.setMessage(R.string.search_ui_remove_unsupported_dialog_message)
        builder.setPositiveButton(
            R.string.search_ui_remove_unsupported_dialog_button,
            DismissQuaternaryDialogListener.INSTANCE
        )
        return builder.create()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

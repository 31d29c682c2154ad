/*
 * Shows a one-button error dialog that reports nothing back; its OK button simply dismisses the
 * fragment.
 */
package app.dialogs3

import android.app.Dialog
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

class OptOutErrorDialogFragment : BaseDialogFragment() {
    companion object {
        const val NO_RESULT = 0
    }

    private val entriesFfd: MutableMap<Any, Any?> = linkedMapOf()

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.tagging_spm_tagging_opt_out_error_dialog_title)
        builder.setMessage(R.string.tagging_spm_tagging_opt_out_error_dialog_message)
        // Calls the fragment's dismiss rather than the dialog's, which also removes the fragment
        // from its manager.
        builder.setPositiveButton(R.string.tagging_spm_tagging_opt_in_ok_button) { _, _ -> dismiss() }
        return builder.create()
    }

    override fun clearEntries() {
        entriesFfd.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        entriesFfd.clear()
    }
}

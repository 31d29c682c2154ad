/*
 * Shows a dialog holding an inflated progress layout that cannot be cancelled. It extends
 * DialogFragment directly, so it gets no base-class cleanup.
 */
package app.dialogs3

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R

class ProgressDialogFragment : DialogFragment() {

    private val entriesFfd: MutableMap<Any, Any?> = linkedMapOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When recreated from saved state, the fragment dismisses itself instead of staying on
        // screen.
        if (savedInstanceState != null) {
            dismiss()
        }

        isCancelable = false

        // Fails with IllegalStateException when the fragment is not attached to an activity.
        val activity = activity ?: throw IllegalStateException()
        val view = activity.layoutInflater.inflate(R.layout.tagging_spm_progress_dialog, null)

        val builder = AlertDialog.Builder(requireActivity())

        builder.setView(view)
        builder.setCancelable(false)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        entriesFfd.clear()
    }
}

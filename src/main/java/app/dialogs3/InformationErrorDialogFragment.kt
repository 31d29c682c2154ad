/*
 * Shows a one-button error dialog whose OK button dismisses it and then runs an optional callback.
 * The overrides for building the dialog and for cleanup are final, so subclasses cannot change
 * them.
 */
package app.dialogs3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

open class InformationErrorDialogFragment : BaseDialogFragment() {

    private var callback: (() -> Unit)? = null

    private val entriesFfd: MutableMap<Any, Any?> = linkedMapOf()

    final override fun clearEntries() {
        entriesFfd.clear()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.tagging_spm_tagging_information_error_dialog_title)
        builder.setMessage(R.string.tagging_spm_tagging_information_error_dialog_message)
        builder.setPositiveButton(R.string.tagging_spm_tagging_opt_in_ok_button, ConfirmClickListener(this))
        return builder.create()
    }

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * A nested class, not an inner one, so it holds the fragment through the explicit constructor
     * reference and reaches the fragment's private dismissAndInvoke.
     */
    private class ConfirmClickListener(private val mFragment: InformationErrorDialogFragment) : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            mFragment.dismissAndInvoke(dialogInterface)
        }
    }
    /**
     * Dismisses before invoking, so the callback runs with the dialog already closing; with no
     * callback set, it only dismisses.
     */
    private fun dismissAndInvoke(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        callback?.invoke()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        entriesFfd.clear()
    }
}

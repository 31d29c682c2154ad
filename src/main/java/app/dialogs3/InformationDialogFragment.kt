/*
 * Shows a two-button information dialog that cannot be cancelled, and reports the chosen button to
 * a Boolean callback after dismissing the dialog.
 */
package app.dialogs3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

class InformationDialogFragment : BaseDialogFragment() {
    private var callback: ((Boolean) -> Unit)? = null

    private val entriesFfd: MutableMap<Any, Any?> = linkedMapOf()

    init {
        // Set at construction so that back presses and outside taps do not close the dialog; only
        // the two buttons do.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.tagging_spm_tagging_information_dialog_title)
        builder.setMessage(R.string.tagging_spm_tagging_information_dialog_message)
        // This button's handler passes false to the callback, and the other button's handler
        // passes true.
        builder.setPositiveButton(R.string.tagging_spm_tagging_opt_in_no_button) { dialogInterface, _ ->
            onNegativeDismiss(dialogInterface)
        }
        builder.setNegativeButton(R.string.tagging_spm_tagging_opt_in_yes_button) { dialogInterface, _ ->
            onPositiveDismiss(dialogInterface)
        }
        return builder.create()
    }

    fun onPositiveDismiss(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        callback?.invoke(true)
    }

    fun onNegativeDismiss(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        callback?.invoke(false)
    }

    override fun clearEntries() {
        entriesFfd.clear()
    }

    /**
     * The callback lives in a plain field, so a fragment that the system recreates starts without
     * one, and button presses then only dismiss.
     */
    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        entriesFfd.clear()
    }
}

/*
 * Shows a one-button error dialog whose OK button dismisses it and then runs an optional callback.
 * The companion's dismissAndInvoke lets code outside the fragment take that same path.
 */
package app.dialogs3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

class OptInErrorDialogFragment : BaseDialogFragment() {
    private var callback: (() -> Unit)? = null

    private val entriesFfd: MutableMap<Any, Any?> = linkedMapOf()

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.tagging_spm_tagging_opt_in_error_dialog_title)
        builder.setMessage(R.string.tagging_spm_tagging_opt_in_error_dialog_message)
        builder.setPositiveButton(R.string.tagging_spm_tagging_opt_in_ok_button, ConfirmClickListener())
        return builder.create()
    }

    /**
     * Pass null to clear the callback; the OK button then only dismisses the dialog.
     */
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * An inner class, so it reads the enclosing fragment's callback at click time and picks up
     * whatever setCallback stored last.
     */
    private inner class ConfirmClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            dialogInterface.dismiss()
            callback?.invoke()
        }
    }

    override fun clearEntries() {
        entriesFfd.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        entriesFfd.clear()
    }

    companion object {
        /**
         * Same as the OK button: dismisses the dialog, then invokes the fragment's callback if one
         * is set.
         */
        @JvmStatic
        fun dismissAndInvoke(fragment: OptInErrorDialogFragment, dialog: DialogInterface) {
            dialog.dismiss()
            fragment.callback?.invoke()
        }
    }
}

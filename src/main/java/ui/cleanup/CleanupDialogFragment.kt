package ui.cleanup

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.minonia.pcloud.android.syncdrive.R

/**
 * onResult gets true from the positive button and false from the negative one, each time after the
 * dialog is dismissed. The default lets the framework re-create the dialog; a re-created one only
 * closes, as its callback is gone.
 */
class CleanupDialogFragment(private val onResult: (Boolean) -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both buttons use kind 0 of the shared handlers, which call back into the companion
        // functions below.
        return AlertDialog.Builder(activity).setTitle(R.string.content_cleanup_dialog_title)
            .setMessage(R.string.content_cleanup_dialog_message)
            .setPositiveButton(
                R.string.content_cleanup_dialog_clean_up_button,
                DialogClickHandler(this, 0)
            )
            .setNegativeButton(
                R.string.content_cleanup_dialog_cancel_button,
                DialogButtonHandler(this, 0)
            ).create()
    }

    companion object {
        val logTag: String = CleanupDialogFragment::class.java.simpleName

        /**
         * Shared by the negative and positive handlers; each dismisses first, then reports the
         * choice.
         */
        fun onCancelClicked(cleanupDialogFragment: CleanupDialogFragment, di: DialogInterface) {
            di.dismiss()
            cleanupDialogFragment.onResult.invoke(false)
        }

        fun onConfirmClicked(cleanupDialogFragment: CleanupDialogFragment, di: DialogInterface) {
            di.dismiss()
            cleanupDialogFragment.onResult.invoke(true)
        }
    }
}

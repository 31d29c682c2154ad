/*
 * Shows the cleanup error dialog with a fixed title and message. It has a single OK button, which
 * closes the dialog through DismissClickListener.INSTANCE. logTag holds the class's simple name.
 */
package ui.cleanup

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog2.DismissClickListener
import com.minonia.pcloud.android.syncdrive.R

class ProgressErrorDialogFragment : DialogFragment() {
    /**
     * These resource ids are held as fields and are read only when onCreateDialog builds the
     * dialog.
     */
    private val errorTitleRes = R.string.content_cleanup_progressing_error_title
    private val errorMessageRes = R.string.content_cleanup_progressing_error_message

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity).setTitle(errorTitleRes)
            .setMessage(errorMessageRes)
            .setPositiveButton(
                R.string.content_cleanup_dialog_ok_Button,
                DismissClickListener.INSTANCE
            )
            .create()
    }

    companion object {
        val logTag: String = ProgressErrorDialogFragment::class.java.simpleName
    }
}

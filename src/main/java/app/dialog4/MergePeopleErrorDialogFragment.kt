/*
 * Shows a fixed title and message from the merge-people error strings with one OK button;
 * DismissSecondaryDialogListener handles the tap.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

open class MergePeopleErrorDialogFragment : BaseAlertDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_merge_people_error_dialog_title)
        builder.setMessage(R.string.search_ui_merge_people_error_dialog_message)
        builder.setPositiveButton(R.string.search_ui_ok_button, DismissSecondaryDialogListener.INSTANCE)
        return builder.create()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

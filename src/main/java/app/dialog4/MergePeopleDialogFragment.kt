/*
 * Confirmation dialog for merging people. The positive button calls the optional onConfirm
 * callback and the negative button calls onCancel; a button does nothing when its callback is
 * null.
 */
package app.dialog4

import android.app.Dialog
import android.os.Bundle
import com.minonia.pcloud.android.syncdrive.R

open class MergePeopleDialogFragment : BaseAlertDialogFragment() {

    /**
     * These are held only in fields, so they must be set on each instance before it is shown.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = newAlertDialogBuilder()
        builder.setTitle(R.string.search_ui_merge_people_dialog_title)
        builder.setMessage(R.string.search_ui_merge_people_dialog_message)
        builder.setPositiveButton(
            R.string.search_ui_merge_people_dialog_positive_button
        ) { _, _ ->
            onConfirm?.invoke()
        }
        builder.setNegativeButton(R.string.search_ui_cancel) { _, _ ->
            onCancel?.invoke()
        }
        return builder.create()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

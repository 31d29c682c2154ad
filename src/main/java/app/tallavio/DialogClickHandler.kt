/*
 * Dialog click listener whose action is chosen by type. Type 0 finishes the target
 * PrintPuzzleLaunchActivity; any other value treats the target as a RemoveConfirmDialogFragment,
 * dismisses the dialog, then calls onAccept. The button index is ignored, and a target of the
 * wrong class throws ClassCastException.
 */
package app.tallavio

import android.content.DialogInterface
import app.dialog4.RemoveConfirmDialogFragment
import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity

class DialogClickHandler(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                val activity = target as PrintPuzzleLaunchActivity
                activity.finish()
            }

            else -> {
                val fragment = target as RemoveConfirmDialogFragment
                dialog?.dismiss()
                fragment.onAccept()
            }
        }
    }
}

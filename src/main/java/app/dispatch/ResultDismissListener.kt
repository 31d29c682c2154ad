/*
 * Sets result 6053 on the hibernation dialog activity, then dismisses the dialog and finishes the
 * activity.
 */
package app.dispatch

import android.content.DialogInterface
import com.minonia.android.features.hibernation.HibernationDialogActivity

class ResultDismissListener(private val activity: HibernationDialogActivity)  : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        activity.setResult(6053)
        dialog.dismiss()
        activity.finish()
    }
}

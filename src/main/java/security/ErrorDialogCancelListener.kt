/*
 * Reopens the Play services error dialog through PlayServicesChecker.showErrorDialog on every
 * cancel, with the same activity and request code.
 */
package security

import android.app.Activity
import android.content.DialogInterface

class ErrorDialogCancelListener(
    private val owner: PlayServicesChecker,
    private val activity: Activity,
    private val requestCode: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        owner.showErrorDialog(activity, requestCode)
    }
}

/*
 * Click listener whose kind picks the action. 0 confirms CleanupDialogFragment, and any other
 * value dismisses PrivateFolderActivity's dialog and calls routeToCloudForLife.
 */
package ui.cleanup

import android.content.DialogInterface
import com.minonia.android.privatefolder.view.PrivateFolderActivity

internal class DialogClickHandler(private val target: Any, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            // A target that does not match kind fails the cast.
            0 -> CleanupDialogFragment.onConfirmClicked(target as CleanupDialogFragment, di)
            else -> {
                val q = target as PrivateFolderActivity
                q.dialog.dismiss()
                q.routeToCloudForLife()
            }
        }
    }
}

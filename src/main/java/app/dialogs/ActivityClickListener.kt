/*
 * Dialog button handler: mode 0 finishes the activity, and any other mode runs the private
 * folder's permanent delete.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.pcloud.android.syncdrive.R

class ActivityClickListener (
    private val target: Activity,
    private val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> target.finish()
            else -> {
                (target as PrivateFolderActivity).apply {
                    privateFolderAnalytics.trackEvent("Items Deleted",intent.getStringExtra("type_of_item_for_analytics_tag") ?: "",R.string.event_private_folder_permanent_delete)
                    permanentDeleteDialog.dismiss()
                    showProgressDialog(getString(R.string.file_action_deleting))
                    privateFolderPresenter.doPermanentDelete()
                }
            }
        }
    }
}

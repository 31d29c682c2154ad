/*
 * Dialog click listener that runs one of three actions on owner, chosen by kind. The dialog and
 * which arguments passed to onClick are never used. In the PrivateFolderActivity case it records
 * an analytics event, dismisses the activity's own dialog, shows a progress dialog with a
 * move-back message and then calls the presenter's move-out method, in that order.
 */
package app.dialog3

import android.content.DialogInterface
import app.prisadex.PrisaDexDialog
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.pcloud.android.syncdrive.R

/**
 * kind fixes the type owner must have: 0 DownloadFileAction, 1 PrisaDexDialog, any other
 * value PrivateFolderActivity. A mismatch throws ClassCastException.
 */
class ClickHandler(private val owner: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> DownloadFileAction.cancelStart(owner as DownloadFileAction)
            1 -> PrisaDexDialog.loadSources(owner as PrisaDexDialog)
            else -> {
                val target = owner as PrivateFolderActivity
                // The event value is the intent's type_of_item_for_analytics_tag extra, or an
                // empty string when that extra is absent.
                target.privateFolderAnalytics.trackEvent("Items Moved",
                        target.getIntent().getStringExtra("type_of_item_for_analytics_tag") ?: "", R.string.event_private_folder_move_out)
                // This dismisses the activity's dialog field, not the DialogInterface passed to
                // onClick.
                target.dialog.dismiss()
                val string = target.getString(R.string.private_folder_move_back_progress_dialog_message)
                target.showProgressDialog(string)
                target.privateFolderPresenter.moveItemsOutOfPrivateFolder()
            }
        }
    }
}

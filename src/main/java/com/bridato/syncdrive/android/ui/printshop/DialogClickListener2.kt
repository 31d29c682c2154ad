/*
 * Routes a dialog button press to one of three actions, chosen by type. Type 0 closes the dialog
 * and finishes a PrintShopCloudActivity, and type 1 hands the dialog to PrivateFolderPresenter's
 * static handler. Any other value starts moving content into the private folder. target is cast to
 * the class that the type expects, so a mismatched pair throws ClassCastException.
 */
package com.bridato.syncdrive.android.ui.printshop

import android.content.DialogInterface
import com.minonia.android.privatefolder.PrivateFolderPresenter
import com.minonia.android.privatefolder.view.PrivateFolderActivity
import com.minonia.pcloud.android.syncdrive.R

/**
 * Dialog click listener that dispatches to one of several handlers selected by [type].
 **/
class DialogClickListener2 (val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val activity = target as PrintShopCloudActivity
                dialog.dismiss()
                activity.finish()
            }
            1 -> PrivateFolderPresenter.onDialogButtonClicked(target as PrivateFolderPresenter, dialog)
            else -> {
                // The event is tracked and the activity's own dialog is dismissed before the
                // progress dialog appears and the move starts.
                val activity = target as PrivateFolderActivity
                activity.privateFolderAnalytics.trackEvent("User Action", "Make Private", R.string.event_private_folder_move_to_private_folder_dialog)
                activity.dialog.dismiss()
                val message = activity.getString(R.string.private_folder_moving_content_message)
                activity.showProgressDialog(message)
                activity.privateFolderPresenter.moveContentToPrivateFolder()
            }
        }
    }
}

/*
 * Routes a dialog button click by type: 0 hands it to NabBaseActivity's config-failure handler, 1
 * dismisses a PrivateFolderActivity's dialog, and anything else presses back. The activity must
 * match the cast for its type.
 */
package com.bridato.syncdrive.android.ui.nab

import android.app.Activity
import android.content.DialogInterface
import com.minonia.android.privatefolder.view.PrivateFolderActivity

class NabDialogClickListener(val activity: Activity, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> NabBaseActivity.onSncConfigFailureDismissed(activity as NabBaseActivity, dialog, which)
            1 -> (activity as PrivateFolderActivity).dialog.dismiss()
            else -> activity.onBackPressed()
        }
    }
}

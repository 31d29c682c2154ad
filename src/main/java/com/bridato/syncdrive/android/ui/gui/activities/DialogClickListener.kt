/*
 * Routes a dialog button click by the type code given at construction, and target must match that
 * code or its cast throws: 0 makes a OneTouchUploadActivity's NAB service call unless
 * checkMDNChange(true) returns true, 1 dismisses the dialog and finishes a PrintShopCloudActivity,
 * 2 cancels a target Dialog, and any other code goes to PrivateFolderPresenter.onDialogCancel.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.app.Dialog
import android.content.DialogInterface
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity
import com.minonia.android.privatefolder.PrivateFolderPresenter

class DialogClickListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (type) {
            0 -> {
                val activity = target as OneTouchUploadActivity
                activity.log.d("OneTouchUploadActivity", "onClick(OK) on wifi dialog ")
                if (!activity.mNabUtil.checkMDNChange(true)) {
                    activity.makeNabServiceCall()
                }
            }
            1 -> {
                val activity = target as PrintShopCloudActivity
                dialog.dismiss()
                activity.finish()
            }
            2 -> (target as Dialog).cancel()
            else -> PrivateFolderPresenter.onDialogCancel(target as PrivateFolderPresenter, dialog)
        }
    }
}

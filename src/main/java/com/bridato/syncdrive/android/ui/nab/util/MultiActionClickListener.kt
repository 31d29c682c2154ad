/*
 * Routes a dialog button press to one of several actions chosen by the integer kind, and casts the
 * untyped target to whatever type that kind expects.
 */
package com.bridato.syncdrive.android.ui.nab.util

import android.content.DialogInterface
import app.dialog4.MergePeopleDialogFragment
import com.bridato.syncdrive.android.ui.gui.activities.PhotoPrintShopActivity
import com.minonia.android.myaccount.view.MyAccountFragment
import com.minonia.pcloud.android.syncdrive.R

class MultiActionClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        // If the kind does not match the target's real type, the cast throws ClassCastException.
        // Kind 1 is the exception: it tests with is and does nothing on a mismatch.
        when (kind) {
            0 -> ErrorDisplayer.dismissSpgDialogOnClick(target as ErrorDisplayer, dialog, which)
            1 -> {
                if (target is PhotoPrintShopActivity) {
                    target.finish()
                }
            }
            2 -> (target as (Boolean) -> Unit).invoke(true)
            3 -> {
                // Chooses how to delete the account. A configured support number beats a
                // configured URL, and only when both are empty does the boolean resource decide.
                if ((target as MyAccountFragment).mApiConfigManager.customerSupportPhoneNumber.isNotEmpty()) {
                    target.makeACall2()
                } else if (target.mApiConfigManager.deleteMyAccountUrl.isNotEmpty()) {
                    target.openDeleteMyAccountPage()
                } else {
                    if (target.getResources().getBoolean(R.bool.delete_my_account_via_call)) {
                        target.makeACall2()
                    } else {
                        target.openDeleteMyAccountPage()
                    }
                }
            }
            else -> {
                // Every other kind, negative ones included, dismisses the dialog first and then
                // runs onConfirm if it is set.
                dialog.dismiss()
                (target as MergePeopleDialogFragment).onConfirm?.invoke()
            }
        }
    }
}

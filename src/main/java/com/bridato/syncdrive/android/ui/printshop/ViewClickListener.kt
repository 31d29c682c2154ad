package com.bridato.syncdrive.android.ui.printshop

import android.view.View
import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment

/**
 * View click listener that dispatches to one of several handlers selected by [type].
 **/
class ViewClickListener (val target: Any, val type: Int) : View.OnClickListener {
    /**
     * Type 0 expects a PrintShopCloudActivity and shows its exit dialog; any other type expects a
     * TaggingOptInFragment.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as PrintShopCloudActivity
                activity.dialogManager.showOnUiThread(activity.exitDialog.ownerActivity, activity.exitDialog)
            }
            else -> (target as TaggingOptInFragment).presenter.declineEnrollment()
        }
    }
}

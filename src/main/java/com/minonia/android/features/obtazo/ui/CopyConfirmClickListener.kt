package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.view.View

/**
 * Confirm button of the copy dialog: ignores the clicked view, closes the dialog and hands the
 * items and repository paths on through ObtaZoCopyDialog.dismissAndConfirmCopy.
 */
class CopyConfirmClickListener(
    private val copyDialog: ObtaZoCopyDialog,
    private val activity: Activity,
    private val onCopyToCloudDialogListener: ObtaZoItemsCallback,
    private val descriptionItems: List<*>,
    private val repoPaths: List<String>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ObtaZoCopyDialog.dismissAndConfirmCopy(
            copyDialog,
            activity,
            onCopyToCloudDialogListener,
            descriptionItems,
            repoPaths
        )
    }
}

/*
 * Handles the download dialog's cancel button by logging, asking the share presenter to cancel the
 * download, then dismissing the dialog.
 */
package com.minonia.android.share.ux

import android.view.View

class CancelDownloadClickListener(
    val activity: ShareSheetActivity): View.OnClickListener {
    override fun onClick(view: View) {
        activity.log.d("ShareSheetActivity", "Cancel download")
        activity.shareFilesPresentable.cancelDownload()
        activity.downloadProgress.dismiss()
    }
}

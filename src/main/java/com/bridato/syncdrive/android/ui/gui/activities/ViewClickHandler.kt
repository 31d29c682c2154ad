/*
 * Uses kind to pick the target's type and action. Kind 0 starts gallery playback, and 1 opens the
 * share sheet, then dismisses the location dialog. Any other value tracks the share and starts the
 * download.
 */
package com.bridato.syncdrive.android.ui.gui.activities

import android.view.View
import com.minonia.android.share.ux.ShareSheetActivity
import share2.ShareLauncher

class ViewClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> GalleryViewActivity.onPlayClick(target as GalleryViewActivity<*>)
            1 -> (target as ShareLauncher).run {
                launchShareSheet()
                dismissShareLocationDialog()
            }
            else -> (target as ShareSheetActivity).run {
                trackShareAction("Share to...")
                shareFilesPresentable.startDownload()
            }
        }
    }
}

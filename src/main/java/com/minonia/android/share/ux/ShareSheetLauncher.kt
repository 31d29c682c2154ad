/*
 * Opens ShareSheetActivity from a ready activity with request code 2 and no transition animation,
 * mirroring the sheet's own animation-free close.
 */
package com.minonia.android.share.ux

import android.app.Activity
import android.content.Intent
import com.minonia.android.util.Logger
import app.producers.IntentFactory
import app.lifecycle2.ActivityCallback

class ShareSheetLauncher(private val log: Logger) : ActivityCallback {
    private val className = ShareSheetLauncher::class.java.simpleName
    lateinit var intentFactory: IntentFactory

    override fun onActivityReady(activity: Activity) {
        log.d(className, "launching ShareSheetActivity ")
        // the intent factory has to be injected before the sheet is launched
        intentFactory
        // The result comes back to the launching activity under request code 2.
        activity.startActivityForResult(
            Intent(activity, ShareSheetActivity::class.java),
            2
        )
        activity.overridePendingTransition(0, 0)
    }
}

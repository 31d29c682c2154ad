/*
 * Maps a user's accept or dismiss choice onto Localytics upload control. Accepting pauses data
 * uploading and dismissing resumes it, and each call is logged first.
 */
package com.minonia.android.analytics.service.localytics

import app.analytics5.ActionCallbacks
import com.localytics.androidx.Localytics
import com.minonia.android.util.Logger

class LocalyticsSessionPauseHandler(private val log: Logger) : ActionCallbacks {

    override fun onAccept() {
        log.d(TAG, "onShouldPause()")
        Localytics.pauseDataUploading(true)
    }

    override fun onDismiss() {
        log.d(TAG, "onShouldResume()")
        Localytics.pauseDataUploading(false)
    }

    private companion object {
        private val TAG = LocalyticsSessionPauseHandler.Companion::class.java.name
    }
}

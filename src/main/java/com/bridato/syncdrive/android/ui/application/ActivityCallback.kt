package com.bridato.syncdrive.android.ui.application

import android.app.Activity

/**
 * Callback that receives the current [Activity].
 */
interface ActivityCallback {
    /**
     * Receives the activity that is current once it is ready.
     */
    fun onActivityReady(currentActivity: Activity)
}

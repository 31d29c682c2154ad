/*
 * Abstract IntentService base whose subclasses put their work in onHandleWork; onHandleIntent is
 * final and only logs and forwards. Subclasses call startForegroundCompatible, which promotes the
 * service and then reports to ServiceHelper, which may stop it at once if a stop was already
 * requested. log and serviceHelper are lateinit and must be assigned before either method runs.
 */
package com.minonia.android.common.service

import android.content.Intent
import com.minonia.android.common.injection.InjectedIntentService
import com.minonia.android.util.Logger

/*
 * Intent service that support calling startForeground
 * via ServiceHelper to start/stop it safely
 */
abstract class ForegroundIntentService(name: String) : InjectedIntentService(name) {
    lateinit var log: Logger
    lateinit var serviceHelper: ServiceHelper

    /*
     * method wrapper: ensure that called serviceStarted
     */
    fun startForegroundCompatible(info: ForegroundInfo) {
        log.d(TAG, "startForegroundCompatible serviceStarted")
        startForeground(info.notificationId, info.notification)
        // The report must come after startForeground, because onServiceStarted may call stopSelf
        // on this service.
        serviceHelper.onServiceStarted(this, javaClass)
    }

    final override fun onHandleIntent(intent: Intent?) {
        log.d(TAG, "onHandleIntent")
        onHandleWork(intent)
    }

    abstract fun onHandleWork(intent: Intent?)
    companion object {
        private val TAG: String = ForegroundIntentService::class.java.simpleName
    }
}

/*
 * Coordinates starting and stopping services on API 26 and above, so that a stop requested before
 * the service has called startForeground is held back until the service reports in. startService
 * records a PendingStart for the class and then launches the platform call on the main dispatcher.
 * onServiceStarted, called from the foreground wrappers, either marks the entry started or, if a
 * stop is queued, removes it and stops the service. stopService stops a started service at once or
 * queues the stop. Below API 26 calls go straight to the context with no tracking, and every map
 * access is synchronized on pendingServices.
 */
package com.minonia.android.common.service

import android.annotation.TargetApi
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import app.concurrency.DispatcherProvider
import com.minonia.android.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

class ServiceHelper(private val log: Logger, private val context: Context, contextPool: DispatcherProvider) :
    CoroutineScope {
    /**
     * One entry per service class, so a second start replaces the entry and clears its started
     * flag and any queued stop; an entry is removed only when a stop is carried out.
     */
    private val pendingServices = HashMap<Class<*>?, PendingStart?>()

    //region CoroutineScope fields
    private val scope = contextPool.getMainDispatcher()
    //endregion
    override val coroutineContext: CoroutineContext
        get() = scope

    //region Private
    @TargetApi(Build.VERSION_CODES.O)
    private fun startForegroundService2(intent: Intent, serviceClass: Class<*>) {
        log.d(TAG, "startForegroundService, class = %s", serviceClass.name)
        synchronized(pendingServices) {
            // The entry is written under the lock before the launch, so a stopService call made
            // right after already finds it, even though the platform call runs later on the main
            // dispatcher.
            pendingServices[serviceClass] = PendingStart()
            launch(scope) {
                try {
                    log.d(TAG, "Calling: context.startForegroundService(intent)")
                    context.startForegroundService(intent)
                } catch (t: Throwable) {
                    log.e(TAG, "startService", t)
                }
            }
        }
    }

    val isForegroundAvailable: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * isStarted only goes from false to true through markStarted, and a non-null pendingIntent
     * means a stop was requested before the service started.
     */
    private class PendingStart {
        var isStarted = false
            private set
        var pendingIntent: Intent? = null

        fun markStarted() {
            isStarted = true
        }
    }

    //endregion

    //region Public
    fun onServiceStarted(service: Service, serviceClass: Class<*>) {
        if (!isForegroundAvailable) return
        log.d(TAG, "serviceStarted, class = %s", serviceClass.name)
        synchronized(pendingServices) {
            val pendingStart = pendingServices[serviceClass]
            if (pendingStart != null) {
                if (pendingStart.pendingIntent != null) {
                    log.d(TAG, "serviceStarted, class = %s, wantToStop this service", serviceClass.name)
                    // The entry is dropped before stopSelf, so a later start or stop for this
                    // class begins fresh.
                    pendingServices.remove(serviceClass)
                    service.stopSelf()
                } else {
                    pendingStart.markStarted()
                }
            } else {
                // A service started without startService has no entry and is neither marked nor
                // stopped.
                log.d(TAG, "serviceStarted, class = %s, service not found", serviceClass.name)
            }
        }
    }

    fun startService(serviceClass: Class<*>, intent: Intent) {
        try {
            if (isForegroundAvailable) {
                log.d(TAG, "startStoryGenerationService() foreground")
                startForegroundService2(intent, serviceClass)
            } else {
                log.d(TAG, "startStoryGenerationService() background")
                context.startService(intent)
            }
        } catch (t: Throwable) {
            log.e(TAG, "startService", t)
        }
    }

    fun stopService(serviceClass: Class<*>) {
        val intent = Intent(context, serviceClass)
        if (!isForegroundAvailable) {
            context.stopService(intent)
            return
        }
        log.d(TAG, "stopService, class = %s", serviceClass.name)
        synchronized(pendingServices) {
            val pendingStart = pendingServices[serviceClass]
            if (pendingStart != null) {
                if (!pendingStart.isStarted) {
                    log.d(TAG, "stopService, class = %s, service not started yet", serviceClass.name)
                    // The stop is deferred, and when onServiceStarted arrives the service stops
                    // itself.
                    pendingStart.pendingIntent = intent
                } else {
                    log.d(
                        TAG,
                        "stopService, class = %s, service already started we can stop it",
                        serviceClass.name
                    )
                    pendingServices.remove(serviceClass)
                    context.stopService(intent)
                }
            } else {
                // With no entry, for example after an earlier stop already removed it, nothing is
                // stopped here.
                log.d(TAG, "stopService, class = %s, service not found", serviceClass.name)
            }
        }
    } //endregion

    companion object {
        private const val TAG = "ServiceHelper"
    }
}

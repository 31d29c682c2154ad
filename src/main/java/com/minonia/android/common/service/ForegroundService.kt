package com.minonia.android.common.service

import android.content.Intent
import com.minonia.android.common.injection.InjectedService

/*
 * Service that support calling startForeground
 * via ServiceHelper to start/stop it safely
 */
abstract class ForegroundService : InjectedService() {
    lateinit var serviceHelper: ServiceHelper
    abstract fun handleCommand(intent: Intent?): Int

    /**
     * Final, so subclasses work in handleCommand, whose return value goes straight to the system
     * as the start mode.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return handleCommand(intent)
    } //region Public


    /*
     * method wrapper: ensure that called serviceStarted
     */
    fun startForegroundCompatible(info: ForegroundInfo) {
        startForeground(info.notificationId, info.notification)
        // Runs after startForeground, so a stop deferred by ServiceHelper can then stop the
        // service.
        serviceHelper.onServiceStarted(this, javaClass)
    }
    //endregion
}

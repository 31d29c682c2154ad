/*
 * Initializes AndroidThreeTen at most once per process, and only when the configured SDK level is
 * below Android O; otherwise it only logs.
 */
package app.util3

import android.app.Application
import android.os.Build
import apiconfig.SncConfigManager
import com.minonia.android.util.Logger
import com.jakewharton.threetenabp.AndroidThreeTen

object ThreeTenInitializer
{
    private var initialized = false

    fun initialize(application: Application, sdkConfig: SncConfigManager, log: Logger)
    {
        if (sdkConfig.sdkInt < Build.VERSION_CODES.O)
        {
            log.d("AndroidThreeTenInitializer", "Initializing ABP")
            // The log line appears on every qualifying call, but this flag keeps init from running
            // twice.
            if (!initialized) {
                AndroidThreeTen.init(application)
                initialized = true
            }
        }
        else log.d("AndroidThreeTenInitializer", "Not initializing ABP")
    }
}

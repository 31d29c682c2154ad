/*
 * Decides on a background thread whether local media items are waiting to sync and delivers that
 * Boolean through resultCallback. When waitForConfig is set, the task requests the config with
 * itself as listener, and configurationUpdated runs when that request reports back. Otherwise
 * configurationUpdated is called directly with no exception. That method stops observing config
 * updates and checks the config and auth. It then waits for the initial local scan, skips the
 * check while a remind-me-later window is active, and always ends by calling onSuccess.
 */
package presenter

import android.text.TextUtils
import apiconfig.SncConfigManager
import app.callback7.AbstractTaskCallback
import app.concurrency.DispatcherProvider
import auth2.AuthSession
import clientsync.SyncServiceChecker
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.snc.exception.SncException
import config.update.ConfigurationListener
import preferences.PreferenceStore

@AutoFactory(allowSubclasses = true)
class SyncConfigTask internal constructor(
        @Provided private val logger: Logger,
        @Provided private val mediaSyncChecker: SyncServiceChecker,
        @Provided private val preferences: PreferenceStore,
        @Provided private val appConfig: SncConfigManager,
        @Provided private val authManager: AuthSession,
        @Provided private val lock: SyncState,
        @Provided dispatcherProvider: DispatcherProvider,
        @Provided private val configRequest: SncConfigRequest,
        @Provided private val localStore: SyncPreferenceStore,
        // non injected args, pass to this factory method
        private val resultCallback: AbstractTaskCallback<Boolean>,
        private val waitForConfig: Boolean)
    : BackgroundTask<Any>(dispatcherProvider), ConfigurationListener {

    override fun doInBackground(): Any {
        synchronized(lock) {

        }

        // With waitForConfig, the result arrives later through configRequest calling
        // configurationUpdated. Without it, the result is computed on this thread before
        // returning.
        if (waitForConfig) {
            configRequest.fetchSncConfig(false, this)
        } else {
            configurationUpdated(false, null as SncException?)
        }

        // Returns the flag, not the sync result, which reaches callers only through
        // resultCallback.
        return waitForConfig
    }

    override fun onCancelled() {
        synchronized(lock) {
        }
    }

    override fun configurationUpdated(local: Boolean, exception: SncException?) {
        logger.e("SyncUtilsTask", "configurationUpdated SyncTask local config $local")

        var result = false

        // A local config triggers a session reset request.
        if (local) {
            localStore.requestSessionReset()
        }

        // Unregisters so this task stops observing further config updates.
        configRequest.unregisterObserver(false, this)

        var success = true


        // An exception marks failure, but the location check below still runs.
        if (exception != null) {
            success = false
        }
        when {
            // Applies only when the location URI is empty. A null auth token fails. Otherwise the
            // URI is read again after fetchAuthToken, and it fails only if it is still empty.
            TextUtils.isEmpty(appConfig.locationUri) -> when {
                authManager.fetchAuthToken() == null -> {
                    success = false
                    logger.d("SyncUtilsTask",
                            "Initial auth did not succeed or did not return a location.uri")
                }
                TextUtils.isEmpty(appConfig.locationUri) -> {
                    success = false
                    logger.d("SyncUtilsTask",
                            "Initial auth did not succeed or did not return a location.uri")
                }
            }
        }

        if (success) {
            logger.d("SyncUtilsTask", "before wait")
            LocalMediaManager.waitForInitialScan(logger, null)
            logger.d("SyncUtilsTask", "after wait")

            // Defaults to 0 when never set, which makes the elapsed time the current epoch time,
            // so the window check then passes for any window shorter than that.
            val remindMeLaterTime = preferences.getLong2("remind_me_later_time_stamp", 0)
            val pastTimeSinceSkipDownload = Math.abs(System.currentTimeMillis() - remindMeLaterTime)
            // For example, with a one-day window and a timestamp set two hours ago, 7,200,000 ms
            // is below 86,400,000 ms, so the check is skipped and result stays false.
            if (pastTimeSinceSkipDownload < appConfig.remindMeLaterMillis) {//still in silent mode, do nothing
                logger.d("SyncUtilsTask",
                        "still in silent mode for remind me later, do nothing for media, past day: %.2fdays",
                        (pastTimeSinceSkipDownload.toDouble() / (1000 * 60 * 60 * 24)))
            } else {
                try {
                    // If the check throws, the exception is logged and result stays false.
                    result = mediaSyncChecker.hasPendingLocalItems()
                } catch (e: Exception) {
                    logger.e("SyncUtilsTask", e.message, e)
                }

            }
        }

        synchronized(lock) {
        }

        // Reached on every path, with false unless the pending-items check ran and returned true.
        resultCallback.onSuccess(result)
    }
}

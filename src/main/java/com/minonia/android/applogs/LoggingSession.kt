/*
 * Tracks the single client logging session. The session id and expiry time are kept in
 * preferences, while the log file name, callback and logcat flag are held in memory. startSession
 * records these and, for a positive expiry, sets a wall-clock alarm that broadcasts to
 * LoggingTimeOutReceiver with the session id. stopSession cancels that alarm and clears all of it.
 * A session counts as active only while its id is stored and a non-default file name is set.
 */
package com.minonia.android.applogs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import clientsync.CommonUtils
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.minonia.android.util.Logger
import app.producers.IntentFactory
import notifications.NotificationFactory
import providers.LoggingCallback

class LoggingSession(
    private val context: Context,
    private val log: Logger,
    private val alarmManager: AlarmManager,
    private val intentFactory: IntentFactory,
    private val pendingIntentFactory: NotificationFactory,
    private val preferenceManager: AppPreferences
) {
    /**
     * Stays DEFAULT_LOG_FILE_NAME until startSession gets a non-empty name. isSessionActive treats
     * the default name as no session.
     */
    private var currentLogFileName: String = DEFAULT_LOG_FILE_NAME
    private var loggingCallback: LoggingCallback? = null
    /**
     * Snapshot of the Logger's logcat flag taken in startSession. LogWriter restores it when
     * logging finishes.
     */
    private var logToLogCat: Boolean = false

    /**
     * Builds the same broadcast, with the same receiver class and request code 1, on each call.
     * PendingIntent matching ignores extras, so the one built in stopSession matches the alarm set
     * in startSession.
     */
    private fun createAlarmIntent(): PendingIntent =
            CommonUtils.newIntent(intentFactory, context, LoggingTimeOutReceiver::class.java).let {
                val currentSessionId: String =
                        preferenceManager.getStringPreference(CURRENT_SESSION_ID, DEFAULT_LOGGING_SESSION_ID)
                it.putExtra(EXTRA_CURRENT_SESSION_ID, currentSessionId)
                PendingIntent.getBroadcast(context, 1, it, PendingIntent.FLAG_IMMUTABLE)
            }

    /**
     * Returns 0 when no client session is active. Otherwise it returns the stored expiry in epoch
     * milliseconds, as saved by startSession.
     */
    fun getExpiryTime(): Long {
        if (!isSessionActive(CLIENT_LOGGING_SESSION)) {
            log.d(TAG, "%s is not exists", CLIENT_LOGGING_SESSION)
            return 0L
        }
        return preferenceManager.getLongPreference(DIAGNOSTIC_EXPIRY_TIME_VALUE)
    }

    /**
     * Does nothing for an inactive session. The callback is cast to
     * ClientLoggingUtils.ClientLoggingResumeCallback; any other type fails the cast and is only
     * logged, as is any exception from onResume.
     */
    fun onLoggingStopped(loggingSessionId: String) {
        log.d(TAG, "onLoggingStopped() called")
        if (!isSessionActive(loggingSessionId)) {
            log.d(TAG, "%s is not exists", loggingSessionId)
            return
        }
        try {
            val lcallback = loggingCallback
            if (lcallback != null) {
                (lcallback as ClientLoggingUtils.ClientLoggingResumeCallback).onResume()
            }
        } catch (e: Exception) {
            log.e(TAG, "onLoggingStopped(%s) is failed with Exception at:", e, loggingSessionId)
        }
    }

    /**
     * Cancels the alarm, removes both preferences and resets the in-memory fields, after which
     * isSessionActive is false.
     */
    fun stopSession() {
        try {
            alarmManager.cancel(createAlarmIntent())
        } catch (e: Exception) {
            log.e(TAG, "Exception at:", e)
        }
        preferenceManager.run {
            removePreference(CURRENT_SESSION_ID)
            removePreference(DIAGNOSTIC_EXPIRY_TIME_VALUE)
        }
        loggingCallback = null
        if (DEFAULT_LOG_FILE_NAME.isNotEmpty()) currentLogFileName = DEFAULT_LOG_FILE_NAME
        logToLogCat = false
    }

    /**
     * Acts only when no client session is active, so a second call keeps the first file name,
     * expiry and callback. An empty fileName saves the id but keeps the default name, leaving the
     * session current but not active. An expiryTime of 0 or less is stored but sets no alarm.
     */
    fun startSession(fileName: String, expiryTime: Long, callback: LoggingCallback?) {
        if (!isSessionActive(CLIENT_LOGGING_SESSION)) {
            log.d(TAG, "LoggingSession is initialized")
            preferenceManager.saveString(CURRENT_SESSION_ID, CLIENT_LOGGING_SESSION)
            if (fileName.isNotEmpty()) currentLogFileName = fileName
            preferenceManager.saveLong(DIAGNOSTIC_EXPIRY_TIME_VALUE, expiryTime)
            if (expiryTime > 0) {
                // RTC fires at wall-clock time expiryTime and does not wake the device.
                alarmManager[AlarmManager.RTC, expiryTime] = createAlarmIntent()
                log.d(TAG, "LoggingAlarm set at %d", expiryTime)
            }
            loggingCallback = callback
            logToLogCat = log.logToLogCat
        }
    }

    fun isCurrentSession(loggingSessionId: String): Boolean {
        val currentSessionId: String =
                preferenceManager.getStringPreference(CURRENT_SESSION_ID, DEFAULT_LOGGING_SESSION_ID)
        return currentSessionId == loggingSessionId
    }

    /**
     * Requires both a matching stored id and a non-default file name. For example, id
     * ClientLoggingSession with the name default_log is current but not active.
     */
    fun isSessionActive(loggingSessionId: String): Boolean {
        return isCurrentSession(loggingSessionId) &&
                DEFAULT_LOG_FILE_NAME != currentLogFileName
    }

    fun getLogFileName(): String = currentLogFileName

    fun isLogToLogCat(): Boolean = logToLogCat

    companion object {
        const val CLIENT_LOGGING_SESSION = "ClientLoggingSession"
        private const val TAG = "LoggingSession"
        private const val DEFAULT_LOG_FILE_NAME = "default_log"
        private const val CURRENT_SESSION_ID = "current_session_id"
        private const val DEFAULT_LOGGING_SESSION_ID = "default_logging_session"
        private const val EXTRA_CURRENT_SESSION_ID = "intent_extra_current_session_id"
        private const val DIAGNOSTIC_EXPIRY_TIME_VALUE = "diagnostic_expiry_time_value"
    }
}

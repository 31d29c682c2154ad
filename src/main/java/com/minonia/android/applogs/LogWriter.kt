/*
 * Captures the device log into a per-session file by running logcat on a background thread and
 * appending each line to the file, tied to the client session held by LoggingSession. startLogging
 * opens the session and starts one writer thread, and while loggerThread is set, further starts
 * are refused. Stopping interrupts that thread, waits up to one second, then hands off to a
 * StopLoggingTask on another thread, which notifies the session callback and then clears
 * loggerThread. File paths come from LogFileUtils using the session's file name, so they resolve
 * only while that session is active.
 */
package com.minonia.android.applogs

import android.content.Context
import android.content.pm.ApplicationInfo
import apiconfig.ConfigProperties
import com.minonia.android.util.Logger
import com.minonia.mockable.java.lang.ThreadUtils
import app.di.providers.LogFileUtils
import providers.LoggingCallback
import app.security.CryptoHelper
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.KeyGenerator

class LogWriter(
    private val log: Logger,
    private val context: Context,
    private val encryptionHelper: CryptoHelper,
    private val threadUtils: ThreadUtils,
    private val logFileHelper: LogFileUtils,
    private val loggingSession: LoggingSession,
    private val configStore: ConfigProperties
) {

    /**
     * Written by StopLoggingTask on its own thread and read by callers of isRunning. Volatile
     * makes the cleared value visible to those callers.
     */
    @Volatile
    private var loggerThread: Thread? = null

    /**
     * Reads the config value log.to.file. It defaults to true for non-debuggable builds and false
     * for debuggable ones.
     */
    fun isLogToFile(): Boolean = configStore.getBoolean(LOG_TO_FILE,
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0)

    fun isSessionExpired(): Boolean {
        val currentSession = loggingSession.isCurrentSession(LoggingSession.CLIENT_LOGGING_SESSION)
        return currentSession && loggingSession.getExpiryTime() > System.currentTimeMillis()
    }

    /**
     * Null when no client session is active. Otherwise it is the text file that LogFileUtils maps
     * the session's file name to.
     */
    fun getLogFile(): File? {
        val fileName = if (loggingSession.isSessionActive(LoggingSession.CLIENT_LOGGING_SESSION)) {
            loggingSession.getLogFileName()
        } else {
            log.d(TAG, "%s is not exists", LoggingSession.CLIENT_LOGGING_SESSION)
            null
        }
        return fileName?.let { logFileHelper.getTextFile(it) }
    }

    /**
     * Makes the same session check as getLogFile, but resolves the zip file for that name.
     */
    fun getPreviousLogFile(): File? {
        val fileName = if (loggingSession.isSessionActive(LoggingSession.CLIENT_LOGGING_SESSION)) {
            loggingSession.getLogFileName()
        } else {
            log.d(TAG, "%s is not exists", LoggingSession.CLIENT_LOGGING_SESSION)
            null
        }
        return fileName?.let { logFileHelper.getLogZipFile(it) }
    }

    fun getExpiryTime(): Long = loggingSession.getExpiryTime()

    fun isRunning(): Boolean = loggerThread != null

    /**
     * Both files are null without an active session. The thread then fails the null check on
     * logFile inside its try block, logs the exception and ends.
     */
    internal fun createWriterTask(): LogWriterThread {
        val textFile = getLogFile()
        val keyFile = if (loggingSession.isSessionActive(LoggingSession.CLIENT_LOGGING_SESSION)) {
            logFileHelper.getKeyFile(loggingSession.getLogFileName())
        } else {
            log.d(TAG, "%s is not exists", LoggingSession.CLIENT_LOGGING_SESSION)
            null
        }
        return LogWriterThread(log, encryptionHelper, textFile, keyFile)
    }

    /**
     * Restores the logcat flag captured by LoggingSession.startSession. With restartLogging the
     * session is stopped too, which clears its stored id, expiry, alarm and callback. Clearing
     * loggerThread last lets startLogging run again.
     */
    private fun finishLogging(restartLogging: Boolean) {
        log.logToLogCat = loggingSession.isLogToLogCat()
        if (restartLogging) {
            loggingSession.stopSession()
        }
        loggerThread = null
    }

    /**
     * Returns early for an inactive session. The join waits at most one second, so the writer may
     * still be running when the stop task starts.
     */
    private fun stopLogging(sessionId: String, restartLogging: Boolean) {
        if (!loggingSession.isSessionActive(sessionId)) {
            log.d(TAG, "stopLogging(%s) failed due to not in progress", sessionId)
            return
        }
        log.d(TAG, "stopLogging(%s) called", sessionId)
        if (isRunning()) {
            try {
                loggerThread?.interrupt()
                log.d(TAG, "LogWriterThread is interrupted")
                loggerThread?.join(1000L)
            } catch (e: InterruptedException) {
                // Restores the caller's interrupt status, which is cleared when
                // InterruptedException is thrown.
                threadUtils.currentThread().interrupt()
            } catch (e: Exception) {
                log.e(TAG, "Exception at:", e)
            }
        }
        // The final steps run on a separate thread. Until that thread calls finishLogging,
        // isRunning stays true and startLogging returns false.
        val stopLoggingTask = StopLoggingTask(this, sessionId, restartLogging)
        threadUtils.createNewThread(stopLoggingTask).start()
    }

    /**
     * Passes restartLogging false, so the session's stored state and file name survive. Only the
     * thread reference and the logcat flag are reset.
     */
    fun stopDefaultLogging() {
        stopLogging(LoggingSession.CLIENT_LOGGING_SESSION, false)
    }

    /**
     * startSession runs before the logcat flag is forced on, so the session records the previous
     * flag for finishLogging to restore. If a session is already active, startSession changes
     * nothing and the existing file name and expiry are kept. Any failure stops the session and
     * returns false.
     */
    fun startLogging(fileName: String, expiryTime: Long, callback: LoggingCallback?): Boolean {
        if (isRunning()) {
            log.d(TAG, "LogWriter is busy right now. Please try after some time")
            return false
        }
        try {
            loggingSession.startSession(fileName, expiryTime, callback)
            log.logToLogCat = true
            loggerThread = threadUtils.createNewThread(createWriterTask()).apply { start() }
            log.d(TAG, "startLogging (at CurrentTime:%d)", System.currentTimeMillis())
        } catch (e: Exception) {
            finishLogging(true)
            log.e(TAG, "startLogging(%s) is failed with Exception at:", e, LoggingSession.CLIENT_LOGGING_SESSION)
            return false
        }
        return true
    }

    /**
     * Applies only when no writer runs and the stored id is the client session while the file name
     * is still the default, for example after startSession with an empty name. It starts the
     * session with fileName and no expiry, fires the callback through onLoggingStopped, then stops
     * the session and clears everything. With an empty fileName the session stays inactive, so the
     * callback is not fired.
     */
    fun forceReset(
        fileName: String,
        callback: LoggingCallback?
    ): Boolean {
        if(!isRunning()
            && loggingSession.isCurrentSession(LoggingSession.CLIENT_LOGGING_SESSION) &&
            !loggingSession.isSessionActive(LoggingSession.CLIENT_LOGGING_SESSION)){
            log.d(TAG, "forceReset(%s) called", LoggingSession.CLIENT_LOGGING_SESSION)
            loggingSession.startSession(fileName, 0L, callback)
            loggingSession.onLoggingStopped(LoggingSession.CLIENT_LOGGING_SESSION)
            finishLogging(true)
            return true
        }

        return false
    }

    /**
     * Unlike stopDefaultLogging, this stops with restartLogging true, so the session itself ends
     * once the stop task runs.
     */
    fun reset(sessionId: String) {
        if (!loggingSession.isSessionActive(sessionId)) {
            return
        }
        log.d(TAG, "reset(%s) called", sessionId)
        stopLogging(sessionId, true)
    }

    fun deleteLogFile(fileName: String) {
        logFileHelper.deleteLogFiles(fileName)
    }

    /**
     * Notification must come before finishLogging. With restartLogging true, finishLogging stops
     * the session, after which onLoggingStopped would find it inactive and skip the callback.
     */
    internal class StopLoggingTask(
        private val owner: LogWriter,
        private val sessionId: String,
        private val restartLogging: Boolean
    ) : Runnable {
        override fun run() {
            notifyLoggingStopped(owner, sessionId)
            owner.finishLogging(restartLogging)
        }
    }

    /**
     * Loops over logcat runs and appends their output to logFile until interrupted or until an
     * exception occurs.
     */
    internal class LogWriterThread(
        private val log: Logger,
        private val encryptionHelper: CryptoHelper,
        private val logFile: File?,
        private val outputFile: File?
    ) : Runnable {

        private val password: String? = null

        private var process: Process? = null

        override fun run() {
            val aesKey = password?.let {
                try {
                    val keyGen = KeyGenerator.getInstance("AES").apply {
                        init(AES_PASSWORD_BIT_LEN, SecureRandom.getInstance("SHA1PRNG"))
                    }
                    keyGen.generateKey().also {
                        log.d(TAG, "AesPassword generated")
                        encryptionHelper.writeEncryptedFile(outputFile!!.absolutePath, it.encoded, password)
                    }
                } catch (e: Exception) {
                    log.e(TAG, "Exception at generateAndWriteAesPassword:", e)
                    null
                }
            }
            // No point of continuation if Password is not valid.
            if(password != null && aesKey == null) {
                log.d(TAG, "AES Password is invalid")
                return
            }

            log.d(TAG, "LogWriterStarted>>>")
            // Kept across passes. It is null only when nothing has been read yet or the last read
            // hit the end of the logcat stream.
            var line: String? = null
            // Check if the thread is already interrupted before executing LogCat Command
            while (!Thread.interrupted()) {
                // Thread.interrupted() clears the flag it reads, while the inner check leaves it
                // set. An interrupt during reading therefore ends the inner loop and then this
                // outer one.
                var reader: BufferedReader? = null
                var fos: FileOutputStream? = null
                var fosStream: OutputStream? = null

                try {
                    // Any exception in this block, including a null logFile, ends the outer loop
                    // for good. Nothing more is written until logging is started again.
                    if (!logFile!!.exists()) {
                        logFile.createNewFile()
                    }
                    // Each pass starts a fresh logcat process in threadtime format. The file is
                    // opened in append mode, so output from earlier passes is kept.
                    process = startLogcat()
                    reader = BufferedReader(InputStreamReader(process?.inputStream))

                    fos = FileOutputStream(logFile.absolutePath, true)
                    fosStream = if (aesKey == null) {
                        BufferedOutputStream(fos)

                    } else {
                        encryptionHelper.createEncryptingStream(fos, aesKey)
                    }

                    // Inner loop reads logs until the stream ends; the interrupt flag is kept for the outer loop
                    while (!Thread.currentThread().isInterrupted) {
                        line = reader.readLine()
                        if (line == null) {
                            // End of the logcat stream
                            break
                        }

                        fosStream!!.run {
                            write("${line}\n".toByteArray())
                            flush()
                        }
                    }
                    // Reached with line null after the stream ended. The marker is written, and
                    // the outer loop then starts logcat again, which may repeat lines already
                    // saved.
                    if(line == null)    {
                        fosStream!!.write(("*********<ACME> LogBuffer Reading Error is happened. " +
                            "RecreatingFlow may write some duplicate logs*******\n").toByteArray())
                        fosStream.flush()
                    }
                } catch (e: Exception) {
                    log.e(TAG, "Exception at LogWriter:", e)
                    break
                } finally {
                    // Each close is guarded on its own, so a failure in one still lets the next
                    // run. Destroying the process stops the logcat child before the next pass
                    // starts a new one.
                    closeQuietly(reader)
                    closeQuietly(fosStream)
                    closeQuietly(fos)
                    process?.destroy()
                    process = null
                }
            }
            log.d(TAG, "LogWriterStopped<<<")
        }

        internal fun startLogcat(): Process =
                ProcessBuilder()
                    .command("logcat", "-v", "threadtime")
                    .start()

        /**
         * Ignores a null argument and any exception thrown by close.
         */
        internal fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    companion object {
        /**
         * Gives StopLoggingTask access to the owner's private loggingSession.
         */
        private fun notifyLoggingStopped(logWriter: LogWriter, sessionId: String) {
            logWriter.loggingSession.onLoggingStopped(sessionId)
        }

        private const val TAG = "LogWriter"
        private const val LOG_TO_FILE = "log.to.file"
        private const val AES_PASSWORD_BIT_LEN = 128
    }
}

// Stand-in (stubs/) for the Localytics SDK's internal log, which the bundled SDK files call; the SDK is not served by any registry.
package com.localytics.androidx;

import android.util.Log;

/**
 * The SDK's log: each message has a level and may carry a throwable, and is written to logcat
 * under the "Localytics" tag with the priority of its level.
 */
final class Logger {

    private static final String TAG = "Localytics";

    /** Level of a log message, in rising order of importance. */
    enum LogLevel {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    /** Whether detailed logging is switched on; callers skip building costly messages when off. */
    static volatile boolean enabled;

    /** Whether log messages are also sent to the remote (live) log, as a push payload can ask. */
    static volatile boolean remoteLoggingEnabled;

    private static Logger instance;

    private Logger() {
    }

    /** The SDK's shared log. */
    static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    /** Writes the message, and the throwable's stack trace when one is given. */
    void log(LogLevel level, String message, Throwable throwable) {
        String text = message;
        if (throwable != null) {
            text = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(level.priority, TAG, text);
    }
}

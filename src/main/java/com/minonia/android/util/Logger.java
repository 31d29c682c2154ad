package com.minonia.android.util;

/**
 * The app's logger: format-string logging by tag, on top of android.util.Log.
 * <p>
 * A message is a {@link String#format} pattern with its arguments; with no arguments the pattern is logged
 * as it is. The Throwable overloads take the exception before the varargs. Each call returns what
 * android.util.Log returned (the bytes written), 0 when nothing was logged.
 * <p>
 * The long names (debug, info, warn, error, verbose) are the same calls as d, i, w, e and v; they also make
 * every Logger usable where the network layer asks for an {@link app.retrofit.Logger}.
 */
public interface Logger extends app.retrofit.Logger {

    int d(String tag, String format, Object... args);

    int i(String tag, String format, Object... args);

    int v(String tag, String format, Object... args);

    int v(String tag, String format, Throwable throwable, Object... args);

    int w(String tag, String format, Object... args);

    int w(String tag, String format, Throwable throwable, Object... args);

    /** Logs only the throwable (its stack trace) as a warning. */
    int w(String tag, Throwable throwable);

    int e(String tag, String format, Object... args);

    int e(String tag, String format, Throwable throwable, Object... args);

    /** Logs a JSON object or array pretty-printed. */
    int json(String tag, String json);

    /** Logs an XML document indented. */
    int xml(String tag, String xml);

    /** Returns the value with its middle masked when tokens must not show in logs, else the value itself. */
    String checkToMaskTokenInLogs(String value);

    /** Whether messages reach logcat at all. */
    boolean getLogToLogCat();

    void setLogToLogCat(boolean logToLogCat);

    /** Whether each message is prefixed with the file, line and method of its caller. */
    void setIncludeLogSource(boolean includeLogSource);

    @Override
    default int debug(String tag, String format, Object... args) {
        return d(tag, format, args);
    }

    default int info(String tag, String format, Object... args) {
        return i(tag, format, args);
    }

    default int verbose(String tag, String format, Object... args) {
        return v(tag, format, args);
    }

    default int warn(String tag, String format, Object... args) {
        return w(tag, format, args);
    }

    @Override
    default int error(String tag, String format, Object... args) {
        return e(tag, format, args);
    }

    @Override
    default int error(String tag, String format, Throwable throwable, Object... args) {
        return e(tag, format, throwable, args);
    }
}

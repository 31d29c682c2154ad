/*
 * Writes AppAuth log lines through a pluggable sink. A lazily created shared instance logs to
 * logcat. The constructor probes the sink once for the lowest accepted level. log drops lower
 * levels, formats the arguments, adds the sink's stack-trace text and prints. The debug, warn and
 * error helpers pass Android levels 3, 5 and 6.
 */
package app.util;

import android.support.v4.media.session.d_2;
import android.util.Log;

public final class AppAuthLogger {
    private static AppAuthLogger instance;
    private final LogSink sink;
    private final int minLevel;

    private static final class LogcatSink implements LogSink {
        private static final LogcatSink instance = new LogcatSink();

        @Override
        public final void println(int level, String msg) {
            android.util.Log.println(level, "AppAuth", msg);
        }

        @Override
        public final boolean isLoggable(int level) {
            return android.util.Log.isLoggable("AppAuth", level);
        }

        @Override
        public final String getStackTrace(Throwable tr) {
            return android.util.Log.getStackTraceString(tr);
        }
    }

    public interface LogSink {
        String getStackTrace(Throwable th);

        boolean isLoggable(int i);

        void println(int i, String str);
    }

    public static synchronized AppAuthLogger getInstance() {
        AppAuthLogger appAuthLogger;
        synchronized (AppAuthLogger.class) {
            // The first call fixes the sink and threshold for the life of the instance, because
            // minLevel is computed once in the constructor.
            if (instance == null) {
                instance = new AppAuthLogger(LogcatSink.instance);
            }
            appAuthLogger = instance;
        }
        return appAuthLogger;
    }

    public final void log(int level, Throwable th, String msgFormat, Object... args) {
        if (minLevel > level) {
            return;
        }
        // Without arguments the text is printed as is, so a literal % in it never reaches
        // String.format.
        if (args.length >= 1) {
            msgFormat = String.format(msgFormat, args);
        }
        if (th != null) {
            msgFormat = d_2.b(msgFormat, "\n").append(sink.getStackTrace(th)).toString();
        }
        sink.println(level, msgFormat);
    }

    public static void debug(String msgFormat, Object... args) {
        getInstance().log(3, null, msgFormat, args);
    }

    public static void error(String msgFormat, Object... args) {
        getInstance().log(6, null, msgFormat, args);
    }

    public static void warn(String msgFormat, Object... args) {
        getInstance().log(5, null, msgFormat, args);
    }

    AppAuthLogger(LogSink sink) {
        this.sink = sink;
        // Count down from 7 while the sink accepts the level; the lowest accepted one is the threshold.
        int level;
        for (level = 7; level >= 2 && this.sink.isLoggable(level); level--) {
        }
        // For example, if the tag accepts levels 4 to 7 but not 3, the loop stops at 3, so
        // minLevel is 4 and debug calls are dropped. If even 7 is refused, minLevel is 8 and
        // nothing prints.
        this.minLevel = level + 1;
    }
}

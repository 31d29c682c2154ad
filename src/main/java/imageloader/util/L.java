/*
 * Logging helper that writes to Android's Log under the tag "d". A message is run through
 * String.format only when arguments are given, and a Throwable adds its stack trace after the
 * message. verbose output depends on the enabled flag, while the other levels always log.
 */
package imageloader.util;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class L {
    private static volatile boolean enabled;

    private static void println(int priority, Throwable ex, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        String log = message;
        if (ex != null) {
            // With no message, the exception's own message is used, so logThrowable prints that
            // message followed by the stack trace.
            if (message == null) {
                message = ex.getMessage();
            }
            log = String.format("%1$s\n%2$s", message, Log.getStackTraceString(ex));
        }
        String unusedValue = ImageLoader.TAG;
        Log.println(priority, "d", log);
    }

    public static void error(String message, Object... args) {
        println(6, null, message, args);
    }

    public static void warn(String message, Object... args) {
        println(5, null, message, args);
    }

    public static void verbose(String message, Object... args) {
        if (enabled) {
            println(3, null, message, args);
        }
    }

    public static void logThrowable(Throwable ex) {
        println(6, ex, null, new Object[0]);
    }

    public static void disable() {
        enabled = false;
    }

    public static void logNoMediaFailure(Object... args) {
        println(4, null, "Can't create \".nomedia\" file in application external cache directory", args);
    }
}

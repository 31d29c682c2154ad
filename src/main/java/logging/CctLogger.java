/*
 * Static helpers that write to android.util.Log under a tag built by g_2.a from "TRuntime." and a
 * sub-tag. Each method checks Log.isLoggable for its level first, so String.format is skipped when
 * that level is off. info and warnUnsupportedEncoding use the fixed sub-tag CctTransportBackend;
 * the others take the sub-tag from the caller.
 */
package logging;

import android.os.Build;
import android.util.Log;

import androidx.appcompat.view.g_2;

public final class CctLogger {

    public static void info(String message, Object arg) {
        String tag = tag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(message, arg));
        }
    }

    public static void debug(String subTag, String message, Object arg) {
        String tag = tag(subTag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, arg));
        }
    }

    public static void warnUnsupportedEncoding(Object arg) {
        String tag = tag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format("Received event of unsupported encoding %s. Skipping...", arg));
        }
    }

    public static void debugArgs(String subTag, String message, Object... args) {
        String tag = tag(subTag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(message, args));
        }
    }

    /**
     * The message is passed unformatted, together with the throwable.
     */
    public static void error(String subTag, String message, Throwable throwable) {
        String tag = tag(subTag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    // Tags are limited to 23 characters before API 26
    private static String tag(String name) {
        String tag = g_2.a("TRuntime.", name);
        // For example, a 30-character tag keeps only its first 23 characters; from API 26 on it is
        // left whole.
        if (Build.VERSION.SDK_INT < 26 && tag.length() > 23) {
            tag = tag.substring(0, 23);
        }
        return tag;
    }
}

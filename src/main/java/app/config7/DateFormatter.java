/*
 * Formats epoch milliseconds in the default zone as date, time with milliseconds and a numeric
 * offset such as +0000.
 */
package app.config7;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long milliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ").format(new Date(milliseconds));
    }
}

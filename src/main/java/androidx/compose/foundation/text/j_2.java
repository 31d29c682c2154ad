package androidx.compose.foundation.text;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Entry of the print SDK's remote log, sent as JSON, merged with the vCard date helpers and the
 * log level order.
 *
 * <p>A new entry is an error report stamped with the time it was created.
 */
public class j_2 {

    /** Level names in rising order of importance. */
    private static final String[] LEVELS = {"Trace", "Debug", "Info", "Warning", "Error", "Fatal"};

    /** Year that stands for "no year" in a stored date, such as a birthday without a year. */
    private static final int NO_YEAR = 1604;

    private final String level;
    private final String timestamp;

    public j_2() {
        this.level = "Error";
        this.timestamp = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), new Date());
    }

    public final String getLevel() {
        return level;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    /**
     * Rank of the level name: 0 for "Trace" up to 5 for "Fatal", ignoring case; "Warn" counts as
     * "Warning". A null or unknown name ranks 0, so nothing is filtered out by it.
     */
    public static int g(String levelName) {
        if (levelName == null) {
            return 0;
        }
        String name = levelName.trim();
        if (name.equalsIgnoreCase("Warn")) {
            name = "Warning";
        }
        for (int i = 0; i < LEVELS.length; i++) {
            if (LEVELS[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * vCard text of a date. With {@code withTime} the instant is written in UTC as
     * {@code yyyyMMdd'T'HHmmss'Z'}; otherwise the calendar date as {@code yyyyMMdd}. With
     * {@code allowNoYear} a date in the "no year" year is written as {@code -MMdd}.
     */
    public static String c(long millis, boolean withTime, boolean allowNoYear) {
        Date date = new Date(millis);
        if (withTime) {
            return format("yyyyMMdd'T'HHmmss'Z'", TimeZone.getTimeZone("UTC"), date);
        }
        TimeZone zone = TimeZone.getTimeZone("UTC");
        if (allowNoYear) {
            Calendar calendar = Calendar.getInstance(zone, Locale.US);
            calendar.setTime(date);
            if (calendar.get(Calendar.YEAR) == NO_YEAR) {
                return "-" + format("MMdd", zone, date);
            }
        }
        return format("yyyyMMdd", zone, date);
    }

    /**
     * Parses a vCard date: {@code yyyyMMdd'T'HHmmss'Z'}, {@code yyyy-MM-dd'T'HH:mm:ss'Z'},
     * {@code yyyyMMdd}, {@code yyyy-MM-dd}, or a date without year ({@code --MMdd}, {@code --MM-dd},
     * {@code -MMdd}), which gets the "no year" year. Dates are read in UTC.
     *
     * @throws IllegalArgumentException when the text has none of these forms
     */
    public static Date a(String text) {
        String value = text.trim();
        TimeZone zone = TimeZone.getTimeZone("UTC");
        if (value.startsWith("-")) {
            String monthDay = value.replace("-", "");
            Date parsed = parse("yyyyMMdd", zone, NO_YEAR + monthDay);
            if (parsed != null) {
                Calendar calendar = Calendar.getInstance(zone, Locale.US);
                calendar.setTime(parsed);
                calendar.set(Calendar.YEAR, NO_YEAR);
                return calendar.getTime();
            }
        }
        String[] patterns = {"yyyyMMdd'T'HHmmss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyyMMdd'T'HHmmss",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMdd", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            if (pattern.replace("'", "").length() != value.length()) {
                continue;
            }
            Date parsed = parse(pattern, zone, value);
            if (parsed != null) {
                return parsed;
            }
        }
        throw new IllegalArgumentException("Unsupported date: " + text);
    }

    private static String format(String pattern, TimeZone zone, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format.format(date);
    }

    private static Date parse(String pattern, TimeZone zone, String value) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}

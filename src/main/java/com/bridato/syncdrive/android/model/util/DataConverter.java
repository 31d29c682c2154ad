/*
 * Converts values to and from display strings. Dates are parsed against a fixed list of UTC
 * patterns or the device's locale formats, and the class also handles dotted version strings, byte
 * sizes, durations, URLs and paths. It also builds relative labels for the last backup from string
 * resources. The constructor fills the pattern list and the set of tokens that encodeUrl escapes.
 * Locale-sensitive methods fetch resources from the held Context on every call, and
 * getCurrentLocale builds the Locale from a resource string. The backup label method chains
 * isDateYesterday, isDateInCurrentWeek, isDateInLastWeek and getDayOfWeekName to pick its wording.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.text.TextUtils;

import app.http.util.SncConverter;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.android.util.ByteUnit;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.WordUtils;

public final class DataConverter {

    /**
     * Patterns that stringDateToDate2 tries in this order. DateFormat.parse accepts a match on a
     * leading part of the text, so an earlier, shorter pattern wins over a later, longer one that
     * also fits.
     */
    protected final ArrayList dateFormats = new ArrayList();
    /**
     * Tokens that encodeUrl prefixes with a backslash. The backslash comes first, so backslashes
     * added for later tokens are not escaped a second time.
     */
    private final ArrayList<String> escapeChars = new ArrayList<String>();
    private final Context context;
    private final Logger logger;
    private final SncConverter stringProvider;

    public DataConverter(Context _context, Logger _logger, SncConverter stringProvider) {
        this.context = _context;
        this.logger = _logger;
        this.stringProvider = stringProvider;

        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US));
        dateFormats.add(new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US));

        for (Object o : dateFormats) {
            SimpleDateFormat dateFormat = (SimpleDateFormat) o;
            // The 'Z' in these patterns is a quoted literal, not a zone field, so this UTC setting
            // is what makes every parsed string count as UTC.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        escapeChars.add("\\");
        escapeChars.add("+");
        escapeChars.add("-");
        escapeChars.add("&&");
        escapeChars.add("||");
        escapeChars.add("!");
        escapeChars.add("(");
        escapeChars.add(")");
        escapeChars.add("{");
        escapeChars.add("}");
        escapeChars.add("[");
        escapeChars.add("]");
        escapeChars.add("^");
        escapeChars.add("\"");
        escapeChars.add("~");
        escapeChars.add("*");
        escapeChars.add("?");
        escapeChars.add(":");
        escapeChars.add(" ");
    }

    /**
     * Returns milliseconds since midnight for hours, one separator and minutes, splitting at the
     * first non-digit. Empty input gives 0; no separator or an unparsable part gives -1. Example:
     * "3:30" with "PM" becomes 15 h 30 min, (15*3600 + 30*60)*1000 = 55800000, and "12:05" with
     * "AM" becomes 0 h 5 min = 300000.
     */
    private long parseTimeWithSuffix(String time, String suffix) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }

        int pos = -1;
        for (int i = 0; i < time.length(); i++) {
            if (!Character.isDigit(time.charAt(i))) {
                pos = i;
                break;
            }
        }

        if (pos >= 0) {
            String hrs = time.substring(0, pos).trim();
            // Minutes start right after a single separator character and are not trimmed, so "3:
            // 30" fails to parse and yields -1.
            String mins = time.substring(pos + 1, time.length());
            int hours = -1;
            int minutes = -1;
            try {
                hours = Integer.parseInt(hrs);
                minutes = Integer.parseInt(mins);

                if (-1 == hours || -1 == minutes) {
                    return -1;
                }
            } catch (Exception e) {
                return -1;
            }

            // PM adds 12 only to hours below 12, and AM turns 12 into 0. A null or any other
            // suffix keeps the hour as written, so "15:00" with "PM" stays 15.
            if (!TextUtils.isEmpty(suffix) && "PM".equalsIgnoreCase(suffix) && hours < 12) {
                hours = hours + 12;
            } else if ("AM".equalsIgnoreCase(suffix) && hours == 12) {
                hours = 0;
            }

            long millis = ((hours * 60 * 60) + (minutes * 60)) * 1000;

            logger.d("Converter", "hrs: %d, mins: %d, millis: %d, time: %s, suffix: %s", hours, minutes, millis, time,
                             suffix);

            return millis;
        }

        return -1;
    }

    /**
     * Picks the unit from 1024-based thresholds. Bytes pass through unchanged, kilobytes are
     * rounded to a whole number and larger units keep one decimal. Example: 1536 bytes is 1.5 KB
     * and rounds to 2 KB, while 1572864 bytes is 1.5 MB, because 1.5*10 rounds to 15 and 15/10
     * gives 1.5.
     */
    public ByteSizeFormatter formatByteSize(long longSize) {
        double size = (double) longSize;
        double KB = 1024.0;
        double MB = KB * KB;
        double GB = MB * KB;
        double TB = GB * KB;

        long shortUnit;
        double sizeDouble;
        ByteUnit byteUnit;
        if (KB > size) {
            byteUnit = ByteUnit.BYTES;
        } else if (MB > size) {
            sizeDouble = size / KB;
            sizeDouble = (double) Math.round(sizeDouble);
            byteUnit = ByteUnit.KILO_BYTES;
            size = (double) Math.round(sizeDouble);
        } else if (GB > size) {
            sizeDouble = size / MB;
            shortUnit = Math.round(sizeDouble * 10.0D);
            byteUnit = ByteUnit.MEGA_BYTES;
            size = (double) shortUnit / 10.0D;
        } else if (TB > size) {
            sizeDouble = size / GB;
            shortUnit = Math.round(sizeDouble * 10.0D);
            byteUnit = ByteUnit.GIGA_BYTES;
            size = (double) shortUnit / 10.0D;
        } else {
            sizeDouble = size / TB;
            shortUnit = Math.round(sizeDouble * 10.0D);
            byteUnit = ByteUnit.TERA_BYTES;
            size = (double) shortUnit / 10.0D;
        }

        return new ByteSizeFormatter(byteUnit, size, context.getResources());
    }

    /**
     * Packs each dot-separated part into two decimal digits by multiplying the running value by
     * 100 before adding the part, so "2.5.13" gives (2*100 + 5)*100 + 13 = 20513. A part of 100 or
     * more spills into the next position. If a later part is not a number, its multiplication has
     * already happened, so "2.x" gives 200.
     */
    public int parseVersionCode(String versionStr) {
        int versionCode = 0;

        try {
            if (!TextUtils.isEmpty(versionStr)) {
                String[] version = versionStr.split("\\.");
                for (String aVersion : version) {
                    versionCode *= 100;
                    versionCode = versionCode + Integer.parseInt(aVersion);
                }
            }
        } catch (java.lang.NumberFormatException e) {
            logger.e("Converter", "exception at:", e);
        }

        // A result of zero, for example from "0" or "0.0", is treated the same way.
        if (versionCode == 0) {
            // empty or unparsable version
            versionCode = 999999;
        }
        return versionCode;
    }

    /**
     * Drops the last two digits of the packed code. "2.5" gives 205/100 = 2, but "2.5.13" gives
     * 20513/100 = 205, and an empty string gives 999999/100 = 9999.
     */
    public int parseMajorVersion(String version) {
        int versionCode = parseVersionCode(version);
        return versionCode / 100;
    }

    public String decodeUrl(String url) {
        String decoded;
        if (url != null) {
            // Literal '+' becomes %2B first so it decodes back to '+'; doing this after the %20
            // step would turn the new pluses into %2B too. The '+' that replaces %20 then decodes
            // to a space. Each upper-case %5C is removed, while lower-case %5c is left to the
            // decoder.
            decoded = url.replace("+", "%2B").replace("%20", "+").replace("%5C", "");
            try {
                logger.d("Converter", "[decodeUrl] input value: %s", decoded);
                decoded = URLDecoder.decode(decoded, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.d("Converter", "[decodeUrl] %s", e.getMessage());
            } catch (IllegalArgumentException ignored) {
            }
            logger.d("Converter", "[decodeUrl] output value: %s", decoded);
        } else {
            decoded = null;
        }
        return decoded;
    }

    // URL-encodes with %20 for spaces, leaving ! ' ( ) / ~ unescaped
    public String encodePath(String value) {
        try {
            // URLEncoder writes spaces as '+', which the first replace turns into %20. A literal
            // '+' in the input is already %2B and is left alone.
            value = URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20").replaceAll("\\%21", "!")
                    .replaceAll("\\%27", "'").replaceAll("\\%28", "(").replaceAll("\\%29", ")")
                    .replaceAll("\\%2F", "/").replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException ignored) {
        }
        return value;
    }

    /**
     * With escapeSpecialChars false, any non-null string is form-encoded with the platform default
     * charset, and null passes through. With it true, null or empty input returns null. The string
     * is then escaped and encoded only when decoding leaves it empty or unchanged apart from
     * letter case, or when it does not parse as a URL. Example: "a b" is not a URL, so it becomes
     * "a\ b", encodes to "a%5C+b" and ends as "a%5C%20b".
     */
    public String encodeUrl(String url, boolean escapeSpecialChars) {
        if (escapeSpecialChars) {
            String result = null;
            if (url != null && !url.isEmpty()) {
                logger.d("Converter", "[encodeUrl] input value: %s", url);
                String decoded = decodeUrl(url);
                URL parsedUrl = null;
                try {
                    parsedUrl = new URL(url);
                } catch (MalformedURLException | StringIndexOutOfBoundsException ignored) {
                }
                // a valid URL that is already encoded is returned as it is
                if (decoded == null || decoded.isEmpty() || url.equalsIgnoreCase(decoded) || parsedUrl == null) {
                    for (String escapeChar : escapeChars) {
                        url = url.replace(escapeChar, "\\" + escapeChar);
                    }
                    // Every space now follows an escaping backslash, so this replace turns each
                    // encoded space into %20.
                    url = URLEncoder.encode(url).replace("%5C+", "%5C%20");
                }
                logger.d("Converter", "[encodeUrl] output value: %s", url);
                result = url;
            }
            return result;
        }
        if (url != null) {
            url = URLEncoder.encode(url);
        }
        logger.d("Converter", "[encodeUrl] output value: %s", url);
        return url;
    }

    /**
     * Builds a Date from a date and a time separated by single spaces. The date part goes through
     * the device's date format, giving local midnight. The time part is first tried as hours and
     * minutes through parseTimeWithSuffix, and the two values are added.
     */
    @Deprecated
    public Date parseDate(String dateTime) throws ParseException {

        if (TextUtils.isEmpty(dateTime)) {
            throw new ParseException("unsupported format: " + dateTime, 0);
        }

        // Resets the process-wide default time zone. Every later getDefault call, including the
        // offset used below, sees the reset value.
        TimeZone.setDefault(null);
        // Splits on single spaces. Two parts are date and time, and three add an AM/PM suffix
        // that selects the half of the day. Any other count throws ParseException at offset 0.
        String[] array = dateTime.split(" ");
        Date result;

        if (2 == array.length) {
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            java.util.Date d = dateFormat.parse(array[0]);

            long time = parseTimeWithSuffix(array[1], null);
            int timeZoneOffset = 0;
            // The locale time format parses into an instant on the epoch day in the default zone.
            // Adding that zone's current offset turns it back into wall-clock milliseconds since
            // midnight, matching what parseTimeWithSuffix returns. Example: 14:30 in a UTC+2 zone
            // parses to 45000000, and adding 7200000 gives 52200000.
            if (-1 == time) {
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
                java.util.Date dt = timeFormat.parse(array[1]);
                time = dt.getTime();
                timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            }

            logger.d("Converter", "converted original: %s, offset: %d", new Date(d.getTime() + time), timeZoneOffset);
            result = new Date(d.getTime() + time + timeZoneOffset);

        } else if (3 == array.length) {
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
            java.util.Date d = dateFormat.parse(array[0]);
            long time = parseTimeWithSuffix(array[1], array[2]);
            int timeZoneOffset = 0;

            if (-1 == time) {
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
                // The suffix is rejoined with a space so the locale time format sees the full
                // 12-hour text.
                java.util.Date dt = timeFormat.parse(array[1] + " " + array[2]);
                time = dt.getTime();
                timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            }

            logger.d("Converter", "converted original: %s, offset: %d", new Date(d.getTime() + time), timeZoneOffset);
            result = new Date(d.getTime() + time + timeZoneOffset);

        } else {
            throw new ParseException("unsupported format: " + dateTime, 0);
        }
        return result;
    }

    /**
     * Converts a date string to a Date object by trying each known date format in turn.
     */
    public Date stringDateToDate2(String dateTime) throws ParseException {
        // The first format that parses ends the loop. A ParseException, an out-of-bounds error or
        // a number error moves on to the next format, and only the last two kinds are logged.
        Date date = null;
        for (Object s : dateFormats) {
            SimpleDateFormat dateFormat = (SimpleDateFormat) s;
            try {
                date = dateFormat.parse(dateTime);
                break;
            } catch (ParseException pe) {
                // try the next format
            } catch (ArrayIndexOutOfBoundsException a) {
                logger.e("Converter", "ERROR in stringDateToDate(), str : %s", a, dateTime);
            } catch (java.lang.NumberFormatException e) {
                logger.e("Converter", "stringDateToDate for %s ends with exception %s", dateTime, e.getMessage());
            }
        }
        if (null == date) {
            // Reached only when every format failed; the error offset is 1.
            throw new ParseException("Date parse exception", 1);
        }
        return date;
    }

    /**
     * Null counts as 0. Text that is not a long, such as "12a", is rethrown as a ParseException at
     * offset 0 carrying the original message.
     */
    public long parseLongOrThrow(String longString) throws ParseException {
        long value;
        if (longString == null) {
            value = 0;
        } else {
            try {
                value = Long.parseLong(longString);
            } catch (NumberFormatException e) {
                throw new ParseException(e.getMessage(), 0);
            }
        }
        return value;
    }

    /**
     * Joins the locale date and time with one space; a null date gives an empty string.
     */
    public String formatDateAndTime(Date date) {
        String ret = "";

        try {
            if (null != date) {
                ret = formatDate(date) + " " + formatTime(date);
            }
        } catch (NullPointerException ignored) {
        }

        return ret;
    }

    public String translate(String msisdn) {
        return stringProvider.decodeUrl(msisdn);
    }

    /**
     * Uses the device's current date format setting, looked up on each call; null gives an empty
     * string.
     */
    public String formatDate(Date date) {
        String ret = "";

        try {
            if (null != date) {
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
                ret = dateFormat.format(date);
            }
        } catch (NullPointerException ignored) {
        }

        return ret;
    }

    public String formatTime(Date date) {
        String ret = "";

        try {
            if (null != date) {
                DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
                ret = timeFormat.format(date);
            }
        } catch (NullPointerException ignored) {
        }

        return ret;
    }

    /**
     * Null passes through as null; text that is not a long throws NumberFormatException to the
     * caller.
     */
    public String formatDurationString(String ms) {
        if (ms == null) {
            return null;
        }
        long milli = Long.parseLong(ms);
        return formatDuration(milli);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, padding only the seconds to two digits
     * and leaving hours out when zero. Example: 3725000 ms is 3725 s, which leaves 5 s, 62 min, 1
     * h and 2 min, giving "1:2:05"; 65000 ms gives "1:05".
     */
    public String formatDuration(long ms) {
        final String colon;
        String colon1 = ":";

        long s = ms / 1000;
        long sec = s % 60;
        long min = s / 60;
        long hour = min / 60;
        min = min - (hour * 60);   // (min % 60)

        // Folds the padding zero into the separator placed before the seconds.
        if (10 > sec) {
            colon = colon1 + "0";
        } else {
            colon = colon1;
        }
        if (hour > 0) {
            return hour + colon1 + min + colon + sec;
        } else {
            return min + colon + sec;
        }
    }

    /**
     * Formats with a pattern from a string resource in getCurrentLocale. An empty pattern falls
     * back to formatDate, and any exception is logged and yields an empty string.
     */
    public String formatDateForCurrentLocale(Date date) {
        String formatedDate = "";

        try {
            if (null != date) {
                String DATE_FORMAT_FORCURRENTLOCALE =
                        context.getResources().getString(R.string.date_format_details_screen);
                if (!TextUtils.isEmpty(DATE_FORMAT_FORCURRENTLOCALE)) {
                    SimpleDateFormat dateFormat =
                            new SimpleDateFormat(DATE_FORMAT_FORCURRENTLOCALE, getCurrentLocale());
                    formatedDate = dateFormat.format(date);
                } else {
                    formatedDate = formatDate(date);
                }
            }
        } catch (Exception e) {
            logger.e("Converter", "formatDateForCurrentLocale Exception: ", e);
        }
        return formatedDate;
    }

    /**
     * The resource string is passed as the language argument of the Locale constructor.
     */
    Locale getCurrentLocale() {
        return new Locale(context.getResources().getString(R.string.current_locale));
    }

    /**
     * Works like formatDateForCurrentLocale but uses the documents pattern and has no fallback, so
     * an empty pattern gives an empty string.
     */
    public String dayMonthYearAndTimeToString(Date date) {
        String formatedDate = "";

        try {
            if (null != date) {
                String DATE_FORMAT_FOR_DOCUMENTS =
                        context.getResources().getString(R.string.date_format_details_screen_documents);
                if (!TextUtils.isEmpty(DATE_FORMAT_FOR_DOCUMENTS)) {
                    SimpleDateFormat dateFormat =
                            new SimpleDateFormat(DATE_FORMAT_FOR_DOCUMENTS, getCurrentLocale());
                    formatedDate = dateFormat.format(date);
                }
            }
        } catch (Exception e) {
            logger.e("Converter", "dayMonthYearAndTimeToString Exception: ", e);
        }
        return formatedDate;
    }

    public int localizeNumber(String number) {
        return stringProvider.parseIntOrZero(number);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
     * Sunday-first array.
     */
    final String getDayOfWeekName(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.getFirstDayOfWeek();
        int date_dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        int[] daysOfTheWeek = new int[]{R.string.sunday, R.string.monday, R.string.tuesday,
                R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday};
        return context.getResources().getString(daysOfTheWeek[date_dayOfWeek - 1]);
    }

    /**
     * Looks the word up by index in a string-array resource. Negative numbers and numbers past the
     * array's end come back as digits.
     */
    public String numberToWords(int number) {
        String[] results = context.getResources().getStringArray(R.array.number_to_words);

        if (number >= 0 && number < results.length) {
            return results[number];
        }
        return String.valueOf(number);
    }

    /**
     * Moves today back to the locale's first day of the week at 00:00:00, then forward six days to
     * 23:59:59. It then checks that the date lies within that span, with both ends included.
     * Example: with Monday (2) as the first day and today a Sunday (1), the offset is 1, which is
     * positive and becomes -6, so the week starts on the previous Monday.
     */
    final boolean isDateInCurrentWeek(Date date) {
        Calendar calendar0 = Calendar.getInstance();
        calendar0.set(Calendar.HOUR_OF_DAY, 0);
        calendar0.set(Calendar.MINUTE, 0);
        calendar0.set(Calendar.SECOND, 0);
        int day_of_week = calendar0.get(Calendar.DAY_OF_WEEK);
        int first_day_of_week = calendar0.getFirstDayOfWeek();
        int offset = first_day_of_week - day_of_week;
        if (offset > 0) {
            offset -= 7;
        }
        calendar0.add(Calendar.DATE, offset);
        Date start = calendar0.getTime();
        calendar0.add(Calendar.DATE, 6);

        calendar0.set(Calendar.HOUR_OF_DAY, 23);
        calendar0.set(Calendar.MINUTE, 59);
        calendar0.set(Calendar.SECOND, 59);
        Date endDate = calendar0.getTime();

        boolean dateInRange = date.before(start) || date.after(endDate) ? false : true;
        logger.d("Converter", date + " between " + start + " - " + endDate + " isDateInCurrentWeek Date in range:" + dateInRange);
        return dateInRange;
    }

    /**
     * Same week calculation as isDateInCurrentWeek, shifted seven days earlier, so it covers the
     * whole week before the current one.
     */
    protected final boolean isDateInLastWeek(Date date) {
        Calendar calendar0 = Calendar.getInstance();
        calendar0.set(Calendar.HOUR_OF_DAY, 0);
        calendar0.set(Calendar.MINUTE, 0);
        calendar0.set(Calendar.SECOND, 0);
        int day_of_week = calendar0.get(Calendar.DAY_OF_WEEK);
        int first_day_of_week = calendar0.getFirstDayOfWeek();
        int offset = first_day_of_week - day_of_week;
        if (offset > 0) {
            offset -= 7;
        }
        calendar0.add(Calendar.DATE, offset);
        calendar0.add(Calendar.DATE, -7);
        Date start = calendar0.getTime();
        calendar0.add(Calendar.DATE, 6);

        calendar0.set(Calendar.HOUR_OF_DAY, 23);
        calendar0.set(Calendar.MINUTE, 59);
        calendar0.set(Calendar.SECOND, 59);
        Date endDate = calendar0.getTime();

        boolean dateInRange = date.before(start) || date.after(endDate) ? false : true;
        logger.d("Converter", date + " between " + start + " - " + endDate + " isDateInLastWeek Date in range:" + dateInRange);
        return dateInRange;
    }

    /**
     * Calendar.add rolls the year as well, so on the first day of a year the last day of the
     * previous year counts as yesterday.
     */
    protected final boolean isDateYesterday(Date date) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        Calendar current = Calendar.getInstance();
        current.setTime(date);

        return (yesterday.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Chooses a label from the first bucket that fits: today, yesterday, current week, previous
     * week, or else a full date, each followed by the time in the hour_format pattern. Yesterday
     * is checked before the week tests, so a date that fits both gets the yesterday label.
     * isResponsive changes the text only in the two week branches. A null date, or any exception
     * before the final assignment, leaves the empty string.
     */
    public String monthDayAndTimeToStringForLastBackUp2(Date date, boolean isResponsive) {
        String backupDate = "";
        String HOUR_FORMAT = "";
        DateFormat sdf1;
        try {
            if (null != date) {
                HOUR_FORMAT = context.getResources().getString(R.string.hour_format);
                boolean today;
                boolean isDateYesterday = false;
                boolean backUpLessThanOneWeek;
                Calendar calendar0 = Calendar.getInstance();

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);

                today = (calendar0.get(Calendar.YEAR) == calendar1.get(Calendar.YEAR)
                        && calendar0.get(Calendar.DAY_OF_YEAR) == calendar1.get(Calendar.DAY_OF_YEAR));
                if (today) {
                    sdf1 = new SimpleDateFormat(HOUR_FORMAT, getCurrentLocale());
                    String todayStr = sdf1.format(date);
                    if (isResponsive) {
                        backupDate = context.getResources().getString(R.string.today) + todayStr;
                    } else {
                        backupDate = context.getResources().getString(R.string.today) + todayStr;
                    }
                } else {
                    isDateYesterday = isDateYesterday(date);
                    if (isDateYesterday) {
                        sdf1 = new SimpleDateFormat(HOUR_FORMAT, getCurrentLocale());
                        String yesterdayStr = sdf1.format(date);
                        if (isResponsive) {
                            backupDate = context.getResources().getString(R.string.yesterday) + yesterdayStr;
                        } else {
                            backupDate = context.getResources().getString(R.string.yesterday) + yesterdayStr;
                        }
                    } else {
                        backUpLessThanOneWeek = isDateInCurrentWeek(date);
                        if (backUpLessThanOneWeek) {
                            sdf1 = new SimpleDateFormat(HOUR_FORMAT, getCurrentLocale());
                            String formattedBackupDate1 = sdf1.format(date);
                            if (isResponsive) {
                                // The day name is appended straight to the "this" label. The
                                // combined text fills the first slot of the at format, and the
                                // time fills the second.
                                backupDate = String.format(context.getResources().getString(R.string.at), context.getResources().getString(R.string.successful_backup_was_this) + getDayOfWeekName(date), formattedBackupDate1);
                            } else {
                                backupDate = String.format(context.getResources().getString(R.string.at), context.getResources().getString(R.string.backup_completed_this) + getDayOfWeekName(date), formattedBackupDate1);
                            }
                        } else {
                            boolean backUpBetween1and2Week = isDateInLastWeek(date);
                            if (backUpBetween1and2Week) {
                                sdf1 = new SimpleDateFormat(HOUR_FORMAT, getCurrentLocale());
                                String formattedBackupDate1 = sdf1.format(date);
                                if (isResponsive) {
                                    backupDate = String.format(context.getResources().getString(R.string.at), context.getResources().getString(R.string.successful_backup_was_last) + getDayOfWeekName(date), formattedBackupDate1);
                                } else {
                                    backupDate = String.format(context.getResources().getString(R.string.at), context.getResources().getString(R.string.backup_completed_last) + getDayOfWeekName(date), formattedBackupDate1);
                                }
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat(context.getResources().getString(R.string.date_format_last_backup_status), getCurrentLocale());
                                sdf1 = new SimpleDateFormat(HOUR_FORMAT, getCurrentLocale());
                                String time = sdf1.format(date);
                                String formattedBackupDate = sdf.format(date);
                                String backdate = formattedBackupDate;
                                if (isResponsive) {
                                    backupDate = String.format(context.getResources().getString(R.string.at), backdate, time);

                                } else {
                                    backupDate = String.format(context.getResources().getString(R.string.at), backdate, time);
                                }
                            }
                        }

                    }
                }
            }
        } catch (NullPointerException ignored) {

        } catch (Exception e) {
            logger.e("Converter", "ERROR in monthDayAndTimeToStringForLastBackUp()", e);
        }
        return backupDate;
    }

    /**
     * Formats with a resource pattern in getCurrentLocale, then capitalizes the first letter of
     * each whitespace-separated word. A null date ends in the NullPointerException branch and
     * other failures are logged; both give an empty string.
     */
    public String formatMonthDayAndHour(Date date) {
        try {
            String DATE_FORMAT_MONTH_DAY_HOUR =
                    context.getResources().getString(R.string.date_format_month_day_hour);
            String formatedDate;
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_MONTH_DAY_HOUR, getCurrentLocale());
            formatedDate = dateFormat.format(date);
            formatedDate = WordUtils.capitalize(formatedDate);
            return formatedDate;
        } catch (NullPointerException ne) {
            return "";
        } catch (Exception e) {
            logger.e("Converter", "Failed to format date", e);
            return "";
        }
    }
}

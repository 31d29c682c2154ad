package com.minonia.android.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Conversions shared by the model and transfer code: server date strings to dates, dates to text in the
 * device's formats, byte counts to sizes with units, and the URL encoding of cloud paths and names.
 */
public class ClockProvider
{
    private static final String UTF_8 = "UTF-8";

    /**
     * Date patterns of the server and of the local database, longest first. Each must match the whole text.
     * The first ones carry their zone; the others without a zone are read as UTC, except the year-month
     * keys ("2024-03"), which come from local time.
     */
    private static final String[] ZONED_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ssZ",
    };
    private static final String[] UTC_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
    };
    private static final String[] LOCAL_PATTERNS = {
            "yyyy-MM",
    };

    private final Context context;

    public ClockProvider(final Context context)
    {
        this.context = context;
    }

    /**
     * Parses a date string as the server and the database write it (ISO 8601 with or without zone and
     * milliseconds, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", or a "yyyy-MM" month key). Null gives null.
     *
     * @throws ParseException when no known pattern matches the whole text
     */
    public Date toDate(final String dateString) throws ParseException
    {
        if (dateString == null)
        {
            return null;
        }
        final String text = dateString.trim();
        Date date = parseWith(text, ZONED_PATTERNS, null);
        if (date == null)
        {
            date = parseWith(text, UTC_PATTERNS, TimeZone.getTimeZone("UTC"));
        }
        if (date == null)
        {
            date = parseWith(text, LOCAL_PATTERNS, TimeZone.getDefault());
        }
        if (date == null)
        {
            throw new ParseException("Unparseable date: " + dateString, 0);
        }
        return date;
    }

    /**
     * Same as {@link #toDate(String)}.
     */
    public Date parse(final String dateString) throws ParseException
    {
        return toDate(dateString);
    }

    /**
     * Same as {@link #toDate(String)}.
     */
    public Date parseDate(final String dateString) throws ParseException
    {
        return toDate(dateString);
    }

    /**
     * A decimal number read by a parser, e.g. a version or a count. Surrounding blanks are ignored; null,
     * blank or malformed text gives 0, so one bad value does not stop the reading of the rest.
     */
    public int toInt(final String number)
    {
        if (number == null)
        {
            return 0;
        }
        try
        {
            return Integer.parseInt(number.trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    private static Date parseWith(final String text, final String[] patterns, final TimeZone timeZone)
    {
        for (final String pattern : patterns)
        {
            final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (timeZone != null)
            {
                format.setTimeZone(timeZone);
            }
            final ParsePosition position = new ParsePosition(0);
            final Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length())
            {
                return date;
            }
        }
        return null;
    }

    /**
     * The date in the device's short date format; "" for null.
     */
    public String formatDate(final Date date)
    {
        return date == null ? "" : DateFormat.getDateFormat(context).format(date);
    }

    /**
     * The time of day in the device's time format (12 or 24 hours); "" for null.
     */
    public String formatTime(final Date date)
    {
        return date == null ? "" : DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * Month and year in the device language, e.g. "March 2024"; "" for null.
     */
    public String formatMonthYear(final Date date)
    {
        if (date == null)
        {
            return "";
        }
        final Locale locale = Locale.getDefault();
        final String pattern = DateFormat.getBestDateTimePattern(locale, "MMMMyyyy");
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /**
     * A byte count as a size in the largest unit it reaches: bytes stay whole, KB is rounded to a whole
     * number, MB and up to one decimal. E.g. 1536 gives 2 KB, 1572864 gives 1.5 MB; TB is the largest unit.
     */
    public ByteSizeFormatter convert(final long bytes)
    {
        final ByteUnit[] units = ByteUnit.values();
        ByteUnit unit = ByteUnit.BYTES;
        for (final ByteUnit candidate : units)
        {
            if (bytes >= candidate.getConversionUnit())
            {
                unit = candidate;
            }
        }
        final double inUnit = bytes / unit.getConversionUnit();
        final double value;
        if (ByteUnit.BYTES == unit || ByteUnit.KILO_BYTES == unit)
        {
            value = Math.round(inUnit);
        }
        else
        {
            value = Math.round(inUnit * 10.0D) / 10.0D;
        }
        return new ByteSizeFormatter(unit, value, context.getResources());
    }

    /**
     * Same as {@link #convert(long)}.
     */
    public ByteSizeFormatter getUnitValue(final long bytes)
    {
        return convert(bytes);
    }

    /**
     * URL-encodes a path or name in UTF-8 with "%20" for spaces, leaving '/' and the characters
     * ! ' ( ) ~ as they are. E.g. "my file (1).jpg" gives "my%20file%20(1).jpg". Null stays null.
     */
    public String encode(final String value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            return URLEncoder.encode(value, UTF_8)
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%2F", "/")
                    .replace("%7E", "~");
        }
        catch (UnsupportedEncodingException e)
        {
            return value;
        }
    }

    /**
     * Decodes a URL-encoded path or name as the cloud stores it. A '+' stays a '+' (only %20 is a space).
     * Text that is not validly encoded is returned unchanged. Null stays null.
     */
    public String decode(final String value)
    {
        if (value == null)
        {
            return null;
        }
        try
        {
            return URLDecoder.decode(value.replace("+", "%2B"), UTF_8);
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
            return value;
        }
    }

    /**
     * Same as {@link #decode(String)}: the readable form of an encoded file name.
     */
    public String convert(final String value)
    {
        return decode(value);
    }

    /**
     * Same as {@link #decode(String)}: the readable form of an encoded file path.
     */
    public String formatPath(final String path)
    {
        return decode(path);
    }

    /**
     * Same as {@link #decode(String)}: the local file path that an encoded path names.
     */
    public String resolvePath(final String path)
    {
        return decode(path);
    }
}

package com.minonia.mobilecomponents.android.ixvavio.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the date texts of the cloud responses (UTC, ISO 8601 style) to dates.
 */
public final class CloudRetrofitConverter {

    /**
     * Longer patterns first: parsing may stop before the end of the text, so the first that
     * parses wins.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'.'SSS",
            "yyyy-MM-dd'T'HH:mm:ss'.'SS'Z'",
            "yyyy-MM-dd' 'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd/MM/yyyy hh:mm aa"
    };

    private CloudRetrofitConverter() {
    }

    /**
     * {@return the date of the given text, read as UTC with the first pattern that parses}
     *
     * @throws ParseException when no pattern parses the text
     */
    public static Date stringDateToDate(final String dateTime) throws ParseException {
        for (final String pattern : DATE_PATTERNS) {
            // a new format per call, as SimpleDateFormat is not thread-safe
            final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(dateTime);
            }
            catch (final ParseException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // try the next pattern
            }
        }
        throw new ParseException("Date parse exception: " + dateTime, 0);
    }
}

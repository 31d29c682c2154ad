package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.text.format.Time;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class.<br/>
 * <br/>
 * Parses date strings and converts them into milliseconds (UTC), truncated to whole seconds.<br/>
 * <br/>
 * The date strings look something like this:<br/>
 * <br/>
 * Fri, 25 Jul 2003 08:09:14 GMT<br/>
 * <br/>
 * Years of 2038 or later are clamped to 1 January 2038.<br/>
 * <br/>
 * The method {@link #parseToMillis(String)} might throw the following exceptions:
 * <ul>
 *     <li>IndexOutOfBoundsException</li>
 *     <li>IllegalArgumentException</li>
 * </ul>
 */
public final class DateStringParser
{
    /** Helper class for handling data between different parse methods. */
    private static final class TimeOfDay
    {
        /** Hour */
        int hour;
        /** Minute */
        int minute;
        /** Second */
        int second;

        /** Constructor */
        TimeOfDay( final int hour, final int minute, final int second )
        {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }
    }

    /**
     * Compiled {@link Pattern} for parsing date strings with the day of the month mentioned first.
     */
    private static final Pattern dayMonthYearPattern =
        Pattern.compile( "([0-9]{1,2})[- ]([A-Za-z]{3,3})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])" );

    /**
     * Compiled {@link Pattern} for parsing date strings with abbreviated month mentioned first.
     */
    private static final Pattern monthDayYearPattern = Pattern.compile(
        "[ ]([A-Za-z]{3,3})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})" );

    /**
     * Input must have length 1 or 2.
     *
     * @throws IndexOutOfBoundsException
     *      if <code>s</code> has length 0
     */
    private int parseDayOfMonth( final String s )
    {
        // Digits are not checked here; both patterns guarantee one or two ASCII digits. Example:
        // "25" gives 2 * 10 + 5 = 25.
        if( 2 == s.length() )
        {
            int result;

            result = 10 * ( s.charAt( 0 ) - '0' );
            result += s.charAt( 1 ) - '0';

            return result;
        }

        return s.charAt( 0 ) - '0';
    }

    /**
     * Input must be one of the three-character month names "Jan" to "Dec".<br/>
     * Letter case is ignored.<br/>
     *
     * @throws IndexOutOfBoundsException
     *      if <code>s</code> is shorter than 3 characters<br/>
     *
     * @throws IllegalArgumentException
     *      if the characters of <code>s</code> do not add up to a known month
     */
    private int parseMonth( final String s )
    {
        // Sum of the lower-case characters, shifted so that "dec" yields 9.
        final int sum = Character.toLowerCase( s.charAt( 0 ) )
            + Character.toLowerCase( s.charAt( 1 ) )
            + Character.toLowerCase( s.charAt( 2 ) )
            - 291;

        final int result;

        // Example: "Jan" gives 106 + 97 + 110 - 291 = 22. Upper case is folded first, so "JAN"
        // gives the same sum. The result is 0-based, January being 0.
        switch( sum )
        {
            case 22:
                // s: Jan
                result = 0;
                break;

            case 10:
                // s: Feb
                result = 1;
                break;

            case 29:
                // s: Mar
                result = 2;
                break;

            case 32:
                // s: Apr
                result = 3;
                break;

            case 36:
                // s: May
                result = 4;
                break;

            case 42:
                // s: Jun
                result = 5;
                break;

            case 40:
                // s: Jul
                result = 6;
                break;

            case 26:
                // s: Aug
                result = 7;
                break;

            case 37:
                // s: Sep
                result = 8;
                break;

            case 35:
                // s: Oct
                result = 9;
                break;

            case 48:
                // s: Nov
                result = 10;
                break;

            case 9:
                // s: Dec
                result = 11;
                break;

            default:
                // An unknown sum propagates out of parseToMillis as IllegalArgumentException.
                throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * Input must be formatted as "7:01:35" or "12:24:48".<br/>
     *
     * @throws IndexOutOfBoundsException
     *      if <code>s</code> is shorter than the expected format.
     */
    private TimeOfDay parseTimeOfDay( final String s )
    {
        int minIndex, index;

        final int hour;
        {
            int result;

            result = s.charAt( 0 ) - '0';

            // A one-digit hour puts the first ':' at index 1, and a two-digit hour puts it at
            // index 2.
            if( ':' == s.charAt( 1 ) )
            {
                index = 1;
            }
            else
            {
                result *= 10;
                result += s.charAt( 1 ) - '0';
                index = 2;
            }

            hour = result;
        }

        // For "7:01:35" the minutes come from indices 2-3 and the seconds from 5-6. For "12:24:48"
        // they come from 3-4 and 6-7.
        minIndex = index + 1;
        index = minIndex + 1;

        final int minute;
        {
            int result = 10 * ( s.charAt( minIndex ) - '0' );

            result += s.charAt( index ) - '0';

            ++index;

            // Skip the ':' separator.
            index += 1;

            minute = result;
        }

        final int second;
        {
            int result = 10 * ( s.charAt( index ) - '0' );

            result += s.charAt( index + 1 ) - '0';

            second = result;
        }

        return new TimeOfDay( hour, minute, second );
    }

    /**
     * Input should have 2 to 4 digits.
     * <ul>
     *      <li>2 digits: 70 to 99 map to 19xx, the others to 20xx</li>
     *      <li>3 digits: offset by 1900</li>
     *      <li>4 digits: taken as is</li>
     *      <li>Any other length yields 1970.</li>
     *</ul>
     */
    private int parseYear( final String s )
    {
        int result;

        if( 2 == s.length() )
        {
            result = 10 * ( s.charAt( 0 ) - '0' );
            result += s.charAt( 1 ) - '0';

            final int plus;

            // Example: "03" gives 2003, and "85" gives 1985.
            if( 70 <= result )
            {
                plus = 1900;
            }
            else
            {
                plus = 2000;
            }

            result += plus;
        }
        else if( 3 == s.length() )
        {
            result = 100 * ( s.charAt( 0 ) - '0' );
            result += 10 * ( s.charAt( 1 ) - '0' );
            result += s.charAt( 2 ) - '0';
            // Example: "103" gives 2003.
            result += 1900;
        }
        else if( 4 == s.length() )
        {
            result = 1000 * ( s.charAt( 0 ) - '0' );
            result += 100 * ( s.charAt( 1 ) - '0' );
            result += 10 * ( s.charAt( 2 ) - '0' );
            result += s.charAt( 3 ) - '0';
        }
        else
        {
            // Pre-condition on the input string is violated.
            result = 1970;
        }

        return result;
    }

    /**
     * Splits <code>s</code> into its parts and returns the point in time represented by
     * it as a numeric value.<br/>
     * <br/>
     *
     * @throws IndexOutOfBoundsException<br/>
     *         - On any internal methods called<br/>
     * @throws IllegalArgumentException<br/>
     *         - If no date is found or the month is unknown<br/>
     */
    public final Long parseToMillis( final String s )
    {
        final int day, monthIndex, year;
        final TimeOfDay timeOfDay;

        // find() searches anywhere in s, so a leading weekday or trailing zone text is skipped. No
        // zone is read; every result is taken as UTC.
        final Matcher dayMonthYearMatcher = dayMonthYearPattern.matcher( s );

        // The day-first form is tried first. Example: "Fri, 25 Jul 2003 08:09:14 GMT" matches
        // here.
        if( dayMonthYearMatcher.find() )
        {
            day = parseDayOfMonth( dayMonthYearMatcher.group( 1 ) );

            monthIndex = parseMonth( dayMonthYearMatcher.group( 2 ) );
            year = parseYear( dayMonthYearMatcher.group( 3 ) );
            timeOfDay = parseTimeOfDay( dayMonthYearMatcher.group( 4 ) );
        }
        else
        {
            // This is the month-first form, e.g. " Jul 25 08:09:14 2003". The pattern needs a
            // space before the month, so it never matches at the very start of s. It allows
            // several spaces before the day, so " Jul  5 ..." also matches.
            final Matcher monthDayYearMatcher = monthDayYearPattern.matcher( s );

            if( monthDayYearMatcher.find() )
            {
                monthIndex = parseMonth( monthDayYearMatcher.group( 1 ) );
                day = parseDayOfMonth( monthDayYearMatcher.group( 2 ) );

                timeOfDay = parseTimeOfDay( monthDayYearMatcher.group( 3 ) );
                year = parseYear( monthDayYearMatcher.group( 4 ) );
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }

        // Years from 2038 on are clamped to 1 January 2038.
        final int resultYear;
        final int resultMonth;
        final int resultDay;
        // Only the date is replaced; the parsed time of day is kept. Example: "1 Jan 2040
        // 10:00:00" yields 1 January 2038 10:00:00 UTC.
        if( 2038 <= year )
        {
            resultYear = 2038;
            resultMonth = 0;
            resultDay = 1;
        }
        else
        {
            resultYear = year;
            resultMonth = monthIndex;
            resultDay = day;
        }

        final Time time = new Time( "UTC" );

        // The month is 0-based here, which matches what parseMonth returns.
        time.set( timeOfDay.second, timeOfDay.minute, timeOfDay.hour,
            resultDay, resultMonth, resultYear );

        // Time holds whole seconds only, so the millisecond part of the result is always zero.
        return time.toMillis( false );
    }
}

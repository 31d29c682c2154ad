/*
 * Turns date strings into VersitDate values for contact field mapping. The three getValueFor...
 * parsers try fixed sequences of SimpleDateFormat patterns, all in GMT, and keep the first pattern
 * that parses. Each sequence ends with checkIfYearIsMissing, which reads "--MM-dd" in the device's
 * default time zone and sets the year to 1650. If every pattern fails, the result is null; two
 * parsers log that failure and the yyyyMMdd one stays silent. getValueforDateType3339 takes a
 * separate path through android.text.format.Time for RFC 3339 strings.
 */
package com.torsavio.android.sync.glue.utils;

import android.text.format.Time;

import com.torsavio.android.sync.glue.dao.mapping.DBMappingFields;
import com.torsavio.calnezo.sdk.utils.VersitDate;
import com.minonia.android.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtils implements DBMappingFields {

    /**
     * For example, "--05-01" parses to 1 May 1970 at local midnight and is returned as 1 May 1650.
     * A ParseException propagates, so each caller decides whether to log it.
     */
    private static VersitDate checkIfYearIsMissing(String dateValue) throws ParseException {
        SimpleDateFormat simpDateFormat = getSimpelDateFormat("--MM-dd", false);
        Date dateFormat = simpDateFormat.parse(dateValue);
        VersitDate date = new VersitDate(dateFormat.getTime(), true);
        Calendar calendar = Calendar.getInstance();
        // calendar.setTime accepts the VersitDate as a Date; the year change is made on the
        // calendar and then wrapped in a new VersitDate.
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, 1650);
        Date calendarTime = calendar.getTime();
        date = new VersitDate(calendarTime, false);
        return date;
    }

    /**
     * Locale.US keeps month and weekday names such as "Jan" or "Thu" in English whatever the
     * device locale. Without GMT, the formatter uses the default zone. Each call returns a new
     * formatter, so no instance is shared between calls.
     */
    public static SimpleDateFormat getSimpelDateFormat(String formatString, boolean isGMT) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatString, Locale.US);
        if (isGMT) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return formatter;
    }

    /**
     * Tries MM/dd/yyyy, yyyy-MM-dd, yyyyMMdd, "MMM dd yyyy", EEE-MMM-dd-yyyy, "EEE MMM dd yyyy",
     * then the year-less form. For "20170101", the first two patterns fail on the missing
     * separators and yyyyMMdd yields 1 Jan 2017 00:00 GMT. A null value returns null without any
     * parsing.
     */
    public static VersitDate getValueForDateTypeMMDDYYYY(String value,Logger logger) {
        VersitDate date = null;
        if (value != null) {
            try {
                SimpleDateFormat simpDateFormat = getSimpelDateFormat("MM/dd/yyyy", true);
                // These formatters stay lenient, and DateFormat.parse(String) ignores text after a
                // match. A value such as "2010-05-21T10:00" is therefore accepted by the
                // yyyy-MM-dd step.
                Date dateFormat = simpDateFormat.parse(value);
                date = new VersitDate(dateFormat.getTime(), true);
            } catch (ParseException formatException) {
                try {
                    SimpleDateFormat simpDateFormat = getSimpelDateFormat("yyyy-MM-dd", true);
                    Date dateFormat = simpDateFormat.parse(value);
                    date = new VersitDate(dateFormat.getTime(), true);
                } catch (ParseException formatException2) {
                  try {
                    SimpleDateFormat simpDateFormat = getSimpelDateFormat("yyyyMMdd", true);
                    Date dateFormat = simpDateFormat.parse(value);
                    date = new VersitDate(dateFormat.getTime(), true);
                  } catch (ParseException exception3) {
                    try {
                        SimpleDateFormat simpDateFormat = getSimpelDateFormat("MMM dd yyyy",
                                true);
                        Date dateFormat = simpDateFormat.parse(value);
                        date = new VersitDate(dateFormat.getTime(), true);
                    } catch (ParseException exception4) {
                        try {
                            SimpleDateFormat simpDateFormat = getSimpelDateFormat(
                                    "EEE-MMM-dd-yyyy",
                                    true);
                            Date dateFormat = simpDateFormat.parse(value);
                            date = new VersitDate(dateFormat.getTime(), true);
                          } catch (ParseException exception5) {
                              try {
                                  SimpleDateFormat simpDateFormat = getSimpelDateFormat(
                                          "EEE MMM dd yyyy",
                                          true);
                                  Date dateFormat = simpDateFormat.parse(value);
                                  date = new VersitDate(dateFormat.getTime(), true);

                            } catch (ParseException exception6) {
                              try {
                                  // This is the only step that reads the value in the device's
                                  // time zone rather than GMT.
                                  date = checkIfYearIsMissing(value);
                              } catch (ParseException e) {
                                  // Reached only after every pattern has failed; the error is
                                  // logged and date stays null.
                                  logger.e("DateFormatUtils", "Exception ", e);
                                   }
                            }
                      }

                    }
                  }
               }
             }
        }
        return date;
     }

    /**
     * Tries the same patterns as getValueForDateTypeMMDDYYYY but puts yyyy-MM-dd first. A value
     * such as "2010-05-21" therefore matches there without first failing against MM/dd/yyyy. The
     * logger comes first in this method's parameters.
     */
    public static VersitDate getValueForDateTypeSamsung(Logger logger, String value) {
        VersitDate date = null;
        if (value != null) {
            try {
                // 2010-05-21 formattype2
                SimpleDateFormat simpDateFormat = getSimpelDateFormat("yyyy-MM-dd", true);
                Date dateFormat = simpDateFormat.parse(value);
                date = new VersitDate(dateFormat.getTime(), true);

            } catch (ParseException formatException) {
                try {
                    // 01/04/2017 formattype
                    SimpleDateFormat simpleDateFormat = getSimpelDateFormat("MM/dd/yyyy", true);
                    Date simpleFormat = simpleDateFormat.parse(value);
                    date = new VersitDate(simpleFormat.getTime(), true);
                } catch (ParseException formatException2) {
                    try {
                        // 20170101 // format1
                        SimpleDateFormat simpleDateFormat2 = getSimpelDateFormat("yyyyMMdd", true);
                        Date format2 = simpleDateFormat2.parse(value);
                        date = new VersitDate(format2.getTime(), true);
                    } catch (ParseException formatException3) {
                        try {
                            // //Jan 01 2017 //format3
                            SimpleDateFormat simpleDateFormat3 = getSimpelDateFormat(
                                    "MMM dd yyyy", true);
                            Date format3 = simpleDateFormat3.parse(value);
                            date = new VersitDate(format3.getTime(), true);
                        } catch (ParseException formatException4) {
                            try {
                                // Thu-Dec-22-2016 //format4
                                SimpleDateFormat simpleDateFormat4 = getSimpelDateFormat(
                                        "EEE-MMM-dd-yyyy", true);
                                Date format4 = simpleDateFormat4.parse(value);
                                date = new VersitDate(format4.getTime(), true);
                            } catch (ParseException formatException5) {
                                try {
                                    //Tue Oct 07 2008 //format6
                                    SimpleDateFormat simpleDateFormat6 = getSimpelDateFormat(
                                            "EEE MMM dd yyyy", true);
                                    Date format6 = simpleDateFormat6.parse(value);
                                    date = new VersitDate(format6.getTime(), true);
                                } catch (ParseException formatException6) {
                                    // "--MM-dd": a date without the year, e.g. --05-01
                                    try {
                                        // If the year-less form also fails, its exception is
                                        // logged and date stays null.
                                        date = checkIfYearIsMissing(value);
                                    } catch (ParseException exception) {
                                        logger.e("ContactsDAOImpl",
                                                "DDD AndroidDBMappingItem2.VALUE_TYPE_DATE_MMDDYYYY "
                                                        + "exception555 setting value to null after "
                                                        +
                                                        "trying all possible date formats ", exception);
                                    }
                                    // The ParseException from the last full-date pattern is logged
                                    // whether or not the year-less parse above succeeded.
                                    logger.e("ContactsDAOImpl",
                                            "ParseException ", formatException6);
                                }
                            }
                        }
                    }
                }
            }
        }
        return date;
    }

    /**
     * Tries yyyyMMdd first, then yyyy-MM-dd, MM/dd/yyyy and the named-month patterns, then the
     * year-less form. Unlike the other parsers, it writes nothing to a log when every pattern
     * fails.
     */
    public static VersitDate getValueForDateTypeYYYYMMDD(String value) {
        VersitDate date = null;
        if (value != null) {
            try {
                SimpleDateFormat simpDateFormat = getSimpelDateFormat("yyyyMMdd", true);
                // Only this first pattern is strict. Out-of-range fields such as month 13 are
                // rejected here rather than rolled over, and the later patterns remain lenient.
                simpDateFormat.setLenient(false);
                Date dateFormat = simpDateFormat.parse(value);
                date = new VersitDate(dateFormat.getTime(), true);
            } catch (ParseException formatException) {
                try {
                    SimpleDateFormat simpDateFormat = getSimpelDateFormat("yyyy-MM-dd", true);
                    Date dateFormat = simpDateFormat.parse(value);
                    date = new VersitDate(dateFormat.getTime(), true);

                } catch (ParseException formatException2) {
                    try {
                        SimpleDateFormat simpDateFormat = getSimpelDateFormat("MM/dd/yyyy", true);
                        Date dateFormat = simpDateFormat.parse(value);
                        date = new VersitDate(dateFormat.getTime(), true);

                    } catch (ParseException formatException3) {

                        try {
                            SimpleDateFormat simpDateFormat = getSimpelDateFormat("MMM dd yyyy",
                                    true);
                            Date dateFormat = simpDateFormat.parse(value);
                            date = new VersitDate(dateFormat.getTime(), true);
                        } catch (ParseException formatException4) {
                            try {
                                SimpleDateFormat simpDateFormat = getSimpelDateFormat(
                                        "EEE-MMM-dd-yyyy",
                                        true);
                                Date dateFormat = simpDateFormat.parse(value);
                                date = new VersitDate(dateFormat.getTime(), true);

                            } catch (ParseException formatException5) {
                                try {
                                    SimpleDateFormat simpDateFormat = getSimpelDateFormat(
                                            "EEE MMM dd yyyy",
                                            true);
                                    Date dateFormat = simpDateFormat.parse(value);
                                    date = new VersitDate(dateFormat.getTime(), true);

                                } catch (ParseException formatException6) {
                                    try {
                                        // A failure here is swallowed, so a value that no pattern
                                        // accepts returns null silently.
                                        date = checkIfYearIsMissing(value);
                                    } catch (ParseException formatException7) {

                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        return date;
    }

    /**
     * A null value returns null. A string that parse3339 cannot read makes it throw, and that
     * exception is not caught here.
     */
    public static VersitDate getValueforDateType3339(String value) {
        if (value != null) {
            Time time = new Time();
            time.parse3339(value);
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            TimeZone tz = TimeZone.getTimeZone(Time.getCurrentTimezone());
            Calendar calendar = Calendar.getInstance(timeZone);
            // The parsed fields are set on a calendar whose zone is UTC, so they are read as UTC
            // wall-clock time. Both Time.month and Calendar months count from 0. For example,
            // "2016-12-22T10:30:00Z" gives 22 Dec 2016 10:30:00.000 UTC.
            calendar.set(time.year, time.month, time.monthDay, time.hour, time.minute, time.second);
            calendar.set(Calendar.MILLISECOND, 0); // millisecond is not stored

            // forces the fields to be computed in UTC before the time zone is changed
            calendar.get(Calendar.HOUR_OF_DAY);
            // convert calendar to date
            calendar.setTimeZone(tz);
            // Changing the zone after the fields were computed does not move the instant, so
            // getTime returns the UTC moment built above.
            Date currentDatetime = calendar.getTime();
            return new VersitDate(currentDatetime, false);
        }
        return null;
    }
}

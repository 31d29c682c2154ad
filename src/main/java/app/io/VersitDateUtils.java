/*
 * Formats and parses the compact date text that RecurrenceCodec uses: yyyyMMdd, optionally
 * followed by a separator, HHmmss and a trailing Z for UTC. Both directions use a Calendar in the
 * default time zone, or GMT when UTC is requested. Year 1600 maps to and from "0000".
 */
package app.io;

import com.torsavio.calnezo.sdk.utils.VersitDate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class VersitDateUtils {

	/**
	 * Writes leading zeros up to padLen digits: 7 with padLen 2 gives "07", 123 with padLen 4
	 * gives "0123"; longer numbers are written unpadded.
	 */
	private static void appendPadded(StringBuffer string, int i, int padLen) {
		for (int padding = padLen - String.valueOf(i).length(); padding > 0; --padding) {
			string.append('0');
		}
		string.append(i);
	}

	public static String formatDate(Date date, boolean utc) {
		Calendar calendar = Calendar.getInstance();
		// Fields are read in GMT with utc and in the default zone otherwise, so one Date can yield
		// different day strings.
		if (utc) {
			calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		calendar.setTime(date);

		String year = String.valueOf(calendar.get(Calendar.YEAR));
		StringBuffer dateTime = new StringBuffer();
		// Year 1600 is written as "0000", reversing the mapping in parseDate.
		if (year.equals("1600")) {
			dateTime.append("0000");
		} else {
			appendPadded(dateTime, calendar.get(Calendar.YEAR), 4);
		}
		// Calendar.MONTH counts from 0, hence the +1.
		appendPadded(dateTime, calendar.get(Calendar.MONTH) + 1, 2);
		appendPadded(dateTime, calendar.get(Calendar.DAY_OF_MONTH), 2);

		return dateTime.toString();
	}

	public static String formatDateTime(Date date, boolean utc) {
		Calendar calendar = Calendar.getInstance();
		if (utc) {
			calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		calendar.setTime(date);

		String year = String.valueOf(calendar.get(Calendar.YEAR));
		StringBuffer dateTime = new StringBuffer();
		if (year.equals("1600")) {
			dateTime.append("0000");
		} else {
			appendPadded(dateTime, calendar.get(Calendar.YEAR), 4);
		}
		appendPadded(dateTime, calendar.get(Calendar.MONTH) + 1, 2);
		appendPadded(dateTime, calendar.get(Calendar.DAY_OF_MONTH), 2);
		// The 'T' sits at index 8, which parseDate skips when reading the time.
		dateTime.append('T');
		appendPadded(dateTime, calendar.get(Calendar.HOUR_OF_DAY), 2);
		appendPadded(dateTime, calendar.get(Calendar.MINUTE), 2);
		appendPadded(dateTime, calendar.get(Calendar.SECOND), 2);
		// The Z lets parseDate restore the UTC flag.
		if (utc) {
			dateTime.append('Z');
		}

		return dateTime.toString();
	}

	public static VersitDate parseDate(String string, boolean utc) {
		// Shorter strings cannot hold yyyyMMdd; non-digit fields fail later with
		// NumberFormatException.
		if (8 > string.length()) {
			throw new IllegalArgumentException("malformed date '" + string + "'");
		}

		int year;
		int month;
		int day;
		int hrs;
		int min;
		int sec;
		// year "0000" is represented as 1600
		if (string.substring(0, 4).equals("0000")) {
			year = 1600;
		} else {
			year = Integer.valueOf(string.substring(0, 4));
		}
		month = Integer.valueOf(string.substring(4, 6));
		day = Integer.valueOf(string.substring(6, 8));
		// Time is read only from strings of at least 15 characters, and then the utc argument is
		// replaced by whether a Z follows at index 15. Lengths 9 to 14 are read as a plain date
		// and keep the caller's flag.
		if (15 <= string.length()) {
			hrs = Integer.valueOf(string.substring(9, 11));
			min = Integer.valueOf(string.substring(11, 13));
			sec = Integer.valueOf(string.substring(13, 15));
			if (15 < string.length() && 'Z' == string.charAt(15)) {
				utc = true;
			} else {
				utc = false;
			}
		} else {
			hrs = 0;
			min = 0;
			sec = 0;
		}

		Calendar calendar = Calendar.getInstance();
		if (utc) {
			calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		}
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, hrs);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, sec);
		// Milliseconds are cleared so the current time's milliseconds do not leak into the result;
		// a default Calendar is lenient, so out-of-range fields such as month 13 roll over instead
		// of failing.
		calendar.set(Calendar.MILLISECOND, 0);

		return new VersitDate(calendar.getTime(), utc);
	}
}

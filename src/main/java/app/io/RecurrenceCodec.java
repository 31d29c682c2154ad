/*
 * Converts a RecurrenceRule to and from a compact text form. The form is a type code with its
 * interval, then weekday names or a day number, then an end spec. parse classifies each later
 * token by its length and its first or last character. format writes the fields in a fixed order,
 * using dayMaskToString to turn the weekday bit mask back into names. End dates pass through
 * VersitDateUtils in both directions.
 */
package app.io;

import com.torsavio.calnezo.sdk.database.RecurrenceRule;

public final class RecurrenceCodec {
	/**
	 * Example: "W2 MO WE #10" gives type 2, interval 2, weekday mask 2|8 = 10, and end type 2 with
	 * 10 occurrences; formatting that rule yields the same string. A non-numeric interval throws
	 * NumberFormatException.
	 */
	public static RecurrenceRule parse(String string) {
		RecurrenceRule rRule = new RecurrenceRule();
		DelimitedTokenizer values = new DelimitedTokenizer(string, ' ', (char) 0);
		// ofs is the prefix length: one letter for D and W, two for MD, MP and Y, so "MD3" yields
		// interval 3.
		int ofs;

		String token = values.nextToken();
		switch (token.charAt(0)) {
		case 'D':
			rRule.setType(1);
			ofs = 1;
			break;

		case 'W':
			rRule.setType(2);
			ofs = 1;
			break;

		case 'M':
			switch (token.charAt(1)) {
			case 'D': // MonthByDay
				rRule.setType(3);
				break;

			case 'P': // MonthByPosition
				rRule.setType(4);
				break;

			default:
				throw new IllegalArgumentException("unknown recurrence type:" + token);
			}
			ofs = 2;
			break;

		// Only the first letter is checked for Y; the second is skipped as part of the
		// two-character prefix that format writes as YM.
		case 'Y':
			rRule.setType(5);
			ofs = 2;
			break;

		default:
			throw new IllegalArgumentException("unknown recurrence type:" + token);
		}

		rRule.setInterval(Integer.parseInt(token.substring(ofs)));

		while (values.hasNext()) {
			token = values.nextToken();
			// Tokens longer than three characters or starting with '#' are end specs. "#n" sets
			// end type 2 with n occurrences, except that any '#' token with '0' second counts as
			// "#0", end type 0. Other such tokens are parsed as dates with end type 1.
			if (3 < token.length() || '#' == token.charAt(0)) {
				if ('#' == token.charAt(0)) {
					if ('0' == token.charAt(1)) {
						rRule.setEndType(0);
					} else {
						rRule.setEndType(2);
						rRule.setOccurrences(Integer.parseInt(token.substring(1)));
					}
				} else {
					rRule.setEndType(1);
					rRule.setEndDate(VersitDateUtils.parseDate(token, false));
				}

			} else if ('A' <= token.charAt(0) && 'Z' >= token.charAt(0)) {
				// bit i of the day mask stands for the i-th weekday in "SU MO TU WE TH FR SA "
				for (int i = 0; 7 > i; ++i) {
					if ((token.charAt(0) == "SU MO TU WE TH FR SA ".charAt(3 * i))
							&& (token.charAt(1) == "SU MO TU WE TH FR SA ".charAt(3 * i + 1))) {
						// Each match ORs its bit into the mask, so repeated names are harmless and
						// unmatched two-letter names are ignored.
						rRule.setDayOfWeek(rRule.getDayOfWeek() | (1 << i));
						break;
					}
				}

			} else {
				int day;
				// A trailing '-' negates the number and a trailing '+' is dropped: "2-" gives -2,
				// while "2+" and "2" give 2.
				if ('-' == token.charAt(token.length() - 1)) {
					day = -1 * Integer.parseInt(token.substring(0, token.length() - 1));
				} else if ('+' == token.charAt(token.length() - 1)) {
					day = Integer.parseInt(token.substring(0, token.length() - 1));
				} else {
					day = Integer.parseInt(token);
				}
				// For type 4 the number is the instance, which format writes as n+; for other
				// types it is the day of month.
				if (4 == rRule.getType()) {
					rRule.setInstance(day);
				} else {
					rRule.setDayOfMonth(day);
				}
			}
		}

		return rRule;
	}

	public static String format(RecurrenceRule param) {
		StringBuilder string = new StringBuilder();

		switch (param.getType()) {
		case 1:
			string.append('D');
			string.append(param.getInterval());
			string.append(' ');
			break;

		case 2:
			string.append('W');
			string.append(param.getInterval());
			string.append(' ');
			string.append(dayMaskToString(param.getDayOfWeek()));
			break;

		case 3:
			string.append("MD");
			string.append(param.getInterval());
			string.append(' ');
			string.append(param.getDayOfMonth());
			string.append(' ');
			break;

		case 4:
		// Types 4 and 6 share the MP form. Type 6 writes a fixed interval of 12, so parse reads it
		// back as type 4 with interval 12.
		case 6:
			string.append("MP");
			string.append(6 == param.getType() ? 12 : param.getInterval());
			string.append(' ');
			string.append(param.getInstance());
			// The '+' suffix and the trailing space of each day name keep tokens apart: instance 2
			// with Tuesday and interval 1 gives "MP1 2+ TU " before the end spec.
			string.append("+ ");
			string.append(dayMaskToString(param.getDayOfWeek()));
			break;

		case 5:
			string.append("YM");
			string.append(param.getInterval());
			string.append(' ');
			break;

		default:
			throw new IllegalArgumentException("unknown recurrence type");
		}

		// Any end type other than 0 or 2 is written as the end date, with a trailing Z when the
		// stored date is UTC.
		if (0 == param.getEndType()) {
			string.append("#0");
		} else if (2 == param.getEndType()) {
			string.append('#');
			string.append(param.getOccurrences());
		} else {
			string.append(VersitDateUtils.formatDateTime(param.getEndDate(), param.getEndDate().isUTC()));
		}

		return string.toString();
	}

	private static String dayMaskToString(int i) {
		StringBuilder string = new StringBuilder();

		// mask doubles each step, so bit j selects the j-th name; mask 10 gives "MO WE ", and each
		// name keeps its trailing space.
		for (int mask = 1, j = 0; 7 > j; ++j, mask = 2 * mask) {
			if (0 != (i & mask)) {
				string.append("SU MO TU WE TH FR SA ".substring(3 * j, 3 * j + 3));
			}
		}
		return string.toString();
	}
}

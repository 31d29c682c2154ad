package com.torsavio.android.sync.glue.utils;

import app.torsavio.Status2;

import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.minonia.android.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Static helpers for projections, numeric strings, default contact names and XML status parsing.
 */
public final class Utils {

	public static final String LOG_TAG = Utils.class.getSimpleName();

	public static final String ID = "_id";

	/**
	 * A name field (id 1) counts as a display name only if it has subfield 3 or 2. An organization
	 * field (id 18) counts only with subfield 19.
	 */
	private static int[] fSignNameSubfields = new int[] { 3, 2 };
	private static int[] fSignOrgSubfields = new int[] { 19, };

	private static DataField fDefaultNameField;

	static {
		// A single default name field, with subfield 3 set to "Unknown", is shared. The same
		// instance is added to every list that lacks a name.
		List<DataField> subFields = new ArrayList<DataField>();
		subFields.add(new DataFieldImpl(3, "Unknown"));
		fDefaultNameField = new DataFieldImpl(1, subFields);
	}

	public static boolean isEmpty(CharSequence check) {
		return null == check || check.length() == 0;
	}

	/**
	 * Null or non-numeric input is reported as IllegalArgumentException instead of
	 * NumberFormatException.
	 */
	public static int stringToInt(String number) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("number format is incorrect: " + number);
		}
	}

	public static String intToString(int number) {
		return Integer.toString(number);
	}

	public static String[] addIDtoProjection(String[] projection) {
		// _id always lands at index 0, ahead of the given columns.
		String[] projectionWithID = new String[projection.length + 1];
		projectionWithID[0] = Utils.ID;
		System.arraycopy(projection, 0, projectionWithID, 1, projection.length);
		return projectionWithID;
	}

	/**
	 * Searching for a N or ORG field and appending the default name if they are
	 * not available
	 */
	public static void appendDefaultNameIfNeeded(List<DataField> data) {
		boolean hasDisplayName = false;
		int signFieldIndex = -1;

		// The scan stops at the first qualifying organization or name field. A name field without
		// the subfields is remembered as the target, and the last such field wins. An organization
		// field without subfield 19 is ignored.
		for (int i = 0; i < data.size(); i++) {
			DataField item = data.get(i);
			// organization field
			if (18 == item.getId()) {
				if (!hasDisplayName && checkSubfieldAvailability(fSignOrgSubfields, item)) {
					signFieldIndex = i;
					hasDisplayName = true;
					break;
				}

			// name field
			} else if (1 == item.getId()) {

				if (!hasDisplayName && checkSubfieldAvailability(fSignNameSubfields, item)) {
					signFieldIndex = i;
					hasDisplayName = true;
					break;
				} else {
					signFieldIndex = i;
				}
			}
		}

		// If no name or org field present then appending Default field.
		if (!hasDisplayName) {
			// Adding default to the primary name field if available.
			if (signFieldIndex >= 0) {
				DataField primaryDataField = data.get(signFieldIndex);
				if (primaryDataField.getSubFields() != null) {
					primaryDataField.getSubFields().addAll(fDefaultNameField.getSubFields());
				} else {
					data.remove(signFieldIndex);
					data.add(fDefaultNameField);
				}
			} else {
				// Adding name field at the end if no name subfield available.
				data.add(fDefaultNameField);
			}
		}
	}

	/**
	 * Searching for a N or ORG field and appending the default name if they are
	 * not available
	 */
	public static void appendDefaultNameIfNeededAndAddPhotoField(List<DataField> data, RecordItem recordItem) {
		boolean hasDisplayName = false;
		int signFieldIndex = -1, imageIndex = -1;

		// The scan does not break, because photo fields (id 501) must still be found. Each photo
		// field overwrites the record's photo, so the last one wins.
		for (int i = 0; i < data.size(); i++) {
			DataField item = data.get(i);
			// organization field
			if (18 == item.getId()) {
				if (!hasDisplayName && checkSubfieldAvailability(fSignOrgSubfields, item)) {
					signFieldIndex = i;
					hasDisplayName = true;
				}

			// name field
			} else if (1 == item.getId()) {
				if (!hasDisplayName && checkSubfieldAvailability(fSignNameSubfields, item)) {
					signFieldIndex = i;
					hasDisplayName = true;
				} else {
					signFieldIndex = i;
				}
			// photo field
			} else if (501 == item.getId()) {
				byte[] bpp = item.getBinaryValue();
				DataField df = null;
				// A photo field with no bytes sets the record's photo to null and is kept in the
				// list.
				if (bpp != null) {
					df = new DataFieldImpl(501, bpp);
					imageIndex = i;
				}
				recordItem.setPhotoField(df);
			}
		}

		// If no name or org field present then appending Default field.
		if (!hasDisplayName) {
			// Adding default to the primary name field if available.
			if (signFieldIndex >= 0) {
				DataField primaryDataField = data.get(signFieldIndex);
				if (primaryDataField.getSubFields() != null) {
					primaryDataField.getSubFields().addAll(fDefaultNameField.getSubFields());
				} else {
					data.remove(signFieldIndex);
					data.add(fDefaultNameField);
				}
			} else {
				// Adding name field at the end if no name subfield available.
				data.add(fDefaultNameField);
			}
		}

		// Removing the photo field from contact, adding it in contact object.
		if (imageIndex >= 0) {
			data.remove(imageIndex);
		}
		recordItem.setFields(data);
	}

	/**
	 * Checks the signature field availability in dataField, if available then
	 * returns true else returns false
	 */
	private static boolean checkSubfieldAvailability(int[] signFields, DataField dataField) {
		// Returns true on the first subfield whose id is in signFields. A field without subfields
		// has none to match.
		if (dataField.getSubFields() == null) {
			return false;
		}
		Iterator<DataField> subFieldsIterator = dataField.getSubFields().iterator();
		DataField subField;
		boolean isSubFieldAvailable = false;
		while (subFieldsIterator.hasNext()) {
			subField = subFieldsIterator.next();

			for (int fieldId : signFields) {
				if (subField.getId() == fieldId) {
					isSubFieldAvailable = true;
					break;
				}
			}
			if (isSubFieldAvailable) {
				break;
			}
		}
		return isSubFieldAvailable;
	}

	private Utils() {

	}

	public static XmlPullParser getXmlPullParser() throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);

		XmlPullParser parser = factory.newPullParser();

		return parser;
	}

	/**
	 * Walks to the end of the document, matching "code" and "msg" case-insensitively; a later tag
	 * overwrites an earlier one. Parser and IO errors are logged, and the partly filled status is
	 * returned.
	 */
	public static Status2 parseErrorBody(Logger logger, XmlPullParser parser) {

		Status2 status = new Status2();

		try {
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				String name = parser.getName();
				if (name != null) {
					if (XmlPullParser.START_TAG == eventType) {
						if (name.equalsIgnoreCase("code")) {
							// Non-numeric code text throws NumberFormatException, which is not
							// caught here.
							Integer code = Integer.valueOf(parser.nextText());
							status.setCode(code);
						} else if (name.equalsIgnoreCase("msg")) {
							String msg = parser.nextText();
							status.setMessage(msg);
						}
					}
				}
				// After nextText the parser sits on the END_TAG, so next() moves on past it.
				eventType = parser.next();
			}
		} catch (XmlPullParserException ppex) {
			logger.e(LOG_TAG, "PullParserException while parsing the Status ", ppex);
		} catch (IOException ioex) {
			logger.e(LOG_TAG, "IOException while parsing the Status ", ioex);
		}

		return status;
	}
}

/*
 * Converts between rows read from Android's contacts provider and the sync SDK's DataField values.
 * The conversion is driven by AndroidDBMappingItem2 entries, whose value type (1 to 8) picks how a
 * value is read or written. constructDataBaseField reads a cursor column into a DataField, and
 * populateContentValuesBasedOnType writes one back into ContentValues. A value type added to one
 * switch needs a matching case in the other, or it throws IllegalArgumentException.
 * compareFieldValues decides whether two fields differ, buildSupportedFields turns the mapping
 * list into FieldMapping entries, and the group helpers turn group ids into titles or find or
 * create a group by title.
 */
package com.torsavio.android.sync.glue.dao;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.format.Time;

import androidx.compose.animation.core.g_2;

import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.sync.glue.utils.DateFormatUtils;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;
import com.torsavio.calnezo.sdk.database.FieldMapping;
import com.torsavio.calnezo.sdk.utils.VersitDate;
import com.minonia.android.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class DAOUtil {
    public static final String LOG_TAG = "DAOUtil";

    private DAOUtil() {
    }

    /**
     * Builds an OR of one "_id = ? " clause per placeholder, so a count of 2 gives "_id = ?  OR
     * _id = ? ". A count of 0 gives an empty string, which getGroupNameById avoids by returning
     * early on an empty list.
     */
    private static String buildGroupSelection(int i) {
        StringBuilder sb2 = new StringBuilder();
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb2.append(" OR ");
            }
            sb2.append("_id");
            sb2.append(" = ? ");
        }
        return sb2.toString();
    }

    /**
     * Top-level items with no sub-items get an empty child array. Items with sub-items get their
     * children's ids from getChildren, whether or not they are sub-items themselves. A sub-item
     * without children of its own is left out, since its parent's entry already lists its id.
     * Every entry passes 0 as the third argument and the item's limit as the fourth.
     */
    public static List<FieldMapping> buildSupportedFields(Collection<AndroidDBMappingItem2> collection) {
        ArrayList arrayList = new ArrayList();
        for (AndroidDBMappingItem2 next : collection) {
            if (next.isNotSubItem() && !next.hasSubItems()) {
                arrayList.add(new FieldMapping(next.getId(), new int[0], 0, next.getLimit()));
            }
            if (next.hasSubItems()) {
                arrayList.add(new FieldMapping(next.getId(), getChildren(next, collection), 0, next.getLimit()));
            }
        }
        return arrayList;
    }

    /**
     * The field's instant is placed in the device's current zone. The gmtoff is then set to that
     * zone's offset at the instant, daylight saving included.
     */
    private static Time calculateTimeFromZone(DataField dataField) {
        TimeZone timeZone = TimeZone.getTimeZone(Time.getCurrentTimezone());
        long time = dataField.getDateValue().getTime();
        Time time2 = new Time(timeZone.getID());
        time2.set(time);
        time2.gmtoff = ((long) timeZone.getOffset(time)) / 1000;
        return time2;
    }

    /**
     * Returns whether the two fields hold the same value, choosing the comparison by field kind.
     * The mapping is looked up by the second field's id, while the ids 501, 7, 12 and 502 are
     * tested on the first field's id.
     */
    public static boolean compareFieldValues(DataField dataField, DataField dataField2, MappingProcessor mappingProcessor) {
        boolean z = false;
        boolean z2;
        // Fields with sub-items match only when both sub-field lists exist and have the same size,
        // and every sub-field of the second list has one in the first with the same id and an
        // equal string value (two nulls count as equal). The search restarts for each entry, so
        // one sub-field of the first list can be the match for several entries.
        if (mappingProcessor.convertFieldIdToAndroidDBMappingItem(dataField2.getId(), 0).hasSubItems()) {
            List<DataField> b = dataField2.getSubFields();
            List<DataField> b2 = dataField.getSubFields();
            if (b2 == null || b == null || b2.size() != b.size()) {
                return false;
            }
            for (DataField next : b) {
                Iterator<DataField> it = b2.iterator();
                while (true) {
                    if (it.hasNext()) {
                        DataField next2 = it.next();
                        if (next2.getId() == next.getId() && (next.getStringValue() == null ? next2.getStringValue() == null : next.getStringValue().equals(next2.getStringValue()))) {
                            z2 = true;
                            break;
                        }
                    } else {
                        z2 = false;
                        break;
                    }
                }
                if (!z2) {
                    return false;
                }
            }
            return true;
        } else if (501 == dataField.getId()) {
            if (dataField2.getBinaryValue() == null) {
                if (dataField.getBinaryValue() == null) {
                    z = true;
                }
            } else {
                z = Arrays.equals(dataField2.getBinaryValue(), dataField.getBinaryValue());
            }
            return z;
        } else if (7 != dataField.getId() && 12 != dataField.getId()) {
            if (502 == dataField.getId()) {
                // Id 502 compares parameter item lists as sets, requiring the same size and every
                // item of the second list to be contained in the first, so order does not matter.
                // A missing parameter or item list on either side counts as different.
                List<Object> items = dataField.getParameter() != null ? dataField.getParameter().getItems() : null;
                List<Object> items2 = dataField2.getParameter() != null ? dataField2.getParameter().getItems() : null;
                if (items == null || items2 == null || items.size() != items2.size()) {
                    return false;
                }
                for (int i = 0; i < items2.size(); i++) {
                    if (!items.contains(items2.get(i))) {
                        return false;
                    }
                }
                return true;
            }
            // Plain string comparison, where two nulls are equal and one null is different.
            if (dataField2.getStringValue() == null) {
                if (dataField.getStringValue() == null) {
                    z = true;
                }
            } else {
                z = dataField2.getStringValue().equals(dataField.getStringValue());
            }
            return z;
        } else if (dataField2.getDateValue() == null) {
            if (dataField.getDateValue() == null) {
                z = true;
            }
        } else {
            z = dataField2.getDateValue().equals(dataField.getDateValue());
        }
        return z;
    }

    /**
     * Reads the mapped column of the cursor's current row and wraps it, converted by the item's
     * value type, in a DataFieldImpl with id i. Returns null when reading a type 5 value throws,
     * because that exception is logged and not rethrown.
     */
    public static DataField constructDataBaseField(Logger logger, int i, Cursor cursor, AndroidDBMappingItem2 androidDBMappingItem2) {
        String string;
        DataFieldImpl dataFieldImpl = null;
        // Types 7 and 5 read the column with getBlob and getLong, so the string read is skipped
        // for them.
        if (7 == androidDBMappingItem2.getValueType() || 5 == androidDBMappingItem2.getValueType()) {
            string = null;
        } else {
            string = cursor.getString(androidDBMappingItem2.getColumnIndex());
        }
        switch (androidDBMappingItem2.getValueType()) {
            case 1:
                dataFieldImpl = new DataFieldImpl(i, handleValueForStringType(cursor, androidDBMappingItem2));
                break;
            case 2:
                // Only the stored string "1" maps to "TRUE"; "0", null or any other value becomes
                // "FALSE". populateContentValuesBasedOnType reads this back with
                // equalsIgnoreCase("true").
                dataFieldImpl = new DataFieldImpl(i, (("1".equals(cursor.getString(androidDBMappingItem2.getColumnIndex())) ? Boolean.TRUE : Boolean.FALSE).toString().toUpperCase(Locale.US)));
                break;
            case 3:
                dataFieldImpl = new DataFieldImpl(i, DateFormatUtils.getValueforDateType3339(string));
                break;
            case 4:
                dataFieldImpl = new DataFieldImpl(i, DateFormatUtils.getValueForDateTypeSamsung(logger, string));
                break;
            case 5:
                try {
                    dataFieldImpl = new DataFieldImpl(i, new VersitDate(cursor.getLong(androidDBMappingItem2.getColumnIndex()), true));
                    break;
                } catch (Exception e) {
                    logger.e(LOG_TAG, "Exception ", e, new Object[0]);
                    break;
                }
            case 6:
                dataFieldImpl = new DataFieldImpl(i, DateFormatUtils.getValueForDateTypeYYYYMMDD(string));
                break;
            case 7:
                dataFieldImpl = new DataFieldImpl(i, cursor.getBlob(androidDBMappingItem2.getColumnIndex()));
                break;
            case 8:
                dataFieldImpl = new DataFieldImpl(i, DateFormatUtils.getValueForDateTypeMMDDYYYY(string, logger));
                break;
            default:
                throw new IllegalArgumentException("unsupported value type: " + androidDBMappingItem2.getValueType());
        }
        return dataFieldImpl;
    }

    /**
     * Formats the date into the item's data column with the given pattern. A date whose calendar
     * year (field 1, in the default time zone) is 1650 is instead written as "--MM-dd", with no
     * year.
     */
    private static void formatDatePostDefaultCheck(VersitDate versitDate, ContentValues contentValues, AndroidDBMappingItem2 androidDBMappingItem2, String str) {
        SimpleDateFormat simelDateFormat;
        Calendar instance = Calendar.getInstance();
        instance.setTime(versitDate);
        if (1650 == instance.get(1)) {
            simelDateFormat = DateFormatUtils.getSimpelDateFormat("--MM-dd", true);
        } else {
            simelDateFormat = DateFormatUtils.getSimpelDateFormat(str, true);
        }
        contentValues.put(androidDBMappingItem2.getDataColumnName(), simelDateFormat.format(versitDate));
    }

    /**
     * Collects, in collection order, the ids of sub-items whose parent id equals the given item's
     * id. Returns an empty array when there are none.
     */
    static int[] getChildren(AndroidDBMappingItem2 androidDBMappingItem2, Collection<AndroidDBMappingItem2> collection) {
        ArrayList arrayList = new ArrayList();
        for (AndroidDBMappingItem2 next : collection) {
            if (next.isSubItem() && androidDBMappingItem2.getId() == next.getParentId()) {
                arrayList.add(next);
            }
        }
        int[] iArr = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            iArr[i] = ((AndroidDBMappingItem2) arrayList.get(i)).getId();
        }
        return iArr;
    }

    /**
     * Linear search that returns the first field with the id, or null when none matches or the
     * list is null.
     */
    public static DataField getDatabaseFieldById(int i, List<DataField> list) {
        if (list != null) {
            for (DataField next : list) {
                if (i == next.getId()) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Maps group row ids to their titles through one query with an OR selection. The ids must be
     * Strings, since they are copied into a String[]. Returns an empty list for no ids or for a
     * null cursor, and null if the provider rejects the query with IllegalArgumentException.
     * Titles come in cursor order, not input order, and ids with no row are dropped.
     */
    public static List<Object> getGroupNameById(List list, ContentResolver contentResolver) {
        ArrayList arrayList = new ArrayList();
        if (list.isEmpty()) {
            return arrayList;
        }
        try {
            Cursor query = contentResolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{"title"}, buildGroupSelection(list.size()), (String[]) list.toArray(new String[list.size()]), null);
            if (query != null) {
                try {
                    while (query.moveToNext()) {
                        arrayList.add(query.getString(0));
                    }
                } finally {
                    query.close();
                }
            }
            return arrayList;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returns the id in column 0 of the first row of the cursor built for the title. If there is
     * no such row, it inserts a visible group with that title under the account and returns the id
     * parsed from the inserted row's URI. The finally block closes the cursor on both paths.
     */
    public static long getOrCreateGroupId(String str, ContentResolver contentResolver, AccountToSync accountToSync) {
        Cursor groupCursorForGroupName = CursorBuilder.getGroupCursorForGroupName(contentResolver, str);
        try {
            if (groupCursorForGroupName != null && groupCursorForGroupName.moveToNext()) {
                return groupCursorForGroupName.getLong(0);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("account_name", accountToSync.getName());
            contentValues.put("account_type", accountToSync.getType());
            contentValues.put("group_visible", "1");
            contentValues.put("title", str);
            return ContentUris.parseId(contentResolver.insert(ContactsContract.Groups.CONTENT_URI, contentValues));
        } finally {
            if (groupCursorForGroupName != null) {
                groupCursorForGroupName.close();
            }
        }
    }

    /**
     * Returns null whenever g_2.A accepts the column string, and the string unchanged otherwise.
     */
    static String handleValueForStringType(Cursor cursor, AndroidDBMappingItem2 androidDBMappingItem2) {
        String string = cursor.getString(androidDBMappingItem2.getColumnIndex());
        return g_2.A(string) ? null : string;
    }

    /**
     * Calls init only when the processor reports it is not yet initialized. A failure is logged
     * and not rethrown, and the next call checks the state again.
     */
    public static void initializeMappingProcess(MappingProcessor mappingProcessor, Logger logger) {
        if (!mappingProcessor.isMappingProcessorInitialized()) {
            try {
                mappingProcessor.init();
            } catch (Exception e) {
                logger.e(LOG_TAG, "Exception ", e, new Object[0]);
            }
        }
    }

    /**
     * Writes the field's value into the item's data column, converting by value type as the
     * inverse of constructDataBaseField. The argument i is the modification kind, used only by
     * type 7.
     */
    public static void populateContentValuesBasedOnType(ContentValues contentValues, DataField dataField, AndroidDBMappingItem2 androidDBMappingItem2, int i, Logger logger) {
        switch (androidDBMappingItem2.getValueType()) {
            case 1:
                contentValues.put(androidDBMappingItem2.getDataColumnName(), dataField.getStringValue());
                return;
            case 2:
                contentValues.put(androidDBMappingItem2.getDataColumnName(), "true".equalsIgnoreCase(dataField.getStringValue()) ? "1" : "0");
                return;
            case 3:
                // Type 3 writes an RFC 3339 timestamp of the instant, in the device's current zone
                // with its offset, rather than an all-day date.
                contentValues.put(androidDBMappingItem2.getDataColumnName(), calculateTimeFromZone(dataField).format3339(false));
                return;
            case 4:
                formatDatePostDefaultCheck(dataField.getDateValue(), contentValues, androidDBMappingItem2, "yyyy-MM-dd");
                return;
            case 5:
                // Type 5 stores the instant as epoch milliseconds in a Long.
                contentValues.put(androidDBMappingItem2.getDataColumnName(), Long.valueOf(dataField.getDateValue().getTime()));
                return;
            case 6:
                formatDatePostDefaultCheck(dataField.getDateValue(), contentValues, androidDBMappingItem2, "yyyyMMdd");
                return;
            case 7:
                logger.d(LOG_TAG, "modification is %d, dataField id is %d", Integer.valueOf(i), Integer.valueOf(dataField.getId()));
                // When the modification kind is 6 and the field id is 501, no binary value is put,
                // so the column is left out of the ContentValues.
                if (6 == i && 501 == dataField.getId()) {
                    logger.d(LOG_TAG, "addNativeField :: dataField.getId() == 501 ");
                    return;
                } else {
                    contentValues.put(androidDBMappingItem2.getDataColumnName(), dataField.getBinaryValue());
                    return;
                }
            case 8:
                formatDatePostDefaultCheck(dataField.getDateValue(), contentValues, androidDBMappingItem2, "MM/dd/yyyy");
                return;
            default:
                throw new IllegalArgumentException("unsupported value type: " + androidDBMappingItem2.getValueType());
        }
    }
}

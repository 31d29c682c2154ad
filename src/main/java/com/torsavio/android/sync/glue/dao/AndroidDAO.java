package com.torsavio.android.sync.glue.dao;

import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.FieldMapping;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;

import java.util.List;

/**
 * Access to one kind of native Android data (contacts or contact groups) for the sync databases:
 * opening and closing the store, enumerating its items, and applying the added, replaced and
 * deleted records of a sync.
 */
public interface AndroidDAO {

    /** Pid of the contacts DAO factory registration; its properties hold the page size. */
    String ANDROID_CONTACTS_DAO_PID = AndroidDAO.class.getName() + "/contacts/pid";

    /** Pid of the contact groups DAO factory registration. */
    String ANDROID_GROUPCONTACTS_DAO_PID = AndroidDAO.class.getName() + "/groups/pid";

    void open();

    void close();

    void commit();

    void clear();

    void add(List<Record> records) throws DatabaseException;

    void replace(List<Record> records) throws DatabaseException;

    void delete(List<Record> records) throws DatabaseException;

    /** Prepares the enumeration of the native items. */
    void initNativeEnum(boolean firstFlag, boolean secondFlag);

    /** The next native item with its fields, or null when the enumeration is exhausted. */
    Record getNextDBItem() throws DatabaseException;

    /** The next native item read through the raw contact cursor, or null when exhausted. */
    RecordItem getNextDBItemUsingRawContactCursor() throws DatabaseException;

    /** The next native item without its fields, or null when exhausted. */
    Record getNextDBItemWithoutFields() throws DatabaseException;

    /** Fills the fields of the item from the native row with the given id. */
    void fillDatabaseItemFields(RecordItem item, String id);

    int getMaxItemSize();

    int getTotalItems();

    List<FieldMapping> getSupportedFields();

    boolean isUsingUtcDates();

    void updateSnapshotForTablet(String luid);
}

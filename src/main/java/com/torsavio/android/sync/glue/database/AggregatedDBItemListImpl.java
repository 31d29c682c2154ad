/*
 * Buffers incoming records into one of two lists by content type, vCard contacts or contact
 * groups, and later hands a whole list to the DAO in one batch add, replace or delete call. create
 * only builds an aggregated item from its non-null arguments. add, replace and delete do not write
 * anything; they append to the matching buffer and return that whole buffer. performDAOOperation
 * does the write, and afterwards it empties the buffer that matches the content type it was given.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordEnumeration;
import com.torsavio.calnezo.sdk.database.RecordSet;

import java.util.ArrayList;
import java.util.List;

public class AggregatedDBItemListImpl implements RecordSet {

    private AndroidDAO dao;
    private RecordEnumeration databaseEnumeration;
    /**
     * add, replace and delete all append to this same list. It is emptied only by a batch call
     * that is given the vCard content type.
     */
    List<Record> contacts = new ArrayList<Record>();
    List<Record> groups = new ArrayList<Record>();

    public AggregatedDBItemListImpl(AndroidDAO dao, RecordEnumeration databaseEnum) {
        this.dao = dao;
        this.databaseEnumeration = databaseEnum;
    }

    @Override
    public Record create(String oldId, byte[] binaryValue, String contentType, String type) throws DatabaseException {
        // The content type is set before the binary value because setBinaryValue picks its decoder
        // from the item's content type.
        final Record item = new AndroidAggregatedDBItem();

        if (contentType != null) {
            item.setContentType(contentType);
        }

        if (binaryValue != null) {
            item.setBinaryValue(binaryValue);
        }
        if (oldId != null) {
            item.setLUID(oldId);
        }
        return item;
    }

    @Override

    public RecordEnumeration items(final String contentType) {
        // Re-initialises the DAO's native enumeration on every call, then returns the enumeration
        // given to the constructor, whatever content type is asked for.
        dao.initNativeEnum(true, false);
        return databaseEnumeration;
    }

    private boolean isTypeContact(Record record) {
        return record.getContentType().equals("text/x-vcard");
    }

    private boolean isTypeGroup(Record record) {
        return record.getContentType().equals("text/x-f1-mobilecontactgroup");
    }

    /**
     * Returns the entire accumulated buffer, not just the new item. For example, after two vCard
     * records the second call returns a list of size two. A content type that matches neither type
     * is not stored, and the call returns null.
     */
    private List<Record> extractGroupFromContact(final Record item) {
        if (isTypeContact(item)) {
            contacts.add(item);
            return contacts;
        } else if (isTypeGroup(item)) {
            groups.add(item);
            return groups;
        }
        return null;
    }

    @Override
    public List<Record> add(final Record item) {
        return extractGroupFromContact(item);
    }

    @Override
    public List<Record> delete(final Record item) {
        // A null item returns null and leaves both buffers untouched.
        if (item != null) {
            return extractGroupFromContact(item);
        }
        return null;
    }

    /**
     * Which buffer is cleared depends on the type argument, not on which list was passed in.
     */
    private void clearAfterBatchOperation(String contentType) {
        if (contentType.equals("text/x-vcard")) {
            contacts.clear();
        }
        if (contentType.equals("text/x-f1-mobilecontactgroup")) {
            groups.clear();
        }
    }

    private void doAppropriateOperation(List<Record> itemList, int opCode, String type)
            throws DatabaseException {

        // An empty list skips the DAO call, and an opCode other than 1 to 3 does nothing. The
        // buffer is still cleared in both cases.
        if (!itemList.isEmpty()) {
            // 1 = add, 2 = replace, 3 = delete
            switch (opCode) {
                case 1:
                    dao.add(itemList);
                    break;
                case 2:
                    dao.replace(itemList);
                    break;
                case 3:
                    dao.delete(itemList);
                    break;
            }
        }
        // This runs after the switch, so a DatabaseException from the DAO leaves the buffer as it
        // was.
        clearAfterBatchOperation(type);
    }

    @Override
    public void performDAOOperation(List<Record> itemList, int opCode, String type)
            throws DatabaseException {
        doAppropriateOperation(itemList, opCode, type);
    }

    @Override
    public List<Record> replace(final Record item) {
        if (item != null) {
            return extractGroupFromContact(item);
        }
        return null;
    }

    @Override
    public void updateSnapshotForTablet(String deviceId) {
        dao.updateSnapshotForTablet(deviceId);
    }
}

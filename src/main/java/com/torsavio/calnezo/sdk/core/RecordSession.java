package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordEnumeration;
import com.torsavio.calnezo.sdk.database.RecordSet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * <p/>
 * Iterates and updates the group and card records of a sync source. Group records are returned before card records.
 */
final class RecordSession {

    /**
     * Flag to indicate that group records are still being processed
     */
    private boolean firstPassGroups = true;

    /**
     * Group records returned by the last batch operation
     */
    List<Record> addedGroups;
    /**
     * Card records returned by the last batch operation
     */
    List<Record> addedCards;

    /**
     * Record sets of the card and group databases
     */
    private RecordSet cardRecordSet, groupRecordSet;
    /**
     * Iterators for group and card records
     */
    private RecordEnumeration cardIterator, groupIterator;

    /**
     * Placeholder for general status messages
     */
    private ByteArrayOutputStream statusBuffer;

    /**
     * Sync source whose databases are processed
     */
    private final SyncSource syncDatabase;

    /**
     * Name used to create the record iterators
     */
    private String dbName;

    /**
     * Storage of the current record being processed
     */
    private Record currentRecord = null;
    /**
     * Indication that a call was made to rewind thereby current record should be returned
     */
    private boolean rewound = false;

    /**
     * Constructor
     * 
     * @param pSyncDb database
     * @param name    name of the database currently in session
     */
    public RecordSession(SyncSource pSyncDb, String name) {
        syncDatabase = pSyncDb;
        dbName = name;
    }

    /**
     * Make sure RecordSets are created and ready for use
     */
    private void ensureRecordSets() {
        // Check if status buffer needs to be created
        if (statusBuffer == null) {
            // Created lazily and kept for the whole session. saveStatus throws until some call has
            // passed through here.
            statusBuffer = new ByteArrayOutputStream();
        }

        // If there are no group tables, set the flag to indicate that
        if (syncDatabase.getGroupDatabase() == null) {
            // With no group database the group pass is skipped, so every record comes from the
            // card iterator.
            firstPassGroups = false;
        }

        // Processing group tables
        if (groupRecordSet == null && syncDatabase.getGroupDatabase() != null) {
            // A successful source walks all records; otherwise only the modified records are
            // iterated. The same rule applies to cards below.
            RecordSet temp = syncDatabase.isSuccessful() ? syncDatabase.getGroupDatabase().getRecords()
                    : syncDatabase.getGroupDatabase().getModifiedRecords();
            groupRecordSet = temp;
            // Record sets and iterators are built once. Later calls reuse them until the session
            // is discarded.
            groupIterator = temp.items(dbName);
        }

        // Processing card tables
        if (cardRecordSet == null) {
            RecordSet temp = syncDatabase.isSuccessful() ? syncDatabase.getDatabase().getRecords() : syncDatabase.getDatabase().getModifiedRecords();
            cardRecordSet = temp;
            cardIterator = temp.items(dbName);
            // A rewind requested before the card iterator existed is dropped here.
            rewound = false;
        }
    }

    /**
     * Add a list of records to the collection of group or card record sets
     * 
     * @param records list of records to add
     * @param type    1 = add, 2 = replace, 3 = delete
     * @throws DatabaseException in case of db corruption
     */
    private void applyBatch(List<Record> records, int type) throws DatabaseException {

        addedGroups = null;
        addedCards = null;

        // Sort by type
        for (Record nextRecord : records) {
            // Type 1 adds, 2 replaces and 3 deletes. Any other type, or a content type other than
            // group or vCard, leaves the record untouched.
            switch (type) {
            case 1:
                if (nextRecord.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                    ensureRecordSets();
                    // Each call replaces the list, so the list returned for the last group record
                    // is the one applied below. The same holds for cards.
                    addedGroups = groupRecordSet.add(nextRecord);
                }
                else if (nextRecord.getContentType().equals("text/x-vcard")) {
                    ensureRecordSets();
                    addedCards = cardRecordSet.add(nextRecord);
                }
                break;

            case 3:
                if (nextRecord.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                    ensureRecordSets();
                    addedGroups = groupRecordSet.delete(nextRecord);
                }
                else if (nextRecord.getContentType().equals("text/x-vcard")) {
                    ensureRecordSets();
                    addedCards = cardRecordSet.delete(nextRecord);
                }
                break;

            case 2:
                if (nextRecord.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                    ensureRecordSets();
                    addedGroups = groupRecordSet.replace(nextRecord);
                }
                else if (nextRecord.getContentType().equals("text/x-vcard")) {
                    ensureRecordSets();
                    addedCards = cardRecordSet.replace(nextRecord);
                }
                break;
            }
        }

        // The DAO step runs only for a kind whose returned list is non-empty. It uses the same
        // type code as the per-record calls.
        if ((addedGroups != null) && (!addedGroups.isEmpty())) {
            ensureRecordSets();
            groupRecordSet.performDAOOperation(addedGroups, type, "text/x-f1-mobilecontactgroup");
        }
        if ((addedCards != null) && (!addedCards.isEmpty())) {
            ensureRecordSets();
            cardRecordSet.performDAOOperation(addedCards, type, "text/x-vcard");
        }
        return;
    }

    /**
     * Factory method for creating new records
     * 
     * @param database   database name
     * @param data       data for the record
     * @param datatype   data type of the record
     * @param recordType type of the record
     * @return new Record
     * @throws DatabaseException in case of database corruption
     */
    public final Record createRecord(String database, byte[] data, String datatype, String recordType) throws DatabaseException {
        Record newRecord = null;
        // Only the group content type goes to the group set. Every other data type, including
        // unknown ones, is created in the card set.
        if (datatype.equals("text/x-f1-mobilecontactgroup")) {

            ensureRecordSets();
            newRecord = groupRecordSet.create(database, data, datatype, recordType);
        }
        else {
            ensureRecordSets();
            newRecord = cardRecordSet.create(database, data, datatype, recordType);
        }
        return newRecord;
    }

    /**
     * Update the snapshot of the card records
     * 
     * @param recordTypeSnapshotToUpdate Indicates which snapshot should be updated
     */
    public final void updateSnapshot(String recordTypeSnapshotToUpdate) {
        ensureRecordSets();
        cardRecordSet.updateSnapshotForTablet(recordTypeSnapshotToUpdate);
    }

    /**
     * Verifies whether more records are available, checks both group and card databases
     * 
     * @return true if there are more records to process
     * @throws DatabaseException in case of corrupt database
     */
    public final boolean hasMoreRecords() throws DatabaseException {
        ensureRecordSets();
        if (firstPassGroups) {

            // Once the group iterator is exhausted the flag stays false. All groups are therefore
            // returned before any card.
            firstPassGroups = (groupIterator.hasMoreElements());
        }
        // A pending rewind counts as a remaining record even when both iterators are exhausted.
        return (firstPassGroups || rewound || (cardIterator.hasMoreElements()));
    }

    /**
     * Update the status buffer
     * 
     * @param statusString status message to add to status buffer
     */
    public final void saveStatus(String statusString) {
        // A null status is ignored rather than written.
        if (statusString != null) {

            if (statusBuffer == null) {
                throw new IllegalStateException("status hashtable is null");
            }

            // Add the status message to the buffer
            DataOutputStream dos = new DataOutputStream(statusBuffer);
            try {
                dos.writeUTF(statusString);
            }
            catch (IOException ioe) {
                throw new RuntimeException("Failed to save status: " + ioe);
            }
        }
    }

    /**
     * Moves to next element and returns it
     * 
     * @return next record
     */
    public final Record nextRecord() {
        ensureRecordSets();

        if (!rewound) {
            try {
                // Whether a group or a card is taken depends on the flag updated by
                // hasMoreRecords, so that call must come first.
                currentRecord = firstPassGroups ? groupIterator.nextElement() : cardIterator.nextElement();
            }
            catch (Exception e) {
                // If the iterator fails, the previously returned record is handed back and the
                // rewind flag is left as it was.
                return currentRecord;
            }
        }
        // A rewind replays the current record exactly once.
        rewound = false;
        return currentRecord;
    }

    /**
     * Rewinds record iterator to the previous record
     */
    public final void rewindToPreviousRecord() {
        // Only one step back is kept. A second rewind before nextRecord throws.
        if (rewound) {
            throw new IllegalStateException("rewindToPreviousRecord is called twice");
        }
        rewound = true;
    }

    /**
     * Commit snapshot
     */
    public final void commitSnapshot2() {
        // The source's success flag decides how the card database commits its snapshot.
        syncDatabase.getDatabase().commitSnapshot(syncDatabase.isSuccessful());
    }

    /**
     * Add to the collection of records for the database being synchronized
     * 
     * @param records records to add
     * @throws DatabaseException in case of corrupted database
     */
    public final void addItems(List<Record> records) throws DatabaseException {
        applyBatch(records, 1);
    }

    /**
     * Delete from the collection of records for the database being synchronized
     * 
     * @param pRecords records to delete
     * @throws DatabaseException in case of corrupted database
     */
    public final void deleteItems(List<Record> pRecords) throws DatabaseException {
        applyBatch(pRecords, 3);
    }

    /**
     * Replace an updated record into the collection of records for database being synchronized
     * 
     * @param pRecords records to to replace
     * @throws DatabaseException in case of corrupted database
     */
    public final void replaceItems(List<Record> pRecords) throws DatabaseException {
        applyBatch(pRecords, 2);
    }
}

/*
 * Represents one data source in a sync: it opens the source's own database and the shared "groups"
 * database, reads the stored and next anchors, and hands record iteration and bookkeeping to a
 * RecordSession. Server statuses arrive through processStatus and reach the session only for
 * successful Add or Replace results. When the database supports hierarchy, a map from remote IDs
 * to local IDs lets items that name a parent only by target ref be resolved. The inherited kind is
 * compared with codes such as 201, 204 and 205 by isSuccessful, canSync and resetDatabase.
 */
package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.database.ContentType2;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.SyncDatabase;
import com.torsavio.calnezo.sdk.syncmlcodecs.StatusElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncItem;

import java.util.Hashtable;
import java.util.List;

public final class SyncSource extends SyncContext.SyncSourceInfo {
    /**
     * Package-visible so other classes in this package can change it; getResultCode reports it.
     */
    int resultCode;
    private final String anchor;
    private final String nextAnchor;

    private RecordSession handler;

    private final SyncDatabase database;
    private final SyncDatabase groupDatabase;

    private Hashtable<String, String> pendingMap;

    public SyncSource(SyncContext.SyncSourceInfo info, DatabaseProvider provider, String auth) throws DatabaseException {
        super(info.kind, info.name, info.value);
        // Both databases are opened with the same auth value; if either open throws
        // DatabaseException the object is never built.
        database = provider.getDatabase(this.name, auth);
        groupDatabase = provider.getDatabase("groups", auth);
        // Anchors are read once here; commitAnchor later writes nextAnchor back as the database's
        // stored anchor.
        anchor = database.getAnchor();
        nextAnchor = database.getNextAnchor();
        // resultCode starts equal to the kind passed in; SyncSession marks a slow sync with 201.
        this.resultCode = this.kind = info.kind;
        handler = new RecordSession(this, auth);
        if (database.supportsHierarchy()) {
            // pendingMap stays null for flat databases, and then recordMapping and clearMapping do
            // nothing and resolveItemKey falls back only to the source parent.
            pendingMap = new Hashtable<String, String>();
        }
    }

    final boolean isSuccessful() {
        // Kinds 201, 203 and 205 count as success; any other value, including 204, does not.
        return 201 == kind || 205 == kind || 203 == kind;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final boolean hasFieldLevel() {
        return database.supportsFieldLevel();
    }

    final SyncDatabase getDatabase() {
        return database;
    }

    public final String getAnchor() {
        return anchor;
    }

    public final List<ContentType2> getContentTypes() {
        return database.getContentTypes();
    }

    public final List<SyncData> getFieldsForType(ContentType2 contentType) throws DatabaseException {
        // Only vCard fields come from the main database and contact-group fields from the groups
        // database; any other content type returns null, which callers must check.
        if (contentType.getContentType().equals("text/x-vcard")) {
            return database.getSupportedFields(contentType);
        } else if (contentType.getContentType().equals("text/x-f1-mobilecontactgroup")) {
            return groupDatabase.getSupportedFields(contentType);
        }
        return null;
    }

    final SyncDatabase getGroupDatabase() {
        return groupDatabase;
    }

    public final String getNextAnchor() {
        return nextAnchor;
    }

    public final void commitAnchor() {
        database.setAnchor(nextAnchor);
    }

    public final void closeDatabase() throws DatabaseException {
        try {
            database.close();
        } finally {
            groupDatabase.close();
        }
    }

    public final boolean canSync() throws DatabaseException {
        int code = kind;
        // Kinds 205 and 204 stop sending without asking the session; otherwise the answer comes
        // from handler.hasMoreRecords.
        return 205 != code && 204 != code && handler.hasMoreRecords();
    }

    public final void finishSession() {
        handler.commitSnapshot2();
    }

    public final Record getPendingItem() {
        return handler.nextRecord();
    }

    public final void abortSession() {
        handler.rewindToPreviousRecord();
    }

    public final Record createItem(String itemKey, byte[] data, String contentType, String parentKey) throws DatabaseException {
        return handler.createRecord(itemKey, data, contentType, parentKey);
    }

    public final String resolveItemKey(SyncItem syncItem) {
        String key = null;
        // An explicit source parent wins; otherwise the target ref is looked up in pendingMap, and
        // null is returned when neither yields a key.
        if (syncItem.getSourceParent() != null) {
            key = syncItem.getSourceParent();
        } else if (pendingMap != null && syncItem.getTargetRef() != null) {
            key = pendingMap.get(syncItem.getTargetRef());
        }
        return key;
    }

    public final void addItems(List<Record> records) throws DatabaseException {
        handler.addItems(records);
    }

    public final void handleAddResult(StatusElement hdr) {
        boolean save = false;

        // A null or empty identifier is ignored; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        if (hdr.getIdentifier() != null && !hdr.getIdentifier().isEmpty()) {

            int code = Integer.parseInt(hdr.getIdentifier());

            // Statuses 200, 201 and 211 make the session save the item named by the source ref;
            // any other status changes nothing.
            if (200 == code || 201 == code || 211 == code) {
                save = true;
            }

            if (save) {
                handler.saveStatus(hdr.getSourceRef());
            }
        }
    }

    /**
     * Applies the server's status for an item this source sent: an Add status goes to
     * handleAddResult and a Replace status to handleReplaceResult; statuses of other commands
     * need no local bookkeeping.
     */
    public final void processStatus(StatusElement status) {
        String command = status.getMsgRef();
        if ("Add".equals(command)) {
            handleAddResult(status);
        } else if ("Replace".equals(command)) {
            handleReplaceResult(status);
        }
    }

    public final void recordMapping(String remoteId, String localId) {
        if (pendingMap != null) {
            pendingMap.put(remoteId, localId);
        }
    }

    public final void replaceItems(List<Record> records) throws DatabaseException {
        handler.replaceItems(records);
    }

    public final void handleReplaceResult(StatusElement hdr) {
        if (hdr.getIdentifier() != null && !hdr.getIdentifier().isEmpty()) {
            int code = Integer.parseInt(hdr.getIdentifier());
            // Unlike Add, a Replace status of 211 does not update the snapshot; only 200 and 201
            // do.
            if (200 == code || 201 == code) {
                handler.updateSnapshot(hdr.getSourceRef());
            }
        }
    }

    public final void deleteItems(List<Record> records) throws DatabaseException {
        handler.deleteItems(records);
    }

    public final int getMaxItemSize() {
        return database.getMaxItemSize();
    }

    public final boolean supportsHierarchy() {
        return database.supportsHierarchy();
    }

    public final boolean hasPhotoState() {
        return database.supportsPhotoState();
    }

    public final void resetDatabase(boolean post2006) throws DatabaseException {
        // Kind 205 empties the database before the reset that every call performs; cloud contacts
        // are cleared only when post2006 is true.
        if (205 == kind) {
            database.clear();
        }

        database.reset();

        if (post2006) {
            database.clearCloudContacts();
        }
    }

    public final void clearMapping() {
        if (pendingMap != null) {
            pendingMap.clear();
        }
    }
}

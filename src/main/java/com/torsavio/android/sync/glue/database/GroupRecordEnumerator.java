/*
 * Walks every group record the DAO returns, one per hasMoreElements call, stores each group's CRC
 * in the snapshot and marks the record with modification 1, so the whole set is sent.
 * hasMoreElements does the fetch and keeps the result in current, while nextElement only returns
 * it, so callers must alternate the two calls.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordEnumeration;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;

class GroupRecordEnumerator implements RecordEnumeration {
    Record current;
    SnapShot snapShot;
    GroupDatabase database;
    /**
     * Becomes false once the DAO yields null; after that hasMoreElements returns false without
     * querying the DAO again.
     */
    boolean hasMore;

    GroupRecordEnumerator(GroupDatabase database, SnapShot snapShot) {
        this.database = database;
        this.snapShot = snapShot;
        hasMore = true;
    }

    @Override
    public boolean hasMoreElements() throws DatabaseException {
        // Cleared first, so a false return always leaves nextElement returning null.
        current = null;
        if (hasMore) {
            Record nextItem = database.getDAO().getNextDBItem();
            // A null record ends the walk for good; records with an empty item list are skipped.
            while ((nextItem != null) && (nextItem.getDataBaseItemList().isEmpty())) {
                nextItem = database.getDAO().getNextDBItem();
            }
            if (nextItem == null) {
                hasMore = false;
            } else {
                try {
                    if (false) {
                        // keeps the catch clause valid; the snapshot calls declare no checked exception
                        throw (DataSnapshotException) null;
                    }
                    // Only the first item of the record is used. It takes the record's id before
                    // its CRC is computed, and that CRC becomes the snapshot value stored for the
                    // id.
                    RecordItem item = nextItem.getDataBaseItemList().get(0);
                    item.setId(nextItem.getId());
                    snapShot.updateGroupCrc(item);
                    snapShot.updateGroupSnaphot(nextItem.getId(), String.valueOf(item.getCrc()));
                    snapShot.cacheGroupItem(nextItem.getId());
                } catch (DataSnapshotException e) {
                    e.printStackTrace();
                }
                // Every returned record is marked 1, the same value the modified enumerator gives
                // to groups with no stored snapshot value.
                nextItem.setModification(1);
                current = nextItem;
            }
        }
        return !(current == null);
    }

    @Override
    public final Record nextElement() {
        return current;
    }
}

/*
 * Yields only group records that are new or changed since the stored snapshot, then one record for
 * each group id the snapshot reports as deleted. Each hasMoreElements call pulls DAO records until
 * one ends up with a nonzero modification, comparing each item with the snapshot value kept for
 * its record id. Once the DAO is exhausted it switches to the deleted-id set, which is fetched
 * once and walked with a single iterator kept across calls.
 */
package com.torsavio.android.sync.glue.database;

import android.text.TextUtils;

import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.util.Logger;

import java.util.Iterator;
import java.util.Set;

final class ModifiedGroupRecordEnumerator extends GroupRecordEnumerator {

    /**
     * Loaded lazily on the first call after the DAO runs out, and stays null if that lookup
     * failed.
     */
    protected Set<String> mDeletedGroupItems;
    private Iterator<String> mDeletedIterator = null;
    protected Logger log;

    ModifiedGroupRecordEnumerator(GroupDatabase database, SnapShot snapShot, Logger logger) {
        super(database, snapShot);
        log = logger;
    }

    @Override
    public final boolean hasMoreElements() throws DatabaseException {
        current = null;
        Record nextItem;
        // Records whose modification stays 0 are skipped; a null record leaves the loop with
        // nothing found.
        do {
            nextItem = database.getDAO().getNextDBItem();
            if (nextItem == null) {
                break;
            }
            for (RecordItem eachItem : nextItem.getDataBaseItemList()) {
                eachItem.setId(nextItem.getId());
                // Every seen id is cached, whether or not it changed.
                snapShot.cacheGroupItem(nextItem.getId());
                try {
                    if (false) {
                        // keeps the catch clause valid; the snapshot calls declare no checked exception
                        throw (DataSnapshotException) null;
                    }
                    String val = snapShot.getGroupCrc(nextItem.getId());
                    String crc = val != null ? val : null;
                    Long crcFromSnapShot = crc != null ? Long.parseLong(crc) : null;
                    // A missing value means a new group. Otherwise the stored long is read as a
                    // version in its upper 32 bits and a CRC in its lower 32: for
                    // 0x0000000300000042 the shift gives 3, so an item with version 3 gets no
                    // modification here, while any other version leads to a comparison of 0x42
                    // with a freshly computed CRC.
                    if ((crcFromSnapShot == null)) {
                        // This is a new entry which also needs to be synced
                        eachItem.setModification(1);
                        snapShot.updateGroupCrc(eachItem);
                        snapShot.updateGroupSnaphot(nextItem.getId(), String.valueOf(eachItem.getCrc()));
                    } else if (!(crcFromSnapShot >> 32 == eachItem.getVersion())) {
                        // Check CRC
                        int itemCrc = crcFromSnapShot.intValue();
                        // Recomputes the item's CRC; only a mismatch with the stored lower half
                        // marks the group changed and rewrites its snapshot value.
                        snapShot.updateGroupCrc(eachItem);
                        if (!(eachItem.getCrc() == itemCrc)) {
                            // Record has been updated
                            snapShot.addGroupId(nextItem.getId());
                            eachItem.setModification(2);
                            snapShot.updateGroupSnaphot(nextItem.getId(), String.valueOf(eachItem.getCrc()));
                        }
                    }
                } catch (DataSnapshotException e) {
                    // A snapshot failure stops enumeration with an exception carrying the record
                    // id.
                    throw new DatabaseException("failed to check item modification", e, nextItem.getId());
                }
                // At record level 1 wins over 2: items [2, 1] move the record 0 to 2 to 1, while
                // for [1, 2] it stays 1, since a nonzero record is never set to 2.
                if (1 == eachItem.modification()) {
                    nextItem.setModification(1);
                } else if (nextItem.modification() == 0 && eachItem.modification() != 0) {
                    nextItem.setModification(2);
                }
            }
        } while (nextItem.modification() == 0);

        current = nextItem;

        if (current == null) {
            // Check for the deleted group items
            if (mDeletedGroupItems == null) {
                try {
                    if (false) {
                        // keeps the catch clause valid; the snapshot call declares no checked exception
                        throw (DataSnapshotException) null;
                    }
                    mDeletedGroupItems = snapShot.findDeletedGroupItems();
                } catch (DataSnapshotException e) {
                    log.e("b", "DataSnapshotException ", e);
                }
            }
            if (mDeletedIterator == null && mDeletedGroupItems != null) {
                mDeletedIterator = mDeletedGroupItems.iterator();
            }
            if ((mDeletedIterator != null && mDeletedIterator.hasNext())) {
                Record nextElement = new AndroidAggregatedDBItem();
                String nextId = mDeletedIterator.next();
                // Deleted entries get modification 3 and a luid of "g" followed by the id. An
                // empty id yields no record, so this call returns false.
                if (!TextUtils.isEmpty(nextId)) {
                    ((AndroidAggregatedDBItem) nextElement).setLUID("g" + nextId);
                    ((AndroidAggregatedDBItem) nextElement).setModification(3);
                    current = nextElement;
                } else {
                    current = null;
                }
            } else {
                current = null;
            }
        }
        // hasMore is lowered whenever this call found nothing.
        if (current == null) {
            hasMore = false;
        }
        return current == null ? false : true;
    }

}

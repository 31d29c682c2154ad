/*
 * Enumerates the contacts that changed since the last snapshot, for fast sync. Each
 * hasMoreElements call fills fFetchedItem from the first of three sources that yields something:
 * the next added or modified aggregate from the DAO, then snapshot ids no longer found on the
 * device, then LUIDs the snapshot lists for deletion. Whether an aggregate is new depends on
 * finding its LUID in the snapshot; each raw contact is then judged against the snapshot by
 * version, CRC, group ids and photo CRC, and the result is staged in the snapshot's intermediate
 * caches. LUIDs already cached in the snapshot are skipped, so an aggregate is not emitted twice.
 * Outside an actual sync, and with the real-modification check on, hasMoreElements only reports
 * whether anything changed.
 */
package com.torsavio.android.sync.glue.database;

import android.content.Context;

import com.torsavio.android.sync.glue.database.snapshot.RawContactSnapShotInfo;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;

import app.io.SyncErrorLogger;
import sync.util2.SyncUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/******************************
 * This class acts as a Record enumerator for fast sync.
 ******************************/
public class AndroidDBFastSyncEnum extends AndroidDBFullSyncEnum {

    /**
     * Read from the "client_check_only_real_modifications" document-store value, which defaults to
     * "true". Boolean.valueOf turns any text other than "true" (in any case) into false.
     */
    private boolean mCheckOnlyRealModifications;
    /**
     * Filled lazily by ensureDeletedItemsArePopulated. If the snapshot lookup fails it stays null,
     * and the lookup is tried again on the next call.
     */
    protected Set<String> deletedIds;
    /**
     * Kept across calls, so each constructDeletedItem call resumes where the previous one stopped.
     */
    private Iterator<String> deletedIdsIterator;
    private boolean mIsActualSync;
    protected Logger log;
    /**
     * Loaded only for an actual sync; otherwise it is null and the bad-LUID step yields nothing.
     * Entries are removed as they are returned.
     */
    private Set<String> luidsTobeDeleted;
    /**
     * Also loaded only for an actual sync. A LUID in this set marks its aggregate modified
     * whatever the raw contacts' own checks say.
     */
    private Set<String> forceSyncContactsLuid;
    private static final String LOG_TAG = AndroidDBFastSyncEnum.class.getSimpleName();

    private boolean isGEDDevice ;
    private Context androidContext;

    public AndroidDBFastSyncEnum( final BaseDatabase database,
                                  final SnapShot snapShot, final Context context, final boolean isActualSync, final Logger log ) {
        super( database, snapShot, context, log );

        mIsActualSync = isActualSync;
        this.log = log;
        isGEDDevice = SyncUtils.isGedAccount(context);
        if (mIsActualSync) {
            luidsTobeDeleted = snapShot.getLuidsToBeDeleted();
            forceSyncContactsLuid=snapShot.getForceSyncContactsLuid();
        }
        mCheckOnlyRealModifications = Boolean.valueOf( SharedPreferenceDocumentStore.open( context, "DocumentStore" )
                .getString( "client_check_only_real_modifications", "true" ) );
        androidContext = context;
    }


    /**
     * Compares the Crc to determine if modified or added.
     *
     * @param item the RecordItem, luid the String
     * @throws DatabaseException if the snapshot check fails
     */
    private void addOrModifyContactItem( final RecordItem item, final String oldId, final String luid )
            throws DatabaseException {
        try {
            final Long crcFromSnapshot = snapShot.getItemCrcFromSnapshot( item, luid );
            // A missing or zero CRC means the snapshot holds no data for this raw contact, so it
            // is staged as added even though its aggregate already has a LUID.
            if ( crcFromSnapshot == null || 0 == crcFromSnapshot ) {
                contactSourceAdded( item, oldId, luid );
            } else {
                contactSourceModified( item, crcFromSnapshot, oldId, luid );
            }
        } catch ( final DataSnapshotException e ) {
            throw new DatabaseException( "failed to check item modification", e, luid + "_" + item.getId() );
        }
    }

    /**
	 * Returns a deleted item from the snapshot info.
	 *
	 * @return the Record
	 */
    private Record constructDeletedItem() {
        if ( deletedIdsIterator != null ) {
            Record fetchedItem;
            String luid;
            while ( deletedIdsIterator.hasNext() ) {
                String itemId;
                itemId = deletedIdsIterator.next();
                luid = snapShot.getLUIDFromAggregateSnapshot( itemId );
                // Skipping cached LUIDs, and caching a LUID just before returning it, means each
                // LUID is reported as deleted at most once per session.
                if ( snapShot.getCachedLuids().contains( luid ) ) {
                    continue;
                }
                fetchedItem = new AndroidAggregatedDBItem();
                fetchedItem.setLUID( luid );
                snapShot.cacheLuid( luid );
                // Code 3 is the delete code; this class uses 1 for added items and 2 for modified
                // ones.
                fetchedItem.setModification( 3 );
                return fetchedItem;
            }
        }
        return null;
    }

    /**
     * Returns a modified or added DBItem.
     *
     * @return the Record
     * @throws DatabaseException if the modification check fails
     */
    private Record constructModifiedAggregateDBItem() throws DatabaseException {
        Record fetchedItem;
        String luid;
        String itemId;
        // Unchanged aggregates keep modification 0 and are consumed silently, so the loop only
        // stops on a changed aggregate or when the DAO runs out, in which case null is returned.
        // Items are fetched without fields; fields are filled later only where a check needs them.
        while ( ( fetchedItem = fDatabase.getDAO().getNextDBItemWithoutFields() ) != null ) {
            luid = null;
            itemId = fetchedItem.getId();
            if ( fetchedItem.getDataBaseItemList().isEmpty() ) {
                continue;
            }

            if ( itemId != null ) {
                luid = snapShot.getLUIDFromAggregateSnapshot( itemId );
                // An aggregate whose LUID was already emitted or deleted in this session is
                // skipped.
                if ( luid != null && snapShot.getCachedLuids().contains( luid ) ) {
                    continue;
                }
                snapShot.cacheContactItem( itemId );
            }
            determineIfAddOrMod( fetchedItem, luid );
            if ( fetchedItem.modification() != 0 ) {
                break;
            }
        }

        if ( fetchedItem != null ) {
            // Only the changed item that is about to be returned goes through
            // filterUnknownDbItems.
            filterUnknownDbItems( fetchedItem );
        }
        return fetchedItem;
    }

    /**
     * This method populates a Contact database item with predefined luid.
     */
    private void contactIsAdded( final Record fetchedItem ) {
        // An aggregate with no LUID in the snapshot takes the next generated LUID. That LUID is
        // cached so the aggregate is not processed again, and each of its raw contacts is staged
        // as added.
        final String tempLuid = snapShot.getNextGeneratedLuid();
        fetchedItem.setModification( 1 );
        fetchedItem.setLUID( tempLuid );
        snapShot.cacheLuid( tempLuid );
        updateSnapShotForEachSource( fetchedItem );
        snapShot.addLUIDToList( fetchedItem.getLUID() );
    }

    /**
     * This method fetches the contact recordItem and populates the
     * aggregatedDbItem with predefined luid.
     */
    private void contactIsModified( final Record fetchedItem, final String luid )
            throws DatabaseException {
        fetchedItem.setLUID( luid );
        List<RecordItem> itemList = fetchedItem.getDataBaseItemList();
        // Every raw contact still present on the device is removed from this list. Whatever
        // remains belonged to this LUID in the snapshot but no longer does. For example, if the
        // snapshot holds r1, r2 and r3 and the device now has r1 and r2, r3 is left over and the
        // aggregate is marked 2.
        List<String> itemListSnapShot = snapShot.getAllRawContactsIdsBasedOnLuid( luid );
        for ( final RecordItem item : itemList ) {
            addOrModifyContactItem( item, fetchedItem.getId(), luid );
            snapShot.cacheRawContactItem( item.getId() );
            if ( itemListSnapShot != null ) {
                itemListSnapShot.remove( item.getId() );
            }
            boolean isForceSyncForContact = (forceSyncContactsLuid != null) && forceSyncContactsLuid.contains(luid);
            // isItemModified is evaluated first, so its photo side effects run for every raw
            // contact even when the force flag alone would decide the result.
            if ( isItemModified( fetchedItem, item ) || isForceSyncForContact ) {
                fetchedItem.setModification( 2 );
                snapShot.cacheLuid( luid );
            }
        }

        if ( ! (itemListSnapShot == null || itemListSnapShot.isEmpty()) ) {
            fetchedItem.setModification( 2 );
            snapShot.cacheLuid( luid );
        }
    }

    /**
     * Adds the modified or new contact information.
     */
    private void contactSourceAdded( final RecordItem item, final String itemId,
                                     final String luid ) {
        // A raw contact that is new to the snapshot uses its own id as source id. Its fields are
        // filled because the aggregate was fetched without them.
        item.setSourceId( item.getId() );
        fDatabase.getDAO().fillDatabaseItemFields( item, itemId );
        snapShot.updateSourceIntermediateCache( item, luid );
        snapShot.updateVersionIntermediateCache( item.getId(), item.getVersion() );
        if ( !isPhotoDisabled ) {
            snapShot.updateSourceIntermediatePhotoCache( item, luid );
        }
        item.setModification( 1 );

    }

    /**
     * Returns a recordItem which needs to be deleted because of bad luid.
     *
     * @return fetchedItem which is the contact information.
     */
    private Record contructDeleteItemForBadLuid() {
        Record fetchedItem;
        if ( luidsTobeDeleted != null ) {
            log.d( LOG_TAG, "Dedupe or BadLuid to delete :: " + luidsTobeDeleted );
            // Each call takes one LUID through a fresh iterator and removes it from the set, so
            // repeated calls drain the set one delete at a time.
            if ( luidsTobeDeleted.iterator().hasNext() ) {
                fetchedItem = new AndroidAggregatedDBItem();
                String itemId = luidsTobeDeleted.iterator().next();
                fetchedItem.setLUID( itemId );
                fetchedItem.setModification( 3 );
                luidsTobeDeleted.remove( itemId );
                return fetchedItem;
            }
        }
        return null;
    }

    /**
     * This method determines the item is to be added or modified.
     *
     * @param fetchedItem Recorditem, luid string
     * @throws DatabaseException This class
     */
    private void determineIfAddOrMod( final Record fetchedItem, final String luid )
            throws DatabaseException {
        // A LUID made only of whitespace is treated like a missing one, so the aggregate is
        // handled as new.
        if ( luid == null || luid.trim().isEmpty() ) {
            contactIsAdded( fetchedItem );
        } else {
            contactIsModified( fetchedItem, luid );
        }
    }

    private Set<String> getMissingItems() {
        try {
            return snapShot.findDeletedItems();
        } catch ( final DataSnapshotException e ) {
            log.e( LOG_TAG, "DataSnapshotException ", e );
            // On failure, null leaves deletedIds unset; constructDeletedItem then reports no
            // deletions and the lookup is retried on the next call.
            return null;
        }
    }

    /**
     * This method checks if group name is modified or not
     * @param groupNameList group name list
     * @param item record item
     * @return true if group name is modified
     */
    private boolean isGroupNameModified(List<String> groupNameList,RecordItem item){
        boolean isGroupNameModified = false;
        // Only raw contacts from the "F1-NAB" account are checked. The result is true when any
        // snapshot group id also appears among the item's group ids. For example, snapshot ["g1"]
        // and item ["g1","g2"] give true.
        if(item.getSourceAccountName().equals("F1-NAB")) {
            List<String> accountGroupNameList = item.getGroupIds();
            if(groupNameList != null && !groupNameList.isEmpty() ) {
                for (String groupName : groupNameList) {
                    if (null != accountGroupNameList && accountGroupNameList.contains(groupName)) {
                        isGroupNameModified = true;
                        break;
                    }
                }
            }
        }
        return isGroupNameModified;
    }

    /**
     * Check if the current item is modified or added
     *
     * @param fetchedItem Recorditem, DatabaseItem
     * @return modified is true, else is false
     */
    private boolean isItemModified( final Record fetchedItem, final RecordItem item ) {
        boolean modified = true;
        int snapShotModification = item.modification();
        // Codes 6 and 7 set the aggregate's photo status to 6, while codes 1 and 2 copy the raw
        // contact's photo bytes onto the aggregate if it has a photo.
        if ( ( 6 == snapShotModification ) || (7 == snapShotModification) ) {
            fetchedItem.setPhotoStatus( 6 );
        } else if ( ( 2 == snapShotModification ) || ( 1 == snapShotModification ) ) {
            if ( item.isPhotoExists() ) {
                fetchedItem.setPhotoBinary( item.getPhotoField().getBinaryValue() );
            }
        }

        // The result is false when the aggregate is already marked, when this raw contact's code
        // is 0, or when it is 7. So a fresh aggregate with item code 2 or 6 gives true, and with
        // code 7 gives false.
        if ( 0 != fetchedItem.modification() || snapShotModification == 0
                || (7 == snapShotModification) ) {
            modified = false;
        }
        return modified;
    }

    /**
     * This method will check if there is any contact modified.
     *
     * @return true is contact is modified and is false if no contact is modified
     */
    private boolean isThereAnyContactActuallyModified() {
        long crcValue;
        String primaryCrc;
        String crcValue1;
        // Each entry maps a raw contact id to two strings: the stored version, and
        // "fieldCrc_photoCrc". Entries for unchanged raw contacts are removed, so anything left
        // once the cursor ends belonged to the snapshot but was not matched on the device.
        Map rawContactIdCrcMap = snapShot.getRawContactIdCrcMap();
        try {
            while ( true ) {
                RecordItem dataBaseItem;
                dataBaseItem = fDatabase.getDAO().getNextDBItemUsingRawContactCursor();
                if ( dataBaseItem == null ) {
                    break;
                }

                String itemId;
                String globalId;
                globalId = dataBaseItem.getId();
                // Such raw contacts are skipped without being removed, so a snapshot entry for one
                // of them stays in the map and makes the final check return true.
                if ( dataBaseItem.getSourceAccountName() == null ) {
                    continue;
                }
                // Invalid items are dropped from the map so they are not counted as leftovers.
                if ( !isValidDbItem( dataBaseItem ) ) {
                    rawContactIdCrcMap.remove( globalId );
                    continue;
                }
                if ( rawContactIdCrcMap.get( globalId ) == null ) {
                    return true;
                }
                primaryCrc = ((String[]) rawContactIdCrcMap.get( globalId ))[0];
                itemId = String.valueOf(dataBaseItem.getVersion());


                // When the version matches, the CRCs are never recomputed and the entry simply
                // counts as unchanged.
                if ( primaryCrc == null || !primaryCrc.equals( itemId ) ) {
                    crcValue1 = String.valueOf( snapShot.calculateCRC( dataBaseItem ) );

                    crcValue = 0;

                    if (("F1-NAB".equals(dataBaseItem.getSourceAccountName()) || isGEDDevice) &&
                            dataBaseItem.getPhotoField() != null) {
                        // The photo CRC is only computed for the "F1-NAB" account or a GED device
                        // when a photo field exists; otherwise it stays 0.
                        crcValue = snapShot.calculatePhotoCrc(dataBaseItem);
                    }
                    // For example, a field CRC of 123 with no photo gives "123_0", which must
                    // equal the stored second string or the method returns true.
                    primaryCrc = String.valueOf(crcValue1 + "_" + crcValue);
                    if ( ((String[]) rawContactIdCrcMap.get( globalId ))[1] == null || !( ((String[]) rawContactIdCrcMap.get( globalId ))[1].equals(primaryCrc) )) {
                        return true;
                    }
                }
                rawContactIdCrcMap.remove( globalId );
            }
        } catch ( DatabaseException | DataSnapshotException e ) {
            log.e( LOG_TAG, "exception during "+"isThereAnyContactActuallyModified "+ e.getMessage() );
            getErpUtilsInstance().logException(e);
        }
        // This is also reached after an exception, so the result then counts only the entries not
        // yet removed.
        return !rawContactIdCrcMap.isEmpty();
    }

    /**
     * Update snapShot for each items with predefined luid.
     */
    private void updateSnapShotForEachSource( final Record fetchedItem ) {
        // Fields are filled here because the aggregate was fetched without them. When several raw
        // contacts have photos, the last one's bytes end up on the aggregate.
        for ( final RecordItem item : fetchedItem.getDataBaseItemList() ) {
            fDatabase.getDAO().fillDatabaseItemFields( item, fetchedItem.getId() );
            item.setSourceId( item.getId() );
            snapShot.updateSourceIntermediateCache( item, fetchedItem.getLUID() );
            snapShot.updateVersionIntermediateCache( item.getId(), item.getVersion() );
            if ( !isPhotoDisabled ) {
                snapShot.updateSourceIntermediatePhotoCache( item, fetchedItem.getLUID() );
                if ( item.isPhotoExists() ) {
                    fetchedItem.setPhotoBinary( item.getPhotoField().getBinaryValue() );
                }
            }
            snapShot.cacheRawContactItem( item.getId() );
            item.setModification( 1 );
        }
    }

    /**
     * Compares the Crc to determine if modified.
     *
     * @param dbItem The DatabaseItem
     * @param crcFromShanpshot The Long
     * @param itemId The aggregate contact id
     * @param luid The String
     * @throws DataSnapshotException if the snapshot lookup fails
     */
    protected void contactSourceModified( final RecordItem dbItem, final Long crcFromShanpshot,
                                          final String itemId, final String luid) throws DataSnapshotException {
        // A raw contact already in the snapshot keeps the source id stored there.
        dbItem.setSourceId( snapShot.getSourceId( dbItem.getId() ) );

        List<String> nabGroupNameList = snapShot.getGroupIds();
        RawContactSnapShotInfo snapshotInfo=snapShot.getRawContactSnapshotInfo(dbItem.getId());
        int snapShotVersion=snapshotInfo.getVersion();
        long snapShotCrc = snapshotInfo.getCrc();
        int currentVersion=dbItem.getVersion();
        snapShot.updateVersionIntermediateCache( dbItem.getId(), currentVersion );

        // Fields are only fetched and CRCs only compared when the version changed, the snapshot
        // holds group ids, or the snapshot lists other raw contacts under this LUID. Otherwise
        // only the photo check in the else branch runs.
        if ((snapShotVersion != currentVersion) || (null != nabGroupNameList && ! nabGroupNameList.isEmpty()) ||
                isPartOfAggregatedContact(dbItem.getId(),luid)) {

            fDatabase.getDAO().fillDatabaseItemFields( dbItem, itemId );
            snapShot.updateSourceIntermediateCache( dbItem, luid );
            boolean isGroupModified = isGroupNameModified(nabGroupNameList, dbItem);
            long currentCrc = dbItem.getCrc();
            if ( !isPhotoDisabled ) {
                snapShot.updateSourceIntermediatePhotoCache( dbItem, luid );
            }
            // An equal CRC with no group overlap, or an item already at code 6, leaves the item
            // unmarked; any other outcome marks it 2.
            if ( ( currentCrc == snapShotCrc && !isGroupModified ) || 6 == dbItem.modification() ) {
                if ("@gmail.com".contains(dbItem.getSourceAccountName()) && currentCrc == snapShotCrc && !isGEDDevice) {
                    dbItem.setFields(null);
                }
            } else {
                dbItem.setModification( 2 );
            }
        } else {
            // Here the fields are unchanged by version, and a non-zero stored photo CRC sets code
            // 7, which isItemModified does not count as a modification on its own.
            if (!isPhotoDisabled && ("F1-NAB".equals(dbItem.getSourceAccountName()) || isGEDDevice)) {
                long photoCrcSnapshot = snapShot.getPhotoCrcFromSnapshot(dbItem, luid);
                if (0L != photoCrcSnapshot) {
                    dbItem.setModification(7);
                }
            }
        }
    }

    protected void ensureDeletedItemsArePopulated() {
        // The deleted-id lookup is retried until it succeeds. The iterator is created only once,
        // so later calls keep walking the same set.
        if ( deletedIds == null ) {
            deletedIds = getMissingItems();
        }
        if ( deletedIdsIterator == null && deletedIds != null ) {
            deletedIdsIterator = deletedIds.iterator();
        }
    }

    /**
     * Returns the next modified/deleted item.
     *
     * @return true is modified items is found
     * @throws DatabaseException if the modification check fails
     */
    @Override
    public boolean hasMoreElements() throws DatabaseException {
        // The item is reset on every call, so callers read fFetchedItem only after a true result.
        fFetchedItem = null;
        boolean retVal =  false;

        if ( mIsActualSync || !mCheckOnlyRealModifications ) {
            fFetchedItem = constructModifiedAggregateDBItem();
                if ( fFetchedItem == null ) {
                    ensureDeletedItemsArePopulated();
                    fFetchedItem = constructDeletedItem();
            }

            if ( fFetchedItem == null ) {
                fFetchedItem = contructDeleteItemForBadLuid();
            }

            if ( fFetchedItem != null ) {
                retVal = true;
            }
        } else {
            // Only check whether any contact was really modified
            try {
                // This mode answers true or false but leaves fFetchedItem null, so no items are
                // delivered.
                retVal = isThereAnyContactActuallyModified();
            } catch ( Exception e ) {
                log.e( LOG_TAG, "exception during "+"isThereAnyContactActuallyModified "+ e.getMessage() );
                getErpUtilsInstance().logException(e);
            }
        }
        return retVal;
    }

    /*
     * Check if this rawContact is a part of aggregate contact.
     * Check from snapshot.
     */
    boolean isPartOfAggregatedContact(String rawContactId, String luid) {
        // The result is true when the snapshot lists at least one other raw contact under this
        // LUID. For example, [r1, r2] with id r1 gives true, and [r1] gives false.
        List<String> rawContactList = snapShot.getAllRawContactsIdsBasedOnLuid(luid);
        rawContactList.remove(rawContactId);
        return !rawContactList.isEmpty();
    }

    SyncErrorLogger getErpUtilsInstance() {
        return  SyncErrorLogger.getInstance(androidContext, log);
    }
}

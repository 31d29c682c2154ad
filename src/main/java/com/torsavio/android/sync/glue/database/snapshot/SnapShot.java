/*
 * Defines the snapshot store that the sync glue consults to tell new, changed and deleted contacts
 * and groups apart. It covers CRC calculation and lookup per item, snapshot updates, intermediate
 * caches, luid bookkeeping and deleted-item discovery. The group enumerators use only the group
 * methods: they cache each seen id, read the stored value for an id, recompute an item's CRC,
 * write the new value back, record changed ids, and ask for deleted group ids once the walk ends.
 */
package com.torsavio.android.sync.glue.database.snapshot;

import com.torsavio.android.sync.glue.database.ContactDatabase;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SnapShot {

    void setAnchor(int nextAnchorNumber);

    void commitRecords(ContactDatabase database);

    void close() throws DataSnapshotException;

    long calculateCRC(RecordItem item) throws DataSnapshotException;

    Long getItemCrcFromSnapshot(RecordItem item, String itemId) throws DataSnapshotException;

    Long getPhotoCrcFromSnapshot(RecordItem item, String itemId) throws DataSnapshotException;

    RawContactSnapShotInfo getRawContactSnapshotInfo(String itemId);

    String getAnchor();

    void updateSourceLevelSnapShot(RecordItem item, String luid, String sourceType, boolean insertIntoSnapShot, boolean updatePhotoCrc, int version) throws DataSnapshotException;

    void updateSourceLevelSnapShotForTablet(String luid);

    void updateSourceIntermediateCache(RecordItem item, String luid);

    void updateVersionIntermediateCache(String luid, int version);

    void updateSourceIntermediatePhotoCache(RecordItem item, String luid);

    void updateCRCList(String crcList);

    Set<String> findDeletedItems() throws DataSnapshotException;

    /**
     * Unlike findDeletedItems, it declares no checked exception. The modified-group enumerator
     * prefixes each returned id with "g" to form a luid.
     */
    Set<String> findDeletedGroupItems();

    void addLUIDToList(String luid);

    void addLuidToForceSyncContacts(String lUIDToCheckIfExisting);

    void cacheRawContactItem(String itemId);

    void cacheContactItem(String itemId);

    void cacheGroupItem(String itemId);

    long calculatePhotoCrc(RecordItem item);

    void updateAggregateSnapShot(String cid, String luid);

    void deleteFromAggregate(String cid) throws DataSnapshotException;

    void deleteFromGroup(String cid) throws DataSnapshotException;

    void deleteFromSource(String itemId) throws DataSnapshotException;

    int getSnapshotSize() throws DataSnapshotException;

    void saveContactId(String mLUID);

    Set<String> getCRCList();

    List<String> getAllRawContactsIdsBasedOnLuid(String luid);

    int getContactPhotoState(String luid);

    /**
     * The enumerators read the item's getCrc() right after this call and store that value as the
     * new snapshot entry.
     */
    void updateGroupCrc(RecordItem item) throws DataSnapshotException;

    /**
     * A null return is treated as a new group. Otherwise the modified-group enumerator parses the
     * text as a long and compares its upper 32 bits with the item version and its lower 32 bits
     * with the CRC.
     */
    String getGroupCrc(String itemId);

    void updateGroupSnaphot(String itemId, String crc) throws DataSnapshotException;

    /**
     * Called for each group whose CRC no longer matches the stored one.
     */
    void addGroupId(String mDbId);

    List<String> getGroupIds();

    String getLUIDFromAggregateSnapshot(String cid);

    void cacheLuid(String lUIDToCheckIfExisting);

    String getSourceId(String rawContactId);

    String getNextGeneratedLuid();

    Set<String> getCachedLuids();

    Set<String> getLuidsToBeDeleted();

    void updateLuidsToBeDeleted(Set<String> luids);

    void removeLuidFromForceSyncContacts(String luid);

    Set<String> getForceSyncContactsLuid();

    void deleteRawContactsFromSourceMap(String luid);

    String getRawContactId(String luidCc, String sourceId);

    Map<String, String[]> getRawContactIdCrcMap();

    List<String> getDuplicateRawContactIds();

    void removeSuccessLuid(String luid);

    void setCloudRawContactIdForDelete(Set<String> cloudRawContactId);

    List<String> getSingleCloudContactIds();

    void removeFromSingleCloudContactIds(String cloudId);

    boolean isExistingLUID(String lUIDToCheckIfExisting);

    String getMCIDFromAggregateSnapshot(String cid);

    void reset() throws DataSnapshotException;
}

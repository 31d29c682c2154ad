/*
 * Keeps the in-memory state of a sync pass: id sets for raw contacts, contacts, groups and luids,
 * each created on first add; deleted-id sets handed in by callers; photo states per luid; and
 * per-item CRC, photo CRC and version values, held together in one IntermediateCache entry per
 * item. Getters differ on absent data: some return a fresh empty set, one creates and keeps a set,
 * and others return null as stored.
 */
package com.torsavio.android.sync.glue.database.snapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds snapshot state: cached raw contact, contact and group ids, luids, deleted ids, contact photo states and
 * intermediate CRC and version values per item.
 */

public class SnapShotCache {

    private Set<String> rawContactIdCache;
    private Set<String> contactIdsCache;
    private Set<String> groupIdCache;
    private List<String> groupIds;
    private Set<String> deletedContactIds;
    private Set<String> deletedGroupIds;
    private Set<String> deletedRawContactIds;
    /**
     * Created eagerly, unlike the id sets, and never reassigned, so photo state lookups never meet
     * a null map.
     */
    private Map<String, Integer> contactPhotoUpdate = new HashMap<String, Integer>();

    private HashSet<String> mLuidCache;

    /**
     * One entry per item id holds item CRC, photo CRC and version together, so each update method
     * changes one field and leaves the others as they were.
     */
    private HashMap<String, IntermediateCache> intermediateCache = new HashMap<String, IntermediateCache>();

    /**
     * A list, so a group id added twice appears twice, in the order added; the sets below keep one
     * copy of each id.
     */
    public void addGroupId(String mDbId) {
        if (groupIds == null) {
            groupIds = new ArrayList<String>();
        }
        groupIds.add(mDbId);
    }

    public void cacheContactId(String contactId) {

        if (contactIdsCache == null) {
            contactIdsCache = new HashSet<String>();
        }
        contactIdsCache.add(contactId);
    }

    public void cacheGroupId(String contactId) {

        if (groupIdCache == null) {
            groupIdCache = new HashSet<String>();
        }
        groupIdCache.add(contactId);
    }

    public void cacheLuid(String rawContactId) {

        if (mLuidCache == null) {
            mLuidCache = new HashSet<String>();
        }
        mLuidCache.add(rawContactId);
    }

    public void cacheRawContactId(String rawContactId) {

        if (rawContactIdCache == null) {
            rawContactIdCache = new HashSet<String>();
        }
        rawContactIdCache.add(rawContactId);
    }

    /**
     * Creates and keeps the set, so additions the caller makes to the returned set reach the
     * cache.
     */
    public Set<String> getCachedLuids() {
        if (mLuidCache == null) {
            mLuidCache = new HashSet<>();
        }
        return mLuidCache;
    }

    public Integer getContactPhotoState(String luid) {
        // Missing luids read as 4; a luid stored with a null state returns null, since only the
        // key's presence is checked.
        if (!contactPhotoUpdate.containsKey(luid)) {
            return 4;
        }
        return contactPhotoUpdate.get(luid);
    }

    /**
     * Absent ids read as 0, the same as a stored 0; e.g. after updateSourceIntermediateCache("7",
     * 42), id "7" gives 42 and "8" gives 0.
     */
    public long getItemCrcFromIntermediateCache(String itemId) {

        if (intermediateCache.containsKey(itemId)) {
            return intermediateCache.get(itemId).getItemCrC();
        }
        return 0;
    }

    public long getPhotoCrcFromIntermediateCache(String itemId) {

        if (intermediateCache.containsKey(itemId)) {
            return intermediateCache.get(itemId).getPhotoCRC();
        }
        return 0;
    }

    public int getVersionFromIntermediateCache(String itemId) {

        if (intermediateCache.containsKey(itemId)) {
            return intermediateCache.get(itemId).getVersion();
        }
        return 0;
    }

    public void updateSourceIntermediateCache(String itemId, long itemCrc) {

        // An existing entry is updated in place, so a CRC written here keeps any photo CRC or
        // version already stored for the same id.
        if (intermediateCache.containsKey(itemId)) {
            intermediateCache.get(itemId).setItemCrC(itemCrc);
        } else {
            IntermediateCache cache = new IntermediateCache();
            cache.setItemCrC(itemCrc);
            intermediateCache.put(itemId, cache);
        }
    }

    public void updateSourceIntermediatePhotoCache(String itemId, long photoCRC) {

        if (intermediateCache.containsKey(itemId)) {
            intermediateCache.get(itemId).setPhotoCRC(photoCRC);
        } else {
            IntermediateCache cache = new IntermediateCache();
            cache.setPhotoCRC(photoCRC);
            intermediateCache.put(itemId, cache);
        }
    }

    public void updateVersionIntermediateCache(String itemId, int mVersion) {

        if (intermediateCache.containsKey(itemId)) {
            intermediateCache.get(itemId).setVersion(mVersion);
        } else {
            IntermediateCache cache = new IntermediateCache();
            cache.setVersion(mVersion);
            intermediateCache.put(itemId, cache);
        }
    }

    /**
     * An empty set returned here is new and not stored, so adding to it does not change the cache.
     */
    public Set<String> getContactIdsCache() {
        return contactIdsCache == null ? new HashSet<String>() : contactIdsCache;
    }

    /**
     * These may return null until the matching setter runs; the setters keep the caller's set
     * itself, not a copy.
     */
    public Set<String> getDeletedContactIds() {
        return deletedContactIds;
    }

    public Set<String> getDeletedGroupIds() {
        return deletedGroupIds;
    }

    public Set<String> getDeletedRawContactIds() {

        return deletedRawContactIds;
    }

    /**
     * Null until addGroupId first runs.
     */
    public List<String> getGroupIds() {
        return groupIds;
    }

    public Set<String> getGroupIdsCache() {
        return groupIdCache == null ? new HashSet<String>() : groupIdCache;
    }

    public Set<String> getRawContactIdCache() {
        return rawContactIdCache == null ? new HashSet<String>() : rawContactIdCache;
    }

    public void setDeletedContactIds(Set<String> deletedContactIds) {
        this.deletedContactIds = deletedContactIds;
    }

    public void setDeletedGroupIds(Set<String> deletedGroupIds) {
        this.deletedGroupIds = deletedGroupIds;
    }

    public void setDeletedRawContactIds(Set<String> deletedRawContactIds) {
        this.deletedRawContactIds = deletedRawContactIds;
    }

    public void updateContactPhotoState(String luid, Integer photoState) {
        this.contactPhotoUpdate.put(luid, photoState);
    }
}

/*
 * Keeps a saved record of synced contacts, their raw contacts and groups, so that a sync pass can
 * tell which items were added, changed, duplicated or deleted. The constructor loads several maps
 * from the DocumentStore: an aggregate bimap (keys read back as luids, values as mcids), a
 * source-level map from raw contact id to RawContactSnapShotInfo, and a group map. From the
 * source-level map it also builds a raw contact id to "luid-sourceId" bimap and a CRC table.
 * During a pass, callers compute CRCs into the SnapShotCache, compare them with the stored values,
 * and write final entries through updateSourceLevelSnapShot. findDeletedItems and
 * findDeletedGroupItems must run before commitRecords, which prunes what was not seen, and close
 * saves everything and drops the singleton.
 */
package com.torsavio.android.sync.glue.database.snapshot;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavio.android.sync.glue.dao.contacts.ContactsDAOImpl;
import com.torsavio.android.sync.glue.database.ContactDatabase;
import com.torsavio.android.sync.glue.database.CrcCalculator;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.util.Logger;
import app.device.DevicePreferences;
import app.io.SyncErrorLogger;
import sync.util2.SyncUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * One shared instance holds all snapshot state; only getInstance is synchronized, so the other
 * methods assume calls come from one sync thread at a time.
 */
public class DataSnapShotImpl implements SnapShot {

    private static final String LOG_TAG = SnapShot.class.getSimpleName();

    /**
     * Marks values that carry no real id: updateAggregateSnapShot stores "null" plus the key for a
     * null value (key "12" gives "null12"), and a "luid-sourceId" key built with a null luid
     * starts with "null-". getMCIDFromAggregateSnapshot and getSourceId return null for such
     * values.
     */
    private static final String NULL_PREFIX = "null";
    /**
     * Joins luid and source id; getSourceId splits at the first dash, so a source id may contain
     * dashes but a luid must not.
     */
    private static final String DELIMITER = "-";
    private static DataSnapShotImpl instance;

    /**
     * Account name whose contacts keep photos and photo CRCs even on phones that are not GED
     * devices.
     */
    final public static String F1_NAB_FOR_NATIVE = "F1-NAB";


    /**
     * Counter behind generated luids; it is loaded from "lastLuidValue", incremented by
     * getNextGeneratedLuid, written back in close and set to 0 by reset.
     */
    int luid;
    /**
     * Raw contact id to "luid-sourceId"; because it is a bimap, each key string points back to
     * exactly one raw id, and forcePut drops an older raw id that held the same key.
     */
    private BiMap<String, String> rawContactToSourceIdMap;
    /**
     * Built once from the loaded source snapshot; each value is {version, "crc_photoCrc"}, and
     * later updates during the pass do not change it.
     */
    private Map<String, String[]> rawContactIdCrcMap;
    /**
     * Raw contact id to its stored CRC, source id, luid, mcid, photo CRC and version; it is saved
     * under "sst" in close.
     */
    private Map<String, RawContactSnapShotInfo> sourceLevelSnapShot;
    private BiMap<String, String> aggregateSnapShot;
    private Map<String, String> groupSnapShot;
    private CrcCalculator crcCalculator;
    private SnapShotCache snapShotCache;
    private DocumentStore store;
    private Logger log;
    /**
     * Contact ids that calculateContactDeletes never reports as deleted; saved under
     * "cloudContactIds".
     */
    private List<String> singleCloudContactIds;
    /**
     * Luids registered through addLUIDToList and removed through removeSuccessLuid; close moves
     * any that remain into luidsToBeDeleted, and isExistingLUID also checks them.
     */
    private Set<String> luidList;
    /**
     * Dedupe keys of the form CRC plus account name seen during this pass, plus any strings added
     * through updateCRCList.
     */
    private Set<String> dataFieldsCRCList;
    /**
     * Raw contact ids that calculateRawContactDeletes always adds to the deleted set, whether or
     * not they were seen in this pass.
     */
    private Set<String> cloudRawContactIdForDelete = new HashSet<>();
    private Context context;
    private Set<String> luidsToBeDeleted;
    private Set<String> forceSyncContactsLuid;
    /**
     * Raw contact ids found to repeat an earlier added contact's CRC and account within this pass.
     */
    private List<String> mDuplicateRawContactList;
    private boolean isClientContactsDedupe;
    private boolean isGEDDevice;

    /**
     * Creates the instance on the first call only, so later context, log and store arguments are
     * ignored; close sets the instance to null, so the next call reloads everything from the
     * store.
     */
    public static synchronized SnapShot getInstance(Context context, Logger log, DocumentStore store) {
        if (instance == null) {
            instance = new DataSnapShotImpl(context, log, store);
        }
        return instance;
    }

    private DataSnapShotImpl(Context context, Logger log, DocumentStore store) {
        this.log = log;
        this.store = store;
        this.context = context;
        isGEDDevice = SyncUtils.isGedAccount(context);
        // Loads the snapshots before the cache and calculator exist; the init methods only read
        // the store.
        initSnapShots();
        snapShotCache = new SnapShotCache();
        crcCalculator = new CrcCalculator();
        // The counter is stored as a string; a missing value starts it at 0, and a non-numeric
        // value makes parseInt throw.
        luid = Integer.parseInt(store.getString("lastLuidValue", "0"));
        initSingleCloudContactIds();
        dataFieldsCRCList = new HashSet<>();
        luidList = new HashSet<>();
        mDuplicateRawContactList = new ArrayList<>();
        try {
            // Boolean.valueOf gives true only for "true" in any case, so dedupe is on when the
            // setting is absent and off for any other stored text.
            isClientContactsDedupe = Boolean.valueOf(store.getString("clientContactsDedupe", "true"));
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e);
        }
    }

    /**
     * Builds the bimap value with the luid first, e.g. sourceId "abc" and luid "7" give "7-abc"; a
     * null luid gives "null-abc".
     */
    private String getSourceIdSnapshotKey(String sourceId, String luid) {
        return luid + DELIMITER + sourceId;
    }

    @Override
    public long calculateCRC(RecordItem mRecord) {
        return crcCalculator.calculateContactCRC(mRecord);
    }

    @Override
    public void updateSourceIntermediateCache(RecordItem mRecord, String luid) {
        try {
            if (false) {
                throw (DataSnapshotException) null;
            }
            // A record without a source id gets its raw id as source id, so its map value becomes
            // "luid-rawId".
            String rawContactId = mRecord.getId();
            if (mRecord.getSourceId() == null) {
                mRecord.setSourceId(rawContactId);
            }
            // forcePut replaces the raw id's old value and also evicts any other raw id that
            // already held this same key.
            updateRawToSourceMap(rawContactId, getSourceIdSnapshotKey(mRecord.getSourceId(), luid));

            // The CRC is stored on the record and in the intermediate cache under the raw id,
            // where updateSourceLevelSnapShot later reads it.
            long crc = calculateCRC(mRecord);
            mRecord.setCrc(crc);
            snapShotCache.updateSourceIntermediateCache(rawContactId, crc);
        } catch (DataSnapshotException e) {
            log.e(LOG_TAG, "exception during updateSourceIntermediateCache " + e.getMessage());
            getErpUtilsInstance().logException(e);
        }
    }

    /**
     * Updates the photo CRC intermediate cache and the modification type and photo state of the item.
     */
    @Override
    public void updateSourceIntermediatePhotoCache(RecordItem item, String luid) {
        try {
            //If there is a photo item then we calculate the CRC and update that to the item and also store the CRC
            //value to the intermediate cache. If the CRC is 0 means there is no photo.
            long crc = 0;
            String itemId = item.getId();
            // Unless the contact belongs to the F1-NAB account or the device is a tablet or a GED
            // device, the photo field is stripped and no photo CRC is cached.
            if (!F1_NAB_FOR_NATIVE.equals(item.getSourceAccountName()) && !DevicePreferences.isTablet(context) && !isGEDDevice) {
                /* Generic removal of Photos */
                removeContactPhotoIfExists(item);
            } else {
                if (isPhotoExists(item)) {
                    crc = calculatePhotoCrc(item);
                    item.setPhotocrc(crc);
                }

                // getPhotoCrcFromSnapshot returns 0 for an unknown raw id, so snapshot 0 means no
                // stored photo.
                Long crcFromSnapshot = getPhotoCrcFromSnapshot(item, luid);
                if (crcFromSnapshot == null) {
                    crcFromSnapshot = 0l;
                }

                // Compares stored and current photo CRCs: both non-zero and equal means unchanged
                // (6, photo dropped); both non-zero and different means changed (2, photo state
                // 5); stored 0 and current non-zero means a new photo; stored non-zero and current
                // 0 means the photo was removed; both 0 leave the modification alone.
                if (0L != crcFromSnapshot && 0L != crc) {
                    // The Long is unboxed here, so this compares values, not references.
                    if (crcFromSnapshot == crc) {
                        // Photo unchanged: the photo is not sent again
                        item.setModification(6);
                        item.setPhotoexistance(false);
                        item.setPhotoField(null);
                    } else {
                        item.setModification(2);
                        snapShotCache.updateContactPhotoState(itemId, 5);

                    }
                } else if (0L == crcFromSnapshot && 0L != crc) { //Add new photo
                    item.setModification(2);
                    snapShotCache.updateContactPhotoState(itemId, 5);
                } else if (0L != crcFromSnapshot) { //Delete photo
                    item.setModification(2);
                }

                // Caches even a zero CRC; updateSourceLevelSnapShot treats 0 as absent and falls
                // back to the snapshot or a fresh calculation.
                snapShotCache.updateSourceIntermediatePhotoCache(itemId, crc);
            }
        } catch (DataSnapshotException e) {
            log.e(LOG_TAG, "exception during updateSourceIntermediatePhotoCache " + e.getMessage());
            getErpUtilsInstance().logException(e);
        }
    }

    @Override
    public Long getItemCrcFromSnapshot(RecordItem item, String luid)
            throws DataSnapshotException {

        // Throws DataSnapshotException if the source snapshot was never loaded.
        ensureSourceSnapShotIsOpen();

        if (item == null || item.getId() == null)
            return 0l;

        // Looks the source id up from the raw id, then checks that this source id is mapped under
        // the given luid; a contact stored under a different luid yields 0.
        String key = getSourceIdSnapshotKey(getSourceId(item.getId()), luid);

        if (rawContactToSourceIdMap.containsValue(key)) {
            RawContactSnapShotInfo rawContactSnapShotInfo = sourceLevelSnapShot.get(item.getId());
            if (rawContactSnapShotInfo != null)
                return rawContactSnapShotInfo.getCrc();
        }
        return 0l;
    }

    @Override
    public Long getPhotoCrcFromSnapshot(RecordItem item, String luid)
            throws DataSnapshotException {

        ensureSourceSnapShotIsOpen();

        if (item == null || item.getId() == null)
            return 0l;

        // The key is rebuilt from the stored entry's own source id and luid, so the photo CRC is
        // returned only while the raw id's mapping in the bimap is still present.
        RawContactSnapShotInfo snapShotInfo = sourceLevelSnapShot.get(item.getId());

        if (snapShotInfo == null) {
            return 0l;
        }

        String key = getSourceIdSnapshotKey(snapShotInfo.getSourceId(), snapShotInfo.getLuid());

        if (null != key && rawContactToSourceIdMap.containsValue(key)) {
            return snapShotInfo.getPhotoCrc();
        }
        return 0l;
    }

    @Override
    public void reset() {
        // Empties the store, then the in-memory maps, and restarts the luid counter, so the next
        // generated luid is "1".
        store.reset();
        clearSnapshots(true);
    }

    @Override
    public void updateGroupCrc(RecordItem item) {
        // Group CRCs are calculated with a seed of 0 and stored on the item only; groupSnapShot
        // changes only through updateGroupSnaphot.
        item.setCrc(crcCalculator.calculateGroupCRC(item, 0l));
    }

    @Override
    public String getGroupCrc(String groupId) {
        return groupSnapShot.get(groupId);
    }

    @Override
    public List<String> getGroupIds() {
        return snapShotCache.getGroupIds();
    }

    @Override
    public void updateGroupSnaphot(String groupId, String snapshotValue) {
        groupSnapShot.put(groupId, snapshotValue);
    }

    @Override
    public void updateSourceLevelSnapShot(RecordItem item, String luid, String mcid,
                                          boolean read, boolean isAddItem, int modification) {

        // A record with no raw id cannot be keyed and is skipped.
        if (item.getId() == null || item.getId().isEmpty())
            return;

        String rawContactId = item.getId();
        // The values cached earlier in this pass take priority; a zero CRC or version from the
        // cache means none was recorded.
        Long crc = snapShotCache.getItemCrcFromIntermediateCache(rawContactId);
        Long photoCrc = snapShotCache.getPhotoCrcFromIntermediateCache(rawContactId);
        int version = snapShotCache.getVersionFromIntermediateCache(rawContactId);

        // For example, cache version 0 with item version 4 stores 4.
        version = version == 0 ? item.getVersion() : version;

        /* If CRC is not present in intermediate cache, take it from the snapshot or calculate it */
        if (0L == crc) {
            // On read passes the stored CRC is reused; a raw id missing from the snapshot is
            // logged and no entry is written for it.
            if (read) {
                RawContactSnapShotInfo snapShotInfo = sourceLevelSnapShot.get(rawContactId);
                if (snapShotInfo == null) {
                    log.d(LOG_TAG, "Bad contact - missing in source level snapshot: " + rawContactId);
                    return;
                }
                crc = snapShotInfo.getCrc();
            } else
                crc = calculateCRC(item);
        }

        // Photo CRC is only kept for F1-NAB contacts, GED devices and tablets
        if (F1_NAB_FOR_NATIVE.equals(item.getSourceAccountName()) || isGEDDevice || DevicePreferences.isTablet(context)) {
            // A missing photo CRC is taken from the snapshot only for read items marked unchanged
            // (6); otherwise it is calculated when the item still has a photo field.
            if (0L == photoCrc) {
                if (read && 6 == modification) {
                    RawContactSnapShotInfo snapShotInfo = sourceLevelSnapShot.get(rawContactId);
                    if (snapShotInfo != null) {
                        photoCrc = snapShotInfo.getPhotoCrc();
                    }
                } else if (item.getPhotoField() != null) {
                    photoCrc = calculatePhotoCrc(item);
                }
            }
        }
        try {
            SharedPreferences mSharedPreferences = null;
            int smSyncMode;
            mSharedPreferences = context.getSharedPreferences("system_session", Context.MODE_PRIVATE);
            // Sync mode 201 is the default when the session setting is absent, so dedupe runs
            // unless another mode was saved.
            smSyncMode = mSharedPreferences.getInt("smSyncMode", 201);
            log.d(LOG_TAG, "isAddItem: " + isAddItem + " - Sync Mode :" + smSyncMode + " - Client Dedupe :" + isClientContactsDedupe + " - AccountName :" + item.getSourceAccountName());

            // Dedupe applies only to added, non-"Cloud" contacts. Any exception here, including
            // one from a null account name, is logged, and the snapshot entry below is still
            // written.
            if (isAddItem && 201 == smSyncMode && isClientContactsDedupe && !item.getSourceAccountName().equals("Cloud")) {
                long startTime = System.currentTimeMillis();
                // CRC 12345 and account "Google" give "12345Google"; the first raw id with that
                // key is kept, and later ones go to the duplicate list.
                String currentAddItemCrc = crc + item.getSourceAccountName();
                log.d(LOG_TAG, "Dedupe AddItemCrc : " + currentAddItemCrc);
                if (dataFieldsCRCList.contains(currentAddItemCrc)) {
                    log.d(LOG_TAG, "Duplicate contact to delete: " + rawContactId);
                    mDuplicateRawContactList.add(rawContactId);
                } else
                    dataFieldsCRCList.add(currentAddItemCrc);
                log.d(LOG_TAG, "Time taken to detect dedupe :" + (System.currentTimeMillis() - startTime));
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e);
        }
        // Replaces any earlier entry for the raw id; the raw-to-source bimap is not changed here.
        RawContactSnapShotInfo snapShotInfo = new RawContactSnapShotInfo(crc, item.getSourceId(),
                luid, mcid, photoCrc, version);
        //Updates the source level snapshot.
        sourceLevelSnapShot.put(rawContactId, snapShotInfo);


    }

    private void updateRawToSourceMap(String rawContactId, String key) {
        rawContactToSourceIdMap.forcePut(rawContactId, key);
    }

    @Override
    public void updateSourceLevelSnapShotForTablet(String luid) {
        // A null or empty result means no raw contact is mapped under this luid, so nothing is
        // written.
        List<String> ids = getAllRawContactsIdsBasedOnLuid(luid);

        if (ids == null || ids.isEmpty()) {
            return;
        }

        // Uses one raw id as source id and mcid alike; with several matches, which one comes first
        // depends on the bimap's iteration order.
        String singleId = ids.get(0);

        Long crc = snapShotCache.getItemCrcFromIntermediateCache(singleId);
        Long photoCrc = snapShotCache.getPhotoCrcFromIntermediateCache(singleId);
        int version = snapShotCache.getVersionFromIntermediateCache(singleId);

        //Updates the source level snapshot.
        RawContactSnapShotInfo snapShotInfo =
                new RawContactSnapShotInfo(crc, singleId, luid, singleId, photoCrc, version);
        sourceLevelSnapShot.put(singleId, snapShotInfo);
        updateAggregateSnapShot(luid, singleId);
        // Removing the luid here keeps close from moving it into luidsToBeDeleted.
        removeSuccessLuid(luid);
    }

    private boolean isPhotoExists(RecordItem item) {
        return crcCalculator.checkForPhotoItem(item);
    }

    @Override
    public boolean isExistingLUID(String mcid) {

        // True when the id is an aggregate key or is still pending in luidList.
        if (aggregateSnapShot.containsKey(mcid)) {
            return true;
        }

        if (luidList != null && luidList.contains(mcid)) {
            return true;
        }
        return false;

    }

    @Override
    public String getNextGeneratedLuid() {
        // Pre-increment: counter 0 yields "1"; the counter is saved in close, so numbering
        // continues across sessions.
        return String.valueOf(++luid);
    }

    @Override
    public void updateAggregateSnapShot(String key, String value) {

        // An empty key throws; a null key throws NullPointerException from isEmpty.
        if (key.isEmpty()) {
            throw new IllegalArgumentException("Key value cannot be null for AggregateSnapshot");
        }

        if (value == null) {
            // Stores "null" plus the key as a placeholder that is unique per key, so the plain put
            // cannot clash with another key's value.
            aggregateSnapShot.put(key, new StringBuilder(NULL_PREFIX).append(key).toString());
        } else {
            // forcePut removes any other key already bound to this value, keeping one key per
            // value.
            aggregateSnapShot.forcePut(key, value);
        }
    }

    @Override
    public void updateCRCList(String dataFields) {
        dataFieldsCRCList.add(dataFields);
    }

    @Override
    public Set<String> getCRCList() {
        return dataFieldsCRCList;
    }

    @Override
    public void addLuidToForceSyncContacts(String key) {
        forceSyncContactsLuid.add(key);
    }

    @Override
    public Set<String> getForceSyncContactsLuid() {
        return forceSyncContactsLuid;
    }

    @Override
    public void removeLuidFromForceSyncContacts(String key) {
        forceSyncContactsLuid.remove(key);
    }

    /**
     * Saves each map and set, then empties or nulls them and drops the singleton; this object must
     * not be used afterwards, because several getters would return null.
     */
    @Override
    public void close() {

        store.putObject("agst", aggregateSnapShot);
        store.putObject("sst", sourceLevelSnapShot);

        store.putObject("gst", groupSnapShot);
        store.putString("lastLuidValue", String.valueOf(luid));
        store.putObject("cloudContactIds", singleCloudContactIds);
        store.putObject("forceSyncContactsLuid", forceSyncContactsLuid);
        // Luids still pending at close are queued for deletion and saved with the rest.
        if (luidList != null && !luidList.isEmpty()) {
            luidsToBeDeleted.addAll(luidList);
            luidList.clear();
        }
        store.putObject("contactsToBeDeleted", luidsToBeDeleted);

        // False keeps the counter; its value was already written under "lastLuidValue" above.
        clearSnapshots(false);

        if (mDuplicateRawContactList != null) {
            mDuplicateRawContactList.clear();
            mDuplicateRawContactList = null;
        }

        if (luidsToBeDeleted != null)
            luidsToBeDeleted.clear();

        if (forceSyncContactsLuid != null) {
            forceSyncContactsLuid.clear();
            forceSyncContactsLuid = null;
        }

        if (dataFieldsCRCList != null) {
            dataFieldsCRCList.clear();
            dataFieldsCRCList = null;
        }

        instance = null;
    }

    @Override
    public void updateLuidsToBeDeleted(Set<String> luids) {
        luidsToBeDeleted.addAll(luids);
    }

    /**
     * The source snapshot must be loaded before the raw-to-source bimap, which is built from it.
     */
    private void initSnapShots() {
        initAggregateSnapShot();
        initSourceSnapShot();
        initGroupSnapShot();
        loadLuidsToBeDeleted();
        loadForceSyncContactsLuid();
        /* Populating in-memory map (source Id to contact Id) during initialization */
        popluateRawToSourceMap(sourceLevelSnapShot);
    }

    private void ensureAggregateSnapShotIsOpen() throws DataSnapshotException {
        if (aggregateSnapShot == null) {
            // throw error as snap shot has not opened/initialized
            String msg = "Source SnapShot is null";
            throw new DataSnapshotException(msg);
        }
    }

    private void ensureGroupeSnapShotIsOpen() throws DataSnapshotException {
        if (groupSnapShot == null) {
            // throw error as snap shot has not opened/initialized
            String msg = "Source SnapShot is null";
            throw new DataSnapshotException(msg);
        }
    }

    private void ensureSourceSnapShotIsOpen() throws DataSnapshotException {
        if (sourceLevelSnapShot == null) {
            // throw error as snap shot has not opened/initialized
            String msg = "Source SnapShot is null";
            throw new DataSnapshotException(msg);
        }
    }

    @Override
    public int getSnapshotSize() throws DataSnapshotException {
        ensureAggregateSnapShotIsOpen();
        return aggregateSnapShot.size();
    }

    /**
     * Contact deletes are computed before raw contact deletes; only contact ids are returned,
     * while raw deletes stay in the cache for commitRecords.
     */
    @Override
    public Set<String> findDeletedItems() {
        calculateContactDeletes();
        calculateRawContactDeletes();
        return snapShotCache.getDeletedContactIds();
    }

    @Override
    public Set<String> findDeletedGroupItems() {
        calculateGroupDeletes();
        return snapShotCache.getDeletedGroupIds();
    }

    /**
     * Deleted contacts are aggregate values not cached this pass, minus the single cloud ids:
     * values {A,B,C}, cached {A}, cloud {C} give {B}.
     */
    private void calculateContactDeletes() {
        log.d(LOG_TAG, "calculateContactDeletes :", aggregateSnapShot.values().size());
        Set<String> deletedIds = new HashSet<String>(aggregateSnapShot.values());
        deletedIds.removeAll(snapShotCache.getContactIdsCache());

        if (singleCloudContactIds != null && !singleCloudContactIds.isEmpty()) {
            deletedIds.removeAll(singleCloudContactIds);
        }

        snapShotCache.setDeletedContactIds(deletedIds);
    }

    private void calculateRawContactDeletes() {
        log.d(LOG_TAG, "calculateRawContactDeletes :", rawContactToSourceIdMap.keySet().size());
        // Raw contact ids known from the snapshot but not cached this pass, plus the ids set
        // through setCloudRawContactIdForDelete.
        Set<String> deletedIds = new HashSet<String>(rawContactToSourceIdMap.keySet());
        deletedIds.removeAll(snapShotCache.getRawContactIdCache());

        if(!cloudRawContactIdForDelete.isEmpty()){
            deletedIds.addAll(cloudRawContactIdForDelete);
        }

        snapShotCache.setDeletedRawContactIds(deletedIds);
    }

    private void calculateGroupDeletes() {
        log.d(LOG_TAG, "calculateGroupDeletes :", groupSnapShot.values().size());
        // Group ids in the snapshot but not cached this pass count as deleted.
        Set<String> deletedIds = new HashSet<String>(groupSnapShot.keySet());
        deletedIds.removeAll(snapShotCache.getGroupIdsCache());
        snapShotCache.setDeletedGroupIds(deletedIds);
    }

    /**
     * Reads the deleted sets that findDeletedItems and findDeletedGroupItems stored in the cache,
     * so those must run first; otherwise nothing is pruned.
     */
    @Override
    public void commitRecords(ContactDatabase db) {
        adjustGroupSnapshot();
        adjustAggregateSnapshot(db);
        adjustSourceSnapshot();
    }

    private void adjustGroupSnapshot() {
        Set<String> deletedGroupIds = snapShotCache.getDeletedGroupIds();
        if (deletedGroupIds != null && !deletedGroupIds.isEmpty()) {
            for (String groupId : deletedGroupIds) {
                log.d(LOG_TAG, "adjustGroupSnapshot--groupId:" + groupId);
                // remove the mapping from snapshot.
                groupSnapShot.remove(groupId);
            }
        }
    }

    /**
     * Removes each deleted contact from the aggregate map by value, queues its database delete,
     * and runs the batch once after the loop.
     */
    private void adjustAggregateSnapshot(ContactDatabase db) {

        Set<String> deletedContactIds = snapShotCache.getDeletedContactIds();

        if (deletedContactIds != null && !deletedContactIds.isEmpty()) {
            try {
                // The DAO must be a ContactsDAOImpl; any other type throws ClassCastException,
                // which the catch does not handle.
                ContactsDAOImpl daoImpl = (ContactsDAOImpl) db.getDAO();
                for (String contactId : deletedContactIds) {
                    log.d(LOG_TAG, "adjustAggregateSnapshot--contactId:" + contactId);
                    // remove the mapping from snapshot.
                    aggregateSnapShot.inverse().remove(contactId);
                    // delete it from the database
                    daoImpl.addToDeleteBatchAfterSizeCheck(contactId);
                }
                daoImpl.executeDeleteBatch();
            } catch (DatabaseException e) {
                log.d(LOG_TAG, "DatabaseException ", e);
            }
        }
    }

    /**
     * Only the source-level map is pruned; the raw-to-source bimap keeps its entries.
     */
    private void adjustSourceSnapshot() {
        Set<String> deletedRawContactIds = snapShotCache.getDeletedRawContactIds();
        if (deletedRawContactIds != null && !deletedRawContactIds.isEmpty()) {
            for (String rawContactId : deletedRawContactIds) {
                log.d(LOG_TAG, "adjustSourceSnapshot>>>>raw-contactId:" + rawContactId);
                sourceLevelSnapShot.remove(rawContactId);
            }
        }
    }



    @Override
    public String getAnchor() {
        // The anchor is kept as a string, "0" when absent.
        return store.getString("anchor", "0");
    }

    @Override
    public void setAnchor(int anchor) {
        store.putString("anchor", String.valueOf(anchor));
    }

    private void initSourceSnapShot() {
        // The TypeToken keeps the generic type so values load as RawContactSnapShotInfo rather
        // than plain maps.
        Type type = new TypeToken<HashMap<String, RawContactSnapShotInfo>>() {}.getType();
        sourceLevelSnapShot = (Map<String, RawContactSnapShotInfo>) store.getDocument(type);
        if (sourceLevelSnapShot == null) {
            sourceLevelSnapShot = new HashMap<String, RawContactSnapShotInfo>();
        }
    }

    private void initAggregateSnapShot() {
        aggregateSnapShot = store.get("agst", HashBiMap.class);
        if(aggregateSnapShot == null)
            aggregateSnapShot = HashBiMap.create();
    }

    private void initGroupSnapShot() {
        groupSnapShot = store.get("gst", HashMap.class);
        if (groupSnapShot == null) {
            groupSnapShot = new HashMap<String, String>();
        }
    }

    private void initSingleCloudContactIds() {
        singleCloudContactIds = store.get("cloudContactIds", ArrayList
                .class);
        if (singleCloudContactIds == null) {
            singleCloudContactIds = new ArrayList<String>();
        }
    }

    private void loadLuidsToBeDeleted(){
        luidsToBeDeleted = store.get("contactsToBeDeleted",
                HashSet.class);
        if(luidsToBeDeleted == null){
            luidsToBeDeleted = new HashSet<String>();
        }
    }

    private void loadForceSyncContactsLuid() {
        forceSyncContactsLuid = store.get("forceSyncContactsLuid",
                HashSet.class);
        if (forceSyncContactsLuid == null)
            forceSyncContactsLuid = new HashSet<>();
    }

    @Override
    public void removeFromSingleCloudContactIds(String key) {
        // List.remove(Object) removes only the first match, and saveContactId does not check for
        // duplicates, so a repeated id can remain.
        if (singleCloudContactIds.contains(key)) {
            singleCloudContactIds.remove(key);
        }
    }

    @Override
    public void saveContactId(String key) {
        singleCloudContactIds.add(key);
    }

    @Override
    public List<String> getSingleCloudContactIds() {
        return singleCloudContactIds;
    }

    private void popluateRawToSourceMap(Map<String, RawContactSnapShotInfo> map) {
        log.d(LOG_TAG, "Populating the RawContact Id to Source Id Map");
        // Both maps are rebuilt from scratch each time this runs.
        rawContactToSourceIdMap = HashBiMap.create();
        rawContactIdCrcMap = new HashMap<>();

        if (map != null && !map.isEmpty()) {
            Iterator<Entry<String, RawContactSnapShotInfo>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, RawContactSnapShotInfo> item = iterator.next();
                RawContactSnapShotInfo snapShotInfo = item.getValue();
                String rawContactId = item.getKey();
                String key = getSourceIdSnapshotKey(snapShotInfo.getSourceId(), snapShotInfo.getLuid());
                // Two entries with the same luid and source id leave only the one iterated last.
                rawContactToSourceIdMap.forcePut(rawContactId, key);
                // For example, version 3, CRC 100 and photo CRC 0 give {"3", "100_0"}.
                rawContactIdCrcMap.put(rawContactId, new String[]{String.valueOf(snapShotInfo.getVersion()), snapShotInfo.getCrc() + "_" + snapShotInfo.getPhotoCrc()});
            }
        }
    }

    @Override
    public List<String> getAllRawContactsIdsBasedOnLuid(String luid) {

        // The dash is part of the filter, so luid "1" does not match values that start with "12-".
        String filter = luid + DELIMITER;
        // Null is returned when the bimap is empty, and an empty list when nothing matches.
        List<String> rawContactIds = null;
        if (rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty()) {
            rawContactIds = new ArrayList<String>();
            for (String SourceId : rawContactToSourceIdMap.values()) {
                if (SourceId.startsWith(filter)) {
                    rawContactIds.add(rawContactToSourceIdMap.inverse().get(SourceId));
                }
            }
        }
        return rawContactIds;
    }

    @Override
    public RawContactSnapShotInfo getRawContactSnapshotInfo(String rawContactId) {
        if (sourceLevelSnapShot != null && sourceLevelSnapShot.containsKey(rawContactId))
            return sourceLevelSnapShot.get(rawContactId);

        return null;
    }

    @Override
    public void updateVersionIntermediateCache(String rawContactId, int version) {
        snapShotCache.updateVersionIntermediateCache(rawContactId, version);
    }

    @Override
    public int getContactPhotoState(String contactId) {
        return snapShotCache.getContactPhotoState(contactId);
    }

    @Override
    public String getRawContactId(String sourceId, String luid) {

        if (rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty()) {
            // The inverse view maps "luid-sourceId" back to the one raw id that owns it.
            return rawContactToSourceIdMap.inverse().get(getSourceIdSnapshotKey(sourceId, luid));
        }

        return null;
    }

    // The stored key is "luid-sourceId"; everything after the first delimiter is returned
    @Override
    public String getSourceId(String id) {
        String sourceId = null;
        // For "7-abc-def" this returns "abc-def"; a value with no dash is returned whole; a
        // missing value or one starting with "null" gives null.
        if (rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty()) {
            sourceId = rawContactToSourceIdMap.get(id);

            // Handling the null cases
            if (sourceId != null && !sourceId.startsWith(NULL_PREFIX)) {
                if (sourceId.contains(DELIMITER)) {
                    sourceId = sourceId.substring(sourceId.indexOf(DELIMITER) + 1);
                }
            } else {
                sourceId = null;
            }
        }
        return sourceId;
    }

    @Override
    public String getMCIDFromAggregateSnapshot(String luid) {
        // values stored with the null prefix have no mcid
        if (aggregateSnapShot != null && !aggregateSnapShot.isEmpty()) {
            // Null is returned for an empty map or an unknown key.
            String mcid = aggregateSnapShot.get(luid);
            if (mcid != null && mcid.startsWith(NULL_PREFIX))
                return null;
            return mcid;
        }
        return null;
    }

    @Override
    public String getLUIDFromAggregateSnapshot(String mcid) {
        // An empty mcid throws; a null one throws NullPointerException from isEmpty.
        if (mcid.isEmpty()) {
            throw new IllegalArgumentException("MCID cannot be null");
        }
        if (aggregateSnapShot != null)
            return aggregateSnapShot.inverse().get(mcid);

        return null;
    }

    @Override
    public Map<String, String[]> getRawContactIdCrcMap() {
        return rawContactIdCrcMap;
    }

    @Override
    public void addLUIDToList(String key) {
        luidList.add(key);
    }

    @Override
    public void removeSuccessLuid(String key) {
        luidList.remove(key);
    }

    @Override
    public void deleteFromAggregate(String key) throws DataSnapshotException {

        ensureAggregateSnapShotIsOpen();

        if (!Utils.isEmpty(key)) {
            // Removes the entry whose value equals the given string, through the inverse view.
            aggregateSnapShot.inverse().remove(key);
        }
    }

    @Override
    public void deleteFromSource(String key) throws DataSnapshotException {

        ensureSourceSnapShotIsOpen();
        // Removes only the source-level entry; the raw-to-source bimap keeps its mapping.
        sourceLevelSnapShot.remove(key);
    }

    @Override
    public void deleteFromGroup(String key) throws DataSnapshotException {
        ensureGroupeSnapShotIsOpen();
        groupSnapShot.remove(key);
    }

    @Override
    public void deleteRawContactsFromSourceMap(String rawContactId) {
        // Removes only the bimap mapping, so the source-level entry stays until deleteFromSource
        // or commitRecords removes it.
        rawContactToSourceIdMap.remove(rawContactId);
    }

    SyncErrorLogger getErpUtilsInstance() {
        return SyncErrorLogger.getInstance(context, log);
    }

    private void removeContactPhotoIfExists(RecordItem mRecord) {
        List<DataField> dataFields = mRecord.getFields();
        for (DataField field : dataFields) {
            // Field id 501 is taken as the photo; the break is required because removing from the
            // list inside the for-each would make its next step throw
            // ConcurrentModificationException.
            if (501 == field.getId()) {
                //Photo item exists
                mRecord.getFields().remove(field);
                break;
            }
        }

    }

    @Override
    public void addGroupId(String key) {
        snapShotCache.addGroupId(key);
    }

    @Override
    public void cacheLuid(String rawId) {
        snapShotCache.cacheLuid(rawId);
    }

    @Override
    public void cacheGroupItem(String groupId) {
        snapShotCache.cacheGroupId(groupId);
    }

    @Override
    public void cacheContactItem(String contactId) {
        snapShotCache.cacheContactId(contactId);
    }

    @Override
    public void cacheRawContactItem(String rawContactId) {
        snapShotCache.cacheRawContactId(rawContactId);
    }

    @Override
    public Set<String> getCachedLuids() {
        return snapShotCache.getCachedLuids();
    }

    @Override
    public Set<String> getLuidsToBeDeleted() {
        return luidsToBeDeleted;
    }

    @Override
    public void setCloudRawContactIdForDelete(Set<String> docs) {
        // Keeps the caller's set itself, so later changes to it affect the next raw delete
        // calculation.
        cloudRawContactIdForDelete = docs;
    }

    @Override
    public List<String> getDuplicateRawContactIds() {
        return mDuplicateRawContactList;
    }

    @Override
    public long calculatePhotoCrc(RecordItem mRecord) {
        return crcCalculator.calculatePhotoCrc(mRecord);
    }

    private void clearSnapshots(boolean isResetCall){

        // Clears the maps in place rather than replacing them, so callers holding a reference see
        // them empty.
        if(sourceLevelSnapShot != null && !sourceLevelSnapShot.isEmpty())
            sourceLevelSnapShot.clear();
        if(aggregateSnapShot != null && !aggregateSnapShot.isEmpty())
            aggregateSnapShot.clear();
        if(groupSnapShot != null && !groupSnapShot.isEmpty())
            groupSnapShot.clear();
        if(rawContactToSourceIdMap != null && !rawContactToSourceIdMap.isEmpty())
            rawContactToSourceIdMap.clear();
        if(luidsToBeDeleted != null && !luidsToBeDeleted.isEmpty())
            luidsToBeDeleted.clear();

        // Only reset passes true, so the next generated luid is "1".
        if(isResetCall) {
            // reset the LUID increment
            luid = 0;
        }
    }

}

/*
 * Walks the DAO's aggregated contact records for a full sync, fetching one per hasMoreElements
 * call. Each record with raw items gets the snapshot's next generated LUID, and each of its raw
 * items has its CRC, source, version, photo and cache entries written to the snapshot before the
 * record is handed out. After that, raw items shaped like placeholder unknown contacts are dropped
 * if the filter flag is on; the flag is read from stored account properties in the constructor.
 * nextElement only returns what the last hasMoreElements call fetched, so the two must be called
 * in that order.
 */
package com.torsavio.android.sync.glue.database;

import android.content.Context;
import android.content.SharedPreferences;

import app.accountproperties.AccountPropertiesResponse;
import app.accountproperties.AccountProperty;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordEnumeration;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;
import sync.util2.SyncUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AndroidDBFullSyncEnum implements RecordEnumeration {

    private static final String LOG_TAG = AndroidDBFullSyncEnum.class.getSimpleName();
    /**
     * Set by each hasMoreElements call and null once the DAO runs out; nextElement dereferences it
     * without a null check.
     */
    protected Record fFetchedItem;
    protected BaseDatabase fDatabase;
    protected SnapShot snapShot;
    /**
     * Read once in the constructor; when true, raw items skip the snapshot's intermediate photo
     * cache.
     */
    protected boolean isPhotoDisabled;
    Logger log;
    /**
     * Starts as true and changes only if the stored account properties hold an
     * unknown.contacts.filter value.
     */
    private boolean isUnknownContactsFilterEnabled= true;
    private static final int UNKNOWN_FILTER_FIELDS_SIZE = 2;
    private static final int UNKNOWN_FILTER_INDEX_0 = 0;
    private static final int UNKNOWN_FILTER_INDEX_1 = 1;
    private static final String UNKNOWN_FILTER_DEFAULT_FAV_VALUE = "FALSE";
    private static final String UNKNOWN_FILTER_DEFAULT_FIRST_NAME = "Unknown";
    private static final int UNKNOWN_FILTER_NAME_FIELD_INDEX_0 = 0;
    private static final int UNKNOWN_FILTER_NAME_FIELDS_SIZE = 1;

    public AndroidDBFullSyncEnum(BaseDatabase database, SnapShot snapShot, Context context, Logger log) {

        this.fDatabase = database;
        this.snapShot = snapShot;
        this.log = log;
        this.isPhotoDisabled = SyncUtils.hasContactPictureDisabled(context);
        // Must come after log is assigned, because setUnknownContactFilterFlag logs through it.
        setUnknownContactFilterFlag(context);
    }

    private void addToCRCListToFilterDuplicates(RecordItem dbItem) throws DataSnapshotException {

        // The CRC is stored on the item and then joined with the source account name, so the same
        // CRC seen under two accounts yields two distinct list entries.
        long crc = snapShot.calculateCRC(dbItem);
        dbItem.setCrc(crc);
        String crcStr = crc + dbItem.getSourceAccountName();
        snapShot.updateCRCList(crcStr);
    }

    private Record constructAggregateDBItem() throws DatabaseException {

        Record aggItem = getNextContact();

        // Null from the DAO ends the enumeration. A record with no raw items is passed through
        // untouched: no LUID, no snapshot updates and no filtering.
        if (aggItem == null) {
            return null;
        } else if (aggItem.getDataBaseItemList().isEmpty()) {
            return aggItem;
        } else {

            // Modification 1 and the new LUID are set before updateSnapShots, which keys every raw
            // item's source cache by this LUID.
            aggItem.setModification(1);
            String aggregatedId = snapShot.getNextGeneratedLuid();
            aggItem.setLUID(aggregatedId);

            // If a raw item fails partway through, the items before it stay cached and the
            // enumeration ends with a DatabaseException.
            try {
                updateSnapShots(aggItem);
            } catch (DataSnapshotException e) {
                throw new DatabaseException(e.getMessage());
            }
            // Filtering runs after the snapshot updates, so items removed here already have their
            // CRC, caches and LUID recorded.
            filterUnknownDbItems(aggItem);
            return aggItem;
        }
    }

    private void updateSnapShots(Record aggItem) throws DataSnapshotException {

        List<RecordItem> dbItems = aggItem.getDataBaseItemList();
        String aggregatedId = aggItem.getLUID();
        Iterator<RecordItem> itr = dbItems.iterator();

        while (itr.hasNext()) {

            RecordItem dbItem = itr.next();
            updateSnapShotsForSource(dbItem, aggregatedId);
            // Each raw item with a photo overwrites the aggregate's photo binary, so when several
            // have one, the last in list order wins.
            if (dbItem.isPhotoExists()) {
                aggItem.setPhotoBinary(dbItem.getPhotoField().getBinaryValue());
            }
        }

        // Reached only if every raw item succeeded; an exception above skips caching the aggregate
        // id and adding its LUID.
        snapShot.cacheContactItem(aggItem.getId());
        snapShot.addLUIDToList(aggregatedId);
    }

    private void updateSnapShotsForSource(RecordItem dbItem, String aggregatedId) throws DataSnapshotException {

        addToCRCListToFilterDuplicates(dbItem);
        snapShot.updateSourceIntermediateCache(dbItem, aggregatedId);
        snapShot.updateVersionIntermediateCache(dbItem.getId(), dbItem.getVersion());
        if(!isPhotoDisabled)
            snapShot.updateSourceIntermediatePhotoCache(dbItem, aggregatedId);
        // These two run after the snapshot calls above, so those calls see the item's earlier
        // modification value and source id.
        dbItem.setModification(1);
        snapShot.cacheRawContactItem(dbItem.getId());
        dbItem.setSourceId(dbItem.getId());
    }

    /**
     * Builds a new list of the raw items isValidDbItem accepts and swaps it in, so an aggregate
     * can end up with an empty list. It does nothing when the filter is off or the record or its
     * list is null.
     */
    public void filterUnknownDbItems(Record aggItem) {
        if (isUnknownContactFiltersEnabled() && null != aggItem && null != aggItem.getDataBaseItemList()) {
            List<RecordItem> tmpDbItems = new ArrayList<RecordItem>();
            Iterator<RecordItem> itr = aggItem.getDataBaseItemList().iterator();
            while (itr.hasNext()) {
                RecordItem dbItem = itr.next();
                if (isValidDbItem(dbItem)) {
                    tmpDbItems.add(dbItem);
                }
            }
            aggItem.setDataBaseItemList(tmpDbItems);
        }
    }

    @Override
    public boolean hasMoreElements() throws DatabaseException {

        // Cleared first so an exception from constructAggregateDBItem leaves no record from the
        // previous call behind.
        fFetchedItem = null;
        fFetchedItem = constructAggregateDBItem();
        return fFetchedItem != null;
    }

    /**
     * Rejects an item only in one exact shape. It must have exactly two fields: the first with id
     * 86 whose value equals UNKNOWN_FILTER_DEFAULT_FAV_VALUE ignoring case, the second with id 1.
     * That second field's sub fields must be null, or a single field with id 3 whose value equals
     * "Unknown" ignoring case. A null item or null field list is also rejected. Example:
     * [86:"false", 1:[3:"UNKNOWN"]] is rejected, while [86:"TRUE", 1:[3:"Unknown"]] is kept. With
     * the filter off, everything is accepted.
     */
    public boolean isValidDbItem(RecordItem dbItem) {
        if (isUnknownContactFiltersEnabled()) {
            if (null != dbItem && null != dbItem.getFields()) {
                List<DataField> dbItemFields = dbItem.getFields();
                if (UNKNOWN_FILTER_FIELDS_SIZE == dbItemFields.size()) {
                    DataField favField = dbItemFields.get(UNKNOWN_FILTER_INDEX_0);
                    DataField nameField = dbItemFields.get(UNKNOWN_FILTER_INDEX_1);
                    if (86 == favField.getId()) {
                        if (favField.getStringValue().equalsIgnoreCase(UNKNOWN_FILTER_DEFAULT_FAV_VALUE) && 1 == nameField.getId()) {
                            List<DataField> nameFields = nameField.getSubFields();
                            if (null == nameFields) {
                                log.d(LOG_TAG, "InvalidDbItem[ID:%s](NameFields are empty)", dbItem.getId());
                                return false;
                            }
                            if (UNKNOWN_FILTER_NAME_FIELDS_SIZE == nameFields.size()) {
                                DataField firstNameField = nameFields.get(UNKNOWN_FILTER_NAME_FIELD_INDEX_0);
                                if (3 == firstNameField.getId()) {
                                    if (firstNameField.getStringValue().equalsIgnoreCase(UNKNOWN_FILTER_DEFAULT_FIRST_NAME)) {
                                        log.d(LOG_TAG, "InvalidDbItem[ID:%s](UnknownContact with EmptyFields)", dbItem.getId());
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }


            } else {
                log.d(LOG_TAG, "InvalidDbItem (null==dbItem)");
                return false;
            }
        }
        return true;
    }

    @Override
    public Record nextElement() {

        // Records with raw items are always returned. An empty record is returned only when its
        // modification is 3; otherwise the caller gets null.
        if (!fFetchedItem.getDataBaseItemList().isEmpty()) {
            return fFetchedItem;
        }

        if (3 == fFetchedItem.modification()) {
            return fFetchedItem;
        }

        return null;
    }

    void setUnknownContactFilterFlag(Context context) {
        log.d(LOG_TAG, "setUnknownContactFilterFlag() called");
        // Reads the account_properties document from the Account_props preferences. A missing
        // document, config property, attribute map or key leaves the flag unchanged.
        SharedPreferences props = context.getSharedPreferences("Account_props", Context.MODE_PRIVATE);
        SharedPreferenceDocumentStore documentStoreAccount = new SharedPreferenceDocumentStore(props);
        AccountPropertiesResponse primary = documentStoreAccount.get("account_properties", AccountPropertiesResponse.class);
        if (primary != null) {
            AccountProperty properties = primary.findProperty(PropertyTypeEnum.config);
            if (properties != null) {
                Map<String, String> attributes = properties.getAttribute();
                if (attributes != null) {
                    String unknownContactValue = attributes.get("unknown.contacts.filter");
                    if (unknownContactValue != null) {
                        // parseBoolean gives true only for "true" in any letter case, so any other
                        // stored text turns the filter off.
                        isUnknownContactsFilterEnabled = Boolean.parseBoolean(unknownContactValue);
                        log.d(LOG_TAG, "unknown.contacts.filter: %b", isUnknownContactsFilterEnabled);
                    }
                }
            }
        }
        log.d(LOG_TAG, "isUnknownContactsFilterEnabled: %b", isUnknownContactsFilterEnabled);
    }

    private Record getNextContact() throws DatabaseException {
        // Each call moves the DAO's native enumeration forward. BaseDatabase initialises that
        // enumeration before creating this enum.
        return fDatabase.getDAO().getNextDBItem();
    }

    boolean isUnknownContactFiltersEnabled() {
        return isUnknownContactsFilterEnabled;
    }
}

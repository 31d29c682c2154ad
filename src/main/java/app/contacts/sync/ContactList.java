/*
 * Adapts the device's raw contacts to the PimList interface used by the sync engine, reading items
 * through cursors and writing changes through a batch collector that groups content provider
 * operations. The constructor reads the option map, builds the set of supported field ids, creates
 * the batch collector and the shared enumerator, and registers every known account under its
 * hashCode as a local id. Reads attach that same local id to each SyncItem2, and getContact later
 * uses it to find the account and its server id. Deletes are queued and applied only when
 * endBatch, resetBatchCollector or close commits the collector, so queued work must be committed
 * before close finishes.
 */
package app.contacts.sync;

import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.r_2;
import androidx.compose.foundation.text.l_2;

import app.sync.accounts.AccountController;
import app.bitfield.BitFieldAccess;
import app.bitfield.ComponentCapabilities;
import app.bitfield.ExtendedBitFieldAccess;
import bitfield.PimList;
import clock.TextComparator;
import app.query4.SelectInIterator;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.BatchCollector;
import com.minonia.nab.vox.sync.engine.engineclient.ItemMetadata;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem2;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMaps;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;
import com.minonia.nab.vox.sync.tools.database.BatchModeCollector;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Instances keep mutable per-sync state (the account map, the current batch collector and the
 * enumerator) and have no synchronization, so one sync session is expected to drive each instance.
 */
public final class ContactList implements PimList {

    private static final String LOG_TAG = "NabCoreServices";

    protected Logger logger;
    protected Context context;
    protected AccountController accountManager;
    protected Map<String, String> params;
    /**
     * Keyed by ContactAccount.hashCode(); the same key is written into items by readAccountLocalId
     * and looked up again in getContact.
     */
    protected LongSparseArray<ContactAccount> accountsById;

    protected int[] supportedFields;

    protected BatchModeCollector batchCollector;
    protected Uri rawContactsUri;

    /**
     * Single enumerator reused by every enumerateContacts call, so starting a new enumeration
     * restarts this same object.
     */
    private ContactEnumerator contactEnumerator;
    /**
     * Handed to every ContactItem this list creates.
     */
    private final TextComparator config;

    // hardcoded params:
    private static final String PARAM_PHOTO_FULL_SIZE = "usePhotoFull";
    private static final String PARAM_INCLUDE_EMPTY_ACCOUNT = "includeEmptyAccount";
    private static final String PARAM_MANAGE_EMPTY_PHONE_TYPE = "manageEmptyPhoneType";
    private static final String PARAM_DB_NAME = "DbName";

    /**
     * Defaults to true and changes only when the option is present and non-empty.
     */
    protected boolean manageEmptyPhoneType = true;
    /**
     * Set through setEnabled; VCardWriter reads it to choose the order of the two name parts it
     * writes.
     */
    protected boolean enabled;
    protected long currentId = -1;
    protected SparseBooleanArray supportedFieldMap;
    protected boolean accountsEnabled = false;

    /**
     * Defaults to true; a non-empty option replaces it, and Boolean.parseBoolean gives true only
     * for "true" in any letter case, so "yes" turns it off.
     */
    protected boolean usePhotoFull;

    public ContactList(AccountController accountController, int authReason, Context context, Logger logger, TextComparator config, Map<String, String> params) {
        this.logger = logger;
        this.context = context;
        this.config = config;
        this.accountManager = accountController;
        this.params = params;

        accountsById = new LongSparseArray<>();

        Boolean.parseBoolean(this.params.get(PARAM_INCLUDE_EMPTY_ACCOUNT));

        // An absent or empty option keeps the field initializer's value of true instead of parsing
        // to false.
        String manageEmptyPhoneType = this.params.get(PARAM_MANAGE_EMPTY_PHONE_TYPE);
        Objects.requireNonNull(config);
        if (!TextUtils.isEmpty(manageEmptyPhoneType)) {
            this.manageEmptyPhoneType = Boolean.parseBoolean(manageEmptyPhoneType);
        }

        usePhotoFull = true;
        String photoFullParam = this.params.get(PARAM_PHOTO_FULL_SIZE);
        if (!TextUtils.isEmpty(photoFullParam)) {
            usePhotoFull = Boolean.parseBoolean(photoFullParam);
        }

        accountsEnabled = true;

        TextUtils.isEmpty(params.get(PARAM_DB_NAME));

        // The map answers isFieldSupported in constant time; ids missing from it read as false
        // through SparseBooleanArray.get.
        supportedFields = ContactItem.SUPPORTED_FIELDS;
        supportedFieldMap = new SparseBooleanArray(supportedFields.length);
        for (int fieldId : supportedFields) {
            supportedFieldMap.put(fieldId, true);
        }

        if (!accountsEnabled) {
            supportedFieldMap.delete(1410);
        }

        // Each collector is bound to the contacts authority; endBatch, resetBatchCollector and
        // close commit it.
        batchCollector = new BatchModeCollector(context, this.logger, "com.android.contacts");

        Objects.requireNonNull(accountManager);
        rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;

        contactEnumerator = new ContactEnumerator(context, logger, this);

        // register the known accounts under their local id
        if (accountManager != null && accountsEnabled) {
            // Registering accounts up front lets getContact resolve items whose account was never
            // met in readVersionAndId.
            Iterator<ContactAccount> it = accountManager.getAccounts().iterator();
            while (it.hasNext()) {
                ContactAccount account = it.next();
                // hashCode serves as the local id, so it must match the hashCode
                // readAccountLocalId computes for the same account; two accounts with equal
                // hashCodes would share one entry.
                long localAcctId = account.hashCode();
                CoreConfig.SyncProductName productName = CoreConfig.productName;
                logger.d(LOG_TAG, "SYNC - BContactList - SYNC - initAccounts - Account LocalId = " + localAcctId);
                accountsById.put(localAcctId, account);
            }
        }
    }

    /**
     * Asks the capabilities whether the field carries flag 131072, which the grouping lookups
     * below require before they return a grouped id.
     */
    private boolean isFieldSupportGrouping(int idx, ComponentCapabilities caps)
    {
        boolean isSGsupported = caps.isSupported(idx, 131072);
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, "SYNC - BContactList - isFieldSupportGrouping() mainField : " + idx + " support " + isSGsupported);
        return isSGsupported;
    }

    /**
     * Expects the account name at cursor column 3 and the type at column 4; with accounts disabled
     * or a null cursor the item keeps no account id.
     */
    private void readAccountLocalId(SyncItem2 outItem, android.database.Cursor rawcr, boolean factored)
    {
        if (accountsEnabled)
        {
            if (rawcr != null)
            {
                String accountName = rawcr.getString(3);
                String accountType = rawcr.getString(4);
                CoreConfig.SyncProductName productName = CoreConfig.productName;
                logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getAccountLocalId - Account name = " + accountName + " type = " + accountType);

                ContactAccount accountCred = accountManager.getContactAccount(accountName, accountType);
                // The account returned by the controller is keyed the same way as in the
                // constructor, so items and the map agree on local ids.
                long accountLocalId = accountCred.hashCode();
                logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getAccountLocalId - Account LocalId = " + accountLocalId);

                outItem.setAccountId(accountLocalId);

                // Only readVersionAndId passes true, adding accounts that appear in the listing;
                // loadContact passes false and leaves the map unchanged.
                if (factored) {
                    accountsById.put(accountLocalId, accountCred);
                }
            }

        }
    }

    /**
     * Commits the pending operations and returns their id maps, which may be null; a fresh
     * collector is installed at once so later queued operations form a new batch.
     */
    @Override
    public SyncMaps.MapPair endBatch() {
        SyncMaps.MapPair result = batchCollector.commit();
        batchCollector = new BatchModeCollector(context, logger, "com.android.contacts");
        if (result != null) {
            HashMap<?, ?> hashcodeMap = result.byHash;
            if (hashcodeMap != null) {
                hashcodeMap.size();
            }
        }
        return result;
    }

    /**
     * Refreshes the stored hash of changed and newly added items from the provider's current
     * version and starred values, reading only the listed raw contact ids.
     */
    @Override
    public void batchUpdateHashcodes(List<SyncItem> updatedItemsToSync, Map<ItemMetadata, SyncItem2> newKeyToId) {
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, "SYNC - BContactList - SYNC - batchModeUpdateItemsHashcode");
        int undeletedCount;
        String[] entries = new String[]{"_id", "version", "starred"};
        int count = 0;
        if (updatedItemsToSync == null) {
            undeletedCount = 0;
        } else {
            undeletedCount = updatedItemsToSync.size();
        }
        if (newKeyToId != null) {
            count = newKeyToId.size();
        }
        // Both sources are merged into one map keyed by raw contact id; when an id appears in
        // both, the entry from newKeyToId wins because it is put last.
        HashMap<String, SyncItem2> hamap = new HashMap<String, SyncItem2>(undeletedCount + count);
        android.database.Cursor cursor = null;
        if  (updatedItemsToSync != null)
        {
            for (SyncItem item : updatedItemsToSync)
            {
                SyncItem2 info = item.info;
                hamap.put(info.itemId, info);
            }
        }
        if (newKeyToId != null)
        {
            for (Map.Entry<ItemMetadata, SyncItem2> entry : newKeyToId.entrySet())
            {
                // For new items the metadata name holds the provider id just assigned, and that id
                // is what the query matches on.
                hamap.put(entry.getKey().name, entry.getValue());
            }
        }
        if (hamap.size() > 0) {
            // SelectInIterator is given every key with columns _id, version and starred; with no
            // keys the query is skipped entirely.
            SelectInIterator sit = new SelectInIterator(context, logger, rawContactsUri, entries, hamap.keySet().iterator(), hamap.size());
            while (sit.hasMore()) {
                cursor = sit.moveToNext();
                if (cursor != null) {
                    CoreConfig.SyncProductName rowProductName = CoreConfig.productName;
                    logger.d(LOG_TAG, "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: cursor.getCount(): " + cursor.getCount());
                    String id = cursor.getString(0);
                    int version = cursor.getInt(1);
                    int starred = cursor.getInt(2);
                    logger.d(LOG_TAG, "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: TSyncId id: " + id + " version: " + version + " starred" + starred);
                    // The hash is built from version and starred by l_2.e, the same way
                    // readVersionAndId builds it, so both paths give equal hashes for an unchanged
                    // row.
                    int hashcode = l_2.e(version, starred);
                    SyncItem2 item = hamap.get(id);
                    // A returned row whose id is not in the map is logged and skipped rather than
                    // failing the update.
                    if (item != null) {
                        item.hashCode = hashcode;
                    } else {
                        logger.e(LOG_TAG, "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: TSyncId not found.");
                    }
                } else {
                    CoreConfig.SyncProductName rowProductName = CoreConfig.productName;
                    logger.d(LOG_TAG, "SYNC - BContactList - SYNC - batchModeUpdateNewItemsHashcode: cursor invalid");
                }
            }
            sit.close();
        }
    }
    /**
     * Closes the enumerator, drops the account map and commits any queued operations; the
     * collector is then null, so no queuing or batch call may follow.
     */
    @Override
    public void close() throws PIMException
    {
        contactEnumerator.close();
        accountsById.clear();
        if (batchCollector != null) {
            batchCollector.commit();
            batchCollector = null;
        }
    }

    /**
     * The count comes from the enumerator, so it follows whatever filter the enumerator applies.
     */
    @Override
    public int countContacts() throws PIMException {
        int count = contactEnumerator.count();
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, r_2.a("SYNC - BContactList - count() # of contacts: ", count));
        return count;
    }

    /**
     * Id -1 makes a new, unsaved contact; a PIMException while building it is logged and null is
     * returned.
     */
    @Override
    public ExtendedBitFieldAccess createContact() {
        try {
        return new ContactItem(this.context, this.logger, this.config, -1, this);
        } catch (PIMException ex) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e(LOG_TAG, "SYNC - BContactList -  createContact", ex);
        }
        return null;
    }

    /**
     * The id string must parse as a long, otherwise Long.parseLong throws; the delete only runs
     * when the batch is committed.
     */
    @Override
    public void deleteContact(String str) {
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, "SYNC - BContactList - delete: add to batch list");
        batchCollector.queueDelete(ContentProviderOperation.newDelete(ContentUris.withAppendedId(rawContactsUri, Long.parseLong(str))).build());
    }

    /**
     * A null item yields a new contact with id -1 and skips the account check; errors use code 12.
     */
    public ContactItem getContact(SyncItem2 item, boolean isEdit, ComponentCapabilities computedcaps)throws PIMException
    {
        long realId = item != null ? Long.parseLong(item.itemId) : -1;
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getContact - Id = " + realId);
        ContactItem fi = new ContactItem(context, logger, config, realId, this);

        // For an existing item the account is looked up by the value item.getItemId() returns.
        if ((accountsEnabled) && (item != null)) {
            long accountId = item.getItemId();
            if (accountsById == null) {
                logger.w(LOG_TAG, "SYNC - BContactList - SYNC - getContact - Map of ContactAccount is null for id = " + realId);
                throw new PIMException("No sync account", 12);
            }
            ContactAccount accountCred = accountsById.get(accountId);
            if (accountCred != null) {
                // Slave accounts get server id "0" without asking the controller.
                if (accountCred.isSlave()) {
                    logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getContact - Account Server Id = 0, Slave account " + accountId);
                    fi.accountServerId = "0";
                } else {
                    String accountServerId = accountManager.getAccountServerId(accountCred.getName(), accountCred.getType());
                    logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getContact - Account Server Id = " + accountId);
                    Objects.requireNonNull(config);
                    // A non-slave account with no server id stops the load with an exception
                    // instead of saving the contact under an empty id.
                    if (!TextUtils.isEmpty(accountServerId)) {
                        fi.accountServerId = accountServerId;
                    } else {
                        throw new PIMException("Contact has unknown sync account server ID", 12);
                    }
                }
            } else {
                // An unknown account fails only when editing; a read without edit goes on with no
                // server id.
                if (isEdit) {
                    logger.w(LOG_TAG, "SYNC - BContactList - SYNC - getContact - ContactAccount is null for id = " + realId);
                    throw new PIMException("Sync account not found", 12);
                }
            }
        }
        // Fields are loaded only for edits and only when the item has a source, so plain reads
        // return an unloaded item.
        if (isEdit && fi.source != null) {
            fi.load(computedcaps);
        }
        return fi;
    }

    /**
     * Builds a full ContactItem from the current cursor row and wraps it under its id string,
     * attaching the account local id without adding to the map.
     */
    @Override
    public SyncItem2 loadContact(Context context, Cursor c, ComponentCapabilities caps) throws PIMException {
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getContactIdAndLoad");
        ContactItem fi = ContactItem.fromCursor(context, logger, config, this, c, caps);
        SyncItem2 item = new SyncItem2(Long.toString(fi.id), fi);
        readAccountLocalId(item, c, false);
        return item;
    }

    /**
     * Returns 1400 only when the field supports grouping and the capabilities also support 1400
     * with attribute 0; otherwise -1.
     */
    @Override
    public int getGroupingFieldId(int fieldIdGrouping, ComponentCapabilities caps) {
        return (isFieldSupportGrouping(fieldIdGrouping, caps) && caps.isSupported(1400, 0)) ? 1400 : -1;
    }

    @Override
    public BitFieldAccess getContactItem(SyncItem2 item, boolean isEdit, ComponentCapabilities computedcaps) {
        try {
            return getContact(item, isEdit, computedcaps);
        } catch (PIMException ex) {
            CoreConfig.SyncProductName productName = CoreConfig.productName;
            logger.e(LOG_TAG, "SYNC - BContactList - getItem ", ex);
            return null;
        }
    }

    /**
     * Gives the attribute values that may accompany each property id; ids not listed return null.
     */
    @Override
    public int[] getFieldsForProperty(int field) {
        switch(field) {
            case 100:
                return new int[]{32, 8, 512};
            case 103:
                return new int[]{8, 512, 32, 16, 131072};
            case 107:
                return new int[]{1, 2, 4, 8, 16, 131072};
            case 110:
                return new int[]{1, 2};
            case 114:
                return new int[]{8, 12, 512, 516, 528, 576, 4608, 32, 36, 131072, 1, 2, 16, 64, 1024, 2048, 4096, 8192, 16384, 32768, 65536};
            case 117:
                return new int[]{8, 512, 32, 1};
            case 125:
                return new int[]{1, 2, 4, 8, 16, 64, 65536, 512, 1024, 2048, 4096, 8192, 16384, 32768, 131072};
            case 126:
                return new int[]{32, 131072};
            case 1100:
                return new int[]{1048584, 8388616, 67108872, 1073741832, 536870920, 268435464, 2097160, 4194312, -2147483640, 1049088, 8389120, 67109376, 1073742336, 536871424, 268435968, 2097664, 4194816, -2147483136, 1048608, 8388640, 67108896, 1073741856, 536870944, 268435488, 2097184, 4194336, -2147483616, 131072};
        }
        return null;
    }

    /**
     * Expects the row columns in the order id, starred, version, followed by account name and type
     * at columns 3 and 4.
     */
    @Override
    public SyncItem2 readVersionAndId(Cursor cur) {
        CoreConfig.SyncProductName productName = CoreConfig.productName;
        logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getVersionAndId");
        // For example version 5 and starred 1 give the hash l_2.e(5, 1), matching what
        // batchUpdateHashcodes later stores for that row.
        int version = cur.getInt(2);
        long id = cur.getLong(0);
        int starred = cur.getInt(1);
        int hashCode = l_2.e(version, starred);
        logger.d(LOG_TAG, "SYNC - BContactList - SYNC - getVersionAndId - Version = " + version + " Starred = " + starred + " HashCode = " + hashCode);
        SyncItem2 item = new SyncItem2(Long.toString(id), hashCode);
        // Passes true, so every account met while listing is added to accountsById for later
        // getContact calls.
        readAccountLocalId(item, cur, true);
        return item;
    }

    /**
     * Maps a field to its contact type only for grouping 1400; for example field 103 under 1400
     * gives 1, and any other grouping gives -1.
     */
    @Override
    public int getSupportedFieldId(int fieldId, int fieldIdGrouping, ComponentCapabilities caps) {
        if (isFieldSupportGrouping(fieldId, caps)) {
            int contactType = getContactType(fieldId);
            switch(fieldIdGrouping) {
                case 1400:
                    return contactType;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
    /**
     * Accounts are reloaded first so the account lookups made while enumerating see the current
     * set; the shared enumerator is returned after start.
     */
    @Override
    public Enumeration enumerateContacts(int contype, ComponentCapabilities infoCaps) throws PIMException {
        accountManager.loadContactAccounts();
        contactEnumerator.start(contype, infoCaps);
        return contactEnumerator;
    }

    /**
     * Same commit-and-replace as endBatch but discards the commit result.
     */
    @Override
    public void resetBatchCollector() {
        batchCollector.commit();
        batchCollector = new BatchModeCollector(context, logger, "com.android.contacts");
    }

    @Override
    public BatchCollector getBatchCollector() {
        return batchCollector;
    }

    @Override
    public Object getContext() {
        return context;
    }

    @Override
    public boolean isFieldSupported(int field) {
        return supportedFieldMap.get(field);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlisted fields fall into 0; for example 100 gives 7 and 106 gives 5.
     */
    public int getContactType(int fieldId){
        switch (fieldId) {
            case 100:
                return 7;
            case 103:
            case 114:
            case 1100:
            case 125:
            case 126:
                return 1;
            case 106:
                return 5;
            case 109:
                return 2;
            default:
                return 0;
        }
    }
}

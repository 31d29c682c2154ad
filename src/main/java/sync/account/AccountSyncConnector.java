/*
 * Presents the device's contact accounts to the sync engine as items that can be listed, read and
 * deleted but never added or replaced. initialize() stores the context, logger and the
 * AccountController taken from the extras map, and open() must then fill the accounts SparseArray,
 * keyed by each account's hashCode, before listing, reading or deleting. createListIds() builds
 * the item list from loadIds(), which skips slave accounts but records their hashCodes in the
 * "slaveAccounts" shared preferences, and hasNextItem()/nextItem() walk that list. buildMetadata()
 * encodes one account with AccountObjectEncoder, and deleteEntry() removes one locally and sets
 * the dirty flag that hasChanges() reports.
 */
package sync.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import app.sync.accounts.AccountController;
import app.sync.connector.ConnectorFactory;
import app.sync.connector.ConnectorParams;
import clock.TextComparator;
import compat.ComposeHelpersKt;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.ItemMetadata;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEngine;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMaps;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem2;
import com.minonia.nab.vox.sync.engine.engineclient.SyncOptions;
import com.minonia.nab.vox.sync.tools.account.ContactAccount;

import sync.provider.columns.SyncIdsColumns;

import wbxml.SyncMessage;
import wbxml.Target2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Sync engine connector for the contact accounts of the device.
 *
 */
public final class AccountSyncConnector implements SyncEngine {

    /** The logging facility. */
    protected Logger log;
    /** The DbName parameter set by initialize(). */
    private String dbName;
    /** Whether an account was deleted. */
    private boolean dirty = false;
    /** The accounts to sync */
    private SparseArray<ContactAccount> accounts;
    /** The AccountController */
    private AccountController accountManager;
    /** The cached account ids */
    private ArrayList cachedIds;
    /** The iterator used by nextEntry() */
    private Iterator<SyncItem2> entryIterator;
    private TextComparator textComparator;
    /**
     * Set by initialize() and used for shared preferences, the string resource read during
     * encoding and the content resolver during deletion.
     */
    private Context context;
    /** The counter used when creating cached Ids */
    private int idListCounter;
    /**
     * getOptions() returns this same instance, so a caller that changes its fields changes the
     * options of this connector.
     */
    private SyncOptions settings = new SyncOptions();

    public AccountSyncConnector() {
        settings.sequential = true;
        settings.calneZoLight = true;
        settings.lastSyncAuto = false;
    }

    /**
     * Get kept slaves account from shared preference
     */
    public static ArrayList<Integer> loadSlaveIds(final Context a_Context, final Logger a_Log) {
        // Reads "count", then "hashcode_0" up to "hashcode_{count-1}"; a missing count gives an
        // empty list and stored zeros are dropped, e.g. count=2, hashcode_0=0, hashcode_1=77
        // yields [77].
        final SharedPreferences sp = a_Context.getSharedPreferences("slaveAccounts", Context.MODE_PRIVATE);
        final ArrayList<Integer> _SlaveIds = new ArrayList<>();

        int nb = sp.getInt("count", 0);
        for (int i = 0; i < nb; i++) {
            final int l = sp.getInt("hashcode_" + i, 0);
            if (l != 0) {
                a_Log.v("NabCoreServices", "SYNC - BSyncAccountConnector - getSlaveIds: load slaveId = " + l);
                _SlaveIds.add(l);
            }
        }

        return _SlaveIds;
    }

    /**
     * Load all accounts ids.
     *
     * @return List
     */
    private List<SyncItem2> loadIds() {

        int id;

        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds");
        final ArrayList<SyncItem2> ids = new ArrayList<>();

        // The persisted slave list is merged with the slaves found now, so it only grows: slaves
        // that are no longer present stay recorded.
        final ArrayList<Integer> _SlaveIds = loadSlaveIds(context, log);
        boolean addSlave = false;

        for (int i = 0; i < accounts.size(); i++) {
            id = accounts.keyAt(i);
            final ContactAccount s = accounts.get(id);
            // Built from name, type and readOnly, so it changes when any of the three does, while
            // the item id stays the account's hashCode; e.g. name "a", type "t", read-write hashes
            // the string "a|#|t|#|false".
            final int caHashCode = (s.name + "|#|" + s.type + "|#|" + s.readOnly).hashCode();
            // Slave accounts yield no sync item; only their hashCode is remembered.
            if (!s.isSlave()) {
                log.v("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: account name=" + s.name
                        + ", type=" + s.type + ", id=" + id + ", hashcode=" + caHashCode);
                ids.add(new SyncItem2(String.valueOf(id), caHashCode));
            } else {
                log.v("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: SLAVE account name=" + s.name
                        + ", type=" + s.type + ", id=" + id + ", hashcode=" + caHashCode
                        + ", caHash = " + s.hashCode());

                final int slaveHashcode = s.hashCode();
                // contains() compares the boxed Integers by value, so a slave already recorded is
                // not added twice and does not trigger a save.
                if (!_SlaveIds.contains(slaveHashcode)) {
                    _SlaveIds.add(slaveHashcode);
                    addSlave = true;
                }
            }

        }

        // Preferences are rewritten only when a new slave was found; "count" and keys 0 to size-1
        // are overwritten with the merged list.
        if (addSlave && _SlaveIds.size() > 0 && context != null) {
            final SharedPreferences sp = context.getSharedPreferences("slaveAccounts", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit = sp.edit();
            edit.putInt("count", _SlaveIds.size());
            int cpt = 0;
            for (final int l : _SlaveIds) {
                edit.putInt("hashcode_" + cpt, l);
                cpt++;

                log.v("NabCoreServices", "SYNC - BSyncAccountConnector - loadIds: save slaveId = " + l);
            }

            edit.apply();
        }

        return ids;
    }

    /**
     * Adding accounts is not allowed.
     */
    @Override
    public SyncItem2 addEntry(ItemMetadata metaData) throws SyncException {
        log.e("NabCoreServices", "SYNC - BSyncAccountConnector - addEntry not allowed");
        // Throws for every call, so the engine cannot create accounts through this connector.
        throw new SyncException(14);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long replaceEntry(SyncItem2 a_Id, ItemMetadata a_Metadata) throws SyncException {
        // Always throws, with the same code buildMetadata() uses for an unknown id.
        throw new SyncException(11);

    }

    /**
     * @param a_Id - the Account ID
     * @return ItemMetadata
     */
    @Override
    public ItemMetadata buildMetadata(SyncItem2 a_Id) throws SyncException {
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - getEntry, id=" + a_Id);

        // A null id yields null rather than an exception.
        if (a_Id == null) {
            log.w("NabCoreServices", "SYNC - bad id");

            return null;
        } else {

            // The id is the decimal hashCode string produced by loadIds(), which may be negative;
            // a non-numeric id throws NumberFormatException instead of SyncException.
            final ContactAccount result = accounts.get(Integer.valueOf(a_Id.itemId).intValue());

            if (result == null) {
                throw new SyncException(11);
            }
            final AccountObjectEncoder encoder = new AccountObjectEncoder(log, result);
            final ItemMetadata im = new ItemMetadata();

            // The content-type string goes in checksum, the id in name and the encoded account
            // bytes in thumbnail; getMessage() announces the same string as locUri.
            im.checksum = "application/sync-account+wbxml";
            im.name = a_Id.itemId;
            im.thumbnail = encoder.encode(context);

            return im;
        }
    }

    /**
     * Initalize the connector for use.
     */
    @Override
    public void initialize(final Context a_Context, final Logger a_Log, final TextComparator a_TextComparator,
                           final int a_DbId, final Map<String, String> a_Conf, final Map<String, Object> a_Extra) {

        context = a_Context;
        log = a_Log;
        textComparator = a_TextComparator;

        // The extras must be a HashMap holding the controller under "AC"; without it
        // accountManager is null, which deleteEntry() rejects.
        accountManager = (AccountController) ((HashMap) a_Extra).get("AC");

        final String _dbName = a_Conf.get("DbName");
        // A null or empty DbName falls back to the path ConnectorFactory derives from the database
        // id.
        if (TextUtils.isEmpty(_dbName)) {
            dbName = ConnectorFactory.getConnectorPath(a_DbId);
        } else {
            dbName = _dbName;
        }
    }

    /**
     * Get the number of account ids.
     *
     * @return int
     */
    @Override
    public int getCount() {
        int count;

        // Uses the cached list when present; otherwise loads afresh without caching, and that load
        // may also save slave preferences.
        if (cachedIds != null) {
            count = cachedIds.size();
            log.d("NabCoreServices", "SYNC - BSyncAccountConnector - getCount (ids): count=" + count);
        } else {
            final List<SyncItem2> result = loadIds();
            count = result.size();
            log.d("NabCoreServices", "SYNC - BSyncAccountConnector - getCount (reload): count=" + count);
        }

        return count;
    }

    /**
     * The status call back method (only logged here)
     */
    @Override
    public void updateItem(SyncItem2 id, String newId, int status) {
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - itemStatus, id=" + id.itemId + ", server-id=" + newId
                + ", state=" + id.type + ", status=" + status);
    }

    @Override
    public boolean hasChanges() {
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - checkNumberOfChangeRequired "
                + dirty);

        // Cleared by open() and createListIds(), set only when deleteEntry() removes an account.
        return dirty;
    }

    /**
     * Delete an existing Account, locally on the device.
     *
     * @param a_Id - the ID of the object to delete
     */
    @Override
    public void deleteEntry(final String a_Id) throws SyncException {
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: a_Id:" + a_Id);

        // Requires initialize() to have supplied a controller.
        if (accountManager == null) {
            {
                throw new SyncException(11);
            }
        }

        if (TextUtils.isEmpty(a_Id)) {
            throw new SyncException(11);
        }

        // A non-numeric id throws NumberFormatException here.
        final int iSyncId = Integer.parseInt(a_Id);
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: iSyncId:" + iSyncId);

        final ArrayList<ContactAccount> aList = new ArrayList<>();

        // The clone has the same size, so len bounds the loop over the copy even after removals
        // from accounts.
        final int len = accounts.size();

        // iterate over a copy since entries are removed from the original
        final SparseArray<ContactAccount> cloneAccounts = accounts.clone();
        for (int i = 0; i < len; i++) {

            int ids = cloneAccounts.keyAt(i);

            log.v("NabCoreServices", "SYNC - BSyncAccountConnector - deleteEntry: parse items Id:" + ids);
            final ContactAccount s = cloneAccounts.get(ids);
            if (s != null) {
                // Every account except the target is kept and later handed back to the controller.
                if (ids != iSyncId) {
                    // keep this account
                    log.v(
                            "NabCoreServices",
                            "SYNC - BSyncAccountConnector - deleteEntry: add account name" + s.name
                                    + " account type " + s.getType());
                    aList.add(s);
                } else {// remove this account
                    accounts.remove(ids);
                    log.v("NabCoreServices",
                            "SYNC - BSyncAccountConnector - deleteEntry: a_Id:" + a_Id
                                    + " account name=" + s.name + ", type=" + s.type + ", id=" + ids);

                    dirty = true;
                    // clean mapping for this account
                    context.getContentResolver().delete(SyncIdsColumns.contentUri, "dbId=? AND extraLParam=?",
                            new String[]{String.valueOf(2), String.valueOf((long) ids)});

                    log.d("NabCoreServices",
                            "SYNC - BMapping, removeAll() with a_DbId 2 a_ExtraLParam = " + ids);
                }

            } else {
                log.e("NabCoreServices",
                        "SYNC - BSyncAccountConnector - deleteEntry: account invalid");
            }

        }

        // Called even when no key matched, in which case the full list is written back and dirty
        // stays false; e.g. keys {5, 9} and id "9" leave accounts {5}, aList [5], dirty true.
        accountManager.setContactAccounts(aList);

    }

    @Override
    public void createListIds(boolean a_FromStart) {
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - createListIds");
        dirty = false;

        // The list is loaded on every other call and reused on the next: counter 0 loads and
        // becomes 1, counter 1 reuses, reaches 2, clears the cache and resets to 0, so the third
        // call loads again.
        if (idListCounter == 0) {
            cachedIds = (ArrayList) loadIds();
        }
        // An empty list leaves entryIterator as it was.
        if (cachedIds != null && cachedIds.size() > 0) {
            entryIterator = cachedIds.iterator();

        }

        if (++idListCounter == 2) {
            cachedIds = null;
            idListCounter = 0;
        }
    }

    @Override
    public boolean hasNextItem() {
        // Before createListIds() has produced an iterator there are no items.
        if (entryIterator == null) {
            return false;
        }
        return entryIterator.hasNext();
    }

    @Override
    public SyncItem2 nextItem(boolean fullSync) {
        // Returns null once the list is exhausted, ignoring fullSync.
        if (!hasNextItem()) {
            return null;
        } else {
            return entryIterator.next();
        }
    }

    @Override
    public boolean open(int a_SyncMode) {
        log.v("NabCoreServices", "SYNC - BSyncAccountConnector - open, sync mode = "
                + a_SyncMode);
        dirty = false;

        // Requires initialize() first; accounts with equal hashCode collapse into one entry, the
        // later one in the list winning.
        final List<ContactAccount> result = accountManager.getAccounts();

        accounts = new SparseArray<ContactAccount>(result.size());

        for (ContactAccount s : result) {
            accounts.put(s.hashCode(), s);
        }

        // The result depends only on the sync mode, not on how many accounts were loaded.
        return ComposeHelpersKt.isAlternateSuccess(a_SyncMode);

    }

    /**
     * @return SyncMessage
     */
    @Override
    public SyncMessage getMessage() {
        final SyncMessage msg = new SyncMessage();
        msg.sessionId = dbName;
        msg.target = new Target2();
        msg.target.locUri = "application/sync-account+wbxml";
        msg.target.locName = "1.0";
        // Source and target share one Target2 object, so changing either changes both.
        msg.source = msg.target;

        msg.sizes = new int[]{3, 4};
        msg.items = new wbxml.SyncItem2[1];

        final wbxml.SyncItem2 item = new wbxml.SyncItem2();
        item.source = "application/sync-account+wbxml";
        item.target = "1.0";

        // Declares the three fields NAME, TYPE and MODE; MODE allows "1" and "2", the values
        // AccountObjectEncoder writes for read-only and writable accounts.
        item.metaInfos = new wbxml.SyncItem[3];
        item.metaInfos[0] = new wbxml.SyncItem();
        item.metaInfos[0].text = "NAME";
        item.metaInfos[1] = new wbxml.SyncItem();
        item.metaInfos[1].text = "TYPE";
        item.metaInfos[2] = new wbxml.SyncItem();
        item.metaInfos[2].text = "MODE";
        item.metaInfos[2].properties = new String[]{String.valueOf(1),
                String.valueOf(2)};

        msg.items[0] = item;

        msg.noResponse = false;
        msg.maxMsgSize = 0;

        return msg;
    }

    @Override
    public SyncOptions getOptions() {
        return settings;
    }

    /**
     * No config used
     *
     * @param a_SyncItem
     */
    @Override
    public void handleMessage(SyncMessage a_SyncItem) {
        // Leave this default implementation.
    }

    @Override
    public void resume() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public void restoreState(Map<String, Object> conf, DataInputStream in) {
        final ConnectorParams ui = (ConnectorParams) conf.get("UI");
    }

    @Override
    public void saveState(DataOutputStream a_Out) {

    }

    @Override
    public SyncMaps.MapPair getMaps() {
        // No maps are provided to the engine.
        return null;
    }

    @Override
    public void markDeleted(ArrayList a_Ids) {

    }

    @Override
    public void flush() {
    }

    @Override
    public boolean supportsMultiPart() {
        return false;
    }

    @Override
    public void terminate() {

    }

    @Override
    public void applyChanges(List<SyncItem> a_Mappings, Map<ItemMetadata, SyncItem2> a_SecondaryMappings) {
    }

    @Override
    public String getParameters() {
        return null;
    }

    @Override
    public String getDbName() {
        // Null until initialize() has run.
        return dbName;
    }

    @Override
    public void clearMaps() {

    }
}

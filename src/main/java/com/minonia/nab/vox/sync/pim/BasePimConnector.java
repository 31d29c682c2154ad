/*
 * Adapts a contact database to the sync engine interface, so the engine can list, read, add,
 * replace and delete contacts as vCard data. The engine calls initialize to store the context,
 * settings and database name, and restoreState to apply the "UI" options to the shared syncState.
 * open, handleMessage and getMessage call prepareDatabase before reading the codec's field
 * definitions, which they load, save or advertise. createListIds opens an enumeration that
 * hasNextItem and nextItem walk, and buildMetadata encodes each listed contact. addEntry and
 * replaceEntry decode incoming data through setPimItem. terminate closes and drops the database,
 * after which calls that read it fail.
 */
package com.minonia.nab.vox.sync.pim;

import android.content.Context;
import android.text.TextUtils;

import app.bitfield.BitFieldAccess;
import app.contacts.sync.ContactEnumerator;
import app.contacts.sync.ContactItem;
import app.contacts.sync.ContactList;
import app.contacts.sync.PimEnumeration;
import app.contacts.sync.VCardWriter;
import app.sync.connector.ConnectorParams;
import clock.TextComparator;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.config.CoreConfig;
import com.minonia.nab.vox.sync.engine.engineclient.ItemMetadata;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEngine;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem;
import com.minonia.nab.vox.sync.engine.engineclient.SyncItem2;
import com.minonia.nab.vox.sync.engine.engineclient.SyncMaps;
import com.minonia.nab.vox.sync.engine.engineclient.SyncOptions;
import com.minonia.nab.vox.sync.pim.api.PIMException;

import lombok.SneakyThrows;

import wbxml.SyncMessage;
import wbxml.Target2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class BasePimConnector implements SyncEngine {

    /**
     * Sync capability codes advertised in the datastore info
     */
    private static final int[] CAPABILITY_CODES = {1, 2, 6, 7};

    protected Logger logger;
    protected ContactList database;
    private TextComparator storage;
    protected PimOptions uiOptions;
    protected ContactEnumerator idEnumeration;
    protected VCardWriter itemCodec;

    protected int databaseIndex;
    protected String dbName;
    protected Map<String, String> settings;
    protected SyncOptions syncState;

    protected String ownerId;
    protected String ownerName;

    /**
     * The one contact that buildMetadata is encoding; it is cleared when that call ends and when
     * the enumeration runs out.
     */
    protected BitFieldAccess pendingItem;
    /**
     * Set by open when the field definitions fail to load and reported by hasChanges; nothing in
     * this class clears it.
     */
    private boolean loadFailed;
    /**
     * Records the mode chosen in createListIds; when true, buildMetadata fills in hash codes that
     * are still zero.
     */
    protected boolean hashCodes;

    protected Context context;

    public BasePimConnector() {

        // The engine reads this object through getOptions, and restoreState changes its flags, so
        // it must exist from construction on.
        syncState = new SyncOptions();
        syncState.lastSyncAuto = false;
        Objects.requireNonNull(syncState);
    }

    protected abstract BitFieldAccess createPimItem();

    protected abstract String getDisplayName2(BitFieldAccess pimItem);

    /**
     * Lombok's SneakyThrows lets the checked SyncException leave without a throws clause.
     */
    @SneakyThrows
    protected final long setPimItem(final ItemMetadata metadata, SyncItem2 update, boolean add) {
        BitFieldAccess item;
        // The flag is inverted against its name: false creates a fresh item, as addEntry does, and
        // true loads the existing item for update, as replaceEntry does.
        if (!add) {
            logger.d("NabCoreServices", "SYNC - BPimConnector - setPimItem() CREATE --> createItem()");
            item = createPimItem();
        } else {
            logger.d("NabCoreServices", "SYNC - BPimConnector - setPimItem() UPDATE --> getItem()");
            item = database.getContactItem(update, false, itemCodec.getFieldDefinitions());
        }
        // Either a failed creation or a failed lookup leads here, and both give error code 14.
        if (item == null) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Cannot obtain a PimItem");
            throw new SyncException(14);
        }
        logger.d("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Item found");
        // The codec decodes into whatever item it is given, and its old entries are dropped so
        // that no fields carry over from the last item it handled.
        itemCodec.encoder = item;
        itemCodec.entries = null;
        itemCodec.parseFields(add, metadata.thumbnail);
        logger.d("NabCoreServices", "SYNC - BPimConnector - item decoded");
        ContactItem pimItem;
        try {
            pimItem = (ContactItem)item;
            pimItem.commit(itemCodec.getFieldDefinitions(), metadata.isDirty);
            boolean thumbnail = syncState.autoSync;
            metadata.url = getDisplayName2(item);
            logger.d("NabCoreServices", "SYNC - BPimConnector - item has been commited");
        } catch (OutOfMemoryError error) {

            logger.e("NabCoreServices", "SYNC - BPimConnector - setPimItem() - OutOfMemoryError reason = " + error.getMessage() + " , database is full", error, new Object[0]);

            throw new SyncException(18, "the database " + this.dbName + " is full.");
        } catch (PIMException exception) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - setPimItem() - PIMException reason = " + exception.getReason() + ", msg = " + exception.getMessage(), exception, new Object[0]);
            // PIM reason 9 maps to its own code, 21; every other PIM reason, and any other
            // exception, gives 14.
            if (exception.getReason() == 9) {
                throw new SyncException(21);
            }
            throw new SyncException(14);
        } catch (Exception e) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Exception msg = " + e.getMessage(), e, new Object[0]);
            throw new SyncException(14);
        }
        // Only a newly created item has a fresh id and timestamp, which addEntry then reads back
        // from metadata.
        if (!add) {
            metadata.name = pimItem.getId();
            metadata.lastModified = pimItem.getLastModified();
        }

        // The returned hash is -1 on every path, so replaceEntry stores -1 on the update and
        // addEntry builds its result with -1.
        long hashCode = -1;
        logger.d("NabCoreServices", "SYNC - BPimConnector - setPimItem() - Id = " + metadata.name + ", Hash code = " + hashCode);
        return hashCode;
    }

    @Override
    public void initialize(Context context, Logger logger, TextComparator storage,
                     int databaseIndex, Map<String, String> settings, Map<String, Object> map) {
        this.context = context;
        this.logger = logger;
        this.storage = storage;
        this.databaseIndex = databaseIndex;
        this.settings = settings;
        // An empty or missing "DbName" setting keeps the dbName already held.
        String newDbName = settings.get("DbName");
        Objects.requireNonNull(storage);
        if (!TextUtils.isEmpty(newDbName)) {
            this.dbName = newDbName;
        }
        // The extra map must be a HashMap instance, or this cast throws; when it has a "PF" entry,
        // that module is initialized here.
        AppModule contactPF = (AppModule)((HashMap)map).get("PF");
        if (contactPF != null) {
            contactPF.initialize();
        }
    }

    protected abstract void prepareDatabase();

    @Override
    public void restoreState(Map<String, Object> options, DataInputStream stats) {
        logger.d("NabCoreServices", "SYNC - BPimConnector - init() " + this.dbName);

        // uiOptions stays null when the "UI" key is absent, and getParameters, open and the flags
        // below then fall back to their defaults.
        this.uiOptions = (PimOptions)options.get("UI");
        if (this.uiOptions != null) {
            // database must already be set when UI options are present, or this call throws.
            this.database.setEnabled(this.uiOptions.enabled);
            if (this.uiOptions.noServerMapping) {
                this.syncState.enabled = false;
            }
            if (this.uiOptions.sendServerIdForAllCmds) {
                this.syncState.networkWifi = true;
            }
        }
        
        // These are set after the UI options, so they hold for every session whatever the options
        // say. sequential copies calneZoLight and so is always true.
        syncState.calneZoLight = true;
        syncState.autoSync = true;
        syncState.sequential = syncState.calneZoLight;

        if (stats != null) {
            Objects.requireNonNull(this.database);
        }
    }

    @Override
    public final int getCount() throws SyncException {
        
        try {
            int count = this.database.countContacts();
            logger.d("NabCoreServices", "SYNC - BPimConnector - database : " + this.databaseIndex + " getCount - " + count);
            return count;
        } catch (PIMException pe) {

            // A failed count is reported as code 5, the same code open uses.
            throw new SyncException(5);
        }
    }

    @Override
    public final String getParameters() {
        // Builds a query suffix from the options; for example, required and noServerMapping both
        // true give "?delete-on-export=true&server-mapping=false&mapping=false".
        if (uiOptions != null) {
            ArrayList<String> params = new ArrayList();
            if (uiOptions.required) {
                params.add("delete-on-export=true");
            }
            if (uiOptions.noServerMapping) {
                params.add("server-mapping=false");
                params.add("mapping=false");
            }
            if (params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("?");
                Objects.requireNonNull(this.storage);
                sb.append(TextUtils.join("&", params));
                return sb.toString();
            }
        }
        // null, not an empty string, when there are no options or no flag is set.
        return null;
    }

    @Override
    public final void handleMessage(SyncMessage msg) {
        this.prepareDatabase();
        // Despite its name, this local holds the codec's field definitions, not the UI options
        // field.
        BFields uiOptions = this.itemCodec.getFieldDefinitions();
        // Only the first item's meta entries are read, and the supported set is reset and saved
        // only when that item has them; in any other case the definitions are left unchanged.
        if (uiOptions != null && msg != null) {
            if (msg.items != null && msg.items.length >= 1 && msg
                    .items[0].metaInfos != null) {
                uiOptions.resetSupported();
                int i2 = 0;
                while (true) {
                    if (i2 >= msg.items[0].metaInfos.length) {
                        break;
                    }
                    if (msg.items[0].metaInfos[i2] != null &&
                            msg.items[0].metaInfos[i2].text != null) {
                        // A plain name becomes a supported field, and a child named "TYPE" with
                        // values gives its allowed attributes.
                        if (!msg.items[0].metaInfos[i2].text.startsWith("X-COMPOUND-")) {
                            uiOptions.setSupportedField(msg
                                    .items[0].metaInfos[i2].text);
                            if (msg.items[0].metaInfos[i2].children != null) {
                                for (int j2 = 0; j2 < msg
                                        .items[0].metaInfos[i2].children.length; j2++) {
                                    if (msg.items[0].metaInfos[i2].children[j2] != null &&
                                            "TYPE".equals(msg.items[0].metaInfos[i2].children[j2].name)) {
                                        if (msg.items[0].metaInfos[i2].children[j2].values != null &&
                                                msg.items[0].metaInfos[i2].children[j2].values.length > 0) {
                                            uiOptions.setSupportedAttributes(msg.items[0].metaInfos[i2].text,
                                                    msg.items[0].metaInfos[i2].children[j2].values);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A compound entry is stored under its name with the prefix cut off,
                            // so "X-COMPOUND-N" registers components for "N", and only when it
                            // lists properties.
                            if (msg.items[0].metaInfos[i2].properties != null &&
                                    msg.items[0].metaInfos[i2].properties.length > 0) {
                                uiOptions.setSupportedComponents(msg.items[0].metaInfos[i2]
                                        .text.substring("X-COMPOUND-".length()), msg.items[0].metaInfos[i2].properties);
                            }
                        }
                    }
                    i2++;
                }
                // Persists the new supported set; open loads it again through load().
                uiOptions.save();
                return;
            }
        }
    }

    @Override
    public final void clearMaps() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final SyncOptions getOptions() {
        return this.syncState;
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final SyncMaps.MapPair getMaps() {
        // Hands over the id mappings the database has gathered in its current batch.
        return database.endBatch();
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void saveState(DataOutputStream msync) {
        // Drops the codec and any open enumeration; the stream is only used to decide whether the
        // database's batch collector is reset, and nothing is written to it.
        itemCodec = null;
        idEnumeration = null;
        if (msync != null) {
            database.resetBatchCollector();
        }
    }

    @Override
    public final void deleteEntry(String id) {

        logger.d("NabCoreServices", "SYNC - BPimConnector - deleteEntry() - Id = " + id);
        database.deleteContact(id);
    }

    @Override
    public final void createListIds(boolean syncCache) throws SyncException {

        // Remembered so that buildMetadata knows whether to compute hash codes.
        hashCodes = syncCache;
        int mode = 0;
        // Mode 1 enumerates whole contacts and mode 0 only ids.
        if (syncCache) {
            logger.d("NabCoreServices", "SYNC - BPimConnector - createListIds - Mode Contact");
            mode = 1;
        } else {
            logger.d("NabCoreServices", "SYNC - BPimConnector - createListIds - Mode Id");
        }

        try {
            idEnumeration = (ContactEnumerator)database.enumerateContacts(mode, itemCodec.getFieldDefinitions());
        } catch (PIMException pe) {

            // Enumeration failures become code 6, and a denied permission becomes code 1.
            throw new SyncException(6);
        } catch (SecurityException se) {

            throw new SyncException(1);
        }
    }

    @Override
    public final boolean hasNextItem() {

        PimEnumeration enumeration = idEnumeration;
        if (enumeration != null) {
            boolean hasMore = enumeration.hasMoreElements();
            // Once the enumeration is exhausted it is dropped, so later calls return false without
            // touching it again.
            if (!hasMore) {
                logger.d("NabCoreServices", "SYNC - BPimConnector - hasNextId - no more elements");
                pendingItem = null;
                idEnumeration = null;
            }
            return hasMore;
        }
        return false;
    }

    @Override
    public final void terminate() {
        try {
            database.close();
        } catch (PIMException pe) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - terminate: exception", pe, new Object[0]);
        }
        database = null;
    }

    @Override
    public final SyncItem2 nextItem(boolean forStats) throws SyncException {

        SyncItem2 item;
        boolean success;

        if (!hasNextItem()) {

            logger.d("NabCoreServices", "SYNC - BPimConnector - nextSyncId - no more id");
            return null;
        }

        // Elements that fail to read are skipped while more remain; for example, if A fails and B
        // reads, B is returned.
        do {

            item = null;
            success = true;

            try {
                item = (SyncItem2)idEnumeration.nextElement();
            } catch (InvalidNextElementException ex) {
                logger.e("NabCoreServices", "SYNC - BPimConnector - nextSyncId() - invalid next element: " + ex);
                // In stats mode these two failures end the call with code 9 instead of being
                // skipped, and the invalid-element case also passes the bad element's id.
                if (forStats) {
                    throw new SyncException(9, ex.getMessage(), ex.getId());
                }
                success = false;
            } catch (NoSuchElementException ex) {
                logger.e("NabCoreServices", "SYNC - BPimConnector - nextSyncId() - no such element: " + ex);
                if (forStats) {
                    throw new SyncException(9, ex.getMessage());
                }
                success = false;
            } catch (Exception ex) {
                logger.e("NabCoreServices", "SYNC - BPimConnector - nextSyncId() - unexpected exception: " + ex);
                success = false;
            }
        } while (!success && hasNextItem());
        // The last element failed and nothing remained, so the caller gets null just as at the end
        // of the list.
        if (!success) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - nextSyncId - error");
            return null;
        }
        logger.d("NabCoreServices", "SYNC - BPimConnector - nextSyncId() id=" + item);

        // An element that really is null is still returned, with only a warning.
        if (item == null) {
            logger.w("NabCoreServices", "SYNC - BPimConnector - nextSyncId - id is null");
        }

        return item;
    }

    @Override
    public final boolean open(int mode) throws SyncException {
        int count;

        logger.d("NabCoreServices", "SYNC - BPimConnector - open()");
        this.prepareDatabase();
        BFields newUiOptions = this.itemCodec.getFieldDefinitions();
        if (newUiOptions != null) {
            // A failed load is kept in loadFailed, so hasChanges reports it for the rest of this
            // connector's life.
            newUiOptions.load();
            if (!newUiOptions.isLoadSuccessfully()) {
                this.loadFailed = true;
            }
        }

        try {
            count = this.database.countContacts();
        } catch (PIMException e) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - open: PIM exception", e, new Object[0]);
            throw new SyncException(5);
        }

        ConnectorParams connectorParams = this.uiOptions;
        // Returns true only when UI options exist, ask for a refresh on an empty store, and the
        // database has no contacts; without restoreState the result is always false.
        if (connectorParams == null || !connectorParams.isRefreshIfEmpty() || count != 0) {
            logger.d("NabCoreServices", "SYNC - BPimConnector - /open() return false");
            return false;
        }
        logger.d("NabCoreServices", "SYNC - BPimConnector - /open() return true");
        return true;
    }

    @Override
    public final boolean hasChanges() {
        return this.loadFailed;
    }

    @Override
    public final boolean supportsMultiPart() {
        return false;
    }

    @Override
    public final void flush() {
        // Only checks that the database is still open; a flush after terminate throws.
        Objects.requireNonNull(this.database);
    }

    @Override
    @SneakyThrows
    public final long replaceEntry(final SyncItem2 update, final ItemMetadata metadata) {

        logger.d("NabCoreServices", "SYNC - BPimConnector - replaceEntry() ");

        long hashId = 0;
        try {

            // true tells setPimItem to load the existing item named by update rather than create
            // one.
            hashId = setPimItem(metadata, update, true);

            if (update != null) {
                update.hashCode = hashId;
            }
            return hashId;
        } catch (SyncException e) {
            throw e;
        } catch (Exception e) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - problem replacing item " + new String(metadata.thumbnail), e, new Object[0]);
            throw new SyncException(9);
        }
    }

    @Override
    public final SyncMessage getMessage() {
        // Describes this datastore to the other side and mirrors the format handleMessage reads:
        // one entry per field name, with a "TYPE" child for its attributes.
        SyncMessage info = new SyncMessage();
        info.sessionId = dbName;
        Target2 preferred = new Target2();
        info.target = preferred;
        // One Target2 object serves as target, source and the only entry of both arrays, so a
        // change to one shows in all of them.
        preferred.locUri = ownerName;
        preferred.locName = ownerId;
        Target2[] supported = new Target2[1];
        info.targets = supported;
        supported[0] = preferred;
        info.source = preferred;
        info.sources = supported;
        info.device = null;
        // The static array itself is shared by every message built here.
        info.sizes = CAPABILITY_CODES;
        wbxml.SyncItem2[] items = info.items = new wbxml.SyncItem2[1];
        this.prepareDatabase();
        BFields fields = this.itemCodec.getFieldDefinitions();
        String[] fieldsList;
        wbxml.SyncItem2 item;
        // With no field definitions or an empty list, the single item slot is left null.
        if (fields != null && (fieldsList = fields.getFieldsList()) != null && fieldsList.length >= 1) {
            item = new wbxml.SyncItem2();
            ArrayList<wbxml.SyncItem> metaInfos = new ArrayList<>();
            item.source = ownerName;
            item.target = ownerId;
            item.hasSize = false;
            item.hasMoreData = false;
            // The checksum flag follows syncState.supportsExtensions.
            item.hasChecksum = syncState.supportsExtensions;
            for (int i = 0; i < fieldsList.length; i++) {
                String fieldName = fieldsList[i];
                wbxml.SyncItem metaInfo = new wbxml.SyncItem();
                metaInfo.text = fieldName;
                String[] attributesList = fields.getAttributesList(fieldName);
                if (attributesList != null && attributesList.length > 0) {
                    wbxml.Mapping[] params = new wbxml.Mapping[1];
                    metaInfo.children = params;
                    params[0] = new wbxml.Mapping();
                    params[0].name = "TYPE";
                    params[0].values = attributesList;
                }
                metaInfos.add(metaInfo);
            }
            if (metaInfos.size() > 0) {
                metaInfos.toArray(item.metaInfos = new wbxml.SyncItem[metaInfos.size()]);
            }
        } else {
            item = null;
        }
        items[0] = item;
        info.auth = null;
        info.noResponse = false;
        info.maxMsgSize = 0;
        return info;
    }

    @Override
    public final SyncItem2 addEntry(final ItemMetadata metadata) throws SyncException {

        long hashCode = 0;

        logger.d("NabCoreServices", "SYNC - BPimConnector - addEntry()");

        try {

            hashCode = setPimItem(metadata, null, false);

            // setPimItem has just set metadata.name to the new contact's id; the hash is the -1 it
            // returns, and lastModified goes into the account id.
            SyncItem2 item = new SyncItem2(metadata.name, metadata.path, hashCode);
            item.setAccountId(metadata.lastModified);

            return item;
        } catch (SyncException e) {
            logger.e("NabCoreServices", "SYNC - BPimConnector - addEntry: exception", e, new Object[0]);
            // metadata and its data can be null here, so the log line checks both before turning
            // the bytes into text.
            logger.d("NabCoreServices", "SYNC - BPimConnector - problem adding item " + (metadata == null || metadata.thumbnail == null ? "a_SyncItem.Data == null" : new String(metadata.thumbnail)));
            throw e;
        } catch (Exception e) {
            logger.e("NabCoreServices", "addEntry ", e, new Object[0]);
            if (metadata == null || metadata.thumbnail == null) {
                logger.d("NabCoreServices", "SYNC - BPimConnector - problem adding item a_SyncItem.Data == null");
            } else {
                logger.d("NabCoreServices", "SYNC - BPimConnector - problem adding item " + new String(metadata.thumbnail));
            }
            throw new SyncException(9);
        }
    }

    @Override
    public final ItemMetadata buildMetadata(SyncItem2 item) throws SyncException {
        ItemMetadata a_SyncItem = new ItemMetadata();

        logger.d("NabCoreServices", "SYNC - BPimConnector - getEntry()");
        // A pendingItem that is already set is used as it is; otherwise the contact comes from the
        // item's payload, which is cleared so it is used only once, or else it is loaded from the
        // database.
        if (this.pendingItem == null) {
            if (item.getPayload() != null) {
                this.pendingItem = (BitFieldAccess) item.getPayload();
                item.clearPayload();
            } else {
                this.pendingItem = database.getContactItem(item, true, this.itemCodec.getFieldDefinitions());
            }
            if (this.pendingItem == null) {
                // A contact that cannot be found gives code 11 with the item's id.
                throw new SyncException(11, "", item.itemId);
            }
        }

        try {
            a_SyncItem.checksum = this.ownerName;
            // Every entry is labelled vCard version "2.1", with ownerName as its checksum field.
            a_SyncItem.etag = "2.1";
            a_SyncItem.name = item.itemId;
            a_SyncItem.url = getDisplayName2(this.pendingItem);

            long start = System.currentTimeMillis();
            this.itemCodec.encoder = this.pendingItem;
            a_SyncItem.thumbnail = this.itemCodec.encodeVCard();
            long end = System.currentTimeMillis();
            logger.d("NabCoreServices", "loadSync - encoding - due = " + (end - start));

            // Only in contact mode, and only when no hash is set yet, is the hash taken from the
            // contact object's own hashCode.
            if (this.hashCodes && item.hashCode == 0) {
                item.hashCode = this.pendingItem.hashCode();
                logger.d("NabCoreServices", "loadSync - hashcode - due = " + (System.currentTimeMillis() - end));
            }
        } catch (SyncException e) {
            logger.e("NabCoreServices", "", e, new Object[0]);
            throw e;
        } catch (Exception e) {
            logger.e("NabCoreServices", "", e, new Object[0]);
            // Encoding failures other than sync errors become code 12.
            throw new SyncException(12);
        } finally {
            // Cleared even on failure, so the next call always looks up its own contact.
            this.pendingItem = null;
        }
        return a_SyncItem;
    }

    @Override
    public final void applyChanges(List<SyncItem> results, Map<ItemMetadata, SyncItem2> processedItems) {
        // Hands the engine's results and processed items to the database, which updates its stored
        // hash codes in one batch.
        database.batchUpdateHashcodes(results, processedItems);
    }

    @Override
    public final String getDbName() {
        return this.dbName;
    }

}

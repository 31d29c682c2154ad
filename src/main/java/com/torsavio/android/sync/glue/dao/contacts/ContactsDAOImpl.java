/*
 * Moves sync records into the Android contacts provider and back out of it. Each record is a set
 * of per-account raw contact items tied together by a luid and a master cloud raw contact id, and
 * the snapshot keeps those links. Add, replace and delete queue ContentProviderOperations in the
 * shared batchOperations list and run them through ContentResolver.applyBatch, while
 * MappingProcessor turns each field id into a table, mime type and column. Field values collect in
 * the shared ContentValues fields, so only one item can be converted at a time. open() should run
 * before any writes because it reloads the snapshot and sets the write account used when group ids
 * are created.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.RawContacts;

import bundle.BundleContext;
import bundle.EventContext;
import app.io.SyncErrorLogger;
import container.ServiceLocator;
import app.session4.SystemSessionStore;
import sync.util2.SyncUtils;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.dao.BOBuilder;
import com.torsavio.android.sync.glue.dao.DAOUtil;
import com.torsavio.android.sync.glue.dao.OpsBuilder;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2;
import com.torsavio.android.sync.glue.dao.mapping.DBMappingFields;
import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.dao.mapping.MappingRestriction;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.FieldMapping;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.RecordItemImpl;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds mutable state across calls (the pending batch, scratch values and a carried photo), so one
 * instance must not be used by concurrent callers. Reads go through two paged cursors built in the
 * constructor.
 */
public class ContactsDAOImpl implements AndroidDAO, DBMappingFields, AccountConstants {
    /**
     * Preference key read in the constructor. Boolean.valueOf treats any stored value other than
     * "true" (case-insensitive) as false, so the default "true" means the raw-contact cursor is
     * built unless the preference says otherwise.
     */
    public static final String CLIENT_CHECK_ONLY_REAL_MODIFICATIONS = "client_check_only_real_modifications";
    /**
     * Page size for both paged cursors when the event context has no integer "pageSize" property.
     */
    public static final int DEFAULT_PAGE_SIZE = 100;
    private static final String LOG_TAG = ContactsDAOImpl.class.getSimpleName();
    /**
     * Upper bound on operations in one applyBatch call. Add and replace flush before an item would
     * go past it; delete flushes once the batch reaches or passes it.
     */
    private static final int MAX_QUERY_SIZE = 490;
    /**
     * Ceiling for the srcIdIncr offset that addToBatch adds to the current time. Once the counter
     * exceeds it, the counter resets to 0, so offsets cycle through 0 to 999.
     */
    private static final int SOURCE_ID = 999;
    /**
     * Static, so the counter is shared by every instance in the process and keeps counting across
     * calls.
     */
    static int srcIdIncr;
    /**
     * Side result of getFieldFromServer, which sets it on every call. It is read right after that
     * call in replaceAndroidDataToDatabaseField, so nothing may run between the two.
     */
    private boolean fExactMatch;
    private MappingProcessor mappingProcessor;
    /**
     * Photo bytes taken from a cloud item and handed to native items handled later in the same
     * pass. Callers reset it to null after each use so a photo cannot leak into another contact.
     */
    protected byte[] serverPhotoBytes;
    /**
     * Account used when DAOUtil creates or looks up group ids. It stays null until open() runs;
     * getNativeWriteAccount falls back to the native account when it is null.
     */
    private AccountToSync writeAccount;
    /**
     * Pending operations shared by add, replace, delete and cleanup. Positions in this list are
     * used as back-reference indexes, so entries must not be reordered or removed while a batch is
     * being built.
     */
    ArrayList<ContentProviderOperation> batchOperations = new ArrayList<>();
    /**
     * Scratch row for the current field or raw contact. Most methods clear it before use.
     * isUnSupportedAccountType leaves account columns in it on purpose for the addToBatch call
     * that follows.
     */
    ContentValues values = new ContentValues();
    /**
     * Structured-name columns from several fields collect here so the name becomes one data row
     * instead of one row per part.
     */
    private ContentValues nameValues = new ContentValues();
    /**
     * Organization columns collect here for the same reason, giving one organization data row per
     * raw contact.
     */
    private ContentValues orgValues = new ContentValues();
    private Context context;
    private MappingManager mappingManager;
    SystemSessionStore sessionManager;
    protected Logger log;
    private DocumentStore documentStore;
    /**
     * Read once in the constructor. It switches photo handling and the migration of "F1-NAB" items
     * to the session's stored account name.
     */
    protected boolean isGEDDevice;
    ContentResolver contentResolver;
    private SupportedAccountsService accountsManager;
    private BOBuilder boBuilder;
    /**
     * Always built. It serves reads, the account where-clause for clear(), and field parsing
     * during replace.
     */
    ContactPagedCursor contactPagedCursor;
    /**
     * Built only when the real-modification preference is true, so it can be null. initNativeEnum
     * checks for null before using it.
     */
    RawContactPagedCursor mRawContactPagedCursor;
    /**
     * The snapshot passed to the constructor. open() replaces it with the shared DataSnapShotImpl
     * instance.
     */
    SnapShot snapShot;


    /**
     * Resolves every collaborator through the ServiceLocator view of the bundle context. The
     * mapping processor has to be initialised before the paged cursors are built, because they are
     * given it.
     */
    public ContactsDAOImpl(BundleContext ctx, SnapShot csTable) {
        this.context = (Context) ((ServiceLocator) ctx).getService(Context.class.getName());
        this.mappingManager = (MappingManager) ((ServiceLocator) ctx).getService(
                MappingManager.class.getName());
        sessionManager = (SystemSessionStore) ((ServiceLocator) ctx).getService(SystemSessionStore.class.getName());
        this.log = (Logger) ((ServiceLocator)ctx).getService(Logger.class.getName());
        this.documentStore = (DocumentStore) ((ServiceLocator)ctx).getService(DocumentStore.class.getName());
        isGEDDevice = SyncUtils.isGedAccount(context);
        this.contentResolver = context.getContentResolver();
        this.initMappingProcessor(ctx, log);
        EventContext eventContext = ((ServiceLocator)ctx)
                .getEventContext(AndroidDAO.ANDROID_CONTACTS_DAO_PID);
        accountsManager = (SupportedAccountsService) ((ServiceLocator) ctx).getService(
                SupportedAccountsService.class.getName());
        // A missing event context or a missing "pageSize" property falls back to DEFAULT_PAGE_SIZE
        // (100).
        int pageSize = getPageSize(eventContext);
        boBuilder = new BOBuilder(contentResolver);
        contactPagedCursor = new ContactPagedCursor(this.mappingProcessor,
                this.mappingManager, this.log, this, pageSize,
                accountsManager.getSupportedAccounts(), this.context, accountsManager.getSupportedAccountsAsString());
        // The raw-contact cursor gets its own copy of the supported accounts, so removing an entry
        // here leaves the accounts manager's map untouched.
        if (Boolean.valueOf(SharedPreferenceDocumentStore.open(this.context, "DocumentStore")
                .getString(CLIENT_CHECK_ONLY_REAL_MODIFICATIONS, "true"))) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.putAll(accountsManager.getSupportedAccounts());
            // On phones the "Cloud" account is left out of the raw-contact cursor, so that cursor
            // only walks device-side sources there.
            if (!isTablet()) {
                map.remove("Cloud");
            }
            mRawContactPagedCursor = new RawContactPagedCursor(this.mappingProcessor,
                    this.mappingManager, this.log, this, pageSize,
                    map, this.context, null);
        }
        this.snapShot = csTable;
    }

    /**
     * Passes a photo from the cloud item to the native items. A "Cloud" item that carries a photo
     * stores its bytes in serverPhotoBytes. A "Cloud" item without a photo pulls the device photo
     * of rawContactIdToSkip instead, and only when that id is known. An "F1-NAB" item, or any
     * non-cloud item on a GED device, then receives the stored bytes, and the bytes are reset.
     * Because of this, the cloud item must come before the native items in the list for the photo
     * to reach them.
     */
    private void addContactPhotoToDbItem(RecordItem cItem, String rawContactIdToSkip) {
        if(cItem.getSourceAccountName().equals("Cloud")) {
            if(cItem.getPhotoField()!= null) {
                serverPhotoBytes = cItem.getPhotoField().getBinaryValue();
            } else {
                if(rawContactIdToSkip!=null) {
                    addContactPhotoToCloudDbItem(cItem, rawContactIdToSkip);
                }
            }
        } else {
            if ("F1-NAB".equals(cItem.getSourceAccountName()) ||
                    isGEDDevice) {
                addContactPhotoToNativeDbItem(cItem, serverPhotoBytes);
                serverPhotoBytes = null;
            }
        }
    }

    /**
     * Adds the bytes as a new field with id 501 and marks it as the item's photo field, but only
     * when the bytes are non-empty. With no bytes, an item at modification 8 is moved to
     * modification 6 instead.
     */
    private void addContactPhotoToNativeDbItem(RecordItem cItem, byte[] photoBytes) {

        if( (photoBytes!=null) && photoBytes.length>0 ) {
            DataFieldImpl photoField = new DataFieldImpl(501, photoBytes);
            cItem.getFields().add(photoField);
            cItem.setPhotoField(photoField);
        } else if(8 == cItem.modification()) {
            cItem.setModification(6);
        }
    }

    /**
     * The id is matched against the data row _ID, not against raw_contact_id. Callers pass column
     * 0 of the data cursor, so one delete removes exactly one data row.
     */
    private void addDataDeleteStatement(final String rawContactId) {

        final String selection = ContactsContract.Data._ID + "=?";
        final String[] selectionArgs = new String[] {rawContactId};

        batchOperations.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection(selection, selectionArgs).build()
        );
    }

    /**
     * For each device sub field, finds the server sub field with the same id and writes it. When
     * the server has no such sub field, the lookup yields null and addNativeField writes a null
     * column, which blanks parts that only the device had.
     */
    private void addDeviceFields(DataField sourceField, final List<DataField> serverSubFields, final List<DataField> clientSubFields) {
        if (!clientSubFields.isEmpty()) {
            for (DataField df : clientSubFields) {
                AndroidDBMappingItem2 subItem = this.mappingProcessor.convertFieldIdToAndroidDBMappingItem(df.getId(), sourceField.getId());
                // if exists already, replace.
                addNativeField(DAOUtil.getDatabaseFieldById(df.getId(),
                        serverSubFields), subItem, 0, null);
            }
        }
    }

    /**
     * Writes every server sub field. Run after addDeviceFields, this makes server values win for
     * sub fields present on both sides.
     */
    private void addServerFields(DataField sourceField,
            final List<DataField> serverSubFields) {
        if (serverSubFields != null) {
            for (DataField df : serverSubFields) {
                AndroidDBMappingItem2 subItem = this.mappingProcessor
                        .convertFieldIdToAndroidDBMappingItem(df.getId(),
                                sourceField.getId());
                addNativeField(df, subItem, 0,null);
            }
        }
    }

    /**
     * Builds the insert through CursorBuilder and passes the raw contact id along with whether
     * this is the first operation in the batch.
     */
    private void addToBatchInsert(Uri uri, ContentValues values, String rawContactId) {


            ContentProviderOperation.Builder builder =
                CursorBuilder.getContentProviderOperationForInsert(uri, values, rawContactId,batchOperations.isEmpty());

            batchOperations.add(builder.build());
    }
    /**
     * Inserts the items of one record in batches and returns the provider results of every batch
     * run here. Null or empty input returns an empty list without touching the batch. Items whose
     * account is not supported are removed from the caller's list through the iterator. That keeps
     * the i-th remaining item lined up with the i-th raw contact result that add() pairs it with.
     * The pass ends by running any remainder, so batchOperations is empty on normal return.
     */
    private ArrayList<ContentProviderResult> addToBatchOrRemoveItemsForSourcesNotSupported(List<RecordItem> cItemsPerSource,
            List<RecordItem> cItemsToBeAdded, List<RecordItem> cItemsToBeUpdated) throws DatabaseException {

        ArrayList<ContentProviderResult> resultList = new ArrayList<ContentProviderResult>();

        if ((null == cItemsPerSource) || (cItemsPerSource.isEmpty())) {
            return resultList;
        }

        // Raw contact id of a native (or GED / tablet) source, used for photo handling.
        String rawContactId = getRawContactId(cItemsToBeAdded, cItemsToBeUpdated);

        for (Iterator<RecordItem> iterator = cItemsPerSource.iterator(); iterator.hasNext();) {

            RecordItem item = iterator.next();
            // Photo carrying is done only on phones; tablets insert items with the photo fields
            // they already have.
            if(!isTablet()) {
                addContactPhotoToDbItem(item, rawContactId);
            }
            // This call also clears `values` and fills the account name and type columns.
            // addToBatch below relies on those columns, so nothing may touch `values` between the
            // two calls.
            if (isUnSupportedAccountType(item)) {
                iterator.remove();
                continue;
            }
            // Runs the pending batch first when this item's estimated operations would pass
            // MAX_QUERY_SIZE. Example: 480 pending plus an item with 12 fields gives 480 + 13 =
            // 493, which is over 490, so the batch is flushed before the item is queued.
            if (isMaxBatchSize(item)) {
                // The list size passed here is only used in the log line.
                final ContentProviderResult[] amendNewResult = executeBatch(cItemsPerSource.size());
                Collections.addAll(resultList, amendNewResult);
                batchOperations.clear();
                debug("Results size :" + resultList.size());
            }
            addToBatch(item);
        }
        // Flushes whatever the loop left pending so every queued insert has a result before the
        // caller pairs ids.
        if(!batchOperations.isEmpty()) {
            final ContentProviderResult[] amendNewResult = executeBatch(cItemsPerSource.size());
            Collections.addAll(resultList, amendNewResult);
            batchOperations.clear();
            debug("Results size :" + resultList.size());
        }

       return resultList;
    }

    /**
     * The caller_is_syncadapter parameter makes the contacts provider remove the raw contact row
     * outright instead of only flagging it deleted.
     */
    private void addToDeleteCloudBatch(String rawId) {
        Uri.Builder urib = RawContacts.CONTENT_URI.buildUpon();
        urib.appendQueryParameter("caller_is_syncadapter", Boolean.TRUE.toString());
        ContentProviderOperation.Builder deleteBuilder = ContentProviderOperation.newDelete(urib.build());
        deleteBuilder.withSelection(RawContacts._ID + "=?", new String[] { rawId });
        batchOperations.add(deleteBuilder.build());
    }

    /**
     * Queues the changes that turn an existing raw contact into the item's field set. First, every
     * existing data row is compared with the item's fields. Matches are taken out of a working
     * copy and queued as an update or delete of that row. Fields left in the copy are then
     * inserted as new rows against the raw contact id, and raw_contacts-table fields become an
     * update of the raw contact. Name and organization columns collect across fields and are
     * inserted once each at the end.
     */
    private void addToReplaceBatch(RecordItem item) {
        clearFields();
        mappingManager.clearTypesCounter();

        String rawContactId = item.getId();
        log.d(LOG_TAG,"addToReplaceBatch rawContactId = " + rawContactId);
        // A copy, because getFieldFromServer removes matched fields from this list and the item's
        // own field list must stay whole.
        List<DataField> items = new ArrayList<DataField>(item.getFields());
        updateDBItemWithDatabaseFields(item, rawContactId, items);

        for (DataField f:items) {

            values.clear();
            int fieldId = f.getId();
            AndroidDBMappingItem2 mappingItem2 = this.mappingProcessor.convertFieldIdToAndroidDBMappingItem(fieldId);
            // Field ids with no mapping have no column to write and are skipped.
            if(mappingItem2==null) continue;
            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI,
                    mappingItem2.getTable());

            // Columns of the raw_contacts table are written as an update of the existing row.
            // Restrictions flagged as access data are left out.
            if ("raw_contacts".equals(mappingItem2.getTable()) && rawContactId != null) {
                if(mappingItem2.getRestrictions() != null) {
                    for (MappingRestriction r : mappingItem2.getRestrictions()) {
                        if(!r.isAccessData()) {
                            values.put(r.getColumnName(), r.getValue());
                        }
                    }
                }
                fillInValuesDependingOnComplexity(f, mappingItem2, item.modification());
                batchOperations.add(OpsBuilder.buildUpdateOpForContacts(values, rawContactId, mappingItem2.getTable()));
            }
            // Only the data table is handled past this point. Fields for other tables produce
            // nothing more here.
            if ("data".equals(mappingItem2.getTable())) {
                if (GroupMembership.CONTENT_ITEM_TYPE
                        .equals(mappingItem2.getMimeType())) {

                    // Group membership is rewritten only for "F1-NAB" and "Cloud" items. For other
                    // accounts the membership rows are left as they are.
                    if(item.getSourceAccountName().equals("F1-NAB") || item.getSourceAccountName().equals("Cloud")) {
                        Uri.Builder dataUriBuilder = ContactsContract.Data.CONTENT_URI.buildUpon();

                        ContentValues v_ = new ContentValues();
                        // This delete runs against the provider at once, outside the batch.
                        // Existing memberships are gone even if the batch that inserts the new
                        // ones fails later.
                        contentResolver.delete(dataUriBuilder.build(),
                                "raw_contact_id=? and mimetype=?",
                                new String[] {rawContactId, mappingItem2.getMimeType()});
                        v_.put(ContactsContract.Data.MIMETYPE,
                                mappingItem2.getMimeType());
                        // One insert is queued per group name. The same column is overwritten with
                        // each group id before its insert is queued.
                        for (Object groupName : f.getParameter().getItems()) {

                            v_.put(
                                    mappingItem2.getDataColumnName(),
                                    DAOUtil.getOrCreateGroupId(
                                            groupName.toString(),
                                            contentResolver, writeAccount
                                                    ));


                            addToBatchInsert(uri, v_, rawContactId);
                        }

                        v_.clear();
                    }
                    // Group membership skips the generic insert below whatever the account, so it
                    // is never inserted twice.
                    continue;
                }
                values.put(ContactsContract.Data.MIMETYPE, mappingItem2.getMimeType());
                updateValuesWithRestriction(mappingItem2);
                fillInValuesDependingOnComplexity(f, mappingItem2, item.modification());
                // Name and organization columns are held back and merged so several fields end up
                // in one row each.
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mappingItem2.getMimeType())) {
                    nameValues.putAll(values);
                    values.clear();
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mappingItem2.getMimeType())){
                    orgValues.putAll(values);
                    values.clear();
                } else {
                    addToBatchInsert(uri, values, rawContactId);
                }
            }
        }
        // Clears the last field's leftovers before the merged name and organization rows are
        // queued.
        values.clear();
        if (nameValues.size() > 0) {
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, nameValues, rawContactId);
        }
        if (orgValues.size() > 0) {
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, orgValues, rawContactId);
        }
    }

    /**
     * Updates whatever columns are in `values` at the time of the call. Callers must fill `values`
     * (through fillInContentValues) before calling.
     */
    private void addUpdateStatement(final Uri contentUri, final String rawContactIdColumnName, final String rawContactId) {
        final String selection = rawContactIdColumnName + "=?";
        final String[] selectionArgs = new String[] { rawContactId };
        ContentProviderOperation operation = ContentProviderOperation.newUpdate(contentUri)
                .withSelection(selection, selectionArgs).withValues(values).build();
        batchOperations.add(operation);
    }

    private void clearFields() {
        values.clear();
        nameValues.clear();
        orgValues.clear();
    }

    /**
     * Cleans up the snapshot after a delete batch has run. Each cloud id is dropped from the
     * aggregate and from the single-cloud list, and removed from rawContactIds so it is not also
     * treated as a source id. The remaining ids are dropped from the source tables. The first
     * snapshot failure stops the rest of the cleanup and is only logged.
     */
    private void deleteIdsFromSnapshots(List<String> cloudRawId, List<String> rawContactIds) {
        try {
            for (String rawcId:cloudRawId) {
                snapShot.deleteFromAggregate(rawcId);
                rawContactIds.remove(rawcId);
                snapShot.removeFromSingleCloudContactIds(rawcId);
            }
            for(String rawcId:rawContactIds) {
                snapShot.deleteFromSource(rawcId);
                snapShot.deleteRawContactsFromSourceMap(rawcId);
            }
        } catch (DataSnapshotException e) {
            log.e(LOG_TAG, "exception during deleteIdsFromSnapshots "+e.getMessage());
            getErpUtilsInstance().logException(e);
        }
    }

    /**
     * Executes a batch operation and returns the results of the batch
     *
     * @param size number of contacts, used for logging
     * @throws DatabaseException
     */
    private ContentProviderResult[] executeBatch(int size) throws DatabaseException {
        // The results array follows the order of batchOperations. Both checked exceptions from
        // applyBatch become DatabaseException with the cause kept, and the pending list is left
        // for the caller to clear.
        try {
            long oldTime = System.currentTimeMillis();
            debug("ContentResolver.applyBatch() : batch size :" + batchOperations.size());
            final ContentProviderResult[] results = contentResolver.applyBatch(
                    ContactsContract.AUTHORITY, batchOperations);
            long newTime = System.currentTimeMillis();
            final StringBuilder msg = new StringBuilder(
                    "ContentResolver.applyBatch() : ");
            msg.append("query=,");
            msg.append("contacts=").append(size).append(",");
            msg.append("time=").append(newTime - oldTime).append(" ms");
            debug(msg.toString());
            return results;
        } catch (final RemoteException e) {
            throw new DatabaseException("Contacts2DAOimpl:Unable to Execute Batch ", e);
        } catch (final OperationApplicationException e) {
            throw new DatabaseException("Contacts2DAOimpl:Unable to Execute Batch ", e);
        }
    }

    /**
     * The server field can be null. In that case there are no server sub fields, and only the
     * device sub fields go through addDeviceFields.
     */
    private void fillInSubItems(DataField sourceField, DataField serverField) {
        List<DataField> serverSubFields = null;
        if (serverField != null) {
            serverSubFields = serverField.getSubFields();
        }
        addDeviceFields(sourceField,
                serverSubFields, sourceField.getSubFields());
        addServerFields(sourceField, serverSubFields);
    }

    /**
     * Merges the cloud raw contact with the first account in the set whose name contains
     * searchName, and returns true at the first match. The set comes from a HashMap, so when
     * several names match, which one is picked is not defined.
     */
    private boolean forceMerge( String cloudId,HashMap<String,String> sourceIdRawcontactIdMap, Set<String> sourceSet, String searchName ) {
        for(String accountName:sourceSet) {
            if(accountName.contains(searchName)) {
                String rawContactId = sourceIdRawcontactIdMap.get(accountName);
                forceMergeTwoContacts(rawContactId,cloudId);
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the raw contact to keep with the cloud contact. The native account is picked when
     * the map has it. Otherwise the first account whose name holds the first fragment wins, then
     * the second fragment. With no match at all, every source in the map is merged with the cloud
     * contact.
     */
    private void forceMergeToExistingSource( String cloudId,HashMap<String,String> sourceIdRawcontactIdMap ) {

        AccountToSync account = accountsManager.findNativeAccount();
        if(account != null && sourceIdRawcontactIdMap.containsKey(account.getName())) {
            forceMergeTwoContacts(sourceIdRawcontactIdMap.get(account.getName()),cloudId);
        } else {
            Set<String> sourceSet = sourceIdRawcontactIdMap.keySet();
            boolean exists = forceMerge(cloudId,sourceIdRawcontactIdMap, sourceSet, "google");
            if(exists) return;
            exists = forceMerge(cloudId,sourceIdRawcontactIdMap, sourceSet, "yahoo");
            if(exists) return;

            for (Map.Entry<String, String> entry : sourceIdRawcontactIdMap.entrySet()) {
                String rawContactId = entry.getValue();
                forceMergeTwoContacts(rawContactId,cloudId);
            }
        }
    }


    /**
     * A KEEP_TOGETHER aggregation exception tells the provider to join the two raw contacts into
     * one aggregate contact. It is applied at once as its own batch, separate from
     * batchOperations, and a failure is only logged, so callers continue either way.
     */
    private void forceMergeTwoContacts( String rawContactId1, String rawContactId2 ) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                .withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER)
                .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, rawContactId1)
                .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, rawContactId2)
                .build());
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (RemoteException e) {
            log.e(LOG_TAG,"RemoteException/OperationApplicationException ", e);
        } catch (OperationApplicationException e) {
            log.e(LOG_TAG,"RemoteException/OperationApplicationException ", e);
        }
    }


    /**
     * Runs the pending batch and clears it only when it succeeds. A failure is rethrown with
     * taskName in the message and the batch is left as it was. Since executeBatch either returns
     * an array or throws, false comes back only when applyBatch returned null.
     */
    private boolean getExecuteBatchResult(int dataSize, String taskName)
            throws DatabaseException {
        ContentProviderResult[] results = null;
        try {
            results = executeBatch(dataSize);
            batchOperations.clear();
        } catch (DatabaseException e) {
            throw new DatabaseException("Contacts2DAOImpl:Unable to "
                    + taskName + " item in Batch ", e);
        }
        return (results != null) ? true : false;
    }

    /**
     * Finds the server field that a device field corresponds to, and removes it from the list so
     * it cannot be matched twice. Example: server fields [A(id 3, "x"), B(id 3, "y")] with a
     * device field of id 3. For "y", A sets index 0, then B matches exactly, sets fExactMatch and
     * ends the loop, and B is removed. For "z", index ends on B (the last id match), fExactMatch
     * stays false, and B is still removed. A null or id-less list returns null.
     */
    private DataField getFieldFromServer(DataField f,
            List<DataField> serverFields) {

        DataField df = null;
        int index = -1;
        fExactMatch = false;

        // Prefer a server field with exactly the same value; otherwise take the last one with the same id.
        for (int i = 0; (serverFields != null && i < serverFields.size()); i++) {
            DataField serverField = serverFields.get(i);
            if (serverField.getId() == f.getId()) {
                if(DAOUtil.compareFieldValues(f, serverField, mappingProcessor)) {
                    fExactMatch = true;
                    index = i;
                    break;
                }
                else{
                    index = i;
                }
            }
        }

        if ((index >= 0) && (serverFields != null)) {
            df = serverFields.remove(index);
        }

        return df;
    }

    /**
     * Reads the optional "pageSize" property. The cast expects an Integer when the property is
     * present.
     */
    private int getPageSize(EventContext context) {
        if (context != null) {
            final Integer pageSize = (Integer) context
                    .getProperty("pageSize");
            if (pageSize != null) {
                return pageSize.intValue();
            } else
                return DEFAULT_PAGE_SIZE;
        } else
            return DEFAULT_PAGE_SIZE;
    }

    /**
     * Returns the id of the first item, first among added and then among updated, whose account is
     * "F1-NAB". On a GED device or a tablet, any item with a non-null account qualifies. It
     * returns null when nothing qualifies. The result is used to load the device photo in the
     * cloud photo path.
     */
    private String getRawContactId(List<RecordItem> cItemsToBeAdded, List<RecordItem> cItemsToBeUpdated) {

        if (cItemsToBeAdded != null && !cItemsToBeAdded.isEmpty()) {
            for (RecordItem cItem : cItemsToBeAdded) {
                if (cItem.getSourceAccountName() != null) {
                    if ("F1-NAB".equals(cItem.getSourceAccountName()) || isGEDDevice || isTablet()) {
                        return cItem.getId();
                    }
                }
            }
        }
        if (cItemsToBeUpdated != null && !cItemsToBeUpdated.isEmpty()) {
            for (RecordItem cItem : cItemsToBeUpdated) {
                if (cItem.getSourceAccountName() != null) {
                    if ("F1-NAB".equals(cItem.getSourceAccountName()) || isGEDDevice || isTablet()) {
                        return cItem.getId();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the account an item is written under during replace. A missing account throws on
     * phones, while tablets set it to "Cloud". "F1-NAB" is changed to the session's stored account
     * name on GED devices, which also changes the item. Elsewhere "F1-NAB" maps to the native
     * write account name, and the item keeps "F1-NAB".
     */
    private String getSourceAccountName(RecordItem item,String luid) throws DatabaseException {
        String sourceAccountName = item.getSourceAccountName();

        if(sourceAccountName==null) {
            if(!isTablet()) {
                throw new DatabaseException(
                        "Contact cannot be added without Cloud Contact",
                        luid+"_"+item.getId());
            }
            item.setSourceAccountName("Cloud");
            sourceAccountName = "Cloud";
        }

        if((isGEDDevice)
                && ("F1-NAB".equals(sourceAccountName))) {
            migrateF1_NABToGoogleAccount(item,luid);
            sourceAccountName = item.getSourceAccountName();
        } else if (sourceAccountName.equals("F1-NAB")) {
            sourceAccountName = getNativeWriteAccount();
        }
        return sourceAccountName;
    }

    /**
     * The processor must be set up here because the paged cursors built afterwards in the
     * constructor are handed this instance.
     */
    private void initMappingProcessor(BundleContext ctx, Logger log) {
        String mappingProcessServiceRef = MappingProcessor.class.getName();
        mappingProcessor = (MappingProcessor) ((ServiceLocator) ctx)
                .getService(mappingProcessServiceRef);
        DAOUtil.initializeMappingProcess(mappingProcessor, log);
    }

    /**
     * Drops items already seen and reports whether anything is left to insert. The key is the
     * snapshot CRC of the item followed by its account name. Example: CRC 12345 and account "X"
     * give "12345X". A CRC failure leaves the CRC at 0, so the key becomes "0" plus the account.
     * Keys are added to the CRC list as the loop runs, so a second identical item in the same
     * record is also dropped. On phones "Cloud" items are skipped and never make the result true
     * by themselves.
     */
    private boolean isAddContact(List<RecordItem> cItems, String syncId) {
        boolean add = false;
        List<RecordItem> dedupeList = null;
        for (RecordItem cItem : cItems) {
            if((!isTablet())&& (cItem.getSourceAccountName()!=null) && (cItem.getSourceAccountName().equals("Cloud"))) {
                continue;
            }
            long crc = 0;
            try {
                crc = snapShot.calculateCRC(cItem);
            } catch (DataSnapshotException e) {
                log.e(LOG_TAG,"Snapshot exception when calculating crc : ", e);
                getErpUtilsInstance().logException(e);
            }
            String sourceAccountName = cItem.getSourceAccountName();
            // Migration runs before the key is built, so the key uses the migrated account name.
            if((isGEDDevice) && ("F1-NAB".equals(sourceAccountName))) {
                migrateF1_NABToGoogleAccount(cItem,syncId);
            }
            String dedupeKey = crc + cItem.getSourceAccountName();
            log.d(LOG_TAG,"Dedupe contact CRC is : "+dedupeKey);
            if(!snapShot.getCRCList().contains(dedupeKey)) {
                snapShot.updateCRCList(dedupeKey);
                add = true;
            } else {
                if (dedupeList == null) {
                    dedupeList = new ArrayList<RecordItem>();
                }
                dedupeList.add(cItem);
                // Each duplicate marks the record's luid for a forced sync.
                snapShot.addLuidToForceSyncContacts(syncId);
                log.d(LOG_TAG, "Dedupe  forceSyncLuid : " + syncId);
            }
        }
        // Duplicates are removed from the caller's list, so add() only inserts the items that
        // remain.
        if(dedupeList!=null && (!dedupeList.isEmpty())) {
            cItems.removeAll(dedupeList);
            dedupeList.clear();
        }
        return add;
    }

    /**
     * Returns true when the item's account is not among the supported accounts. It clears `values`
     * and leaves the account columns in it for the raw contact insert, and it throws on phones
     * when the item has no account.
     */
    private boolean isUnSupportedAccountType(RecordItem cItem) throws DatabaseException {

        boolean notsupported = false;
        values.clear();
        notsupported = updateAccountNameAndType(cItem);
        return notsupported;
    }

    // Merges every added raw contact other than the cloud one into the cloud contact
    // and records it in the source level snapshot.
    private void mergeAllSourcesToCloud(List<RecordItem> cItemsToBeAdded,
                                        String cCloudId, String syncId ) {

        Set<String> sourceSet = new HashSet<String>();
        for (RecordItem cItem : cItemsToBeAdded) {
            // The cloud raw contact is skipped here because it is the one the others are joined
            // to. sourceSet is local, so source ids are only made distinct within this one record.
            if (!cItem.getId().equals(cCloudId)) {
                forceMergeTwoContacts(cCloudId, cItem.getId());
                try {
                    verifyAndModifySourceIdIfSameAsOtherSource(sourceSet, cItem);
                    snapShot.updateSourceLevelSnapShot(cItem, cCloudId, syncId, false, false,-1);
                } catch (DataSnapshotException e) {
                    log.e(LOG_TAG,"exception during mergeAllSourcesToCloud "+e.getMessage());
                    getErpUtilsInstance().logException(e);
                }
            }
        }
    }

    /**
     * Queues a replace for each updated item and runs the batch whenever the next item would pass
     * MAX_QUERY_SIZE. Non-cloud raw ids are collected so that, after everything has been applied,
     * their provider VERSION can be cached in the snapshot. An early return on a null batch result
     * skips that version refresh.
     */
    private void replaceDataBaseItems(List<RecordItem> cItemsToBeAdded,
                                      List<RecordItem> cItemsToBeUpdated) throws DatabaseException {

        batchOperations.clear();
        String rawContactId = null;
        int size = cItemsToBeUpdated.size();
        List<String> rawIdListForVersionCheck = new ArrayList<String>();
        for (int i = 0; i < size; i++) {

            if (isMaxBatchSize(cItemsToBeUpdated.get(i))) {
                final boolean result = getExecuteBatchResult(i-1, "replace");
                if (!result) {
                    return;
                }
            }
            rawContactId = getRawContactId(cItemsToBeAdded, cItemsToBeUpdated);
            RecordItem cItem = cItemsToBeUpdated.get(i);
            addContactPhotoToDbItem(cItem, rawContactId);
            // Cloud raw contacts are left out of the version cache; only device-side sources get
            // their VERSION recorded.
            if (!(cItem.getSourceAccountName().equals("Cloud"))) {
                rawIdListForVersionCheck.add(cItem.getId());
            }
            addToReplaceBatch(cItem);
        }

        if(!batchOperations.isEmpty()) {
            final boolean result = getExecuteBatchResult(size, "replace");
            if (!result) {
                return;
            }
        }
        if (!rawIdListForVersionCheck.isEmpty()) {
            updateVersionForContact(rawIdListForVersionCheck);
        }
    }

    /**
     * Decides what happens to one existing data row once it has been compared with the item's
     * fields. For an organization row, the first organization field still unwritten fills
     * `values`, is removed from the list, and forces an update. The loop stops right after the
     * removal, so iteration never continues over the changed list. A row with a matched server
     * field is updated by _ID unless every device field matched exactly (the flag passed as
     * isGoogleAccount) or it is group membership. A row without one is deleted, except for an
     * unchanged photo at modification 6, group rows of accounts other than "F1-NAB" or "Cloud",
     * and photo rows of accounts ending in the mail suffix in the code when the device is not GED.
     */
    private void replaceDataColumns(Cursor cursor, List<DataField> unwrittenFields, int modification,
                                    AndroidDBMappingItem2 mappingItem, String mimeType,
                                    boolean isGoogleAccount, boolean isServerField, RecordItem item) {

        if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
            for (DataField f : unwrittenFields) {
                AndroidDBMappingItem2 dbmFieldItem = mappingProcessor.convertFieldIdToAndroidDBMappingItem(f.getId());
                if (Organization.CONTENT_ITEM_TYPE.equals(dbmFieldItem.getMimeType())){
                    isServerField = true;
                    fillInValuesDependingOnComplexity(f, dbmFieldItem, modification);
                    unwrittenFields.remove(f);
                    isGoogleAccount = false;
                    break;
                }

            }
        }

        if (isServerField) {
            if (!isGoogleAccount && !GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // Column 0 of the data cursor is the data row id that the update selects on.
                String rawContactId = cursor.getString(0);
                addUpdateStatement(ContactsContract.Data.CONTENT_URI, ContactsContract.Data._ID, rawContactId);
            }
        } else if (mappingItem != null) {
            if ((6 == modification) &&
                    (Photo.PHOTO.equals(mappingItem.getDataColumnName()))) {
                log.d(LOG_TAG, "Photo unchanged, do nothing");
            } else if ((!GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType))
                    || ("F1-NAB".equals(item.getSourceAccountName()))
                    || ("Cloud".equals(item.getSourceAccountName()))) {
                // Photo changed or one field of mappingItem
                // deleted from the server, delete Android field.
                if ( (!item.getSourceAccountName().endsWith("@gmail.com")) || (isGEDDevice)
                        || (!Photo.CONTENT_ITEM_TYPE.equals(mimeType)) ) {
                    addDataDeleteStatement(cursor.getString(0));
                }
            }
        }
    }

    /**
     * Walks every existing data row of the raw contact, starting with the group-processed flag
     * reset. Each row is matched and queued by replaceAndroidDataToDatabaseField. The cursor is
     * closed in finally even when a row throws.
     */
    private void updateDBItemWithDatabaseFields(RecordItem item, String rawContactId, List<DataField> items) {
        mappingManager.resetGroupProcessedFlag();
        Cursor c = CursorBuilder.getDataCursor(rawContactId, mappingProcessor,
                contentResolver);
        try {
            if (c != null) {
                while (c.moveToNext()) {
                    replaceAndroidDataToDatabaseField(c, "data", items, item.modification(), item);
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
    /**
     * Unlike updateSourceSnapshot, this also records the cloud item itself, and it logs each
     * failure and continues with the next item instead of stopping.
     */
    private void updateSourceIdAndSnapshotTablet(List<RecordItem> cItemsToBeAdded,
                                                 String cloudId, String syncId) {
        Set<String> sourceSet = new HashSet<String>();
        for (RecordItem cItem : cItemsToBeAdded) {
            try {
                verifyAndModifySourceIdIfSameAsOtherSource(sourceSet, cItem);
                snapShot.updateSourceLevelSnapShot(cItem, cloudId, syncId, false, false,-1) ;
            } catch (DataSnapshotException e) {
                log.e(LOG_TAG, "exception during updateSourceIdAndSnapshotTablet " + e.getMessage());
                getErpUtilsInstance().logException(e);
            }
        }
    }

    /**
     * An empty list returns before any work. "Cloud" items are not source entries and are skipped.
     * A snapshot failure is thrown to the caller and stops the remaining items.
     */
    private void updateSourceSnapshot(List<RecordItem> records, String cloudId, String syncId, boolean isCloud, Set<String> sourceSet, boolean calculateCrc, int photoStatus) throws DataSnapshotException {
        if (records.isEmpty()) return;
        for (RecordItem cItem : records) {
            if (cItem.getSourceAccountName().equals("Cloud")) {
                continue;
            }
            // Gives the item a distinct source id if another item already uses the same one.
            verifyAndModifySourceIdIfSameAsOtherSource(sourceSet, cItem);
            snapShot.updateSourceLevelSnapShot(cItem, cloudId, syncId, isCloud, calculateCrc, photoStatus);
        }
    }

    /**
     * Reads the provider VERSION of each raw contact and caches it in the snapshot. Ids with no
     * row are skipped. Each cursor is closed inside the loop, and the finally call is harmless for
     * an already-closed cursor. An exception stops the remaining ids and is only logged.
     */
    private void updateVersionForContact(List<String> rawContactIds) {
        Cursor cursor = null;
        try {
            for (String rid:rawContactIds) {
                cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI,
                        new String[] {ContactsContract.RawContacts.VERSION},
                        ContactsContract.RawContacts._ID + "=?",
                        new String[] { String.valueOf(rid) }, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int intVersion = cursor.getInt(cursor.getColumnIndex(ContactsContract.RawContacts.VERSION));
                    snapShot.updateVersionIntermediateCache(rid, intVersion);
                }
                closeCursor(cursor);
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "exception during updateVersionForContact "+e.getMessage());
            getErpUtilsInstance().logException(e);
        } finally {
            closeCursor(cursor);
        }
    }

    @Override
    public void add(List<Record> records) throws DatabaseException {
        List<RecordItem> cItems;
        String cloudId;
        HashSet<String> lushIdToBeExcluded = null;
        for (Record record : records) {
            final String syncId = snapShot.getNextGeneratedLuid();
            record.setLUID(syncId);
            cItems = record.getDataBaseItemList();
            if (isAddContact(cItems, syncId)) {
                // With null lists for existing items, add() takes the cloud id from the inserted
                // "Cloud" item, and it throws if there is none.
                cloudId = add(cItems, null, null, null, syncId);
                if (cloudId != null && !cloudId.isEmpty()) {
                    record.setId(cloudId);
                    snapShot.updateAggregateSnapShot(syncId, cloudId);
                }
            } else {
                if(lushIdToBeExcluded == null){
                    lushIdToBeExcluded = new HashSet<String>();
                }
                lushIdToBeExcluded.add(syncId);
            }
        }
        if(lushIdToBeExcluded != null){
            log.d(LOG_TAG, " Dedupe updateLuidsToBeDeleted :: "+lushIdToBeExcluded);
            snapShot.updateLuidsToBeDeleted(lushIdToBeExcluded);
            lushIdToBeExcluded.clear();
        }
    }

    /**
     * Acts only when the item is at modification 6 and the snapshot photo state of the raw contact
     * is 5. It then copies the device photo blob of that raw contact into a field with id 501 and
     * sets modification 2, even when no blob was found. The mime type sits inside the selection as
     * a quoted literal, so only the raw id is bound.
     */
    protected void addContactPhotoToCloudDbItem(RecordItem cItem, String rawContactIdToSkip) {
        if( (6 == cItem.modification()) && (isContactPhotoChanged(rawContactIdToSkip)) ) {
            Cursor c =
                    contentResolver.query(ContactsContract.Data.CONTENT_URI,
                            new String[] { Photo.PHOTO },
                            ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "='"
                                    + Photo.CONTENT_ITEM_TYPE + "'",
                            new String[] { String.valueOf(rawContactIdToSkip) }, null
                    );

            byte[] photoBlob = null;
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        photoBlob = c.getBlob(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    c.close();
                }
            }
            if( (photoBlob!=null) && (photoBlob.length > 0) ) {
                DataFieldImpl photoField = new DataFieldImpl(501, photoBlob);
                cItem.getFields().add(photoField);
            }
            cItem.setModification(2);
        }
    }

    /**
     * Queues the data rows of a new raw contact whose insert sits at position index of
     * batchOperations. Each row's raw_contact_id is a back reference to that insert's result.
     * Example: with 10 operations pending, addToBatch queues the raw insert at position 10, and
     * every data row here refers to result 10. Version adjustments from the fields are summed and
     * ORed with the initial contact version set on the item.
     */
    void addFieldsToBatch(RecordItem cItem, int index) {
        clearFields();

        List<DataField> fields = cItem.getFields();
        mappingManager.clearTypesCounter();
        int versionSum = 0;
        for (DataField f : fields) {
            final int dfc = f.getId();
            versionSum = mappingManager.getVersionAdjustment(versionSum, f, dfc);
            AndroidDBMappingItem2 mappingItem2 = this.mappingProcessor.convertFieldIdToAndroidDBMappingItem(dfc);
            if(mappingItem2==null) continue;
            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI,
                    mappingItem2.getTable());
            if ("data".equals(mappingItem2.getTable())) {
                values.put(ContactsContract.Data.MIMETYPE, mappingItem2.getMimeType());
                updateValuesWithRestriction(mappingItem2);
                if (GroupMembership.CONTENT_ITEM_TYPE
                        .equals(mappingItem2.getMimeType())) {
                    // One membership row is queued per group name. The group id is looked up or
                    // created through the provider before its insert is queued.
                    for (Object groupName : f.getParameter().getItems()) {
                        values.put(
                                mappingItem2.getDataColumnName(),
                                DAOUtil.getOrCreateGroupId(groupName
                                        .toString(), contentResolver, writeAccount));
                        addToBatchInsert(uri, values, index);
                    }
                    values.clear();
                } else {
                    fillInValuesDependingOnComplexity(f, mappingItem2, cItem.modification());
                    if (StructuredName.CONTENT_ITEM_TYPE.equals(mappingItem2
                            .getMimeType())) {
                        nameValues.putAll(values);
                        values.clear();
                    } else if (Organization.CONTENT_ITEM_TYPE
                            .equals(mappingItem2.getMimeType())) {
                        orgValues.putAll(values);
                        values.clear();
                    } else {
                        addToBatchInsert(uri, values, index);
                    }
                }
            }
            // Cleared after every field, so a field never inherits columns from the one before.
            // Name and organization columns were already moved out.
            values.clear();
        }
        if (nameValues.size() > 0) {
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, nameValues,
                    index);
        }
        if (orgValues.size() > 0) {
            addToBatchInsert(ContactsContract.Data.CONTENT_URI, orgValues,
                    index);
        }

        ((RecordItemImpl) cItem).setVersion(versionSum | mappingProcessor.getInitialContactVersion());
    }

    /**
     * Writes one field into `values`. A null field means the server has no value, so the column is
     * set to null. The exception is a photo column at modification 6, which is kept unchanged.
     * Group membership fields go through insertToBatchForGroup instead, and every other field is
     * converted by DAOUtil according to its type.
     */
    protected void addNativeField(DataField field, AndroidDBMappingItem2 mappingItem, int modification, String rawContactId) {
        if (field == null) {
            if ( (6 == modification) && (Photo.PHOTO.equals(mappingItem.getDataColumnName())) ) {
                log.d(LOG_TAG, "addNativeField DataColumnName() is %s", mappingItem.getDataColumnName());
            } else {
                values.putNull(mappingItem.getDataColumnName());
            }
        } else {
            if (GroupMembership.CONTENT_ITEM_TYPE
                    .equals(mappingItem.getMimeType())) {
                insertToBatchForGroup(field, mappingItem, rawContactId);
            } else {
                DAOUtil.populateContentValuesBasedOnType(values,
                        field, mappingItem, modification, log);
            }
        }
    }

    /**
     * Applies one replaced record in a fixed order. New raw contacts are inserted first, which
     * yields the cloud id, and then existing ones are replaced. Without a cloud item the sources
     * are merged with the cloud contact. Finally the snapshot is updated for new, unchanged and
     * updated items, which share one sourceSet so source ids stay distinct across all three lists.
     * The record id is set to its luid.
     */
    protected void addOrReplaceContacts( Record record, String cMasterCloudId, HashMap<String, String> nativesourceIdRawcontactIdMap,
            boolean bIsCloudPresent, List<RecordItem> cItemsToBeAdded, List<RecordItem> cItemsWithoutNewFields,
            List<RecordItem> cItemsToBeUpdated) throws DatabaseException {
        // Adds the new raw contacts.
        String cloudId = add(cItemsToBeAdded, cItemsWithoutNewFields,
                cItemsToBeUpdated, cMasterCloudId, record.getLUID());
        // A record must end up with a cloud raw contact. Without one the replace fails before any
        // existing raw contact is touched.
        if ((null == cloudId) || (cloudId.isEmpty())) {
            throw new DatabaseException("Contact cannot be added without Cloud Contact", record.getId());
        }

        // Replaces the existing raw contacts.
        replaceDataBaseItems(cItemsToBeUpdated, cItemsWithoutNewFields);

        String syncId = record.getLUID();
        record.setId(syncId);
        // Without a cloud item, merge the other sources with the cloud contact.
        if (!bIsCloudPresent && !nativesourceIdRawcontactIdMap.isEmpty()) {
            forceMergeToExistingSource(cloudId, nativesourceIdRawcontactIdMap);
        }

        // Snapshot failures here are logged but not thrown. The provider changes above stay
        // applied even if the snapshot update fails.
        try {
            Set<String> sourceSet = new HashSet<String>();
            updateSourceSnapshot(cItemsToBeAdded, cloudId, syncId, false, sourceSet, true, -1);
            updateSourceSnapshot(cItemsWithoutNewFields, cloudId, syncId, false, sourceSet, false, -1);
            updateSourceSnapshot(cItemsToBeUpdated, cloudId, syncId, true, sourceSet, false, record.getPhotoStatus());

            snapShot.updateAggregateSnapShot(syncId, cloudId);
            snapShot.removeSuccessLuid(syncId);
        } catch (DataSnapshotException e) {
            log.e(LOG_TAG, "exception during addOrReplaceContacts "+e.getMessage());
            getErpUtilsInstance().logException(e);
        }
    }

    /**
     * Relies on serverPhotoBytes having been set by the record's cloud item earlier in the replace
     * loop. The caller resets it right after this call.
     */
    protected void addPhotoToNativeIfExistsInCloud(RecordItem item) {
        if("F1-NAB".equals(item.getSourceAccountName()) ||
                isGEDDevice) {
            if(serverPhotoBytes != null) {
                DataFieldImpl photoField = new DataFieldImpl(501, serverPhotoBytes);
                item.getFields().add(photoField);
                item.setPhotoField(photoField);
            }
        }
    }

    /**
     * Queues the insert of one raw contact. `values` already holds the account columns set by
     * updateAccountNameAndType. For accounts not typed "com.google", a source id of current time
     * plus a rolling offset is added. Example: with srcIdIncr at 999 the offset 999 is used and
     * the counter becomes 1000, and on the next call 999 < 1000 resets it to 0. Raw-contacts-table
     * fields are put into the same row. index is taken before the insert is added, so it is that
     * insert's position and the data rows point to it. Always returns true.
     */
    boolean addToBatch(RecordItem item) {

        long oldTime = System.currentTimeMillis();

        String name = accountsManager.getSupportedAccounts().get(item.getSourceAccountName());
        if (name == null || !name.equals("com.google")) {
            log.i(LOG_TAG, "setting source id for non-google source contacts");
            // The source id has to be unique, so a rolling counter is added to the current time.
            if (SOURCE_ID < srcIdIncr)
                srcIdIncr = 0;

            values.put(ContactsContract.RawContacts.SOURCE_ID,
                    Long.toString(System.currentTimeMillis() + srcIdIncr++));
        }
        int index = batchOperations.size();

        for (DataField f : item.getFields()) {

            AndroidDBMappingItem2 mappingItem2 = this.mappingProcessor.convertFieldIdToAndroidDBMappingItem(f.getId());

            if(mappingItem2==null) continue;
            // Only raw_contacts-table fields go into the raw contact row here. Data-table fields
            // are queued by addFieldsToBatch.
            if ("raw_contacts".equals(mappingItem2.getTable())) {
                updateRestrictions(mappingItem2);
                fillInValuesDependingOnComplexity(f, mappingItem2, item.modification());
                continue;
            }
        }

        batchOperations.add(buildAddOpForContacts(values));
        addFieldsToBatch(item, index);
        long currTime = System.currentTimeMillis();
        final StringBuilder msg = new StringBuilder("addToBatch():");
        msg.append("FieldMapping: ").append(currTime - oldTime).append(" ms");
        debug(msg.toString());

        return true;
    }

    /**
     * Only queues deletes. There is no size check here; delete() checks the batch size per record
     * before calling. Each id is also recorded for snapshot cleanup once the batch has run.
     */
    void addToBatchOrExecuteDelete(List<String> rawSourceContactId, List<String> rawContactIdListForSnapshotDelete) {
        for (String rawId : rawSourceContactId) {
            addToDeleteBatch(rawId);
            rawContactIdListForSnapshotDelete.add(rawId);
        }
    }

    /**
     * Without the sync adapter parameter, the provider flags the raw contact deleted rather than
     * removing the row. cleanNativeDeletedContacts removes such rows later.
     */
    void addToDeleteBatch(String rawId) {
        long oldTime = System.currentTimeMillis();
        ContentProviderOperation.Builder deleteBuilder = ContentProviderOperation.newDelete(RawContacts.CONTENT_URI.buildUpon().build());
        deleteBuilder.withSelection(getDeleteQuerySelection(), new String[] { rawId });
        batchOperations.add(deleteBuilder.build());
        long currTime = System.currentTimeMillis();
        final StringBuilder msg = new StringBuilder("addToDeleteBatch():");
        msg.append("FieldMapping: ").append(currTime - oldTime).append(" ms");
        debug(msg.toString());
    }

    /**
     * Runs the pending batch when it holds exactly MAX_QUERY_SIZE operations, and then queues one
     * delete. Called with one delete at a time, as performLocalDedupe does, the batch reaches 490
     * exactly and is flushed before the next id. A null batch result returns without queuing
     * rawId.
     */
    public void addToDeleteBatchAfterSizeCheck(String rawId) throws DatabaseException {
        if (MAX_QUERY_SIZE == batchOperations.size()) {
            if(!batchOperations.isEmpty()) {
                final boolean result = getExecuteBatchResult(batchOperations.size(), "delete");
                if (!result) {
                    return ;
                }
            }
            batchOperations.clear();
        }
        addToDeleteBatch(rawId);
    }

    /**
     * On phones, deletes cloud raw contacts that are the only raw contact of their contact, except
     * those the snapshot keeps as single cloud contacts. For each contact holding a cloud raw
     * contact, the raw contacts of that contact are queried. Exactly one row means only the cloud
     * one exists, and it is queued for a sync-adapter delete. The batch runs whenever BOBuilder
     * reports it full for one more operation. A failure for one contact is logged and the loop
     * moves on. The queued ids are handed to the snapshot even if a batch later fails.
     */
    public void cleanContactsWithOnlyCloudAccount() {
        if (!isTablet()) {
            Cursor cursor =
                    CursorBuilder.getContactIdsOfCloudContacts(contentResolver,
                            "com.vcast.mediamanager.account");

            HashSet<String> cloudIds = new HashSet<String>();
            int count = 0;
            try {
                while (null != cursor && cursor.moveToNext()) {
                    Cursor cursor2 = CursorBuilder.getRawContactIdsWithCloud(contentResolver,
                            String.valueOf
                                    (cursor.getInt(cursor.getColumnIndex("contact_id"))));

                    try {
                        if ((null != cursor2) && (1 == cursor2.getCount())) {
                            cursor2.moveToNext();
                            String id = String.valueOf(cursor2.getInt(0));

                            // The snapshot is loaded here because this cleanup can run before
                            // open() has set it.
                            if (snapShot == null){
                                snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
                            }

                            // Contacts already recorded as single cloud contacts are kept.
                            if (snapShot.getSingleCloudContactIds().contains(id)) {
                                // The continue still runs the inner finally, so cursor2 is closed
                                // for skipped contacts too.
                                continue;
                            }

                            if (boBuilder.isMaxBatchSize(1, batchOperations.size())) {
                                try {
                                    executeBatch(count);
                                    batchOperations.clear();
                                    count=0;
                                } catch (DatabaseException e) {
                                    log.e(LOG_TAG, " Exception when deleting cloud contacts", e);
                                }
                            }
                            addToDeleteCloudBatch(id);
                            cloudIds.add(id);
                            count++;
                        }
                    } catch (Exception e) {
                        log.e(LOG_TAG, " Exception when deleting cloud contacts (inside)", e);
                        getErpUtilsInstance().logException(e);

                    } finally {
                        closeCursor(cursor2);
                    }
                }
            } catch (Exception e) {
                log.e(LOG_TAG, " Exception when deleting cloud contacts (inside)", e);
                getErpUtilsInstance().logException(e);
            } finally {
                closeCursor(cursor);
            }
            if (!cloudIds.isEmpty()) {
                snapShot.setCloudRawContactIdForDelete(cloudIds);
            }
            // Runs what is left, and clears the batch in finally so a failed delete does not carry
            // over into the next caller's batch.
            try {
                if (!batchOperations.isEmpty()) {
                    executeBatch(count);
                }
            } catch (DatabaseException e) {
                log.e(LOG_TAG, " Exception when deleting cloud contacts (outside)", e);
            } finally {
                batchOperations.clear();
            }
        }
    }

    /**
     * Removes, with the sync adapter flag, the raw contacts chosen by the selection CursorBuilder
     * builds for the write accounts. This purges rows the provider only flagged as deleted.
     */
    public void cleanNativeDeletedContacts() {
        String selection = CursorBuilder.getNativeContactsDeleteQuery(mappingProcessor.getWriteAccounts());
        Uri.Builder urib = RawContacts.CONTENT_URI.buildUpon();
        urib.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, Boolean.TRUE.toString());
        contentResolver.delete(urib.build(), selection, null);
    }

    @Override
    public void clear() {
        contentResolver
                .delete(CursorBuilder.rawContactDeleteUri(),
                        contactPagedCursor.getAccountsWhereStatement(),
                        null);
        contactPagedCursor.invalidate();
    }

    @Override
    public void close() {

        performLocalDedupe();
        contactPagedCursor.invalidate();
        if(mRawContactPagedCursor!=null) {
            mRawContactPagedCursor.invalidate();
        }
        clearFields();
    }

    /**
     * Closing is best effort; any exception from close is ignored so cleanup paths cannot fail
     * here.
     */
    void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void commit() {
        SharedPreferenceDocumentStore.open(context,
                "Account_props").putString("supportedAccounts", accountsManager.getSupportedAccountsAsString());
    }

    @Override
    public void delete(List<Record> records) throws DatabaseException {
        batchOperations.clear();
        List<String> cloudRawContactId = new ArrayList<String>();
        List<String> rawContactIdListForSnapshotDelete = new ArrayList<String>();
        for (Record record : records) {
            if (MAX_QUERY_SIZE <= batchOperations.size()) {
                if(!batchOperations.isEmpty()) {
                    final boolean result = getExecuteBatchResult(batchOperations.size(), "delete");
                    if (!result) {
                        return;
                    }
                    deleteIdsFromSnapshots(cloudRawContactId, rawContactIdListForSnapshotDelete);
                }
                batchOperations.clear();
            }
            delete(record, cloudRawContactId, rawContactIdListForSnapshotDelete);
        }
        if(!batchOperations.isEmpty()) {
            final boolean result = getExecuteBatchResult(batchOperations.size(), "delete");
            if (!result) {
                return;
            }
            deleteIdsFromSnapshots(cloudRawContactId, rawContactIdListForSnapshotDelete);
        }
    }

    /**
     * Runs any pending deletes. The batch is cleared on success by getExecuteBatchResult, so the
     * clear below only repeats it.
     */
    public  void executeDeleteBatch() throws DatabaseException {
        if(!batchOperations.isEmpty()) {
            final boolean result = getExecuteBatchResult(batchOperations.size(), "delete");
            if (!result) {
                return;
            }
            batchOperations.clear();
        }
    }

    /**
     * Complex fields are split into sub items. Any other field is written from the server field,
     * and a null server field becomes a null column through addNativeField.
     */
    protected void fillInContentValues(DataField sourceField,
            DataField serverField, int modification, String rawContactId) {
        AndroidDBMappingItem2 subItem = this.mappingProcessor
                .convertFieldIdToAndroidDBMappingItem(sourceField.getId());
        if (subItem.hasSubItems()) {
            fillInSubItems(sourceField, serverField);
        } else {
            addNativeField(serverField, subItem, modification, rawContactId);
        }
    }

    /**
     * Complex mappings write each mapped sub field and then put the parent's non-access-data
     * restrictions again after every sub field. An item with no mapped sub fields writes neither.
     * Simple mappings write the field itself.
     */
    void fillInValuesDependingOnComplexity(DataField sourceField,
            AndroidDBMappingItem2 mappingItem2, int modification) {

        if (mappingItem2.hasSubItems()) {
            for (DataField subField : sourceField.getSubFields()) {
                AndroidDBMappingItem2 subItem2 = this.mappingProcessor
                        .convertFieldIdToAndroidDBMappingItem(
                                subField.getId(), sourceField.getId());

                if(subItem2==null)
                    continue;
                addNativeField(subField, subItem2, 0, null);
                if (mappingItem2.getRestrictions() != null) {
                    for (MappingRestriction r : mappingItem2.getRestrictions()) {
                        if(!r.isAccessData())
                            values.put(r.getColumnName(), r.getValue());
                    }
                }
            }
        } else {
            addNativeField(sourceField, mappingItem2, modification, null);
        }
    }

    /**
     * Keeps only the results whose uri path contains "raw_contacts", which are the raw contact
     * inserts, and parses the trailing id. Example: a result uri ending in raw_contacts/57 adds
     * "57". Results come in batch order, so the i-th id belongs to the i-th inserted item.
     */
    List<String> findRawContactId(ArrayList<ContentProviderResult> resultList,
                                  List<String> rawContactIdList) {
        for (ContentProviderResult r : resultList) {
            if (r.uri != null && (r.uri.getPath().contains("raw_contacts"))) {
                rawContactIdList.add(Long.toString(ContentUris.parseId(r.uri)));
            }
        }
        return rawContactIdList;
    }

    /**
     * writeAccount is null until open() runs. In that case the native account is looked up on each
     * call.
     */
    public String getNativeWriteAccount() {

        return (writeAccount == null ? accountsManager.findNativeAccount().getName() : writeAccount.getName());
    }

    @Override
    public void initNativeEnum(boolean includeUserProfile, boolean isClientGivenBothDataCheckEnabled) {
        if(isClientGivenBothDataCheckEnabled && (mRawContactPagedCursor!=null) &&
                (mRawContactPagedCursor.isInitialized()==false)) {
            mRawContactPagedCursor.init();
        } else if(contactPagedCursor.isInitialized()==false) {
            contactPagedCursor.init(!isClientGivenBothDataCheckEnabled);
        }
    }

    /**
     * Writes group membership for one field. A field without a parameter, or with an empty group
     * list, writes nothing. Otherwise existing membership rows of that raw contact are deleted at
     * once, outside the batch, and one insert per group is queued. The group list is cleared
     * afterwards.
     */
    protected void insertToBatchForGroup(
            DataField f,
            AndroidDBMappingItem2 mappingItem2, String rawContactId) {
        List<Object> groups = null;

        if(f.getParameter() != null) {
            groups = f.getParameter().getItems();
        }
        if ((groups != null && groups.isEmpty() == false)
                && GroupMembership.CONTENT_ITEM_TYPE.equals(mappingItem2.getMimeType())) {

            Uri uri = Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, mappingItem2.getTable());
            Uri.Builder dataUriBuilder = ContactsContract.Data.CONTENT_URI.buildUpon();
            ContentValues v_ = new ContentValues();
            contentResolver.delete(dataUriBuilder.build(),
                    "raw_contact_id=? and mimetype=?",
                    new String[] {rawContactId, mappingItem2.getMimeType()});
            v_.put(ContactsContract.Data.MIMETYPE,
                    mappingItem2.getMimeType());
            for (Object groupName : groups) {
                v_.put(
                        mappingItem2.getDataColumnName(),
                        DAOUtil.getOrCreateGroupId(
                                groupName.toString(),
                                contentResolver, writeAccount
                                        ));

                addToBatchInsert(uri, v_, rawContactId);
            }
            groups.clear();
            v_.clear();
        }

    }

    /**
     * True only when the snapshot photo state of the raw contact equals 5.
     */
    boolean isContactPhotoChanged(String rawContactId) {
        return (snapShot.getContactPhotoState(rawContactId) == 5);
    }

    /**
     * Estimates one operation for the raw contact plus one per field and reports whether adding
     * them would pass MAX_QUERY_SIZE. Example: 470 pending and 20 fields give 470 + 21 = 491,
     * which is over 490.
     */
    boolean isMaxBatchSize(RecordItem item) {
        int size = 1;
        if (null != item.getFields()) {
            size += item.getFields().size();
        }

        return ((MAX_QUERY_SIZE <  (batchOperations.size() + size)));
    }

    /**
     * Does nothing when the session holds no account name. Otherwise the item moves to that
     * account and the luid is marked for a forced sync so the change goes back to the server.
     */
    void migrateF1_NABToGoogleAccount(RecordItem item_, String luid) {

        String ged_Account_Name = sessionManager.getString("ged_Account_Name", null);
        log.d(LOG_TAG, " GED :: GED_ACCOUNT_NAME " + ged_Account_Name);

        if(ged_Account_Name != null) {
            snapShot.addLuidToForceSyncContacts(luid);
            item_.setSourceAccountName(ged_Account_Name);
        }
    }

    @Override
    public void open() {
        snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
        writeAccount = accountsManager.findNativeAccount();
    }

    /**
     * Deletes the raw contacts the snapshot lists as duplicates. Each delete goes through the
     * size-checked queue and the rest runs at the end. Any failure is logged and the remaining
     * duplicates are left.
     */
    public void performLocalDedupe() {
        List<String> duplicateRawContactIdList = snapShot.getDuplicateRawContactIds();
        log.d(LOG_TAG, " Duplicate Contact Size :" + (duplicateRawContactIdList != null ? duplicateRawContactIdList.size() : "size is null"));
        if (duplicateRawContactIdList == null || duplicateRawContactIdList.isEmpty()) {
            return;
        }
        try {
            for (String raid : duplicateRawContactIdList) {
                log.d(LOG_TAG, "Deleting duplicate contact (raw contact id) : "+raid);
                addToDeleteBatchAfterSizeCheck(raid);
            }
            executeDeleteBatch();
        } catch (Exception e) {
            log.e(LOG_TAG,"exception during performLocalDedupe "+e.getMessage());
            getErpUtilsInstance().logException(e);
        }
    }

    @Override
    public void replace(List<Record> records) throws DatabaseException {
        if(records.isEmpty())
            return;
        for (Record record : records) {
            replace(record);
        }
    }

    /**
     * Compares one existing provider row with the item's fields. The row is read into device
     * fields, and each device field takes its matching server field out of `fields` and writes it
     * into `values`. isServerField becomes true if any match was found, and isServerOrAllClients
     * stays true only if every device field matched exactly. Data rows are then settled by
     * replaceDataColumns, which uses the mapping of the last device field. Other rows get a raw
     * contact update when any field differed.
     */
    public void replaceAndroidDataToDatabaseField(Cursor cursor, String tableName,
                                                  List<DataField> fields, int modification, RecordItem item) {
        values.clear();
        String rawContactId = item.getId();
        log.d(LOG_TAG, "rawContactId = "+ rawContactId);
        String mimeType = MappingManager.getMimeType(cursor, tableName);
        String preFilteredMimeType = mimeType;
        List<DataField> readAndroidFields = mappingManager
                .readAndroidDataToDatabaseField(
                        cursor, mimeType, contactPagedCursor);

        // A row that yields no known fields leaves the provider row untouched.
        if (readAndroidFields.isEmpty()) {
            return;
        }
        boolean isServerOrAllClients = false;
        boolean isServerField = false;
        isServerOrAllClients = true;
        AndroidDBMappingItem2 mappingItem2 = null;
        for (DataField f : readAndroidFields) {

            mappingItem2 = this.mappingProcessor
                    .convertFieldIdToAndroidDBMappingItem(f.getId());
            DataField serverField = getFieldFromServer(f, fields);
            fillInContentValues(f, serverField, modification, rawContactId);
            if (serverField != null) {
                isServerField = true;
            }
            if (!fExactMatch) {
                isServerOrAllClients = false;
            }
        }

        /**
         * Intensionally updating only when the table is data, but not
         * raw contacts
         */
        if ("data".equals(tableName)) {

            replaceDataColumns(cursor, fields, modification, mappingItem2, preFilteredMimeType,
                     isServerOrAllClients, isServerField, item);

        } else {
            if(!isServerOrAllClients) {
                String rawContactId_ = cursor.getString(0);
                final String rawContactIdColumnName = ContactsContract.RawContacts._ID;
                addUpdateStatement(RawContacts.CONTENT_URI, rawContactIdColumnName,
                        rawContactId_);
            }
        }
    }

    /**
     * Puts the item's account name and type into `values` and returns true when the account is not
     * supported. "F1-NAB" resolves to the native write account name. A missing account throws on
     * phones and becomes "Cloud" on tablets. "Cloud" uses the fixed cloud account type. Any other
     * name must be a key of the supported map, which also supplies the type, and the item is
     * renamed to the resolved name only in that case.
     */
    boolean updateAccountNameAndType(RecordItem item) throws DatabaseException {
        boolean addContact = false;
        String sourceAccountName = item.getSourceAccountName();

        Map<String,String> accounts = accountsManager.getSupportedAccounts();

        if(sourceAccountName != null) {
            if (sourceAccountName.equals("F1-NAB")) {
                sourceAccountName = getNativeWriteAccount();
            }
        } else {
            if(!isTablet()) {
                throw new DatabaseException("Cannot add contact. No correct accounts found");
            }
            item.setSourceAccountName("Cloud");
            sourceAccountName = "Cloud";
        }

        if(sourceAccountName.equals("Cloud")) {
            log.d(LOG_TAG,"Write Account Name : %s", sourceAccountName);

            values.put(RawContacts.ACCOUNT_TYPE,
                    "com.vcast.mediamanager.account");
            values.put(RawContacts.ACCOUNT_NAME,
                    "Cloud");

        } else {
            if (accounts.containsKey(sourceAccountName)) {
                log.d(LOG_TAG,"Write Account Name : %s", sourceAccountName);
                item.setSourceAccountName(sourceAccountName);
                values.put(RawContacts.ACCOUNT_TYPE,
                        accounts.get(sourceAccountName));
                values.put(RawContacts.ACCOUNT_NAME,
                        sourceAccountName);
            } else {
                addContact = true;
            }
        }

        return addContact;
    }

    /**
     * Puts restriction values into `values`, skipping those flagged as access data.
     */
    void updateRestrictions(AndroidDBMappingItem2 mappingItem2) {
        if(mappingItem2.getRestrictions() != null) {
            for (MappingRestriction r : mappingItem2.getRestrictions()) {
                if(!r.isAccessData()) {
                    values.put(r.getColumnName(), r.getValue());
                }
            }
        }
    }

    /**
     * Unlike updateRestrictions, this also puts restrictions flagged as access data.
     */
    protected void updateValuesWithRestriction(AndroidDBMappingItem2 mappingItem2) {
        if(mappingItem2.getRestrictions() != null) {
            for (MappingRestriction r : mappingItem2.getRestrictions()) {
                values.put(r.getColumnName(), r.getValue());
            }
        }
    }

    /*
     Records the source id of the item; if another item already used the same
     source id, the item gets a distinct one derived from its own id.
     */
    void verifyAndModifySourceIdIfSameAsOtherSource(Set<String> sourceSet, RecordItem cItemToBeAdded) {
        // Example: two items share source id "s1" and have ids "10" and "11". The first records
        // "s1"; the second becomes "11a". The new id is not added to the set.
        String luid = cItemToBeAdded.getSourceId();
        if (!sourceSet.contains(luid)) {
            sourceSet.add(luid);
        } else {
            cItemToBeAdded.setSourceId(cItemToBeAdded.getId() + "a");
        }
    }

    /**
     * The raw_contact_id column takes the result of the operation at index, which ties each data
     * row to a raw contact inserted in the same batch.
     */
    private void addToBatchInsert(Uri uri, ContentValues values, int index) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri).withValues(values)
                .withValueBackReference("raw_contact_id", index);
        batchOperations.add(builder.build());
    }

    /**
     * Sorts the record's items into three lists. New items go to cItemsToBeAdded, existing items
     * at modification 0 go to cItemsToBeUpdated, and other existing items go to
     * cItemsWithoutNewFields. An unknown luid is skipped. A "Cloud" item takes the master cloud id
     * when the aggregate has one and keeps its photo in serverPhotoBytes for native items later in
     * the loop. With no master id it is treated as new and bIsCloudPresent becomes false. Items of
     * unsupported accounts are dropped.
     */
    private void replace(Record record) throws DatabaseException {
        List<RecordItem> cItems = record.getDataBaseItemList();
        HashMap<String, String> nativesourceIdRawcontactIdMap = new HashMap<String, String>();
        List<RecordItem> cItemsToBeAdded = new ArrayList<RecordItem>(2);
        List<RecordItem> cItemsWithoutNewFields = new ArrayList<RecordItem>(2);
        List<RecordItem> cItemsToBeUpdated = new ArrayList<RecordItem>(2);
        String luid = record.getLUID();
        if (!snapShot.isExistingLUID(luid)) {
            return;
        }
        snapShot.removeLuidFromForceSyncContacts(luid);
        boolean bIsCloudPresent = true;
        String cMasterCloudId = null;
        for (RecordItem cItem : cItems) {
            String sourceAccountName = getSourceAccountName(cItem, luid);
            if (sourceAccountName.equals("Cloud")) {
                cMasterCloudId = snapShot.getMCIDFromAggregateSnapshot(luid);
                if (cMasterCloudId != null && !cMasterCloudId.isEmpty()) {
                    cItem.setId(cMasterCloudId);
                    serverPhotoBytes = null;
                    if (cItem.getPhotoField() != null) {
                        serverPhotoBytes = cItem.getPhotoField().getBinaryValue();
                    }
                    cItemsWithoutNewFields.add(cItem);
                    continue;
                }
                cItemsToBeAdded.add(cItem);
                bIsCloudPresent = false;
                continue;
            }
            if (accountsManager.getSupportedAccounts().containsKey(sourceAccountName)) {
                // The snapshot supplies the raw contact id for this source id and luid. A null or
                // empty id means the source has no raw contact yet and is added as new.
                String rawContactId = snapShot.getRawContactId(cItem.getSourceId(), luid);
                cItem.setId(rawContactId);
                if (cItem.modification() == 0) {
                    nativesourceIdRawcontactIdMap.put(sourceAccountName, rawContactId);
                    cItemsToBeUpdated.add(cItem);
                    continue;
                }
                if (rawContactId != null && !rawContactId.isEmpty()) {
                    cItemsWithoutNewFields.add(cItem);
                    nativesourceIdRawcontactIdMap.put(sourceAccountName, rawContactId);
                    continue;
                }
                addPhotoToNativeIfExistsInCloud(cItem);
                serverPhotoBytes = null;
                cItemsToBeAdded.add(cItem);
            }
        }
        addOrReplaceContacts(record, cMasterCloudId, nativesourceIdRawcontactIdMap, bIsCloudPresent,
                cItemsToBeAdded, cItemsWithoutNewFields, cItemsToBeUpdated);
    }

    /**
     * Queues the deletes for one record and collects ids for snapshot cleanup. On a tablet with no
     * source ids only the cloud raw contact is deleted. Otherwise the cloud id is appended to the
     * source ids and all are deleted. The cloud id is added for snapshot cleanup even when nothing
     * was queued.
     */
    public void delete(Record record, List<String> cloudRawContactId, List<String> rawContactIdListForSnapshotDelete) {
        String luid = record.getLUID();
        if (!snapShot.isExistingLUID(luid)) {
            return;
        }
        String cloudId = snapShot.getMCIDFromAggregateSnapshot(luid);
        List<String> rawContactIds = snapShot.getAllRawContactsIdsBasedOnLuid(luid);
        if (isTablet() && rawContactIds == null) {
            List<String> cloudOnly = new ArrayList<String>();
            cloudOnly.add(cloudId);
            addToBatchOrExecuteDelete(cloudOnly, rawContactIdListForSnapshotDelete);
        } else if (rawContactIds != null) {
            rawContactIds.add(cloudId);
            addToBatchOrExecuteDelete(rawContactIds, rawContactIdListForSnapshotDelete);
        }
        cloudRawContactId.add(cloudId);
    }

    /**
     * Inserts the new items and returns the cloud raw contact id. It throws when there were items
     * to add but no results came back, or when no cloud id can be found. Results are paired with
     * items by position. With no cloudId given, the id of the inserted "Cloud" item is used. On a
     * phone, a "Cloud" item inserted alone with no other items is saved as a single cloud contact,
     * which cleanContactsWithOnlyCloudAccount later keeps. The sources are then merged with the
     * cloud contact on phones, or only recorded in the snapshot on tablets.
     */
    private String add(List<RecordItem> cItemsToBeAdded, List<RecordItem> cItemsWithoutNewFields,
            List<RecordItem> cItemsToBeUpdated, String cloudId, String syncId) throws DatabaseException {
        batchOperations.clear();
        List<String> rawContactIdList = new ArrayList<String>();
        ArrayList<ContentProviderResult> resultList = addToBatchOrRemoveItemsForSourcesNotSupported(cItemsToBeAdded,
                cItemsWithoutNewFields, cItemsToBeUpdated);
        if (cItemsToBeAdded != null && !cItemsToBeAdded.isEmpty() && (resultList == null || resultList.isEmpty())) {
            throw new DatabaseException("Contacts2DAOimpl:Unable to Execute Batch ", syncId);
        }
        findRawContactId(resultList, rawContactIdList);
        if (cItemsToBeAdded != null && !cItemsToBeAdded.isEmpty()) {
            for (int i = 0; i < cItemsToBeAdded.size(); i++) {
                RecordItem cItem = cItemsToBeAdded.get(i);
                // Pairing by position works because unsupported items were removed from this list
                // before the batch ran, so the list and the raw contact results line up.
                String rawContactId = rawContactIdList.get(i);
                cItem.setId(rawContactId);
                if (cloudId == null && cItem.getSourceAccountName() != null
                        && cItem.getSourceAccountName().equals("Cloud")) {
                    if (1 == cItemsToBeAdded.size()
                            && (cItemsWithoutNewFields == null || cItemsWithoutNewFields.isEmpty())
                            && (cItemsToBeUpdated == null || cItemsToBeUpdated.isEmpty())
                            && !isTablet()) {
                        if (snapShot == null) {
                            snapShot = DataSnapShotImpl.getInstance(context, log, documentStore);
                        }
                        snapShot.saveContactId(cItem.getId());
                    }
                    cloudId = rawContactId;
                }
            }
        }
        // Without a luid, the cloud raw id serves as the sync id for the snapshot updates below.
        if (syncId == null) {
            syncId = cloudId;
        }
        if (cloudId == null || cloudId.isEmpty()) {
            throw new DatabaseException("Contact cannot be added without Cloud Contact", syncId);
        }
        if (isTablet()) {
            updateSourceIdAndSnapshotTablet(cItemsToBeAdded, cloudId, syncId);
        } else {
            mergeAllSourcesToCloud(cItemsToBeAdded, cloudId, syncId);
        }
        return cloudId;
    }

    /**
     * Selection used to delete a raw contact by its id.
     *
     * @return delete query selection
     */
    private String getDeleteQuerySelection() {

            return RawContacts._ID + " = ? ";
    }

    /**
     * Builds the raw contact insert from the account and source columns collected in `values`.
     */
    ContentProviderOperation buildAddOpForContacts(
            final ContentValues values) {
        return OpsBuilder.buildAddOpForContacts(values);
    }

    public void debug(String string) {
        log.d(LOG_TAG, string);
    }

    @Override
    public void fillDatabaseItemFields(RecordItem item, String rawContactId) {
        // Fills the item's fields from the paged contact cursor.
        contactPagedCursor.fillDataBaseItemFields(item);
    }

    /**
     * The shared error logger; failures logged here are also recorded for error reporting.
     */
    SyncErrorLogger getErpUtilsInstance() {
        SyncErrorLogger eLogger = SyncErrorLogger.getInstance(context, log);
        return eLogger;
    }

    @Override
    public int getMaxItemSize() {
        return this.mappingProcessor.getMaxItemSize();
    }

    @Override
    public Record getNextDBItem() throws DatabaseException {
        return contactPagedCursor.getNextAggregatedDatabaseItem();
    }

    @Override
    public RecordItem getNextDBItemUsingRawContactCursor() throws DatabaseException {
        return mRawContactPagedCursor.getNextDatabaseItem();
    }

    @Override
    public Record getNextDBItemWithoutFields() throws DatabaseException {
        return contactPagedCursor.getNextDatabaseItemWithoutFields();
    }

    @Override
    public List<FieldMapping> getSupportedFields() {
        return DAOUtil.buildSupportedFields(mappingProcessor.getAllItems());
    }

    @Override
    public int getTotalItems() {
        return contactPagedCursor.getTotalItems();
    }

    public boolean isTablet() {
        // Read from the session on each call, so a change to "device_tablet_type" takes effect at
        // once. It is false when the flag is unset.
        return sessionManager.getBoolean("device_tablet_type", false);
    }

    @Override
    public boolean isUsingUtcDates() {
        return this.mappingProcessor.isUsingUtcDates();
    }

    @Override
    public void updateSnapshotForTablet(String luid) {
        snapShot.updateSourceLevelSnapShotForTablet(luid);
    }
}

/*
 * Syncs contact groups between sync records and the Android contacts provider's Groups table,
 * writing new groups into the native account found by open(). add, replace and delete turn each
 * record's first item into ContentProviderOperations. They flush the batch through BOBuilder
 * whenever it reports the batch is full, and once more at the end, then store local ids and CRCs
 * in the snapshot. Reads go through a ContactGroupsCursor built in the constructor. open() must
 * run before add, because it sets the write account and reloads the snapshot; close() drops the
 * snapshot until the next open().
 */
package com.torsavio.android.sync.glue.dao.groups;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import bundle.BundleContext;

import container.ServiceLocator;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.AndroidDAO;
import com.torsavio.android.sync.glue.dao.BOBuilder;
import com.torsavio.android.sync.glue.dao.OpsBuilder;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.snapshot.DataSnapShotImpl;
import com.torsavio.android.sync.glue.database.snapshot.SnapShot;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.FieldMapping;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.DataSnapshotException;
import com.minonia.android.preferences.DocumentStore;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GroupsDAOImpl implements AndroidDAO, AccountConstants {

  private static final String LOG_TAG = GroupsDAOImpl.class.getSimpleName();


  /**
   * Every added group item gets this version; groups are never versioned beyond it.
   */
  private static final int INITIAL_GROUP_VERSION = 1;

  /**
   * Looked up from the service locator and shared by both build methods, which clear and refill it
   * on every call.
   */
  private ContentValues contentValues;

  private ContentResolver contentResolver;

  protected ContactGroupsCursor fGroupCursor;

  private BOBuilder boBuilder;

  /**
   * Set only in open(); it stays null until then, or when no native account is found, and add then
   * fails.
   */
  private AccountToSync fWriteAccount;

  private SnapShot snapshot;

  Context fAndroidContext;

  private DocumentStore documentStore;

  Logger log;

  public GroupsDAOImpl(final BundleContext bundleContext,
                       final SnapShot snapshot) {

    // The bundle context is cast to a ServiceLocator, and every collaborator below is fetched by
    // its class name.
    ServiceLocator serviceLocator = (ServiceLocator) bundleContext;
    fAndroidContext = (Context) serviceLocator.getService(Context.class.getName());
    contentResolver = fAndroidContext.getContentResolver();

    documentStore = (DocumentStore) serviceLocator.getService(DocumentStore.class.getName());

    log = (Logger) serviceLocator.getService(Logger.class.getName());

    MappingProcessor mappingProcessor =
        (MappingProcessor) serviceLocator.getService(MappingProcessor.class.getName());
    contentValues = (ContentValues) serviceLocator.getService(ContentValues.class.getName());

    // A failed init is only logged, so construction continues and the cursor is built on the
    // uninitialized processor.
    if (!mappingProcessor.isMappingProcessorInitialized()) {
      try {
        mappingProcessor.init();
      } catch (Exception e) {
        log.e(LOG_TAG, "Exception ", e, new Object[0]);
      }
    }

    fGroupCursor = new ContactGroupsCursor(mappingProcessor, contentResolver);

    boBuilder = new BOBuilder(contentResolver);
    accountsManager = (SupportedAccountsService) serviceLocator
        .getService(SupportedAccountsService.class
            .getName());
    this.snapshot = snapshot;
  }

  /**
   * Supplies the native write account when open() is called.
   */
  private SupportedAccountsService accountsManager;

  private void addItemToBatch(RecordItem dBItem, ArrayList<ContentProviderOperation> batch)
      throws DatabaseException {

    // The account only changes in open(), so this throws on the very first item of add, before any
    // batch has run.
    if (fWriteAccount == null) {
      throw new DatabaseException("Cannot add Groups. No correct accounts found");
    }

    ContentValues contentValuesObj = buildContentValuesForAdd(dBItem);

    batch.add(OpsBuilder.buildAddOpForGroups(contentValuesObj));
  }

  private void addToDeleteBatch(Record record,
      ArrayList<ContentProviderOperation> batch) {
    // LUIDs carry a one-character prefix that is dropped to get the provider id, e.g. "g42"
    // becomes "42".
    String key = record.getLUID();
    key = key.substring(1);
    batch.add(OpsBuilder.buildDeleteOpForGroups(key));
  }

  private void addToReplaceBatch(RecordItem dbItem,
      ArrayList<ContentProviderOperation> batch) {
    // replace() copied the record's LUID into the source id, so dropping the first character
    // yields the local group id; if nothing is left, the item is skipped.
    String key = dbItem.getSourceId();
    key = key.substring(1);
    if (TextUtils.isEmpty(key)) {
      return;
    }
    ContentValues contentValuesObj = buildContentValuesForReplace(dbItem);
    batch.add(OpsBuilder.buildUpdateOpForGroups(contentValuesObj, key));
  }

  private ContentValues buildContentValuesForAdd(RecordItem item) {

    // The clear is needed because the instance is shared; otherwise a replace would keep the
    // account and source-id values left from an earlier add.
    contentValues.clear();
    contentValues.put(ContactsContract.Groups.ACCOUNT_TYPE, fWriteAccount.getType());
    contentValues.put(ContactsContract.Groups.ACCOUNT_NAME, fWriteAccount.getName());
    // base-36 timestamp as the local source id
    String localGroupId = Long.toString(System.currentTimeMillis(), 36);
    contentValues.put(ContactsContract.Groups.SOURCE_ID ,localGroupId);
    contentValues.put(ContactsContract.Groups.TITLE, getGroupTitle(item));
    // New groups are created visible.
    contentValues.put(ContactsContract.Groups.GROUP_VISIBLE, "1");
    return contentValues;
  }

  private ContentValues buildContentValuesForReplace(RecordItem item) {
    contentValues.clear();
    // Only the title is rewritten; account, source id and visibility stay as stored.
    contentValues.put(ContactsContract.Groups.TITLE, getGroupTitle(item));
    return contentValues;
  }

  private String getGroupTitle(RecordItem item) {

    // The first matching field's string becomes the title; with no such field the title is null.
    for (DataField dataField : item.getFields()) {
      // 503 is the group name field id
      if (503 == dataField.getId()) {
        return dataField.getStringValue();
      }
    }
    return null;
  }

  private void updateSnapshotAfterAdd(
      List<Record> records,
      ArrayList<String> keys, int dbItemsSize) {

    // With no keys back from the executor, no record can be linked to a provider id, so the
    // snapshot is left as it is.
    if (keys == null || keys.isEmpty()) {
      return;
    }

    // Keys are matched to records by position, e.g. key "17" gives record i the LUID "g17" and the
    // id "17", so the returned keys must follow batch order.
    for (int i = 0; i < dbItemsSize; i++) {
      Record record= records.get(i);
      record.setLUID("g" + keys.get(i));
      record.setId(keys.get(i));


      RecordItem recordItem = record.getDataBaseItemList().get(0);
      recordItem.setId(keys.get(i));
      // A snapshot failure is logged for that record only, and the loop goes on with the rest.
      try {
        snapshot.updateGroupCrc(recordItem);
        snapshot.updateGroupSnaphot(record.getId(), String.valueOf(recordItem.getCrc()));

        snapshot.cacheGroupItem(record.getId());
      } catch (DataSnapshotException se) {
        log.e(LOG_TAG, "DataSnapshotException ", se, new Object[0]);
      }
    }
  }

  private void updateSnapshotAfterDelete(List<Record> records, int recordsSize) {
    for (int i = 0; i < recordsSize; i++) {
      Record record = records.get(i);

      // strip the LUID prefix to get the local id and remove it from snapshot

      String id = record.getLUID().substring(1);
      // The stripped id is written back so the record carries the provider id after the delete.
      record.setId(id);

      try {
        snapshot.deleteFromGroup(id);
      } catch (DataSnapshotException se) {
        log.e(LOG_TAG, "DataSnapshotException ", se, new Object[0]);
      }
    }
  }

  private void updateSnapshotAfterReplace(List<Record> records, int recordsSize) {

    for (int i = 0; i < recordsSize; i++) {
      Record record = records.get(i);

      // strip the LUID prefix to get the local id
      String id = record.getLUID().substring(1);
      record.setId(id);

      // Only the first item is synced, and it gets the same id so that its CRC is stored under it.
      RecordItem recordItem = record.getDataBaseItemList().get(0);
      recordItem.setId(id);
      try {
        snapshot.updateGroupCrc(recordItem);
        // The stored CRC is the one that updateGroupCrc just computed from the item's current
        // fields.
        snapshot.updateGroupSnaphot(id, String.valueOf(recordItem.getCrc()));
        snapshot.cacheGroupItem(id);
      } catch (DataSnapshotException e) {
        log.e(LOG_TAG, "DataSnapshotException ", e, new Object[0]);
      }
    }
  }


  @Override
  public void add(List<Record> itemsToAdd)
      throws DatabaseException{

    ArrayList<ContentProviderOperation> batch =
        new ArrayList<ContentProviderOperation>();

    int dbItemSize = itemsToAdd.size();
    ArrayList<String> keys = null;

    for (int i = 0; i < dbItemSize; i++) {
      Record record = itemsToAdd.get(i);
      RecordItem item = record.getDataBaseItemList().get(0);
      // The size check runs before the item is queued: when the batch is full it runs first, and
      // this item starts the next batch; the keys list goes into each call and is replaced by the
      // returned list.
      if (executeBatchIfMaxReached(item.getFields().size() , batch)) {
        keys = boBuilder.executeBatch("add", batch,keys);
        batch.clear();
        addItemToBatch(item, batch);
      } else {
        addItemToBatch(item, batch);
      }

      // Groups only have one version
      item.setVersion(INITIAL_GROUP_VERSION);

    }

    // Runs whatever is left over from the loop; an empty list runs no batch at all.
    if (!batch.isEmpty()) {
      keys = boBuilder.executeBatch("add", batch,keys);
      batch.clear();
    }

    // The snapshot is updated only after every batch has run, so the keys cover all records.
    updateSnapshotAfterAdd(itemsToAdd, keys, dbItemSize);
  }

  @Override
  public void clear() {
    Uri uri = ContactsContract.Groups.CONTENT_URI.buildUpon().build();
    // Removes every group matching the cursor's account filter, then invalidates the cursor so it
    // does not serve deleted rows.
    contentResolver.delete(uri, fGroupCursor.getAccountsWhereStatement(), null);
    fGroupCursor.invalidate();
  }

  @Override
  public void close() {

    // After this, the snapshot is only reloaded by open(), so open() must run again before further
    // writes.
    snapshot = null;
    fGroupCursor.invalidate();
  }

  /**
   * Left empty, since add, replace and delete apply their batches right away.
   */
  @Override
  public void commit() {
  }

  @Override
  public void delete(List<Record> itemsToDelete)
      throws DatabaseException{

    ArrayList<ContentProviderOperation> batch =
        new ArrayList<ContentProviderOperation>();

    int size = itemsToDelete.size();
    for (int i = 0; i < size; i++) {
      Record record = itemsToDelete.get(i);
      if (executeBatchIfMaxReached(size, batch)) {
        boBuilder.executeBatch("delete", batch,null);
        batch.clear();
        addToDeleteBatch(record, batch);
      } else {
        addToDeleteBatch(record, batch);
      }
    }

    if (!batch.isEmpty()) {
      boBuilder.executeBatch("delete", batch,null);
      batch.clear();
    }

    // Snapshot entries are dropped only after all delete batches have run.
    updateSnapshotAfterDelete(itemsToDelete, size);
  }

  @Override
  public void fillDatabaseItemFields(RecordItem dbItem, String id) {

    //Method not implemented for GroupsDAOImpl
  }

  @Override
  public int getMaxItemSize() {
    //Property not applicable for Groups
    return 0;
  }

  @Override
  public Record getNextDBItem() {
    // Each call moves the group cursor forward by one record.
    return fGroupCursor.getNextDatabaseItem();
  }

  @Override
  public RecordItem getNextDBItemUsingRawContactCursor() {
    return null;
  }

  @Override
  public Record getNextDBItemWithoutFields() {
    return null;
  }

  @Override
  public List<FieldMapping> getSupportedFields() {

    // group name field only
    FieldMapping syncFieldMapping = new FieldMapping(503,
        new int[] {}, 32,
        1);
    ArrayList<FieldMapping> supportedFieldsList = new ArrayList<FieldMapping>();
    supportedFieldsList.add(syncFieldMapping);

    return supportedFieldsList;
  }

  @Override
  public int getTotalItems() {
    return fGroupCursor.getTotalItems();
  }

  @Override
  public void initNativeEnum(boolean firstSync, boolean slowSync) {
    // Only slowSync reaches the cursor; firstSync makes no difference for groups.
    fGroupCursor.init(slowSync);
  }

  @Override
  public boolean isUsingUtcDates() {
    return false;
  }

  @Override
  public void open() {
    // Replaces the snapshot passed to the constructor with the shared instance, and finds the
    // account that adds will write into.
    snapshot = DataSnapShotImpl
        .getInstance(fAndroidContext, log, documentStore);
    fWriteAccount = accountsManager.findNativeAccount();
  }


  @Override
  public void replace(List<Record> itemsToReplace)
      throws DatabaseException {
    ArrayList<ContentProviderOperation> batch =
        new ArrayList<ContentProviderOperation>();

    int size = itemsToReplace.size();
    for (int i = 0; i < size; i++) {
      RecordItem item = itemsToReplace.get(i).getDataBaseItemList().get(0);
      Record record= itemsToReplace.get(i);

      // The source id takes the LUID so that addToReplaceBatch can strip it to the provider id.
      item.setSourceId(record.getLUID());
      if (executeBatchIfMaxReached(item.getFields().size(), batch)) {
        boBuilder.executeBatch("replace", batch,null);
        batch.clear();
        addToReplaceBatch(item, batch);
      } else {
        addToReplaceBatch(item, batch);
      }
    }

    if (!batch.isEmpty()) {
      boBuilder.executeBatch("replace", batch,null);
      batch.clear();
    }

    updateSnapshotAfterReplace(itemsToReplace, size);
  }

  /**
   * Only asks BOBuilder whether a batch of this size is full for an item with this many fields;
   * callers run and clear the batch themselves.
   */
  private boolean executeBatchIfMaxReached(int numberOfFields, ArrayList<ContentProviderOperation> batch) {
    return boBuilder.isMaxBatchSize(numberOfFields, batch.size());
  }

  @Override
  public void updateSnapshotForTablet(String email) {
  }



}

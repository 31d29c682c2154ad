/*
 * Walks the device's contacts in pages of pageSize rows and turns each contact into a Record whose
 * sub-items come from its raw contacts and data rows. init opens a cursor over all contact ids.
 * Each getNext call moves that cursor one step, and once the index passes the current page end it
 * queries contact, raw contact and data cursors bounded by the page's first and last contact ids.
 * The adjust methods keep these cursors aligned by comparing ids and stepping forward, which
 * relies on each cursor being ordered by contact id. init must run before reading; invalidate
 * closes every cursor and returns the object to the uninitialised state.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.torsavio.android.sync.glue.dao.mapping.AndroidDBMappingItem2;
import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.AndroidAggregatedDBItem;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.RecordItemImpl;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactPagedCursor {
   private static final String LOG_TAG = ContactPagedCursor.class.getSimpleName();
   /**
    * Single-bit flags that adjustRawContactVersion adds to a raw contact's version, so starring a
    * contact or changing its send-to-voicemail setting changes the reported version even when the
    * row's own version column stays the same.
    */
   public static final int VERSION_ADJUSTMENT_FAVORITE = 0x40000000;
   public static final int VERSION_ADJUSTMENT_VOICEMAIL = 0x20000000;

   Context ctx;
   /**
    * On tablets each raw contact's id is copied onto the aggregate, and mapping item 502 is read
    * for every account. On phones, Cloud raw contacts contribute only their id.
    */
   private boolean isTablet;
   /**
    * Holds, as strings, the _ID values of group-association rows with a non-null DATA1. It is null
    * outside the span from init to invalidate.
    */
   private Set<String> mgoogleGroupAssociation;
   /**
    * One row per contact for the whole pass, with the contact id in column 0. Its position is kept
    * equal to currentIndex.
    */
   Cursor contactIdCursor;
   protected Logger log;
   protected ContactsDAOImpl dao;
   /**
    * Raw contact rows of the active page: column 0 is the id given to the sub-item, 1 its version,
    * 2 its account name, and 3 the contact id it belongs to.
    */
   protected Cursor fRawContactActivePageCursor;
   /**
    * Data rows of the active page. Column 1 is compared with the active contact id, and column 2
    * with a raw contact's column 0 value.
    */
   protected Cursor fDataActivePageCursor;
   protected MappingProcessor mappingProcessor;
   protected MappingManager mappingManager;
   protected ContentResolver contentResolver;
   protected String accountType;
   protected boolean favouriteSupported;
   protected boolean voiceMailSupported;
   protected int pageSize;
   protected String contactsWhereStatement;
   private String supportedAccountsWithoutCloud;
   /**
    * Position of contactIdCursor, or -1 before the first read. The first read raises it to 0,
    * which exceeds pageEndIndex and so builds the first page.
    */
   private int currentIndex;
   private int pageEndIndex;
   /**
    * Contacts whose ids lie between the page's bounds. Its column 0 is the id used for the record,
    * which can be larger than the one read from contactIdCursor when ids are skipped.
    */
   private Cursor contactActivePageCursor;
   int contactCount;
   private List<DataField> dataBaseFieldsList;

    protected String supportedAccountsAsString;

   public ContactPagedCursor(MappingProcessor mappingProcessor, MappingManager mappingManager, Logger log, ContactsDAOImpl contactsDaoImpl, int pageSize, Map<String, String> accountsWithVersions,
         Context context, String accountsQualifiedVersionAsString) {

      this.mappingProcessor = mappingProcessor;
      // Whether these two mapping items exist decides if adjustRawContactVersion reads the STARRED
      // and SEND_TO_VOICEMAIL columns at all.
      this.favouriteSupported = mappingProcessor.convertFieldIdToAndroidDBMappingItem(86) != null;
      this.voiceMailSupported = mappingProcessor.convertFieldIdToAndroidDBMappingItem(87) != null;
      this.dao = contactsDaoImpl;
      this.pageSize = pageSize;
      this.log = log;

      isTablet = contactsDaoImpl.isTablet();
       supportedAccountsAsString = accountsQualifiedVersionAsString;
      // create where statements
      supportedAccountsWithoutCloud = constructWhereStatementWithoutCloud(accountsWithVersions);
      contactsWhereStatement = CursorBuilder.getContactsWhereStatement(accountsWithVersions);
      ctx = context;
      contentResolver = context.getContentResolver();
      this.mappingManager = mappingManager;

   }

   /**
    * Advances the active contact cursor until its id is at least contactId. If it stops on a
    * larger id, the raw contact cursor is realigned to that id and the larger id is returned; for
    * example, asking for 12 over rows 10 and 15 returns 15. Running past the last row throws
    * DatabaseException.
    */
   private int adjustContactActiveCursor(int contactId) throws DatabaseException {
      boolean contactFounded = false;
      while (!contactActivePageCursor.isAfterLast()) {
         int newContactId = contactActivePageCursor.getInt(0);

         log.d(LOG_TAG, " adjust contactActivePageCursor contact Id : " + newContactId + " <> Contact Id : " + contactId);

         if (newContactId < contactId) {
            contactActivePageCursor.moveToNext();
         } else {
            if (newContactId > contactId) {
               adjustRawContactCursor(newContactId);
               contactId = newContactId;
            }
            contactFounded = true;
            break;
         }
      }
      if (!contactFounded) {
         log.d(LOG_TAG, "<<Ignore Invalid contact ( id = " + contactId + " )");

         throw new DatabaseException("Invalid contact with id=" + contactId);
      }
      return contactId;
   }

   /**
    * Does the same walk on contactIdCursor, adding one to currentIndex for each step so the index
    * keeps matching the cursor position. Landing on a larger id also realigns the raw contact
    * cursor to it.
    */
   private int adjustContactCursor(int contactId) throws DatabaseException {
      boolean contactFound = false;

      log.d(LOG_TAG, " adjustContactCursor contact with id=" + contactId);
      while (!contactIdCursor.isAfterLast()) {
         // check if contact id cursor id is smaller than the virtual
         // contact
         if (contactIdCursor.getInt(0) < contactId) {
            // if so, increase contact id cursor
            contactIdCursor.moveToNext();
            currentIndex++;
         } else {
            // now the contact id cursor is pointing to the right contact
            contactFound = true;
            if (contactIdCursor.getInt(0) > contactId) {
               contactId = contactIdCursor.getInt(0);

               adjustRawContactCursor(contactId);
            }
            break;
         }
      }
      if (!contactFound) {
         log.d(LOG_TAG, "<<Ignore Invalid contact ( id = " + contactId + " )");
         throw new DatabaseException("Invalid contact with id=" + contactId);
      }
      return contactId;
   }

   private void adjustDataCursor(int contactId) {

      // Stops at the end, at a row whose column 1 is above the active contact's id, or at a row
      // whose column 2 equals contactId. Skipped rows are never read, so they yield no fields.
      while (!fDataActivePageCursor.isAfterLast()
            && fDataActivePageCursor.getInt(1) <= contactActivePageCursor.getInt(0)
            && fDataActivePageCursor.getInt(2) != contactId) {
         fDataActivePageCursor.moveToNext();
      }
   }

   private void adjustPageIndex() {
      // Example: pageSize 50, currentIndex 100, contactCount 120 gives 149, which is clipped to
      // 119, the last valid index.
      pageEndIndex = currentIndex + pageSize - 1;
      if (pageEndIndex >= contactCount) {
         pageEndIndex = contactCount - 1;
      }
   }

   /**
    * Moves the raw contact cursor to the row whose contact id (column 3) equals contactId. If the
    * row is behind, the cursor steps forward and the method recurses, one frame per skipped row.
    * If the row is ahead, the contact cursors are moved up to that row's contact instead. Passing
    * the page's last row builds the next page and returns its result, which is the only way this
    * returns false.
    */
   private boolean adjustRawContactCursor(int contactId) throws DatabaseException {
      if (fRawContactActivePageCursor.isAfterLast()) {
         return invalidateActivePageAndCreateNewActivePage();
      } else if (fRawContactActivePageCursor.isBeforeFirst()) {
         // A cursor not yet moved onto any row has no id to compare, so it is rejected.
         throw new DatabaseException("Invalid cursor state");
      } else {
         int rawContactContactId = fRawContactActivePageCursor.getInt(3);
         if (contactId < rawContactContactId) {
            log.d(LOG_TAG, "contactId : %d is less than rawContact contactID : %d ", contactId, rawContactContactId);
            // The raw row's own id (column 0), not its contact id, is what the data cursor is
            // aligned to.
            moveContactActiveCursorAndDataCursor(rawContactContactId, fRawContactActivePageCursor.getInt(0));
         } else if (contactId > rawContactContactId) {
            log.d(LOG_TAG, "contactId : %d is greater than rawContact contactID : %d ", contactId, rawContactContactId);
            try {
               fRawContactActivePageCursor.moveToNext();
               return adjustRawContactCursor(contactId);
            } catch (Exception e) {
               log.e(LOG_TAG, "Exception ", e, new Object[] {});
               throw new DatabaseException("Cannot align raw contact cursor to contact with id=" + contactId);
            }
         } 
      }
      
      return true;
   }

   /**
    * Consumes every consecutive raw contact row of contactId and leaves the cursor on the next
    * contact's first row. The aggregate is created at the first sub-item, so null comes back when
    * no row matches. Sub-items without an account name are dropped.
    */
   private Record buildRawDataItemForContact(boolean prepareFields, int contactId) throws DatabaseException {
      RecordItem newDataBaseItem;
      Record dataBaseItem = null;

      while (rawContactMatchesContact(contactId)) {
         newDataBaseItem = getNextDatabaseItem(prepareFields);
         if (newDataBaseItem != null) {
            if (dataBaseItem == null) {
               dataBaseItem = new AndroidAggregatedDBItem();
            }
            if (newDataBaseItem.getSourceAccountName() != null) {
               // Cloud raw contacts only provide the id on phones
               if ("Cloud".equals(newDataBaseItem.getSourceAccountName()) && !isTablet) {
                  dataBaseItem.setId(newDataBaseItem.getId());
               } else {
                  // Each added raw contact overwrites the id, so on a tablet the aggregate ends
                  // with the last raw contact's id.
                  if (isTablet) {
                     dataBaseItem.setId(newDataBaseItem.getId());
                  }
                  dataBaseItem.addToDataBaseItemList(newDataBaseItem);
               }
            }

         }
         // The raw row is advanced here rather than in getNextDatabaseItem, which is why
         // readRawContactsColumnsByAdjustingCursor later steps back one row.
         fRawContactActivePageCursor.moveToNext();
      }
      return dataBaseItem;
   }

   private void closeCursor(Cursor cursor) {
      if (cursor != null) {
         try {
            cursor.close();
         } catch (Exception e) {
            log.e(LOG_TAG, "Exception ", e, new Object[] {});
         }
      }
   }

   private String constructWhereStatementWithoutCloud(Map<String, String> accountsWithVersions) {
      Map<String, String> accountAndVersions = new HashMap<String, String>();
      accountAndVersions.putAll(accountsWithVersions);
      accountAndVersions.remove("Cloud");
      return CursorBuilder.getContactsWhereStatement(accountAndVersions);
   }

   /**
    * Reads the id at the current position, then moves the cursor to pageEndIndex to read the last
    * id. The caller must move the cursor back; for indexes 100 to 119, the ids at those two
    * positions become the query bounds.
    */
   private String[] getContactIdsForPageRange(Cursor mcontactIdCursor) throws DatabaseException {
      String firstIndex = mcontactIdCursor.getString(0);
      moveCurrentPageToEnd();
      return new String[] {firstIndex, mcontactIdCursor.getString(0)};
   }

   /**
    * Builds a sub-item from the current raw contact row without moving the cursor. On phones, the
    * native write account is relabelled "F1-NAB", the label populateDataTable tests for. A gmail
    * row outside the group association set comes back without an account name or fields.
    */
   private RecordItem getNextDatabaseItem(boolean prepareFields) throws DatabaseException {
      if (fRawContactActivePageCursor == null || fRawContactActivePageCursor.isAfterLast()) {
         return null;
      }
      int currentContactId = fRawContactActivePageCursor.getInt(0);
      RecordItemImpl newItem = new RecordItemImpl();
      String accountName = fRawContactActivePageCursor.getString(2);
      if (accountName == null) {
         throw new DatabaseException("Account name cannot be null for contact : " + currentContactId);
      }
      if (accountName.equals(dao.getNativeWriteAccount()) && !isTablet) {
         newItem.setSourceAccountName("F1-NAB");
      } else if (accountName.contains("@gmail.com")) {
         if (isActualGoogleContact(currentContactId)) {
            newItem.setSourceAccountName(accountName);
         } else {
            // gmail contacts without a group association are returned
            // without account name and fields
            return newItem;
         }
      } else {
         newItem.setSourceAccountName(accountName);
      }

      initializeContactItem(currentContactId, newItem);

      // fields are only read when requested
      if (prepareFields) {
         addDataFieldsToContactItem(currentContactId, newItem, true);
      }
      return newItem;
   }

   /**
    * Opens the three page cursors for the id range of currentIndex to pageEndIndex, closing the
    * previous ones first. It returns false when the contact query is null or empty, and the caller
    * then invalidates. A page with no raw contact rows is skipped and the next page is built.
    */
   private boolean initalizeContactAndDataCursors() throws DatabaseException {
      String[] selectionArgs = getContactIdsForPageRange(contactIdCursor); // contact_id of beginning element and ending element
      
      // The range lookup left the cursor at the page end; moving it back keeps cursor position and
      // currentIndex equal.
      moveCursor(contactIdCursor, currentIndex);
      closeCursor(contactActivePageCursor);
      contactActivePageCursor = CursorBuilder.getActiveContactPageCursor(selectionArgs, contentResolver);
      if (contactActivePageCursor != null && contactActivePageCursor.moveToNext()) {
         closeCursor(fRawContactActivePageCursor);
         fRawContactActivePageCursor = CursorBuilder.getActiveRawContactCursor(selectionArgs, mappingProcessor.getRawContactsProjection(),
               contentResolver, CursorBuilder.getSelectionForRange(contactsWhereStatement));
         closeCursor(fDataActivePageCursor);
         fDataActivePageCursor = CursorBuilder.getActiveDataCursor(selectionArgs, mappingProcessor.getDataProjection(), contentResolver,
               CursorBuilder.getSelectionForRange(contactsWhereStatement));
         if (fDataActivePageCursor != null) {
            fDataActivePageCursor.moveToNext();
         }
         if (fRawContactActivePageCursor != null && fRawContactActivePageCursor.getCount() > 0
               && fRawContactActivePageCursor.moveToNext()) {
            // selectionArgs[0] is the page's first contact id, so the raw cursor starts aligned to
            // the first contact.
            adjustRawContactCursor(Integer.parseInt(selectionArgs[0]));
            return true;
         }
         // if no contact exist in the active page, it is invalid page.
         // create new page
         return invalidateActivePageAndCreateNewActivePage();
      }
      return false;

   }

   /**
    * Returns false once the index passes the last contact. A page is built when currentIndex has
    * moved past pageEndIndex, or when no page cursor exists yet. Otherwise the existing cursors
    * are only realigned to contactId.
    */
   private boolean moveActivePageToCurrentContact(int contactId) throws DatabaseException {
      if (currentIndex >= contactCount) {
         return false;
      }
      if (currentIndex > pageEndIndex) {
         // adjust pageEndIndex
         adjustPageIndex();
         if (contactCount > currentIndex) {
            contactIdCursor.moveToPosition(currentIndex);
         }
      } else if (contactActivePageCursor != null) {
         return moveToNextItem(contactId);
      }
      log.d(LOG_TAG, "creating active page: currentIndex is %d ,pageEndIndex is %d", currentIndex, pageEndIndex);

      return initalizeContactAndDataCursors();
   }

   private void moveContactActiveCursorAndDataCursor(int contactId, int rawContactContactId) throws DatabaseException {
      // Order matters here. The active contact cursor moves first and may settle on a larger id,
      // which then becomes the target for contactIdCursor. The data cursor is aligned last, to the
      // raw row's id.
      contactId = adjustContactActiveCursor(contactId);

      adjustContactCursor(contactId);

      adjustDataCursor(rawContactContactId);

   }

   private boolean moveToNextItem(int contactId) throws DatabaseException {

      log.d(LOG_TAG, "<<ContactId before adjustContactActiveCursor :" + contactId);
      contactId = adjustContactActiveCursor(contactId);
      log.d(LOG_TAG, "<<ContactId after adjustContactActiveCursor :" + contactId);

      // After the raw cursor is aligned, its column 0 gives the raw contact whose data rows are
      // wanted next.
      if(adjustRawContactCursor(contactId)){
         adjustDataCursor(fRawContactActivePageCursor.getInt(0));
         return true;
      }
      return false;
      
   }

   private void nullifyCursorReferences() {
      // Clearing contactIdCursor makes isInitialized report false, so getTotalItems runs init
      // again.
      contactActivePageCursor = null;
      fDataActivePageCursor = null;
      fRawContactActivePageCursor = null;
      contactIdCursor = null;

   }

   /**
    * Each call advances one contact. At the end, and whenever no page can be built, it invalidates
    * and returns null, so init is needed before reading again. A record with an empty sub-item
    * list, such as a phone contact with only Cloud raw contacts, is returned without content type
    * or account types.
    */
   private Record prepareAggregatedDataBaseItem(boolean prepareFields) throws DatabaseException {
      int contactId;

      if (contactIdCursor != null && contactIdCursor.moveToNext()) {

         currentIndex++;
         contactId = contactIdCursor.getInt(0);
         if (moveActivePageToCurrentContact(contactId)) {
            // Reread because alignment may have jumped to a later contact than the one read from
            // contactIdCursor.
            contactId = contactActivePageCursor.getInt(0);
            Record dataBaseItem = buildRawDataItemForContact(prepareFields, contactId);

            if (dataBaseItem != null && !dataBaseItem.getDataBaseItemList().isEmpty()) {
               dataBaseItem.setContentType("text/x-vcard");
               // returns the supported accounts and subitem types for
               // the contact item
               dataBaseItem.setSupportedAccountTypes(supportedAccountsAsString);
            }
            return dataBaseItem;
         } else {
            // something went wrong, we need to invalidate the whole mess
            invalidate();
            return null;
         }
      } else {
         invalidate();
         return null;
      }
   }

   /**
    * Steps back onto the row that buildRawDataItemForContact already passed, reads its columns,
    * then moves forward again so later reads continue where they were.
    */
   private List<DataField> readRawContactsColumnsByAdjustingCursor() {
      List<DataField> fields;
      if(!fRawContactActivePageCursor.isBeforeFirst()){
         fRawContactActivePageCursor.moveToPrevious();
      }
      String mimeType = MappingManager.getMimeType(fRawContactActivePageCursor, "raw_contacts");
      fields = mappingManager.readAndroidDataToDatabaseField(fRawContactActivePageCursor, mimeType, this);
      if(!fRawContactActivePageCursor.isAfterLast()){
         fRawContactActivePageCursor.moveToNext();
      }
      return fields;
   }

   /**
    * accountType set here is what populateDataTable checks for mapping item 502. Fields from the
    * raw contact columns come first, then the data rows, and then Utils.appendDefaultNameIfNeeded
    * may extend the list.
    */
   void addDataFieldsToContactItem(int contactId, RecordItem newItem, boolean isCursorOnBeginning) {
      mappingManager.clearTypesCounter();
      accountType = newItem.getSourceAccountName();
      List<DataField> fields;
      if (isCursorOnBeginning) {
         String mimeType = MappingManager.getMimeType(fRawContactActivePageCursor, "raw_contacts");
         fields = mappingManager.readAndroidDataToDatabaseField(fRawContactActivePageCursor, mimeType, this);
      } else {
         fields = readRawContactsColumnsByAdjustingCursor();
      }
      fields.addAll(populateDataTable(contactId));
      Utils.appendDefaultNameIfNeeded(fields);
      newItem.setFields(fields);
      newItem.setGroupIds(mappingManager.getGroupIds());
   }

   /**
    * Example: with both flags supported and a starred row, the result is 0x40000000; a row also
    * sent to voicemail gives 0x60000000.
    */
   protected int adjustRawContactVersion(Cursor cursor) {
      int versionAdjustment = 0;
      if (favouriteSupported) {
         int isFavourite = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.STARRED));
         if (isFavourite != 0) {
            versionAdjustment |= VERSION_ADJUSTMENT_FAVORITE;
         }
      }
      if (voiceMailSupported) {
         int isVoicemail = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.SEND_TO_VOICEMAIL));
         if (isVoicemail != 0) {
            versionAdjustment |= VERSION_ADJUSTMENT_VOICEMAIL;
         }
      }

      return versionAdjustment;
   }

   protected void createGoogleGroupAssociationList() {
      // Rows with null DATA1 are left out, and the cursor is closed even when it had no rows.
      mgoogleGroupAssociation = new HashSet<String>();
      // Create a query which give me list of contact id which is
      // associated with Google GROUP.
      Cursor mGoogleContactGroupAssociationCursor = CursorBuilder.createTempDataCursorForGroupAssociation(contentResolver);
      if (mGoogleContactGroupAssociationCursor != null && mGoogleContactGroupAssociationCursor.moveToFirst()) {
         do {
            String df2 = mGoogleContactGroupAssociationCursor.getString(mGoogleContactGroupAssociationCursor.getColumnIndex(ContactsContract.Data.DATA1));
            if (df2 != null) {
               mgoogleGroupAssociation.add(String.valueOf(mGoogleContactGroupAssociationCursor.getInt(mGoogleContactGroupAssociationCursor.getColumnIndex(ContactsContract.Data._ID))));
            }
         } while (mGoogleContactGroupAssociationCursor.moveToNext());
      }

      if (mGoogleContactGroupAssociationCursor != null)
         mGoogleContactGroupAssociationCursor.close();

   }

   /**
    * The item's id is parsed as an int, so a non-numeric id throws NumberFormatException. The
    * cursors must still sit on that contact, as left by getNextDatabaseItemWithoutFields.
    */
   public void fillDataBaseItemFields(RecordItem newItem) {
      int contactId = Integer.parseInt(newItem.getId());
      adjustDataCursor(contactId);
      addDataFieldsToContactItem(contactId, newItem, false);
   }

   public int getTotalItems() {
      if (!isInitialized()) {
         // Initialises lazily without removing Cloud-only contacts.
         init(false);
      }
      return contactCount;
   }

   /**
    * The cleanups run before the contact id cursor is opened and counted. The group association
    * set is built after invalidate, which would otherwise clear it.
    */
   public void init(boolean cleanCloudContacts) {
      getContactPreferences(ctx).putString("whereStmtSupportedAccountWithoutCloud", supportedAccountsWithoutCloud);
      getContactPreferences(ctx).putString("whereStmtSupportedAccountTypes", contactsWhereStatement);
      if (cleanCloudContacts) {
         cleanCloudContacts();
      }
      cleanNativeDeletedContacts();
      invalidate();
      contactIdCursor = createCursorForContacts(contentResolver);
      contactCount = contactIdCursor.getCount();
      createGoogleGroupAssociationList();

   }

    protected void initializeContactItem(int contactId, RecordItem newItem) {
      newItem.setContentType("text/x-vcard");
      // Example: version 7 on a starred row becomes 7 + 0x40000000 = 1073741831.
      int mVersion = fRawContactActivePageCursor.getInt(1);
         mVersion += adjustRawContactVersion(fRawContactActivePageCursor);

         newItem.setId(Utils.intToString(contactId));
         newItem.setVersion(mVersion);

   }

   /**
    * Closes the page cursors and the contact id cursor, then drops every reference and the group
    * set.
    */
   public void invalidate() {
      invalidateActivePage();
      closeCursor(contactIdCursor);
      nullifyCursorReferences();
      mgoogleGroupAssociation = null;// clear the list
   }

   public void invalidateActivePage() {
      // Indexes go back to -1 and the count to 0. The page cursors are closed but their references
      // are kept, and contactIdCursor stays open.
      currentIndex = -1;
      pageEndIndex = -1;
      contactCount = 0;
      closeCursor(contactActivePageCursor);
      closeCursor(fRawContactActivePageCursor);
      closeCursor(fDataActivePageCursor);
   }

   protected boolean invalidateActivePageAndCreateNewActivePage() throws DatabaseException {
      // Moves the index to the first contact of the next page. The argument is not consulted on
      // this path, because currentIndex now exceeds pageEndIndex, so either a new page is built or
      // false is returned when no contacts remain.
      currentIndex = pageEndIndex + 1;
      return moveActivePageToCurrentContact(pageEndIndex + 1);
   }

   protected void moveCurrentPageToEnd() throws DatabaseException {
      // Fails when pageEndIndex is not a valid position, such as -1.
      if (!contactIdCursor.moveToPosition(pageEndIndex)) {
         throw new DatabaseException(new StringBuilder().append("Cannot create active page: firstIndex=").append(currentIndex).append(", lastIndex=").append(pageEndIndex).toString());
      }
   }

   /**
    * populate data table items and adjust cursor position
    */

   protected List<DataField> populateDataTable(int contactId) {
      // Consumes the data rows whose column 2 equals contactId, so the data cursor must already be
      // on the first such row. Group ids and the processed flag are reset so each contact's group
      // ids come only from its own rows. Each row's mime type selects mapping items, and each item
      // can add one field.
      mappingManager.clearGroupIds();
      mappingManager.resetGroupProcessedFlag();// reset for every new contact
      String mimeType;
      AndroidDBMappingItem2 androidItem;
      DataField dataField;
      List<DataField> fields = new ArrayList<DataField>();
      while (!fDataActivePageCursor.isAfterLast() && (fDataActivePageCursor.getInt(2) == contactId)) {
         mimeType = MappingManager.getMimeType(fDataActivePageCursor, "data");
         List<AndroidDBMappingItem2> mappingItems = mappingProcessor.getItems(mimeType);
         if (mappingItems != null) {
            for (AndroidDBMappingItem2 androidDBMappingItem : mappingItems) {
               boolean skip = false;
               androidItem = androidDBMappingItem;
               int unqiueId = androidItem.getId();
               // the account entry is only read for F1-NAB contacts or on tablets
               if (502 == unqiueId) {dataBaseFieldsList = fields;
               if (!accountType.equals("F1-NAB")) {
                  if (!isTablet) {
                     skip = true;
                  }
               }}
               if (skip) {
                  continue;
               }
               dataField = mappingManager.readNextField(fDataActivePageCursor, androidItem, mimeType);
               if (dataField != null) {
                  fields.add(dataField);
               }

            }
         }
         fDataActivePageCursor.moveToNext();

      }
      return fields;
   }

   private void cleanNativeDeletedContacts() {
      dao.cleanNativeDeletedContacts();
   }

   private void moveCursor(Cursor cursor, int position) {
      cursor.moveToPosition(position);
   }

   private boolean rawContactMatchesContact(int contactId) {
      // The end check comes first, so getInt is never called past the last row.
      return !fRawContactActivePageCursor.isAfterLast() && fRawContactActivePageCursor.getInt(3) == contactId;
   }

   void cleanCloudContacts() {
      dao.cleanContactsWithOnlyCloudAccount();
   }

   Cursor createCursorForContacts(ContentResolver contentRes) {
      return CursorBuilder.createContactsCursor(contentRes);
   }

   /**
    * Provide account type.
    * 
    * @return account type
    */
   public String getAccountType() {
      return accountType;
   }

   /**
    * Return where statement based on supported account
    * 
    * @return where statement
    */
   protected String getAccountsWhereStatement() {
      return contactsWhereStatement;
   }

   SharedPreferenceDocumentStore getContactPreferences(Context context) {
      return SharedPreferenceDocumentStore.open(context, "DocumentStore");
   }

   public Record getNextAggregatedDatabaseItem() throws DatabaseException {
      // Reads the raw contact columns and data rows for each sub-item.
      return prepareAggregatedDataBaseItem(true);
   }

   /**
    * Reading only sync relevant fields to save processing time.
    * 
    * @see com.torsavio.android.sync.glue.dao.contacts.ContactPagedCursor#getNextAggregatedDatabaseItem()
    * 
    * @return an Aggregated DBItem with contact details
    * 
    */
   public Record getNextDatabaseItemWithoutFields() throws DatabaseException {
      return prepareAggregatedDataBaseItem(false);
   }

   protected boolean isActualGoogleContact(int id) {
      // mgoogleGroupAssociation is null before init and after invalidate, so this can only run
      // between the two.
      if (mgoogleGroupAssociation.contains(String.valueOf(id)))
         return true;
      else
         return false;
   }

   public boolean isInitialized() {
      return contactIdCursor != null;
   }

   /**
    * Set account type.
    * 
    * @param accountType
    *           account type
    */
   public void setAccountType(String accountType) {
      this.accountType = accountType;
   }

   public void setDataBaseFieldsList(List<DataField> dataBaseFieldsList) {
      this.dataBaseFieldsList = dataBaseFieldsList;
   }

}

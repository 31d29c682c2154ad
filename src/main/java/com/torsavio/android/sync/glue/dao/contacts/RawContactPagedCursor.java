/*
 * Walks the raw contacts picked by the account filter one at a time, in ascending _ID order, and
 * turns each one into a RecordItem. init opens a full-length cursor over raw contact ids and loads
 * the list of aggregated contact ids. getNextDatabaseItem advances that cursor and, through
 * moveActivePageToCurrentContact, keeps two page cursors (raw contact columns and Data rows)
 * covering the id range of the next pageSize rows. The page cursors only move forward in step with
 * the main cursor, so items must be read in sequence after init; invalidate closes every cursor,
 * and init must run again before reading.
 */
package com.torsavio.android.sync.glue.dao.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.torsavio.android.sync.glue.dao.mapping.MappingManager;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.calnezo.sdk.database.DatabaseException;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.RecordItemImpl;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the raw contacts of the phone page by page; each record read from
 * this cursor represents one raw contact.
 */
public class RawContactPagedCursor extends ContactPagedCursor {

    private static final String LOG_TAG              = RawContactPagedCursor.class.getSimpleName();

    // the whole raw contact cursor
    private Cursor              mRawContactCursor;

    // absolute index of the current record and of the last record in the
    // active page
    private int                 fCurrentIndex;
    private int                 fPageEndIndex;
    /**
     * Row count of the main cursor, used to clamp the end of the last page.
     */
    private int                 fPeopleCount;

    // used to create the active page
    private final String[]  fActivePageWhereStatementParams = new String[2];

    /**
     * Ids from the Contacts table; a raw contact whose CONTACT_ID is missing here yields an empty
     * record.
     */
    private List<Integer> mValidContactIds;

    public RawContactPagedCursor(MappingProcessor mappingProcessor, MappingManager mappingManager, Logger log, ContactsDAOImpl dao,
                                 int pageSizeToUse,
                                 Map<String, String> accountToAttendeeMap,
                                 Context context, String accountsWhereStatement) {
        super(mappingProcessor, mappingManager, log, dao, pageSizeToUse,
              accountToAttendeeMap, context, accountsWhereStatement);
    }

    /**
     * invalidate runs first so the indices are back to -1; the first getNextDatabaseItem then
     * raises fCurrentIndex to 0, which is past fPageEndIndex and forces a new page.
     */
    public void init() {
        dao.cleanNativeDeletedContacts();
        invalidate();
        createGoogleGroupAssociationList();
        mValidContactIds = getValidContactIds();
        mRawContactCursor = createRawContactCursor();
        // Set after invalidate, because invalidateActivePage resets the count to zero.
        fPeopleCount = mRawContactCursor.getCount();
    }

    @Override
    public boolean isInitialized() {
        return mRawContactCursor != null;
    }

    @Override
    public void invalidate() {
        invalidateActivePage();
        if (mRawContactCursor != null) {
            mRawContactCursor.close();
            mRawContactCursor = null;
        }
        if (mValidContactIds != null) {
            mValidContactIds.clear();
        }
    }

    @Override
    public void invalidateActivePage() {
        // With both indices at -1, the next index 0 is greater than the page end, so the next
        // lookup builds a fresh page.
        fCurrentIndex = -1;
        fPageEndIndex = -1;
        fPeopleCount = 0;

        if (fRawContactActivePageCursor != null) {
            fRawContactActivePageCursor.close();
            fRawContactActivePageCursor = null;
        }

        if (fDataActivePageCursor != null) {
            fDataActivePageCursor.close();
            fDataActivePageCursor = null;
        }
    }

    /**
     * _ID, VERSION and ACCOUNT_NAME sit at positions 0, 1 and 2, which getNextDatabaseItem reads
     * by position; CONTACT_ID moves with the optional columns, so it is looked up by name.
     */
    private Cursor createRawContactCursor() {
        final List<String> requestedColumns = new ArrayList<String>();

        requestedColumns.add(RawContacts._ID);
        requestedColumns.add(RawContacts.VERSION);
        requestedColumns.add(RawContacts.ACCOUNT_NAME);

        if (favouriteSupported) {
            requestedColumns.add(RawContacts.STARRED);
        }

        if (voiceMailSupported) {
            requestedColumns.add(RawContacts.SEND_TO_VOICEMAIL);
        }

        requestedColumns.add(RawContacts.CONTACT_ID);

        final String[] requestedColumnsAsArray = new String[requestedColumns.size()];
        requestedColumns.toArray(requestedColumnsAsArray);

        // get a cursor to all raw contact which will be used for read contacts
        // one by one
        return contentResolver.query(RawContacts.CONTENT_URI, requestedColumnsAsArray,
                    contactsWhereStatement, null, RawContacts._ID);
    }

    /**
     * Returns null when the query yields no cursor; isValidRawContact then treats every contact as
     * invalid.
     */
    private List<Integer> getValidContactIds() {
        List<Integer> contactIds = null;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(Contacts.CONTENT_URI,
                    new String[]{Contacts._ID}, null, null, null);
            if (cursor != null) {
                contactIds = new ArrayList<>();
                log.d(LOG_TAG, "valid contact cursor count : " + cursor.getCount());
                while (cursor.moveToNext()) {
                    int contactId = cursor.getInt(0);
                    contactIds.add(contactId);
                }
                log.d(LOG_TAG,"getValidContactIds Size: " + contactIds.size());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contactIds;
    }

    /**
     * A null or empty id list makes every contact invalid; the lookup is a linear scan of the
     * list.
     */
    private boolean isValidRawContact(int contactId) {
        boolean ret = false;
        if (mValidContactIds != null && !mValidContactIds.isEmpty()) {
            if (mValidContactIds.contains(contactId)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns true when fRawContactActivePageCursor rests on currentRawContactId, building a new
     * page when the index passes the page end or no page exists yet, and otherwise scanning
     * forward inside the current page.
     */
    private boolean moveActivePageToCurrentContact(final int currentRawContactId)
        throws DatabaseException {
        boolean ret = false;
        if (fCurrentIndex > fPageEndIndex) {

            // a new page has to be created
            fPageEndIndex = fCurrentIndex + pageSize - 1;
            if (fPageEndIndex >= fPeopleCount) {
                fPageEndIndex = fPeopleCount - 1;
            }
            ret = true;

        } else if (fRawContactActivePageCursor == null) {
            // active page initialize first time
            ret = true;
        } else {
            // active page already built, move to current contact or end of page
            boolean foundContact = false;
            // The page rows share the main cursor's filter and _ID order, so the wanted contact
            // should lie ahead; rows skipped here belong to earlier contacts whose fields were not
            // read.
            while (!fRawContactActivePageCursor.isAfterLast()) {
                final int rawContactId = fRawContactActivePageCursor.getInt(0);
                if (rawContactId == currentRawContactId) {
                    foundContact = true;
                    break;
                }
                fRawContactActivePageCursor.moveToNext();
            }
            if (!foundContact) {
                // end of page
                throw new DatabaseException(
                                            "active page does not contain contact with id="
                                                + currentRawContactId);
            }
            // Data rows are ordered by RAW_CONTACT_ID, and column 2 of the data projection is
            // compared as that id; rows of earlier contacts are skipped so the data cursor lines
            // up with the current contact.
            while (!fDataActivePageCursor.isAfterLast()
                   && fDataActivePageCursor.getInt(2) < currentRawContactId) {
                fDataActivePageCursor.moveToNext();
            }
            return true;
        }

        if (ret) {
            log.d(LOG_TAG, "creating active page: fCurrentIndex is %d ,fPageEndIndex is %d",
                        fCurrentIndex, fPageEndIndex);
            final String firstRawContactId = mRawContactCursor.getString(0);
            final boolean success = mRawContactCursor.moveToPosition(fPageEndIndex);
            if (!success) {
                throw new DatabaseException("Cannot create active page: firstIndex="
                                            + fCurrentIndex + ", lastIndex=" + fPageEndIndex);
            }
            final String lastRawContactId = mRawContactCursor.getString(0);

            // create the active page cursor
            fActivePageWhereStatementParams[0] = firstRawContactId;
            fActivePageWhereStatementParams[1] = lastRawContactId;
            mRawContactCursor.moveToPosition(fCurrentIndex);

            if (fRawContactActivePageCursor != null) {
                try {
                    fRawContactActivePageCursor.close();
                } catch (Exception ex) {
                    log.e(LOG_TAG, "Exception ", ex);
                }
            }

            // Both bounds are inclusive, so with the same filter and _ID order this page holds the
            // rows from fCurrentIndex to fPageEndIndex.
            fRawContactActivePageCursor = contentResolver.query(RawContacts.CONTENT_URI,
                        mappingProcessor.getRawContactsProjection(), new StringBuilder()
                            .append(contactsWhereStatement).append(" and ")
                            .append(RawContacts._ID).append(">=? and ").append(RawContacts._ID)
                            .append("<=? ").toString(),
                        fActivePageWhereStatementParams, RawContacts._ID);
            // always invalidate the data active page as well
            if (fDataActivePageCursor != null) {
                try {
                    fDataActivePageCursor.close();
                } catch (Exception ex) {
                    log.e(LOG_TAG, "Exception ", ex);
                }
            }
            // Data rows for the same raw contact id range, so contact fields for the whole page
            // come from one query.
            fDataActivePageCursor = contentResolver.query(Data.CONTENT_URI, mappingProcessor
                        .getDataProjection(), new StringBuilder().append(contactsWhereStatement)
                            .append(" and ").append(Data.RAW_CONTACT_ID).append(">=? and ")
                            .append(Data.RAW_CONTACT_ID).append("<=? ").toString(),
                        fActivePageWhereStatementParams, Data.RAW_CONTACT_ID);
            // always move to the 1st record
            if (fDataActivePageCursor != null) {
                fDataActivePageCursor.moveToNext();
            }

            // ret=true means the user will use the active page cursor, move to
            // the first record inside the page
            if (fRawContactActivePageCursor != null) {
                // ret is false when the new page has no rows, which makes getNextDatabaseItem
                // invalidate and stop.
                ret = fRawContactActivePageCursor.moveToNext();
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Reads the current page row and then advances, so the next contact's scan starts after this
     * one.
     */
    private List<DataField> readRawContactsColumnsByAdjustingCursor() {
        // active page for raw contact is now will pointed to the current
        // contact
        final String mimeType = MappingManager.getMimeType(fRawContactActivePageCursor,
                    "raw_contacts");
        final List<DataField> dataFieldList = mappingManager.readAndroidDataToDatabaseField(
                    fRawContactActivePageCursor, mimeType, this);
        // move to next record
        if (!fRawContactActivePageCursor.isAfterLast()) {
            fRawContactActivePageCursor.moveToNext();
        }
        return dataFieldList;
    }

    /**
     * Returns null when the main cursor is missing or exhausted, and also when no page could be
     * built, after closing everything.
     */
    public RecordItem getNextDatabaseItem() throws DatabaseException {
        if (mRawContactCursor != null && mRawContactCursor.moveToNext()) {
            fCurrentIndex++;
            int currentRawContactId = mRawContactCursor.getInt(0);
            String sourceAccount = mRawContactCursor.getString(2);
            int contactId = mRawContactCursor.getInt(mRawContactCursor.getColumnIndex(RawContacts.CONTACT_ID));
            if (moveActivePageToCurrentContact(currentRawContactId)) {

                final RecordItemImpl fRecordItem = new RecordItemImpl();
                // fill meta information
                if (isValidRawContact(contactId)) {
                    int version = fRawContactActivePageCursor.getInt(1);
                    // Example: a stored VERSION of 4 and an adjustment of 1 give version 5.
                    version = version + adjustRawContactVersion(fRawContactActivePageCursor);
                    fRecordItem.setId(Utils.intToString(currentRawContactId));
                    fRecordItem.setVersion(version);

                    // A null account name aborts the whole read with a DatabaseException.
                    if (sourceAccount == null) {
                        throw new DatabaseException("Account name cannot be null for contact : "
                                + currentRawContactId);
                    }

                    if (sourceAccount.equals(dao.getNativeWriteAccount())) {
                        fRecordItem
                                .setSourceAccountName("F1-NAB");
                    } else {
                        // Such a record keeps its id and version but gets no account or fields,
                        // and the page cursor is not advanced here; the scan in
                        // moveActivePageToCurrentContact steps past that row on the next call.
                        if (sourceAccount.contains("@gmail.com") && !isActualGoogleContact(currentRawContactId)) {
                            return fRecordItem;
                        }
                        fRecordItem.setSourceAccountName(sourceAccount);
                    }

                    // Reset before this contact's fields are mapped, so counts from the previous
                    // contact do not carry over.
                    mappingManager.clearTypesCounter();

                    // Uses the source account name set just above, so it must follow those
                    // branches.
                    setAccountType(fRecordItem.getSourceAccountName());
                    // fill raw-contacts columns from active page
                    final List<DataField> dataFieldList = readRawContactsColumnsByAdjustingCursor();
                    // add the data table fields to the list
                    dataFieldList.addAll(populateDataTable(currentRawContactId));
                    // add DefaultName and photo
                    Utils.appendDefaultNameIfNeededAndAddPhotoField(dataFieldList, fRecordItem);
                    // Read after the raw contact and data fields have been mapped into this
                    // record.
                    fRecordItem.setGroupIds(mappingManager.getGroupIds());
                }

                return fRecordItem;
            } else {
                // so seems the active page was exhausted but no new active page
                // could be created
                // re-initialize
                invalidate();
            }
        }
        // done
        return null;

    }
}

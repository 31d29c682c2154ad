/*
 * Removes duplicate raw contacts from the device contacts provider when the
 * "deviceContactsDedupeAllowed" flag in "Account_props" is "true" and the device is not a tablet.
 * removeDuplicateContacts queries the non-deleted raw contacts of the supported accounts, newest
 * id first. It proceeds only when the newest id exceeds the one saved in the "DocumentStore"
 * preferences. It then rescans every row, sums the hash codes of selected data columns per raw
 * contact, and groups raw contacts by that sum plus account name. Within a group it keeps one raw
 * contact and collects the others, which addDeleteOperation and applyBatchOperations delete in
 * batches. Finally it calls the ActionCallback service when the deleted share reaches the
 * configured percentage.
 */
package com.torsavio.android.handler;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.device.DevicePreferences;
import app.notification.ActionCallback;

import bundle.EventContext;
import container.ServiceLocator;
import event.Event2;

import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.android.sync.glue.utils.CursorBuilder;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public final class DuplicateContactsHandler extends CancellableSyncHandler {
    /**
     * Set at the start of each handleEventInternal call; the query and batch helpers use it, so
     * they must not run before an event has been handled.
     */
    private ContentResolver contentResolver;
    /**
     * Percentage of raw contacts that must be deleted in one run before the callback fires; read
     * on each run from "contactsDeleteNotificationThreshold", default 20.
     */
    private long notificationThreshold;

    public DuplicateContactsHandler() {
        super(null);
    }

    @Override
    protected final void handleEventInternal(Event2 event, EventContext context) {
      contentResolver = ((Context) ((ServiceLocator) bundleContext).getService(Context.class.getName()))
              .getContentResolver();

        final SharedPreferenceDocumentStore store = SharedPreferenceDocumentStore.open(androidContext
                , "Account_props");

        final String deduplicate = store.getString("deviceContactsDedupeAllowed"
                                                                            , "false");
        log.d("f", "Dedupe shared preference value before calulating duplicate contacts :: "+ deduplicate  );
        // Compared ignoring case, so "TRUE" also enables the scan; any other value, including the
        // "false" default, skips it.
        if ("true".equalsIgnoreCase(deduplicate) && !DevicePreferences.isTablet(bundleContext)) {
            notificationThreshold = getDocumentStore().getLong(
                    "contactsDeleteNotificationThreshold"
                    , 20);
            try {
                // Any exception from the scan ends it here and is only logged; batches already
                // applied stay applied.
                removeDuplicateContacts();
            } catch (Exception e) {
                log.e("f", "Exception ", e);
            }
        }
    }

    /** Applies the operations as one batch on the contacts provider; returns null when the batch failed. */
    private ContentProviderResult[] applyBatchOperations(ArrayList<ContentProviderOperation> operations) {
        ContentProviderResult[] results = null;
        try {
            long startTime = System.currentTimeMillis();
            results = contentResolver.applyBatch("com.android.contacts", operations);
            log.d("f", "ContentResolver.applyBatch() : query=" + operations.size() + ",contacts="
                    + operations.size() + ",time=" + (System.currentTimeMillis() - startTime) + " ms");
            log.d("f", "results :" + Arrays.toString(results));
        } catch (RemoteException | OperationApplicationException e) {
            log.e("f", "some exception occured in deleting contacts", e);
        }
        return results;
    }

    /**
     * Applies the pending operations when the batch is full, then queues a delete of the raw contact.
     *
     * @param operations      batch operation list which need to be processed
     * @param lastRawContactId raw contact Id to delete
     */
    final void addDeleteOperation(
            final ArrayList<ContentProviderOperation> operations, final String lastRawContactId) {
        // Apply the current operations if we are at the
        // limit so that we don't exceed the size limitation
        if (490 == operations.size()) {
            if (operations.isEmpty()) {
                operations.clear();
            } else {
                // Once 490 operations are pending they are applied before the new delete is
                // queued, so each full batch holds 490 operations and the list never grows past
                // that size.
                boolean error = false;
                try {
                   ContentProviderResult[] results = applyBatchOperations(operations);
                    operations.clear();
                    if (results == null) {
                        error = true;
                    }
                } catch (Exception e) {
                    operations.clear();
                }
                // When the batch fails, the pending operations are dropped and this raw contact id
                // is not queued either; if the apply call throws instead, the list is cleared and
                // the id is still queued.
                if (error) {
                    operations.clear();
                    return;
                }
            }
        }
        // One delete per raw contact, on the raw contacts URI, selected by _ID with a bound
        // argument.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(android.provider.
                ContactsContract.RawContacts.CONTENT_URI.buildUpon().build());
        String deleteContacts = ContactsContract.RawContacts._ID + " = ? ";
        builder.withSelection(deleteContacts, new String[] {lastRawContactId});
        operations.add(builder.build());
    }

    /**
     * Remove duplicates from contact source.
     */
    final void removeDuplicateContacts() {
        /**
         * Get the where statement for the supported accounts from Supported Account Service
         */

          Cursor cursor = null;
          // The where statement is cached in the "DocumentStore" preferences; when none is stored,
          // it is built from all supported accounts, Cloud included.
          String whereStmt = getDocumentStore().getString("whereStmtSupportedAccountTypes", "");
         log.d("f", " whereStmtAccountTypes " + whereStmt);
          if (TextUtils.isEmpty(whereStmt)) {
              whereStmt = buildSupportedAccountsWhere(false);
          }

          /** Only newly added contacts are processed: the last raw contact ID is stored and
           * the current ID is compared with the stored value. Only if the current ID is greater
           * than the stored ID the CRC is computed.
            */
        cursor =  queryRawContacts(whereStmt);
        try {
          /** saveLastRawContactId is -1 when nothing was stored yet */

          long saveLastRawContactId = -1;
          boolean isContactsAdded = false;

          /** fetching the store value of last raw contact id  */
          saveLastRawContactId = getDocumentStore().getLong("storeLastRawcontactId"
                    , saveLastRawContactId);
          /** fetching last RawContact id */
          if (cursor.moveToFirst()) {
                // Rows are ordered by _ID descending, so the first row holds the newest raw
                // contact id.
                String lastRawContactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.RawContacts._ID));
                log.d("f", lastRawContactId + "contacts :: Integer.valueOf(lastRawContactId) > "
                        + "saveLastRawContactId " + saveLastRawContactId);

              /** isContactsAdded = true when a new contact is added in source  */
                if (Integer.valueOf(lastRawContactId) > saveLastRawContactId) {
                    // Saving the newest id makes later runs skip the scan unless a newer raw
                    // contact appears. With a stored 120 and a newest 130, the code saves 130 and
                    // scans; a later run whose newest is still 130 finds 130 not greater than 130
                    // and stops. The saved id only ever grows.
                    getDocumentStore().putLong("storeLastRawcontactId", Integer
                            .valueOf(lastRawContactId));
                    isContactsAdded = true;
                }
            }

        if (isContactsAdded) {
            // Maps the key crc + account name to {"true"/"false" for whether the kept raw contact
            // has a data15 blob, its raw contact id, its contact id}; holds the current keeper of
            // each duplicate group.
            HashMap<String, String[]> crcListMap = new HashMap<String, String[]>();
            // Raw contact ids queued for deletion, possibly from several groups.
            ArrayList<String> rawContactsIds = new ArrayList<String>();
            boolean isdatafields;

            // The cursor is already on the first row from moveToFirst, and the whole result is
            // rescanned, not just the rows above the saved id. Each pass reads the current row,
            // and the loop ends when moveToNext fails.
            while (true) {
                /** getting the value from cursor */

                String rawContactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.RawContacts._ID));
                String accountName = cursor.getString(cursor
                        .getColumnIndex(
                                ContactsContract.RawContacts.ACCOUNT_NAME));
                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.RawContacts.CONTACT_ID));

                /*
                 * For old F1 NAB contacts where F1 account name is not set in DB
                 */
                if (accountName == null) {
                    // Raw contacts without an account name are grouped under this fixed name, so
                    // they still compare with each other.
                    accountName = "F1_NAB";
                }

                // Unify data to determine duplicates
                Cursor dataCursor = contentResolver
                        .query(ContactsContract.Data.CONTENT_URI, null,
                                ContactsContract.Data.RAW_CONTACT_ID
                                        + " = ?", new String[] {rawContactId}, null);

                // crc and isdatafields belong to one raw contact and are reset before its data
                // rows are read.
                long crc = 0;
                isdatafields = false;
                try {
                while (dataCursor != null && dataCursor.moveToNext()) {

                    // check whether any data row carries a data15 blob
                    if (!isdatafields) {
                        // Once any data row has a non-null data15 blob, the flag stays true for
                        // this raw contact and later rows are not checked.
                        byte[] data15 = dataCursor.getBlob(dataCursor.getColumnIndex("data15"));
                        if (data15 != null) {
                            isdatafields = true;
                        } else {
                            isdatafields = false;
                        }
                    }
                    // Columns data1 to data9 of every data row feed the sum, except the ones
                    // skipped below.
                    for (int idx = 1; idx <= 9; idx++) {
                        String mimetype = dataCursor
                                .getString(dataCursor.getColumnIndex("mimetype"));
                        // A row with this custom misc mimetype contributes nothing, since every
                        // index is skipped for it.
                        if (mimetype.equalsIgnoreCase("vnd.com.google.cursor" +
                                ".item/contact_misc")) {
                            log.d("f", "mimeType :: GOOGLE_CUSTOM_MIMETYPE " +
                                    "skipped");
                            continue;
                        }
                        // Skipped are data1 of name rows, all group membership rows, data2 of
                        // phone, email and postal rows, and data4 of phone rows. In the platform
                        // contacts contract, data2 of these kinds holds the type and data4 of
                        // phones the normalized number, so these columns do not affect the sum.
                        if ((1 == idx &&
                                mimetype.equalsIgnoreCase("vnd.android.cursor.item/name"))
                                || mimetype.equalsIgnoreCase("vnd.android.cursor.item/group_membership")
                                || (2 == idx &&
                                (mimetype.equalsIgnoreCase(
                                        "vnd.android.cursor.item/phone_v2") ||
                                        mimetype.equalsIgnoreCase("vnd" +
                                                ".android.cursor.item/email_v2")
                                        || mimetype
                                        .equalsIgnoreCase("vnd.android" +
                                                ".cursor.item/postal-address_v2")))
                                || (4 == idx && mimetype
                                .equalsIgnoreCase("vnd.android" +
                                        ".cursor.item/phone_v2"))) {
                            continue;
                        }

                        String data = dataCursor
                                .getString(dataCursor.getColumnIndex("data"
                                        + idx));
                        // Phone numbers are reduced to digits, and an 11-digit number with a
                        // leading 1 loses that digit. "+1 (555) 010-0199" becomes "15550100199"
                        // and then "5550100199", the same as "555-010-0199", so both hash equally.
                        if (1 == idx &&
                                mimetype
                                        .equalsIgnoreCase(
                                                "vnd.android" +
                                                        ".cursor.item/phone_v2")) {
                            //Remove any non numeric characters
                            data = data == null ? null : data.replaceAll("[^0-9]", "");
                            if (data != null && 11 == data
                                    .length() &&
                                    data.startsWith("1")) {
                                data = data.substring(1);
                            }
                        }
                        if (!TextUtils.isEmpty(data)) {
                            // The sum does not depend on order, so two raw contacts with the same
                            // values in a different row order get the same crc; empty or null
                            // columns add nothing.
                            crc = crc + data.hashCode();
                        }

                    }

                }

                } finally {
                    // Closed in finally so that a read failure does not leak the data cursor.
                    closeCursor(dataCursor);
                }

                log.d("f", "CRC :: " + crc);

                // For example, crc 12345 and account "a@b" give "12345a@b", so equal data in
                // different accounts never counts as a duplicate.
                String treeMapKey = crc + accountName;

                if (!crcListMap.isEmpty()) {
                    // Raw contacts with a null contact id are neither stored nor compared.
                    if (crcListMap.containsKey(treeMapKey) && contactId != null) {
                        String[] values = crcListMap.get(treeMapKey);
                        /** raw contact is already present in DB  */

                        if (values[2].equals(contactId)) {

                            String rawContactIdDB = null;
                            // Asks the provider which raw contact supplies the aggregate's display
                            // name.
                            Cursor contactCursor = contentResolver
                                    .query(ContactsContract.Contacts.CONTENT_URI,
                                            new String[] {ContactsContract
                                                    .Contacts.NAME_RAW_CONTACT_ID
                                            },
                                            ContactsContract.Contacts._ID +
                                                    "= ?", new
                                                    String[] {contactId, }
                                            , ContactsContract.Contacts._ID +
                                            " DESC");

                            if (contactCursor != null && contactCursor.moveToFirst()) {
                                rawContactIdDB = contactCursor.getString(contactCursor
                                        .getColumnIndex(ContactsContract.
                                                Contacts.NAME_RAW_CONTACT_ID));

                      /** compare the Raw contact with contact id and existing raw contact id value */
                                if (rawContactIdDB.equals(rawContactId)) {
                                    log.d("f", "Dedupe Contact :: rawContactIdDB match " +
                                            "rawContactId " +
                                            rawContactIdDB);
                                    // delete
                                    rawContactsIds.add(values[1]);
                                    crcListMap.remove(treeMapKey);
                                    String[] newvalues = new String[] {
                                            String.valueOf(true)
                                            , rawContactId, contactId
                                    };
                                    crcListMap.put(treeMapKey, newvalues);
                                    closeCursor(contactCursor);

                                    if (!cursor.moveToNext()) {
                                        break;
                                    }
                                    continue;
                                }
                            }
                             // Reached when the ids differ or no contact row was found; the data15
                             // rules below then decide.
                             closeCursor(contactCursor);
                      }
                        log.d("f", "Dedupe ContactId not match to existing " +
                                "ContactID or RawcontactID not linked ");
              /** check for the CRC Hashmap with the treemap key for all the CRC and accountname */
                        if (isdatafields) {
                            if ("false".equalsIgnoreCase(values[0])) {
                                // delete
                                rawContactsIds.add(values[1]);
                                crcListMap.remove(treeMapKey);
                                String[] newvalues = new String[] {
                                        String.valueOf(true)
                                        , rawContactId, contactId
                                };
                                crcListMap.put(treeMapKey, newvalues);
                            } else {
                                // delete
                                rawContactsIds.add(rawContactId);
                            }

                        } else {
                            // delete
                            rawContactsIds.add(rawContactId);
                        }
                    } else {
                        if (null != contactId) {
                            String[] newvalues = new String[] {
                                    String.valueOf(isdatafields)
                                    , rawContactId, contactId
                            };
                            // The first raw contact with this key becomes its keeper, flagged with
                            // its own data15 state.
                            crcListMap.put(treeMapKey, newvalues);
                        }

                    }
                } else {
                    // With an empty map the first raw contact is recorded the same way as a new
                    // key.
                    if (null != contactId) {
                        String[] newvalues = new String[] {String.valueOf(isdatafields)
                                , rawContactId, contactId
                        };
                crcListMap.put(treeMapKey, newvalues);
                    }

                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
            log.d("f", "contacts :: final CRC Map " + crcListMap);
            log.d("f", "contacts final  :: raw contact Ids to be delete :: " + rawContactsIds);
            log.d("f", "contacts   :: total count :: " + cursor.getCount());

            // The second where statement, cached the same way, leaves out the "Cloud" account
            // type; its row count is the denominator of the notification check.
            String supportedAccountsWoCloudWhere
                    = getDocumentStore().getString("whereStmtSupportedAccountWithoutCloud",
                    "");
            if (TextUtils.isEmpty(supportedAccountsWoCloudWhere)) {
                supportedAccountsWoCloudWhere = buildSupportedAccountsWhere(true);
            }
      /* check in Supported accounts without Cloud
      count how many raw contact exist in DB */
           Cursor supportedAccWoCloudCursor =
                   queryRawContacts(supportedAccountsWoCloudWhere);
            int totalCount = 0;
            if (supportedAccWoCloudCursor != null) {
                totalCount = supportedAccWoCloudCursor.getCount();
                supportedAccWoCloudCursor.close();
            }

            // now delete
            boolean error = false;
            ArrayList<ContentProviderOperation> operations = new
                    ArrayList<ContentProviderOperation>();
            try {
                Iterator<String> iterator = rawContactsIds.iterator();
                while (iterator.hasNext()) {
                    final String lastRawContactId = iterator.next();
                    log.d("f", "Deleting duplicate contact (raw " +
                            "contact id) : " + lastRawContactId);
                    // Queues each delete, applying full batches as they fill.
                    addDeleteOperation(operations, lastRawContactId);
                }

                // Applies whatever is still queued after the last full batch.
                if (!operations.isEmpty()) {
                    try {
                        ContentProviderResult[] results = applyBatchOperations
                                (operations);
                        operations.clear();
                        if (results == null) {
                            error = true;
                        }
                    } catch (Exception e) {
                        // the notification check below still runs
                    }
                    if (!error) {
                        operations.clear();
                    }
                }

                // Send a notification only if user has crossed the threshold
                // value
                // specified in the SharedPrefs
                if (totalCount > 0 && ((float)rawContactsIds.size()
                        /totalCount) * 100 >= notificationThreshold) {
                    // send NOTIFICATION
                    log.d("f", "Sending Notification");
                  // Reached when deletions reach the threshold share of the counted raw contacts.
                  // With the default 20, 5 deletions of 20 counted is 25% and notifies, while 3 of
                  // 20 is 15% and does not; a count of 0 never notifies.
                  ActionCallback callback = (ActionCallback) ((ServiceLocator) bundleContext)
                          .getService(ActionCallback.class.getName());
                  callback.execute();

                }
            } catch (Exception e) {
                log.e("f", "Exception ", e);
            }
            crcListMap.clear();
            closeCursor(cursor);
            rawContactsIds.clear();
        } else {

            log.d("f", "Duplicate check already finished, no new contacts " +
                    "added");
            closeCursor(cursor);
        }
        } finally {
            closeCursor(cursor);
        }

    }
/** Closes the cursor, logging any failure */
    protected final void closeCursor(Cursor cursor) {
        // Null cursors are ignored, and close failures are only logged.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                log.e("f", "Exception ", e);
            }
        }
    }

    /** Builds the where statement filtering the raw contacts for the account types that are
     * supported, optionally without the Cloud account type */

    final String buildSupportedAccountsWhere(boolean excludeCloudTypes) {
        SupportedAccountsService supportedAccounts
                = (SupportedAccountsService) ((ServiceLocator) bundleContext).getService(SupportedAccountsService.class.
                getName());
        // Copies the service's map, so removing "Cloud" leaves the service's own map unchanged.
        HashMap<String, String> accounts
                = new HashMap<String, String>();
        accounts.putAll(supportedAccounts.getSupportedAccounts());
        if (excludeCloudTypes) {
          accounts.remove("Cloud");
        }
        return CursorBuilder.getContactsWhereStatement(accounts);
    }

    /**
     * Adds "deleted = 0" to the given condition so soft-deleted raw contacts are skipped;
     * whereStmt must be a non-empty SQL condition for the combined clause to be valid. Rows hold
     * account name, _ID and contact id, newest _ID first.
     */
    final Cursor queryRawContacts(String whereStmt) {
        return contentResolver.query(ContactsContract.RawContacts.CONTENT_URI,
                new String[] {ContactsContract.RawContacts.ACCOUNT_NAME,
                        ContactsContract.RawContacts._ID
                        , ContactsContract.RawContacts.CONTACT_ID
                }, whereStmt + " AND " + ContactsContract.RawContacts.DELETED
                + "= ?", new String[]{"0"},
                ContactsContract.RawContacts._ID + " DESC");
    }

    final SharedPreferenceDocumentStore getDocumentStore() {
        // Opened on each call; holds the threshold, the cached where statements and the last raw
        // contact id.
        return SharedPreferenceDocumentStore.open(androidContext,"DocumentStore");
    }
}

/*
 * Gathers contact statistics from the Android contacts provider, grouped by account type, and
 * sends one analytics event per type. trackContactDetails takes every account from
 * AndroidAccountHelper, and getContactDetailsFromAccounts merges them into a map keyed by
 * Account.type. Each account is measured by getContactsInfomation, which counts the account's raw
 * contacts and asks photoExistsForContact about each one. Totals travel as ContactInfo values,
 * which are replaced rather than changed when another account of the same type is added. Each
 * account costs one raw-contact query plus one Data query per raw contact, all run on the calling
 * thread.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;
import java.util.Map;

import account3.AndroidAccountHelper;

import app.analytics5.AnalyticsService;

public class ContactAnalyticHandler {

    public static final String LOG_TAG = ContactAnalyticHandler.class.getSimpleName();

    /**
     * Running totals for one account type: accountCount is how many accounts of that type were
     * folded in, and the two counts are sums over those accounts.
     */
    private static final class ContactInfo {
        String accountType;
        int accountCount;
        int contactCount;
        int contactsWithPictures;

        ContactInfo(String accountType, int accountCount, int contactCount, int contactsWithPictures) {
            this.accountType = accountType;
            this.accountCount = accountCount;
            this.contactCount = contactCount;
            this.contactsWithPictures = contactsWithPictures;
        }

        /**
         * Used by constructContactInfo, which fills every field afterwards; until then the fields
         * stay null and zero.
         */
        public ContactInfo() {

        }
    }

    /**
     * Source of the ContentResolver for both contact queries.
     */
    private final Context context;

    private final AnalyticsService analytics;

    /**
     * Supplies the account list that trackContactDetails reports on.
     */
    private final AndroidAccountHelper androidAccountHelper;

    /**
     * Receives the error when a raw-contact query fails; the failure is not rethrown.
     */
    private final Logger log;

    public ContactAnalyticHandler(Context context, AnalyticsService analytics, AndroidAccountHelper androidAccountHelper, final Logger log) {
        this.context = context;
        this.analytics = analytics;
        this.androidAccountHelper = androidAccountHelper;
        this.log = log;
    }

    /**
     * Starts the entry for the first account of a type: accountCount is 1 and the two counts come
     * straight from info[0] and info[1], so {12, 4} gives contactCount 12 and contactsWithPictures
     * 4.
     */
    private ContactInfo constructContactInfo(Account contactsAccount) {
        int []info = getContactsInfomation(contactsAccount);
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.accountCount = 1;
        contactInfo.accountType  = contactsAccount.type;
        contactInfo.contactCount = info[0];
        contactInfo.contactsWithPictures = info[1];
        return contactInfo;
    }

    /**
     * Two accounts of the same type with counts {10, 3} and {5, 1} end as one entry with
     * accountCount 2, contactCount 15 and contactsWithPictures 4; an empty array gives an empty
     * map. The result is a HashMap, so the order of the events sent later is not fixed.
     */
    private Map<String, ContactInfo> getContactDetailsFromAccounts(Account[] contactsAccounts) {
        Map<String, ContactInfo> accountsContactsMap = new HashMap<>();
        for (Account contactsAccount : contactsAccounts) {
            // Keyed by type only, so accounts with different names but the same type are merged.
            if (accountsContactsMap.containsKey(contactsAccount.type)) {

                ContactInfo contactInfoToBeUpdated = accountsContactsMap.get(contactsAccount.type);
                ContactInfo updatedContactInfo = getUpdatedContactInfo(contactsAccount, contactInfoToBeUpdated);
                accountsContactsMap.put(contactsAccount.type, updatedContactInfo);

            } else {
                ContactInfo newContactInfo = constructContactInfo(contactsAccount);
                accountsContactsMap.put(contactsAccount.type, newContactInfo);
            }
        }
        return accountsContactsMap;
    }

    /**
     * Adds one account's counts to an existing entry and returns a fresh ContactInfo; the caller
     * must put it back in the map, because the old object is left unchanged.
     */
    private ContactInfo getUpdatedContactInfo(Account contactsAccount, ContactInfo contactInfo) {
        int []info = getContactsInfomation(contactsAccount);
        int updatedContactCount = info[0] + contactInfo.contactCount;
        int updatedContactsWithPictures = info[1] + contactInfo.contactsWithPictures;
        int updatedAccountCount = contactInfo.accountCount + 1;
        return new ContactInfo(contactsAccount.type, updatedAccountCount, updatedContactCount, updatedContactsWithPictures);
    }

    /**
     * Looks up Data rows that belong to the given raw contact id and have the photo MIME type; any
     * matching row counts as a photo. The null projection fetches all columns, but only whether a
     * first row exists is used.
     */
    private boolean photoExistsForContact(String contactID) {
        Cursor cursor = null;
        try {
            String[] photosProjection = null;
            String photosSelection = ContactsContract.Data.RAW_CONTACT_ID + "=? AND "
                    + ContactsContract.Data.MIMETYPE + "=?";
            String[] photosSelectionArgs = new String[] { contactID,
                    ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE };
            cursor = context.getContentResolver().
                    query(ContactsContract.Data.CONTENT_URI, photosProjection,
                            photosSelection, photosSelectionArgs, null);
            // A null or empty cursor means no photo; the finally block still closes the cursor
            // after this value is computed.
            return (cursor != null && cursor.moveToFirst());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the number of raw contacts of the account and how many of them have a photo.
     */
    public int[] getContactsInfomation(Account gmailAccount) {
        Cursor cursor = null;
        String[] projection = {ContactsContract.RawContacts._ID};
        // Restricts the query to raw contacts whose type and name both match the account and which
        // are linked to an aggregate contact, so unlinked raw contacts are not counted.
        String selection = ContactsContract.RawContacts.ACCOUNT_TYPE + "=? and "
                + ContactsContract.RawContacts.ACCOUNT_NAME + "=? and "
                + ContactsContract.RawContacts.CONTACT_ID + " is not null";
        String[] selectionArgs = {gmailAccount.type, gmailAccount.name};

        int contactCount = 0;
        int contactCountWithPhoto = 0;

        try {
            cursor = context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, projection, selection, selectionArgs, null);

            if (cursor != null) {
                // Taken before the loop, so if a photo lookup throws partway through, the full
                // count is kept while the photo count is partial.
                contactCount = cursor.getCount();
                while (cursor.moveToNext()) {
                    // The value is RawContacts._ID, which photoExistsForContact matches against
                    // Data.RAW_CONTACT_ID.
                    String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    if (photoExistsForContact(contactID)) {
                        contactCountWithPhoto++;
                    }
                }
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Failed to getContactsInformation", e, new Object[0]);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new int[]{contactCount, contactCountWithPhoto};
    }

    /**
     * Sends one event per account type with four string properties; with no accounts the map is
     * empty and nothing is sent.
     */
    public void trackContactDetails() {
        Account[] contactsAccounts = getAccounts();
        Map<String, ContactInfo> contactInfoMap = getContactDetailsFromAccounts(contactsAccounts);
        if (contactInfoMap != null && !contactInfoMap.isEmpty()) {
            for (Map.Entry<String, ContactInfo> entry : contactInfoMap.entrySet()) {
                // A fresh map per event, so properties of one account type never leak into the
                // next.
                HashMap<String, String> contactInfo = new HashMap<String, String>();
                ContactInfo info = entry.getValue();
                contactInfo.put("Account Type", info.accountType);
                contactInfo.put("Account Count", String.valueOf(info.accountCount));
                contactInfo.put("Contact Count", String.valueOf(info.contactCount));
                contactInfo.put("Contacts With Pictures", String.valueOf(info.contactsWithPictures));
                analytics.trackEvent(R.string.event_contact_count, contactInfo);
            }
        }
    }

    /**
     * The only place where accounts enter; every returned account is counted, whatever its type.
     */
    private Account[] getAccounts() {
        return androidAccountHelper.getAllAccounts();
    }
}

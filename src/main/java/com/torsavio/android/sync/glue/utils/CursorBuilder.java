/*
 * Builds SQL selection strings for the Android contacts provider and runs ContentResolver queries
 * over contacts, raw contacts, data rows, groups and a sync statistics URI. Account filters come
 * from appendAccountToSelection, which embeds names and types as quoted literals after
 * escapeQuotes doubles any single quotes. getQueryWithAllSupportedAccounts and
 * getNativeContactsDeleteQuery OR such filters together inside parentheses. Range and page queries
 * use "?" placeholders instead, so callers must pass selection arguments in the order the
 * selection string expects. Every method is static, and the private constructor blocks
 * instantiation.
 */
package com.torsavio.android.sync.glue.utils;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.RawContactsEntity;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.minonia.android.settings.provider.dataclasses.DataclassesContract;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class CursorBuilder {

    private CursorBuilder() {

    }

    /**
     * Picks one of four filters from which values are non-null. For example, name "Bob's" and type
     * "com.google" give "(account_type='com.google' and account_name='Bob''s')". A name alone
     * gives "account_name='Bob''s'".
     */
    public static String appendAccountToSelection(String accountName, String accountType) {
        if (accountName != null) {
            if (accountType != null) {
                return createSelectionWithAccountNameAndType(accountName, accountType);
            }
            return createSelectionWithOnlyAccountName(accountName);
        } else if (accountType != null) {
            return createSelectionWithOnlyAccountType(accountType);
        }
        // With both values null, the filter matches only rows that have no account at all.
        return "(account_type is null and account_name is null)";
    }

    /**
     * Returns the _id of every contact, sorted ascending. The condition "_id is not null" is the
     * selection.
     */
    public static Cursor createContactsCursor(ContentResolver contentResolver) {
        return contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {"_id"},
                "_id is not null",
                null,
                "_id");
    }

    public static String createSelectionWithAccountNameAndType(String accountName, String accountType) {
        return "(account_type='" + escapeQuotes(accountType) + "' and " + "account_name" + "='"
                + escapeQuotes(accountName) + "')";
    }

    public static String createSelectionWithOnlyAccountName(String accountName) {

        return "account_name" + "='" + escapeQuotes(accountName)+'\'';
    }

    public static String createSelectionWithOnlyAccountType(String accountType) {
        return "account_type" + "='" + escapeQuotes(accountType)+'\'';
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The two selection arguments fill getSelection()'s placeholders in order: account type first,
     * then the group-membership mimetype. Only rows that are not deleted are returned.
     */
    public static Cursor createTempDataCursorForGroupAssociation(ContentResolver contentResolver) {
        String[] projection = {"_id", "data1"};
        Cursor cursor = contentResolver.query(RawContactsEntity.CONTENT_URI,
                projection,
                getSelection(),
                new String[] {"com.google", "vnd.android.cursor.item/group_membership"},
                "_id ASC");
        return cursor;
    }


    /**
     * The array is bound to the two placeholders of getSelectionForContactsPage(), so it must hold
     * exactly the inclusive lower and then the inclusive upper _id bound.
     */
    public static Cursor getActiveContactPageCursor(String[] excludedIDs,
                                                    ContentResolver cr) {
        return cr.query(Contacts.CONTENT_URI,
                new String[] {"_id"},
                getSelectionForContactsPage(),
                excludedIDs,
                "_id");
    }


    /**
     * Appends "contact_id is not null" after the OR-joined account filter. A null or empty map
     * yields only "contact_id is not null".
     */
    public static String getContactsWhereStatement(Map<String, String> accountToImportContactsFrom) {
        StringBuilder sb = getQueryWithAllSupportedAccounts(accountToImportContactsFrom);
        if (sb.length() > 0) {
            sb.append("and ");
        }
        sb.append("contact_id is not null");
        return sb.toString();
    }

    public static android.content.ContentProviderOperation.Builder getContentProviderOperationForInsert(Uri uri, ContentValues val, String pendingRawContactId, boolean isProfile) {
        final Builder builder = ContentProviderOperation.newInsert(uri).withValues(val);
        // With no pending id and a non-profile row, raw_contact_id is back-referenced to the
        // result of operation 0 in the same batch. That batch must therefore begin with the raw
        // contact insert.
        if (pendingRawContactId == null && !isProfile) {
            builder.withValueBackReference("raw_contact_id", 0);
        } else if (pendingRawContactId!= null){
            builder.withValue("raw_contact_id", pendingRawContactId);
        }
        return builder;
    }

    /**
     * Fetches the data rows of one raw contact, using the projection supplied by the mapping
     * processor.
     */
    public static Cursor getDataCursor(String rawContactDataToBeInsertedFor, MappingProcessor mappingProcessor, ContentResolver contentResolver) {
            return contentResolver.query(Data.CONTENT_URI, mappingProcessor.getDataProjection()
                    , "raw_contact_id"+"=?",
                    new String[] {rawContactDataToBeInsertedFor},
                    "raw_contact_id");
    }

    public static Cursor getGroupCursorForGroupName(ContentResolver contentResolver,
                                                    String groupName) {
        // The empty projection becomes just {"_id"} after addIDtoProjection, so the cursor holds
        // only the ids of groups whose title matches exactly.
        String[] projection = new String[0];
        Cursor cursor = contentResolver.query(Groups.CONTENT_URI,
                Utils.addIDtoProjection(projection),
                "title"+"=?",
                new String[] {groupName}, null);
        return cursor;
    }

    /**
     * Two accounts (a, t1) and (b, t2) give "((account_type='t1' and account_name='a') or
     * (account_type='t2' and account_name='b')) and deleted=1".
     */
    public static String getNativeContactsDeleteQuery( AccountToSync[] listOfAccountsWithContacts) {
        StringBuilder stringBuilder = new StringBuilder(64);
        if (listOfAccountsWithContacts!= null && listOfAccountsWithContacts.length > 0) {
            stringBuilder.append('(');
            for (int i = 0; i < listOfAccountsWithContacts.length; i++) {
                if (i > 0) {
                    stringBuilder.append(" or ");
                }
                String accountName = listOfAccountsWithContacts[i].getName();
                String accountType = listOfAccountsWithContacts[i].getType();
                stringBuilder.append(CursorBuilder.appendAccountToSelection(accountName, accountType));
            }
            stringBuilder.append(')');
        }
        // Without accounts, the builder is still empty here, so the result is just "deleted=1" and
        // applies to every account.
        if (stringBuilder.length() > 0) {
            stringBuilder.append(" and ");
        }
        String allContactsWhereToBeDeleted = stringBuilder.append("deleted=1").toString();
        return allContactsWhereToBeDeleted;
    }

    public static Cursor getPendingCountCursor(Context context) {
        // Reads only the pending_items_count column from the statistics URI resolved for this
        // context, with no filter or sort order.
        Cursor pendingCountCursor = context.getContentResolver().query(DataclassesContract.DataclassStatsContract.getStatsUri(context),
                new String[] {"pending_items_count"}, null, null, null);
        return pendingCountCursor;
    }

    /**
     * Map keys are account names and values are account types. Filters are joined in the map's
     * iteration order, and the builder is returned open so callers can append more conditions.
     */
    public static StringBuilder getQueryWithAllSupportedAccounts(Map<String, String> listOfAccountsTypes) {
        boolean isFirstEntry = true;
        StringBuilder stringBuilder = new StringBuilder(128);
        if (listOfAccountsTypes != null && !listOfAccountsTypes.isEmpty()) {
            stringBuilder.append('(');
            Set<Entry<String, String>> entrySet = listOfAccountsTypes.entrySet();
            for (Entry<String, String> entry : entrySet) {
                if (!isFirstEntry) {
                    stringBuilder.append(" or ");
                }
                isFirstEntry = false;
                String accountName = entry.getKey();
                String accountType = entry.getValue();
                stringBuilder.append(CursorBuilder.appendAccountToSelection(accountName, accountType));
            }
            stringBuilder.append(')');
        }
        return stringBuilder;
    }

    /**
     * The placeholder order (account_type, then mimetype) must match the selection arguments
     * passed by createTempDataCursorForGroupAssociation.
     */
    static String getSelection() {
        return "account_type"+" =? and "+"mimetype"+" =? and deleted=0";
    }

    /**
     * Adds two placeholders after the caller's selection. The selection arguments must end with
     * the inclusive lower and then the inclusive upper contact_id bound, after any arguments the
     * given selection needs.
     */
    public static String getSelectionForRange( String selection) {
        return (new StringBuilder()).append(selection).append(" and ")
                .append("contact_id").append(">=? and ")
                .append("contact_id").append("<=? ").toString();
    }

    private static String getSelectionForContactsPage() {
        return "_id"+">=? and "+"_id"+"<=? ";
    }

    /**
     * The caller_is_syncadapter=true parameter makes the contacts provider remove raw contacts
     * deleted through this URI outright, instead of only flagging them as deleted.
     */
    public static Uri rawContactDeleteUri() {
        return RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter("caller_is_syncadapter", Boolean.TRUE.toString()).build();
    }

    /**
     * The string argument is bound as a contact_id, so the cursor lists the ids of every raw
     * contact that belongs to that one contact.
     */
    public static Cursor getRawContactIdsWithCloud(ContentResolver contentResolver, String isCloud) {
        return contentResolver.query(RawContacts.CONTENT_URI, new String[]{"_id"}, "contact_id=?", new String[]{isCloud}, null);
    }

    /**
     * Sorting by contact_id and then raw_contact_id keeps all data rows of one contact, and of one
     * raw contact, next to each other.
     */
    public static Cursor getActiveDataCursor(String[] currentRange, String[] dataProjection, ContentResolver cr, String selection) {
        return cr.query(Data.CONTENT_URI, dataProjection, selection, currentRange, "contact_id ASC, raw_contact_id ASC");
    }

    /**
     * Rows come grouped by contact_id and, within a contact, by raw contact _id ascending.
     */
    public static Cursor getActiveRawContactCursor(String[] currentRange, String[] rawContactProjection, ContentResolver cr, String selection) {
        return cr.query(RawContacts.CONTENT_URI, rawContactProjection, selection, currentRange, "contact_id ASC, _id ASC");
    }

    /**
     * There is no DISTINCT, so a contact that has several raw contacts of this account type
     * appears once per raw contact.
     */
    public static Cursor getContactIdsOfCloudContacts(ContentResolver cr, String accountType) {
        return cr.query(RawContacts.CONTENT_URI, new String[] {"contact_id"}, "account_type=?",
                new String[] {accountType}, null);
    }
}

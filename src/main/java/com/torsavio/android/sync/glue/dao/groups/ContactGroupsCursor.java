/*
 * Reads the contact groups of the configured read accounts from the Groups provider and returns
 * each one as an aggregated Record. The constructor builds two selections once: one matching any
 * read account with a non-null _id, and one matching only accounts flagged to clear deleted
 * contacts, limited to deleted=1 rows. init may first delete those flagged rows as a sync adapter,
 * then opens a cursor ordered by _ID; getNextDatabaseItem then yields one record per row until it
 * returns null.
 */
package com.torsavio.android.sync.glue.dao.groups;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.compose.animation.core.g_2;

import com.torsavio.android.sync.glue.dao.AccountToSync;
import com.torsavio.android.sync.glue.dao.mapping.MappingProcessor;
import com.torsavio.android.sync.glue.database.AndroidAggregatedDBItem;
import com.torsavio.android.sync.glue.utils.AccountConstants;
import com.torsavio.android.sync.glue.utils.Utils;
import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.DataFieldImpl;
import com.torsavio.calnezo.sdk.database.Record;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.database.RecordItemImpl;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupsCursor implements AccountConstants {

    private String fGroupsWhereStatement;
    /**
     * Stays null when no read account has the clear-deleted flag, and init then skips the
     * deletion.
     */
    private String fGroupWhereStatementPlusDeleted;
    private ContentResolver fContentResolver;
    private Cursor fGroupCursor;
    private int fGroupCount;

    public ContactGroupsCursor(MappingProcessor mappingProcessor, ContentResolver contentResolver) {
        fContentResolver = contentResolver;

        final StringBuilder stringBuilder = new StringBuilder(128);
        final StringBuilder stringBuilderDeleted = new StringBuilder(64);
        final AccountToSync[] accounts = mappingProcessor.getReadAccounts();
        boolean foundAccountToBeCleaned = false;

        // Example with two accounts, the first one flagged: the main selection becomes
        // "((account_type='t1' and account_name='n1') or (account_type='t2' and
        // account_name='n2')) and _id is not null", and the deleted one becomes
        // "((account_type='t1' and account_name='n1')) and deleted=1".
        if (accounts != null) {
            stringBuilder.append('(');
            stringBuilderDeleted.append('(');

            for (int i = 0; i < accounts.length; ++i) {
                if (i > 0) {
                    stringBuilder.append(" or ");
                }

                appendAccountToSelection(accounts[i], stringBuilder);

                if (accounts[i].isClearDeletedContacts()) {
                    // Flagged accounts need not be adjacent, so the separator depends on whether
                    // an earlier flagged account was written, not on i.
                    if (foundAccountToBeCleaned) {
                        stringBuilderDeleted.append(" or ");
                    }

                    appendAccountToSelection(accounts[i], stringBuilderDeleted);
                    foundAccountToBeCleaned = true;
                }
            }

            stringBuilder.append(')');
            stringBuilderDeleted.append(')');
        }

        if (foundAccountToBeCleaned) {
            stringBuilderDeleted.append(" and deleted=1");

            fGroupWhereStatementPlusDeleted = stringBuilderDeleted.toString();
        }

        // When accounts is null the builder is empty and the selection is only "_id is not null".
        stringBuilder.append(stringBuilder.length() > 0 ? " and " : "");
        stringBuilder.append("_id is not null");
        fGroupsWhereStatement = stringBuilder.toString();
    }

    // single quotes in account values are doubled so they stay inside the SQL literal
    private void appendAccountToSelection(AccountToSync account, StringBuilder queryToAddTo) {
        // Builds an equality test on whichever of type and name are set; with both null it matches
        // groups that have no account at all.
        if (account.getName() != null) {
            if (account.getType() != null) {
                queryToAddTo.append("(account_type='");
                queryToAddTo.append(account.getType().replace("'", "''"));
                queryToAddTo.append("' and account_name='");
                queryToAddTo.append(account.getName().replace("'", "''"));
                queryToAddTo.append("')");
            } else {
                queryToAddTo.append("account_name='");
                queryToAddTo.append(account.getName().replace("'", "''"));
                queryToAddTo.append('\'');
            }
        } else {
            if (account.getType() != null) {
                queryToAddTo.append("account_type='");
                queryToAddTo.append(account.getType().replace("'", "''"));
                queryToAddTo.append('\'');
            } else {
                queryToAddTo.append("(account_type is null and account_name is null)");
            }
        }
    }

    private Cursor createGroupCursor() {

        // Positions matter: id 0, version 1, title 2 and account name 3 are read by index later.
        String[] requestedColumnsAsArray = new String[] {
            ContactsContract.Groups._ID, ContactsContract.Groups.VERSION
        , ContactsContract.Groups.TITLE, ContactsContract.Groups.ACCOUNT_NAME
        };

        return fContentResolver.query(ContactsContract.Groups.CONTENT_URI, requestedColumnsAsArray,
                    fGroupsWhereStatement, null, ContactsContract.Groups._ID);
    }

    private void deleteRowsWithDeletedFlag() {
        final Uri.Builder uriBuilder = ContactsContract.Groups.CONTENT_URI.buildUpon();
        // With CALLER_IS_SYNCADAPTER set to true, the provider removes the matching rows instead
        // of only marking them deleted.
        uriBuilder
            .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, Boolean.TRUE.toString());

        fContentResolver.delete(uriBuilder.build(), fGroupWhereStatementPlusDeleted, null);
    }

    /**
     * builds the title field of the current group
     * 
     * @return List<DataField>
     */
    private List<DataField> getDataBaseFields() {
        final List<DataField> fieldsList = new ArrayList<DataField>();

        // The title column, at position 2 of the group projection.
        String title = fGroupCursor.getString(2);

        if (g_2.A(title)) {
            title = null;
        }
        fieldsList.add(new DataFieldImpl(503, title));

        Utils.appendDefaultNameIfNeeded(fieldsList);
        return fieldsList;
    }

    /**
     * contactId receives the group id string from getNextDatabaseItem.
     */
    private RecordItem getDataBaseItem(final String contactId) {
        final RecordItemImpl fRecordItem = new RecordItemImpl();

        final int version = fGroupCursor.getInt(1);

        String accountName = fGroupCursor.getString(3);

        fRecordItem.setId(contactId);
        fRecordItem.setVersion(version);
        fRecordItem.setSourceAccountName(accountName);
        fRecordItem.setFields(getDataBaseFields());

        return fRecordItem;
    }

    public Record getNextDatabaseItem() {

        // get next group id
        if (fGroupCursor != null && fGroupCursor.moveToNext()) {
            final Record fRecordItem = new AndroidAggregatedDBItem();

            fRecordItem.setContentType("text/x-f1-mobilecontactgroup");

            // Example: group 7 gets LUID "g7" and id "7".
            String id = String.valueOf(fGroupCursor.getInt(0));
            fRecordItem.setLUID("g" + id);
            fRecordItem.setId(id);
            fRecordItem.addToDataBaseItemList(getDataBaseItem(id));
            return fRecordItem;
        }
        // done
        return null;
    }

    /**
     * Lazy init uses allSources true, so this path never deletes flagged groups.
     */
    public int getTotalItems() {
        // make sure initialize has been done
        if (!isInitialized()) {
            init(true);
        }
        return fGroupCount;
    }

    /**
     * The deletion runs before the query so that removed groups do not appear in the new cursor;
     * allSources true skips it.
     */
    public void init(boolean allSources) {
        invalidate();
        if (!allSources && fGroupWhereStatementPlusDeleted != null) {
            deleteRowsWithDeletedFlag();
        }
        fGroupCursor = createGroupCursor();
        fGroupCount = fGroupCursor.getCount();
    }

    public boolean isInitialized() {
        return fGroupCursor != null;
    }

    public void invalidate() {
        if (fGroupCursor != null) {
            fGroupCursor.close();
            fGroupCursor = null;
        }
    }

    /**
     * Returns the main selection, including its "_id is not null" clause.
     */
    public String getAccountsWhereStatement() {
        return fGroupsWhereStatement;
    }
}

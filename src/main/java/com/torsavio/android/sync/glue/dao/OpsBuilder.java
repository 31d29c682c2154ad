/*
 * Builds single ContentProviderOperation objects against the contacts provider, to be applied as a
 * batch. It covers inserts into raw contacts or groups, a group delete by id, and updates by row
 * id. Each update addresses a path under the contacts authority and selects one row with "_id=?".
 */
package com.torsavio.android.sync.glue.dao;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;

public final class OpsBuilder {
    public static ContentProviderOperation buildAddOpForContacts(ContentValues cv) {
        ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
        op.withValues(cv);
        return op.build();
    }

    public static ContentProviderOperation buildAddOpForGroups(ContentValues cv) {
        ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(ContactsContract.Groups.CONTENT_URI);
        op.withValues(cv);
        return op.build();
    }

    /**
     * The caller_is_syncadapter=true parameter marks the delete as coming from a sync adapter,
     * which the contacts provider treats as removing the group row rather than only flagging it
     * deleted.
     */
    public static ContentProviderOperation buildDeleteOpForGroups(String id) {
        ContentProviderOperation.Builder op = ContentProviderOperation.newDelete(
                ContactsContract.Groups.CONTENT_URI.buildUpon().appendQueryParameter(
                        ContactsContract.CALLER_IS_SYNCADAPTER,
                        Boolean.TRUE.toString()).build());
        op.withSelection(ContactsContract.Groups._ID + " = ? ", new String[] { id });
        return op.build();
    }

    /**
     * leaf is the path segment appended to the contacts authority, so this method can update any
     * table reached that way; id binds to the "_id=?" selection.
     */
    public static ContentProviderOperation buildUpdateOpForContacts(ContentValues cv, String id, String leaf) {
        return ContentProviderOperation.newUpdate(
                Uri.withAppendedPath(
                        ContactsContract.AUTHORITY_URI, leaf)).withSelection(
                "_id=?", new String[]{id}).withValues(cv).build();
    }

    public static ContentProviderOperation buildUpdateOpForGroups(ContentValues cv, String id) {
        return ContentProviderOperation.newUpdate(
                Uri.withAppendedPath(
                        ContactsContract.AUTHORITY_URI, "groups")).withSelection(
                "_id=?", new String[]{id}).withValues(cv).build();
    }

    private OpsBuilder() {
    }
}

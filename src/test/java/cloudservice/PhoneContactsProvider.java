/*
 * Keeps an in-memory SQLite store behind a ContentProvider. Each call maps the URI's first path
 * segment to a table and narrows the selection to a trailing id. Inserts, updates and deletes of
 * data rows raise the owning raw contact's version, and set dirty unless the caller is a sync
 * adapter. The CRUD methods are synchronized around the one connection made in onCreate.
 */
package cloudservice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The phone's contacts store, which the Robolectric host does not have: raw contacts, their data
 * rows and the account settings in SQLite, under the contacts authority. Like the system
 * provider, a change to a contact or its data raises the contact's version, and deleting a
 * contact marks it deleted unless a sync adapter asks.
 */
public final class PhoneContactsProvider extends ContentProvider {

    /**
     * The single connection every method uses; it is null until onCreate runs.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path makes the database live in memory only, so its contents are gone when the
        // provider is.
        db = SQLiteDatabase.create(null);
        // New raw contacts start at version 1 with dirty=1, so an insert counts as a change that
        // has not been synced.
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " deleted INTEGER NOT NULL DEFAULT 0, version INTEGER NOT NULL DEFAULT 1,"
                + " starred INTEGER NOT NULL DEFAULT 0, dirty INTEGER NOT NULL DEFAULT 1, account_name TEXT,"
                + " account_type TEXT, data_set TEXT, sourceid TEXT, display_name TEXT, sync1 TEXT, sync2 TEXT,"
                + " sync3 TEXT, sync4 TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER NOT NULL, mimetype TEXT, is_primary INTEGER NOT NULL DEFAULT 0,"
                + " is_super_primary INTEGER NOT NULL DEFAULT 0, data_version INTEGER NOT NULL DEFAULT 0");
        // Columns data1 to data14 are TEXT and data15 is a BLOB, so binary values fit only in
        // data15.
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
        }
        for (int i = 1; i <= 4; i++) {
            data.append(", data_sync").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        // Settings rows default to should_sync=1 and ungrouped_visible=0.
        db.execSQL("CREATE TABLE settings (account_name TEXT, account_type TEXT, data_set TEXT,"
                + " ungrouped_visible INTEGER DEFAULT 0, should_sync INTEGER DEFAULT 1)");
        return true;
    }

    private static String table(Uri uri) {
        // A URI with no path segments maps to "", which reaches the default case and throws.
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        switch (first) {
            case "raw_contacts":
                return "raw_contacts";
            case "data":
                return "data";
            case "settings":
                return "settings";
            default:
                throw new IllegalArgumentException("unknown contacts table: " + uri);
        }
    }

    /** The selection, narrowed to the row the URI names (…/table/id). */
    private static String where(Uri uri, String selection) {
        // Example: for .../raw_contacts/5 with selection "deleted=0", the result is "(deleted=0)
        // AND _id=5". The parentheses stop an OR in the selection from escaping the id filter.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String id = "_id=" + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? id : "(" + selection + ") AND " + id;
    }

    private static boolean syncAdapter(Uri uri) {
        // Only a caller_is_syncadapter parameter equal to "true", in any case, counts; if it is
        // absent, the caller is treated as a normal app.
        return "true".equalsIgnoreCase(uri.getQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        // insertOrThrow throws on a failed insert, where insert would return -1 and go on to build
        // a URI with that id.
        long id = db.insertOrThrow(table, null, values);
        if (table.equals("raw_contacts")) {
            // Each new raw contact is its own contact: contact_id is set to its own new _id.
            db.execSQL("UPDATE raw_contacts SET contact_id=_id WHERE _id=?", new Object[]{id});
        } else if (table.equals("data") && values.containsKey("raw_contact_id")) {
            // Data inserted without a raw_contact_id touches no contact.
            touch(values.getAsLong("raw_contact_id"), uri);
        }
        // The query is cleared, so the returned URI is just the table path plus the new id,
        // without the sync adapter flag.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        if (table.equals("data")) {
            // Owners are found before the update runs, so if the update moves a data row to
            // another raw_contact_id, the old owner is the one bumped.
            touchOwners(where, selectionArgs, uri);
        }
        int count = db.update(table, values, where, selectionArgs);
        // If the caller sets version itself, no bump happens. Otherwise a second statement, with
        // the same where and arguments, adds 1 to each matching row.
        if (table.equals("raw_contacts") && !values.containsKey("version")) {
            db.execSQL("UPDATE raw_contacts SET version=version+1" + (syncAdapter(uri) ? "" : ", dirty=1")
                    + (where == null ? "" : " WHERE " + where), selectionArgs == null ? new Object[0] : selectionArgs);
        }
        // The count is from the first update; the version bump does not change it.
        return count;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        if (table.equals("raw_contacts")) {
            // An app's delete is soft: it sets deleted=1 and dirty=1, keeps the data rows, and
            // returns how many rows it marked.
            if (!syncAdapter(uri)) {
                ContentValues deleted = new ContentValues();
                deleted.put("deleted", 1);
                deleted.put("dirty", 1);
                return db.update(table, deleted, where, selectionArgs);
            }
            // A sync adapter's delete removes the data rows of each matching raw contact first,
            // then the raw contacts themselves.
            try (Cursor c = db.query(table, new String[]{"_id"}, where, selectionArgs, null, null, null)) {
                while (c.moveToNext()) {
                    db.delete("data", "raw_contact_id=?", new String[]{c.getString(0)});
                }
            }
            return db.delete(table, where, selectionArgs);
        }
        if (table.equals("data")) {
            // Owners must be found before the delete, because afterwards the data rows are gone
            // and the query would find none.
            touchOwners(where, selectionArgs, uri);
        }
        return db.delete(table, where, selectionArgs);
    }

    private void touchOwners(String where, String[] args, Uri uri) {
        // A DISTINCT query bumps a raw contact once, even when several of its data rows match.
        try (Cursor c = db.query(true, "data", new String[]{"raw_contact_id"}, where, args, null, null, null, null)) {
            while (c.moveToNext()) {
                touch(c.getLong(0), uri);
            }
        }
    }

    private void touch(long rawContactId, Uri uri) {
        // Sync adapter writes raise only the version; any other caller also sets dirty=1.
        db.execSQL("UPDATE raw_contacts SET version=version+1" + (syncAdapter(uri) ? "" : ", dirty=1")
                + " WHERE _id=?", new Object[]{rawContactId});
    }
}

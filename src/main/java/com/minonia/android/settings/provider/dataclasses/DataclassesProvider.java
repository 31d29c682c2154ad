/*
 * Content provider exposing three SQLite tables, dataclasses, dataclass_settings and
 * dataclass_stats, each through a collection URI and a single-row URI. Each of query, insert,
 * update, delete and getType first calls ensureInitialized, which injects the logger, store and
 * database helper and registers the six URI patterns; the method then maps the matched code to a
 * table and an optional row filter. delete and insert call enforcePermission for the cloud
 * permission, while update admits callers without it but strips or forces certain columns. Writes
 * notify observers, and a stats list query can ask the store to run first.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.compose.animation.core.g_2;

import com.minonia.android.common.injection.InjectableContentProvider;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import dagger.android.AndroidInjection;
import app.permission.PermissionUtils;
import app.store.DataclassesStore;

public class DataclassesProvider extends InjectableContentProvider {
    /**
     * Static, so it is shared by all instances; it starts empty and gains its patterns in
     * ensureInitialized, whose lock is this object's monitor. -1 is UriMatcher.NO_MATCH, so
     * unmatched URIs reach each switch's default branch and an IllegalArgumentException.
     */
    private static final UriMatcher URI_MATCHER;

    Logger util;
    DataclassesStore dataclassesRefresher;
    DataclassesDatabaseHelper dbHelper;
    /**
     * Per-instance flag, read and written only while holding the URI_MATCHER lock.
     */
    private boolean initialized;

    static {
        UriMatcher uriMatcher = new UriMatcher(-1);
        URI_MATCHER = uriMatcher;
    }

    // Injection and URI registration run once, on first use of the provider.
    private void ensureInitialized() {
        // Concurrent first calls wait here, so injection and pattern registration run once for
        // this instance.
        synchronized (URI_MATCHER) {
            if (!initialized) {
                AndroidInjection.inject(this);
                // The authority comes from a string resource, so URIs match only under the
                // authority configured for this build.
                String string = getContext().getString(R.string.chdataclasses_authority);
                // Codes: 1 and 2 are all dataclasses or one by name (* accepts any segment), 3 and
                // 4 settings as a table or one row by _id (# accepts digits only), 5 and 6 the
                // same for stats.
                URI_MATCHER.addURI(string, "dataclasses", 1);
                URI_MATCHER.addURI(string, "dataclasses/*", 2);
                URI_MATCHER.addURI(string, "settings", 3);
                URI_MATCHER.addURI(string, "settings/#", 4);
                URI_MATCHER.addURI(string, "stats", 5);
                URI_MATCHER.addURI(string, "stats/#", 6);
                initialized = true;
            }
        }
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        String queryParam;
        ensureInitialized();
        // The permission check comes before the database is opened.
        PermissionUtils.enforcePermission(getContext(), PermissionUtils.getCloudPermission(getContext()));
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int delete = 0;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                delete = writableDatabase.delete("dataclasses", selection, selectionArgs);
                break;
            case 2:
                // Row by name: the URI's name segment is bound to name=? and, when
                // g_2.A(selection) is false, the caller's selection is ANDed on in parentheses.
                // Example: dataclasses/foo with selection "x=?" and args ["1"] gives "name=?
                // AND(x=?)" with args ["foo","1"].
                StringBuilder sb2 = new StringBuilder();
                sb2.append("name");
                sb2.append("=?");
                if (!g_2.A(selection)) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(" AND(");
                    sb3.append(selection);
                    sb3.append(')');
                    queryParam = sb3.toString();
                } else {
                    queryParam = "";
                }
                sb2.append(queryParam);

                // prependArg puts the URI name first so it binds to name=?, ahead of the caller's
                // own placeholders.
                delete = writableDatabase.delete("dataclasses", sb2.toString(), prependArg(uri.getPathSegments().get(1), selectionArgs));

                break;
            case 3:
                delete = writableDatabase.delete("dataclass_settings", selection, selectionArgs);
                break;
            case 4:
                // Row by id: the digits from the URI go straight into the clause, so the caller's
                // args bind only to the caller's selection; when g_2.A is false for it, settings/7
                // with selection "dirty=?" gives "_id=7 AND(dirty=?)".
                StringBuilder sb4 = new StringBuilder();
                sb4.append("_id");
                sb4.append("=");
                sb4.append(uri.getPathSegments().get(1));
                if (!g_2.A(selection)) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(" AND(");
                    sb5.append(selection);
                    sb5.append(')');
                    queryParam = sb5.toString();
                } else {
                    queryParam = "";
                }
                sb4.append(queryParam);

                delete = writableDatabase.delete("dataclass_settings", sb4.toString(), selectionArgs);

                break;
            case 5:
                delete = writableDatabase.delete("dataclass_stats", selection, selectionArgs);
                break;
            case 6:
                // Same id-based filter as code 4, applied to the stats table.
                StringBuilder sb6 = new StringBuilder();
                sb6.append("_id");
                sb6.append("=");
                sb6.append(uri.getPathSegments().get(1));
                if (!g_2.A(selection)) {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(" AND(");
                    sb7.append(selection);
                    sb7.append(')');
                    queryParam = sb7.toString();
                } else {
                    queryParam = "";
                }
                sb6.append(queryParam);

                delete = writableDatabase.delete("dataclass_stats", sb6.toString(), selectionArgs);
                break;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("Unknown URI ");
                sb.append(uri);
                throw new IllegalArgumentException(sb.toString());
        }
        // Observers of the given URI are notified after any matched delete, even when zero rows
        // were removed.
        getContext().getContentResolver().notifyChange(uri, null);
        return delete;
    }

    @Override
    public final String getType(Uri uri) {
        ensureInitialized();
        // The initial value covers code 1; every other code picks a dir type for a collection or
        // an item type for a single row.
        String str = "vnd.examplevendor.cursor.dir/dataclasses";
        switch (URI_MATCHER.match(uri)) {
            case 1:
                break;
            case 2:
                str = "vnd.examplevendor.cursor.item/dataclasses";
                break;
            case 3:
                str = "vnd.examplevendor.cursor.dir/dataclass_settings";
                break;
            case 4:
                str = "vnd.examplevendor.cursor.item/dataclass_settings";
                break;
            case 5:
                str = "vnd.examplevendor.cursor.dir/dataclass_stats";
                break;
            case 6:
                str = "vnd.examplevendor.cursor.item/dataclass_stats";
                break;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("Unsupported URI: ");
                sb.append(uri);
                throw new IllegalArgumentException(sb.toString());
        }
        return str;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        ensureInitialized();
        PermissionUtils.enforcePermission(getContext(), PermissionUtils.getCloudPermission(getContext()));
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        Uri uri2 = null;
        // Only collection URIs (codes 1, 3, 5) accept inserts; single-row URIs fall to default and
        // throw.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                long insert = writableDatabase.insert("dataclasses", "", contentValues);
                // insert returns the new row id, or -1 on error; only a positive id produces a
                // result URI and a notification, otherwise null is returned and nobody is
                // notified.
                if (0 < insert) {
                    // The result URI is the contract's table URI plus the new id, and observers
                    // are notified on that URI rather than the one passed in.
                    uri2 = ContentUris.withAppendedId(DataclassesContract.DataclassesTable.getUri(getContext()), insert);
                    getContext().getContentResolver().notifyChange(uri2, null);
                    break;
                }
                break;
            case 3:
                long insert2 = writableDatabase.insert("dataclass_settings", "", contentValues);
                if (0 < insert2) {
                    uri2 = ContentUris.withAppendedId(DataclassesContract.DataclassSettingsContract.getUri(getContext()), insert2);
                    getContext().getContentResolver().notifyChange(uri2, null);
                    break;
                }
                break;
            case 5:
                long insert3 = writableDatabase.insert("dataclass_stats", "", contentValues);
                if (0 < insert3) {
                    uri2 = ContentUris.withAppendedId(DataclassesContract.DataclassStatsContract.getStatsUri(getContext()), insert3);
                    getContext().getContentResolver().notifyChange(uri2, null);
                    break;
                }
                break;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("Unsupported URI: ");
                sb.append(uri);
                throw new IllegalArgumentException(sb.toString());
        }
        return uri2;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureInitialized();
        SQLiteQueryBuilder sQLiteQueryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        String[] strArr = null;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                sQLiteQueryBuilder.setTables("dataclasses");
                strArr = DataclassesContract.DataclassesTable.PROJECTION;
                break;
            case 2:
                sQLiteQueryBuilder.setTables("dataclasses");
                StringBuilder sb = new StringBuilder();
                sb.append("name");
                sb.append("=");
                sQLiteQueryBuilder.appendWhere(sb.toString());
                // The name is appended as a quoted SQL string literal with quotes doubled, so a
                // segment it's becomes 'it''s' in the WHERE clause.
                sQLiteQueryBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
                strArr = DataclassesContract.DataclassesTable.PROJECTION;
                break;
            case 3:
                sQLiteQueryBuilder.setTables("dataclass_settings");
                strArr = DataclassesContract.DataclassSettingsContract.PROJECTION;
                break;
            case 4:
                sQLiteQueryBuilder.setTables("dataclass_settings");
                StringBuilder sb2 = new StringBuilder();
                sb2.append("_id");
                sb2.append("=");
                // The # pattern matched only digits here, so the clause reads _id=<number>.
                sb2.append(uri.getPathSegments().get(1));
                sQLiteQueryBuilder.appendWhere(sb2.toString());
                strArr = DataclassesContract.DataclassSettingsContract.PROJECTION;
                break;
            case 5:
                sQLiteQueryBuilder.setTables("dataclass_stats");
                strArr = DataclassesContract.DataclassStatsContract.PROJECTION;
                // A stats list query with refresh_data=true calls the store's run() before
                // querying; any other value, or no parameter, parses as false and skips it.
                if (Boolean.parseBoolean(uri.getQueryParameter("refresh_data"))) {
                    if (selectionArgs != null && 1 == selectionArgs.length) {
                        String str = selectionArgs[0];
                    }
                    dataclassesRefresher.run();
                    break;
                }
                break;
            case 6:
                sQLiteQueryBuilder.setTables("dataclass_stats");
                StringBuilder sb3 = new StringBuilder();
                sb3.append("_id");
                sb3.append("=");
                sb3.append(uri.getPathSegments().get(1));
                sQLiteQueryBuilder.appendWhere(sb3.toString());
                strArr = DataclassesContract.DataclassStatsContract.PROJECTION;
                break;
            default:
                StringBuilder sb4 = new StringBuilder();
                sb4.append("Unknown URI ");
                sb4.append(uri);
                throw new IllegalArgumentException(sb4.toString());
        }
        // A caller projection replaces the contract's default column list.
        if (projection != null)
            strArr = projection;

        // A null or empty sort order falls back to ascending _id.
        if (sortOrder == null || sortOrder.isEmpty())
            sortOrder = "_id";

        // SQLiteQueryBuilder ANDs the URI filter added by appendWhere with the caller's selection
        // when both exist.
        Cursor query = sQLiteQueryBuilder.query(readableDatabase, strArr, selection, selectionArgs, null, null, sortOrder);
        if (query != null) {
            // The cursor listens on the requested URI, so notifyChange calls for that URI can
            // prompt clients to requery.
            query.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return query;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        ensureInitialized();
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        // No hard permission check in update: a caller without the cloud permission may still
        // write, but its dataclass_name value is removed first.
        boolean isCallingPackageGranted = PermissionUtils.isCallingPackageGranted(getContext(), PermissionUtils.getCloudPermission(getContext()));
        if (!isCallingPackageGranted)
            contentValues.remove("dataclass_name");

        int update;
        switch (URI_MATCHER.match(uri)) {
            case 1:
                update = writableDatabase.update("dataclasses", contentValues, selection, selectionArgs);
                break;
            case 2:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("name");
                sb2.append("=?");
                if (!g_2.A(selection)) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(" AND(");
                    sb3.append(selection);
                    sb3.append(')');
                    selection = sb3.toString();
                } else {
                    selection = "";
                }
                sb2.append(selection);
                // As in delete, the URI name binds to name=? ahead of the caller's args.
                update = writableDatabase.update("dataclasses", contentValues, sb2.toString(), prependArg(uri.getPathSegments().get(1), selectionArgs));
                break;
            case 3:
                // Callers without the permission always mark the row dirty; granted callers may
                // set dirty themselves and get dirty=1 only when they leave it out.
                if (!PermissionUtils.isCallingPackageGranted(getContext(), PermissionUtils.getCloudPermission(getContext()))) {
                    contentValues.put("dirty", 1);
                } else if (!contentValues.containsKey("dirty")) {
                    contentValues.put("dirty", 1);
                }
                update = writableDatabase.update("dataclass_settings", contentValues, selection, selectionArgs);
                break;
            case 4:
                // Same dirty rule as code 3, followed by the id filter taken from the URI.
                if (!PermissionUtils.isCallingPackageGranted(getContext(), PermissionUtils.getCloudPermission(getContext()))) {
                    contentValues.put("dirty", 1);
                } else if (!contentValues.containsKey("dirty")) {
                    contentValues.put("dirty", 1);
                }
                StringBuilder sb4 = new StringBuilder();
                sb4.append("_id");
                sb4.append("=");
                sb4.append(uri.getPathSegments().get(1));
                if (!g_2.A(selection)) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(" AND(");
                    sb5.append(selection);
                    sb5.append(')');
                    selection = sb5.toString();
                } else {
                    selection = "";
                }

                sb4.append(selection);
                update = writableDatabase.update("dataclass_settings", contentValues, sb4.toString(), selectionArgs);
                break;
            case 5:
                // Every stats update stamps last_update_time with the current wall-clock
                // milliseconds, overwriting any value the caller sent.
                contentValues.put("last_update_time", Long.valueOf(System.currentTimeMillis()));
                update = writableDatabase.update("dataclass_stats", contentValues, selection, selectionArgs);
                break;
            case 6:
                contentValues.put("last_update_time", Long.valueOf(System.currentTimeMillis()));
                StringBuilder sb6 = new StringBuilder();
                sb6.append("_id");
                sb6.append("=");
                sb6.append(uri.getPathSegments().get(1));
                if (!g_2.A(selection)) {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(" AND(");
                    sb7.append(selection);
                    sb7.append(')');
                    selection = sb7.toString();
                } else {
                    selection = "";
                }
                sb6.append(selection);
                update = writableDatabase.update("dataclass_stats", contentValues, sb6.toString(), selectionArgs);
                break;
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("Unknown URI ");
                sb.append(uri);
                throw new IllegalArgumentException(sb.toString());
        }
        // The passed URI is notified whatever the row count.
        getContext().getContentResolver().notifyChange(uri, null);
        return update;
    }


    @Override
    public final boolean onCreate() {
        // Returns true without setup; injection and URI registration wait for the first call that
        // runs ensureInitialized.
        return true;
    }

    /**
     * Returns a new array with value first and the caller's args shifted one place; null args give
     * a one-element array. Example: ("foo", ["1","2"]) gives ["foo","1","2"].
     */
    private static String[] prependArg(String value, String[] args) {
        if (args == null) {
            return new String[]{value};
        }
        String[] result = new String[args.length + 1];
        result[0] = value;
        System.arraycopy(args, 0, result, 1, args.length);
        return result;
    }

}

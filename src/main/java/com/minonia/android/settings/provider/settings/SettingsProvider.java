/*
 * Serves the settings table of settings.db as a ContentProvider, matching one URI for the whole
 * list and one for a single row by id, under an authority read from resources. Each operation
 * first calls initialize, which on first use runs Dagger injection, registers the URIs and fetches
 * the SettingsDatabaseHelper singleton. delete and insert act only when the calling package holds
 * the permission returned by PermissionUtils.getCloudPermission. update lets callers without that
 * permission change values, but it removes their name key and forces dirty to 1. Permitted callers
 * that omit dirty also get dirty 1.
 */
package com.minonia.android.settings.provider.settings;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.compose.animation.core.g_2;

import com.minonia.android.common.injection.InjectableContentProvider;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.permission.PermissionUtils;
import app.settings2.SettingsHelper;

public class SettingsProvider extends InjectableContentProvider {
    private static final String TAG = SettingsProvider.class.getSimpleName();
    /**
     * Shared by every instance; the URIs are added in initialize because the authority needs a
     * Context.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int SETTINGS_LIST = 1;
    private static final int SETTINGS_ITEM = 2;

    /**
     * Set once initialize has run, even if the helper could not be obtained, so setup is never
     * retried.
     */
    private boolean initialized;
    private SQLiteDatabase database;
    private SettingsDatabaseHelper databaseHelper;

    protected Logger logger;

    /**
     * Caches the writable database and reopens it through the singleton helper when it is missing
     * or has been closed.
     */
    private SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = SettingsDatabaseHelper.getInstance(getContext(), logger).getWritableDatabase();
        }
        return database;
    }

    /**
     * Initialize
     */
    private synchronized void initialize() {
        // Errors from injection are swallowed, so logger may stay null; that is why log checks for
        // null.
        if (!initialized) {
            try {
                dagger.android.AndroidInjection.inject(this);
            } catch (Exception e){
            }

            String authority = getContext().getString(R.string.chsettings_authority);
            URI_MATCHER.addURI(authority, "settings", SETTINGS_LIST);
            URI_MATCHER.addURI(authority, "settings/#", SETTINGS_ITEM);
            try {
                log("initializeSettingsDatabaseHelper");
                // If this throws, databaseHelper stays null while getDatabase can still open the
                // database through getInstance.
                databaseHelper = SettingsDatabaseHelper.getInstance(getContext(), logger);
            } catch (RuntimeException e) {
                log("Cannot initializeSettingsDatabaseHelper");
            }
            initialized = true;
        }
    }

    private void log(String logString) {
        if (null != logger) {
            logger.d(TAG, logString);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        initialize();
        int count = 0;

        if (PermissionUtils.isCallingPackageGranted(getContext(),
                PermissionUtils.getCloudPermission(getContext()))) {
            SQLiteDatabase db = getDatabase();

            switch (URI_MATCHER.match(uri)) {
                case SETTINGS_LIST:
                    count = db.delete("settings", selection, selectionArgs);
                    break;

                case SETTINGS_ITEM:
                    final String query = "_id"
                            + "=" + uri.getPathSegments().get(1)
                            + (!g_2.A(selection) ? " AND(" + selection + ')' : "");
                    final String whereClause = new StringBuilder(query).toString();
                    count = db.delete("settings", whereClause, selectionArgs);
                    break;

                default:
                    // This URI check is reached only when the permission check passed; without the
                    // permission, any URI returns 0.
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            // The defaults come back once no setting is left, and never replace a kept one.
            if (DatabaseUtils.queryNumEntries(db, "settings") == 0) {
                // databaseHelper is the same singleton that getDatabase opens, so the defaults are
                // reseeded into the database just written.
                databaseHelper.insertDefaultSettings(db);
            }
            getContext().getContentResolver()
                    .notifyChange(uri, null);
        }
        // Sent on every call, including calls whose permission check failed and whose count stays
        // 0.
        getContext().getContentResolver()
                .notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        initialize();
        String rc;
        switch (URI_MATCHER.match(uri)) {
            case SETTINGS_LIST:
                rc = "vnd.torsavio.cursor.dir/settings";
                break;

            case SETTINGS_ITEM:
                rc = "vnd.torsavio.cursor.item/settings";
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return rc;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        initialize();
        Uri rc = null;
        if (PermissionUtils.isCallingPackageGranted(getContext(),
                PermissionUtils.getCloudPermission(getContext()))) {
            SQLiteDatabase db = getDatabase();
            long rowId;

            switch (URI_MATCHER.match(uri)) {
                case SETTINGS_LIST:
                    rowId = db.insert("settings", "", values);
                    if (rowId > 0) {
                        rc = ContentUris.withAppendedId(SettingsHelper.getSettingsUri(getContext()), rowId);
                        getContext().getContentResolver()
                                .notifyChange(rc, null);
                    }
                    break;

                default:
                    throw new IllegalArgumentException("Unsupported URI: " + uri);
            }
        }
        return rc;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        initialize();
        String[] temp_projection;
        if (null == projection) {
            temp_projection = SettingsHelper.projection;
        } else {
            temp_projection = projection;
        }

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        String orderBy = null;
        SQLiteDatabase db = getDatabase();

        switch (URI_MATCHER.match(uri)) {
            case SETTINGS_LIST:
                queryBuilder.setTables("settings");
                if (sortOrder == null || sortOrder.isEmpty()) {
                    orderBy = "name";
                } else {
                    orderBy = sortOrder;
                }
                break;

            case SETTINGS_ITEM:
                queryBuilder.setTables("settings");
                // "#" in the matcher admits only digits, so the second path segment is numeric
                // here. The caller's selection is ANDed with this clause by SQLiteQueryBuilder.
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

                orderBy = sortOrder==null||sortOrder.isEmpty() ?
                        "name" :
                        sortOrder;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        Cursor rc = queryBuilder.query(db, temp_projection, selection, selectionArgs, null, null, orderBy);
        if (rc != null) {
            rc.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return rc;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        initialize();
        int count = 0;
        if (null != uri && null != values) {
            try {
                SQLiteDatabase db = getDatabase();
                if (!PermissionUtils.isCallingPackageGranted(getContext(),
                        PermissionUtils.getCloudPermission(getContext()))) {
                    values.remove("name");
                    values.put("dirty", "1");
                } else if (!values.containsKey("dirty")) {
                    values.put("dirty", "1");
                }
                if (values.size() == 0) {
                    return count;
                }
                String query;
                switch (URI_MATCHER.match(uri)) {
                    case SETTINGS_LIST:
                        if (!PermissionUtils.isCallingPackageGranted(getContext(),
                                PermissionUtils.getCloudPermission(getContext()))) {
                            values.remove("name");
                            values.put("dirty", "1");
                        } else if (!values.containsKey("dirty")) {
                            values.put("dirty", "1");
                        }
                        if (values.size() == 0) {
                            return count;
                        }
                        count = db.update(
                                "settings",
                                values,
                                selection,
                                selectionArgs);
                        break;
                    case SETTINGS_ITEM:
                        // Combines the id path segment with the caller's selection the same way
                        // delete does, e.g. settings/3 with "type=0" becomes "_id=3 AND(type=0)".
                        query = "_id" + "="
                                + uri.getPathSegments().get(1)
                                + (!g_2.A(selection) ? " AND(" + selection + ")" : "");

                        if (!PermissionUtils.isCallingPackageGranted(getContext(),
                                PermissionUtils.getCloudPermission(getContext()))) {
                            values.remove("name");
                            values.put("dirty", "1");
                        } else if (!values.containsKey("dirty")) {
                            values.put("dirty", "1");
                        }
                        if (values.size() == 0) {
                            return count;
                        }
                        count = db.update("settings", values, query, selectionArgs);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown URI " + uri);
                }
            }
            catch(RuntimeException e) {
                log("Exception while writing into settings.db...");
                throw e;
            }
            // Sent after every update that did not throw, even when count is 0.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

}

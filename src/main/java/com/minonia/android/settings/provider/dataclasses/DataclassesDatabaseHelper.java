/*
 * Opens dataclasses.db at schema version 3. onCreate builds a dataclasses table keyed by a unique
 * name, plus settings and stats tables that both carry an account_name and refer to that name.
 * onUpgrade runs no SQL itself; it logs and calls the injected listener's onEvent.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonia.android.util.Logger;

import util.listener.Listener;

final class DataclassesDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DataclassesDatabaseHelper.class.getSimpleName();

    private static final String DB_NAME = "dataclasses.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases with a lower
     * version, and here that call only triggers the listener.
     */
    private static final int DB_VERSION = 3;
    private Context context;
    private Listener listener;

    protected Logger logger;

    /**
     * logger must be non-null because it is used immediately. The listener is kept only for
     * onUpgrade.
     */
    DataclassesDatabaseHelper(Context context, Logger logger, Listener listener) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        this.logger = logger;
        this.listener = listener;
        logger.d(TAG, "DataclassesDatabaseHelper constructor called");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.d(TAG, "Dataclasses DatabaseHelper onCreate called");
        // ON CONFLICT REPLACE means inserting a name that already exists deletes the old row and
        // inserts a new one, which gets a new _id.
        db.execSQL("CREATE TABLE dataclasses (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "'name' TEXT NOT NULL UNIQUE ON CONFLICT REPLACE"
                + ");");
        // dirty defaults to 1, so rows inserted without it count as changed. SQLite enforces the
        // foreign key only when foreign key support is turned on for the connection, and this
        // helper does not turn it on.
        db.execSQL("CREATE TABLE dataclass_settings (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "dataclass_name TEXT NOT NULL,"
                + "'account_name' TEXT,"
                + "'sync_schedule_rule' TEXT,"
                + "'sync_url' TEXT,"
                + "sync_auto INTEGER,"
                + "enabled INTEGER,"
                + "dirty INTEGER NOT NULL DEFAULT 1,"
                + " FOREIGN KEY(dataclass_name) REFERENCES dataclasses(name)"
                + ");");
        // Column names match DataclassStatsContract's constants. Unlike dataclass_settings, this
        // table has no dirty flag.
        db.execSQL("CREATE TABLE dataclass_stats (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + "dataclass_name TEXT NOT NULL,"
                + "'account_name' TEXT,"
                + "last_sync_time INTEGER,"
                + "last_sync_status INTEGER,"
                + "last_success_sync_time INTEGER,"
                + "total_items_count INTEGER,"
                + "synced_items_count INTEGER,"
                + "pending_items_count INTEGER,"
                + "last_update_time INTEGER,"
                + "FOREIGN KEY(dataclass_name) REFERENCES dataclasses(name)"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.d(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        logger.d(TAG, " Altering the Table to add AccountName");
        // Called once per upgrade, whatever the old and new versions are, so the listener gets no
        // version information.
        listener.onEvent();
    }
}

/*
 * Opens a writable SQLite database that holds one live_monitor_logs table of auto-numbered text
 * rows, and caps its size at ten DATABASE_SIZE_UNITs. The nested helper creates the schema at
 * version 1, and the store checks the size limit against the length of the database file on disk.
 */
package com.localytics.androidx;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

final class SqliteDataStore extends RegionValueOps {
    static final class DatabaseHelper extends RegionValueOps.Helper {
        DatabaseHelper(final String path, final UploadContext context, final Logger defaultLogger) {
            super(path, 1, context, defaultLogger);
        }

        @Override
        public final void onOpen(final SQLiteDatabase db) {
            super.onOpen(db);
            logger.log(Logger.LogLevel.VERBOSE, String.format("SQLite library version is: %s", DatabaseUtils.stringForQuery(db, "select sqlite_version()", null)), null);
        }

        @Override
        public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
            if (sqLiteDatabase == null) {
                throw new IllegalArgumentException("db cannot be null");
            }

            // auto_vacuum has to be set before any table exists to take effect without a VACUUM,
            // so it comes before table creation.
            sqLiteDatabase.execSQL("PRAGMA auto_vacuum = INCREMENTAL;");
            // Creation reuses the upgrade path from version 0, so the schema is defined in one
            // place.
            onUpgrade(sqLiteDatabase, 0, 1);
        }

        @Override
        public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
            if (oldVersion < 1) {
                final var createLogsTable = String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL);", "live_monitor_logs", "_id", "log");
                database.execSQL(createLogsTable);
            }
        }
    }

    SqliteDataStore(final UploadContext context, final String path, final Logger defaultLogger) {
        super(context, path, defaultLogger);
        this.database = new DatabaseHelper(this.databaseName, context, defaultLogger).getWritableDatabase();
    }

    @Override
    final long getMaxSize() {
        return Constants.DATABASE_SIZE_UNIT * 10L;
    }

    @Override
    final boolean isUnderSizeLimit() {
        final var localyticsDb = new File(database.getPath());
        // Uses the same limit as getMaxSize; a file exactly at the limit counts as over it.
        return localyticsDb.length() < Constants.DATABASE_SIZE_UNIT * 10L;
    }
}

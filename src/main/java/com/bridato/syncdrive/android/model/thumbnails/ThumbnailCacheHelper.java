/*
 * Opens the thumbnail cache SQLite database at schema version 6 and creates its cache table and
 * indexes on first use. When a separate hash database exists, its uploaded hashes are copied into
 * new cache rows once, and then that file is removed. closeCursor lets callers release query
 * cursors even when a cursor is null.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;

final class ThumbnailCacheHelper extends SQLiteOpenHelper {

    final Context context;
    private final Logger log;

    public ThumbnailCacheHelper(Context context, String name, Logger log) {
        // SQLiteOpenHelper compares version 6 with the stored version to decide whether onCreate
        // or onUpgrade runs. The null factory keeps the default cursors.
        super(context, name, null, 6);
        this.context = context;
        this.log = log;
    }

    final void closeCursor(Cursor cursor) {
        log.d(ThumbnailCacheHelper.class.getSimpleName(), "closeCursor");
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table if not exists cache(key text, value text, timestamp integer, type text, size integer default 0, hash text, deleted integer not null default 0, primary key(type, key, value));");
        db.execSQL("create index size_path_index on cache(value, size);");
        db.execSQL("create index hash_index on cache(hash);");
        // Fill cache from hash database
        String hashDbName = context.getResources().getString(R.string.hash_db_name);
        File dbFile = context.getDatabasePath(hashDbName);
        if (!dbFile.exists()) {
            return;
        }
        SQLiteDatabase hashDb = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                0);
        ContentValues cv = new ContentValues();
        // Only the hash column is filled, so each imported row gets null key, value, type and
        // timestamp, and takes size 0 and deleted 0 from the column defaults.
        Cursor entries = hashDb.query("Uploaded", new String[] {"id", "hash"}, null, null, null,
                null, null);
        // A null or empty result skips the copy loop.
        boolean next = entries != null && entries.moveToFirst();
        while (next) {
            cv.put("hash", entries.getString(1));
            db.insert("cache", null, cv);
            next = entries.moveToNext();
        }
        closeCursor(entries);
        dbFile.delete();
        hashDb.close();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Room implementation of SlideShowDatabase, backed by the single table slideShowItems at schema
 * version 1. createOpenHelper wires a RoomOpenHelper delegate that creates the tables, checks the
 * table layout on open, and points mDatabase at the opened connection before the invalidation
 * tracker and callbacks run. clearAllTables empties the table inside a transaction. slideShowDao
 * lazily creates one SlideShowItemDaoImpl that later calls share.
 */
package com.minonia.android.slideshows.database;

import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import slideshow.SlideShowItemDao;
import slideshow.SlideShowItemDaoImpl;

public final class SlideShowDatabase_Impl extends SlideShowDatabase {
    /**
     * volatile, so the unlocked fast-path read in slideShowDao() sees either null or a fully
     * constructed DAO.
     */
    private volatile SlideShowItemDaoImpl slideShowDao;

    @Override
    public final void clearAllTables() {
        // Room's check rejects calls made on the main thread, since the delete, the checkpoint and
        // the VACUUM below block on disk I/O.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `slideShowItems`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not the delete succeeded; the full WAL
            // checkpoint copies logged pages into the main file, and the returned cursor is closed
            // at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so if the caller still holds an outer
            // transaction the file is not compacted.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are registered, so the tracker only watches slideShowItems
        // for changes.
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> setMap = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, setMap, "slideShowItems");
    }

    @Override
    protected final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // Version 1 is passed to the delegate; the two strings after it are the identity hashes
        // that RoomOpenHelper compares with the value stored in room_master_table when opening.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `slideShowItems` (`uri` TEXT NOT NULL, `identifier` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`identifier`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash string that is passed to RoomOpenHelper below; INSERT OR
                // REPLACE keeps a single row if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0c293e0242e6cb7d23eab389d935de5')");
            }

            @Override
            public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `slideShowItems`");
                if (SlideShowDatabase_Impl.this.mCallbacks != null) {
                    int size = SlideShowDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Entries of mCallbacks are only cast and null-checked here. A null entry throws
                        // NullPointerException.
                        Objects.requireNonNull((RoomDatabase.Callback) SlideShowDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (SlideShowDatabase_Impl.this.mCallbacks != null) {
                    int size = SlideShowDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((RoomDatabase.Callback) SlideShowDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so it already holds db while the tracker init and the callbacks
                // in mCallbacks run.
                SlideShowDatabase_Impl.this.mDatabase = db;
                // Runs before any callback's onOpen, so the callbacks see the tracker already set
                // up on this connection.
                SlideShowDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SlideShowDatabase_Impl.this.mCallbacks != null) {
                    int size = SlideShowDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SlideShowDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Expected layout: uri and identifier are NOT NULL TEXT, type is nullable TEXT,
                // and identifier alone has primary-key position 1; there are no foreign keys or
                // indices.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                columns.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
                columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("slideShowItems", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "slideShowItems");
                // TableInfo equality compares columns, foreign keys and indices, so an extra
                // column or a changed nullability in the file fails validation.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "slideShowItems(com.minonia.android.slideshows.model.SlideshowItem).\n Expected:\n" + expected + "\n Found:\n" + found);
            }

            @Override
            public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Removes the triggers Room uses to sync FTS tables before a migration runs; this
                // schema defines no FTS table.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }
        }, "f0c293e0242e6cb7d23eab389d935de5", "0566d82fa834e7c353db9a5e91eab92f");
        // The built configuration carries the database name and uses openHelper as its callback,
        // so the create, open and validate steps above run through the helper that the configured
        // factory returns.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        hashMap.put(SlideShowItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SlideShowItemDao slideShowDao() {
        SlideShowItemDaoImpl slideShowItemDaoImpl;
        // Fast path without locking; the synchronized block checks again, so only one
        // SlideShowItemDaoImpl is created per database even when several threads arrive at once.
        if (this.slideShowDao != null) {
            return this.slideShowDao;
        }
        synchronized (this) {
            if (this.slideShowDao == null) {
                this.slideShowDao = new SlideShowItemDaoImpl(this);
            }
            slideShowItemDaoImpl = this.slideShowDao;
        }
        return slideShowItemDaoImpl;
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }
}

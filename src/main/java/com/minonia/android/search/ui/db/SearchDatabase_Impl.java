/*
 * Room database over two tables, tags and hints. createOpenHelper supplies a callback that creates
 * both tables at schema version 2, checks their columns on open, and attaches the invalidation
 * tracker to the opened database. The two DAO getters each lazily create one DAO bound to this
 * database, guarded by a shared lock. clearAllTables empties both tables in one transaction, then
 * checkpoints and vacuums the file. No automatic migrations, migration specs or type converters
 * are declared.
 */
package com.minonia.android.search.ui.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.hints.db.HintsDaoImpl;
import app.hints.db.SearchHintStore;
import app.tags.TagDaoImpl;
import app.tags.TagStore;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Cached DAO instances; volatile so the unlocked fast path in each getter sees an instance
     * fully published by the synchronized block.
     */
    private volatile TagDaoImpl tagDao;
    private volatile HintsDaoImpl hintDao;

    @Override
    public final void clearAllTables() {
        // Fails fast on the main thread unless the database allows main-thread queries, since the
        // deletes and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws before
            // setTransactionSuccessful, endTransaction rolls back and neither table is emptied.
            super.beginTransaction();
            db.execSQL("DELETE FROM `tags`");
            db.execSQL("DELETE FROM `hints`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, after the transaction ends; the full WAL checkpoint writes logged
            // pages back into the main file before VACUUM rebuilds it, and the returned cursor is
            // closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final TagStore getSearchHistoryDao() {
        TagDaoImpl tagDaoImpl;
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside the lock stops two threads from each creating a DAO.
        if (this.tagDao != null) {
            return this.tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new TagDaoImpl(this);
            }
            tagDaoImpl = this.tagDao;
        }
        return tagDaoImpl;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Only tags and hints are observed for changes; the two empty maps mean no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"tags", "hints"});
    }

    @Override
    protected final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version; the first trailing string is the same identity hash
        // createAllTables stores, and RoomOpenHelper compares the stored value with these hashes
        // when opening.
        RoomOpenHelper open_callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`timeStamp` INTEGER NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `hints` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash in room_master_table so later opens can detect
                // whether the on-disk schema matches this code.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ee7476108a8fb7db930ec0b542a1f337')");
            }

            @Override
            public final void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tags`");
                db.execSQL("DROP TABLE IF EXISTS `hints`");
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database reference and invalidation tracker are set up before any registered
                // callback's onOpen runs.
                SearchDatabase_Impl.this.mDatabase = db;
                SearchDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    int size = SearchDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SearchDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops FTS sync triggers before migrations run, so migration steps do not fire
                // them.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(2);
                // Column arguments are name, type, not-null, primary-key position, default and
                // origin: timeStamp has position 0 and is outside the key, while tagName is key
                // column 1.
                hashMap.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                hashMap.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 1, null, 1));
                TableInfo tagsInfo = new TableInfo("tags", hashMap, new HashSet(0), new HashSet(0));
                // Reads the table as it exists on disk; equality covers columns, foreign keys and
                // indices, and the two empty sets above expect neither.
                TableInfo tagsFound = TableInfo.read(db, "tags");
                // tags is checked first and a mismatch returns before hints is read, so a failure
                // message names only the first table that differs.
                if (tagsInfo.equals(tagsFound)) {
                    HashMap hashMap2 = new HashMap(1);
                    hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                    TableInfo hintsInfo = new TableInfo("hints", hashMap2, new HashSet(0), new HashSet(0));
                    TableInfo hintsFound = TableInfo.read(db, "hints");
                    if (!hintsInfo.equals(hintsFound)) {
                        return new RoomOpenHelper.ValidationResult(false, "hints(com.minonia.android.search.ui.db.hint.SearchHintEntry).\n Expected:\n" + hintsInfo + "\n Found:\n" + hintsFound);
                    }
                    // Both tables match; a false result instead makes RoomOpenHelper throw with
                    // the Expected/Found message.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tags(com.minonia.android.search.ui.db.recent.TagEntry).\n Expected:\n" + tagsInfo + "\n Found:\n" + tagsFound);
            }
        }, "ee7476108a8fb7db930ec0b542a1f337", "c8b54e80afd8bcba8ae5b08d39466231");
        // The helper is built with the configured context, file name and the RoomOpenHelper as
        // callback, then created by the factory the configuration carries.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(open_callback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        // Neither DAO interface needs a type converter, so each maps to an empty list.
        hashMap.put(TagStore.class, Collections.emptyList());
        hashMap.put(SearchHintStore.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final SearchHintStore getHintDao() {
        HintsDaoImpl hintsDaoImpl;
        // Same lazy creation as the tag DAO, locking on the same object.
        if (this.hintDao != null) {
            return this.hintDao;
        }
        synchronized (this) {
            if (this.hintDao == null) {
                this.hintDao = new HintsDaoImpl(this);
            }
            hintsDaoImpl = this.hintDao;
        }
        return hintsDaoImpl;
    }

    @Override
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared; getRequiredAutoMigrationSpecs likewise returns an
        // empty set.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
}

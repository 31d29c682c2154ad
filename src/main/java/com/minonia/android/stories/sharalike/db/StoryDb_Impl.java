/*
 * Implements the Room database over four tables: two description tables and two item tables, where
 * each item row points at its description through storyId and is removed with it by cascade.
 * createOpenHelper builds the SQLite helper; its delegate creates the tables in a new file, turns
 * on foreign keys and change tracking when a connection opens, and compares the live schema with
 * expected TableInfo values. The invalidation tracker watches the same four tables. Each DAO
 * getter creates its instance lazily, once per database object. clearAllTables empties all tables
 * in one transaction, then checkpoints and vacuums.
 */
package com.minonia.android.stories.sharalike.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.FlashbackDeleter;
import app.db.FlashbackDeleterImpl;
import app.db.StoryDao;
import app.db.StoryDaoImpl;

public final class StoryDb_Impl extends StoryDb {
  /**
   * Created on the first call to getFlashbackDescriptionDao; volatile lets the unlocked first read
   * see a fully built instance.
   */
  private volatile StoryDaoImpl flashbackDescriptionDao;

  /**
   * Created on the first call to getStoryDescriptionDao, with the same volatile publication as the
   * field above.
   */
  private volatile FlashbackDeleterImpl storyDescriptionDao;

  @Override
  public final void clearAllTables() {
    // Deleting and vacuuming block, so Room rejects a main-thread call here unless main-thread
    // queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The item tables reference the description tables; the checks wait for the commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With foreign keys on, deleting a description also cascades to its item rows, so the item
      // deletes that follow remove whatever is left.
      _db.execSQL("DELETE FROM `story_description`");
      _db.execSQL("DELETE FROM `story_description_item`");
      _db.execSQL("DELETE FROM `flashback_description`");
      _db.execSQL("DELETE FROM `flashback_description_item`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; an exception from any DELETE rolls
      // all four back, and the deferred key checks run at this commit.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main database file; the cursor
      // is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps stay empty and only the four
    // named tables are tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "story_description",
        "story_description_item", "flashback_description", "flashback_description_item");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's 3 is the current schema version; the two hashes after the delegate are what
    // RoomOpenHelper compares with the identity stored in the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database file is first created; IF NOT EXISTS makes a repeated call
        // harmless, and AUTOINCREMENT keeps ids from being reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story_description` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT)");
        // mediaId alone is the primary key, so a media item can sit in at most one story;
        // inserting the same mediaId again conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story_description_item` (`mediaId` TEXT NOT NULL, `storyId` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`storyId`) REFERENCES `story_description`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Lets lookups of items by story, and the cascade that deletes a story's items, find rows
        // without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_story_description_item_storyId` ON `story_description_item` (`storyId`)");
        // Same columns as story_description plus a non-null year.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flashback_description` (`year` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `title` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flashback_description_item` (`mediaId` TEXT NOT NULL, `storyId` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, PRIMARY KEY(`mediaId`), FOREIGN KEY(`storyId`) REFERENCES `flashback_description`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_flashback_description_item_storyId` ON `flashback_description_item` (`storyId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps a single identity row under the fixed id 42; INSERT OR REPLACE overwrites it,
        // and it must equal the hash passed to RoomOpenHelper or Room treats the file as a
        // different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4776d17cc9d94984337ecc4b8fc4ecf4')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four tables, and with them their indexes, so createAllTables can build them
        // again from scratch.
        _db.execSQL("DROP TABLE IF EXISTS `story_description`");
        _db.execSQL("DROP TABLE IF EXISTS `story_description_item`");
        _db.execSQL("DROP TABLE IF EXISTS `flashback_description`");
        _db.execSQL("DROP TABLE IF EXISTS `flashback_description_item`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored first so that tracking and callbacks below work against
        // this handle.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on every new connection; without this,
        // deleting a description would leave its item rows behind.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks get onOpen only after foreign keys and tracking are ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // Room's standard cleanup of full-text sync triggers after a migration; this schema
        // declares no full-text tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each expected column, the fourth argument is the primary-key position (1 for the key
        // column, 0 otherwise) and the third is NOT NULL; title is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsStoryDescription = new HashMap<String, TableInfo.Column>(4);
        _columnsStoryDescription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStoryDescription.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsStoryDescription.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsStoryDescription.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryDescription = new TableInfo("story_description", _columnsStoryDescription, _foreignKeysStoryDescription, _indicesStoryDescription);
        // TableInfo.read takes the live table from SQLite's metadata; the first mismatch returns a
        // failure naming both forms, later tables go unchecked, and Room then refuses to open the
        // database.
        final TableInfo _existingStoryDescription = TableInfo.read(_db, "story_description");
        if (! _infoStoryDescription.equals(_existingStoryDescription)) {
          return new RoomOpenHelper.ValidationResult(false, "story_description(com.minonia.android.stories.sharalike.db.model.StoryDescription).\n"
                  + " Expected:\n" + _infoStoryDescription + "\n"
                  + " Found:\n" + _existingStoryDescription);
        }
        final HashMap<String, TableInfo.Column> _columnsStoryDescriptionItem = new HashMap<String, TableInfo.Column>(3);
        _columnsStoryDescriptionItem.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, 1));
        _columnsStoryDescriptionItem.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 0, null, 1));
        _columnsStoryDescriptionItem.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryDescriptionItem = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key must match the DDL exactly, with CASCADE on delete and NO ACTION on
        // update from storyId to id, or validation fails.
        _foreignKeysStoryDescriptionItem.add(new TableInfo.ForeignKey("story_description", "CASCADE", "NO ACTION", Arrays.asList("storyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStoryDescriptionItem = new HashSet<TableInfo.Index>(1);
        // Non-unique ascending index, matching the CREATE INDEX statement for this table.
        _indicesStoryDescriptionItem.add(new TableInfo.Index("index_story_description_item_storyId", false, Arrays.asList("storyId"), Arrays.asList("ASC")));
        final TableInfo _infoStoryDescriptionItem = new TableInfo("story_description_item", _columnsStoryDescriptionItem, _foreignKeysStoryDescriptionItem, _indicesStoryDescriptionItem);
        final TableInfo _existingStoryDescriptionItem = TableInfo.read(_db, "story_description_item");
        if (! _infoStoryDescriptionItem.equals(_existingStoryDescriptionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "story_description_item(com.minonia.android.stories.sharalike.db.model.StoryDescriptionItem).\n"
                  + " Expected:\n" + _infoStoryDescriptionItem + "\n"
                  + " Found:\n" + _existingStoryDescriptionItem);
        }
        final HashMap<String, TableInfo.Column> _columnsFlashbackDescription = new HashMap<String, TableInfo.Column>(5);
        // Map order does not matter because columns are compared by name, so year can come first
        // here just as it does in the DDL.
        _columnsFlashbackDescription.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsFlashbackDescription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFlashbackDescription.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
        _columnsFlashbackDescription.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
        _columnsFlashbackDescription.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlashbackDescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlashbackDescription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlashbackDescription = new TableInfo("flashback_description", _columnsFlashbackDescription, _foreignKeysFlashbackDescription, _indicesFlashbackDescription);
        final TableInfo _existingFlashbackDescription = TableInfo.read(_db, "flashback_description");
        if (! _infoFlashbackDescription.equals(_existingFlashbackDescription)) {
          return new RoomOpenHelper.ValidationResult(false, "flashback_description(com.minonia.android.stories.sharalike.db.model.FlashbackDescription).\n"
                  + " Expected:\n" + _infoFlashbackDescription + "\n"
                  + " Found:\n" + _existingFlashbackDescription);
        }
        final HashMap<String, TableInfo.Column> _columnsFlashbackDescriptionItem = new HashMap<String, TableInfo.Column>(3);
        _columnsFlashbackDescriptionItem.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, 1));
        _columnsFlashbackDescriptionItem.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 0, null, 1));
        _columnsFlashbackDescriptionItem.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlashbackDescriptionItem = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade rule as the story items, but aimed at flashback_description.
        _foreignKeysFlashbackDescriptionItem.add(new TableInfo.ForeignKey("flashback_description", "CASCADE", "NO ACTION", Arrays.asList("storyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFlashbackDescriptionItem = new HashSet<TableInfo.Index>(1);
        _indicesFlashbackDescriptionItem.add(new TableInfo.Index("index_flashback_description_item_storyId", false, Arrays.asList("storyId"), Arrays.asList("ASC")));
        final TableInfo _infoFlashbackDescriptionItem = new TableInfo("flashback_description_item", _columnsFlashbackDescriptionItem, _foreignKeysFlashbackDescriptionItem, _indicesFlashbackDescriptionItem);
        final TableInfo _existingFlashbackDescriptionItem = TableInfo.read(_db, "flashback_description_item");
        if (! _infoFlashbackDescriptionItem.equals(_existingFlashbackDescriptionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "flashback_description_item(com.minonia.android.stories.sharalike.db.model.FlashbackDescriptionItem).\n"
                  + " Expected:\n" + _infoFlashbackDescriptionItem + "\n"
                  + " Found:\n" + _existingFlashbackDescriptionItem);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4776d17cc9d94984337ecc4b8fc4ecf4", "5bcedb921d7078de74adad88e7e4ec59");
    final Context context = config.context;
    // The file name comes from the Room configuration; a null name gives an in-memory database.
    SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(context);
    configBuilder.name(config.name);
    configBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration configuration = configBuilder.build();
    // The factory from the Room configuration decides which SQLite helper implementation wraps
    // this callback.
    return config.sqliteOpenHelperFactory.create(configuration);
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs a type converter, so each maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FlashbackDeleter.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final FlashbackDeleter getStoryDescriptionDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads from each building an instance.
    if (storyDescriptionDao != null) {
      return storyDescriptionDao;
    } else {
      synchronized(this) {
        if(storyDescriptionDao == null) {
          // The DAO is bound to this database object and runs its queries through it.
          storyDescriptionDao = new FlashbackDeleterImpl(this);
        }
        return storyDescriptionDao;
      }
    }
  }

  @Override
  public final StoryDao getFlashbackDescriptionDao() {
    if (flashbackDescriptionDao != null) {
      return flashbackDescriptionDao;
    } else {
      synchronized(this) {
        if(flashbackDescriptionDao == null) {
          // Built once under the same lock as the other DAO, so both getters can serialize briefly
          // against each other.
          flashbackDescriptionDao = new StoryDaoImpl(this);
        }
        return flashbackDescriptionDao;
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Lets Room step a version-2 file to version 3; this migration needs no spec from the map.
    return Arrays.asList(new Migration[] {new StoryDbMigration2To3()});
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the only migration listed above requires no AutoMigrationSpec.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }
}

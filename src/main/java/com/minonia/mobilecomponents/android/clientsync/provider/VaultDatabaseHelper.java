/*
 * Opens and versions the SQLite store vault.db, or a caller-chosen file, through SQLiteOpenHelper.
 * onConfigure turns on write-ahead logging and foreign keys, onCreate builds seven tables and the
 * file indexes, and onUpgrade either drops everything and rebuilds or runs cumulative version
 * steps up to 27. The injected upgrader chooses between those two paths and gets a last
 * migrateSchema call on the stepwise path. The rebuild helpers rename a table to name_tmp, create
 * the new table, copy rows across and drop the temporary one, while clearData empties the tables
 * and keeps the schema.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

public class VaultDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Complete CREATE INDEX statements on file, each built by buildIndexSql: "size" gives "CREATE
     * INDEX sizeIndex ON file(size);". They have no IF NOT EXISTS, so running them while an index
     * of the same name exists throws, which is why the version-22 step runs them only after the
     * old file table is dropped.
     */
    static final String[] indexedColumns = new String[]{
            buildIndexSql("timelineDate"),
            buildIndexSql("favorite"),
            buildIndexSql("versionCreated"),
            buildIndexSql("mediaType"),
            buildIndexSql("name"),
            buildIndexSql("extension"),
            buildIndexSql("size"),
            buildIndexSql("userDetailsId")
    };

    /**
     * Dropped on the recreate path with DROP TABLE IF EXISTS, so a name never created is skipped.
     * Tables holding foreign keys into file, repository or user_details come before the tables
     * they reference; with foreign keys on, SQLite deletes a table's rows before dropping it, and
     * those deletes are checked.
     */
    protected static final String[] tableNames = new String[]{"print_folder",
            "screenshots",
            "scan_path_albums",
            "repository_client_attributes",
            "file",
            "repository", "file_gs",
            "artist",
            "album",
            "genre",
            "user_details"
    };

    /**
     * Dropped on the recreate path only; onCreate builds no view, so none of these exist after a
     * rebuild.
     */
    protected static final String[] viewNames = new String[]{
            "album_artist_view"
    };

    /**
     * onUpgrade appends "Index" to each name, matching buildIndexSql, so "favorite" drops
     * favoriteIndex. Some names have no statement in indexedColumns; DROP INDEX IF EXISTS makes
     * those no-ops when the index is absent.
     */
    protected static final String[] indexedColumnNames = new String[]{"timelineDate",
            "favorite", "versionCreated", "mediaType", "name",
            "extension", "size", "contentPermissions",
            "contentPermissionsDetail", "userDetailsId"};
    /**
     * Dropped on the recreate path only; nothing in this class creates them.
     */
    protected static final String[] triggerNames = new String[]{"update_artist", "delete_zero_artist",
            "update_album", "update_album_content_token", "insert_album_content_token", "delete_zero_album",
            "update_genre", "delete_zero_genre"};
    private final Logger logger;
    private final SyncPreferenceStore preferences;
    private final VaultDatabaseUpgrader upgrader;

    /**
     * SQLiteOpenHelper compares version 27 with the stored version to choose onCreate or
     * onUpgrade, so a higher number needs a matching step in onUpgrade.
     */
    public VaultDatabaseHelper(Context context, SyncPreferenceStore preferences, Logger logger, VaultDatabaseUpgrader upgrader) {
        super(context, "vault.db", null, 27);
        this.logger = logger;
        this.preferences = preferences;
        this.upgrader = upgrader;
    }

    /**
     * SQLiteOpenHelper treats a null name as an in-memory database.
     */
    public VaultDatabaseHelper(Context context, String name, SyncPreferenceStore preferences, Logger logger, VaultDatabaseUpgrader upgrader) {
        super(context, name, null, 27);
        this.logger = logger;
        this.preferences = preferences;
        this.upgrader = upgrader;
    }

    /**
     * Index name is the column plus "Index", always on file: "name" gives "CREATE INDEX nameIndex
     * ON file(name);".
     */
    private static String buildIndexSql(String columnName) {
        return "CREATE INDEX " + columnName + "Index ON " + "file" + "(" + columnName + ");";
    }

    /**
     * Empties seven tables in one transaction. Tables whose rows point at file, repository or
     * user_details are cleared first, since foreign keys are enforced and deleting a referenced
     * row first could fail. If any delete throws, the inner catch logs it,
     * setTransactionSuccessful is skipped and endTransaction rolls every delete back; the outer
     * catch covers failure to open the database. Both catches only log, so the method returns
     * normally either way.
     */
    public final void clearData() {
        try {
            logger.d("VaultDatabase", "clear db started", new Object[0]);
            SQLiteDatabase db = this.getWritableDatabase();
            try {
                db.beginTransaction();
                db.execSQL(buildDeleteSql("print_folder"));
                db.execSQL(buildDeleteSql("screenshots"));
                db.execSQL(buildDeleteSql("scan_path_albums"));
                db.execSQL(buildDeleteSql("file"));
                db.execSQL(buildDeleteSql("repository_client_attributes"));
                db.execSQL(buildDeleteSql("repository"));
                db.execSQL(buildDeleteSql("user_details"));
                db.setTransactionSuccessful();
                logger.d("VaultDatabase", "clear db succeed", new Object[0]);
            } catch (Exception e) {
                logger.d("VaultDatabase", "clearData, 1,  exc: %s ", e);
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            logger.d("VaultDatabase", "clearData, 2, exc: %s", e);
        }
    }

    /**
     * Removes every row and keeps the table and its indexes: "file" gives "DELETE FROM file".
     */
    private String buildDeleteSql(String tableName) {
        return String.format("DELETE FROM %s", tableName);
    }

    /**
     * Adds _tmp to the name, so "file" becomes "file_tmp", and returns the new name. It throws
     * SQLException when the table is missing or the _tmp name is taken; recreateSelveTroTable and
     * recreateScreenshotsTable catch that to treat the table as absent.
     */
    private String renameTable(SQLiteDatabase db, String oldTableName) {
        String newTableName = oldTableName + "_tmp";
        String renameSql = "ALTER TABLE " + oldTableName + " RENAME TO " + newTableName;
        db.execSQL(renameSql);
        return newTableName;
    }

    /**
     * Keeps each _id so rows elsewhere that point at those ids still match. localFilePath and
     * nodeId are not listed and stay NULL. Every listed column must exist in the old table, which
     * is why the version-22 step adds userDetailsId before renaming.
     */
    protected final void copyOldFileData(SQLiteDatabase db, String oldSelveTroTableName) {
        String copyOldSelveTroData = "INSERT INTO file (_id,repository,parentPath,name,extension,file,contentToken,checksum,size,width,height,mimeType,versionCreated,timelineDate,favorite,album,artist,title,track,genre,duration,mediaType,contentPermissions,contentPermissionsDetail,databaseVersion,latitude,longitude,imageInfo,reverseGeo,said,orientation,metaType,userDetailsId)"
                + "  SELECT a._id,a.repository,a.parentPath,a.name,a.extension,a.file,a.contentToken,a.checksum,a.size,a.width,a.height,a.mimeType,a.versionCreated,a.timelineDate,a.favorite,a.album,a.artist,a.title,a.track,a.genre,a.duration,a.mediaType,a.contentPermissions,a.contentPermissionsDetail,a.databaseVersion,a.latitude,a.longitude,a.imageInfo,a.reverseGeo,a.said,a.orientation,a.metaType,a.userDetailsId"
                + " FROM " + oldSelveTroTableName + " a";
        logger.d("VaultDatabase", "sql for copyOldSelveTroData is: %s", copyOldSelveTroData);
        db.execSQL(copyOldSelveTroData);
    }

    /**
     * If the rename fails, for example after the version-18 step dropped print_folder, the name
     * stays null and only an empty table is created. Otherwise rows are copied through a join on
     * file._id, so a row whose file_id has no file row is left behind, and _id is not copied, so
     * rows get new ids. A failed copy is logged and the old table is still dropped.
     */
    final void recreateSelveTroTable(SQLiteDatabase db) {
        String oldSelveTroTableName = null;
        try {
            oldSelveTroTableName = renameTable(db, "print_folder");
        } catch (SQLException e) {
            logger.i("VaultDatabase", "failed to rename print folder table", e);
        }
        String createSelveTroTableQuery = "CREATE TABLE print_folder (_id  INTEGER PRIMARY KEY,file_id INTEGER,print_folder_date INTEGER,FOREIGN KEY (file_id) REFERENCES file(_id),UNIQUE (_id))";
        db.execSQL(createSelveTroTableQuery);
        if (oldSelveTroTableName != null) {
            String copyOldSelveTroData = "INSERT INTO print_folder (file_id, print_folder_date) "
                    + " SELECT a.file_id, a.print_folder_date"
                    + " FROM " + oldSelveTroTableName + " a," + " " + "file" + " b WHERE a"
                    + "." + "file_id" + " = b." + "_id";
            logger.d("VaultDatabase", "sql for copyOldSelveTroData is: %s", copyOldSelveTroData);

            try {
                db.execSQL(copyOldSelveTroData);
            } catch (SQLException ex) {
                logger.e("VaultDatabase", "Exception while copying data from old table in copyOldSelveTroData", ex, new Object[0]);
            }

            db.execSQL(String.format("DROP TABLE IF EXISTS %s", oldSelveTroTableName));
        }

    }

    /**
     * Same steps as print_folder but every row is copied without a join, and the copy has no
     * catch, so an SQL error there leaves the method before the _tmp table is dropped.
     */
    final void recreateScreenshotsTable(SQLiteDatabase db) {
        String oldScreenshotsTableName = null;
        try {
            oldScreenshotsTableName = renameTable(db, "screenshots");
        } catch (SQLException e) {
            logger.i("VaultDatabase", "failed to rename screenshots folder table", e);
        }
        String createScreenshotsTableQuery = "CREATE TABLE screenshots (_id  INTEGER PRIMARY KEY,file_Id  INTEGER,state INTEGER, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (_id))";
        db.execSQL(createScreenshotsTableQuery);
        if (oldScreenshotsTableName != null) {
            String copyOldSelveTroData = "INSERT INTO screenshots (file_Id, state) "
                    + " SELECT a.file_Id, a.state"
                    + " FROM " + oldScreenshotsTableName + " a";
            logger.d("VaultDatabase", "sql for copyOldSelveTroData is: %s", copyOldSelveTroData);
            db.execSQL(copyOldSelveTroData);
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", oldScreenshotsTableName));
        }

    }

    /**
     * Runs for each connection before onCreate and onUpgrade, so foreign keys are enforced during
     * schema changes too, which is what fixes the order of drops and deletes in this class.
     */
    @Override
    public final void onConfigure(SQLiteDatabase db) {
        db.enableWriteAheadLogging();
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * file references user_details before that table exists; SQLite allows this because foreign
     * keys are checked when rows change, not when tables are created. Indexes come last because
     * they need the file table.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE repository (_id  INTEGER PRIMARY KEY,name INTEGER,version TEXT,usage INTEGER,isProtected BOOL,syncVersion INTEGER,firstPageETag TEXT,UNIQUE (name))");
        db.execSQL("CREATE TABLE file (_id  INTEGER PRIMARY KEY,repository TEXT NOT NULL,parentPath TEXT,name TEXT NOT NULL,extension TEXT,file INTEGER NOT NULL,contentToken TEXT,checksum TEXT,size INTEGER,width INTEGER,height INTEGER,mimeType TEXT,versionCreated INTEGER,timelineDate INTEGER,favorite INTEGER,album TEXT,artist TEXT,title TEXT,track INTEGER,genre TEXT,duration TEXT,mediaType INTEGER,contentPermissions INTEGER,contentPermissionsDetail INTEGER,databaseVersion INTEGER NOT NULL,latitude REAL,longitude REAL,imageInfo BLOB,reverseGeo BLOB,said TEXT,orientation INTEGER,metaType TEXT,userDetailsId TEXT,localFilePath TEXT,nodeId TEXT, FOREIGN KEY(userDetailsId) REFERENCES user_details(_id),UNIQUE (repository,parentPath,name))");
        db.execSQL("CREATE TABLE print_folder (_id  INTEGER PRIMARY KEY,file_id INTEGER,print_folder_date INTEGER,FOREIGN KEY (file_id) REFERENCES file(_id),UNIQUE (_id))");
        db.execSQL("CREATE TABLE screenshots (_id  INTEGER PRIMARY KEY,file_Id  INTEGER,state INTEGER, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (_id))");
        db.execSQL("CREATE TABLE user_details (_id  INTEGER PRIMARY KEY,lcid  TEXT,firstName TEXT,lastName TEXT,phone TEXT,email TEXT,UNIQUE (_id,lcid))");
        db.execSQL("CREATE TABLE repository_client_attributes (_id  INTEGER PRIMARY KEY,repositoryId  INTEGER,attributeName TEXT,content TEXT, FOREIGN KEY(repositoryId) REFERENCES repository(_id), UNIQUE (_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS scan_path_albums (_id  INTEGER PRIMARY KEY,file_Id  INTEGER,source_path TEXT, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (_id))");

        for (String addIndex : indexedColumns) {
            db.execSQL(addIndex);
        }

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.d("VaultDatabase", "onUpgrade(), oldVersion: %s, newVersion: %s ", oldVersion, newVersion);
        // The upgrader sees only the old version; a true answer skips every stepwise block and
        // migrateSchema.
        if (upgrader.shouldRecreateDatabase(oldVersion)) {
            // Drop every index, trigger, table and view, then build the schema from scratch
            for (String name : indexedColumnNames) {
                logger.d("VaultDatabase", "dropOldData(), drop index : %s ", name);
                db.execSQL(String.format("DROP INDEX IF EXISTS %sIndex;", name));
            }

            for (String name : triggerNames) {
                logger.d("VaultDatabase", "dropOldData(), drop trigger : %s ", name);
                db.execSQL(String.format("DROP TRIGGER IF EXISTS %s", name));
            }

            for (String name : tableNames) {
                logger.d("VaultDatabase", "dropOldData(), drop table : %s ", name);
                db.execSQL(String.format("DROP TABLE IF EXISTS %s", name));
            }

            for (String name : viewNames) {
                logger.d("VaultDatabase", "dropOldData(), drop view : %s ", name);
                db.execSQL(String.format("DROP VIEW IF EXISTS %s", name));
            }

            // After the drops the schema is rebuilt as on a fresh install, then the preference
            // store is called twice, with false passed to saveInitialSyncFinished2.
            this.onCreate(db);
            this.preferences.saveInitialSyncFinished2(false);
            this.preferences.savePartiallySyncStatus();
            logger.d("VaultDatabase", "onUpgrade(), drop all", new Object[0]);
        } else {
            // Each step tests N > oldVersion with no upper bound, so steps add up: an oldVersion
            // of 24 runs the 25, 26 and 27 blocks, while 1 runs every block in order.
            if (2 > oldVersion) {
                db.execSQL("ALTER TABLE file ADD COLUMN databaseVersion INTEGER NOT NULL DEFAULT 1;");
            }

            if (3 > oldVersion) {
                db.execSQL("ALTER TABLE file ADD COLUMN latitude REAL;");
                db.execSQL("ALTER TABLE file ADD COLUMN longitude REAL;");
                db.execSQL("ALTER TABLE file ADD COLUMN imageInfo BLOB;");
                db.execSQL("ALTER TABLE file ADD COLUMN reverseGeo BLOB;");
                db.execSQL("ALTER TABLE file ADD COLUMN said TEXT;");
            }

            if (4 > oldVersion) {
                db.execSQL("ALTER TABLE file ADD COLUMN orientation INTEGER;");
            }

            if (5 > oldVersion) {
                db.execSQL("ALTER TABLE file ADD COLUMN metaType TEXT;");
            }

            // For any version before 18 print_folder is gone, so the version-22 rename of it fails
            // and recreateSelveTroTable creates it empty.
            if (18 > oldVersion) {
                db.execSQL(String.format("DROP TABLE IF EXISTS %s", "print_folder"));
            }

            if (21 > oldVersion) {
                db.execSQL("ALTER TABLE repository ADD COLUMN usage INTEGER;");
            }

            String oldFileTableName;
            // file is rebuilt rather than altered because ALTER TABLE cannot add a foreign key.
            // With foreign keys on, SQLite's rename rewrites the REFERENCES file clauses in
            // print_folder and screenshots to file_tmp, so both are rebuilt against the new table
            // before file_tmp is dropped. That drop also removes the indexes that moved with
            // file_tmp, freeing their names for the loop. A SQLiteException, such as user_details
            // already existing, skips the rest of the block.
            if (22 > oldVersion) {
                try {
                    logger.d("VaultDatabase", "createUserDetailsTable", new Object[0]);
                    db.execSQL("CREATE TABLE user_details (_id  INTEGER PRIMARY KEY,lcid  TEXT,firstName TEXT,lastName TEXT,phone TEXT,email TEXT,UNIQUE (_id,lcid))");
                    db.execSQL("ALTER TABLE file ADD COLUMN userDetailsId TEXT");
                    oldFileTableName = renameTable(db, "file");
                    // The new table already has localFilePath and nodeId, so for an oldVersion
                    // below 22 the ADD COLUMN calls in steps 25 and 26 fail and are caught and
                    // logged.
                    db.execSQL("CREATE TABLE file (_id  INTEGER PRIMARY KEY,repository TEXT NOT NULL,parentPath TEXT,name TEXT NOT NULL,extension TEXT,file INTEGER NOT NULL,contentToken TEXT,checksum TEXT,size INTEGER,width INTEGER,height INTEGER,mimeType TEXT,versionCreated INTEGER,timelineDate INTEGER,favorite INTEGER,album TEXT,artist TEXT,title TEXT,track INTEGER,genre TEXT,duration TEXT,mediaType INTEGER,contentPermissions INTEGER,contentPermissionsDetail INTEGER,databaseVersion INTEGER NOT NULL,latitude REAL,longitude REAL,imageInfo BLOB,reverseGeo BLOB,said TEXT,orientation INTEGER,metaType TEXT,userDetailsId TEXT,localFilePath TEXT,nodeId TEXT, FOREIGN KEY(userDetailsId) REFERENCES user_details(_id),UNIQUE (repository,parentPath,name))");
                    this.copyOldFileData(db, oldFileTableName);
                    this.recreateSelveTroTable(db);
                    this.recreateScreenshotsTable(db);
                    db.execSQL(String.format("DROP TABLE IF EXISTS %s", oldFileTableName));
                    for (String addIndex : indexedColumns) {
                        db.execSQL(addIndex);
                    }
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "user_details table may already exists.", e, new Object[0]);
                }
            }

            if (23 > oldVersion) {
                try {
                    logger.d("VaultDatabase", "createRepositoryClientAttributesTable", new Object[0]);
                    // No IF NOT EXISTS here, so an existing table throws and is logged instead of
                    // stopping the upgrade.
                    db.execSQL("CREATE TABLE repository_client_attributes (_id  INTEGER PRIMARY KEY,repositoryId  INTEGER,attributeName TEXT,content TEXT, FOREIGN KEY(repositoryId) REFERENCES repository(_id), UNIQUE (_id))");
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "repository_client_attributes table may already exists.", e, new Object[0]);
                }
            }

            if (24 > oldVersion) {
                db.execSQL("CREATE TABLE IF NOT EXISTS scan_path_albums (_id  INTEGER PRIMARY KEY,file_Id  INTEGER,source_path TEXT, FOREIGN KEY(file_Id) REFERENCES file(_id), UNIQUE (_id))");
            }

            // Each column is added in its own try, so a duplicate on one column does not skip the
            // other.
            if (25 > oldVersion) {
                try {
                    db.execSQL("ALTER TABLE file ADD COLUMN " + "localFilePath" + " TEXT;");
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "column %s may already exists.", e, "localFilePath");
                }
                try {
                    db.execSQL("ALTER TABLE repository ADD COLUMN " + "isProtected" + " BOOL;");
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "column %s may already exists.", e, "isProtected");
                }
            }

            if (26 > oldVersion) {
                try {
                    db.execSQL("ALTER TABLE file ADD COLUMN " + "nodeId" + " TEXT;");
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "column %s may already exists.", e, "nodeId");
                }
                try {
                    db.execSQL("ALTER TABLE repository ADD COLUMN " + "syncVersion" + " INTEGER NOT NULL DEFAULT 0;");
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "column %s may already exists.", e, "syncVersion");
                }
            }

            if (27 > oldVersion) {
                try {
                    db.execSQL("ALTER TABLE repository ADD COLUMN " + "firstPageETag" + " TEXT;");
                } catch (SQLiteException e) {
                    logger.e("VaultDatabase", "column %s may already exists.", e, "firstPageETag");
                }
            }
            // Runs only on the stepwise path and after every built-in step, so extra migrations
            // see the version-27 layout.
            upgrader.migrateSchema(db, oldVersion, newVersion);
        }

    }

    public interface VaultDatabaseUpgrader {
        // When true, the whole schema is dropped and recreated instead of migrated step by step
        boolean shouldRecreateDatabase(int version);

        /**
         * Gets the same versions onUpgrade received; never called after a full rebuild.
         */
        void migrateSchema(SQLiteDatabase database, int oldVersion, int newVersion);
    }
}

/*
 * Keeps a copy of the vault SQLite database as recovery-vault.db and reads pending file rows from
 * it in batches. getFiles makes the copy if it is absent, checkpointing the write-ahead log and
 * then streaming the bytes. It then reads up to the batch size of file rows for one repository.
 * When none are read, it drops that repository row, and if no repositories remain it deletes the
 * whole copy. Other methods delete file rows by content token from either database, or remove the
 * recovery copy.
 */
package app.sync2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import app.config6.ClientSyncConfigurable;
import app.io.tracked.InputStreamOpener;
import app.io.tracked.OutputStreamOpener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class RecoveryDatabaseManager {
    private final OutputStreamOpener recoveryFileStreams;
    private final InputStreamOpener vaultFileStreams;
    private final ClientSyncConfigurable settings;
    private final VaultDatabaseHelper clientSyncDatabase;
    private final Context context;
    private final Logger logger;

    /**
     * These are the columns read for each file row in getFiles; the loop looks each one up by
     * name, so their order here does not matter.
     */
    public static final String[] fileColumns = {
            "name",
            "size",
            "checksum",
            "contentToken",
            "parentPath"
    };

    public RecoveryDatabaseManager(final OutputStreamOpener recoveryFileStreams,
                                   final InputStreamOpener vaultFileStreams,
                                   final ClientSyncConfigurable settings,
                                   final VaultDatabaseHelper clientSyncDatabase,
                                   final Context context,
                                   final Logger logger) {
        this.recoveryFileStreams = recoveryFileStreams;
        this.vaultFileStreams = vaultFileStreams;
        this.settings = settings;
        this.clientSyncDatabase = clientSyncDatabase;
        this.context = context;
        this.logger = logger;
    }

    /**
     * Does nothing when the recovery copy already exists, so a copy made earlier is reused until
     * deleteRecoveryDatabase removes it or getFiles deletes it.
     */
    private void copyVaultToRecovery() throws IOException {
        final File destFile = context.getDatabasePath("recovery-vault.db");
        final boolean recoveryDatabaseExists = destFile.exists();
        if (recoveryDatabaseExists == false) {
            // flush the write-ahead log into the database file
            final SQLiteDatabase db = clientSyncDatabase.getWritableDatabase();
            db.beginTransaction();
            db.setTransactionSuccessful();
            db.endTransaction();
            final Cursor cursor = db.rawQuery("PRAGMA wal_checkpoint;", null);
            if (cursor.moveToFirst()) {
                logger.d("d", "PRAGMA wal_checkpoint column 0: " + cursor.getInt(0));
                logger.d("d", "PRAGMA wal_checkpoint column 1: " + cursor.getInt(1));
                logger.d("d", "PRAGMA wal_checkpoint column 2: " + cursor.getInt(2));
            }
            cursor.close();
            // copy the file
            final File vaultFile = context.getDatabasePath("vault.db");
            // Copying only after the checkpoint puts committed pages from the write-ahead log into
            // vault.db; copying the main file alone could miss recent rows.
            try (InputStream in = vaultFileStreams.openInputStream(vaultFile);
                 OutputStream out = recoveryFileStreams.openOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                logger.d("d", "recoveryDatabaseCreated:");
            } catch (IOException e) {
                logger.e("d", "error", e);
                // If copying fails, delete the partial recovery database
                logger.e("d", "removing recovery copy db...");
                boolean deleted = destFile.delete();
                logger.e("d", "recovery copy db removed : " + deleted);
                // Rethrown so getFiles returns null instead of opening a half-written copy.
                throw e;
            }
        }
    }
    /**
     * Closes recovery database.
     */
    public void closeDatabase(final SQLiteDatabase db) {
        // The isOpen check skips a database that is already closed; a null db throws here, so
        // callers test for null first.
        if (db.isOpen()) {
            logger.d("d", "closeRecoveryDatabase:");
            db.close();
        }
    }

    /**
     * Deletes the given database
     */
    public void deleteDatabase(final SQLiteDatabase db) {
        // Only the path of db is read, so it may already be closed, as it is in both callers.
        if (db != null) {
            logger.d("d", "deleteDatabase:");
            context.deleteDatabase(db.getPath());
        }
    }

    public void deleteFileFromDatabase(final SQLiteDatabase db, final FileNode file) {
        logger.d("d", "deleteFileFromDatabase: %s", file.getName());
        // Deletes every row in table file whose contentToken matches, so rows sharing a token go
        // together; the deleted count is ignored.
        db.delete("file",
            "contentToken=?", new String[]{
                file.getContentToken()
            });
    }

    public void deleteRecoveryDatabase() {
        final File recovery = context.getDatabasePath("recovery-vault.db");
        if (recovery != null && recovery.exists()) {
            // The database is opened only to get a handle for its path. If opening fails, db is
            // null, deleteDatabase does nothing, and the file stays on disk.
            final SQLiteDatabase db = openRecoveryDatabase();
            if (db != null) {
                closeDatabase(db);
            }
            deleteDatabase(db);
        }
    }

    public void removeFileFromVault(final FileNode file) {
        logger.d("d", "openVaultDatabase:");
        SQLiteDatabase db = null;
        // Opens vault.db directly rather than through clientSyncDatabase. An open failure is
        // logged and the delete is skipped, and no error reaches the caller.
        try {
            db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("vault.db").getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE
            );
        } catch (SQLiteException e) {
            logger.e("d", "openVaultDatabase:", e);
        }
        if (db != null) {
            deleteFileFromDatabase(db, file);
            db.close();
        }
    }

    /**
     * Returns null only when the copy fails. If the recovery database cannot be opened, it returns
     * an empty Files; otherwise it returns at most getBatchSize() nodes.
     */
    public Files getFiles(final String repositoryName) {
        try {
            copyVaultToRecovery();
        } catch (IOException e) {
            logger.e("d", "error creating recovery copy database: ", e);
            return null;
        }
        final SQLiteDatabase db = openRecoveryDatabase();
        Files files = new Files();
        if (db != null) {
            // Selects rows for the given repository whose file column is "1", with the oldest
            // versionCreated first.
            final Cursor cursor = db.query(
                "file",
                fileColumns,
                "repository=? AND file=?",
                new String[]{
                    repositoryName,
                    "1"
                },
                null,
                null,
                "versionCreated ASC",
                null
            );

            if (cursor != null) {
                files = new Files();
                int loop = 0;
                // The batch-size check runs after moveToNext, so the cursor advances one row past
                // the last one kept. A row that throws while being read is not counted in loop.
                // For example, batch size 2 over rows A, bad B, C yields A and C.
                while (cursor.moveToNext() && settings.getBatchSize() > loop) {
                    try {
                        final FileNode fileload = new FileNode();
                        fileload.setName(cursor.getString(cursor.getColumnIndex("name")));
                        fileload.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                        fileload.setChecksum(cursor.getString(cursor.getColumnIndex("checksum")));
                        fileload.setContentToken(cursor.getString(cursor.getColumnIndex("contentToken")));
                        final Path path = new Path(cursor.getString(cursor.getColumnIndex("parentPath")));
                        fileload.setParentPath(path);
                        files.addFileNode(fileload);
                        loop++;
                    } catch (Exception e) {
                        logger.d("d", "exception reading the recovery cursor, continuing to next: " + e);
                    }
                }
                cursor.close();
                List<FileNode> fLis = files.getFileList();
                // An empty batch means this repository has no file rows left, so its repository
                // row is dropped.
                if (fLis == null || fLis.isEmpty()) {
                    logger.d("d", "getFilesObjectAndCleanUpDatabase - No item Loaded");
                    logger.d("d", "deleteRepositoryDatabase: " + repositoryName);
                    db.delete("repository",
                            "name=?",
                            new String[]{repositoryName});
                    final Cursor repositories = queryRepositories(db);
                    // A null cursor counts as repositories still present, so the copy is kept and
                    // only closed.
                    final boolean noRepositories = (repositories != null) && (repositories.getCount() == 0);
                    if (repositories != null) {
                        repositories.close();
                    }
                    if (noRepositories){
                        closeDatabase(db);
                        // With no repository rows left, the copy is deleted, so the next getFiles
                        // makes a fresh copy from vault.db.
                        deleteDatabase(db);
                    } else {
                        closeDatabase(db);
                    }
                } else {
                    logger.d("d", "getFilesObjectAndCleanUpDatabase - items Loaded:" + fLis.size());
                    closeDatabase(db);
                }
            }
        }
        return files;
    }

    /**
     * Returns null instead of throwing. OPEN_READWRITE without CREATE_IF_NECESSARY fails on a
     * missing file rather than creating an empty one.
     */
    public SQLiteDatabase openRecoveryDatabase() {
        logger.d("d", "openRecoveryDatabase:");
        try {
            return SQLiteDatabase.openDatabase(
                context.getDatabasePath("recovery-vault.db").getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE
            );
        } catch (SQLiteException e) {
            logger.e("d", "openRecoveryDatabase:", e);
        }
        return null;
    }

    /**
     * Fetches all repository rows; getFiles uses only their count.
     */
    private static Cursor queryRepositories(final SQLiteDatabase db) {
        return db.query(
                "repository",
                new String[]{
                        "_id",
                        "name",
                        "version"
                },
                null,
                null,
                null,
                null,
                null
        );
    }
}

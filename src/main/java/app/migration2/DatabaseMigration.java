/*
 * Once the inherited version check says a migration is due, this resets the initial-sync and
 * partial-sync flags in the given preferences to false. It then deletes each named file from the
 * databases folder inside the app's data directory. The flags are reset before the file list is
 * checked, so an empty or null list still clears them. The data directory is found as the parent
 * of the cache directory, and its children are scanned for the databases folder. Deletion is best
 * effort: missing files and empty names are skipped.
 */
package app.migration2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import clock.TextComparator;
import com.minonia.android.util.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class DatabaseMigration extends MigrationBase {
    private final Context context;
    /**
     * Bare file names, not paths, resolved against the databases folder; the array may be null or
     * empty.
     */
    private final String[] files;
    private final String initialSyncFinishedKey;
    private final Logger logger;
    private final String partialSyncStartedKey;
    private final SharedPreferences preferences;

    public DatabaseMigration(Logger logger, Context context, String[] files, SharedPreferences preferences, TextComparator textComparator) {
        super(textComparator, logger, preferences);
        this.logger = logger;
        this.context = context;
        this.files = files;
        this.initialSyncFinishedKey = "initial_sync_finished";
        this.partialSyncStartedKey = "partially_sync_started";
        this.preferences = preferences;
    }

    @Override
    public final void doMigrate(String oldCfgVersion, String newCfgVersion) {
        this.logger.d("migrate.MigrateDatabasesWLtoSingleClient", "doMigrateIfNeeded");
        // Nothing below runs, and no flag is touched, when the inherited check returns false.
        if (!needsMigration(oldCfgVersion, newCfgVersion, this.logger)) {
            this.logger.d("migrate.MigrateDatabasesWLtoSingleClient", "doMigrateIfNeeded - not needed");
            return;
        }
        final String initialSyncKey = this.initialSyncFinishedKey;
        final SharedPreferences.Editor initialSyncEditor = this.preferences.edit();
        // apply() writes asynchronously, so the false value is visible in memory at once but may
        // reach disk later.
        initialSyncEditor.putBoolean(initialSyncKey, false);
        initialSyncEditor.apply();
        final String partialSyncKey = this.partialSyncStartedKey;
        final SharedPreferences.Editor partialSyncEditor = this.preferences.edit();
        partialSyncEditor.putBoolean(partialSyncKey, false);
        partialSyncEditor.apply();
        if (this.files == null || this.files.length == 0) {
            this.logger.d("migrate.MigrateDatabasesWLtoSingleClient", "deleteUncommonDatabaseFiles - no db file to delete");
            return;
        }
        this.logger.d("migrate.MigrateDatabasesWLtoSingleClient", "deleteUncommonDatabaseFiles");
        for (String fileName : this.files) {
            this.logger.d("migrate.MigrateDatabasesWLtoSingleClient", "deleteUncommonDatabaseFiles - files : %s ", fileName);
        }
        final List<String> fileNames = Arrays.asList(this.files);
        if (fileNames == null || fileNames.size() == 0) {
            if (logger != null) {
                logger.e("migrate.MigrateDatabasesWLtoSingleClient", "deleteAppDataFiles - returning back due to directoryName :  %s ", "databases");
                return;
            }
            return;
        }
        // Throws NullPointerException when the inherited settingsStore is null, which aborts the
        // run before any file is touched.
        Objects.requireNonNull(this.settingsStore);
        if (TextUtils.isEmpty("databases")) {
            if (logger != null) {
                logger.e("migrate.MigrateDatabasesWLtoSingleClient", "deleteAppDataFiles - returning back due to directoryName :  %s ", "databases");
            }
            return;
        }
        // The app's data directory is the parent of its cache directory
        final String parent = context.getCacheDir().getParent();
        File file = new File(parent);
        if (!file.exists()) {
            if (logger != null) {
                logger.e("migrate.MigrateDatabasesWLtoSingleClient", "deleteAppDataFiles - app directory doesn't exist");
                return;
            }
            return;
        }
        // Only the first child named databases matters: the method returns after handling it,
        // whether or not it still exists.
        for (String childName : file.list()) {
            if (childName.equals("databases")) {
                File databasesDir = new File(file, childName);
                if (databasesDir.exists()) {
                    for (String dbFileName : fileNames) {
                        Objects.requireNonNull(this.settingsStore);
                        // Empty names are skipped, so a list of "a.db" and "" deletes only
                        // databases/a.db.
                        if (TextUtils.isEmpty(dbFileName)) {
                            continue;
                        } else {
                            // Each name is taken relative to the databases folder, so "a.db"
                            // becomes the data directory's databases/a.db, and it is deleted only
                            // if present.
                            File dbFile = new File(databasesDir, dbFileName);
                            if (dbFile.exists()) {
                                dbFile.delete();
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}

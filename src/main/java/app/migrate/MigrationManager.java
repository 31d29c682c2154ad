/*
 * Runs a list of Migratable steps in order for a version change and reports the outcome to a
 * listener. init must be called first to supply the steps, the logger and the preferences.
 * doMigrateIfNeeded then calls each step's migrate, forwards each failure, clears the
 * "should_attempt_migration" flag and signals success. A failing step does not stop the later
 * steps.
 */
package app.migrate;

import android.content.SharedPreferences;

import app.migration.MigrationHelper;

import com.minonia.android.migrate.MigrationException;
import com.minonia.android.util.Logger;

import java.util.List;

public final class MigrationManager {
    private List<Migratable> migratables;
    private Logger migrateLog;
    private SharedPreferences preferences;

    /**
     * Only references are stored; the list is not copied, so later changes to it are seen by
     * doMigrateIfNeeded.
     */
    public final void init(List<Migratable> list, Logger logger, SharedPreferences sharedPreferences) {
        this.migratables = list;
        this.migrateLog = logger;
        this.preferences = sharedPreferences;
    }

    /**
     * Any non-null listener is cast to MigrationHelper, so it must be of that type or a
     * ClassCastException is thrown.
     */
    public final void doMigrateIfNeeded(String lastVersion, String currentVersion, MigrationStatusListener migrationStatusListener) {
        List<Migratable> list = this.migratables;
        // A null list (init not yet called) or an empty list yields error code 4. The method then
        // returns without writing preferences or signalling success.
        if (list == null || list.isEmpty()) {
            if (migrationStatusListener != null) {
                ((MigrationHelper) migrationStatusListener).onMigrationError(new MigrationException(4));
            } else {
                this.migrateLog.e("migrate.MigrationManager", "empty migratable list - migrationStatusListener is null");
            }
        } else {
            for (Migratable migratable : this.migratables) {
                // A null entry is not called; it is reported as error code 3 and the loop moves
                // on.
                if (migratable != null) {
                    try {
                        this.migrateLog.d("migrate.MigrationManager", "doMigrateIfNeeded");
                        migratable.migrate(lastVersion, currentVersion);
                    } catch (MigrationException e) {
                        this.migrateLog.e("migrate.MigrationManager", "migration exception : %s ", e.getMessage());
                        if (migrationStatusListener != null) {
                            ((MigrationHelper) migrationStatusListener).onMigrationError(e);
                        } else {
                            this.migrateLog.e("migrate.MigrationManager", "got exception but migrationStatusListener is null - %s", e.getMessage());
                        }
                    }
                } else if (migrationStatusListener != null) {
                    ((MigrationHelper) migrationStatusListener).onMigrationError(new MigrationException(3));
                } else {
                    this.migrateLog.e("migrate.MigrationManager", "migratable object is null & migrationStatusListener is null");
                }
            }
            // This is reached after all steps whatever their result. The flag is therefore
            // cleared, and onMigrationSuccess is sent, even when onMigrationError was called for
            // some step. apply() stores the value in memory at once and writes it to disk
            // asynchronously.
            SharedPreferences sharedPreferences = this.preferences;
            if (sharedPreferences != null) {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("should_attempt_migration", false);
                edit.apply();
            } else {
                this.migrateLog.e("migrate.MigrationManager", "value not saved - shared preference is null");
            }
            if (migrationStatusListener != null) {
                ((MigrationHelper) migrationStatusListener).onMigrationSuccess();
            } else {
                this.migrateLog.e("migrate.MigrationManager", "can not send success message - migrationStatusListener is null");
            }
        }
    }
}

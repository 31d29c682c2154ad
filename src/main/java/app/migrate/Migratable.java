/*
 * Contract for one migration step, called with the last and current version strings; it reports
 * failure by throwing MigrationException.
 */
package app.migrate;

import com.minonia.android.migrate.MigrationException;

public interface Migratable {
    void migrate(String lastVersion, String currentVersion) throws MigrationException;
}

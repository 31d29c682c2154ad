/*
 * Base for migration steps that decides whether migrating is needed by passing version strings and
 * the shared TextComparator to k_2.g. Subclasses supply migrate() from Migratable.
 */
package app.migrate;

import androidx.compose.foundation.text.k_2;

import clock.TextComparator;

import com.minonia.android.util.Logger;

public abstract class BaseMigration implements Migratable {
    protected final TextComparator settingsStore;

    protected BaseMigration(TextComparator textComparator) {
        this.settingsStore = textComparator;
    }

    /**
     * Returns true only when both k_2.g calls return true: the first gets currentVersion and
     * lastVersion, the second gets the fixed "18.0.0" and lastVersion, the same string the debug
     * log reports as the max migratable version.
     */
    public final boolean needsMigration(String lastVersion, String currentVersion, Logger logger) {
        logger.d("migrate.BaseMigration", "needsMigration lastVersion=%s, currentVersion=%s , maxMigratableVersionInt=%s", lastVersion, currentVersion, "18.0.0");
        if (!k_2.g(currentVersion, lastVersion, logger, this.settingsStore) || !k_2.g("18.0.0", lastVersion, logger, this.settingsStore)) {
            return false;
        }
        return true;
    }
}

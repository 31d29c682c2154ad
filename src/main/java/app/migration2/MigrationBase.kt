/*
 * Puts a shared-preferences flag in front of every subclass migration: migrate reads the flag and
 * calls doMigrate, which subclasses implement, only when the flag allows it.
 */
package app.migration2

import android.content.SharedPreferences
import app.migrate.BaseMigration
import clock.TextComparator
import com.minonia.android.migrate.MigrationException
import com.minonia.android.util.Logger

abstract class MigrationBase(
    textUtils: TextComparator,
    val log: Logger,
    private val sharedPreferences: SharedPreferences
) : BaseMigration(textUtils) {
    /**
     * Final, so subclasses cannot skip the flag check; when the key is absent, the default of true
     * lets the migration run.
     */
    @Throws(MigrationException::class)
    final override fun migrate(lastVersion: String, currentVersion: String) {
        val shouldAttemptMigration = sharedPreferences.getBoolean("should_attempt_migration", true)
        if (!shouldAttemptMigration) {
            log.d("h", "doMigrateIfNeeded - migration not needed")
            return
        }
        doMigrate(lastVersion, currentVersion)
    }

    @Throws(MigrationException::class)
    abstract fun doMigrate(lastVersion: String, currentVersion: String)
}

/*
 * Clears the app's dynamic launcher shortcuts during a version migration, but only when the device
 * supports them and the inherited needsMigration check passes for the version pair.
 */
package app.migration2

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ShortcutManager
import android.os.Build
import clock.TextComparator
import com.minonia.android.util.Logger

class ShortcutMigration(
        log: Logger,
        private val context: Context,
        textUtils: TextComparator,
        sharedPreferences: SharedPreferences
) : MigrationBase(textUtils, log, sharedPreferences) {
    override fun doMigrate(lastVersion: String, currentVersion: String) {
        log.d("MigrateShortcutsWLtoSingleClient", "doMigrateIfNeeded")

        // Dynamic shortcuts exist only from API 25 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
                needsMigration(lastVersion, currentVersion, log)) {
            log.d("MigrateShortcutsWLtoSingleClient", "removeAllShortcuts()")
            // Any failure from the shortcut service is logged and swallowed, so a shortcut error
            // does not escape as a migration failure.
            try {
                context.getSystemService(ShortcutManager::class.java).removeAllDynamicShortcuts()
            } catch (e: Exception) {
                log.e("MigrateShortcutsWLtoSingleClient", "ERROR in removeAllShortcuts()", e)
            }
            // Returning here limits the "not needed" log below to the paths that skipped the
            // removal.
            return
        }
        log.d("MigrateShortcutsWLtoSingleClient", "doMigrateIfNeeded - not needed")
    }
}

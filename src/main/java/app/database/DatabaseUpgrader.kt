/*
 * Implements the vault database helper's upgrade hooks. It decides whether an old schema must be
 * recreated, and otherwise runs in-place migrations. For databases older than version 18, it
 * rewrites file rows whose timelineDate holds a fixed literal to the value supplied by the config
 * manager. It logs the row count and swallows any update error.
 */
package app.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import apiconfig.SncConfigManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper

/**
 * A {@link VaultDatabaseUpgrader} implementation with logic specific to application schema
 * migration.
 */
class DatabaseUpgrader(private val log: Logger, private val apiConfigManager: SncConfigManager) :
    VaultDatabaseHelper.VaultDatabaseUpgrader {

    override fun migrateSchema(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        log.d(TAG, "onUpgrade(%d, %d)", oldVersion, newVersion)
        // Example: upgrading from 16 or 17 runs the timeline rewrite, while upgrading from 18 or
        // later changes nothing here.
        if (oldVersion < 18) {
            updateTimelineToSncConfigValues(db)
        }
    }

    /**
     * Returns true only when oldVersion is 15 or lower, so 15 is reset and 16 is not.
     */
    override fun shouldRecreateDatabase(oldVersion: Int): Boolean {
        // schema versions up to 15 require a reset
        if (15 >= oldVersion) {
            return true
        }

        return false
    }

    private fun updateTimelineToSncConfigValues(database: SQLiteDatabase?) {
        val timelineDateUnknown: Long = apiConfigManager.getTimelineDateUnknown()
        log.d(TAG, "updateTimelineToSncConfigValues(), timelineDateUnknown: %d", timelineDateUnknown)
        // If the configured value equals the literal already stored, the update would change
        // nothing, so it is skipped.
        if (timelineDateUnknown != -65000000000000L) {
            val contentValues = ContentValues()
            contentValues.put("timelineDate", timelineDateUnknown)
            try {
                // With a null database the null-aware call returns a null count, which is logged
                // as is.
                val count =
                    database?.update(
                        "file",
                        contentValues,
                        "timelineDate=?",
                        arrayOf("-65000000000000")
                    )
                log.d(TAG, "updateTimelineToSncConfigValues(), count: %d", count)
            } catch (e: Exception) {
                // A failed update is only logged and not rethrown, so the schema migration still
                // returns normally.
                log.e(TAG, "ERROR in updateTimelineToSncConfigValues()", e)
            }
        } else {
            log.d(TAG, "updateTimelineToSncConfigValues(), ignore")
        }
    }

    companion object {

        private val TAG = "a"
    }
}

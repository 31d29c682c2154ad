/*
 * Persists one timestamp, the time of the last tagging opt-in check, in a private
 * SharedPreferences file under the key lastCheckDate. Each method reopens the same file by name,
 * and writes and removals go through apply, so they are committed asynchronously.
 */
package app.factory

import android.content.Context
import java.util.Date

class SharedPrefsTaggingRepository(private val context: Context) : TaggingOptInRepository {

    private val preferencesName = "com.minonia.android.tagging.spm.prefs"

    override fun getLastCheckDate(): Date {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // A key that was never written or was cleared reads as 0, the epoch, so the next interval
        // check treats the last check as long past.
        return Date(prefs.getLong("lastCheckDate", 0))
    }

    override fun updateLastCheckDate() {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putLong("lastCheckDate", System.currentTimeMillis())
        editor.apply()
    }

    override fun clearLastCheckDate() {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.remove("lastCheckDate")
        editor.apply()
    }
}

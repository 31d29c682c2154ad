/*
 * Reads the single repository record from the vault database that the helper base class opens.
 * queryRepository runs the query inside a transaction and maps the first row's name and usage into
 * a Repository. It returns null when the table is empty or any step throws, logging the error
 * instead of passing it on.
 */
package app.clientsync

import android.content.Context
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository

class VaultDatabase(context: Context, preferenceManager: SyncPreferenceStore, private var log: Logger, onDataBaseUpgrade: VaultDatabaseHelper.VaultDatabaseUpgrader)
    : VaultDatabaseHelper(context, "secure_vault.db", preferenceManager, log, onDataBaseUpgrade) {



    fun queryRepository(): Repository? {
        var repository: Repository? = null
        try {
            val db = getWritableDatabase()

            // The inner finally ends this transaction, so it is closed even when the query or
            // mapping throws.
            db?.beginTransaction()

            try {
                val cursor = db.query("repository", arrayOf("name", "usage"), null, null, null, null, null)

                if (cursor != null) {

                    cursor.use {
                        // Only the first row is read; any later rows are ignored.
                        if (it.moveToFirst()) {
                            repository = Repository()
                            repository?.run {

                                name = it.getString(it.getColumnIndex("name"))
                                totalUsage = it.getLong(it.getColumnIndex("usage"))
                                log.d(TAG, "db query succeed repo name " + name)
                            }
                        } else {
                            repository = null

                        }
                    }
                }

                // Reached only when the query and mapping raised no exception; endTransaction then
                // commits instead of rolling back.
                db.setTransactionSuccessful()
            } catch (exc: Exception) {
                log.e(TAG, "db query failure,  exc", exc)
            } finally {
                db?.endTransaction()
            }


        } catch (exc: Exception) {
            log.e(TAG, "db open failure,  exc", exc)

        }
        return repository
    }



    companion object {
        private val TAG = VaultDatabase::class.java.simpleName
    }
}

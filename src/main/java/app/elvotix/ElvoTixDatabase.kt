/*
 * Opens the vault SQLite database "private_vault.db" through VaultDatabaseHelper and reads the
 * stored repository record. getPrivateRepository reads the name and usage columns of the first row
 * inside a transaction and returns them as a Repository. It returns null when the table is empty
 * or when opening or querying fails. Failures are logged and not thrown.
 */
package app.elvotix

import android.content.Context
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository

class ElvoTixDatabase(
    context: Context,
    preferenceManager: SyncPreferenceStore,
    private val log: Logger,
    onDataBaseUpgrade: VaultDatabaseHelper.VaultDatabaseUpgrader
) : VaultDatabaseHelper(
    context, "private_vault.db", preferenceManager, log, onDataBaseUpgrade
) {

    fun getPrivateRepository(): Repository? {
        var repo: Repository? = null
        try {
            log.d("ElvoTixDatabase", "db query for repository started")
            // Getting writableDatabase can throw while opening; the outer catch handles that, so a
            // failure there also yields null.
            writableDatabase.apply {
                try {
                    this?.beginTransaction()
                    query(
                        "repository", arrayOf<String>("name", "usage"), null, null, null, null,
                        null
                    )?.apply {
                        // `use` closes the cursor even if reading a column throws.
                        use { cursor ->
                            if (cursor.moveToFirst()) {
                                // Only the first row is read, and any further rows are ignored; an
                                // empty result leaves repo null.
                                repo = Repository()
                                repo?.run {
                                    name = cursor.getString(
                                        cursor.getColumnIndex("name")
                                    )
                                    totalUsage = cursor.getLong(
                                        cursor.getColumnIndex("usage")
                                    )
                                }
                                log.d("ElvoTixDatabase", "db query succeed repo name " + repo?.name)
                            }
                        }
                    }
                    // If an exception skips this call, endTransaction rolls the transaction back
                    // instead of committing it.
                    setTransactionSuccessful()
                } catch (exc: Exception) {
                    log.e("ElvoTixDatabase", "db query failure,  exc", exc)
                } finally {
                    // This runs in finally so that every beginTransaction is matched by an
                    // endTransaction, including when the query fails.
                    this?.endTransaction()
                }
            }
        } catch (exc: Exception) {
            log.e("ElvoTixDatabase", "db open failure,  exc", exc)
        }
        return repo
    }
}

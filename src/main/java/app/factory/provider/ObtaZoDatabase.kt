/*
 * Binds the shared VaultDatabaseHelper to its own database file, family_share.db, and passes all
 * other constructor arguments straight to the parent; it adds no members.
 */
package app.factory.provider

import android.content.Context
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper

class ObtaZoDatabase(context: Context, syncPrefs: SyncPreferenceStore, log: Logger, upgrader: VaultDatabaseHelper.VaultDatabaseUpgrader) : VaultDatabaseHelper(context, "family_share.db", syncPrefs, log, upgrader) {

}

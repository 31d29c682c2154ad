/*
 * Holds one Provider for each of the ten dependencies of SyncTaskFactory and resolves none of them
 * while being constructed; they are resolved only when a factory is requested.
 */
package syncrepository

import app.config6.ClientSyncConfigurable
import app.factory.provider.VaultManager
import app.feature.DefaultHelper
import app.singleton3.Product
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import javax.inject.Provider
import sync.db.InsertStatements
import sync.db.RepositoryDao
import sync.db.SyncTaskFactory
import sync.db.UpdateStatements

/**
 * Builds a new SyncTaskFactory, from which a sync run builds the processor that writes the
 * server's sync commands into the repository database.
 */
class AuthenticationStorageFactory(
    private val log: Provider<Logger>,
    private val deleteFilesMetaFromVaultCacheTask: Provider<DeleteFilesMetaFromVaultCacheTask>,
    private val clock: Provider<ClockProvider>,
    private val vaultManager: Provider<VaultManager>,
    private val sharedPreferencesHelper: Provider<DefaultHelper>,
    private val repositoryDao: Provider<RepositoryDao>,
    private val clientSyncConfigurable: Provider<ClientSyncConfigurable>,
    private val product: Provider<Product>,
    private val insertStatements: Provider<InsertStatements>,
    private val updateStatements: Provider<UpdateStatements>
) {

    /**
     * Each call builds a new SyncTaskFactory and calls get() on every provider again, so it takes
     * whatever each provider yields at that moment. The arguments are passed by position in the
     * order of the fields, so a change to the SyncTaskFactory constructor's parameter order must
     * be mirrored here.
     */
    fun createSyncTaskFactory(): SyncTaskFactory =
        SyncTaskFactory(
            log.get(),
            deleteFilesMetaFromVaultCacheTask.get(),
            clock.get(),
            vaultManager.get(),
            sharedPreferencesHelper.get(),
            repositoryDao.get(),
            clientSyncConfigurable.get(),
            product.get(),
            insertStatements.get(),
            updateStatements.get()
        )
}

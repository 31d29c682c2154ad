/*
 * Builds SyncCommandProcessor instances from injected collaborators plus two per-sync values set
 * through chained setters. Every constructor parameter is @Provided, so the AutoFactory-generated
 * factory supplies them all. Callers then call setSyncResult, optionally setSyncSession, and
 * finally build. The setters store state on this object, so values carry into later build calls
 * until set again. Each processor built shares the same InsertStatements and UpdateStatements
 * caches.
 */
package sync.db

import android.content.SyncResult
import app.config6.ClientSyncConfigurable
import app.factory.provider.VaultManager
import app.feature.DefaultHelper
import app.elvotix.PrivateRepositoryUsage
import app.singleton3.Product
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask

@AutoFactory
class SyncTaskFactory(
    @Provided private val log: Logger,
    @Provided private val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
    @Provided private val clock: ClockProvider,
    @Provided private val vaultManager: VaultManager,
    @Provided private val sharedPreferencesHelper: DefaultHelper,
    @Provided private val repositoryDao: RepositoryDao,
    @Provided private val clientSyncConfigurable: ClientSyncConfigurable,
    @Provided private val product: Product,
    @Provided private val insertStatements: InsertStatements,
    @Provided private val updateStatements: UpdateStatements
) {
    private var syncResult: SyncResult? = null
    private var syncSession: PrivateRepositoryUsage? = null

    fun build(): SyncCommandProcessor {
        // build must follow setSyncResult with a non-null value, or it throws
        // ExceptionInInitializerError. syncSession may stay null and is passed on as is.
        val result = syncResult ?: throw ExceptionInInitializerError("syncResult can't be null.")

        return SyncCommandProcessor(log,
                                    deleteFilesMetaFromVaultCacheTask,
                                    clock,
                                    vaultManager,
                                    sharedPreferencesHelper,
                                    repositoryDao,
                                    clientSyncConfigurable,
                                    product,
                                    result,
                                    insertStatements,
                                    updateStatements,
                                    syncSession)
    }

    fun setSyncSession(syncSession: PrivateRepositoryUsage?): SyncTaskFactory {
        // Returns this so the setters and build can be chained in one expression.
        this.syncSession = syncSession
        return this
    }

    fun setSyncResult(syncResult: SyncResult?): SyncTaskFactory {
        this.syncResult = syncResult
        return this
    }

}

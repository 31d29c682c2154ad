/*
 * Builder for RepositorySyncService. The @Provided collaborators come from injection through the
 * factory class that AutoFactory generates, while per-sync values are set through chained setters
 * and checked in build. Setters accept null and values persist between builds, so a reused
 * instance keeps earlier values unless they are overwritten. deviceId and clientSyncConfig may
 * stay null; the other seven settable values are required.
 */
package sync.dv

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import app.lanmetra.ListenerFactory
import app.lanmetra.ReceiverFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.ClientSyncMarker
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import javax.inject.Provider
import app.producers.IntentFactory
import sync.db.RepositoryDao
import syncrepository.AuthenticationStorageFactory

@AutoFactory
class RepositorySyncServiceFactory internal constructor(
    @param:Provided private val log: Logger, @param:Provided private val intentFactory: IntentFactory,
    @param:Provided private val localBroadcastManager: LocalBroadcastManager, @param:Provided private val fullSyncCallBuilderFactory: ReceiverFactory,
    @param:Provided private val changesCallBuilderFactory: ListenerFactory,
    @param:Provided private val repositoryWriterBuilderFactory: AuthenticationStorageFactory, @param:Provided private val syncRepositoriesReader: RepositoryDao
) {
    /**
     * Per-sync settings. Each starts null and stays null until its setter runs.
     */
    private var authorizationToken: Provider<String>? = null
    private var repository: Repository? = null
    private var database: SQLiteDatabase? = null
    private var syncResult: SyncResult? = null
    private var clientSyncConfig: ClientSyncMarker? = null
    private var dvAddress: String? = null
    private var userUid: String? = null
    private var ixvaVioProvider: Provider<IxvaVio>? = null
    private var deviceId: String? = null
    /**
     * Checks the required values in a fixed order and throws ExceptionInInitializerError naming
     * the first missing one. For example, with only userUid and authorizationToken unset, the
     * message names userUid. The !! operators below rely on these checks.
     */
    fun build(): RepositorySyncService {
        if (repository == null) throw ExceptionInInitializerError("repository can't be null.")
        if (database == null) throw ExceptionInInitializerError("database can't be null.")
        if (syncResult == null) throw ExceptionInInitializerError("syncResult can't be null.")
        if (dvAddress == null) throw ExceptionInInitializerError("dvAddress can't be null.")
        if (userUid == null) throw ExceptionInInitializerError("userUid can't be null.")
        if (ixvaVioProvider == null) throw ExceptionInInitializerError("ixvaVioProvider can't be null.")
        if (authorizationToken == null) throw ExceptionInInitializerError("authorizationToken can't be null.")
        // Passes deviceId and clientSyncConfig through as null when unset. Every build receives
        // the same injected collaborators.
        return RepositorySyncService(
            log,
            database!!,
            intentFactory,
            localBroadcastManager,
            deviceId,
            ixvaVioProvider!!,
            repository!!,
            syncRepositoriesReader,
            syncResult!!,
            clientSyncConfig,
            dvAddress!!,
            userUid!!,
            authorizationToken!!,
            fullSyncCallBuilderFactory,
            changesCallBuilderFactory,
            repositoryWriterBuilderFactory
        )
    }

    /**
     * Each setter stores its value, null included, and returns this for chaining. Passing null to
     * a required setter makes the next build fail.
     */
    fun setAuthorizationToken(authorizationToken: Provider<String>?): RepositorySyncServiceFactory {
        this.authorizationToken = authorizationToken
        return this
    }

    fun setDeviceId(deviceId: String?): RepositorySyncServiceFactory {
        this.deviceId = deviceId
        return this
    }

    fun setDatabase(database: SQLiteDatabase?): RepositorySyncServiceFactory {
        this.database = database
        return this
    }

    fun setDvAddress(dvAddress: String?): RepositorySyncServiceFactory {
        this.dvAddress = dvAddress
        return this
    }

    fun setIxvaVioProvider(ixvaVioProvider: Provider<IxvaVio>?): RepositorySyncServiceFactory {
        this.ixvaVioProvider = ixvaVioProvider
        return this
    }

    fun setRepository(repository: Repository?): RepositorySyncServiceFactory {
        this.repository = repository
        return this
    }

    fun setSyncResult(syncResult: SyncResult?): RepositorySyncServiceFactory {
        this.syncResult = syncResult
        return this
    }

    fun setUserUid(userUid: String?): RepositorySyncServiceFactory {
        this.userUid = userUid
        return this
    }

    /**
     * Fills the clientSyncListener constructor argument. It is optional, so leaving it null still
     * builds.
     */
    fun setClientSync(clientSyncConfig: ClientSyncMarker?): RepositorySyncServiceFactory {
        this.clientSyncConfig = clientSyncConfig
        return this
    }



}

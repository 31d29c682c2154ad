/*
 * Assembles a LanmeTraService from collaborators fixed at construction and per-sync values set
 * through chained setters. build checks each required per-sync value, then passes everything to
 * the service constructor. Every service built by one builder shares the same logger, factories,
 * repository reader and retry handler, so their retry counter is shared too.
 */
package app.sync4

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import app.provider4.SyncRetryHandler
import app.lanmetra.ListenerFactory
import app.lanmetra.ReceiverFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.ClientSyncMarker
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import javax.inject.Provider
import app.producers.IntentFactory
import sync.db.RepositoryDao
import syncrepository.AuthenticationStorageFactory

/**
 * Collects the values for one LanmeTraService. Setters return this builder and values stay set
 * across builds. clientId and clientSyncContext may be left unset.
 */
class LanmeTraServiceBuilder(
    private val log: Logger,
    private val intentFactory: IntentFactory,
    private val localBroadcastManager: LocalBroadcastManager,
    private val dvFullSyncCallBuilderFactory: ReceiverFactory,
    private val dvChangesCallBuilderFactory: ListenerFactory,
    private val syncRepositoryWriterBuilderFactory: AuthenticationStorageFactory,
    private val syncRepositoriesReader: RepositoryDao,
    private val syncRetryHandler: SyncRetryHandler
) {
    /**
     * Per-sync values stay null until their setter runs; build requires all of them except
     * clientSyncContext and clientId.
     */
    private var repository: Repository? = null
    private var database: SQLiteDatabase? = null
    private var syncResult: SyncResult? = null
    private var clientSyncContext: ClientSyncMarker? = null
    private var dvAddress: String? = null
    private var userUid: String? = null
    private var ixvaVioProvider: Provider<IxvaVio>? = null
    private var authorizationToken: Provider<String>? = null
    private var clientId: String? = null
    /**
     * Becomes the service's pageSize: it is sent as the request count and decides when paging
     * ends.
     */
    private var resumableSyncCount: Int? = null

    fun withRepository(repository: Repository) = apply { this.repository = repository }
    fun withDatabase(database: SQLiteDatabase) = apply { this.database = database }
    fun withSyncResult(syncResult: SyncResult) = apply { this.syncResult = syncResult }
    fun withDvAddress(dvAddress: String) = apply { this.dvAddress = dvAddress }
    fun withUserUid(userUid: String) = apply { this.userUid = userUid }
    fun withIxvaVioProvider(ixvaVioProvider: Provider<IxvaVio>) = apply { this.ixvaVioProvider = ixvaVioProvider }
    fun withAuthorizationToken(authorizationToken: Provider<String>) =
        apply { this.authorizationToken = authorizationToken }

    /**
     * Accepts null, unlike the setters for required values.
     */
    fun withClientId(clientId: String?) = apply { this.clientId = clientId }
    fun withResumableSyncCount(resumableSyncCount: Int) = apply { this.resumableSyncCount = resumableSyncCount }

    fun withClientSyncContext(clientSyncContext: ClientSyncMarker?): LanmeTraServiceBuilder =
        apply { this.clientSyncContext = clientSyncContext }

    /**
     * Each missing required value throws ExceptionInInitializerError naming it. The checks run in
     * the order below, so only the first missing value is reported.
     */
    fun build(): LanmeTraService {
        val repository = this.repository ?: throw ExceptionInInitializerError("repository can't be null.")
        val database = this.database ?: throw ExceptionInInitializerError("database can't be null.")
        val syncResult = this.syncResult ?: throw ExceptionInInitializerError("syncResult can't be null.")
        val dvAddress = this.dvAddress ?: throw ExceptionInInitializerError("dvAddress can't be null.")
        val userUid = this.userUid ?: throw ExceptionInInitializerError("userUid can't be null.")
        val ixvaVioProvider = this.ixvaVioProvider ?: throw ExceptionInInitializerError("ixvaVioProvider can't be null.")
        val authorizationToken =
            this.authorizationToken ?: throw ExceptionInInitializerError("authorizationToken can't be null.")
        // With 0 here, the modulo check in processFullSyncPages throws ArithmeticException as soon
        // as a page returns items.
        val resumableSyncCount = this.resumableSyncCount ?: throw ExceptionInInitializerError("resumableSyncCount can't be null.")
        // Argument order matters: resumableSyncCount lands in pageSize and syncRetryHandler in
        // retryHandler, while clientId and clientSyncContext pass through possibly null.
        return LanmeTraService(
            log, database, intentFactory, localBroadcastManager,
            clientId, ixvaVioProvider, repository, syncRepositoriesReader, syncResult, clientSyncContext,
            dvAddress, userUid, authorizationToken,
            dvFullSyncCallBuilderFactory, dvChangesCallBuilderFactory,
            syncRepositoryWriterBuilderFactory, resumableSyncCount, syncRetryHandler
        )
    }
}

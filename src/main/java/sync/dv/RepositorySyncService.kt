/*
 * Repository-level client sync that chooses between an incremental changes sync and a full resync.
 * continueSync tries performChangesSync for a known local repository; when that is not possible it
 * deletes the local repository and calls startFullSync. startFullSync registers the repository
 * row, fetches the full data set through syncCallback, then writes the eTag, attributes and
 * commands in that order. The callback is created in init from this instance.
 */
package sync.dv

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import androidx.room.l_2
import app.lanmetra.ListenerFactory
import app.lanmetra.ReceiverFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.ClientSyncMarker
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import javax.inject.Provider
import app.producers.IntentFactory
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import sync.db.RepositoryDao
import syncrepository.AuthenticationStorageFactory

class RepositorySyncService internal constructor(
    log: Logger,
    database: SQLiteDatabase,
    intentFactory: IntentFactory,
    localBroadcastManager: LocalBroadcastManager,
    deviceId: String?,
    ixvaVioProvider: Provider<IxvaVio>,
    repository: Repository,
    syncRepositoriesReader: RepositoryDao,
    syncResult: SyncResult,
    clientSyncListener: ClientSyncMarker?,
    dvAddress: String?,
    userUid: String?,
    authorizationToken: Provider<String>,
    fullSyncCallBuilderFactory: ReceiverFactory,
    changesCallBuilderFactory: ListenerFactory,
    repositoryWriterBuilderFactory: AuthenticationStorageFactory
) : AbstractClientSyncService(
    log, database,
    intentFactory,
    localBroadcastManager,
    deviceId, ixvaVioProvider,
    repository, syncRepositoriesReader,
    syncResult, clientSyncListener,
    dvAddress,
    userUid,
    authorizationToken,
    fullSyncCallBuilderFactory,
    changesCallBuilderFactory,
    repositoryWriterBuilderFactory
) {
    private val log: Logger = log
    private val database: SQLiteDatabase = database
    private val authorizationTokenProvider: Provider<String> = authorizationToken
    /**
     * Assigned once in init and passed to every full-sync fetch.
     */
    private val syncCallback: l_2

    @Throws(ClientSyncException::class, IOException::class, XmlPullParserException::class)
    override fun startFullSync() {
        log.debug("a", "performFullSync for repository: %s", repository.name)
        // When the insert returns -1, the whole full sync is skipped: no fetch, no update and no
        // command writes happen.
        val remoteRepositoryId = syncRepositoryWriter.insertRepository(database, repository.name)
        if (-1L != remoteRepositoryId) {
            syncRepositoryWriter.incrementInserts()
            // The result is a pair: first holds the commands and may be null, second holds the
            // eTag. The eTag is stored on the repository before the row is updated.
            val fullSyncResult = dvFullSyncCall.fetchFullSync(
                syncCallback,
                emptyMap(),
                false
            )
            repository.eTag = fullSyncResult.second
            syncRepositoryWriter.updateRepository(
                database,
                remoteRepositoryId,
                true,
                false,
                repository.eTag,
                null
            )
            syncRepositoryWriter.processClientAttributes(
                database,
                remoteRepositoryId,
                repository.attributes
            )
            // Commands are written only when present. A null first leaves the repository with only
            // its eTag and attributes written.
            if (fullSyncResult.first != null) {
                syncRepositoryWriter.processCommands(
                    database,
                    fullSyncResult.first!!,
                    repository.name
                )
            }
        }
    }

    @Throws(ClientSyncException::class, IOException::class, XmlPullParserException::class)
    override fun continueSync(localRepository: LocalRepository?) {
        // A full sync runs when there is no local repository, when it has no version, or when the
        // changes sync returns false. For example, a set version with a changes sync that returns
        // true ends here with no full sync. A null version deletes the local copy first and then
        // runs a full sync.
        if (localRepository?.version == null || !performChangesSync(localRepository)) {
            if (localRepository != null) {
                syncRepositoryWriter.deleteLocalRepository(database, localRepository)
            }
            startFullSync()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // Built here rather than at the declaration, so l_2 receives this service before the
        // constructor returns.
        syncCallback = l_2(this)
    }
}

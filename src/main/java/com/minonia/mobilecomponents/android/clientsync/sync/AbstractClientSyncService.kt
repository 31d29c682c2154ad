/*
 * Runs one repository's sync against a remote service and applies the returned commands to a local
 * SQLite database. performSync chooses between a full sync, which subclasses supply through
 * startFullSync, and continuing from a stored LocalRepository through continueSync.
 * performChangesSync fetches a change batch and records the new eTag in the local repository row.
 * It then either hands the batch to recovery or applies it through the shared command writer.
 * processCommands applies a batch through the same writer and, when an action is configured,
 * reports per-batch counts by local broadcast.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import android.content.Intent
import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.ClientSyncMarker
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands
import app.lanmetra.ListenerFactory
import app.lanmetra.ReceiverFactory
import app.lanmetra.SyncFetcher
import app.producers.IntentFactory
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import javax.inject.Provider
import query.ClientSyncItemRepositoryQuery
import syncrepository.AuthenticationStorageFactory
import sync.db.RepositoryDao
import sync.db.SyncCommandProcessor

public abstract class AbstractClientSyncService public constructor (
    private val log: Logger,
    private val database: SQLiteDatabase,
    private val intentFactory: IntentFactory,
    private val localBroadcastManager: LocalBroadcastManager,
    private val broadcastAction: String?,
    private val ixvaVioProvider: Provider<IxvaVio>,
    public val repository: Repository,
    private val syncRepositoriesReader: RepositoryDao,
    private val syncResult: SyncResult,
    private val clientSyncListener: ClientSyncMarker?,
    private val userUid: String?,
    private val clientId: String?,
    private val authorizationTokenProvider: Provider<String>,
    private val dvFullSyncCallBuilderFactory: ReceiverFactory,
    private val dvChangesCallBuilderFactory: ListenerFactory,
    private val syncRepositoryWriterBuilderFactory: AuthenticationStorageFactory,
) : ClientSyncService {
    /**
     * Built from the full-sync factory on first access and reused afterwards; Kotlin's default
     * lazy initialisation is synchronized, so concurrent first reads get one instance.
     */
    public val dvFullSyncCall: SyncFetcher by lazy { buildFullSyncCall() }
    /**
     * Created once on first access, so its inserted, deleted and updated counters keep growing
     * across every batch this service processes; processCommands relies on that and works with
     * differences.
     */
    public val syncRepositoryWriter: SyncCommandProcessor by lazy { buildRepositoryWriter() }

    @Throws(ClientSyncException::class, IOException::class, XmlPullParserException::class)
    public abstract fun startFullSync()

    /**
     * The parameter is nullable, so implementations must handle a call with no stored repository
     * row.
     */
    @Throws(ClientSyncException::class, IOException::class, XmlPullParserException::class)
    public abstract fun continueSync(localRepository: LocalRepository?)

    // Without a value a full sync starts; otherwise the stored repository is looked up and the sync continues.
    @Throws(ClientSyncException::class, IOException::class, XmlPullParserException::class)
    public fun performSync(lastCommandSeq: String?) = when (lastCommandSeq) {
        null -> startFullSync()
        else -> syncRepositoriesReader
            .findRepositoryByName(database, lastCommandSeq)
            .let { localRepo -> continueSync(localRepo) }
    }

    /**
     * Returns true only when a change batch with commands arrived and was either applied or handed
     * to recovery. Returns false when the fetch yields nothing or the batch carries no commands.
     * With a null localRepository no version is sent, and a null id is passed to the row update.
     */
    public fun performChangesSync(localRepository: LocalRepository?): Boolean {
        log.d(TAG, "performChangesSync for repository: %s", repository.name)

        val changesCall = dvChangesCallBuilderFactory.create()
            .setIxvaVioProvider(ixvaVioProvider)
            .setRepositoryName(repository.name)
            .setAuthorizationTokenProvider(authorizationTokenProvider)
            .setLocalRepositoryVersion(localRepository?.version)
            .setDvAddress(userUid)
            .setUserUid(clientId)
            .build()
        // A null result ends the call before any eTag or database write happens.
        val changesResult = changesCall.fetchChanges() ?: return false

        val commands = changesResult.first
        val eTag = changesResult.second
        // Stored on the shared repository first, because the following update reads it back from
        // there; the eTag is saved even when the batch turns out to carry no commands.
        repository.eTag = eTag

        syncRepositoryWriter.updateRepository(
            database,
            localRepository?.id,
            false, false,
            repository.eTag,
            null,
        )

        if (commands != null) {
            // Recovery replaces command processing for this batch. The listener must then be a
            // SyncAdapterHelper or null, or the cast throws; with null no recovery starts.
            if (commands.isRecoveryNeeded()) {
                (clientSyncListener as SyncAdapterHelper?)?.startClientRecovery(ClientSyncItemRepositoryQuery().also {
                    // The recovery query carries this repository's name and type.
                    it.setRepositoryName(repository.name)
                    it.setRepositoryType(repository.type)
                })
            } else {
                // Commands are applied under the repository's name, the same path processCommands
                // uses.
                syncRepositoryWriter.processCommands(database, commands, repository.name)
            }
            return true
        } else return false
    }

    /**
     * Called once, from the lazy dvFullSyncCall; unlike the changes call, it sets no local
     * repository version.
     */
    private fun buildFullSyncCall(): SyncFetcher =
        dvFullSyncCallBuilderFactory
            .create()
            .setIxvaVioProvider(ixvaVioProvider)
            .setRepositoryName(repository.name)
            .setAuthorizationTokenProvider(authorizationTokenProvider)
            .setDvAddress(userUid)
            .setUserUid(clientId)
            .build()

    /**
     * commands must not be null, since the !! throws NullPointerException before anything is
     * written. The method always returns PROCESSED, so problems reach the caller only as
     * exceptions from the writer.
     */
    public fun processCommands(commands: Commands?): XmlFullSyncParser.ProcessCommandsCallback.Result {
        // Counts before processing, so only this batch's changes are reported.
        val prevDeleted = syncRepositoryWriter.deletedCount
        val prevInserted = syncRepositoryWriter.insertedCount
        // Holds the sum of all three counters, not just the updated one, so the total below is the
        // batch's combined change.
        val prevUpdated = syncRepositoryWriter.insertedCount + syncRepositoryWriter.deletedCount + syncRepositoryWriter.updatedCount
        syncRepositoryWriter.processCommands(database, commands!!, repository.name)
        // Example: before the batch, inserted 10, deleted 2 and updated 3 sum to 15; after it, 14,
        // 3 and 5 sum to 22, so the total is 7, inserted is 4 and deleted is 1.
        val totalUpdatedCount =
            syncRepositoryWriter.insertedCount + syncRepositoryWriter.deletedCount + syncRepositoryWriter.updatedCount - prevUpdated
        val deletedCount = syncRepositoryWriter.deletedCount - prevDeleted
        // With no action configured, the batch is still applied but nothing is broadcast.
        if (broadcastAction != null) {
            val intent = Intent(broadcastAction).apply {
                putExtra("vault_sync_total_updated_count", totalUpdatedCount)
                putExtra("vault_sync_inserted_count", syncRepositoryWriter.insertedCount - prevInserted)
                putExtra("vault_sync_deleted_count", deletedCount)
                putExtra("vault_sync_finished_timestamp", System.currentTimeMillis())
            }
            // LocalBroadcastManager delivers the intent only to receivers registered inside this
            // app's process.
            localBroadcastManager.sendBroadcast(intent)
        }
        return XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
    }

    private fun buildRepositoryWriter(): SyncCommandProcessor =
        syncRepositoryWriterBuilderFactory
            .createSyncTaskFactory()
            .setSyncResult(syncResult)
            .build()

    public companion object {
        private const val TAG = "AbstractClientSyncService"
    }
}

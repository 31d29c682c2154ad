/*
 * Updates the nodeId column of local file rows for each repository whose stored sync version is
 * below NodeIdMigrationPerformed, then raises that repository's version so it is not processed
 * again. The work runs only if a feature flag matches and the version parsed from the DV accept
 * header is at least 1.23. For each repository, a full-sync request with view=NodeIdOnly is
 * parsed, and every returned store file becomes an UPDATE keyed by parent path and name. Started
 * and completed events go through the sync adapter helper, and a stored preference ensures they
 * are sent only once. Two in-memory flags stop repeated or nested runs within one instance.
 */
package garnotra

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import app.config6.ClientSyncConfigurable
import app.lanmetra.SyncRequestBuilder
import app.feature.id.FeatureIdentifier
import app.feature.id.FeatureMatcher
import app.sync6.ContentValuesBuilder
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.util.ComparableVersion
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.provider.SyncVersion
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreFile
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParserException
import sync.db.RepositoryDao
import java.io.IOException
import java.util.Objects

/**
 * Handles NodeId migration from Repository
 */
class NodeIdMigrator(private val featureManagerProvider: Provider<FeatureMatcher>,
 private val clientSyncConfigurable: ClientSyncConfigurable,
 private val syncAdapterHelper: SyncAdapterHelper,
 private val ixvaVioProvider: Provider<IxvaVio>,
 private val preferenceManager: SyncPreferenceStore,
 private val log: Logger,
 private val lanmeTraRequestBuilder: SyncRequestBuilder,
 private val authorizationTokenProvider: Provider<String>,
 private val syncRepositoriesReader: RepositoryDao
) {

    /**
     * Because migrate is synchronized, a second thread waits for the lock instead of seeing this
     * flag; it can be true only during a nested call on the same thread.
     */
    private var migrationInProgress = false
    /**
     * Set only after a full pass with no repository failures, so any failure lets the next call
     * try again; it lasts only as long as this instance.
     */
    private var migrationDone = false

    /**
     * Repositories with no local row are skipped, so an empty list, or one where no repository has
     * a local row, returns true.
     */
    private fun allRepositoriesMigrated(database: SQLiteDatabase, repositories: List<Repository>): Boolean {
        for (repository in repositories) {
            val localRepository = syncRepositoriesReader.findRepositoryByName(database, repository.name);
            if (localRepository == null) continue

            if (localRepository.syncVersion < SyncVersion.NodeIdMigrationPerformed.value) {
                return false
            }
            else {
                log.d(TAG, localRepository.name + " already migrated")
            }
        }
        return true
    }

    /**
     * Returns false when the HTTP response is unsuccessful or its body fails to parse. An IOException from execute()
     * propagates to migrate's caller.
     */
    private fun migrateRepository(database: SQLiteDatabase, repositoryName: String): Boolean {
        // The parser can hand commands to this callback during parsing; each batch's store files
        // are written straight away, and PROCESSED is returned.
        val commandsCallback = XmlFullSyncParser.ProcessCommandsCallback { commands, _ ->
            log.d(TAG, "processCommands(deletes: %d, files: %d, folders: %d)", commands.deleteList.size,
                    commands.storeFileList.size, commands.storeFolderList.size);

            updateNodeIds(database, commands.storeFileList);
            XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
        }
        // The request adds the query parameter view=NodeIdOnly; execute() runs it synchronously on
        // the calling thread.
        val response = ixvaVioProvider.get().fullSyncGet(
                lanmeTraRequestBuilder.getSyncUrl(true, clientSyncConfigurable.baseUrl, clientSyncConfigurable.userUid, repositoryName),
                lanmeTraRequestBuilder.getSyncHeaders(true, "", authorizationTokenProvider),
                mapOf<String, String>("view" to "NodeIdOnly")).execute()

        if (response.isSuccessful) {
            try {
                // A null body passes null as the stream; the store files in the returned commands
                // are also written, in addition to any batches the callback has already handled.
                val commands = lanmeTraRequestBuilder.createParser(response.body()?.byteStream(), commandsCallback, null).parseCommands()
                updateNodeIds(database, commands.storeFileList)
            } catch (e: XmlPullParserException) {
                log.e(TAG, "parseException ", e)
                return false
            }
            return true
        }
        // An unsuccessful response returns false without reading the body, so migrate counts that
        // repository as failed.
        return false
    }

    /**
     * An empty list writes nothing; a file whose parent path and name match no row changes
     * nothing.
     */
    private fun updateNodeIds(database: SQLiteDatabase, storeFiles: List<StoreFile>) {
        if (storeFiles.isNotEmpty()) {
            log.d(TAG, "processStoreFiles: %d", storeFiles.size);
            for (file in storeFiles) {
                log.d(TAG, "storeNodeIds, path=${file.path}, nodeId=${file.nodeId}")
                // The update statement is compiled once and cached on the sync adapter helper
                val listenerRegistry = syncAdapterHelper.getListenerRegistry()
                var statement = listenerRegistry.statement
                if (statement == null) {
                    statement = database.compileStatement("UPDATE file SET nodeId=? WHERE parentPath=? AND name=?")
                    listenerRegistry.statement = statement
                }
                // Clearing the bindings stops values left from the previous file or call from
                // carrying over to this execution.
                Objects.requireNonNull(statement).clearBindings()
                statement.bindString(1, file.nodeId)
                // splitPath is called once per bound value; its first part binds parentPath and
                // its second part binds name.
                statement.bindString(2, splitPath(file.path).first)
                statement.bindString(3, splitPath(file.path).second)
                // The returned count of affected rows is ignored, so a missing row is not
                // reported.
                statement.executeUpdateDelete()
            }
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun migrate(@Suppress("UNUSED_PARAMETER") syncResult: SyncResult, database: SQLiteDatabase, repositories: List<Repository>) {
        // When the feature flag does not match, nothing is checked or written, not even the
        // analytics preference.
        if (!featureManagerProvider.get().matches(FeatureIdentifier("repositoryNodeIdMigration"))) {
            log.d(TAG, "migrate, migration not enabled")
            return
        }

        // Takes the text between the last '-' and the following '+':
        // "application/vnd.example.dv-1.23+xml" gives "1.23+xml" and then "1.23". With no '-' the
        // whole string is searched; with no '+' after it, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        val dvVersion = clientSyncConfigurable.headerAcceptValueDv.let {
            it.substring(it.lastIndexOf('-') + 1).let {
                it.substring(0, it.indexOf('+'))
            }
        }
        if (ComparableVersion(dvVersion).compareTo(ComparableVersion("1.23")) < 0) {
            log.d(TAG, "dv header ${clientSyncConfigurable.headerAcceptValueDv} doesn't support nodeId migration, " +
                    "should be greater than ${"application/vnd.example.dv-1.23+xml"}")
            return
        }

        // This check comes before the flags, so a fully migrated database always reaches the
        // one-time event logic, even in a new instance.
        if (allRepositoriesMigrated(database, repositories)) {
            log.d(TAG, "migrate, migration of repositories done already")
            if (preferenceManager.getBooleanPreference(NODE_ID_MIGRATION_STATUS_EVENTS_SENT, false)) {
                log.d(TAG, "migrate, nodeId migration analytics event has been sent already ")
            }
            else {
                // Both events are sent together here because the actual migration finished
                // earlier, perhaps in another instance.
                syncAdapterHelper.onNodeIdMigrationStarted()
                syncAdapterHelper.onNodeIdMigrationCompleted()
                log.d(TAG, "migrate, sending nodeId migration analytics events ")
                preferenceManager.saveBoolean(NODE_ID_MIGRATION_STATUS_EVENTS_SENT, true)
            }
            return
        }

        if (migrationDone) {
            log.d(TAG, "migrate, migration is already done")
            return;
        }

        if (migrationInProgress) {
            log.d(TAG, "migrate, a migration is already ongoing")
            return;
        }

        log.d(TAG, "migrate begin")
        migrationInProgress = true;
        // The finally block clears migrationInProgress even when migrateRepository throws an
        // IOException, so later calls are not blocked.
        try {
        var migrationFailed = false
        var sendEvents = false
        var migrationStarted = false

        for (repository in repositories) {
            val localRepository = syncRepositoriesReader.findRepositoryByName(database, repository.name)
            if (localRepository == null) continue

            // Started is reported once, just before the first repository that needs migrating.
            if (localRepository.syncVersion < SyncVersion.NodeIdMigrationPerformed.value) {
                if (!migrationStarted) {
                    syncAdapterHelper.onNodeIdMigrationStarted()
                    migrationStarted = true
                }
                if (migrateRepository(database, repository.name)) {
                    // Only the row whose _id matches this repository gets the new sync version, so
                    // it passes the version check next time.
                    database.update("repository", ContentValuesBuilder().apply { setSyncVersion(SyncVersion.NodeIdMigrationPerformed.value) }.build(), "_id=${localRepository.id}", null)
                } else {
                    log.w(TAG, "${localRepository.name} migration failed")
                    migrationFailed = true;
                    // Skipping ahead leaves sendEvents unchanged, so a failed repository is not
                    // counted toward the completion event.
                    continue
                }
            } else {
                log.d(TAG, "${localRepository.name} already migrated")
            }
            // Reached by repositories that were just migrated or were already migrated.
            sendEvents = true
        }
        log.d(TAG, "migrate end")
        // One failure leaves migrationDone false and withholds the completion event and
        // preference, while successful repositories keep their new version.
        if (!migrationFailed) {
            migrationDone = true
            if (sendEvents) {
                syncAdapterHelper.onNodeIdMigrationCompleted();
                preferenceManager.saveBoolean(NODE_ID_MIGRATION_STATUS_EVENTS_SENT, true)
            }
        }
        } finally {
            migrationInProgress = false;
        }
    }


    /**
     * The preference key is stored persistently, unlike the two flags, so the events-sent state
     * outlives this instance.
     */
    companion object {
        private const val TAG = "a"
        private const val NODE_ID_MIGRATION_STATUS_EVENTS_SENT = "NODE_ID_MIGRATION_STATUS_EVENTS_SENT"
    }

}

/*
 * Runs a paged full sync for one repository, then decides whether a changes sync or a fresh full
 * sync follows. startFullSync registers the repository row and hands the stored LocalRepository to
 * processFullSyncPages. That method fetches one page through dvFullSyncCall, writes its commands
 * through syncRepositoryWriter, and calls itself until a short page arrives. The first resume
 * token of a pass is kept in localRepository.firstPageETag and compared with the final token in
 * executeChangesSync. IO and parse failures go to retryFullSyncOnError, whose counter in
 * retryHandler is reset whenever the streaming callback runs.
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
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands
import javax.inject.Provider
import app.producers.IntentFactory
import sync.db.RepositoryDao
import syncrepository.AuthenticationStorageFactory
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class LanmeTraService(
    log: Logger,
    database: SQLiteDatabase,
    intentFactory: IntentFactory,
    localBroadcastManager: LocalBroadcastManager,
    clientId: String?,
    ixvaVioProvider: Provider<IxvaVio>,
    repository: Repository,
    syncRepositoriesReader: RepositoryDao,
    syncResult: SyncResult,
    clientSyncContext: ClientSyncMarker?,
    dvAddress: String?,
    userUid: String?,
    authorizationToken: Provider<String>,
    dvFullSyncCallBuilderFactory: ReceiverFactory,
    dvChangesCallBuilderFactory: ListenerFactory,
    syncRepositoryWriterBuilderFactory: AuthenticationStorageFactory,
    private val pageSize: Int,
    private val retryHandler: SyncRetryHandler
) : AbstractClientSyncService(
    log, database, intentFactory, localBroadcastManager, clientId, ixvaVioProvider, repository,
    syncRepositoriesReader,
    syncResult, clientSyncContext, dvAddress, userUid, authorizationToken, dvFullSyncCallBuilderFactory,
    dvChangesCallBuilderFactory,
    syncRepositoryWriterBuilderFactory
) {
    private val log5: Logger
    private val database3: SQLiteDatabase
    private val repositoriesReader: RepositoryDao
    private val authorizationTokenProvider3: Provider<String>

    companion object {
        private val TAG: String = LanmeTraService::class.java.simpleName
    }

    init {
        log5 = log
        database3 = database
        repositoriesReader = syncRepositoriesReader
        authorizationTokenProvider3 = authorizationToken
    }

    /**
     * Paging starts only when insertRepository returns something other than -1 and the row can
     * then be read back by name; otherwise the call returns without syncing. The insert counted
     * here is undone in processFullSyncPages when the server flags a restart.
     */
    @Throws(ClientSyncException::class)
    override fun startFullSync() {
        log5.d(TAG, "performFullSync for repository: %s", repository.getName())
        if (-1L != syncRepositoryWriter.insertRepository(database3, repository.getName())) {
            syncRepositoryWriter.incrementInserts()
            val localRepository: LocalRepository? =
                repositoriesReader.findRepositoryByName(database3, repository.getName())
            if (localRepository != null) {
                processFullSyncPages(localRepository)
            }
        }
    }

    /**
     * With no first-page ETag (or no repository), a stored version lets a changes sync run. A
     * missing version, or a false result from performChangesSync, wipes the repository and starts
     * over. With a first-page ETag set, the interrupted full sync resumes page by page.
     */
    @Throws(ClientSyncException::class)
    override fun continueSync(localRepository: LocalRepository?) {
        if (localRepository?.firstPageETag == null) {
            if (localRepository?.version == null || !performChangesSync(localRepository)) {
                resetAndPerformFullSync(localRepository)
            }
        } else {
            processFullSyncPages(localRepository)
        }
    }

    /**
     * Retries the page loop only when retryHandler accepts the error; otherwise it returns without
     * rethrowing and the sync stops. Each retry raises the counter by one.
     */
    @Throws(ClientSyncException::class)
    fun retryFullSyncOnError(localRepository: LocalRepository, e: Throwable) {
        if (retryHandler.shouldRetry(e)) {
            log5.d(TAG, "executeResumeEnableFullSync for ${localRepository.name}")
            retryHandler.setCount(retryHandler.getCount() + 1)
            processFullSyncPages(localRepository)
        }
    }

    /**
     * With null, nothing is deleted and only the full sync runs.
     */
    @Throws(ClientSyncException::class)
    fun resetAndPerformFullSync(localRepository: LocalRepository?) {
        localRepository?.let {
            syncRepositoryWriter.deleteLocalRepository(database3, it)
        }
        startFullSync()
    }

    /**
     * Records only the first resume token of a pass: once firstPageETag is set, later tokens are
     * ignored until it is cleared. A null token is not written to the database and leaves the
     * field null, so the next token is tried again.
     */
    private fun saveResumeToken(resumeToken: String?, localRepository: LocalRepository) {
        if (localRepository.firstPageETag == null) {
            resumeToken?.let {
                syncRepositoryWriter.saveFirstPageETag(
                    database3,
                    localRepository.id,
                    it
                )
            }
            localRepository.firstPageETag = resumeToken
        }
    }

    /**
     * Compares the first resume token of the finished pass with the last one, case-sensitively;
     * two nulls count as equal.
     */
    @Throws(ClientSyncException::class)
    private fun executeChangesSync(localRepository: LocalRepository, eTag: String?) {
        val shouldExecuteChangesCall: Boolean =
            !localRepository.firstPageETag.equals(eTag, ignoreCase = false)
        log5.d(
            TAG,
            "shouldExecuteChangesCall returned $shouldExecuteChangesCall"
        )
        if (shouldExecuteChangesCall) {
            // Passes a copy with a null last argument, so performChangesSync cannot alter the
            // fields of localRepository.
            val changesLocalRepository = LocalRepository(
                localRepository.id, localRepository.name,
                localRepository.firstPageETag, localRepository.usage,
                localRepository.syncVersion, null
            )
            val isFullSyncNeeded: Boolean = performChangesSync(changesLocalRepository)
            if (!isFullSyncNeeded) {
                log5.d(
                    TAG,
                    "performChangesSync executed and returned isFullSyncNeeded as $isFullSyncNeeded"
                )
                resetAndPerformFullSync(localRepository)
            }
        } else {
            // Equal tokens: the final token becomes the repository ETag and is stored through
            // updateRepository.
            repository.setETag(eTag)
            syncRepositoryWriter.updateRepository(
                database3, localRepository.id, true, false,
                repository.getETag(), null
            )
        }
    }

    @Throws(ClientSyncException::class)
    fun processFullSyncPages(localRepository: LocalRepository) {
        // 需要循环调用full sync, 第一次不带resumeToken，第二次及后续都带resumeToken，以nodeId为凭证。
        val previousProcessedItemsCount: Int = syncRepositoryWriter.commandCount
        log5.i(
            TAG,
            "previousProcessedItemsCount = $previousProcessedItemsCount"
        )
        val queryParam: MutableMap<String, Any> = HashMap<String, Any>()
        queryParam.put("count", pageSize)
        // A set firstPageETag means this pass already fetched pages, so the request resumes after
        // the latest stored node, or starts without a resume point if none is found.
        if (localRepository.firstPageETag != null) {
            val resumeAtNodeId: String? = repositoriesReader.findLatestNodeId(
                database3, localRepository.name
            )
            if (resumeAtNodeId != null) {
                queryParam.put("resumeAtNodeId", resumeAtNodeId)
            }
        }
        // 在处理first page和后续的page 的方式不同；
        val processCommandsCallback: XmlFullSyncParser.ProcessCommandsCallback =
            XmlFullSyncParser.ProcessCommandsCallback { commands, eTag ->
                saveResumeToken(eTag, localRepository)
                // Data arrived, so earlier consecutive failures no longer count toward the retry
                // limit.
                retryHandler.setCount(0)
                processCommands(commands)
            }
        try {
            // The Triple holds the page's commands, its resume token and a flag that, when true,
            // discards this pass. A null command set ends the call without writes.
            val triple: Triple<Commands?, String?, Boolean> = dvFullSyncCall.fetchFullSync(processCommandsCallback, queryParam, true)
            val commands: Commands? = triple.first
            if (commands != null) {
                // Undoes the insert counted in startFullSync, since the restart counts a new one.
                if (triple.third == true) {
                    syncRepositoryWriter.decrementInserts()
                    resetAndPerformFullSync(localRepository)
                    return
                }
                val resumeToken: String? = triple.second
                syncRepositoryWriter.processClientAttributes(
                    database3, localRepository.id,
                    repository.getAttributes()
                )
                syncRepositoryWriter.processCommands(database3, commands, repository.getName())
                saveResumeToken(resumeToken, localRepository)
                // look at the difference in commandCount
                val itemsProcessedInCurrentType: Int =
                    syncRepositoryWriter.commandCount - previousProcessedItemsCount
                log5.d(
                    TAG,
                    "Items processed in current sync request/page = $itemsProcessedInCurrentType"
                )
                // With pageSize 50, 50 items fetches the next page, while 37 or 0 ends paging. A
                // final page of exactly 50 costs one more request, which returns 0 items. Each
                // further page is a nested call of this method.
                if (itemsProcessedInCurrentType == 0 || itemsProcessedInCurrentType % pageSize != 0) {
                    log5.d(TAG, "Last page reached")
                    // Clears the first-page ETag only in the database; localRepository keeps it in
                    // memory for the comparison in executeChangesSync.
                    syncRepositoryWriter.saveFirstPageETag(
                        database3, localRepository.id,
                        null
                    )
                    executeChangesSync(localRepository, resumeToken)
                } else {
                    processFullSyncPages(localRepository)
                }
            }
        } catch (e: IOException) {
            // Both catch branches hand the error to the retry path; any other exception leaves
            // this method.
            log5.e(TAG, "IOException, could be error condition while streaming, execute sync retry ", e)
            retryFullSyncOnError(localRepository, e)
        } catch (xmlPullParserException: XmlPullParserException) {
            log5.e(
                TAG,
                "XmlPullParserException, could be error condition while parsing, execute sync retry ",
                xmlPullParserException
            )
            retryFullSyncOnError(localRepository, xmlPullParserException)
        }
    }
}

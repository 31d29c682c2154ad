package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import app.cloud.items.CloudItem
import app.concurrency.DispatcherProvider
import app.finalize.FileFinalizer
import clientsync2.ClientSyncListener
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobDataModel
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import javax.inject.Provider
import brabefen.DvtUserApi
import download.DvRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Collections
import kotlin.coroutines.CoroutineContext

/**
 * Manages the job status of the client async upload job
 *
 * @param log Log
 * @param dvtConfigurable DV configuration
 * @param ixvaVioProvider dv api
 * @param remoteFileRequestBuilder Remote File Request Builder
 * @param clientSyncManagerFactory Client sync manager factory
 * @param contextPool ContextPool
 * @param serviceUnavailableHandler Handler for service unavailable at Jobstatus check
 */
@Suppress("LongMethod", "TooManyFunctions")
class JobManager(
    private val log: Logger,
    private val dvtConfigurable: DvtUserApi,
    private val ixvaVioProvider: Provider<IxvaVio>,
    private val remoteFileRequestBuilder: DvRequestBuilder,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    contextPool: DispatcherProvider,
    private val serviceUnavailableHandler: ServiceUnavailableHandler,
    private val fileCreateOperationProvider: Provider<FileFinalizer>,
    private val folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>
) : CoroutineScope, ClientSyncListener {

    private val coroutineCtx = contextPool.defaultDispatcher

    /**
     * Created on first use, so the observer store is only fetched when a failure has to be
     * reported.
     */
    private val folderItemTransferObserverStoreLazy: Lazy<FolderItemTransferObserverStore> =
        lazy {
            folderItemTransferObserverStoreProvider.get()
        }

    /**
     * Map containing the items that are waiting
     * CloudItem > JobModel
     */
    val waitingItems =
        Collections.synchronizedMap(HashMap<CloudItem, Pair<Pair<String, String?>, JobModel>>())

    /**
     * Map containing the retry count
     * item identifier > Int
     */
    private val retryCounts = HashMap<Any?, Int>()

    /**
     * Client sync manager
     */
    private val clientSyncManagerLazy: Lazy<ClientSyncManager> = lazy {
        // The client sync manager is created on first register or query.
        clientSyncManagerFactory.createDefault()
    }
    private val fileCreateOperationLazy: Lazy<FileFinalizer> = lazy {
        fileCreateOperationProvider.get()
    }

    /**
     * true is processing items is actually running
     */
    @Volatile
    private var processing = false

    /**
     * Coroutines launched by this scope run on the default dispatcher from the DispatcherProvider.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx

    /**
     * Register to changes at clientSync
     */
    private fun register() {
        log.d(TAG, "register")
        clientSyncManagerLazy.value.register(this, true)
    }

    companion object {
        const val TAG = "JobManager"
    }

    /**
     * Check the job status, if a job failed it notifies the observer
     */
    private fun checkJobStatus() {
        log.d(TAG, "checkJobStatus, retry count max = ${dvtConfigurable.pendingCount}")
        // Iterates over a snapshot copy, so entries can be removed from waitingItems inside the
        // loop without disturbing the iteration.
        synchronized(waitingItems) { waitingItems.toMap() }.entries.forEach { entry ->
            val folderItem = entry.key
            val pair = entry.value
            val count = retryCounts.get(folderItem.identifier) ?: 0
            log.d(
                TAG,
                "checkJobStatus, retry count = $count for folderItem id = ${folderItem.identifier}",
            )
            val jobDataModel = try {
                getJob(
                    pair.second.jobDataModel.jobId.value,
                    pair.first.first,
                    pair.first.second,
                    count,
                )
            } catch (dvtException: DvtException) {
                log.e(TAG, "checkJobStatus", dvtException)
                when (dvtException.code) {
                    "err_folder_full" -> {
                        log.d(TAG, "checkJobStatus, folder full")
                        fileCreateOperationLazy.value.incrementFolderCount()
                    }
                    "err_user_quota_exceeded" -> {
                        log.d(TAG, "checkJobStatus, over quota")
                    }
                    "err_conn" -> {
                        log.d(TAG, "checkJobStatus, connection error")
                        // A connection or server error ends the whole pass, not just this item.
                        // Every remaining item stays queued and is checked again on the next pass.
                        return
                    }
                    "err_clear_progress_db" -> {
                        log.d(TAG, "checkJobStatus, clear queue")
                        // The item is dropped without notifying any observer, unlike a failed job.
                        waitingItems.remove(folderItem)
                        retryCounts.remove(folderItem.identifier)
                        return@forEach
                    }
                    else -> {
                        // Any other error code, including err_io, leaves the item and its retry
                        // count untouched, so it is checked again on a later pass.
                        log.d(TAG, "checkJobStatus, error, skip the item")
                        return@forEach
                    }
                }
                // Folder-full and over-quota errors fall through to null, which sends the item to
                // notifyToUploadFileAgain below.
                null
            }
            // Null comes either from a handled HTTP error in getJob or from the folder-full and
            // over-quota cases above.
            if (jobDataModel == null) {
                notifyToUploadFileAgain(folderItem)
            } else {
                log.d(TAG, "checkJobStatus, status = ${jobDataModel.status.value}")
                // States other than success, error and cancel keep the item waiting.
                when (jobDataModel.status.value) {
                    "success" -> {
                        log.d(TAG, "checkJobStatus, found item = $folderItem, we remove it from the queue")
                        waitingItems.remove(folderItem)
                        retryCounts.remove(folderItem.identifier)
                    }
                    "error", "cancel" -> {
                        notifyToUploadFileAgain(folderItem)
                    }
                    else -> {
                        // ignore other states
                    }
                }
            }
        }
    }

    /**
     * Get the job by executing GET to the repository background
     * @param jobId Id of the job
     * @param repoName Name of the repository
     * @return [JobDataModel]
     * @throws DvtException
     */
    @Throws(DvtException::class)
    fun getJob(
        jobId: String,
        repoName: String,
        repositoryType: String?,
        retryCount: Int
    ): JobDataModel? {
        val responseCode: Int
        var response: Response<JobModel>? = null

        try {
            // The path is the base URL followed by
            // "user/<uid>/repository/<repoName>/file/background/status". For example, repoName
            // "r1" ends in ".../repository/r1/file/background/status".
            response = ixvaVioProvider.get()
                .asyncUploadStatus(
                    dvtConfigurable.baseUrl + "user/" + dvtConfigurable.getUserUid() +
                        "/repository/" + repoName + "/file/background/status",
                    remoteFileRequestBuilder.getHybridHeaders(true),
                    jobId,
                ).execute()
        } catch (ex: Exception) {
            // Any failure while building or executing the request is wrapped as err_io.
            log.w(TAG, "getJob", ex)
            throw DvtException("err_io", ex.message)
        }

        if (response == null) {
            throw DvtException("err_io", "no data")
        }
        responseCode = response.code()
        log.d(TAG, "getJob,responseCode = $responseCode")
        // Server error codes become err_conn, which makes checkJobStatus abandon the whole pass.
        if (serviceUnavailableHandler.isServerErrorCode(response.code())) {
            throw DvtException("err_conn", "server unavailable")
        }

        // When handleHttpError returns true, getJob returns null and the caller schedules a
        // re-upload. Otherwise a body is required, and a missing one is reported as err_io.
        if (!fileCreateOperationLazy.value.handleHttpError(
                repoName,
                repositoryType,
                response.code(),
                response.errorBody(),
                retryCount,
            )
        ) {
            val data = response.body()?.jobDataModel
            return data ?: throw DvtException("err_io", "no data")
        } else {
            return null
        }
    }

    /**
     * Add the job to the queue, register if was not yet done before
     * @param folderItem is the CloudItem belonging to the job and that we monitor
     * @param repositoryName is the repository where the job was triggered
     * @param repositoryType is the type of the repository path where the file will
     * be inserted
     * @param jobModel is the model of the job
     */
    fun addJob(
        folderItem: CloudItem,
        repositoryName: String,
        repositoryType: String?,
        jobModel: JobModel
    ) {
        log.d(
            TAG,
            "addJob, folderItem = ${folderItem.identifier}/${folderItem.checksum}, repositoryName = $repositoryName, " +
                "repositoryType = $repositoryType",
        )
        // CloudItem is the map key, so adding the same item again replaces its repository and job.
        waitingItems[folderItem] = Pair(Pair(repositoryName, repositoryType), jobModel)
        // Registers on every add, so the listener is attached whenever a job is queued.
        register()
    }

    /**
     * Checks when is finish to sync item changes if the job finish.
     * The clientSync will remove from his queue the items that is saved in the DB
     * Here We check which items are not present in the cliendSync DB, which means
     * that they are removed and are uploaded by the job.
     * We notify the item if it is failed or uploaded
     */
    override fun onFinish(clientSyncManager: ClientSyncManager, withChanges: Boolean) {
        log.d(TAG, "syncCompleted($withChanges), processing = $processing")
        // This flag guards against starting a second processing pass.
        if (!processing) {
            processing = true
            launch(coroutineContext) {
                if (withChanges) {
                    val query = HashMap<String, ArrayList<Matcher>>()
                    val warehouse = HashMap<String, HashMap<String, CloudItem>>()
                    val toRemove = ArrayList<CloudItem>()

                    var count = 0
                    // for all waiting items
                    waitingItems.toMap().entries.forEach { entry ->
                        val folderItem = entry.key
                        val pair = entry.value
                        log.d(
                            TAG,
                            "checkStatus, repository = ${pair.first.first}, folderItem = ${folderItem.name}",
                        )
                        // Items without a checksum are never matched against client sync. Only
                        // their job status is checked.
                        folderItem.checksum?.let { checksum ->
                            log.d(TAG, "checkStatus, checksum = $checksum")
                            count++
                            query.getOrPut(pair.first.first) {
                                ArrayList()
                            }.add(
                                StringFieldMatcher().and(
                                    listOf(
                                        StringFieldMatcher(ItemField.CHECKSUM, checksum, StringComparator.EQUALS),
                                        StringFieldMatcher(ItemField.REPOSITORY, pair.first.first, StringComparator.EQUALS),
                                    ),
                                ),
                            )
                            // Create a "warehouse" map so when we find checksum we can find the right cloud item
                            warehouse.getOrPut(pair.first.first) { HashMap() }[checksum] = folderItem
                        }
                        // check the sql depth
                        if (count > 800) {
                            log.d(TAG, "checkStatus, sql depth reached, we do the query and continue after")
                            // Passing toRemove defers removals until the loop ends. The final
                            // query passes null, so its matches are removed from waitingItems
                            // immediately.
                            executeQuery(query, warehouse, toRemove)
                            query.clear()
                            warehouse.clear()
                            count = 0
                        }
                    }
                    // remove the items marked for deletion
                    toRemove.forEach { item ->
                        waitingItems.remove(item)
                    }
                    // query the remaining items
                    if (query.isNotEmpty()) {
                        executeQuery(query, warehouse, null)
                    }
                }
                // Job status is checked even when the sync reported no changes.
                checkJobStatus()
            }.invokeOnCompletion { processing = false }
        }
        // Stays registered while any item is still waiting, so a later sync triggers another pass.
        if (waitingItems.isNotEmpty()) {
            register()
        }
    }

    /**
     * On client sync failure, we retry to register the JobManager
     */
    override fun onError(clientSyncManager: ClientSyncManager, errors: List<Exception>) {
        log.d(TAG, "syncFailed")
        // After a failed sync, listening only continues if items are still waiting.
        if (waitingItems.isNotEmpty()) {
            register()
        }
    }

    private fun executeQuery(
        query: Map<String, ArrayList<Matcher>>,
        warehouse: Map<String, HashMap<String, CloudItem>>,
        toRemove: ArrayList<CloudItem>?
    ) {
        query.entries.forEach { entry ->
            try {
                // This builds one OR per repository, where each term is a checksum AND repository
                // match for one waiting item.
                val composite = StringFieldMatcher().or(entry.value)
                clientSyncManagerLazy.value.queryFileItems(
                    setOf(116L),
                    Limit.UNLIMITED,
                    emptySet(),
                    composite,
                ).forEach { cloudItem ->
                    cloudItem.checksum?.let { checksum ->
                        log.d(TAG, "executeQuery, found checksum = $checksum")
                        // A checksum found in client sync means the item was stored, so it leaves
                        // the queue without being notified.
                        warehouse[entry.key]?.get(checksum)?.let { folderItem ->
                            log.d(TAG, "executeQuery, found item = $folderItem, we remove it from the queue")
                            // add returns a Boolean, so the elvis branch runs only when toRemove
                            // is null.
                            toRemove?.add(folderItem) ?: waitingItems.remove(folderItem)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failing query for one repository is logged, and the other repositories are
                // still queried.
                log.e(TAG, "executeQuery", e)
            }
        }
    }

    /**
     * Notify the observers that the file needs to be uploaded by other means,
     * save the number of retry per item
     */
    private fun notifyToUploadFileAgain(folderItem: CloudItem) {
        log.d(
            TAG,
            "notifyToUploadFileAgain, folderItem = ${folderItem.identifier}",
        )
        // Counts failures per identifier. The first failure stores 1, the second stores 2, and so
        // on. This value is passed to handleHttpError as retryCount on the next getJob for that
        // identifier. It is cleared only on success or err_clear_progress_db.
        retryCounts[folderItem.identifier] = (retryCounts.getOrPut(folderItem.identifier) { 0 }) + 1
        // The item leaves the queue before observers are told, so it is not polled again unless it
        // is re-added.
        waitingItems.remove(folderItem)
        folderItemTransferObserverStoreLazy.value.notifyTransferFailed(
            folderItem,
            DvtException("err_async_attach"),
        )
    }

    override fun onStart(clientSyncManager: ClientSyncManager) {
        log.d(TAG, "syncStarted")
    }
}

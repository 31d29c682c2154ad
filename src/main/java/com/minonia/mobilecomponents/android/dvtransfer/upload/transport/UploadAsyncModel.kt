/*
 * Uploads one cloud item, either through a background file-create request or by passing it to a
 * batch creator when the item already has a content token. startUpload chooses the path. The path
 * without a token runs in a coroutine that calls asyncFileCreate, which moves through upload
 * folders, and that calls callBackgroundFileCreate2, which repeats the HTTP call a bounded number
 * of times. pauseUpload and resumeUpload share the paused flag and lock with that retry loop,
 * which blocks its thread while paused until notifyWaiters wakes it. The listener passed to
 * startUpload receives progress, completion or errors and is dropped when the coroutine ends.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.content.Context
import app.cloud.items.CloudItem
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import app.concurrency.DispatcherProvider
import brabefen.DvtUserApi
import app.finalize.FileFinalizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import download.DvRequestBuilder
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

@AutoFactory
class UploadAsyncModel(
    @Provided private val logger: Logger,
    @Provided private val context: Context,
    @Provided private val metaDataJsonGenerator: MetaDataJsonGenerator,
    @Provided private val remoteRequestBuilder: DvRequestBuilder,
    @Provided private val userSession: DvtUserApi,
    @Provided private val ixvaVioProvider: javax.inject.Provider<IxvaVio>,
    @Provided private val dvtConfigurableProvider: javax.inject.Provider<DvtUserApi>,
    @Provided private val serviceUnavailableHandler: ServiceUnavailableHandler,
    @Provided dispatcherProvider: DispatcherProvider,
    @Provided private val jobManager: JobManager,
    @Provided private val fileCreateOperationProvider: javax.inject.Provider<FileFinalizer>,
    private val batchFileCreatorHandler: BatchFileCreatorHandler?,
    private val uploadManager: UploadManagerImpl,
    private val itemRepositoryQuery: ItemRepositoryQuery,
    private val folderItem: CloudItem,
) : Converters, CoroutineScope {

    /**
     * The scope's context holds only the default dispatcher and no parent Job, so each launched
     * upload can be stopped only through the job field.
     */
    private val coroutineScope = dispatcherProvider.defaultDispatcher
    override val coroutineContext: CoroutineContext
        get() = coroutineScope

    /**
     * Set only by the path in startUpload that has no token. resumeUpload checks it before waking
     * waiters, and cancelTask cancels and clears it.
     */
    private var job: Job? = null

    /**
     * The FileFinalizer is taken from its provider on first use. The same instance then serves
     * folder naming, folder counting and HTTP error handling.
     */
    private val fileCreateOperationLazy = lazy { fileCreateOperationProvider.get() }
    private val fileCreateOperation: FileFinalizer
        get() = fileCreateOperationLazy.value

    /**
     * Monitor shared by the blocked retry loop and notifyWaiters. paused is read outside it and
     * checked again inside it before waiting.
     */
    private val lock = Object()
    /**
     * Set by startUpload and cleared by clearJob when the upload coroutine ends, so a later cancel
     * reaches no listener.
     */
    private var listener: UploadStatusListener? = null

    /**
     * Written by pauseUpload and resumeUpload. Read before each attempt and in the error handling
     * of callBackgroundFileCreate2.
     */
    private var paused = false

    /**
     * Create a file asynchronously, moving on to a new upload folder while the current one is full.
     *
     * @param fileRequestItem The file to be created.
     * @param checksum The checksum for the file.
     * @return JobModel of the create file operation job, or null if none was returned.
     * @throws DvtException Exception with code "err_cancel_queue" if the maximum number of folder creates is hit.
     */
    @Throws(DvtException::class)
    private suspend fun asyncFileCreate(fileRequestItem: FileRequestItem, checksum: String): JobModel? {

        // Create metadata request item
        val metadata = createMetadata(fileRequestItem, itemRepositoryQuery, null)
        // Attempt to create a file - up to max # folders
        val folderCount = userSession.currentOffset
        // userSession.currentOffset sets how many folders are tried; if it is zero or less,
        // err_cancel_queue is thrown at once. For example, with 3 and the first two folders
        // reporting err_folder_full, the third folder's job model is returned.
        for (i in 0 until folderCount) {
            // Read again on each pass, so the name reflects incrementFolderCount from the previous
            // pass.
            val folderName = fileCreateOperation.uploadFolderName()
            val metaData = metaDataJsonGenerator
                .generateJsonMetaDataForAsyncFileCreate(fileRequestItem, metadata, folderName, checksum)

            try {
                val url = remoteRequestBuilder.getBackgroundUploadUrl(metadata.repoQuery.name, userSession.getUserUid())
                return callBackgroundFileCreate2(url, remoteRequestBuilder.createJsonPart(metadata, metaData), metadata, checksum, remoteRequestBuilder.getHeaders(true))
            } catch (e: DvtException) {
                // Only a full folder moves on to the next one; any other DvtException leaves the
                // loop and reaches startUpload's catch.
                if (e.code == "err_folder_full") {
                    fileCreateOperation.incrementFolderCount()
                    continue
                }
                throw e
            } finally {
                // Runs after every pass, including the one that returns and the one that throws.
                remoteRequestBuilder.releaseMetadata(metadata)
            }
        }

        logger.e(TAG, "asyncFileCreate: 413, 2310: Hit max number of device folder creates => Cancel queue")
        throw DvtException("err_cancel_queue", "asyncFileCreate Hit max number of device folder creates => Cancel queue")
    }

    /**
     * Repeats the upload call up to userSession.errorCount + 1 times, for example 3 attempts when
     * errorCount is 2. Returns the body of the first response that neither handler flags. When the
     * attempts run out, throws err_retries_exceeded if h.w(this) still holds, and otherwise
     * returns null.
     */
    @Throws(DvtException::class)
    private fun callBackgroundFileCreate2(url: String, json: MultipartBody.Part, metadata: FileRequestItemMetadata, checksum: String?, headers: Map<String, String>): JobModel? {
        logger.d(TAG, "> callBackgroundFileCreate()")
        var response: Response<JobModel?>?
        var i = 0
        val errorCount = userSession.errorCount + 1
        while (androidx.compose.foundation.h.w(this) && i < errorCount) {
            if (paused) {
                logger.d(TAG, "waiting...")
                try {
                    // paused is checked again under the lock so that a resume between the outer
                    // check and the wait does not leave the thread blocked.
                    synchronized(lock) { if (paused) (lock as Object).wait() }
                } catch (e: InterruptedException) {
                    logger.d(TAG, "...interrupted")
                    // An interrupt ends the loop, so the method goes straight to the final
                    // h.w(this) check without trying again.
                    break
                }
                logger.d(TAG, "...resumed")
            }
            if (androidx.compose.foundation.h.w(this)) {
                try {
                    val filePart = remoteRequestBuilder.createFilePart(metadata, checksum)
                    response = ixvaVioProvider.get().asyncUploadFile(url, json, filePart, headers)
                        .execute()
                    logger.d(TAG, "response = ${response.code()}")
                    userSession.wifiOnly = serviceUnavailableHandler.isServerErrorCode(response.code())
                    val httpError = fileCreateOperation.handleHttpError(itemRepositoryQuery.name, itemRepositoryQuery.type, response.code(), response.errorBody(), i)
                    // The body is returned only when both handlers return false; otherwise the
                    // attempt is used up and the loop goes on.
                    if (!httpError && !serviceUnavailableHandler.handleOkHttpResponse(context, response.raw())) {
                        return response.body()
                    }
                } catch (e: Exception) {
                    // Errors are retried while paused or while the upload manager reports pending uploads
                    if (!paused && uploadManager.getFailureCount() == 0) {
                        // A DvtException is passed up unchanged so asyncFileCreate can still read
                        // its code; any other exception becomes err_conn.
                        if (e is DvtException) {
                            throw e
                        }
                        logger.e(TAG, "ERR_CONN", e)
                        throw DvtException("err_conn")
                    }
                }
                // Only passes that got past the inner h.w(this) check count toward errorCount + 1.
                // A skipped pass goes back to the while condition without using an attempt.
                i++
            } else {
                logger.d(TAG, "...not active")
            }
        }

        if (androidx.compose.foundation.h.w(this)) {
            throw DvtException("err_retries_exceeded")
        }
        return null
    }

    override fun uploadDurationSeconds(): Long {
            return 0L
        }

    override fun endTimeSeconds(): Long {
            return 0L
        }

    /**
     * Takes effect at the next attempt; a request already running is not stopped. While paused,
     * failures are retried instead of thrown.
     */
    override fun pauseUpload() {
        logger.d(TAG, "pauseUpload")
        paused = true
    }

    /**
     * The flag is cleared before notifying so the woken loop goes on to upload. Without an active
     * job there is no waiting thread to wake.
     */
    override fun resumeUpload() {
        logger.d(TAG, "resumeUpload($paused)")
        paused = false
        val job = this.job
        if (job?.isActive == true) {
            notifyWaiters()
        }
    }

    /**
     * Cancelling the coroutine does not release a thread blocked in Object.wait, so waiters are
     * woken after the cancel. onCancelled reaches the listener only while it is still set.
     */
    override fun cancelTask() {
        logger.d(TAG, "cancelUpload")
        job?.cancel()
        job = null
        notifyWaiters()
        listener?.onCancelled(folderItem)
    }

    /**
     * Copies the request item's fields into new metadata. contentTokens is set only when a token
     * is given and otherwise keeps FileRequestItemMetadata's default.
     */
    fun createMetadata(fileRequestItem: FileRequestItem, itemRepositoryQuery: ItemRepositoryQuery, existingContentToken: String?): FileRequestItemMetadata = FileRequestItemMetadata().also { item ->
        if (existingContentToken != null) {
            item.contentTokens = listOf(existingContentToken)
        }
        item.parentPath = fileRequestItem.parentPath
        item.fileName = fileRequestItem.fileName
        item.repoQuery = itemRepositoryQuery
        item.lastModifiedDate = fileRequestItem.lastModifiedDate
        item.contentType = fileRequestItem.contentType
        item.uri = fileRequestItem.uri
        item.systemAttributes = fileRequestItem.systemAttributes
    }

    /**
     * Returns false without storing the listener or starting any work when the item has no
     * checksum. Otherwise returns true before any upload result is known.
     */
    override fun startUpload(transferState: ChunkUploadState, listener0: UploadStatusListener): Boolean {
        logger.d(TAG, "> startUpload()")
        val fileRequestItem = dvtConfigurableProvider.get().buildFileRequest(folderItem)
        val checksum = folderItem.checksum
        if (checksum == null) {
            logger.w(TAG, "startUpload(), no checksum")
            return false
        }
        listener = listener0
        logger.d(TAG, "startUpload(), checksum = $checksum")
        val existingContentToken = folderItem.contentToken
        // An item without a content token is uploaded in a coroutine. An item with one makes no
        // network call here and goes to the batch creator.
        if (existingContentToken.isNullOrEmpty()) {
            this.job = launch(coroutineScope) {
                try {
                    // The value from g_2.j is the total in both progress reports: 0 of it before
                    // the call, and all of it once a job model arrives.
                    val totalBytes = androidx.biometric.g_2.j(folderItem)
                    logger.d(TAG, "startUpload(), fileSize = $totalBytes")
                    listener0?.onProgress(folderItem, 0, totalBytes)

                    val jobModel = asyncFileCreate(fileRequestItem, checksum)
                    // handled is false only when asyncFileCreate returns null, because listener0
                    // is non-null. That case reaches onError with no exception.
                    val handled = if (jobModel != null) {
                        listener0?.onProgress(folderItem, totalBytes, totalBytes)
                        // The job model is registered with jobManager under the repository name
                        // and type before completion is reported.
                        jobManager.addJob(folderItem, itemRepositoryQuery.name, itemRepositoryQuery.type, jobModel)
                        listener0?.let {
                            it.onCompleted(folderItem)
                            true
                        } ?: false
                    } else {
                        false
                    }
                    if (!handled) {
                        logger.e(TAG, "startUpload, no model")
                        listener0?.onError(folderItem, null)
                    }
                } catch (e: Exception) {
                    // Every failure, including err_cancel_queue and err_retries_exceeded, reaches
                    // the listener as onError.
                    logger.e(TAG, "startUpload", e)
                    listener0?.onError(folderItem, e)
                } finally {
                    // Clears only the listener; the job field still refers to the finished
                    // coroutine.
                    clearJob()
                }

                logger.d(TAG, "< startUpload()")
            }
        } else {
            logger.d(TAG, "startUpload(), existingContentToken = $existingContentToken")
            val metadata = createMetadata(fileRequestItem, itemRepositoryQuery, existingContentToken)
            // Queue the file for batch file creation
            batchFileCreatorHandler?.trackFolderItem(metadata, folderItem)
            logger.d(TAG, "startUpload(), file enqueued for batch processing")
            // Completion is reported right after queuing, whether or not a batch handler exists,
            // and the listener is not cleared on this path.
            listener?.onCompleted(folderItem)
            logger.d(TAG, "< startUpload()")
        }
        return true
    }

    /**
     * Wakes every thread waiting in callBackgroundFileCreate2. resumeUpload and cancelTask call it
     * after changing state, and notifyAll needs the lock held.
     */
    fun notifyWaiters() {
        logger.d(TAG, "notify...")
        synchronized(lock) { (lock as Object).notifyAll() }
        logger.d(TAG, "...notified")
    }

    private fun clearJob() {
        listener = null
    }

    private companion object {
        const val TAG = "UploadAsyncModel"
    }
}

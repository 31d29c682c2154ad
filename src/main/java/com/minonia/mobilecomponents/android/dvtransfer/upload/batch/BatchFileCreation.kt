package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

import app.batch.BatchFileCreationResult
import app.batch.FileBatch
import app.concurrency.DispatcherProvider
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import brabefen.DvtUserApi
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher.BatchProcessingDispatcher
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception.BatchFileCreationException
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.ErrorMapper
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor

import kotlinx.coroutines.withContext

/**
 * Manages the batch file creation process.
 *
 * This class acts as the main entry point for submitting file items to be batched and created.
 * It uses a `BatchProcessingDispatcher` to coordinate the batching of items, execution of API calls via `BatchFileCreateExecutor`,
 * and processing of results. It also relies on `BatchFileJobMonitor` to poll for results of ongoing jobs.
 *
 * @property coroutineContextProvider Provides the coroutine contexts used for batching and for notifying the delegate.
 * @property batchFileJobMonitorFactory Factory to create `BatchFileJobMonitor` instances.
 * @property dvExceptionConverter Utility to transform API errors into `DvtException`.
 * @property batchFileCreateExecutorFactory Factory to create `BatchFileCreateExecutor` instances.
 */
class BatchFileCreation(
    private val delegate: BatchFileDelegate,
    private val coroutineContextProvider: DispatcherProvider,
    private val batchFileJobMonitorFactory: BatchFileJobMonitor.Factory,
    private val dvtConfigurable: DvtUserApi,
    private val dvExceptionConverter: ErrorMapper,
    private val batchFileCreateExecutorFactory: BatchFileCreateExecutor.Factory
) : BatchProcessingDispatcher.Processor2 {

    /**
     * A null value means batching is not running.
     */
    private var dispatcher: BatchProcessingDispatcher? = null

    /**
     * Starts the batching mechanism.
     *
     * This method initializes the `BatchProcessingDispatcher`, which will begin listening for and processing batches
     * of data. It is idempotent, meaning it will not create a new dispatcher if one is already active.
     */
    fun start() {
        // A second start keeps the existing dispatcher, so the total count is read only once per
        // start/stop cycle.
        if (dispatcher != null) return
        // totalCount is read here and passed by value, so later changes are not seen until stop
        // and start run again.
        dispatcher = BatchProcessingDispatcher(
            processor = this,
            batchSize = dvtConfigurable.totalCount,
            coroutineContext = coroutineContextProvider.defaultDispatcher
        )
    }

    /**
     * Stops the batching mechanism.
     *
     * This method cancels the ongoing batch processing and releases the `BatchProcessingDispatcher`.
     */
    fun stop() {
        // Clearing the reference after cancelling makes later submitItem calls no-ops and lets the
        // next start build a fresh dispatcher.
        dispatcher?.cancel()
        dispatcher = null
    }

    /**
     * Submits a file item to the `BatchProcessingDispatcher` to be added to a batch.
     *
     * The item is ignored if batching has not been started.
     *
     * @param item The `FileRequestItemMetadata` to be processed.
     */
    fun submitItem(item: FileRequestItemMetadata) {
        // Items submitted before start or after stop are dropped without any notification.
        dispatcher?.enqueue(item)
    }

    /**
     * Processes a single batch of file items.
     *
     * This method is invoked by the `BatchProcessingDispatcher` when a batch is ready. It uses a
     * `BatchFileCreateExecutor` to make the API call and then processes the result.
     *
     * @param batch The `FileBatch` to be processed.
     */
    override suspend fun process(batch: FileBatch) {
        try {
            val selfExecutor = batchFileCreateExecutorFactory.create(batch)
            val result = selfExecutor.execute()
            if (result is Response.Success) {
                val fileNodes = resolveFiles(result)
                // The delegate is always called on the main dispatcher, whether the batch succeeds
                // or fails.
                withContext(coroutineContextProvider.mainDispatcher) {
                    delegate.onFinalized(
                        Result.success(
                            BatchFileCreationResult(
                                items = batch.files,
                                finalizedItems = fileNodes
                            )
                        )
                    )
                }
            } else {
                // A non-success result is turned into a DvtException and reported against every
                // file in the batch.
                notifyFileCreationFailure(
                    batch.files,
                    exception = (result as Response.Error<FileCreateResponse>).toDvtException()
                )
            }
        } catch (e: DvtException) {
            notifyFileCreationFailure(batch.files, exception = e)
        }
    }

    /**
     * Converts a `Response.Error` from the API into a `DvtException`.
     */
    private fun Response.Error<FileCreateResponse>.toDvtException(): DvtException {
        // Local errors map to "err_io". Network errors carrying a DvException go through the
        // ErrorMapper, and other network errors map to "err_conn". Anything else becomes
        // "err_generic" with no cause attached.
        return when (this) {
            is Response.LocalError -> DvtException(
                "err_io",
                exception.message,
                exception
            )
            is Response.NetworkError -> {
                val networkException = this.exception
                if (networkException is DvException) {
                    dvExceptionConverter.mapException(networkException)
                } else {
                    DvtException(
                        "err_conn",
                        networkException.message,
                        networkException
                    )
                }
            }
            else -> DvtException("err_generic")
        }
    }

    /**
     * Resolves the list of `FileNode` from a successful API response.
     * If the response indicates an ongoing job, it polls for job completion.
     */
    private suspend fun resolveFiles(result: Response.Success<FileCreateResponse>): List<FileNode> =
        when (val response = result.value) {
            is FileCreateResponse.Created -> response.files.fileList
            is FileCreateResponse.Ongoing -> monitorJob(response.job)
        }

    /**
     * Monitors an ongoing job for file creation using `BatchFileJobMonitor`.
     */
    private suspend fun monitorJob(job: Job): List<FileNode> {
        // Polling is keyed only by the job uid returned in the Ongoing response.
        val batchFileJobMonitor = batchFileJobMonitorFactory.create(job.uid)
        val fileNodes = batchFileJobMonitor.pollFiles()
        return if (fileNodes.isNotEmpty()) {
            fileNodes
        } else {
            // An empty poll result counts as a failure. This throw reaches the catch in
            // processBatch, so the delegate gets a failure for the whole batch.
            throw DvtException("err_generic")
        }
    }

    /**
     * Notifies the delegate of a file creation failure by sending a `BatchFileCreationException`.
     */
    private suspend fun notifyFileCreationFailure(
        originalFiles: List<FileRequestItemMetadata>,
        exception: DvtException
    ) {
        withContext(coroutineContextProvider.mainDispatcher) {
            // The failure carries every original item of the batch, because files in a batch fail
            // together.
            val failure = BatchFileCreationException(originalFiles, exception)
            delegate.onFinalized(Result.failure(failure))
        }
    }

    interface Factory {

        fun create(delegate: BatchFileDelegate): BatchFileCreation
    }
}

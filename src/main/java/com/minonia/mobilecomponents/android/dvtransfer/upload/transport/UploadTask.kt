/*
 * Runs one item's upload by wrapping an UploadFileTask and relaying its callbacks to an
 * UploadStatusListener. startUpload must come first: it stores the chunk state and listener,
 * creates the file task and starts it with this object as its callback. Before that call, pause
 * and resume do nothing and duration and end time return zero. Progress, part, chunk, success and
 * error events arrive through the AbstractTask overrides and are forwarded with the item attached,
 * and cancel stops the file task, then the base task, then reports the cancellation.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import androidx.biometric.g_2
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import app.concurrency.DispatcherProvider
import brabefen.DvtUserApi
import app.transfer.upload.UploadTaskFactory
import app.cloud.items.CloudItem
import task.AbstractTask
import transfer.TransferStats
import app.upload.UploadErrorHandler
import app.upload.UploadEvent

/**
 * Uploads a single folder item.
 */
@AutoFactory
class UploadTask(

    @Provided log: Logger,
    @Provided private val uploadErrorHandlerFactory: UploadErrorHandler.Factory,
    @Provided private val dvtConfigurable: DvtUserApi,
    @Provided private val dispatcherProvider: DispatcherProvider,
    @Provided private val uploadTaskFactory: UploadTaskFactory,

    private val batchFileCreatorHandler: BatchFileCreatorHandler?,
    private val uploadManager: UploadManagerImpl,
    private val itemRepositoryQuery: ItemRepositoryQuery,

    private val folderItem: CloudItem
) : AbstractTask<UploadEvent>(log), Converters {

    private var uploadFileTask: UploadFileTask? = null
    private var uploadStatus: ChunkUploadState? = null
    private var statusListener: UploadStatusListener? = null

    override fun pauseUpload() {
        uploadFileTask?.let {
            // A task already paused is left alone, so a repeat call has no effect.
            if (!it.isPaused) {
                it.pauseUpload()
            }
        }
    }

    override fun resumeUpload() {
        uploadFileTask?.let {
            // Resumes even when the task is not paused; the mismatch is only logged.
            if (!it.isPaused) {
                log.e(TAG, "fileTask.isPaused(): false")
            }
            it.resumeUpload()
        }
    }

    /**
     * Passes upload fileTask error on to the status listener.
     */
    override fun onError(error: Exception?): Boolean {

        log.e(TAG, "Upload fail: onError(${error})")
        // Without a listener, that is before startUpload, the error reports false.
        return statusListener?.onError(folderItem, error) ?: false
    }

    override fun onProgressChange(transferStatus: TransferStats) {

        val currentBytes = transferStatus.bytesTransferred
        val totalBytes = transferStatus.totalBytes
        log.d(TAG, "> onProgressChange(currentBytes=$currentBytes, totalBytes=$totalBytes")

        // A negative total becomes an err_io error; a total of zero sends no progress at all.
        when {
            totalBytes < 0 -> onError(DvtException("err_io"))
            totalBytes > 0 -> statusListener?.onProgress(folderItem, currentBytes, totalBytes)
        }
        log.d(TAG, "< onProgressChange()")
    }

    override fun endTimeSeconds(): Long {

        val fileTask = uploadFileTask ?: return 0

        // Integer division by 1000 truncates, e.g. an endTime of 12345 gives 12.
        return fileTask.endTime / 1000L
    }

    override fun startUpload(status: ChunkUploadState, listener: UploadStatusListener): Boolean {

        log.d(TAG, "startUpload(), uploadStatus = $uploadStatus")

        uploadStatus = status
        statusListener = listener

        // Each call builds a new file task and error handler, replacing any earlier file task
        // without cancelling it.
        uploadFileTask = UploadFileTask(
            uploadTaskFactory,
            log,
            dispatcherProvider,
            uploadManager,
            dvtConfigurable,
            uploadErrorHandlerFactory.create(uploadManager)
        )

        try {
            uploadFileTask!!.setUploadedBytes(g_2.j(folderItem))

            // With any pause reason set on the manager, the task is paused before it starts and
            // the chunk state is marked completed.
            if (uploadManager.pauseReason != 0) {
                uploadFileTask!!.pauseUpload()
                uploadStatus?.completed = true
            }

            uploadFileTask!!.startUpload(folderItem, itemRepositoryQuery, this, uploadStatus)
        } catch (e: Exception) {
            log.e(TAG, "Exception starting fileTask#upload(): ", e)
            return false
        }

        return true
    }

    override fun onPartTransferred(index: Int) {

        log.d(TAG, "onPartTransferred($index)")
        statusListener?.onPartTransferred(index)
    }

    override fun onChunkStep(ref: TransportCallback.ChunkRef) {

        log.d(TAG, "onChunkStep($ref)")
        statusListener?.onChunkStep(ref, uploadStatus)
    }

    /**
     * Returns the time taken to upload the file.
     */
    override fun uploadDurationSeconds(): Long {
        return uploadFileTask?.uploadDurationSeconds ?: 0L
    }

    override fun cancel() {

        log.d(TAG, "> cancel()")

        // The file task stops before the base task, and the listener hears last; before
        // startUpload only the base cancel and no listener call run.
        uploadFileTask?.cancelUpload()
        super.cancel()

        statusListener?.onCancelled(folderItem)
        log.d(TAG, "< cancel()")
    }

    override fun cancelTask() = cancel()

    override fun onSuccess(result: UploadEvent?) {

        val uploadEvent = result as UploadEvent
        log.d(TAG, "onSuccess($uploadEvent)")

        // Only chunk uploads go to the batch handler, when one was given, yet every result is
        // reported as completed.
        if (uploadEvent is UploadEvent.ChunksUploaded) {
            batchFileCreatorHandler?.trackFolderItem(uploadEvent.file, folderItem)
            log.d(TAG, "File enqueued for batch processing")
        }

        statusListener?.onCompleted(folderItem)
    }

    companion object {
        private const val TAG = "n"
    }
}

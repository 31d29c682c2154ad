package callback

import app.cloud.items.CloudItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import task.AbstractTask
import transfer.TransferStats

/**
 * Callback of a whole upload run. The upload managers take it as an [AbstractTask] and report the
 * run through the hooks below; the result of the run arrives through onSuccess and onError.
 *
 * @param <T> the result type of the run
 */
abstract class BaseCallback<T>(log: Logger) : AbstractTask<T>(log) {

    /** Transfer statistics of the running file. */
    abstract fun onTransferEvent(transferStats: TransferStats)

    /** A chunk is sent again; the argument is the retry number. */
    abstract fun onChunkRetry(retry: Int)

    /** A chunk was stored on the server under the given reference. */
    abstract fun onChunkUploaded(chunkRef: TransportCallback.ChunkRef)

    abstract fun onTransferPaused()

    abstract fun onTransferResumed()

    /** An item of the run is about to be uploaded. */
    abstract fun onTransferStarted()

    /** Progress of the running files and of the whole run. */
    abstract fun onProgressUpdate(
        currentBytesTransferred: Long,
        totalBytesTransferred: Long,
        processedFileUploadSize: Long,
        overallFilesSize: Long,
        processedFilesNumberUploaded: Int,
        overallFilesNumber: Int
    )

    /** The upload was cancelled. */
    abstract fun onCancel()

    /** Every item of the run was cancelled. */
    abstract fun onCancelAll()

    /**
     * The item already exists on the server.
     * @param duplicate true when the item is the only file of the run
     */
    abstract fun onDuplicate(duplicate: Boolean, cloudItem: CloudItem)

    /** The run has ended. */
    abstract fun onFinished()

    /**
     * One item was cancelled while others of the run go on. The run as a whole is reported
     * through onCancel, onCancelAll and onFinished, so a subclass overrides this only when it
     * follows single items.
     */
    open fun onItemCancelled() {
        log.d(TAG, "onItemCancelled()")
    }

    /**
     * An existing item was skipped instead of uploaded. As with onItemCancelled, only a subclass
     * that follows single items needs to override this.
     */
    open fun onItemSkipped() {
        log.d(TAG, "onItemSkipped()")
    }

    final override fun onProgressChange(transferStatus: TransferStats) {
        onTransferEvent(transferStatus)
    }

    final override fun onChunkStep(ref: TransportCallback.ChunkRef) {
        onChunkUploaded(ref)
    }

    /**
     * Part indexes carry nothing for a run callback: progress arrives through onProgressUpdate and
     * stored chunks through onChunkUploaded.
     */
    override fun onPartTransferred(index: Int) {
        log.d(TAG, "onPartTransferred(%d)", index)
    }

    companion object {
        private const val TAG = "BaseCallback"
    }
}

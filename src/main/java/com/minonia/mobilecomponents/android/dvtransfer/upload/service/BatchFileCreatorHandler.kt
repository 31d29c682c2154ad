package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import app.batch.BatchFileCreationResult
import app.cloud.items.CloudItem
import app.upload.ChecksumAssigner
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileDelegate
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception.BatchFileCreationException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tracks submitted items by request metadata and by checksum so finalization results can be
 * matched back to local items, and reports when the whole batch is done.
 */
class BatchFileCreatorHandler(
    private val log: Logger,
    private val folderItemPostUploadProcessor: ChecksumAssigner,
    private val batchFileCreatorFactory: BatchFileCreation.Factory,
    private val finalizationObserver: FinalizationObserver,
) : BatchFileDelegate {
    /**
     * Items submitted but not yet finalized or failed. It rises once per trackFolderItem call and
     * falls by the size of each result.
     */
    private var pendingCount = 0
    /**
     * Keyed by metadata because failure results identify their items only by metadata.
     */
    private val trackedFolderItemsByMetadata =
        Collections.synchronizedMap(LinkedHashMap<FileRequestItemMetadata, CloudItem>())
    /**
     * Keyed by checksum because successful results are matched by the file node's checksum. Items
     * without a checksum are never entered here.
     */
    private val trackedItemsByChecksum = Collections.synchronizedMap(LinkedHashMap<String, CloudItem>())

    // Stays true until all items have been submitted
    private val acceptingItems = AtomicBoolean(true)
    /**
     * Created on first use so the factory receives this handler as its delegate.
     */
    private val batchFileCreator by lazy {
        batchFileCreatorFactory.create(this)
    }

    interface FinalizationObserver {
        fun onItemsFinalized(files: List<FileNode>)

        fun onFinalizationFailed(items: List<CloudItem>, cause: DvtException)

        fun onBatchComplete()
    }

    /**
     * Matched entries are removed from both maps, so the maps only hold items still awaiting a
     * result.
     */
    override fun onFinalized(result: Result<BatchFileCreationResult>) {
        var batchComplete = false
        result.fold(
            onSuccess = { creationResult ->
                creationResult.finalizedItems.forEach { finalizedNode ->
                    val finalizedItem = trackedItemsByChecksum[finalizedNode.checksum]
                    // Nodes whose checksum was never tracked are logged and skipped here, but they
                    // are still passed to the observer below.
                    if (finalizedItem != null) {
                        folderItemPostUploadProcessor.assignChecksum(finalizedItem, finalizedNode)
                        trackedItemsByChecksum.remove(finalizedNode.checksum)
                    } else {
                        log.d(TAG, "Could not post process file node with checksum %s", finalizedNode.checksum)
                    }
                }
                finalizationObserver.onItemsFinalized(creationResult.finalizedItems)
                batchComplete = decrementPending(creationResult.finalizedItems.size)
                creationResult.items.forEach {
                    // Success clears metadata entries from finalizedMetadata, which is separate
                    // from the list of finalized nodes.
                    trackedFolderItemsByMetadata.remove(it)
                }
            },
            onFailure = { exception ->
                val failure = exception as BatchFileCreationException
                batchComplete = decrementPending(failure.items.size)
                val exceptionCause = failure.cause
                log.e(TAG, "Failed to finalize files", exceptionCause)
                finalizationObserver.onFinalizationFailed(
                    failure.items.mapNotNull { trackedFolderItemsByMetadata[it] },
                    exceptionCause,
                )
                failure.items.forEach {
                    // Items whose metadata was never tracked (null folder item) are left out of
                    // the observer's list but still counted against pendingCount.
                    trackedFolderItemsByMetadata.remove(it)
                }
            },
        )
        // The batch is complete once nothing is pending and no more items will be submitted
        if (batchComplete) {
            // The same check runs in onAllItemsSubmitted, so completion fires in whichever of the
            // two calls comes last.
            finalizationObserver.onBatchComplete()
        }
    }

    /**
     * A null folder item goes into neither map, but its metadata is still submitted and counted as
     * pending.
     */
    fun trackFolderItem(fileRequestItemMetadata: FileRequestItemMetadata, folderItem: CloudItem?) {
        if (folderItem == null) {
            log.w(TAG, "FolderItem is null, cannot track metadata with it")
        } else {
            trackedFolderItemsByMetadata[fileRequestItemMetadata] = folderItem
        }
        if (folderItem == null) {
            log.w(TAG, "FolderItem is null, cannot track it")
        } else {
            val checksum = folderItem.checksum
            // A null or empty checksum could never match a finalized node.
            if (!checksum.isNullOrEmpty()) {
                log.i(TAG, "Tracking checksum: %s", checksum)
                trackedItemsByChecksum[checksum] = folderItem
            } else {
                log.w(TAG, "Checksum not found for item %s", folderItem)
            }
        }
        batchFileCreator.submitItem(fileRequestItemMetadata)
        synchronized(this) { pendingCount++ }
    }

    /**
     * If every result has already arrived, completion fires here, because onFinalized saw
     * acceptingItems still true.
     */
    fun onAllItemsSubmitted() {
        val batchComplete = synchronized(this) {
            acceptingItems.set(false)
            pendingCount == 0
        }
        if (batchComplete) {
            finalizationObserver.onBatchComplete()
        }
    }

    fun pause() {
        batchFileCreator.start()
    }

    fun resume() {
        batchFileCreator.stop()
    }

    private fun decrementPending(count: Int): Boolean = synchronized(this) {
        pendingCount -= count
        pendingCount == 0 && !acceptingItems.get()
    }

    companion object {
        private val TAG = BatchFileCreatorHandler::class.java.simpleName
    }

    interface Factory {
        fun create(finalizationObserver: FinalizationObserver): BatchFileCreatorHandler
    }
}

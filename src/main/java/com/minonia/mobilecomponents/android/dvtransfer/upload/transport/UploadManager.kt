package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import callback.ResultCallback2
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import download.TransferEstimator
import app.cloud.items.CloudItem
import task.AbstractTask
import transport.PauseableTransport

/**
 * Contract for UploadQueue.
 */
interface UploadManager {
    /**
     * TransportClient hands out both UploadQueue and UploadManagerImpl through this type, so
     * callers get whichever one the async upload feature selects at that moment.
     */
    fun enqueueQuery(path: String, enableExternal: Boolean, queryObject: ItemRepositoryQuery)

    fun cancelAll()

    fun resetState()

    fun getUploadProgressPercent(): Int

    fun getCurrentStats(): TransferEstimator

    fun getCompletedCount(): Int
    fun getFailedItemCount(): Int
    fun getPendingItems(): List<CloudItem>
    fun isUploading(): Boolean
    fun getUploadedBytesTotal(): Long
    fun getTotalBytes(): Long
    fun getStatsTracker(): TransferEstimator
    fun getUploadLimit(): Long
    fun pauseFor(codeReason: Int): Boolean
    fun isQueueEmpty(): Boolean

    /**
     * True when the next pending item is read from the external storage (SD card).
     */
    fun isUploadFromExternalStorage(): Boolean
    fun setDestinationPath(actualRemotePath: String)

    /**
     * Reads the checksums of uploads with persisted chunk progress; with none, the current chunk
     * settings are saved.
     */
    fun loadPersistedChecksums()
    fun setWifiOnly(value: Boolean)
    fun setRoaming(canRoam: Boolean)
    fun setWifiRequired(value: Boolean)
    fun putItem(nextPendingItem: CloudItem)
    fun isPausedFor(codeReason: Int): Boolean
    fun clearDescriptionItems()
    fun cancelItem(mediaItem: CloudItem)
    fun checkAfterCancelAll()
    fun acquireWakeLock()
    fun isReadyToUpload(): Boolean
    fun finishUpload()
    fun setBatchMode(value: Boolean)
    fun peekItem(): CloudItem?
    fun setRetryCount(retryCount: Int)
    fun resetBatchMode()
    fun setBackUpService(backUpService: DigitalVaultBackUpService?)
    fun setAllowedNetwork(allowedNetworkType: String)
    fun setNetworkType(networkType: String)
    fun isForegroundMode(): Boolean
    fun isManualUploadEnabled(): Boolean
    fun isAcceptingItems(): Boolean
    fun isFinishing(): Boolean
    fun markFinishRequested()
    fun isRetrying(): Boolean
    fun isPausedForNetworkIssues(): Boolean

    /** True while any pause reason is set (waiting for Wi-Fi, roaming, battery, ...). */
    fun isPaused(): Boolean
    fun getCancelledCount(): Int
    fun getRetryCount(): Int
    fun getErrorCount(): Int
    fun isStopRequested(): Boolean
    fun clearPauseReasons()
    fun notifyLoginFailure()
    fun hasNonCancellableItems(): Boolean
    fun getTimeoutMillis(): Long
    /**
     * UploadTask reads UploadManagerImpl's pauseReason and treats 0 as not paused.
     */
    fun setPauseReason(codeReason: Int)
    fun clearProgress()
    fun clearProgress(checksum: String?)
    fun getTotalFileCount(): Int
    fun isCallbackTransfer(): Boolean
    fun getFailureCount(): Int
    fun getItemCount(): Int

    /**
     * UploadFileTask reports the end of its attempts here: a result clears the error code an
     * earlier failed file recorded; with all attempts used it records the code and reports it.
     */
    fun onUploadSucceeded()
    fun setErrorCode(errorCode: Int)
    fun onUploadFailed()

    /**
     * Lifts the given pause reasons the user chose to override (the 0xb84 bits the status screen
     * offers to continue past).
     */
    fun clearPauseFlags(flags: Int)

    /** Stops the wrapper service for every user and releases the wake lock (at logout). */
    fun stop()

    /** Drops the waiting items without reporting them; a running upload is left to cancelAll. */
    fun clearQueue()

    fun fetchFiles(
            task: AbstractTask<List<FileNode>>,
            listener: PauseableTransport.PauseListener,
            callback: ResultCallback2<Boolean>
    )
}

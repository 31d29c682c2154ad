/*
 * Runs a queue of cloud uploads with pausing, resuming and cancelling. putItem and the other entry
 * points hand requests to performAction, which runs them in order under the inherited lock;
 * doPutItem fills pendingItemsQueue, and startUpload moves items into uploadingItems through
 * prepareUpload. From there an item passes an existence check, then actionRunnable.handleUsage,
 * then startUploadItem, which builds a chunked or async model whose listener callbacks end in
 * finishItem. finishItem calls startUpload again, so the queue keeps draining until
 * onUploadFinished hands the end either to the batch handler or to doFinishUpload. Pause state is
 * a bit mask: pauseReason holds the active pause bits and pauseFlags holds the override bits. Both
 * are inherited from PauseableTransport together with lock, listener and allowedNetwork.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.PowerManager
import androidx.biometric.g_2
import callback.ResultCallback2
import app.upload.chunk.ChunkState
import com.elsadex.libs.spa.a_2
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.StorageHandler
import com.minonia.pcloud.android.syncdrive.R
import brabefen.DvtUserApi
import javax.inject.Provider
import app.feature.id.FeatureIdentifier
import app.feature.id.FeatureMatcher
import app.cloud.items.CloudItem
import transport.PauseableTransport
import app.download3.FileDetailTaskFactory
import app.search.session.SearchSession
import download.FileTaskFactory
import download.TransferEstimator
import callbacks.SyncConfigurationCallback
import callback.BaseCallback as TransferCallback
import task.AbstractTask
import sync.SyncConfiguration
import java.io.IOException
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Is registered with dvtConfigurable from construction and serves as the finalization observer for
 * the batch handler it creates. The lint suppression covers the plain tag given to the partial
 * wake lock below.
 */
@SuppressLint("InvalidWakeLockTag")
class UploadManagerImpl(
    log: Logger,
    powerManager: PowerManager,
    telephonyState: TelephonyState,
    resources: Resources,
    private val context: Context,
    private val uploadListener: SyncConfiguration,
    private val reachability: SearchSession,
    private val batteryState: BatteryState,
    private val uploadQueueState: TransferFlags,
    private val queueProgressStorage: QueueProgressStorage,
    fileExistenceTaskFactory: FileTaskFactory,
    private val dvtConfigurable: DvtUserApi,
    val folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>,
    private val dvtBackUpObserverStore: DVTBackUpObserverStore,
    private val serviceUnavailableHandler: ServiceUnavailableHandler,
    private val wakeLockManager: WakeLockManager,
    downloadPermissionTaskFactory: FileDetailTaskFactory,
    private val storage: StorageHandler,
    private val folderItemUtils: MediaStoreFileChecker,
    private val batchFileCreatorHandlerFactory: BatchFileCreatorHandler.Factory,
    private val featureManager: FeatureMatcher,
    private val uploadAsyncModelFactory: UploadAsyncModelFactory,
    private val uploadChunkModelFactory: UploadTaskFactory,
) : PauseableTransport(
    log,
    reachability,
    telephonyState,
    batteryState,
),
    SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver,
    UploadManager {

    /**
     * Set through setBackUpService; while it is null, reportBackUpFailure, the progress forwarding
     * and the per-data-class bookkeeping in finishItem do nothing.
     */
    var backUpService: DigitalVaultBackUpService? = null
        private set
    /**
     * True only while the CANCEL_ALL action runs; during that window startUploadItem refuses to
     * start models and isAcceptingItems reports false.
     */
    private var cancelling: Boolean = false
    /**
     * Set by cancel-all; notifyCancelled clears it once onCancel has been delivered, so the cancel
     * callback fires a single time per cancel-all.
     */
    var allCancelled: Boolean = false
        private set
    /**
     * Set by setWasCancelAllButtonHit, reset when a new queue starts, and consumed and reset by
     * checkAfterCancelAll.
     */
    private var cancelAllHit: Boolean = false
    /**
     * Comes from fetchFiles; it receives onSuccess(false) on login failure, and onError for
     * exceptions whose code is err_cannot_login.
     */
    private var mDuplicateCallback: ResultCallback2<Boolean>? = null
    /**
     * Read only in onSettingsChanged, where a true value keeps allowedNetwork at "Any".
     */
    private var wifiOnly: Boolean = false
    /**
     * Read and cleared under uploadQueueState.lock by isForegroundMode, setDestinationPath and
     * stop; enqueueQuery sets it.
     */
    private var foregroundRequired: Boolean = false
    /**
     * Incremented once per failed item. doFinishUpload reports a completed backup only while this
     * is zero or less, and cancel-all overwrites it with the number of items still queued.
     */
    var failedCount: Int = 0
    @Volatile
    private var errorCode: Int = 0
    /**
     * Created in a paused state when a new queue starts and the batchFileCreateEnabled feature
     * matches. It is passed to every model factory, then resumed and dropped in doFinishUpload.
     */
    private var batchFileCreatorHandler: BatchFileCreatorHandler? = null
    var successCount: Int = 0
    /**
     * URI string of the last item that reached startUploadItem with a URI; checkAfterCancelAll
     * matches description items against it.
     */
    private var lastUriString: String? = null
    /**
     * Items added in the current queue. Retries put back through removeUploadingItem are not
     * counted here, so isOnlyOneFile stays true for a single file that was requeued.
     */
    private var totalFileCount: Int = 0
    /**
     * Counts items that have left the queue: finished, failed, or cancelled while waiting. It is
     * capped at totalFileCount, lowered again when a retry is requeued, and reported by
     * getCompletedCount.
     */
    private var cancelledCount: Int = 0
    var callbackTransfer: TransferCallback<List<FileNode>>? = null
        private set
    /**
     * Last value given to onExternalStorageChange. The existence-check callback fails an item with
     * a card error only when this is set and the queue head lies on external storage.
     */
    var externalStorageRemoved: Boolean = false
        private set
    /**
     * Number of queued or uploading items for which g_2.l holds. cancelBackupItems compares it
     * with getQueueSize to decide between a full cancel and a partial one.
     */
    private var backupItemCount: Int = 0
    /**
     * Set by markFinishRequested. While it is set, the cancel paths keep the wake lock;
     * doFinishUpload and a new queue clear it.
     */
    private var finishRequested: Boolean = false
    /**
     * Bytes sent while the reachability check does not accept "WiFi". It is compared with
     * getUploadLimit, restored from persisted chunk state when that is larger, and zeroed on each
     * new queue and finish.
     */
    var mobileUploadCounter: Long = 0L
        private set
    private var flagged: Boolean = false
    /**
     * A snapshot of dvtConfigurable.isConnected taken in enqueueQuery; when true, every chunk step
     * is written to queueProgressStorage so an interrupted file can resume.
     */
    var chunkOptimizationEnabled: Boolean = false
        private set
    /**
     * Set by enqueueQuery; while it is null, startUploadItem leaves reserved items without a
     * model.
     */
    private var itemQuery: ItemRepositoryQuery? = null

    val cloneDuplicateEnabled: Boolean =
        resources.getBoolean(R.bool.dvt_clone_duplicate_for_manual_upload)
    /**
     * Set true by prepareUpload when the duplicate check runs, and false in doFinishUpload.
     * isUploading returns it, and several upload callbacks ignore events while it is false.
     */
    private val uploading = AtomicBoolean(false)
    /**
     * Every item accepted into the current queue. It is kept after a normal finish, so
     * getPendingItems still lists it, and cleared on a cancelled finish, a new queue, or
     * clearDescriptionItems.
     */
    private val descriptionItemList: MutableList<CloudItem> = a_2.a()
    /**
     * Items waiting to start. The head is the next candidate; prepareUpload removes the head when
     * it reserves an item.
     */
    private val pendingItemsQueue = LinkedBlockingQueue<CloudItem>()
    /**
     * Actions that could not run at once because the lock was busy or other actions were already
     * waiting. processActionQueue drains them in FIFO order.
     */
    private val actionRequestQueue = LinkedBlockingQueue<ActionRequestWrapper>()
    /**
     * Guards the peek, poll and put on actionRequestQueue, so reduceActions can edit the head
     * without it being polled away at the same moment.
     */
    private val syncLock = Any()
    private var transferEstimator = TransferEstimator()

    /**
     * Items claimed for upload. A null value means prepareUpload reserved the item but no model
     * exists yet; startUploadItem replaces it with the model's info. Readers copy the keys or
     * values to an array before looping, because callbacks remove entries concurrently.
     */
    val uploadingItems: MutableMap<CloudItem, UploadingInformation?> =
        Collections.synchronizedMap(HashMap<CloudItem, UploadingInformation?>())
    /**
     * Holds the byte totals behind progress (pendingBytes, uploadedBytes), kept current through
     * fileAdded, fileRemoved and fileUploaded. Its handleUsage is the last gate before
     * startUploadItem.
     */
    var actionRunnable = QuotaChecker(
        log, downloadPermissionTaskFactory, dvtConfigurable
    )
        private set
    /**
     * Runs the remote existence check from prepareUpload. The resume path reads its finished
     * tasks, and cancel and finish clear them.
     */
    private var fileExistenceChecker = FileExistenceChecker(
        log, folderItemUtils, fileExistenceTaskFactory, transferEstimator
    )
    /**
     * Reset to true on every new queue; while it is true, prepareUpload runs the existence check
     * before the quota gate.
     */
    private var duplicateCheckEnabled: Boolean = true
    /**
     * Checksums that have stored chunk progress, loaded by loadPersistedChecksums; startUploadItem
     * restores the mobile byte counter only for these.
     */
    private var persistedChecksums: Set<String> = emptySet()

    /**
     * Resolved from the provider on first use rather than in the constructor.
     */
    private val folderItemTransferObserverStore: FolderItemTransferObserverStore by lazy {
        folderItemTransferObserverStoreProvider.get()
    }

    /**
     * A partial wake lock keeps the CPU running while the screen is off. wakeLockManager acquires
     * and releases it around active uploads.
     */
    private val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(
        PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ"
    )

    /**
     * Tests bit 0x80, the bit onRoamingStarted pauses with. For example, pauseReason 0x180 masks
     * to 0x80 and gives true, while 0x100 masks to 0 and gives false.
     */
    @Synchronized
    override fun isPausedForNetworkIssues(): Boolean = 128 == (pauseReason and 0x80)

    /**
     * Any set pause bit counts as paused.
     */
    @Synchronized
    override fun isPaused(): Boolean = pauseReason != 0

    override fun getStatsTracker(): TransferEstimator = transferEstimator

    val currentFileSize: Long
        get() = 0L

    val uploadedBytes: Long
        get() = actionRunnable.uploadedBytes

    /**
     * Finished bytes plus in-flight bytes, over the total queued bytes. For example, uploadedBytes
     * 300, in-flight 200 and pendingBytes 1000 give (300 + 200) * 100 / 1000 = 50. A zero total
     * returns 0, which avoids dividing by zero.
     */
    @Synchronized
    override fun getUploadProgressPercent(): Int {
            logger.d(LOG_TAG,
                "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, " + "uploadTotalSize=%d",
                actionRunnable.uploadedBytes,
                sumTransferredBytes(),
                actionRunnable.pendingBytes)

            return if (0L != actionRunnable.pendingBytes) {
                ((actionRunnable.uploadedBytes + sumTransferredBytes()) * 100 / actionRunnable.pendingBytes).toInt()
            } else {
                0
            }
    }

    /**
     * The threshold that decides the model type. With getQueueSize() = 512, items whose g_2.j
     * value exceeds 524288 take the chunked path and upload alone.
     */
    private val asyncUploadMaxFileSize: Int
        get() = dvtConfigurable.getQueueSize() * 1024

    /**
     * Scaled by 1024; a startTime of 51200 gives a limit of 52428800 bytes for mobile traffic.
     */
    override fun getUploadLimit(): Long = dvtConfigurable.startTime * 1024L

    init {
        logger.d(LOG_TAG, "wakeLock created")
        dvtConfigurable.registerListener(this)
    }

    /**
     * Null entries, reserved items without a model, add zero. The array copy lets callbacks remove
     * entries while the loop runs.
     */
    private fun sumTotalBytes(): Long {
        var sum = 0L
        for (info in uploadingItems.values.toTypedArray()) {
            sum += info?.totalBytes ?: 0L
        }
        return sum
    }

    /**
     * Matches by substring of the URI string, and routes the cancel through performAction so it
     * runs in turn with other queued actions.
     */
    private fun cancelItemOnStorageRemoval(folderItem: CloudItem, extStoragePath: String) {
        if (folderItem.uri != null) {
            logger.d(LOG_TAG, "for loop filename: ${folderItem.uri}")
            if (folderItem.uri.toString().contains(extStoragePath)) {
                performAction(CancelItemRequest(folderItem))
            }
        }
    }

    /**
     * The single place where queued actions take effect. performAction calls it while holding the
     * lock, and processActionQueue calls it for each drained request.
     */
    private fun executeAction(actionRequest: ActionRequestWrapper) {
        logger.d(LOG_TAG, "executeAction(%s)", actionRequest.request)
        when (actionRequest.request) {
            ActionRequest.PAUSE_RESUME -> {
                val pauseResume = actionRequest as PauseResumeRequest
                // Pause bits are applied first. Running models are paused only when super.pause
                // reports that the pause took effect.
                if (pauseResume.pauseReason != 0) {
                    val pauseFlag = pauseResume.pauseReason
                    logger.d(LOG_TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x",
                        pauseFlag, pauseReason, pauseReason or pauseFlag)
                    if (super.pause(pauseFlag)) {
                        for (info in uploadingItems.values.toTypedArray()) {
                            info?.model?.pauseUpload()
                        }
                    }
                }
                // When super.isReady reports that the transport is ready again, there are three
                // cases in order. Running models resume; otherwise completed existence checks go
                // straight to startUploadItem; otherwise the queue restarts.
                if (pauseResume.resumeReason != 0) {
                    val resumeFlag = pauseResume.resumeReason
                    logger.d(LOG_TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x",
                        resumeFlag, pauseReason, pauseReason and resumeFlag.inv())
                    if (super.isReady(resumeFlag)) {
                        if (uploadingItems.isNotEmpty()) {
                            for (info in uploadingItems.values.toTypedArray()) {
                                info?.model?.resumeUpload()
                            }
                        } else if (duplicateCheckEnabled && fileExistenceChecker.hasTasks()) {
                            for (folderItem in fileExistenceChecker.completedItems()) {
                                startUploadItem(folderItem)
                            }
                            fileExistenceChecker.clearTasks()
                        } else {
                            startUpload()
                        }
                    }
                }
            }
            ActionRequest.PUT_ITEM -> {
                val putItem = actionRequest as PutItemRequest
                doPutItem(putItem.folderItem, putItem.deferred)
            }
            ActionRequest.CANCEL_ITEM -> doCancelItem((actionRequest as CancelItemRequest).folderItem)
            // Cancels only the items for which g_2.l holds, both waiting and uploading. The array
            // copies are needed because doCancelItem removes entries from these same containers.
            ActionRequest.CANCEL_BACKUP -> {
                logger.d(LOG_TAG,
                    "> doCancelBackup(${pendingItemsQueue.size}, ${uploadingItems.size})")
                for (folderItem in pendingItemsQueue.toTypedArray()) {
                    if (g_2.l(folderItem)) {
                        doCancelItem(folderItem)
                    }
                }
                for (folderItem in uploadingItems.keys.toTypedArray()) {
                    if (g_2.l(folderItem)) {
                        doCancelItem(folderItem)
                    }
                }
                logger.d(LOG_TAG, "< doCancelBackup()")
            }
            // Order matters here. The cancel flags are set first, so callbacks arriving during the
            // loops cannot start new models. Waiting items are drained before running models are
            // cancelled. onUploadFinished(true) goes straight to doFinishUpload, because a
            // cancelled finish bypasses the batch handler. cancelling is cleared only at the end.
            ActionRequest.CANCEL_ALL -> {
                logger.d(LOG_TAG, "> doCancelAll(true)")
                allCancelled = true
                cancelling = true
                fileExistenceChecker.cancelAll()
                if (!finishRequested) {
                    releaseWakeLock()
                }
                reportBackUpFailure(322)
                logger.d(LOG_TAG, "before remove queueSize=${getQueueSize()}")
                while (pendingItemsQueue.size > 0) {
                    // poll can return null if another thread emptied the queue between the size
                    // check and the poll; continue re-tests the size.
                    val folderItem = pendingItemsQueue.poll() ?: continue
                    folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
                }
                logger.d(LOG_TAG, "after remove queueSize=${getQueueSize()}")
                // Copies the map before cancelling models, because their callbacks remove entries.
                // When only reservations without models remain, notifyCancelled runs instead.
                if (uploadingItems.isNotEmpty()) {
                    if (hasActiveUploads()) {
                        logger.d(LOG_TAG, "doCancelAll, has uploading items")
                        for ((folderItem, info) in uploadingItems.toMutableMap()) {
                            info?.model?.cancelTask()
                            folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
                        }
                    } else {
                        notifyCancelled()
                    }
                }
                // Taken before the clear below, and after the pending queue was drained, so it
                // equals the number of entries still in uploadingItems. Three in-flight items give
                // failedCount = 3.
                failedCount = getQueueSize()
                uploadingItems.clear()
                backupItemCount = 0
                // Marks the whole queue as completed, so the progress counts show every item
                // accounted for.
                cancelledCount = totalFileCount
                pauseReason = 0
                callbackTransfer?.onCancelAll()
                onUploadFinished(true)
                cancelling = false
                logger.d(LOG_TAG, "< doCancelAll()")
            }
            else -> {}
        }
    }

    /**
     * True when at least one entry has an attached model, as opposed to only reservations.
     */
    private fun hasActiveUploads(): Boolean {
        for (info in uploadingItems.values.toTypedArray()) {
            if (info != null) {
                return true
            }
        }
        return false
    }

    /**
     * Fires onCancel once per cancel-all when no model is still running, or whenever exactly one
     * item remains queued. It runs from the CANCEL_ALL action and from each model's onCancelled.
     */
    private fun notifyCancelled() {
        if (callbackTransfer != null && (allCancelled && !hasActiveUploads() || 1 == getQueueSize())) {
            logger.d(LOG_TAG, "notifyCancelled, upload canceled")
            callbackTransfer?.onCancel()
            allCancelled = false
        }
    }

    /**
     * Stores the three dvtConfigurable values that startUploadItem passes to ChunkUploadState,
     * under fixed preference keys.
     */
    private fun saveChunkSizePreferences() {
        logger.d(LOG_TAG, "Saving MIN and MAX chunk size to preferences")
        dvtConfigurable.storeSyncCursor("min_chunk_size_kb", dvtConfigurable.batchSize)
        dvtConfigurable.storeSyncCursor("max_chunk_size_kb", dvtConfigurable.attemptCount)
        dvtConfigurable.storeSyncCursor("upload_thread_count", dvtConfigurable.successCount)
    }

    /**
     * Merges a pause/resume request into the one waiting at the head of the queue.
     */
    private fun reduceActions(actionRequest: ActionRequestWrapper): Boolean {
        // Only the head of the action queue is a merge candidate. If the lock holder polls it
        // between this peek and the edits below, the merged bits are lost with it.
        val last = synchronized(syncLock) { actionRequestQueue.peek() }
        if (last != null &&
            ActionRequest.PAUSE_RESUME == actionRequest.request &&
            ActionRequest.PAUSE_RESUME == last.request &&
            last is PauseResumeRequest && actionRequest is PauseResumeRequest
        ) {
            logger.d(LOG_TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}",
                last.pauseReason, last.resumeReason, actionRequest.pauseReason, actionRequest.resumeReason)
            // Merges the two requests, then drops any bit that appears both as pause and as
            // resume. For example, last {pause 0x100, resume 0} plus new {pause 0, resume 0x100}
            // gives 0x100 on both sides; the mask removes it, both become 0, and the head request
            // is discarded.
            last.pauseReason = last.pauseReason or actionRequest.pauseReason
            last.resumeReason = actionRequest.resumeReason or last.resumeReason
            val mask = (last.pauseReason and last.resumeReason).inv()
            last.pauseReason = last.pauseReason and mask
            last.resumeReason = mask and last.resumeReason
            // A partial overlap keeps the rest. Last {pause 0x180} plus new {resume 0x100} leaves
            // pause 0x80 and resume 0, still queued.
            if (last.pauseReason == 0 && last.resumeReason == 0) {
                synchronized(syncLock) {
                    logger.d(LOG_TAG, "reduceActions(): true, resume annihilated by pause: 0x0")
                    actionRequestQueue.poll()
                }
            } else {
                logger.d(LOG_TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x",
                    last.pauseReason, last.resumeReason)
            }
            // True means the request was absorbed, so performAction does not queue it again.
            return true
        }
        logger.d(LOG_TAG, "reduceActions(): false")
        return false
    }

    /**
     * Puts a reserved item back at the tail of the pending queue as a retry, which calls
     * fileRemoved and lowers cancelledCount instead of counting a new file. The existence-check
     * callbacks use it when they finish while paused.
     */
    fun removeUploadingItem(folderItem: CloudItem) {
        if (uploadingItems.containsKey(folderItem)) {
            uploadingItems.remove(folderItem)
            doPutItem(folderItem, true)
        }
    }

    /**
     * The connectivity flag is passed on as the WiFi flag, so the mobile upload limit is
     * re-evaluated on every network change.
     */
    override fun applyNetworkChange(connected: Boolean) {
        super.applyNetworkChange(connected)
        updateMobileUploadLimit(connected)
    }

    override fun cancelItem(item: CloudItem) {
        logger.d(LOG_TAG, "cancelItem()")
        // A null item is ignored; other cancels are serialized through the action queue.
        if (item != null) {
            performAction(CancelItemRequest(item))
        }
    }

    /**
     * Starts items until one cannot start. An item whose g_2.j value exceeds
     * asyncUploadMaxFileSize starts only when nothing is uploading, and then the loop stops so
     * that item runs alone. Smaller items start while fewer than dvtConfigurable.failureCount are
     * uploading and no such large item is running. With failureCount 3 and two small uploads, the
     * next small item starts and the loop repeats; the one after that hits the limit and the loop
     * ends. An empty queue with no uploads finishes the run.
     */
    @Synchronized
    fun startUpload() {
        if (pauseReason == 0) {
            logger.d(LOG_TAG,
                "> startUpload(), queue size = ${pendingItemsQueue.size}, uploading queue size = ${uploadingItems.size}")
            var startNext: Boolean
            do {
                val folderItem = getNextExistingItem()
                startNext = false
                if (folderItem != null) {
                    logger.d(LOG_TAG,
                        "startUpload(), asyncUploadMaxFileSize = $asyncUploadMaxFileSize, item size = ${g_2.j(folderItem)}")
                    if (g_2.j(folderItem) > asyncUploadMaxFileSize) {
                        if (uploadingItems.isEmpty()) {
                            prepareUpload(folderItem)
                        } else {
                            logger.d(LOG_TAG,
                                "startUpload(), chunked file waiting end of uploading files, uploading = %d",
                                uploadingItems.size)
                        }
                    } else if (uploadingItems.size < dvtConfigurable.failureCount && !isChunkedFileUploading()) {
                        prepareUpload(folderItem)
                        startNext = true
                    } else if (uploadingItems.size >= dvtConfigurable.failureCount) {
                        logger.d(LOG_TAG,
                            "startUpload(), max number of parallel uploads reached = ${uploadingItems.size}")
                    } else {
                        logger.d(LOG_TAG, "startUpload(), chunked file uploading, waiting end of the upload")
                    }
                } else {
                    logger.d(LOG_TAG, "< startUpload(): queue's emptied")
                    if (uploadingItems.isEmpty()) {
                        onUploadFinished(false)
                    }
                }
            } while (pauseReason == 0 && startNext)
            logger.d(LOG_TAG,
                "< startUpload(), queue size=${pendingItemsQueue.size}, uploading queue size = ${uploadingItems.size}")
            return
        }
        logger.d(LOG_TAG, "startUpload(): paused")
    }

    /**
     * Acts only on items that prepareUpload reserved, and not during cancel-all. It rebuilds any
     * persisted chunk progress, creates the model, and wires the callbacks that lead to
     * finishItem.
     */
    fun startUploadItem(folderItem: CloudItem) {
        logger.d(LOG_TAG, "startUploadItem($folderItem)")
        if (!cancelling && uploadingItems.containsKey(folderItem)) {
            val query = itemQuery
            if (query != null) {
                val checksum = folderItem.checksum
                val itemSize = g_2.j(folderItem)
                val uploadStatus = ChunkUploadState(
                    dvtConfigurable.batchSize,
                    dvtConfigurable.attemptCount,
                    dvtConfigurable.successCount,
                    checksum,
                    itemSize
                )
                // Stored chunk tokens are looked up by checksum, so items without one always start
                // from zero.
                if (!uploadStatus.fileChecksum.isNullOrEmpty()) {
                    queueProgressStorage.readChunkTokens(uploadStatus)
                }
                if (uploadStatus.contentTokens.size() > 0) {
                    logger.d(LOG_TAG, "Persisted information found for file checksum : $checksum")
                    uploadStatus.size = itemSize
                    val tokenCount = uploadStatus.contentTokens.size()
                    // chunk size is the size per upload thread, kept between the min and max chunk size
                    val chunkSize = Math.max(
                        Math.min(
                            Math.ceil(uploadStatus.size.toDouble() / uploadStatus.chunkCount).toLong(),
                            uploadStatus.chunkSize.toLong()
                        ),
                        uploadStatus.batchId.toLong()
                    ).toInt()
                    // For example, size 10000000 and chunkCount 4 give ceil 2500000. That value is
                    // clamped to chunkSize 1048576 and kept above batchId 262144, so chunkSize is
                    // 1048576, and ceil(10000000 / 1048576) gives 10 chunks.
                    val chunkCount = Math.ceil(uploadStatus.size.toDouble() / chunkSize).toInt()
                    // Each stored token is counted as one full chunk; with 3 tokens and the
                    // numbers above this is 3145728 bytes already sent.
                    val bytesTransferred = tokenCount.toLong() * chunkSize
                    logger.d(LOG_TAG, "populateUploadStatusRemainingFields -- bytesTransferred: %d", bytesTransferred)
                    uploadStatus.bytesTransferred = bytesTransferred
                    val tokens = uploadStatus.contentTokens
                    val chunks = ArrayList<ChunkState>()
                    var index = 0
                    // Builds one ChunkState per chunk in index order. Slots that have a stored
                    // token are marked state 3, so the model can pass over them.
                    while (chunks.size < chunkCount) {
                        val chunk = ChunkState()
                        if (tokens.get(index) != null) {
                            chunk.state = 3
                            logger.d(LOG_TAG, "Adding successful chunk ref for index : $index")
                        }
                        index++
                        chunks.add(chunk)
                    }
                    uploadStatus.pendingChunks = chunks
                }
                // A resumed file brings back the mobile bytes it had already counted, so
                // restarting a file cannot raise the mobile allowance; the limit is then
                // re-checked against the current network.
                if (checksum != null && persistedChecksums.contains(checksum)) {
                    logger.d(LOG_TAG, "persisted info available for checksum : $checksum")
                    if (uploadStatus.mobileUploadCounter > mobileUploadCounter) {
                        mobileUploadCounter = uploadStatus.mobileUploadCounter
                        updateMobileUploadLimit(reachability.accepts("WiFi"))
                    }
                }
                if (folderItem.uri != null) {
                    lastUriString = folderItem.uri.toString()
                }
                val uploadModel: Converters
                // Uses the same threshold as startUpload, so the item that startUpload let run
                // alone also gets the chunked model.
                if (g_2.j(folderItem) > asyncUploadMaxFileSize) {
                    logger.d(LOG_TAG, "createUploadModel, large file for $folderItem")
                    uploadModel = uploadChunkModelFactory.createUploadTask(batchFileCreatorHandler, this, query, folderItem)
                } else {
                    logger.d(LOG_TAG, "createUploadModel, small file for $folderItem")
                    uploadModel = uploadAsyncModelFactory.createUploadAsyncModel(batchFileCreatorHandler, this, query, folderItem)
                }
                // Replaces the null reservation. Restored bytes are seeded into the entry so
                // progress sums include chunks sent before.
                uploadingItems[folderItem] = UploadingInformation(uploadModel, uploadStatus.bytesTransferred)
                if (uploadModel.startUpload(uploadStatus, object : UploadStatusListener {
                        override fun onError(folderItem: CloudItem, e: Exception?): Boolean {
                            logger.d(LOG_TAG, "onUploadError($folderItem)")
                            // The entry is removed before reportUploadFailure, whose finishItem
                            // call removes it again and then starts the next item.
                            val info = uploadingItems.remove(folderItem)
                            return reportUploadFailure(folderItem, info?.model, e)
                        }

                        override fun onCompleted(folderItem: CloudItem) {
                            logger.d(LOG_TAG, "onUploadSuccess($folderItem)")
                            // Completions that arrive after the run has ended are ignored, so
                            // counters and observers are not touched twice.
                            if (isUploading()) {
                                val info = uploadingItems.remove(folderItem)
                                logger.d(LOG_TAG, "onUploadSuccess, uploading item count = %d", uploadingItems.size)
                                successCount = successCount + 1
                                folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                                finishItem(folderItem, info?.model, true)
                            }
                        }

                        // Persists each finished chunk when chunk optimization is on; a failed
                        // write is only logged. Draining the action queue here lets pause and
                        // cancel requests queued during a long chunked transfer take effect
                        // between chunks.
                        override fun onChunkStep(chunkRef: TransportCallback.ChunkRef, status: ChunkUploadState?) {
                            if (chunkRef != null) {
                                logger.d(LOG_TAG,
                                    "onUploadChunkStep, chunkOptimizationEnabled = $chunkOptimizationEnabled, uploadStatus = $status")
                                if (chunkOptimizationEnabled && status != null) {
                                    try {
                                        status.mobileUploadCounter = mobileUploadCounter
                                        queueProgressStorage.storeChunk(status, chunkRef)
                                    } catch (e: IOException) {
                                        logger.e(LOG_TAG,
                                            "onUploadChunkStep: Could not persist transferStatus and chunkref", e)
                                    }
                                }
                            }
                            processActionQueue()
                        }

                        // Works only for entries with a model, while uploading and with a known
                        // total. For example, 1500 of 6000 bytes gives progress 25. The
                        // before-and-after comparison only affects logging.
                        override fun onProgress(folderItem: CloudItem, currentBytes: Long, totalBytes: Long) {
                            logger.d(LOG_TAG,
                                "onUploadProgressChange($folderItem), currentBytes = $currentBytes, totalBytes = $totalBytes")
                            val info = uploadingItems[folderItem]
                            if (info != null && isUploading() && totalBytes > 0L) {
                                val transferredBefore = sumTransferredBytes()
                                info.bytesTransferred = currentBytes
                                info.totalBytes = totalBytes
                                val progress = (100 * currentBytes / totalBytes).toInt()
                                if (transferredBefore < sumTransferredBytes()) {
                                    logger.d(LOG_TAG, "restartCount -> 0")
                                }
                                val percent = progress.toFloat()
                                folderItemTransferObserverStore.notifyTransferProgress(folderItem, percent)
                                callbackTransfer?.let { callback ->
                                    callback.onProgressUpdate(
                                        sumTransferredBytes(),
                                        sumTotalBytes(),
                                        getUploadedBytesTotal(),
                                        actionRunnable.pendingBytes,
                                        cancelledCount,
                                        totalFileCount
                                    )
                                    backUpService?.let { service ->
                                        dvtBackUpObserverStore.onBackUpProgress(service, percent)
                                    }
                                } ?: logger.w(LOG_TAG, "callbackTransfer = null")
                            }
                        }

                        override fun onCancelled(folderItem: CloudItem) {
                            logger.d(LOG_TAG, "onUploadCancel($folderItem)")
                            folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
                            uploadingItems.remove(folderItem)
                            logger.d(LOG_TAG,
                                "onUploadCancel, isAllCancelled = $allCancelled, uploadingItems count = ${uploadingItems.size}")
                            // Removal happens first, so notifyCancelled sees the reduced map when
                            // it decides whether to fire onCancel.
                            notifyCancelled()
                            uploadListener.onUploadCancelled(hasBackUpItemsInQueue())
                        }

                        override fun onPartTransferred(partSizeBytes: Int) {
                            // Every part sent counts toward the mobile upload limit;
                            // addMobileUploadBytes ignores it unless uploading off WiFi.
                            addMobileUploadBytes(partSizeBytes)
                        }
                    })
                ) {
                    logger.d(LOG_TAG, "startUploadItem, started for $folderItem")
                } else {
                    logger.d(LOG_TAG, "startUploadItem, not started for $folderItem")
                    // A model that refuses to start is finished without clearing its stored
                    // progress, so a later attempt can resume and the queue moves on.
                    uploadingItems.remove(folderItem)
                    finishItem(folderItem, null, false)
                }
            }
            return
        }
        logger.d(LOG_TAG, "startUploadItem, cancelling = $cancelling, we don't start the upload")
    }

    /**
     * Must run before items reach startUploadItem, since it supplies itemQuery. It also stores the
     * chunk settings and takes the snapshot that decides whether chunk progress is persisted.
     */
    override fun enqueueQuery(id: String, isForegroundRequired: Boolean, query: ItemRepositoryQuery) {
        itemQuery = query
        logger.d(LOG_TAG, "startWrapperService(id=%s, isForegroundRequired=%b) #wlfs", id, isForegroundRequired)
        chunkOptimizationEnabled = dvtConfigurable.isConnected
        logger.d(LOG_TAG, "Saving MIN and MAX chunk size to preferences")
        saveChunkSizePreferences()
        foregroundRequired = isForegroundRequired
    }

    fun hasBackUpItems(): Boolean {
        for (folderItem in descriptionItemList) {
            if (g_2.l(folderItem)) {
                return true
            }
        }
        return false
    }

    /**
     * While the run is not uploading this reports false whatever the containers hold; otherwise it
     * checks waiting items first, then reserved and running ones.
     */
    fun hasBackUpItemsInQueue(): Boolean {
        if (isUploading()) {
            for (folderItem in pendingItemsQueue.toTypedArray()) {
                if (g_2.l(folderItem)) {
                    return true
                }
            }
            for (folderItem in uploadingItems.keys.toTypedArray()) {
                if (g_2.l(folderItem)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Passes the item through actionRunnable.handleUsage under the runnable's monitor. Its
     * onEnqueued callback is what finally starts the model, and a cancel there is reported as a
     * login failure.
     */
    fun startFileExistenceCheck(folderItem: CloudItem) {
        val runnable = actionRunnable
        val listener = object : UploadListener {
            override fun onError(folderItem: CloudItem, e: Exception?): Boolean {
                return handleUploadError(folderItem, e)
            }

            override fun onCancelled() {
                notifyLoginFailure()
            }

            override fun onEnqueued(folderItem: CloudItem) {
                startUploadItem(folderItem)
            }
        }
        synchronized(runnable) {
            runnable.handleUsage(folderItem, false, listener)
        }
    }

    /**
     * Items outside descriptionItemList are ignored. A running item is cancelled through both the
     * checker and its model and finished with its progress kept. A waiting item is dropped from
     * the byte totals and the queue and counted as completed.
     */
    fun doCancelItem(folderItem: CloudItem) {
        logger.d(LOG_TAG, "> doCancelItem(), queueSize=${getQueueSize()}")
        if (descriptionItemList.contains(folderItem)) {
            if (g_2.l(folderItem)) {
                backupItemCount--
            }
            folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException(320))
            val info = uploadingItems[folderItem]
            if (info != null) {
                logger.d(LOG_TAG, "\titem is being uploaded, cancel upload of single file")
                fileExistenceChecker.cancelItem(folderItem)
                info.model.cancelTask()
                // Clears bits 0x2 and 0x8 from pauseReason directly, without going through the
                // action queue.
                pauseReason = pauseReason and 0xa.inv()
                finishItem(folderItem, info.model, false)
                if (getQueueSize() == 0 && !finishRequested) {
                    releaseWakeLock()
                }
            } else {
                actionRunnable.fileUploaded(folderItem)
                pendingItemsQueue.remove(folderItem)
                if (cancelledCount < totalFileCount) {
                    cancelledCount++
                }
            }
            // Cancelling the last queued item is reported as a cancel-all and a backup failure;
            // otherwise a single item cancel is reported.
            callbackTransfer?.let { callback ->
                if (getQueueSize() == 0) {
                    callback.onCancelAll()
                    backUpService?.let {
                        dvtBackUpObserverStore.onBackUpFailed(it, 307)
                    }
                } else {
                    callback.onItemCancelled()
                }
            }
        }
        logger.d(LOG_TAG, "< doCancelItem(), queueSize=%d", getQueueSize())
    }

    /**
     * Ends a run in a fixed order. First the uploading flag is cleared and the batch handler is
     * resumed and dropped. Then the wake lock is released and the outcome goes to the backup
     * observers and the callback. Per-run state is reset last, so the next doPutItem starts a
     * fresh queue.
     */
    fun doFinishUpload(canceled: Boolean) {
        logger.d(LOG_TAG, "doFinishUpload(), canceled: $canceled")
        uploading.set(false)
        batchFileCreatorHandler?.resume()
        batchFileCreatorHandler = null
        releaseWakeLock()
        val service = backUpService
        if (service != null) {
            // Completed is reported only for a run that was not cancelled and had no failures; any
            // other run reports a failure code.
            if (!canceled && failedCount <= 0) {
                dvtBackUpObserverStore.onBackUpCompleted(service)
            } else {
                dvtBackUpObserverStore.onBackUpFailed(service, if (canceled) 320 else 307)
            }
            service.finish()
        }
        callbackTransfer?.onFinished()
        dvtConfigurable.priority = totalFileCount
        logger.d(LOG_TAG, "doFinishUpload(), onUploadFinished, upload files count = $totalFileCount")
        forgetServices()
        actionRunnable.clearAll()
        fileExistenceChecker.clearTasks()
        finishRequested = false
        pauseFlags = 0
        mobileUploadCounter = 0L
        serviceUnavailableHandler.cancelUnpauseAlarm(context)
        // After a normal finish the item list stays readable through getPendingItems until a new
        // queue starts.
        if (canceled) {
            descriptionItemList.clear()
        }
    }

    override fun putItem(folderItem: CloudItem) {
        // Items offered while dvtConfigurable.isFirstSync() is true are dropped without notice.
        if (!dvtConfigurable.isFirstSync()) {
            logger.d(LOG_TAG, "putItem()")
            performAction(PutItemRequest(folderItem))
        }
    }

    /**
     * Rejects an item already waiting or reserved. The first non-retry item into an empty manager
     * resets all per-run counters and creates the paused batch handler before it is queued.
     */
    fun doPutItem(folderItem: CloudItem, retryFile: Boolean) {
        logger.d(LOG_TAG,
            "> doPutItem($folderItem) retryFile=$retryFile, queue size=${pendingItemsQueue.size}" +
                ", uploading queue size = ${uploadingItems.size}\"")
        if (pendingItemsQueue.contains(folderItem)) {
            logger.e(LOG_TAG, "< doPutItem(): File already in pending queue, won't be added !!!")
            return
        }
        if (uploadingItems.containsKey(folderItem)) {
            logger.e(LOG_TAG, "< doPutItem(): File already in uploading queue, won't be added !!!")
            return
        }
        if (pendingItemsQueue.isEmpty() && uploadingItems.isEmpty() && !retryFile) {
            logger.d(LOG_TAG, "startNewQueue()")
            listenServices()
            if (featureManager.matches(FeatureIdentifier("batchFileCreateEnabled"))) {
                val handler = batchFileCreatorHandlerFactory.create(this)
                handler.pause()
                batchFileCreatorHandler = handler
            }
            descriptionItemList.clear()
            totalFileCount = 0
            failedCount = 0
            successCount = 0
            cancelledCount = 0
            duplicateCheckEnabled = true
            cancelAllHit = false
            lastUriString = null
            fileExistenceChecker.clearTasks()
            backupItemCount = 0
            finishRequested = false
            pauseFlags = 0
            transferEstimator.reset()
            actionRunnable.reset()
            mobileUploadCounter = 0L
            serviceUnavailableHandler.cancelUnpauseAlarm(context)
            backUpService?.let {
                dvtBackUpObserverStore.onBackUpStarted(it)
            }
        }
        // A retried item is already listed, so observers get no second started event.
        if (!descriptionItemList.contains(folderItem)) {
            descriptionItemList.add(folderItem)
            folderItemTransferObserverStore.notifyTransferStarted(folderItem)
        }
        try {
            // The queue is unbounded, so put does not block here; an interrupt is only logged and
            // the item is then left out of the queue.
            pendingItemsQueue.put(folderItem)
            if (g_2.l(folderItem)) {
                backupItemCount++
            }
        } catch (e: InterruptedException) {
            logger.e(LOG_TAG, "doPutItem", e)
        }
        // A new item adds its bytes to the totals; a retry swaps fileRemoved for fileAdded and
        // lowers cancelledCount, undoing what finishItem or the cancel path had counted.
        if (!retryFile) {
            totalFileCount++
            actionRunnable.fileAdded(folderItem)
        } else {
            cancelledCount--
            actionRunnable.fileRemoved(folderItem)
        }
        // Only the transition to one waiting item triggers startUpload. With three puts into an
        // idle manager, the first is reserved at once, leaving size 0, so the second put again
        // sees size 1. Items that wait behind a running upload are started from finishItem
        // instead.
        if (pendingItemsQueue.size == 1) {
            startUpload()
        }
        logger.d(LOG_TAG,
            "< doPutItem(), queue size=${pendingItemsQueue.size}, uploading queue size = ${uploadingItems.size}")
    }

    /**
     * The common exit for every item, whether successful, failed, duplicate or cancelled.
     * clearProgress decides whether stored chunk data is deleted. The item is removed from both
     * containers, counted, and the next item is started.
     */
    fun finishItem(folderItem: CloudItem, uploadModel: Converters?, clearProgress: Boolean) {
        logger.d(LOG_TAG, "> finishItem(), for %s, queueSize=%d", folderItem.name, getQueueSize())
        if (clearProgress) {
            logger.d(LOG_TAG, "finish called clearing progress for checksum : %s ", folderItem.checksum)
            queueProgressStorage.delete(folderItem.checksum)
        } else {
            logger.d(LOG_TAG, "finish called but not clearing progress for checksum : %s ", folderItem.checksum)
        }
        pendingItemsQueue.remove(folderItem)
        uploadingItems.remove(folderItem)
        if (g_2.l(folderItem)) {
            backupItemCount--
        }
        actionRunnable.fileUploaded(folderItem)
        if (cancelledCount < totalFileCount) {
            cancelledCount++
        }
        val dataClassType = folderItem.dataClassType
        // The per-class record is found by matching the item's dataClassType with each entry's
        // startTime. For example, completed 4, remaining 6 and a g_2.j value of 2000 become 5 and
        // 5, with 2000 moved from totalBytes to transferredBytes.
        val dataClassProgress = backUpService?.getPendingItems()?.firstOrNull { dataClassType == it.startTime }
        if (dataClassProgress != null) {
            val itemSize = g_2.j(folderItem)
            dataClassProgress.completedCount = dataClassProgress.completedCount + 1
            dataClassProgress.remainingCount = dataClassProgress.remainingCount - 1
            dataClassProgress.transferredBytes = dataClassProgress.transferredBytes + itemSize
            dataClassProgress.totalBytes = dataClassProgress.totalBytes - itemSize
        }
        if (uploadModel != null) {
            val estimator = transferEstimator
            // The model reports seconds; the estimator is given milliseconds.
            estimator.addIdleTime(uploadModel.endTimeSeconds() * 1000L)
            estimator.addTransferTime(uploadModel.uploadDurationSeconds() * 1000L)
            estimator.addUploadedBytes(g_2.j(folderItem))
        }
        startUpload()
        logger.d(LOG_TAG,
            "< finishCurrentItem(), queue size=${pendingItemsQueue.size}, uploading queue size = ${uploadingItems.size}")
    }

    fun setWasCancelAllButtonHit() {
        logger.v(LOG_TAG, "setWasCancelAllButtonHit(true)")
        cancelAllHit = true
    }

    @Synchronized
    override fun onBatteryLow() {
        logger.d(LOG_TAG, "onBatteryLow[0x%h]", this)
        // Without the battery override bit this pauses with 256; otherwise it resumes 256.
        if ((pauseFlags and 0x100) == 0) {
            pause(256)
        } else {
            isReady(256)
        }
    }

    /**
     * Null entries, reserved items without a model, add zero; the array copy avoids racing with
     * callbacks that remove entries.
     */
    fun sumTransferredBytes(): Long {
        var sum = 0L
        for (info in uploadingItems.values.toTypedArray()) {
            sum += info?.bytesTransferred ?: 0L
        }
        return sum
    }

    /**
     * Routes a resume through the action queue. It returns true only when pauseReason went from
     * non-zero to zero during this call. For example, pauseReason 0x100 with isReady(0x100) gives
     * true, and 0x180 gives false. When the action was only queued because the lock was busy, the
     * result is false too.
     */
    override fun isReady(pauseFlag: Int): Boolean {
        val wasRunning = pauseReason == 0
        logger.d(LOG_TAG, "resume($pauseFlag)")
        performAction(PauseResumeRequest(0, pauseFlag))
        val result = !wasRunning && pauseReason == 0
        if (result && isUploading()) {
            wakeLockManager.acquireWakeLock(wakeLock, LOG_TAG)
        }
        return result
    }

    /**
     * True when any listed item fails g_2.l; isManualUploadEnabled reports this value.
     */
    override fun hasNonCancellableItems(): Boolean {
        for (folderItem in descriptionItemList) {
            if (!g_2.l(folderItem)) {
                return true
            }
        }
        return false
    }

    override fun onItemsFinalized(response: List<FileNode>) {
        logger.d(LOG_TAG, "onSuccess() mCallbackTransfer: ${callbackTransfer?.javaClass?.name}")
        callbackTransfer?.onSuccess(response)
    }

    @Synchronized
    override fun isUploading(): Boolean {
        // Logs when the flag disagrees with the containers, that is, uploading with both empty or
        // idle with items present; the flag itself is returned unchanged.
        if (uploading.get() == (pendingItemsQueue.isEmpty() && uploadingItems.isEmpty())) {
            logger.e(LOG_TAG,
                "isUploading=%b, pendingItemsQueue.isEmpty()=%b, uploadingItems.isEmpty()=%b",
                uploading.get(),
                pendingItemsQueue.isEmpty(),
                uploadingItems.isEmpty())
        }
        return uploading.get()
    }

    @Synchronized
    override fun onBatteryOk() {
        logger.d(LOG_TAG, "onBatteryOk[0x%h]", this)
        // Clears the battery override bit before resuming, so a later onBatteryLow pauses again.
        pauseFlags = pauseFlags and 0x100.inv()
        isReady(256)
    }

    /**
     * Drops items from the head that the media store no longer has, and leaves the first valid one
     * in place for prepareUpload to poll.
     */
    fun getNextExistingItem(): CloudItem? {
        var item = pendingItemsQueue.peek()
        while (item != null && !folderItemUtils.isFileInMediaStore(item)) {
            logger.e(LOG_TAG, "checkIfFileReallyExists == false !! remove from upload queue")
            pendingItemsQueue.poll()
            item = pendingItemsQueue.peek()
        }
        return item
    }

    override fun fetchFiles(
        cb: AbstractTask<List<FileNode>>,
        listener: PauseableTransport.PauseListener,
        duplicateCountdownCallback: ResultCallback2<Boolean>,
    ) {
        // The safe cast leaves callbackTransfer null when cb is not a TransferCallback, and every
        // callback call is then skipped.
        callbackTransfer = cb as? TransferCallback<List<FileNode>>
        this.listener = listener
        mDuplicateCallback = duplicateCountdownCallback
    }

    /**
     * Both checks run, so a bad network and a low battery each report their own failure code; the
     * result is true only when both pass.
     */
    override fun isReadyToUpload(): Boolean {
        var networkOk = true
        if (!reachability.accepts(allowedNetwork)) {
            logger.d(LOG_TAG, "No Valid network to perform backup")
            reportBackUpFailure(302)
            networkOk = false
        }
        var networkAndBatteryOk = false
        if (!batteryState.isBatteryOk) {
            logger.d(LOG_TAG, "Battery level is not ok to perform backup")
            reportBackUpFailure(306)
        } else {
            networkAndBatteryOk = networkOk
        }
        return networkAndBatteryOk
    }

    /**
     * Returns true only when this call moved the transport from running to paused. The wake lock
     * is released even when the pause was only queued.
     */
    override fun pause(pauseReason: Int): Boolean {
        val wasRunning = this@UploadManagerImpl.pauseReason == 0
        logger.d(LOG_TAG, "pause()")
        performAction(PauseResumeRequest(pauseReason, 0))
        releaseWakeLock()
        return wasRunning && this@UploadManagerImpl.pauseReason != 0
    }

    override fun notifyLoginFailure() {
        mDuplicateCallback?.onSuccess(false)
        reportBackUpFailure(304)
    }

    /**
     * Feeds the shared estimator with the current counts and byte totals; the last argument is the
     * sum of endTimeSeconds over running models.
     */
    override fun getCurrentStats(): TransferEstimator {
        val estimator = transferEstimator
        val transferred = sumTransferredBytes()
        val uploadedSize = actionRunnable.uploadedBytes
        val totalSize = actionRunnable.pendingBytes
        var modelBytes = 0L
        for (info in uploadingItems.values.toTypedArray()) {
            modelBytes += info?.model?.endTimeSeconds() ?: 0L
        }
        estimator.update(logger, cancelledCount, totalFileCount, transferred, uploadedSize, totalSize, modelBytes)
        return transferEstimator
    }

    /**
     * Applies a change of the network settings.
     * @param changedSettings list of changed network settings
     * @return true if the Wi-Fi setting is among the changed settings
     */
    override fun onSettingsChanged(changedSettings: List<String>): Boolean {
        // Any non-empty change makes dvtConfigurable.cancelAll run. Only the "is.wifi.on" entry
        // recomputes allowedNetwork, which is "WiFi" only while transfer is paused and wifiOnly is
        // off, and it lifts a 0x800 pause once transfer is no longer paused.
        if (changedSettings.isNotEmpty()) {
            dvtConfigurable.cancelAll()
            for (setting in changedSettings) {
                if ("is.wifi.on" == setting) {
                    val transferPaused = dvtConfigurable.isTransferPaused
                    allowedNetwork = if (transferPaused && !wifiOnly) "WiFi" else "Any"
                    if (!transferPaused && 2048 == (pauseReason and 0x800)) {
                        isReady(2048)
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Pauses with 512 only when the override bit 0x200 is clear, WiFi is off and the counter has
     * reached the limit; every other case resumes 512. For example, a limit of 52428800 and a
     * counter of 60000000 on mobile without override pauses the run.
     */
    @Synchronized
    fun updateMobileUploadLimit(wifiConnected: Boolean) {
        logger.d(LOG_TAG, "handleMobileUploadLimit[0x%h]", this)
        val overridden = (pauseFlags and 0x200) != 0
        val exceedsLimit = mobileUploadCounter >= getUploadLimit()
        val pause = !overridden && !wifiConnected && exceedsLimit

        logger.d(LOG_TAG,
            "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b",
            overridden, exceedsLimit, wifiConnected, pause)

        if (pause) {
            logger.d(LOG_TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT")
            pause(512)
        } else {
            logger.d(LOG_TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT")
            isReady(512)
        }
    }

    override fun cancelAll() {
        logger.d(LOG_TAG, "cancelAll()")
        // Serialized through the action queue like every other cancel.
        performAction(CancelAllRequestWrapper())
    }

    override fun isForegroundMode(): Boolean {
        synchronized(uploadQueueState.lock) {
            logger.d(LOG_TAG, "isUsingWrapperServiceInForegroundMode returns $foregroundRequired #wlfs")
            return foregroundRequired
        }
    }

    /**
     * Every item in the failed batch is counted and finished with its progress kept; the callback
     * gets a single onError for the whole batch.
     */
    override fun onFinalizationFailed(items: List<CloudItem>, exception: DvtException) {
        for (item in items) {
            ++failedCount
            finishItem(item, null, false)
            folderItemTransferObserverStore.notifyTransferFailed(item, exception)
        }
        callbackTransfer?.onError(exception)
    }

    @Synchronized
    fun addMobileUploadBytes(partSizeBytes: Int) {
        // Counts only while uploading and not on WiFi. For example, a limit of 1048576 with a
        // counter of 1000000 and a 65536-byte part reaches 1065536 and triggers the pause check.
        if (isUploading() && !reachability.accepts("WiFi")) {
            mobileUploadCounter += partSizeBytes.toLong()
            logger.d(LOG_TAG,
                "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload limit=%d",
                partSizeBytes, mobileUploadCounter, getUploadLimit())

            if (mobileUploadCounter >= getUploadLimit()) {
                logger.d(LOG_TAG, "MobileUpload: Limit Reached!")
                updateMobileUploadLimit(false)
            }
        }
    }

    @Synchronized
    override fun onRoamingEnded() {
        logger.d(LOG_TAG, "onRoamingStop[0x%h]", this)
        // Clears the roaming override before resuming, so a later onRoamingStarted pauses again.
        pauseFlags = pauseFlags and 0x80.inv()
        isReady(128)
    }

    /**
     * Reserved items count too, so a large item still in its existence check blocks small items
     * from starting.
     */
    fun isChunkedFileUploading(): Boolean {
        for (item in uploadingItems.keys.toTypedArray()) {
            logger.d(LOG_TAG,
                "isChunkedFileUploading(), file size  = " + g_2.j(item)
                    + ", asyncUploadMaxFileSize = " + asyncUploadMaxFileSize)

            if (g_2.j(item) > asyncUploadMaxFileSize) {
                return true
            }
        }
        return false
    }

    override fun isUploadFromExternalStorage(): Boolean = checkDescriptionStorageRemoval()

    /**
     * Looks only at the head of the pending queue: true when its URI contains the current external
     * storage path.
     */
    fun checkDescriptionStorageRemoval(): Boolean {
        logger.d(LOG_TAG, "checkDescIfExternalStorageRemoved()")
        var removed = false
        if (!pendingItemsQueue.isEmpty() && pendingItemsQueue.peek()?.uri != null) {
            val uri = pendingItemsQueue.peek()?.uri.toString()
            val extStoragePath = storage.getExternalStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
            // A phone without an sdcard has no external storage path, so nothing was removed.
            removed = extStoragePath != null && uri.contains(extStoragePath)
        }
        return removed
    }

    fun reportBackUpFailure(failureType: Int) {
        backUpService?.let {
            dvtBackUpObserverStore.onBackUpFailed(it, failureType)
        }
    }

    /**
     * After a cancel-all from the button, the description item whose URI contains the last started
     * URI, ignoring case, is reported completed, and the run then finishes as cancelled.
     */
    override fun checkAfterCancelAll() {
        logger.v(LOG_TAG, "checkAfterCancelAllButtonAndFileTaskComplete($cancelAllHit)")

        if (cancelAllHit) {
            logger.v(LOG_TAG, "wasCancelAllButtonHit == true")

            for (item in descriptionItemList.toTypedArray()) {
                if (item.uri != null && item.uri.toString()
                        .contains(lastUriString!!, ignoreCase = true)
                ) {
                    logger.v(LOG_TAG, "found element=$lastUriString")
                    folderItemTransferObserverStore.notifyTransferCompleted(item)
                }
            }
            onUploadFinished(true)
        }
        cancelAllHit = false
    }

    /**
     * ORs the bits into pauseFlags and re-runs the handler for every set bit, including bits set
     * earlier. Because the override bit is now present, the roaming and battery handlers resume
     * instead of pausing. For example, flags 0x100 makes onBatteryLow call isReady(256).
     */
    @Synchronized
    fun applyPauseFlags(flags: Int) {
        pauseFlags = flags or pauseFlags
        // roaming
        if ((pauseFlags and 0x80) != 0) {
            onRoamingStarted()
        }
        // battery level
        if ((pauseFlags and 0x100) != 0) {
            onBatteryLow()
        }
        // mobile upload limit
        if ((pauseFlags and 0x200) != 0) {
            updateMobileUploadLimit(reachability.accepts("WiFi"))
        }
        // back-off after service errors
        if ((pauseFlags and 0x400) != 0) {
            serviceUnavailableHandler.cancelUnpauseAlarm(context)
            isReady(1024)
        }
        if ((pauseFlags and 0x800) != 0) {
            isReady(2048)
        }
    }

    /**
     * Login errors go to the duplicate callback when one is set; everything else is counted as a
     * failed item.
     */
    fun handleUploadError(folderItem: CloudItem, e: Exception?): Boolean {
        if (e is DvtException && "err_cannot_login" == e.code) {
            val callback = mDuplicateCallback
            if (callback != null) {
                return callback.onError(e)
            }
        }
        return reportUploadFailure(folderItem, null, e)
    }

    /**
     * A null exception neither counts nor finishes the item; only the callback's onError(null)
     * runs. The result is true only when a callback exists and returns true.
     */
    fun reportUploadFailure(
        folderItem: CloudItem, uploadModel: Converters?, e: Exception?): Boolean {
        logger.e(LOG_TAG, "Upload fail: onError($e)")
        if (null != e) {
            ++failedCount
            finishItem(folderItem, uploadModel, false)
            folderItemTransferObserverStore.notifyTransferFailed(folderItem, e)
        }
        val callback = callbackTransfer
        return callback != null && callback.onError(e)
    }

    override fun loadPersistedChecksums() {
        // With no stored checksums there is no saved chunk progress, so the current chunk settings
        // are written as the baseline.
        persistedChecksums = queueProgressStorage.readChecksumList()
        if (persistedChecksums.isEmpty()) {
            saveChunkSizePreferences()
        }
    }

    /**
     * With the batch feature on, a normal finish is handed to the batch handler, which later
     * triggers doFinishUpload through onBatchComplete. A cancelled finish, or one without a
     * handler, ends at once.
     */
    fun onUploadFinished(canceled: Boolean) {
        logger.d(LOG_TAG, "onUploadFinished()")

        if (featureManager.matches(FeatureIdentifier("batchFileCreateEnabled")) && !canceled) {
            val handler = batchFileCreatorHandler
            if (handler != null) {
                handler.onAllItemsSubmitted()
                return
            }
        }
        doFinishUpload(canceled)
    }

    @Synchronized
    override fun onRoamingStarted() {
        logger.d(LOG_TAG, "onRoamingStart[0x%h]", this)
        // Pauses with 128 unless the roaming override bit is set, in which case it resumes 128.
        if ((pauseFlags and 0x80) == 0) {
            pause(128)
        } else {
            isReady(128)
        }
    }

    /**
     * Items on the removed storage are cancelled through the action queue. The copies are needed
     * because the cancels remove entries from both containers.
     */
    fun onExternalStorageChange(isRemoved: Boolean) {
        logger.d(LOG_TAG,
            "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b",
            isRemoved, callbackTransfer == null)

        externalStorageRemoved = isRemoved
        if (isRemoved && getQueueSize() > 0) {
            val extStoragePath = storage.getExternalStorage(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
            logger.d(LOG_TAG, "extStoragePath: $extStoragePath")

            if (extStoragePath != null) {
                // Cancel all items that belong to the ext storage in the pending queue
                val list = LinkedBlockingQueue(pendingItemsQueue)
                for (item in list) {
                    cancelItemOnStorageRemoval(item, extStoragePath)
                }

                // Cancel all items that belong to the ext storage in the current uploads
                val items = uploadingItems.keys.toTypedArray()
                for (item in items) {
                    cancelItemOnStorageRemoval(item, extStoragePath)
                }
            }
        }
    }

    /**
     * Runs the action inline when nothing is waiting and the lock is free. Otherwise it merges or
     * queues the request, then tries to drain the queue itself. When the lock stays busy, the
     * request waits for the next drain by performAction or onChunkStep.
     */
    fun performAction(actionRequest: ActionRequestWrapper) {
        logger.d(LOG_TAG, "performAction(%s)", actionRequest.request)
        try {
            if (actionRequestQueue.isEmpty()) {
                if (lock.tryLock()) {
                    executeAction(actionRequest)
                    lock.unlock()
                    return
                }
                logger.v(LOG_TAG, "synchronizationLock.tryLock()[1]: false")
            } else {
                logger.v(LOG_TAG, "actionRequestQueue.isEmpty(): false")
            }

            // A pause or resume that reduceActions absorbed into the head request is not queued a
            // second time.
            if (!reduceActions(actionRequest)) {
                synchronized(syncLock) {
                    actionRequestQueue.put(actionRequest)
                    logger.d(LOG_TAG, "\tscheduled")
                }
            }
            if (lock.tryLock()) {
                processActionQueue()
                lock.unlock()
            } else {
                logger.v(LOG_TAG, "synchronizationLock.tryLock()[2]: false")
            }
        } catch (e: InterruptedException) {
            logger.e(LOG_TAG, "\tInterruptedException: %s", e)
        } catch (e: IllegalMonitorStateException) {
            logger.e(LOG_TAG, "\tIllegalMonitorStateException: %s", e)
        }
    }

    /**
     * A full cancel is used when asked to flush, or when every queued item is a g_2.l item. For
     * example, backupItemCount 4 with queue size 4 cancels everything, while 4 of 6 cancels only
     * those four.
     */
    fun cancelBackupItems(flushStoredQueue: Boolean) {
        logger.d(LOG_TAG, "cancelBackupItems()")
        if (flushStoredQueue || backupItemCount == getQueueSize()) {
            cancelAll()
        } else {
            logger.d(LOG_TAG, "cancelBackup()")
            performAction(CancelBackupRequest())
        }
    }

    /**
     * Expects folderItem to be the current head, as startUpload passes it, because the head is
     * polled here. The item is reserved with a null entry, then sent through the existence check
     * or straight to the quota gate.
     */
    fun prepareUpload(folderItem: CloudItem) {
        logger.d(LOG_TAG, "> prepareUpload($folderItem) for $folderItem.name")
        pendingItemsQueue.poll()
        uploadingItems[folderItem] = null
        if (duplicateCheckEnabled) {
            uploading.set(true)
            uploadListener.onUploadStarted()
            logger.d(LOG_TAG, "check duplicate")

            fileExistenceChecker.checkExistence(folderItem, object : ExistenceListener {
                // A failure while running counts the item as failed and returns false. While
                // paused the item is requeued and the error passed on as null, so it is not
                // counted; if the run is not uploading and not paused, the error is counted
                // through handleUploadError.
                override fun onError(e: Exception?): Boolean {
                    if (isUploading()) {
                        if (pauseReason == 0) {
                            failedCount = failedCount + 1
                            folderItemTransferObserverStore.notifyTransferFailed(folderItem,
                                DvtException("err_existence_failure_error"))
                            finishItem(folderItem, null, false)
                            callbackTransfer?.onError(e)
                            return false
                        }
                    }
                    if (pauseReason != 0) {
                        removeUploadingItem(folderItem)
                    }
                    handleUploadError(folderItem, if (pauseReason != 0) null else e)
                    return true
                }

                override fun onExistenceChecked(folderItem: CloudItem, queryResponse: ContentQueryResponse) {
                    // A result that arrives while paused puts the item back as a retry instead of
                    // acting on it.
                    if (pauseReason != 0) {
                        removeUploadingItem(folderItem)
                    } else {
                        if (queryResponse != null && ContentQueryResponse.Location.ACCOUNT == queryResponse.location) {
                            // When g_2.m holds, the item takes the found content token and
                            // checksum and starts at once, skipping the quota gate.
                            if (cloneDuplicateEnabled && g_2.m(folderItem)) {
                                folderItem.contentToken = queryResponse.contentToken
                                folderItem.checksum = queryResponse.checksum
                                callbackTransfer?.onTransferStarted()
                                folderItemTransferObserverStore.notifyTransferStarted(folderItem)
                                startUploadItem(folderItem)
                            } else {
                                logger.d(LOG_TAG, "setDuplicate()")

                                val foregroundMode = isForegroundMode()
                                // The duplicate is finished as completed unless it is the only
                                // file, in foreground mode, with g_2.l false. In that case it
                                // stays reserved and only the callback's onDuplicate runs.
                                if (g_2.l(folderItem) || !isOnlyOneFile() || !foregroundMode) {
                                    folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                                    finishItem(folderItem, null, true)
                                }
                                callbackTransfer?.let { callback ->
                                    if (!queryResponse.contentToken.isNullOrEmpty()) {
                                        callback.onItemSkipped()
                                    }
                                    callback.onDuplicate(isOnlyOneFile(), folderItem)
                                }
                            }
                        } else if (checkDescriptionStorageRemoval() && externalStorageRemoved) {
                            if (isUploading()) {
                                callbackTransfer?.let {
                                    folderItemTransferObserverStore.notifyTransferFailed(folderItem,
                                        DvtException("err_existence_failure_error"))
                                    finishItem(folderItem, null, false)
                                    it.onError(DvtException("err_card_not_inserted"))
                                } ?: reportUploadFailure(folderItem, null, DvtException("err_card_not_inserted"))
                            }
                        } else {
                            // A result from the other location still proceeds to upload, but first
                            // adopts the token and checksum it returned.
                            if (queryResponse != null && ContentQueryResponse.Location.SAL == queryResponse.location) {
                                folderItem.contentToken = queryResponse.contentToken
                                folderItem.checksum = queryResponse.checksum
                            }
                            callbackTransfer?.onTransferStarted()
                            startFileExistenceCheck(folderItem)
                        }
                    }
                }
            })
        } else {
            startFileExistenceCheck(folderItem)
        }
        logger.d(LOG_TAG, "< prepareUpload()")
    }

    /**
     * Polls under syncLock but runs each action outside it, so actions that call performAction
     * again do not block on syncLock.
     */
    fun processActionQueue() {
        logger.d(LOG_TAG, "> processActionQueue()")
        var actionRequest: ActionRequestWrapper?
        do {
            synchronized(syncLock) { actionRequestQueue.poll() }
                .also { actionRequest = it }
                ?.let { executeAction(it) }

        } while (null != actionRequest)

        logger.d(LOG_TAG, "< processActionQueue()")
    }

    fun isBackUpActive(): Boolean = isUploading()

    override fun isQueueEmpty(): Boolean = pendingItemsQueue.isEmpty() && uploadingItems.isEmpty()

    override fun isFinishing(): Boolean = finishRequested

    override fun clearProgress() {
        queueProgressStorage.deleteAll()
    }

    fun releaseWakeLock() {
        wakeLockManager.releaseWakeLock(wakeLock, LOG_TAG)
    }

    /**
     * Reports successCount, the number of items onCompleted has counted.
     */
    override fun getCancelledCount(): Int = successCount

    /**
     * Compares against items added in this run, not items still queued.
     */
    fun isOnlyOneFile(): Boolean = 1 == totalFileCount

    override fun clearProgress(checksum: String?) {
        queueProgressStorage.delete(checksum)
    }

    @Synchronized
    override fun getUploadedBytesTotal(): Long = actionRunnable.uploadedBytes + sumTransferredBytes()

    fun isUploadFlagged(): Boolean = flagged

    @Synchronized
    override fun getRetryCount(): Int = 0

    /**
     * Reports cancelledCount, which counts every item that left the queue.
     */
    @Synchronized
    override fun getCompletedCount(): Int = cancelledCount

    override fun cancel() {
        cancelAll()
    }

    override fun setNetworkType(status: String) {}

    /**
     * The pause reason bits; callers read it as a mask (8 duplicate, 256 battery).
     */
    override fun getItemCount(): Int = getPauseReason()

    /**
     * Reserved items with no model yet count as queued.
     */
    fun getQueueSize(): Int {
        val uploadingCount = uploadingItems.size
        return pendingItemsQueue.size + uploadingCount
    }

    /**
     * Reports the number of waiting items only.
     */
    override fun getFailureCount(): Int = pendingItemsQueue.size

    override fun setBackUpService(digitalVaultBackupService: DigitalVaultBackUpService?) {
        backUpService = digitalVaultBackupService
    }

    override fun getTotalBytes(): Long = actionRunnable.pendingBytes

    /**
     * Writes pauseReason directly, bypassing the action queue, so paused models are not resumed
     * here.
     */
    override fun clearPauseReasons() {
        pauseReason = 0
    }

    override fun clearDescriptionItems() {
        descriptionItemList.clear()
    }

    override fun acquireWakeLock() {
        wakeLockManager.acquireWakeLock(wakeLock, LOG_TAG)
    }

    override fun setWifiOnly(enabled: Boolean) {
        wifiOnly = enabled
    }

    /**
     * Returns the live list rather than a copy; it changes as items are added or cleared.
     */
    override fun getPendingItems(): List<CloudItem> = descriptionItemList

    override fun getFailedItemCount(): Int = failedCount

    /**
     * Keeps the wake lock through cancels and makes isAcceptingItems report false until
     * doFinishUpload clears it.
     */
    override fun markFinishRequested() {
        finishRequested = true
    }

    fun setUploadFlagged(value: Boolean) {
        flagged = value
    }

    override fun resetState() {}

    override fun getTotalFileCount(): Int = totalFileCount

    override fun finishUpload() {
        doFinishUpload(false)
    }

    override fun peekItem(): CloudItem? = pendingItemsQueue.peek()

    override fun onBatchComplete() {
        // The batch handler reports this once every submitted item has a result, after
        // onUploadFinished handed the finish over to it.
        doFinishUpload(false)
    }

    /**
     * The upload is unrestricted only while any network is allowed.
     */
    override fun isNetworkRestricted(): Boolean = "Any" != allowedNetwork

    override fun pauseFor(codeReason: Int): Boolean = pause(codeReason)

    /**
     * The counterpart of pauseFor: clears the given pause bits, like isReady.
     */
    override fun isPausedFor(codeReason: Int): Boolean = isReady(codeReason)

    /**
     * Overwrites all pause bits directly, without the action queue and without pausing or resuming
     * models.
     */
    override fun setPauseReason(codeReason: Int) {
        pauseReason = codeReason
    }

    /**
     * Ends the wrapper service use that enqueueQuery started for this id.
     */
    override fun setDestinationPath(actualRemotePath: String) {
        synchronized(uploadQueueState.lock) {
            logger.d(LOG_TAG, "stopWrapperService(id=%s) #wlfs", actualRemotePath)
            foregroundRequired = false
        }
    }

    /**
     * Allowing roaming sets the roaming override bit, which lifts a roaming pause; disallowing it
     * clears the bit.
     */
    override fun setRoaming(canRoam: Boolean) {
        // Disallowing only clears the override bit; a running upload keeps going until the next
        // onRoamingStarted pauses it.
        if (canRoam) {
            applyPauseFlags(0x80)
        } else {
            pauseFlags = pauseFlags and 0x80.inv()
        }
    }

    override fun setWifiRequired(value: Boolean) {
        setAllowedNetwork(if (value) "WiFi" else "Any")
    }

    override fun setBatchMode(value: Boolean) {
        setUploadFlagged(value)
    }

    override fun resetBatchMode() {
        setUploadFlagged(false)
    }

    override fun isManualUploadEnabled(): Boolean = hasNonCancellableItems()

    /**
     * Items are taken while no cancel-all runs and no finish was requested.
     */
    override fun isAcceptingItems(): Boolean = !cancelling && !finishRequested

    /**
     * True while the upload waits out a service error (bit 0x400) before it retries.
     */
    @Synchronized
    override fun isRetrying(): Boolean = (pauseReason and 0x400) != 0

    override fun setRetryCount(retryCount: Int) {
        dvtConfigurable.maxRetries = retryCount
    }

    override fun getErrorCount(): Int = failedCount

    override fun isStopRequested(): Boolean = cancelAllHit

    /**
     * The pause before a retry after a server error, in milliseconds.
     */
    override fun getTimeoutMillis(): Long = dvtConfigurable.getPageSize() * 1000L

    override fun isCallbackTransfer(): Boolean = callbackTransfer != null

    /**
     * The item itself is counted and finished through the UploadStatusListener's onCompleted; a
     * result here only clears the error code a failed file left.
     */
    override fun onUploadSucceeded() {
        logger.d(LOG_TAG, "onUploadSucceeded(), clearing error code $errorCode")
        errorCode = 0
    }

    override fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    /**
     * The failed item is counted through the UploadStatusListener's onError; the recorded code
     * goes to the backup observers.
     */
    override fun onUploadFailed() {
        logger.d(LOG_TAG, "onUploadFailed(), error code $errorCode")
        reportBackUpFailure(errorCode)
    }

    /**
     * Goes through applyPauseFlags, which ORs the bits in and re-runs their handlers.
     */
    override fun clearPauseFlags(flags: Int) {
        applyPauseFlags(flags)
    }

    /**
     * Leaves the queues and models untouched; only foreground mode and the wake lock are dropped.
     */
    override fun stop() {
        synchronized(uploadQueueState.lock) {
            logger.d(LOG_TAG, "stop() #wlfs")
            foregroundRequired = false
        }
        releaseWakeLock()
    }

    /**
     * Only waiting items are dropped; the ones in uploadingItems stay for cancelAll, and
     * backupItemCount keeps counting those.
     */
    override fun clearQueue() {
        logger.d(LOG_TAG, "clearQueue(), queueSize=${pendingItemsQueue.size}")
        pendingItemsQueue.clear()
        // Recounts from the remaining uploads; for example, three running items of which two pass
        // g_2.l leave backupItemCount at 2.
        backupItemCount = uploadingItems.keys.count { g_2.l(it) }
    }

    companion object {
        private const val LOG_TAG = "UploadManagerImpl"
    }

    /**
     * totalBytes stays 0 until the first progress event, so sumTotalBytes ignores items that have
     * not reported yet.
     */
    data class UploadingInformation(
        val model: Converters,
        var bytesTransferred: Long,
        var totalBytes: Long = 0L,
    )
}

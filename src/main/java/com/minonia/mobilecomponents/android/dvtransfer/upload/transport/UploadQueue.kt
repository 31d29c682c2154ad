/*
 * Runs an upload queue that sends one file at a time. Items wait in pendingItems. The head is
 * checked for a duplicate on the server and then for free online storage, and only after that is
 * it handed to an UploadFileTask, whose events return through the object built by createCallback.
 * Every put, pause, resume and cancel request goes through performAction, which runs an Action at
 * once when it can and otherwise queues it, merging pause/resume requests, for processActionQueue
 * to run later, for example between chunks. The session counters are reset when doPutItem starts a
 * new queue and feed the progress and stats getters, and doFinishUpload ends the session.
 * UploadQueueService is the Android service kept running, and in the foreground when asked, while
 * any id is registered in serviceUsers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.IBinder
import android.os.PowerManager
import android.text.TextUtils
import app.transfer.DataClassTransferObservers
import com.elsadex.libs.spa.a_2
import com.minonia.android.common.injection.InjectedService
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.StorageHandler
import com.minonia.pcloud.android.syncdrive.R
import app.concurrency.DispatcherProvider
import app.transfer.upload.UploadTaskFactory as TransferTaskFactory
import app.feature.id.FeatureIdentifier as Feature
import app.feature.id.FeatureMatcher
import app.cloud.items.CloudItem as FolderItem
import app.search.session.SearchSession
import javax.inject.Provider
import app.download3.FileDetailTaskFactory
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import callback.ResultCallback2 as ResultCallback
import transport.PauseableTransport
import callback.BaseCallback
import task.AbstractTask
import callbacks.SyncConfigurationCallback
import sync.SyncConfiguration
import app.upload.chunk.ChunkState
import brabefen.DvtUserApi
import app.upload.UploadEvent
import app.upload.ChecksumAssigner
import app.upload.UploadErrorHandler
import download.FileDetailTask
import download.FileTaskFactory
import transfer.TransferStats
import download.TransferEstimator
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Inherits the pauseReason and pauseFlags bit masks, the allowed network and the lock from
 * PauseableTransport, and acts as the batch creator's finalization observer. Resume requests for a
 * reason go through isReady, and pause requests go through pause.
 */
class UploadQueue @SuppressLint("InvalidWakeLockTag") constructor(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
    logger: Logger,
    private val syncCallback: SyncConfiguration,
    manager: PowerManager,
    private val connectivity: SearchSession,
    telephonyState: TelephonyState,
    private val batteryState: BatteryState,
    private val deviceInfo: TransferTaskFactory,
    private val serviceState: TransferFlags,
    private val progressStorage: QueueProgressStorage,
    private val uploadTaskFactory: FileTaskFactory,
    resources: Resources,
    private val statsTracker: DvtUserApi,
    folderStoreProvider: Provider<FolderItemTransferObserverStore>,
    private val dvtBackUpObserverStore: DVTBackUpObserverStore,
    private val serviceUnavailableHandler: ServiceUnavailableHandler,
    private val storageUtil: DataStorage,
    private val wakeLockManager: WakeLockManager,
    private val transferEstimatorFactory: FileDetailTaskFactory,
    private val storageHandler: StorageHandler,
    private val mediaStoreChecker: MediaStoreFileChecker,
    private val uploadChecker: ChecksumAssigner,
    private val batchFileCreatorFactory: BatchFileCreatorHandler.Factory,
    private val featureFlags: FeatureMatcher,
    private val uploadCallback: UploadErrorHandler.Factory
) : PauseableTransport(logger, connectivity, telephonyState, batteryState), SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver, UploadManager {

    // Set by markFinishRequested. While true, doCancelItem and cancel-all keep the wake lock and
    // the service hold, and isAcceptingItems reports false. It is cleared when a session starts or
    // finishes.
    private var finishRequested = false
    // Bytes sent while not on WiFi in this session, read and written under this object's monitor.
    // Once it reaches getUploadLimit, handleMobileUploadLimit pauses with 512 (0x200). A resumed
    // file can raise it to the counter stored with its chunk state.
    private var mobileUploadBytes = 0L
    private var onNetworkChanged = false
    // Checksums that have stored chunk progress, filled by loadPersistedChecksums.
    // startProperUpload restores currentFileProgress and the mobile counter only for a head whose
    // checksum is in this set.
    internal var persistedChecksums: HashSet<String>? = null
    // Set by UploadQueueService.onStartCommand from statsTracker.isConnected. While false,
    // onChunkStep stores no chunk progress.
    internal var chunkPersistenceEnabled = false
    internal var itemQuery: ItemRepositoryQuery? = null
    private var backUpService: DigitalVaultBackUpService? = null
    // The task uploading the head item. While it is set, startProperUpload starts nothing new, and
    // a resume action resumes this task instead of restarting the flow.
    internal var fileTask: UploadFileTask? = null
    private var cancelAllRequested = false
    // Set by onCancelAllButtonHit and read and cleared by checkAfterCancelAll.
    private var cancelAllHit = false
    private var resultCallback: ResultCallback<Boolean>? = null
    private var manualUpload = false
    // Counts handleUsage passes in this session. At 0 the size check is left to the transfer
    // estimator, and at 1 the storage figures are reloaded from statsTracker.
    private var usageCheckCount = 0
    // Set when the cached free space was too small for a file, so that the next handleUsage call
    // reloads the storage figures before it checks again.
    private var notEnoughSpace = false
    // Account storage total and used, as read from statsTracker. A value of -1 in either one skips
    // the local free-space comparison and falls back to the estimator. onlineStorageUsed grows by
    // each accepted file, so later files are checked against what is left.
    private var onlineStorageAll = 0L
    private var onlineStorageUsed = 0L
    // Size of the file whose storage check went to the estimator. It is added to the used figure
    // when the figures are next reloaded.
    private var requestSize = 0L
    private var foregroundRequested = false
    private var failedCount = 0
    // Last code given to setErrorCode. onUploadFailed reports it and onUploadSucceeded clears it.
    // Volatile, so a write on one thread is seen by readers on another.
    @Volatile
    private var errorCode = 0
    // Exists only while the batchFileCreateEnabled feature matches. It is created paused when a
    // queue starts and resumed in doFinishUpload. While it is set, finishQueue defers the session
    // end to the creator.
    internal var batchFileCreator: BatchFileCreatorHandler? = null
    private var successCount = 0
    private var currentUri: String? = null
    // queuedCount counts the items added this session, not counting retries. completedCount is
    // only raised while it is below queuedCount, so the "n of m" figures never pass the total.
    private var queuedCount = 0
    private var completedCount = 0
    // Session byte totals. uploadedSize gains the whole size of an item when it finishes or is
    // cancelled, so (uploadedSize + currentFileProgress) / totalUploadSize gives the overall
    // share.
    private var totalUploadSize = 0L
    private var uploadedSize = 0L
    private var currentFileSize = 0L
    // Bytes of the current file reported by onProgressChange. It is reset to 0 whenever an item
    // ends or a new upload starts.
    @Volatile
    protected var currentFileProgress = 0L
    // Set by fetchFiles, and only when the task passed there is a BaseCallback. It receives
    // progress, cancel, duplicate and finish events.
    protected var callback: BaseCallback<List<FileNode>>? = null
    private var storageRemoved = false
    // The duplicate check request for the head. A resume action that finds it still running waits
    // for ExistenceCallback instead of starting the upload.
    private var existenceCheckTask: FileDetailTask? = null
    // Number of queued items that isBackupItem accepts. cancelBackupItems compares it with the
    // queue size to choose between cancelling only backups and cancelling all.
    private var backupItemCount = 0
    // Chunk state of the file now uploading. onChunkStep stores it with each chunk ref.
    private var transferStatus: ChunkUploadState? = null
    // The flag isUploading returns. It is set once the head passes the duplicate check or the
    // storage check, and cleared in doFinishUpload.
    private val statsTrackerFlag = AtomicBoolean(false)
    // Every item seen this session, including finished ones, for observer notices, backup
    // detection and getPendingItems. pendingItems holds only the items still waiting, head first.
    private val pendingFolderItems: MutableList<FolderItem?> = a_2.a()
    internal var pendingItems = LinkedBlockingQueue<FolderItem?>()
    // Actions that could not run at once. actionLock guards peek, poll and put, so reduceActions
    // and processActionQueue take a consistent head.
    private val actionRequests = LinkedBlockingQueue<Action>()
    private val actionLock = Any()
    private val uploadStartCallback = UploadStartCallback()
    // Ids holding the wrapper service. The service is stopped only when the last id is removed.
    private var serviceUsers = ArrayList<String>()
    internal var transferTotals = TransferEstimator()
    // Set true at each new session. While true and not forced, startUpload sends the head through
    // the server existence check before the upload.
    private var needsDuplicateCheck = true
    // Read once from resources. When true, a manual-upload item that already exists on the account
    // is uploaded again instead of being marked a duplicate.
    private val duplicateCloneEnabled = resources.getBoolean(R.bool.dvt_clone_duplicate_for_manual_upload)
    private val folderItemTransferObserverStore: FolderItemTransferObserverStore = folderStoreProvider.get()
    // One callback object shared by every UploadFileTask of this queue. Cancelling it also cancels
    // the running file task.
    private val uploadCallbackQueue: AbstractTask<UploadEvent> = createCallback()
    // A partial wake lock. It is taken through wakeLockManager on a successful resume and in
    // acquireWakeLock, and released on pause, session end and stop.
    private val wakeLock: PowerManager.WakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ")

    init {
        logger.d("UploadQueue", "wakeLock created")
        // Registers this queue with statsTracker as a listener.
        statsTracker.registerListener(this)
    }

    private fun doFinishUpload(cancelled: Boolean) {
        // Ends the session: it clears the storage-check state, resumes and drops the batch
        // creator, releases the wake lock and this queue's service hold, reports to the backup
        // observers, and folds the last file task's timings into transferTotals.
        logger.d("UploadQueue", "doFinishUpload(), all success: %b", cancelled)
        usageCheckCount = 0
        onlineStorageAll = 0L
        onlineStorageUsed = 0L
        notEnoughSpace = false
        requestSize = 0L
        statsTrackerFlag.set(false)
        val batchFileCreator = this.batchFileCreator
        if (batchFileCreator != null) {
            // The creator was paused when doPutItem started the queue. It is resumed before the
            // reference is dropped.
            batchFileCreator.resume()
            this.batchFileCreator = null
        }
        releaseWakeLock()
        // Removes this class's name from serviceUsers, which stops UploadQueueService when no
        // other id remains.
        setDestinationPath(UploadQueue::class.java.name)
        val service = backUpService
        // A run that was not cancelled and has no failures is reported as completed. Otherwise the
        // failure code is 320 for a cancelled run and 307 for a run with failed items.
        if (!cancelled && failedCount <= 0) {
            if (service != null) {
                dvtBackUpObserverStore.onBackUpCompleted(service)
                service.finish()
            }
        } else {
            if (service != null) {
                if (cancelled) {
                    dvtBackUpObserverStore.onBackUpFailed(service, 320)
                } else {
                    dvtBackUpObserverStore.onBackUpFailed(service, 307)
                }
                service.finish()
            }
        }
        val callback = this.callback
        if (callback != null) {
            if (1 == queuedCount) {
                callback.onFinished()
            } else {
                callback.onFinished()
            }
        }
        statsTracker.priority = queuedCount
        logger.d("UploadQueue", "tuturek onUploadFinished false")
        forgetServices()
        existenceCheckTask = null
        val fileTask = this.fileTask
        if (fileTask != null) {
            // The unfinished file task's bytes, transfer time and end time are added before the
            // task reference is dropped.
            transferTotals.addUploadedBytes(fileTask.getUploadedBytes())
            transferTotals.addTransferTime(fileTask.getUploadDurationSeconds() * 1000L)
            transferTotals.addIdleTime(fileTask.endTime)
        }
        this.fileTask = null
        finishRequested = false
        // Override bits set through setOverrides last only until the session ends.
        pauseFlags = 0
        synchronized(this) {
            mobileUploadBytes = 0L
        }
        serviceUnavailableHandler.cancelUnpauseAlarm(context)
        // pendingFolderItems survives only a run that has a backup service and was not cancelled.
        if (backUpService == null || cancelled) {
            pendingFolderItems.clear()
        }
    }

    private fun dumpServiceUsers() {
        logger.d("UploadQueue", "dumpServiceUsers #wlfs")
        for (user in serviceUsers) {
            logger.d("UploadQueue", "- service user: %s #wlfs", user)
        }
    }

    private fun handleFailure(item: FolderItem, e: Exception) {
        // Counts the failure, then finishCurrentItem polls the head and starts the next item.
        // Passing false keeps the stored chunk progress for this checksum.
        failedCount++
        finishCurrentItem(item.checksum, false)
        folderItemTransferObserverStore.notifyTransferFailed(item, e)
    }

    private fun handleUploadResponse(item: FolderItem?, list: List<FileNode>?) {
        if (item != null) {
            // Only the first returned node is used for the checksum. An empty or null list assigns
            // with a null node.
            val node = if (list != null && !list.isEmpty()) list[0] else null
            uploadChecker.assignChecksum(item, node)
        } else {
            logger.w(
                "UploadQueue",
                "Couldn't handle response properly, got null when retrieving pending item from queue."
            )
        }
        handleLegacyResponse(list)
    }

    private fun handleLegacyResponse(list: List<FileNode>?) {
        val callback = this.callback
        if (callback != null) {
            logger.w("UploadQueue", "onSuccess() mCallbackTransfer: %s", callback.javaClass.name)
            // The stored callback is called through an unchecked cast to ResultCallback with the
            // raw node list.
            @Suppress("UNCHECKED_CAST")
            (this.callback as ResultCallback<List<FileNode>?>).onSuccess(list)
        }
    }

    /** Merges a new pause/resume request into the last queued one; flags set in both cancel out. */
    private fun reduceActions(action: Action): Boolean {
        // Only the head of actionRequests is compared, taken under actionLock, and it may be
        // merged with the new action.
        val last = synchronized(actionLock) {
            actionRequests.peek()
        }
        if (last != null) {
            val request = ActionRequest.PAUSE_RESUME
            // Both actions must be PAUSE_RESUME. Any other pair returns false, and the caller then
            // queues the new action.
            if (request == action.request && request == last.request) {
                val lastAction = last as PauseResumeAction
                val newAction = action as PauseResumeAction
                logger.d(
                    "UploadQueue", "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}",
                    lastAction.pauseFlags, lastAction.resumeFlags, newAction.pauseFlags, newAction.resumeFlags
                )
                // Example: head {pause 0x100, resume 0} and new {pause 0, resume 0x100} give pause
                // 0x100 and resume 0x100, so keep clears 0x100 and both masks become 0. Head
                // {pause 0x80} and new {resume 0x100} give pause 0x80 and resume 0x100, and both
                // are kept.
                val pause = lastAction.pauseFlags or newAction.pauseFlags
                val resume = newAction.resumeFlags or lastAction.resumeFlags
                val keep = (pause and resume).inv()
                val pauseFlags = pause and keep
                lastAction.pauseFlags = pauseFlags
                val resumeFlags = resume and keep
                lastAction.resumeFlags = resumeFlags
                if (pauseFlags == 0 && resumeFlags == 0) {
                    synchronized(actionLock) {
                        logger.d("UploadQueue", "reduceActions(): true, resume annihilated by pause: 0x0")
                        // The head is the merged action, because the comparison used peek, so
                        // polling removes exactly it.
                        actionRequests.poll()
                    }
                } else {
                    logger.d(
                        "UploadQueue", "reduceActions(): true, pause = 0x%x, resume = 0x%x",
                        pauseFlags, lastAction.resumeFlags
                    )
                }
                return true
            }
        }
        logger.d("UploadQueue", "reduceActions(): false")
        return false
    }

    private fun persistChunk(status: ChunkUploadState?, ref: TransportCallback.ChunkRef?) {
        if (status != null && ref != null) {
            // Stores the chunk state together with the finished chunk ref, so startProperUpload
            // can rebuild the parts after a restart.
            progressStorage.storeChunk(status, ref)
        } else {
            logger.d("UploadQueue", "either transferStatus or chunref is null , $status chunkref : $ref")
        }
    }

    fun cancelBackup() {
        logger.d("UploadQueue", "cancelBackup()")
        performAction(CancelBackupAction())
    }

    override fun applyNetworkChange(connected: Boolean) {
        super.applyNetworkChange(connected)
        // The new connection state is passed as the WiFi flag, so true lifts a mobile-limit pause
        // and false re-tests the counter against the limit.
        handleMobileUploadLimit(connected)
    }

    override fun cancelItem(item: FolderItem) {
        logger.d("UploadQueue", "cancelItem()")
        performAction(CancelItemAction(item))
    }

    fun doCancelItem(item: FolderItem?) {
        logger.d("UploadQueue", "> doCancelItem(), queueSize=%d", getQueueSize())
        // Items missing from pendingFolderItems are ignored. Every cancelled item gets
        // DvtException(320) through the observer store.
        if (pendingFolderItems.isEmpty()) {
            return
        }
        if (pendingFolderItems.contains(item)) {
            if (isBackupItem(item)) {
                backupItemCount--
            }
            item?.let { folderItemTransferObserverStore.notifyTransferFailed(it, DvtException(320)) }
            val currentItem = pendingItems.peek()
            // The head is the item being uploaded. Its file task is cancelled through
            // uploadCallbackQueue, and finishCurrentItem moves on to the next item.
            if (currentItem != null && item == currentItem) {
                logger.d("UploadQueue", "\titem is being uploaded, cancel upload of single file")
                existenceCheckTask?.cancel()
                // With fewer than two items the head is the last one, so the wake lock and the
                // service hold are released now unless a finish was requested.
                if (2 > pendingItems.size && !finishRequested) {
                    releaseWakeLock()
                    setDestinationPath(UploadQueue::class.java.name)
                }
                uploadCallbackQueue.cancel()
                // Clears bits 0x2 and 0x8 (0xa) of pauseReason. Other reasons, such as network 1
                // or battery 256, stay set.
                pauseReason = pauseReason and 0xa.inv()
                finishCurrentItem(item!!.checksum, false)
            } else {
                // A waiting item is removed and counted as done, and its size goes into
                // uploadedSize, so the overall percentage still reaches 100.
                val itemSize = getItemSize(item)
                uploadedSize += itemSize
                pendingItems.remove(item)
                if (completedCount < queuedCount) {
                    completedCount++
                }
            }
            // When nothing is left, listeners get onCancelAll and the backup service is reported
            // failed with 307. Otherwise only onItemCancelled is sent.
            if (pendingItems.isEmpty()) {
                val callback = this.callback
                if (callback != null) {
                    callback.onCancelAll()
                    val service = backUpService
                    if (service != null) {
                        dvtBackUpObserverStore.onBackUpFailed(service, 307)
                    }
                }
            } else {
                callback?.onItemCancelled()
            }
        }
        logger.d("UploadQueue", "< doCancelItem(), queueSize=%d", getQueueSize())
    }

    override fun enqueueQuery(path: String, enableExternal: Boolean, queryObject: ItemRepositoryQuery) {
        startWrapperService(path, enableExternal, queryObject)
    }

    fun startWrapperService(id: String, isForegroundRequired: Boolean, query: ItemRepositoryQuery?) {
        // The query is stored for startProperUpload even when the service is already running.
        itemQuery = query
        logger.d("UploadQueue", "startWrapperService(id=%s, isForegroundRequired=%b) #wlfs", id, isForegroundRequired)
        synchronized(serviceState.lock) {
            // Registering the same id twice keeps a single entry, so one setDestinationPath call
            // releases it.
            if (!serviceUsers.contains(id)) {
                logger.d("UploadQueue", "startWrapperService: new service user: %s #wlfs", id)
                serviceUsers.add(id)
            } else {
                logger.d("UploadQueue", "startWrapperService: existing service user: %s #wlfs", id)
            }
            val running = serviceState.isRunning()
            val foregroundStarted = running && serviceState.isForegroundStarted()
            // Example: the service is running but not in the foreground and isForegroundRequired
            // is true. A new intent then carries foreground_required=true, and onStartCommand
            // calls startForeground.
            if (running && (!isForegroundRequired || foregroundStarted)) {
                logger.d("UploadQueue", "startWrapperService: already running #wlfs")
            } else {
                logger.d(
                    "UploadQueue",
                    "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs",
                    running, isForegroundRequired, false
                )
                val intent = Intent(context, UploadQueueService::class.java)
                intent.putExtra("foreground_required", isForegroundRequired)
                try {
                    // Exceptions from startService, such as the one Android throws for a start
                    // from the background, are only logged, and the id stays registered.
                    context.startService(intent)
                } catch (ex: Exception) {
                    logger.d("UploadQueue", "Exception at startService(UploadQueueService.class): %s", ex.message)
                }
            }
            // foregroundRequested is only set for this queue's own id, and isForegroundMode
            // reports it.
            if (isForegroundRequired && UploadQueue::class.java.name == id) {
                foregroundRequested = true
            }
            dumpServiceUsers()
        }
    }

    internal fun doPutItem(item: FolderItem?, retryFile: Boolean, forceStart: Boolean) {
        // Adds an item to the tail. Only when the queue becomes size 1 does the upload start;
        // later items wait until finishCurrentItem moves the head on.
        logger.d("UploadQueue", "> doPutItem(retryFile=%b, queueSize=%d", retryFile, getQueueSize())
        // The same item already waiting is rejected and left uncounted.
        if (pendingItems.contains(item)) {
            logger.e("UploadQueue", "< doPutItem(): File already in pending queue, won't be added !!!")
            return
        }
        // An empty queue and no retry start a new session: the batch creator, counters, storage
        // figures, mobile counter, override bits and unpause alarm are all reset.
        if (pendingItems.isEmpty() && !retryFile) {
            logger.d("UploadQueue", "startNewQueue()")
            listenServices()
            if (featureFlags.matches(Feature("batchFileCreateEnabled"))) {
                val creator = batchFileCreatorFactory.create(this)
                batchFileCreator = creator
                creator.pause()
            }
            pendingFolderItems.clear()
            queuedCount = 0
            failedCount = 0
            successCount = 0
            completedCount = 0
            totalUploadSize = 0L
            uploadedSize = 0L
            needsDuplicateCheck = true
            cancelAllHit = false
            currentUri = null
            existenceCheckTask = null
            backupItemCount = 0
            usageCheckCount = 0
            onlineStorageAll = 0L
            onlineStorageUsed = 0L
            notEnoughSpace = false
            requestSize = 0L
            finishRequested = false
            pauseFlags = 0
            transferTotals.reset()
            synchronized(this) {
                mobileUploadBytes = 0L
            }
            serviceUnavailableHandler.cancelUnpauseAlarm(context)
            val service = backUpService
            if (service != null) {
                dvtBackUpObserverStore.onBackUpStarted(service)
            }
        }
        if (!pendingFolderItems.contains(item)) {
            pendingFolderItems.add(item)
            item?.let { folderItemTransferObserverStore.notifyTransferStarted(it) }
        }
        try {
            pendingItems.put(item)
            if (isBackupItem(item)) {
                backupItemCount++
            }
        } catch (e: InterruptedException) {
            logger.e("UploadQueue", e.toString())
        }
        val itemSize = getItemSize(item)
        // A retry is not a new item: it undoes the earlier finish. Example: with 2 completed and
        // 10 MB uploaded, a retried 4 MB item gives 1 completed and 6 MB uploaded.
        if (!retryFile) {
            queuedCount++
            totalUploadSize += itemSize
        } else {
            completedCount--
            uploadedSize -= itemSize
        }
        // forceStart passes through to startUpload, where it skips the pause check and the
        // duplicate check.
        if (1 == getQueueSize()) {
            startUpload(forceStart)
        }
        logger.d("UploadQueue", "< doPutItem(), queueSize=%d", getQueueSize())
    }

    fun hasBackupItems(): Boolean {
        // Scans pendingFolderItems, so finished items of the session count too. A null item counts
        // as backup.
        for (item in pendingFolderItems) {
            if (isBackupItem(item)) {
                return true
            }
        }
        return false
    }

    fun isUploadingBackupItems(): Boolean {
        if (isUploading()) {
            for (item in pendingItems) {
                if (isBackupItem(item)) {
                    return true
                }
            }
        }
        return false
    }

    internal fun executeAction(action: Action) {
        // performAction runs this while holding the inherited lock, and onChunkStep runs it
        // through processActionQueue.
        logger.d("UploadQueue", "executeAction(%s)", action.request)
        when (action.request) {
            ActionRequest.PAUSE_RESUME -> {
                val pauseResume = action as PauseResumeAction
                val pauseFlags = pauseResume.pauseFlags
                if (pauseFlags != 0) {
                    logger.d(
                        "UploadQueue", "doPause(0x%x), pauseReason = 0x%x -> 0x%x",
                        pauseFlags, pauseReason, pauseReason or pauseFlags
                    )
                    // The running file task is paused only when super.pause reports that the pause
                    // took effect.
                    if (super.pause(pauseFlags)) {
                        val fileTask = this.fileTask
                        if (fileTask != null && !fileTask.isPaused()) {
                            fileTask.pauseUpload()
                        }
                    }
                }
                val resumeFlags = pauseResume.resumeFlags
                if (resumeFlags != 0) {
                    logger.d(
                        "UploadQueue", "doResume(0x%x), pauseReason = 0x%x -> 0x%x",
                        resumeFlags, pauseReason, pauseReason and resumeFlags.inv()
                    )
                    // On resume, an existing file task is resumed. Without one, a finished
                    // duplicate check continues straight to startProperUpload, a running check is
                    // left to ExistenceCallback, and otherwise startUpload restarts from the head.
                    if (super.isReady(resumeFlags)) {
                        val fileTask = this.fileTask
                        if (fileTask != null) {
                            if (!fileTask.isPaused()) {
                                logger.e("UploadQueue", "fileTask.isPaused(): false")
                            }
                            fileTask.resumeUpload()
                        } else {
                            val existenceCheckTask = this.existenceCheckTask
                            if (needsDuplicateCheck && existenceCheckTask != null) {
                                if (existenceCheckTask.isCompleted) {
                                    startProperUpload()
                                } else {
                                    logger.d("UploadQueue", "waiting for fileExistenceTask to finish")
                                }
                            } else {
                                startUpload(false)
                            }
                        }
                    }
                }
            }
            ActionRequest.PUT_ITEM -> {
                val putItem = action as PutItemAction
                doPutItem(putItem.item, putItem.retry, false)
            }
            ActionRequest.PUT_ITEM_IN_PROGRESS -> {
                doPutItem(null, false, true)
            }
            ActionRequest.RETRY_ITEM -> {
                logger.d("UploadQueue", "doRetryItem()")
                // Requeues a null item as a retry through performAction, which reverses one
                // completed count.
                putItem(null, true)
                callback?.onItemCancelled()
            }
            ActionRequest.CANCEL_ITEM -> {
                doCancelItem((action as CancelItemAction).item)
            }
            ActionRequest.CANCEL_BACKUP -> {
                logger.d("UploadQueue", "doCancelBackup()")
                // Walks a snapshot from tail to head, so the waiting backup items are removed
                // before a backup head is cancelled and finishCurrentItem picks the next upload.
                val items = pendingItems.toArray()
                var index = items.size
                while (index > 0) {
                    index--
                    val item = items[index] as FolderItem?
                    if (isBackupItem(item)) {
                        doCancelItem(item)
                    }
                }
            }
            ActionRequest.CANCEL_ALL -> {
                logger.d("UploadQueue", "> doCancelAll(%b)", true)
                existenceCheckTask?.cancel()
                // cancelAllRequested makes the cancel callback send onCancel whatever the queue
                // size.
                cancelAllRequested = true
                if (!finishRequested) {
                    releaseWakeLock()
                    setDestinationPath(UploadQueue::class.java.name)
                }
                uploadCallbackQueue.cancel()
                notifyBackUpFailed(322)
                // Every item still queued counts as failed and is reported with DvtException(320).
                // The counters are then set to their totals, so progress reads complete before
                // finishQueue(true) ends the session.
                failedCount = getQueueSize()
                logger.d("UploadQueue", "before remove queueSize=%d", getQueueSize())
                while (getQueueSize() > 0) {
                    val item = pendingItems.poll()
                    item?.let { folderItemTransferObserverStore.notifyTransferFailed(it, DvtException(320)) }
                }
                backupItemCount = 0
                currentFileProgress = 0L
                uploadedSize = totalUploadSize
                completedCount = queuedCount
                pauseReason = 0
                callback?.onCancelAll()
                logger.d("UploadQueue", "after remove queueSize=%d", getQueueSize())
                finishQueue(true)
                logger.d("UploadQueue", "< doCancelAll()")
            }
            else -> {
            }
        }
    }

    fun finishCurrentItem(checksum: String?, clearProgressInfo: Boolean) {
        // Called when the head's upload ended. It polls the head, books its size, updates the
        // backup service's stats and starts the next item, and an empty queue ends the session
        // instead. true deletes the stored chunk progress for the checksum; false keeps it.
        logger.d("UploadQueue", "> finishCurrentItem(), queueSize=%d", getQueueSize())
        if (clearProgressInfo) {
            logger.d("UploadQueue", "finish called clearing progress for checksum : %s ", checksum)
            progressStorage.delete(checksum)
        } else {
            logger.d("UploadQueue", "finish called but not clearing progress for checksum : %s ", checksum)
        }
        if (!pendingItems.isEmpty()) {
            val item = pendingItems.poll()
            if (isBackupItem(item)) {
                backupItemCount--
            }
            val itemSize = getItemSize(item)
            logger.d("UploadQueue", "item size=%d", itemSize)
            uploadedSize += itemSize
            if (completedCount < queuedCount) {
                completedCount++
            }
            currentFileProgress = 0L
            var dataClassStats: DataClassTransferObservers? = null
            val service = backUpService
            // The stats entry is found by comparing item.dataClassType with each entry's
            // startTime, and the first match is used.
            if (item != null && service != null) {
                val dataClassType = item.dataClassType
                for (stats in service.getPendingItems()) {
                    if (dataClassType == stats.startTime) {
                        dataClassStats = stats
                        break
                    }
                }
            }
            if (dataClassStats != null) {
                // Example: an entry at 5 completed and 3 remaining, after a 2 MB item, reads 6 and
                // 2, with transferredBytes up 2 MB and totalBytes down 2 MB.
                dataClassStats.completedCount = dataClassStats.completedCount + 1
                dataClassStats.remainingCount = dataClassStats.remainingCount - 1
                dataClassStats.transferredBytes = dataClassStats.transferredBytes + itemSize
                dataClassStats.totalBytes = dataClassStats.totalBytes - itemSize
            }
            val fileTask = this.fileTask
            if (fileTask != null) {
                transferTotals.addUploadedBytes(fileTask.getUploadedBytes())
                transferTotals.addTransferTime(fileTask.getUploadDurationSeconds() * 1000L)
                transferTotals.addIdleTime(fileTask.endTime)
            }
            this.fileTask = null
            // startUpload may drop more heads that the media store lacks, or end the session if
            // the queue empties.
            startUpload(false)
        } else {
            finishQueue(false)
        }
        logger.d("UploadQueue", "< finishCurrentItem(), queue size=%d", getQueueSize())
    }

    fun finishItem(item: FolderItem?, clearProgressInfo: Boolean) {
        logger.d("UploadQueue", "finishItem(0x%h)", item)
        val currentItem = pendingItems.peek()
        // Only the head goes through finishCurrentItem and starts the next upload. Any other item
        // is just removed, with completedCount and uploadedSize left unchanged.
        if (currentItem != null && item == currentItem) {
            finishCurrentItem(item!!.checksum, clearProgressInfo)
        } else {
            if (isBackupItem(item)) {
                backupItemCount--
            }
            pendingItems.remove(item)
        }
    }

    fun getItemSize(item: FolderItem?): Long {
        // Prefers a Long contentFileSize attribute over item.size, and a null item counts as 0.
        // Example: an attribute holding 2048L returns 2048, while an Int value fails the Long test
        // and falls back to item.size.
        if (item == null) {
            return 0L
        }
        var value: Any? = null
        for (attribute in item.attributes.orEmpty()) {
            if ("contentFileSize" == attribute?.name) {
                value = attribute?.value
                break
            }
        }
        if (value is Long) {
            return value
        }
        return item.size
    }

    @Synchronized
    internal fun handleMobileUploadLimit(wifiConnected: Boolean) {
        // Synchronized with updateMobileUpload, so the counter and the decision agree. It pauses
        // with 512 unless the 0x200 override is set, the network is WiFi or the limit is not
        // reached; in every other case it asks to resume 512.
        logger.d("UploadQueue", "handleMobileUploadLimit[0x%h]", this)
        val overridden = (pauseFlags and 0x200) != 0
        val exceedsLimit = mobileUploadBytes >= getUploadLimit()
        val shouldPause = !overridden && !wifiConnected && exceedsLimit
        logger.d(
            "UploadQueue", "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b",
            overridden, exceedsLimit, wifiConnected, shouldPause
        )
        if (shouldPause) {
            logger.d("UploadQueue", "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT")
            pause(512)
        } else {
            logger.d("UploadQueue", "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT")
            isReady(512)
        }
    }

    internal fun handleUsage(size: Long, force: Boolean) {
        // force skips every check: the storage figures are read with this size added as used, and
        // the upload starts.
        if (force) {
            statsTrackerFlag.set(true)
            syncCallback.onUploadStarted()
            requestSize = size
            onlineStorageAll = statsTracker.getTimestampFor("onlineStorageAll")
            onlineStorageUsed = statsTracker.getTimestampFor("onlineStorageUsed") + requestSize
            usageCheckCount++
            startProperUpload()
        } else {
            // The session's first check hands the decision to the transfer estimator, with the
            // bytes still to send, and its result comes back through uploadStartCallback.
            if (usageCheckCount == 0) {
                logger.d("UploadQueue", "handleUsage, first check!")
                transferEstimatorFactory.create(size, uploadStartCallback, totalUploadSize - uploadedSize).execute()
                usageCheckCount++
                requestSize = size
                return
            }
            // Reloaded on the pass after the estimator ran, or after a shortfall. Example: total
            // 1000, used 600 and requestSize 100 give used 700. A 250-byte file then has 300 free
            // and starts, leaving used at 950. A following 100-byte file sees 50 free and goes
            // back to the estimator.
            if (1 == usageCheckCount || notEnoughSpace) {
                onlineStorageAll = statsTracker.getTimestampFor("onlineStorageAll")
                onlineStorageUsed = statsTracker.getTimestampFor("onlineStorageUsed") + requestSize
            }
            requestSize = 0L
            usageCheckCount++
            notEnoughSpace = false
            if (-1L != onlineStorageAll && -1L != onlineStorageUsed) {
                val free = onlineStorageAll - onlineStorageUsed
                if (free > size) {
                    logger.d("UploadQueue", "handleUsage, we still have enough space, {fr: %d, rq: %d}", free, size)
                    statsTrackerFlag.set(true)
                    syncCallback.onUploadStarted()
                    existenceCheckTask = null
                    currentFileProgress = 0L
                    onlineStorageUsed += size
                    startProperUpload()
                    return
                }
            }
            notEnoughSpace = true
            logger.d("UploadQueue", "handleUsage, not enough space, do check now")
            transferEstimatorFactory.create(size, uploadStartCallback, totalUploadSize - uploadedSize).execute()
            requestSize = size
        }
    }

    @Synchronized
    fun updateMobileUpload(partSizeBytes: Int) {
        // Only bytes sent while uploading on a network other than WiFi count toward the mobile
        // limit.
        if (isUploading() && !connectivity.accepts("WiFi")) {
            mobileUploadBytes += partSizeBytes.toLong()
            logger.d(
                "UploadQueue",
                "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload limit=%d",
                partSizeBytes, mobileUploadBytes, getUploadLimit()
            )
            if (mobileUploadBytes >= getUploadLimit()) {
                logger.d("UploadQueue", "MobileUpload: Limit Reached!")
                handleMobileUploadLimit(false)
            }
        }
    }

    override fun putItem(item: FolderItem) {
        // Items are ignored while statsTracker.isFirstSync() is true.
        if (!statsTracker.isFirstSync()) {
            putItem(item, false)
        }
    }

    fun isBackupItem(item: FolderItem?): Boolean {
        // Reads the Boolean isBackup attribute. A null item, a missing attribute or a non-Boolean
        // value all count as backup.
        if (item == null) {
            return true
        }
        var value: Any? = null
        for (attribute in item.attributes.orEmpty()) {
            if ("isBackup" == attribute?.name) {
                value = attribute?.value
                break
            }
        }
        if (value is Boolean) {
            return value
        }
        return true
    }

    internal fun finishQueue(cancelled: Boolean) {
        // With batch creation on and no cancel, the end is deferred: the creator is told that all
        // items were submitted and later calls onBatchComplete.
        if (featureFlags.matches(Feature("batchFileCreateEnabled")) && !cancelled) {
            val creator = batchFileCreator
            if (creator != null) {
                creator.onAllItemsSubmitted()
                return
            }
        }
        doFinishUpload(cancelled)
    }

    internal fun performAction(action: Action) {
        logger.d("UploadQueue", "performAction(%s)", action.request)
        try {
            // An action runs at once only when nothing is queued ahead of it, so a new action does
            // not overtake queued ones.
            if (actionRequests.isEmpty()) {
                if (lock.tryLock()) {
                    executeAction(action)
                    lock.unlock()
                    return
                }
                logger.v("UploadQueue", "synchronizationLock.tryLock()[1]: false")
            } else {
                logger.v("UploadQueue", "actionRequestQueue.isEmpty(): false")
            }
            // When the lock is busy, the action waits in actionRequests until a later
            // performAction or onChunkStep drains the queue.
            if (!reduceActions(action)) {
                synchronized(actionLock) {
                    actionRequests.put(action)
                    logger.d("UploadQueue", "\tscheduled")
                }
            }
            if (lock.tryLock()) {
                processActionQueue()
                lock.unlock()
            } else {
                logger.v("UploadQueue", "synchronizationLock.tryLock()[2]: false")
            }
        } catch (e: InterruptedException) {
            logger.e("UploadQueue", "\tInterruptedException: %s", e)
        } catch (e: IllegalMonitorStateException) {
            logger.e("UploadQueue", "\tIllegalMonitorStateException: %s", e)
        }
    }

    fun processActionQueue() {
        logger.d("UploadQueue", "> processActionQueue()")
        // Drains until the queue is empty, so actions queued while others run are also executed in
        // order.
        while (true) {
            val action = synchronized(actionLock) {
                actionRequests.poll()
            }
            if (action == null) {
                logger.d("UploadQueue", "< processActionQueue()")
                return
            }
            executeAction(action)
        }
    }

    internal fun putItem(item: FolderItem?, retry: Boolean) {
        if (!statsTracker.isFirstSync()) {
            logger.d("UploadQueue", "putItem()")
            performAction(PutItemAction(item, retry))
        }
    }

    @Synchronized
    override fun onBatteryLow() {
        logger.d("UploadQueue", "onBatteryLow[0x%h]", this)
        // Low battery pauses with 256 (0x100), but when the 0x100 override bit is set it resumes
        // 256 instead.
        if ((pauseFlags and 0x100) == 0) {
            pause(256)
        } else {
            isReady(256)
        }
    }

    // Starts the real transfer for the queue head. It does nothing when a UploadFileTask already
    // exists, so only one file uploads at a time. The head stays in pendingItems until
    // finishCurrentItem polls it.
    internal fun startProperUpload() {
        logger.d("UploadQueue", "startProperUpload()")
        val item = pendingItems.peek()
        val checksum = item?.checksum
        val checksums = persistedChecksums
        val persistedInfoAvailable: Boolean
        // Persisted info decides only whether currentFileProgress and the mobile counter are
        // restored below.
        if (checksum != null && checksums != null && checksums.contains(checksum)) {
            logger.d("UploadQueue", "persisted info available for checksum : %s", checksum)
            persistedInfoAvailable = true
        } else {
            persistedInfoAvailable = false
        }
        if (fileTask == null) {
            val task = UploadFileTask(deviceInfo, logger, dispatcherProvider, this, statsTracker, uploadCallback.create(this))
            fileTask = task
            val itemSize = getItemSize(item)
            val status = ChunkUploadState(
                statsTracker.batchSize,
                statsTracker.attemptCount,
                statsTracker.successCount,
                checksum,
                itemSize
            )
            // Stored chunk tokens are read only for a head with a non-empty checksum.
            if (!TextUtils.isEmpty(status.getFileChecksum())) {
                progressStorage.readChunkTokens(status)
            }
            if (status.getContentTokens().size() > 0) {
                logger.d("UploadQueue", "Persisted information found for file checksum : %s", checksum)
                status.size = itemSize
                val completedChunks = status.getContentTokens().size()
                // Chunk size is the file split into the preferred part count, clamped to the chunk size limits.
                val chunkSize = Math.max(
                    Math.min(
                        Math.ceil(status.size.toDouble() / status.getChunkCount()).toLong(),
                        status.getChunkSize().toLong()
                    ),
                    status.getBatchId().toLong()
                ).toInt()
                // Example: size 10,000,000, chunkCount 4, chunk size limit 2,097,152 and
                // getBatchId 524,288 give ceil 2,500,000, then min 2,097,152, then max 2,097,152,
                // so ceil(10,000,000 / 2,097,152) = 5 parts.
                val partCount = Math.ceil(status.size.toDouble() / chunkSize).toInt()
                // Counts each stored token as one full chunk. Example: 3 tokens of 2,097,152 give
                // 6,291,456 bytes.
                val bytesTransferred = completedChunks.toLong() * chunkSize
                logger.d("UploadQueue", "populateUploadStatusRemainingFields -- bytesTransferred: %d", bytesTransferred)
                status.bytesTransferred = bytesTransferred
                val chunkRefs = status.getContentTokens()
                val parts = ArrayList<ChunkState>()
                var chunkRefIndex = 0
                // Rebuilds one ChunkState per part. Indexes that hold a persisted chunk ref are
                // marked with state 3, so only the remaining parts are sent again.
                while (parts.size < partCount) {
                    val part = ChunkState()
                    if (chunkRefs.get(chunkRefIndex) != null) {
                        part.state = 3
                        logger.d("UploadQueue", "Adding succesful chunk ref for index : %d", chunkRefIndex)
                    }
                    chunkRefIndex++
                    parts.add(part)
                }
                status.pendingChunks = parts
            }
            transferStatus = status
            if (persistedInfoAvailable) {
                currentFileProgress = status.bytesTransferred
                // The stored mobile counter replaces the session counter only when it is larger,
                // and the limit is then tested again.
                if (status.getMobileUploadCounter() > mobileUploadBytes) {
                    mobileUploadBytes = status.getMobileUploadCounter()
                    handleMobileUploadLimit(connectivity.accepts("WiFi"))
                }
            }
            if (item != null) {
                try {
                    currentFileSize = getItemSize(item)
                    task.setUploadedBytes(currentFileSize)
                    if (item.uri != null) {
                        currentUri = item.uri.toString()
                    }
                    // While paused, the task is paused before it starts and status.completed is
                    // set. A later resume action calls resumeUpload.
                    if (pauseReason != 0) {
                        task.pauseUpload()
                        status.completed = true
                    }
                    task.startUpload(item, itemQuery, uploadCallbackQueue, status)
                } catch (e: Exception) {
                    logger.e("UploadQueue", "Exception starting fileTask#upload(): ", e)
                    // A start failure drops the head without deleting its stored progress and
                    // moves on.
                    finishCurrentItem(null, false)
                }
            } else {
                currentFileSize = 0L
                logger.d("UploadQueue", "performUpload - folderItem null, finishing current item and move on to next")
                finishCurrentItem(null, false)
            }
        } else {
            logger.e("UploadQueue", "\tfileTask != null")
        }
    }

    internal fun startUpload(force: Boolean) {
        // Missing allowed network sets pauseReason to 1 and low battery sets it to 256, replacing
        // any other reasons. Without force, an existing pause also stops here.
        if (!connectivity.accepts(getAllowedNetwork())) {
            pauseReason = 1
        } else if (!batteryState.isBatteryOk()) {
            pauseReason = 256
        } else if (!force && pauseReason != 0) {
            logger.d("UploadQueue", "startUpload(): paused")
        } else {
            logger.d("UploadQueue", "> startUpload()")
            var item = pendingItems.peek()
            if (item != null) {
                // Drops head items that the media store no longer has. If that empties the queue,
                // the session ends.
                while (!mediaStoreChecker.isFileInMediaStore(pendingItems.peek()!!)) {
                    logger.e("UploadQueue", "checkIfFileReallyExists == false !! remove from upload queue")
                    pendingItems.poll()
                    item = pendingItems.peek()
                    if (item == null) {
                        finishQueue(false)
                        logger.d("UploadQueue", "< startUpload(): queue's emptied")
                        return
                    }
                }
                // The duplicate check marks the queue as uploading and asks the server about a
                // single branch: the head's URI with its id path as parent. ExistenceCallback
                // continues from there.
                if (!pendingItems.isEmpty() && needsDuplicateCheck && !force) {
                    statsTrackerFlag.set(true)
                    syncCallback.onUploadStarted()
                    logger.d("UploadQueue", "check duplicate")
                    val parameters = FileDetailQueryParameters()
                    val branches = ArrayList<Path>()
                    val current = pendingItems.peek()
                    val parentPath = mediaStoreChecker.getIdPathFile(current)
                    if (current!!.uri != null) {
                        branches.add(Path(current.uri.toString(), Uri.parse(parentPath)))
                    }
                    parameters.setListOfBranches(branches)
                    val task = uploadTaskFactory.create(parameters, current, ExistenceCallback(current), false)
                    existenceCheckTask = task
                    task.execute()
                } else {
                    // A forced start, or one with no duplicate check, goes straight to the storage
                    // check.
                    handleUsage(getItemSize(item), force)
                }
            } else {
                finishQueue(false)
            }
            logger.d("UploadQueue", "< startUpload()")
        }
    }

    @Synchronized
    override fun getRetryCount(): Int {
        // Percentage of the current file sent, 0 while its size is unknown. Example: 300 of 1200
        // bytes gives 25.
        if (0L == currentFileSize) {
            return 0
        }
        return (currentFileProgress * 100L / currentFileSize).toInt()
    }

    override fun isReady(reason: Int): Boolean {
        // Returns true only when the queue was paused before and no reason remains once the action
        // has run. When the action was only queued, pauseReason is unchanged and false is
        // returned.
        val wasRunning = pauseReason == 0
        var resumed = true
        logger.d("UploadQueue", "resume()")
        performAction(PauseResumeAction(0, reason))
        if (wasRunning || pauseReason != 0) {
            resumed = false
        }
        // After a real resume during an upload, the wake lock is taken and the queue's service
        // hold is registered again.
        if (resumed && isUploading()) {
            wakeLockManager.acquireWakeLock(wakeLock, "UploadQueue")
            startWrapperService(UploadQueue::class.java.name, false, itemQuery)
        }
        return resumed
    }

    override fun hasNonCancellableItems(): Boolean {
        for (item in pendingFolderItems) {
            if (!isBackupItem(item)) {
                return true
            }
        }
        return false
    }

    @Synchronized
    override fun getUploadProgressPercent(): Int {
        logger.d(
            "UploadQueue",
            "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, uploadTotalSize=%d",
            uploadedSize, currentFileProgress, totalUploadSize
        )
        // Example: 40 MB done, 10 MB of the current file and 200 MB total give 25.
        if (0L == totalUploadSize) {
            return 0
        }
        return ((uploadedSize + currentFileProgress) * 100L / totalUploadSize).toInt()
    }

    override fun setDestinationPath(id: String) {
        synchronized(serviceState.lock) {
            // Unknown ids change nothing. The service stops only when the last registered id is
            // removed.
            if (!serviceUsers.contains(id)) {
                logger.d("UploadQueue", "stopWrapperService: unknown service user: %s #wlfs", id)
            } else {
                logger.d("UploadQueue", "stopWrapperService: existing service user: %s #wlfs", id)
                serviceUsers.remove(id)
                if (serviceUsers.isEmpty()) {
                    logger.d("UploadQueue", "stopWrapperService: no users left, stopping service #wlfs")
                    context.stopService(Intent(context, UploadQueueService::class.java))
                    foregroundRequested = false
                } else {
                    logger.d("UploadQueue", "stopWrapperService: can not stop, there are other users #wlfs")
                }
            }
            dumpServiceUsers()
        }
    }

    override fun isUploading(): Boolean {
        // Logs an error when the flag disagrees with the queue (uploading with nothing queued, or
        // idle with items waiting), but still returns the flag.
        if (statsTrackerFlag.get() == pendingItems.isEmpty()) {
            logger.e(
                "UploadQueue", "isUploading=%b, pendingItemsQueue.isEmpty()=%b",
                statsTrackerFlag.get(), pendingItems.isEmpty()
            )
        }
        return statsTrackerFlag.get()
    }

    @Synchronized
    override fun onBatteryOk() {
        logger.d("UploadQueue", "onBatteryOk[0x%h]", this)
        pauseFlags = pauseFlags and 0x100.inv()
        isReady(256)
    }

    override fun fetchFiles(
        task: AbstractTask<List<FileNode>>,
        listener: PauseableTransport.PauseListener,
        resultCallback: ResultCallback<Boolean>
    ) {
        // The callback is null when the task is not a BaseCallback, and events are then not
        // forwarded.
        this.callback = task as? BaseCallback<List<FileNode>>
        this.listener = listener
        this.resultCallback = resultCallback
    }

    override fun isReadyToUpload(): Boolean {
        val networkAvailable = connectivity.accepts(getAllowedNetwork())
        var ready = false
        val networkOk: Boolean
        // Reports 302 when no allowed network is present and 306 when the battery is not ok, so
        // one call may report both. It returns true only when both pass.
        if (!networkAvailable) {
            logger.d("UploadQueue", "No Valid network to perform backup")
            notifyBackUpFailed(302)
            networkOk = false
        } else {
            networkOk = true
        }
        if (!batteryState.isBatteryOk()) {
            logger.d("UploadQueue", "Battery level is not ok to perform backup")
            notifyBackUpFailed(306)
        } else {
            ready = networkOk
        }
        return ready
    }

    override fun pauseFor(codeReason: Int): Boolean {
        return pause(codeReason)
    }

    override fun isPausedFor(codeReason: Int): Boolean {
        return isReady(codeReason)
    }

    override fun pause(reason: Int): Boolean {
        // Returns true only when the queue was running and is paused after the action. The wake
        // lock is released either way.
        val wasRunning = pauseReason == 0
        logger.d("UploadQueue", "pause()")
        performAction(PauseResumeAction(reason, 0))
        releaseWakeLock()
        return wasRunning && pauseReason != 0
    }

    override fun notifyLoginFailure() {
        resultCallback?.onSuccess(false)
        notifyBackUpFailed(304)
    }

    override fun getCurrentStats(): TransferEstimator {
        val fileTask = this.fileTask
        val uploadedBytes = fileTask?.getUploadedBytes() ?: 0L
        transferTotals.update(
            logger,
            completedCount,
            queuedCount,
            currentFileProgress,
            uploadedSize,
            totalUploadSize,
            uploadedBytes
        )
        return transferTotals
    }

    override fun onSettingsChanged(keys: List<String>): Boolean {
        // statsTracker.cancelAll runs for any non-empty list, but only the is.wifi.on key is
        // applied. statsTracker.isTransferPaused selects WiFi-only unless manual upload is set,
        // and turning it off lifts a 2048 (0x800) pause.
        if (!keys.isEmpty()) {
            statsTracker.cancelAll()
            for (key in keys) {
                if ("is.wifi.on" == key) {
                    val wifiOnly = statsTracker.isTransferPaused
                    if (wifiOnly && !manualUpload) {
                        setAllowedNetwork("WiFi")
                    } else {
                        setAllowedNetwork("Any")
                    }
                    if (!wifiOnly && 2048 == (pauseReason and 0x800)) {
                        isReady(2048)
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun cancelAll() {
        logger.d("UploadQueue", "cancelAll()")
        performAction(CancelAllAction())
    }

    override fun isForegroundMode(): Boolean {
        synchronized(serviceState.lock) {
            logger.d("UploadQueue", "isUsingWrapperServiceInForegroundMode returns %b #wlfs", foregroundRequested)
            return foregroundRequested
        }
    }

    override fun onFinalizationFailed(items: List<FolderItem>, e: DvtException) {
        // For each item, failedCount grows and finishCurrentItem polls the queue head. Passing
        // false deletes no stored progress.
        for (item in items) {
            failedCount++
            finishCurrentItem(item.checksum, false)
            folderItemTransferObserverStore.notifyTransferFailed(item, e)
        }
        callback?.onError(e)
    }

    @Synchronized
    override fun onRoamingEnded() {
        logger.d("UploadQueue", "onRoamingStop[0x%h]", this)
        // Clears the roaming override bit, then resumes 128.
        pauseFlags = pauseFlags and 0x80.inv()
        isReady(128)
    }

    override fun isUploadFromExternalStorage(): Boolean = checkDescIfExternalStorageRemoved()

    fun checkDescIfExternalStorageRemoved(): Boolean {
        logger.d("UploadQueue", "checkDescIfExternalStorageRemoved()")
        // True when the head's URI contains the read-only storage path from storageHandler. It is
        // false for an empty queue or a null head or URI.
        if (!pendingItems.isEmpty() && pendingItems.peek() != null && pendingItems.peek()!!.uri != null) {
            return pendingItems.peek()!!.uri.toString()
                .contains(storageHandler.getStoragePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS))
        }
        return false
    }

    fun notifyBackUpFailed(errorCode: Int) {
        val service = backUpService
        if (service != null) {
            dvtBackUpObserverStore.onBackUpFailed(service, errorCode)
        }
    }

    override fun checkAfterCancelAll() {
        logger.v("UploadQueue", "checkAfterCancelAllButtonAndFileTaskComplete()")
        // After a cancel-all press, items whose URI matches the last started one
        // (case-insensitive) are reported completed, and the session ends as cancelled. The flag
        // is cleared in any case.
        if (cancelAllHit) {
            logger.v("UploadQueue", "wasCancelAllButtonHit == true")
            for (item in pendingFolderItems) {
                if (item != null && item.uri != null && item.uri.toString().equals(currentUri, ignoreCase = true)) {
                    logger.v("UploadQueue", "found element=%s", currentUri)
                    folderItemTransferObserverStore.notifyTransferCompleted(item)
                }
            }
            finishQueue(true)
        }
        cancelAllHit = false
    }

    @Synchronized
    fun setOverrides(flags: Int) {
        // ORs the flags into the override mask, then re-applies each condition whose bit is set,
        // including bits set earlier: 0x80 roaming, 0x100 battery, 0x200 mobile limit, 0x400
        // cancels the unpause alarm and resumes 1024, and 0x800 resumes 2048.
        pauseFlags = flags or pauseFlags
        if ((pauseFlags and 0x80) != 0) {
            onRoamingStarted()
        }
        if ((pauseFlags and 0x100) != 0) {
            onBatteryLow()
        }
        if ((pauseFlags and 0x200) != 0) {
            handleMobileUploadLimit(connectivity.accepts("WiFi"))
        }
        if ((pauseFlags and 0x400) != 0) {
            serviceUnavailableHandler.cancelUnpauseAlarm(context)
            isReady(1024)
        }
        if ((pauseFlags and 0x800) != 0) {
            isReady(2048)
        }
    }

    override fun loadPersistedChecksums() {
        // With no stored progress at all, the chunk size bounds and thread count are written to
        // statsTracker.
        val checksums = progressStorage.readChecksumList() as HashSet<String>
        persistedChecksums = checksums
        if (checksums.isEmpty()) {
            logger.d("UploadQueue", "Saving MIN and MAX chunk size to preferences")
            statsTracker.storeSyncCursor("min_chunk_size_kb", statsTracker.batchSize)
            statsTracker.storeSyncCursor("max_chunk_size_kb", statsTracker.attemptCount)
            statsTracker.storeSyncCursor("upload_thread_count", statsTracker.successCount)
        }
    }

    @Synchronized
    override fun onRoamingStarted() {
        logger.d("UploadQueue", "onRoamingStart[0x%h]", this)
        // Roaming pauses with 128 (0x80) unless the roaming override is set or the network is
        // WiFi; otherwise it resumes 128.
        if ((pauseFlags and 0x80) == 0 && !connectivity.accepts("WiFi")) {
            pause(128)
        } else {
            isReady(128)
        }
    }

    fun onExternalStorageChange(isRemoved: Boolean) {
        logger.d(
            "UploadQueue", "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b",
            isRemoved, callback == null
        )
        storageRemoved = isRemoved
        if (isRemoved && !pendingItems.isEmpty()) {
            val reason = HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS
            val extStoragePath = storageHandler.getStoragePath(reason)
            val isSDConnected = storageUtil.isSdcardConnected(reason)
            logger.d("UploadQueue", "extStoragePath: %s, isSDConnected: %b", extStoragePath, isSDConnected)
            // Iterates a copy, because a CancelItemAction may run at once and remove items from
            // pendingItems.
            for (item in LinkedBlockingQueue(pendingItems)) {
                if (item != null && item.uri != null) {
                    logger.d("UploadQueue", "for loop filename: %s", item.uri.toString())
                    if (extStoragePath != null && item.uri.toString().contains(extStoragePath)) {
                        performAction(CancelItemAction(item))
                    }
                }
            }
        }
    }

    fun cancelBackupItems(cancelAllItems: Boolean) {
        logger.d("UploadQueue", "cancelBackupItems()")
        // Cancels everything when asked to, or when every queued item is a backup item. Otherwise
        // only the backup items are cancelled.
        if (!cancelAllItems && backupItemCount != pendingItems.size) {
            cancelBackup()
        } else {
            cancelAll()
        }
    }

    fun isBusy(): Boolean {
        return isUploading()
    }

    override fun isQueueEmpty(): Boolean {
        return pendingItems.isEmpty()
    }

    fun getCurrentFileSize(): Long {
        return currentFileSize
    }

    // Bridges UploadFileTask events to the queue. Every event applies to the current head of
    // pendingItems.
    internal fun createCallback(): AbstractTask<UploadEvent> {
        return object : AbstractTask<UploadEvent>(logger) {
            override fun onError(e: Exception?): Boolean {
                this@UploadQueue.logger.e("UploadQueueCallBack", "Upload fail: onError(%s)", e)
                // The failure is booked against the head. The return value is true only when the
                // outer callback handled the error.
                val item = pendingItems.peek()
                if (e != null && item != null) {
                    handleFailure(item, e)
                }
                val callback = this@UploadQueue.callback
                return callback != null && callback.onError(e)
            }

            override fun onProgressChange(progress: TransferStats) {
                val bytesTransferred = progress.getBytesTransferred()
                val totalBytes = progress.getTotalBytes()
                this@UploadQueue.logger.d(
                    "UploadQueueCallBack", "> onProgressChange(currentBytes=%d, totalBytes=%d",
                    bytesTransferred, totalBytes
                )
                // A negative total is turned into an err_io failure. A total of 0, or progress
                // while not uploading, is ignored.
                if (0L > totalBytes) {
                    onError(DvtException("err_io"))
                } else if (0L < totalBytes && isUploading()) {
                    // Example: 512,000 of 2,048,000 bytes gives 25 percent.
                    val percent = (100L * bytesTransferred / totalBytes).toInt()
                    if (currentFileProgress < bytesTransferred) {
                        this@UploadQueue.logger.d("UploadQueueCallBack", "restartCount -> 0")
                    }
                    currentFileProgress = bytesTransferred
                    val item = pendingItems.peek()
                    if (item != null) {
                        folderItemTransferObserverStore.notifyTransferProgress(item, percent.toFloat())
                    } else {
                        this@UploadQueue.logger.e("UploadQueueCallBack", "element = null")
                    }
                    val callback = this@UploadQueue.callback
                    if (callback != null) {
                        callback.onProgressUpdate(
                            bytesTransferred, totalBytes, getUploadedBytesTotal(),
                            totalUploadSize, completedCount, queuedCount
                        )
                        val service = backUpService
                        if (service != null) {
                            dvtBackUpObserverStore.onBackUpProgress(service, percent.toFloat())
                        }
                    } else {
                        this@UploadQueue.logger.w("UploadQueueCallBack", "callbackTransfer = null")
                    }
                }
                this@UploadQueue.logger.d("UploadQueueCallBack", "< onProgressChange()")
            }

            override fun onChunkStep(ref: TransportCallback.ChunkRef?) {
                this@UploadQueue.logger.d("UploadQueueCallBack", "onChunkStep()")
                // The mobile counter is written into the chunk state before it is stored, so
                // startProperUpload can restore it after a restart.
                if (ref != null && chunkPersistenceEnabled) {
                    try {
                        transferStatus!!.setMobileUploadCounter(mobileUploadBytes)
                        persistChunk(transferStatus, ref)
                    } catch (e: IOException) {
                        this@UploadQueue.logger.e(
                            "UploadQueueCallBack",
                            "onChunkStep: Could not persist transferStatus and chunkref",
                            e
                        )
                    }
                }
                // Actions that could not take the lock during the transfer are run here, between
                // chunks.
                processActionQueue()
            }

            override fun cancel() {
                this@UploadQueue.logger.d("UploadQueueCallBack", "> cancel()")
                // The head is reported failed with 320 but stays queued. doCancelItem and
                // cancel-all remove it afterwards.
                fileTask?.cancelUpload()
                super.cancel()
                if (!pendingItems.isEmpty()) {
                    val item = pendingItems.peek()
                    item?.let { folderItemTransferObserverStore.notifyTransferFailed(it, DvtException(320)) }
                }
                val callback = this@UploadQueue.callback
                // onCancel is sent only for a cancel-all or a single-item queue, and the
                // cancel-all flag is cleared then.
                if (callback != null && (cancelAllRequested || 1 == getQueueSize())) {
                    callback.onCancel()
                    cancelAllRequested = false
                }
                syncCallback.onUploadCancelled(isUploadingBackupItems())
                this@UploadQueue.logger.d("UploadQueueCallBack", "< cancel()")
            }

            override fun onSuccess(result: UploadEvent?) {
                this@UploadQueue.logger.d("UploadQueueCallBack", "onSuccess()")
                currentFileProgress = 0L
                currentFileSize = 0L
                // Results arriving after the session ended are ignored.
                if (isUploading()) {
                    val item = pendingItems.peek()
                    val creator = batchFileCreator
                    // FilesCreated finishes through the legacy callback, while ChunksUploaded is
                    // handed to the batch creator to be finalized later. Either way the head
                    // counts as a success, and finishCurrentItem deletes its stored progress.
                    if (result is UploadEvent.FilesCreated) {
                        handleUploadResponse(item, result.files)
                        this@UploadQueue.logger.d("UploadQueueCallBack", "File uploaded with legacy flow")
                    } else if (result is UploadEvent.ChunksUploaded && creator != null) {
                        creator.trackFolderItem(result.file, item)
                        this@UploadQueue.logger.d("UploadQueueCallBack", "File enqueued for batch processing")
                    }
                    if (item != null) {
                        ++successCount
                        folderItemTransferObserverStore.notifyTransferCompleted(item)
                        finishCurrentItem(item.checksum, true)
                    } else {
                        this@UploadQueue.logger.w(
                            "UploadQueueCallBack",
                            "Couldn't handle response properly, got null when retrieving pending item from queue."
                        )
                    }
                }
            }

            override fun onPartTransferred(size: Int) {
                updateMobileUpload(size)
            }
        }
    }

    override fun isFinishing(): Boolean {
        return finishRequested
    }

    override fun clearProgress() {
        progressStorage.deleteAll()
    }

    fun getUploadedSize(): Long {
        return uploadedSize
    }

    override fun getUploadLimit(): Long {
        // The limit is statsTracker.startTime in KB. Example: 10240 gives 10,485,760 bytes.
        return statsTracker.startTime * 1024L
    }

    override fun isPausedForNetworkIssues(): Boolean {
        // Tests bit 0x80, the bit that onRoamingStarted pauses with.
        return 128 == (pauseReason and 0x80)
    }

    override fun isPaused(): Boolean {
        return pauseReason != 0
    }

    override fun getStatsTracker(): TransferEstimator {
        return transferTotals
    }

    fun releaseWakeLock() {
        wakeLockManager.releaseWakeLock(wakeLock, "UploadQueue")
    }

    override fun getCancelledCount(): Int {
        return successCount
    }

    fun isSingleItemQueue(): Boolean {
        return 1 == queuedCount
    }

    fun onCancelAllButtonHit() {
        cancelAllHit = true
    }

    override fun clearProgress(checksum: String?) {
        progressStorage.delete(checksum)
    }

    @Synchronized
    override fun getUploadedBytesTotal(): Long {
        return uploadedSize + currentFileProgress
    }

    fun isNetworkChanged(): Boolean {
        return onNetworkChanged
    }

    @Synchronized
    override fun getCompletedCount(): Int {
        return completedCount
    }

    override fun onItemsFinalized(nodes: List<FileNode>) {
        handleLegacyResponse(nodes)
    }

    // The batch creator reports here once every submitted item has a result; the session then
    // ends the way finishQueue would have ended it without batch creation.
    override fun onBatchComplete() {
        doFinishUpload(false)
    }

    override fun cancel() {
        cancelAll()
    }

    fun getQueueSize(): Int {
        return pendingItems.size
    }

    // The current pause reasons as a bit mask, 0 while the queue is not paused.
    override fun getItemCount(): Int {
        return getPauseReason()
    }

    override fun getFailureCount(): Int {
        return pendingItems.size
    }

    override fun setBackUpService(service: DigitalVaultBackUpService?) {
        backUpService = service
    }

    override fun getTotalBytes(): Long {
        return totalUploadSize
    }

    override fun clearPauseReasons() {
        pauseReason = 0
    }

    override fun clearDescriptionItems() {
        pendingFolderItems.clear()
    }

    override fun acquireWakeLock() {
        wakeLockManager.acquireWakeLock(wakeLock, "UploadQueue")
    }

    override fun setWifiOnly(manualUpload: Boolean) {
        this.manualUpload = manualUpload
    }

    override fun getPendingItems(): List<FolderItem> {
        @Suppress("UNCHECKED_CAST")
        return pendingFolderItems as List<FolderItem>
    }

    override fun getFailedItemCount(): Int {
        return failedCount
    }

    override fun markFinishRequested() {
        finishRequested = true
    }

    fun setNetworkChanged(changed: Boolean) {
        onNetworkChanged = changed
    }

    override fun resetState() {
    }

    override fun getTotalFileCount(): Int {
        return queuedCount
    }

    override fun finishUpload() {
        doFinishUpload(false)
    }

    override fun peekItem(): FolderItem? {
        return pendingItems.peek()
    }

    // Only a transport limited to one network type restricts the upload; "Any" does not.
    override fun isNetworkRestricted(): Boolean {
        return "Any" != getAllowedNetwork()
    }

    override fun setPauseReason(codeReason: Int) {
        pauseReason = codeReason
    }

    // Allowing roaming sets the roaming override bit, which lifts a roaming pause; disallowing it
    // clears the bit again.
    override fun setRoaming(canRoam: Boolean) {
        if (canRoam) {
            setOverrides(0x80)
        } else {
            pauseFlags = pauseFlags and 0x80.inv()
        }
    }

    override fun setWifiRequired(value: Boolean) {
        setAllowedNetwork(if (value) "WiFi" else "Any")
    }

    override fun setBatchMode(value: Boolean) {
        setNetworkChanged(value)
    }

    override fun resetBatchMode() {
        setNetworkChanged(false)
    }

    // The queue keeps no network status of its own; the allowed network is set through
    // setWifiRequired and the settings.
    override fun setNetworkType(networkType: String) {
    }

    override fun isManualUploadEnabled(): Boolean {
        return hasNonCancellableItems()
    }

    // Items are taken while no cancel-all runs and no finish was requested.
    override fun isAcceptingItems(): Boolean {
        return !cancelAllRequested && !finishRequested
    }

    // True while the queue waits out a service error (bit 0x400) before it retries.
    override fun isRetrying(): Boolean {
        return (pauseReason and 0x400) != 0
    }

    override fun setRetryCount(retryCount: Int) {
        statsTracker.maxRetries = retryCount
    }

    override fun getErrorCount(): Int {
        return failedCount
    }

    override fun isStopRequested(): Boolean {
        return cancelAllHit
    }

    // The pause before a retry after a server error, in milliseconds.
    override fun getTimeoutMillis(): Long {
        return statsTracker.getPageSize() * 1000L
    }

    override fun isCallbackTransfer(): Boolean {
        return callback != null
    }

    // The item itself is counted and completed by the task callback's onSuccess; here a result
    // only clears the error code a failed file left.
    override fun onUploadSucceeded() {
        logger.d("UploadQueue", "onUploadSucceeded(), clearing error code %d", errorCode)
        errorCode = 0
    }

    override fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    // The failed item is counted by the task callback's onError; the recorded code goes to the
    // backup observers.
    override fun onUploadFailed() {
        logger.d("UploadQueue", "onUploadFailed(), error code %d", errorCode)
        notifyBackUpFailed(errorCode)
    }

    override fun clearPauseFlags(flags: Int) {
        setOverrides(flags)
    }

    override fun stop() {
        logger.d("UploadQueue", "stop() #wlfs")
        synchronized(serviceState.lock) {
            serviceUsers.clear()
            context.stopService(Intent(context, UploadQueueService::class.java))
            foregroundRequested = false
        }
        releaseWakeLock()
    }

    // The head is the item being uploaded while a file task exists; it stays for cancelAll.
    override fun clearQueue() {
        logger.d("UploadQueue", "clearQueue(), queueSize=%d", getQueueSize())
        // backupItemCount is recomputed to 0, or to 1 for a kept backup head.
        val current = if (fileTask != null) pendingItems.peek() else null
        pendingItems.clear()
        backupItemCount = 0
        if (current != null) {
            pendingItems.add(current)
            if (isBackupItem(current)) {
                backupItemCount = 1
            }
        }
    }

    // Continues the upload flow after the server duplicate check of one item.
    internal inner class ExistenceCallback(private val item: FolderItem) : AbstractDownloadCallback<ContentQueryResponse>(logger) {

        override fun onError(e: Exception?): Boolean {
            this@UploadQueue.logger.d("util.UploadQueue.ExistenceCallback", "onError(%s)", e)
            val task = existenceCheckTask
            if (task != null) {
                transferTotals.addExistingCallTime(task.elapsedTime)
            }
            // While uploading and not paused, a failed check fails this item and moves on. While
            // paused, the file task and the check are dropped, so a resume restarts from
            // startUpload, and uploadStartCallback gets null instead of the error.
            if (isUploading() && pauseReason == 0) {
                ++failedCount
                folderItemTransferObserverStore.notifyTransferFailed(item, DvtException("err_existence_failure_error"))
                finishItem(item, false)
                this@UploadQueue.callback?.onError(e)
                return false
            }
            if (pauseReason != 0) {
                val fileTask = this@UploadQueue.fileTask
                if (fileTask != null) {
                    fileTask.cancelUpload()
                    this@UploadQueue.fileTask = null
                }
                if (existenceCheckTask != null) {
                    existenceCheckTask = null
                }
            }
            uploadStartCallback.onError(if (pauseReason != 0) null else e)
            return true
        }

        override fun onSuccess(result: ContentQueryResponse?) {
            val response = result as ContentQueryResponse?
            this@UploadQueue.logger.d("util.UploadQueue.ExistenceCallback", "> onSuccess()")
            val task = existenceCheckTask
            if (task != null) {
                transferTotals.addExistingCallTime(task.elapsedTime)
            }
            // A cancelled check or a paused queue ignores the result.
            if (!isCancelled() && pauseReason == 0) {
                if (response != null && ContentQueryResponse.Location.ACCOUNT == response.location) {
                    var uploadedAsCopy = false
                    if (duplicateCloneEnabled) {
                        var value: Any? = null
                        for (attribute in item.attributes.orEmpty()) {
                            if ("is_manual_upload" == attribute?.name) {
                                value = attribute?.value
                                break
                            }
                        }
                        val isManualUpload = value is Boolean && value
                        // A manual upload that is already on the account takes the server's token
                        // and checksum and is uploaded again.
                        if (isManualUpload) {
                            item.contentToken = response.contentToken
                            item.checksum = response.checksum
                            this@UploadQueue.callback?.onTransferStarted()
                            folderItemTransferObserverStore.notifyTransferStarted(item)
                            startProperUpload()
                            uploadedAsCopy = true
                        }
                    }
                    if (!uploadedAsCopy) {
                        val contentToken = response.contentToken
                        this@UploadQueue.logger.d("util.UploadQueue.ExistenceCallback", "setDuplicate()")
                        val foreground = isForegroundMode()
                        // A duplicate is finished unless it is a single non-backup item in
                        // foreground mode. That item stays at the head for the callback's
                        // onDuplicate.
                        if (isBackupItem(item) || !isSingleItemQueue() || !foreground) {
                            folderItemTransferObserverStore.notifyTransferCompleted(item)
                            finishItem(item, true)
                        }
                        val callback = this@UploadQueue.callback
                        if (callback != null) {
                            if (!TextUtils.isEmpty(contentToken)) {
                                callback.onItemSkipped()
                            }
                            callback.onDuplicate(isSingleItemQueue(), item)
                        }
                    }
                    this@UploadQueue.logger.d(
                        "util.UploadQueue.ExistenceCallback",
                        "item already exists in server, re-caching..."
                    )
                    folderItemTransferObserverStore.notifyTransferCompleted(item)
                } else if (checkDescIfExternalStorageRemoved() && storageRemoved) {
                    if (!isUploading()) {
                        return
                    }
                    folderItemTransferObserverStore.notifyTransferFailed(item, DvtException("err_existence_failure_error"))
                    finishItem(item, false)
                    val callback = this@UploadQueue.callback
                    if (callback != null) {
                        callback.onError(DvtException("err_card_not_inserted"))
                    } else {
                        uploadStartCallback.onError(DvtException("err_card_not_inserted"))
                    }
                } else {
                    // A file found at the SAL location lends its token and checksum before the
                    // storage check.
                    if (response != null && ContentQueryResponse.Location.SAL == response.location) {
                        item.contentToken = response.contentToken
                        item.checksum = response.checksum
                    }
                    this@UploadQueue.callback?.onTransferStarted()
                    val itemSize = getItemSize(item)
                    handleUsage(itemSize, false)
                }
                this@UploadQueue.logger.d("util.UploadQueue.ExistenceCallback", "< onSuccess()")
            }
        }
    }

    private class CancelBackupAction : Action() {
        init {
            request = ActionRequest.CANCEL_BACKUP
        }
    }

    private class CancelAllAction : Action() {
        init {
            request = ActionRequest.CANCEL_ALL
        }
    }

    private class CancelItemAction(var item: FolderItem?) : Action() {
        init {
            request = ActionRequest.CANCEL_ITEM
        }
    }

    // These two set no request, so executeAction's else branch ignores them.
    private class RetryItemAction : Action()

    private class PutItemInProgressAction : Action()

    private class PutItemAction(var item: FolderItem?, var retry: Boolean) : Action() {
        init {
            request = ActionRequest.PUT_ITEM
        }
    }

    private class PauseResumeAction(var pauseFlags: Int, var resumeFlags: Int) : Action() {
        init {
            request = ActionRequest.PAUSE_RESUME
        }
    }

    internal open class Action {
        /**
         * Selects the branch in executeAction, and for PAUSE_RESUME also whether reduceActions may
         * merge.
         */
        var request: ActionRequest? = null
    }

    private inner class UploadStartCallback : AbstractDownloadCallback<Boolean>(logger) {
        override fun onError(e: Exception?): Boolean {
            val resultCallback = this@UploadQueue.resultCallback
            // A login error goes to resultCallback when one is set. Other errors go to
            // uploadCallbackQueue, which fails the head.
            if (e is DvtException && "err_cannot_login" == e.code && resultCallback != null) {
                return resultCallback.onError(e)
            }
            return uploadCallbackQueue.onError(e)
        }

        override fun onSuccess(result: Boolean?) {
            // false reports a login failure and an empty queue reports an error. Otherwise the
            // queue is marked uploading and the head starts.
            if (!(result as Boolean)) {
                notifyLoginFailure()
            } else if (pendingItems.peek() == null) {
                val resultCallback = this@UploadQueue.resultCallback
                if (resultCallback != null) {
                    resultCallback.onError(NullPointerException("empty item"))
                } else {
                    this@UploadQueue.logger.e("UploadQueue", "item is empty")
                }
            } else {
                statsTrackerFlag.set(true)
                syncCallback.onUploadStarted()
                existenceCheckTask = null
                currentFileProgress = 0L
                startProperUpload()
            }
        }
    }

    // Holds the process while serviceUsers is not empty. Its running and foreground state live in
    // TransferFlags under the same lock that startWrapperService uses.
    class UploadQueueService : InjectedService() {
        lateinit var log: Logger
        lateinit var serviceState: TransferFlags
        lateinit var uploadQueue: UploadQueue

        override fun onDestroy() {
            log.d("UploadQueueService", "onDestroy")
            stopForeground(true)
            // Clears both flags, so the next startWrapperService starts the service again.
            synchronized(serviceState.lock) {
                serviceState.setRunning(false)
                serviceState.setForegroundStarted(false)
            }
            super.onDestroy()
        }

        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            log.d("UploadQueueService", "onStartCommand")
            val queue = uploadQueue
            // Chunk progress is stored only when statsTracker.isConnected is true at start.
            queue.chunkPersistenceEnabled = queue.statsTracker.isConnected
            log.d("UploadQueueService", "Saving MIN and MAX chunk size to preferences")
            uploadQueue.statsTracker.storeSyncCursor("min_chunk_size_kb", uploadQueue.statsTracker.batchSize)
            uploadQueue.statsTracker.storeSyncCursor("max_chunk_size_kb", uploadQueue.statsTracker.attemptCount)
            uploadQueue.statsTracker.storeSyncCursor("upload_thread_count", uploadQueue.statsTracker.successCount)
            val foregroundRequired = intent != null && intent.getBooleanExtra("foreground_required", false)
            log.d(
                "UploadQueueService",
                "onStartCommand: nullIntent==%b, isForegroundRequired=%b, isForegroundStarted=%b",
                intent == null, foregroundRequired, serviceState.isForegroundStarted()
            )
            synchronized(serviceState.lock) {
                serviceState.setRunning(true)
                // startForeground runs once per service life, on the first intent that asks for
                // it.
                if (foregroundRequired && !serviceState.isForegroundStarted()) {
                    log.d(
                        "UploadQueueService",
                        "onStartCommand: Starting foreground because isForegroundRequired=%b, mIsForegroundStarted=%b",
                        true, serviceState.isForegroundStarted()
                    )
                    val notification = uploadQueue.statsTracker.serviceProvider
                    startForeground(notification.notificationId, notification.notification)
                    serviceState.setForegroundStarted(true)
                } else if (intent == null) {
                    stopForeground(true)
                }
                if (intent == null) {
                    log.d("UploadQueueService", "onStartCommand: intent==null")
                    if (!uploadQueue.isUploading()) {
                        log.d("UploadQueueService", "onStartCommand: intent==null, calling startBackup")
                        uploadQueue.notifyBackUpFailed(321)
                    }
                }
                // 1 is START_STICKY. Android restarts the service after killing it with a null
                // intent, which is handled above: foreground is dropped and, when not uploading,
                // backup failure 321 is reported.
                return 1
            }
        }

        override fun onBind(intent: Intent?): IBinder? {
            return null
        }
    }
}

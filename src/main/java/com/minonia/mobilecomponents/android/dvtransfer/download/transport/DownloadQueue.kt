/*
 * Runs an Android download queue that works through one file at a time and keeps a foreground
 * service alive while it does. Tasks wait in a blocking queue, and only the head task is ever
 * worked on. For the head, startDownload may first run a server existence check whose answer
 * reaches queryCallback. That answer then shows a duplicate dialog, reports a duplicate, or calls
 * startProperDownload, which fetches the file through a fresh FileDownloader that reports to
 * DownloadCallback. Most success, error and cancel paths end in finishCurrentItem, which polls the
 * head, updates the counters and either starts the next task or ends the batch through
 * onDownloadFinished. Pause bit masks inherited from PausableQueue gate the downloader, and batch
 * ids let cancelAll reject tasks from earlier batches.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.IBinder
import android.os.PowerManager
import com.minonia.android.common.service.BaseForegroundService
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.transport.policy.NetworkTypePolicy
import com.minonia.android.transport.queue.PausableQueue
import com.minonia.android.util.Logger
import com.minonia.android.util.StringHelper
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractDvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.PrivateFolderCallbacks
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockHelper
import platform.sdk.mobile.android.model.folder.FolderItem
import platform.sdk.mobile.android.model.folder.FolderItemAttribute
import platform.sdk.mobile.android.model.folder.record.TransferRecord
import platform.sdk.mobile.android.transfer.callback.duplicate.DuplicateListener
import platform.sdk.mobile.android.transfer.task.FileExistenceTask
import platform.sdk.mobile.android.transfer.task.FileExistenceTaskFactory
import platform.sdk.mobile.android.transfer.task.TransferStats
import platform.sdk.mobile.android.transfer.ui.TransferUiHelper
import platform.sdk.mobile.android.transfer.ui.progress.TransferProgress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Provider

/**
 * The wake lock is created once in init. It is acquired in startNewQueue and on a resume that
 * fully unpauses an active batch. It is released in onDownloadFinished and on every pause call.
 */
class DownloadQueue @SuppressLint("InvalidWakeLockTag") constructor(private val context: Context,
                                                                    private val logger: Logger, private val tracer: StringHelper,
                                                                    private val fileDownloaderProvider: Provider<FileDownloader>,
                                                                    private val policy: NetworkTypePolicy,
                                                                    telephonyState: TelephonyState,
                                                                    batteryState: BatteryState,
                                                                    powerManager: PowerManager,
                                                                    private val existenceFactory: FileExistenceTaskFactory,
                                                                    private val serviceHelper: ServiceHelper,
                                                                    private val notificationProvider: TransferUiHelper,
                                                                    private val restoreObserverStore: DVTRestoreObserverStore,
                                                                    private var observerStore: FolderItemTransferObserverStore,
                                                                    private val wakeLocks: WakeLockHelper,
                                                                    private val transferRecord: TransferRecord) : PausableQueue(logger,
    policy, telephonyState, batteryState), DuplicateListener {


    // Set when startDownload picks up a head task and cleared in onDownloadFinished; the callbacks
    // check it so that results arriving after the batch ended are only logged.
    private val active = AtomicBoolean(false)

    private val folderItems = ArrayList<FolderItem>()

    // The head element is the task in progress. It stays queued during its download and leaves
    // only through finishCurrentItem, removeTask or cancelAll. Because contains and remove use
    // DownloadTask.equals, they match tasks by query.
    private val queue = LinkedBlockingQueue<DownloadTask>()

    // Counter handed out by nextBatchId. cancelAll records its current value, so every task whose
    // batch id is at or below that value is rejected.
    private val batchIds = AtomicLong(0)

    // Non-null only once the head task is really transferring; pause and resume act on it, and
    // finishCurrentItem clears it.
    private var fileDownloader: FileDownloader? = null
    // Set while the duplicate check for the head runs; resume uses it to either wait for the check
    // or continue after it.
    private var existenceTask: FileExistenceTask? = null

    // Per-batch counts. pendingItems grows with each non-duplicate task, and completedItems grows
    // with each finished or removed task. A re-queued duplicate decrements completedItems so that
    // it counts as outstanding again.
    private var pendingItems = 0
    private var completedItems = 0

    // Collects downloaded bytes, seconds and rates from each downloader, plus the time spent on
    // duplicate checks; it is reset for each batch.
    private var stats: TransferStats = TransferStats()

    // Kept across a pause when the current file already has progress; a new DownloadProgress is
    // created only when currentProgress is zero.
    private var transferProgress: TransferProgress? = null

    // pendingBytes is the sum of the sizes of the non-duplicate tasks. currentTotal is the last
    // total reported for the current file, and it becomes the completion total of a single-item
    // batch.
    private var pendingBytes: Long = 0
    private var currentTotal: Long = 0

    // transferredTotal adds completedBytes to currentProgress. For example, two finished 10 MB
    // files plus 3 MB of the third give 23 MB.
    private var completedBytes: Long = 0
    private var currentFileSize: Long = 0
    private var currentProgress: Long = 0

    // Volatile because isAfterCancelled reads it outside the lock while cancelAll may write it.
    @Volatile
    private var cancelledBatchId: Long = 0

    // When true, startDownload asks the server about the file first; startNewQueue sets it back to
    // true for every batch.
    private var checkDuplicates = true

    private val wakeLock: PowerManager.WakeLock


    // Only logs the scan result; scanFile passes it to the media scanner after each successful
    // download.
    private var scanCompletedListener =
        MediaScannerConnection.OnScanCompletedListener { path, uri ->
            logger.d(TAG, "onScanCompleted, path: %s, uri: %s", path, uri)
        }

    // A single instance shared by all tasks. It is passed to every download and cancelled by
    // cancelAll and cancelTask.
    private val callback = DownloadCallback(logger)

    // Receives the server's existence answer for the head task. Both outcomes first add the
    // check's duration to stats.
    private val queryCallback = object : AbstractDvtGuiCallback<ContentQueryResponse>() {
        override fun onError(exception: Exception): Boolean {
            logger.e("util.DownloadQueue.dvtGuiCallback", "onError()")
            if (null != existenceTask) {
                stats.addDuplicateCheckTime(existenceTask!!.getDuration())
            }
            // A failed check is treated as a duplicate with no path and zero size, so the item is
            // reported and skipped instead of downloaded.
            setDuplicate(null, 0)
            return true
        }

        override fun onSuccess(t: ContentQueryResponse?) {
            logger.d("util.DownloadQueue.dvtGuiCallback", "onSuccess()")
            if (null != existenceTask) {
                stats.addDuplicateCheckTime(existenceTask!!.getDuration())
            }
            // Answers are ignored after cancel, so a late reply cannot restart a cancelled item.
            if (!queryCallback.isCancelled) {
                if (null != t) {
                    // Location NONE together with a description item registers the queue as the
                    // duplicate listener and asks the user through a dialog. Without a description
                    // item, the download starts directly.
                    if (ContentQueryResponse.Location.NONE == t.location) {
                        if (null != t.descriptionItem) {
                            notificationProvider.setDuplicateListener(this@DownloadQueue)
                            notificationProvider.showDuplicateDialog(t.descriptionItem)
                        } else {
                            logger.w("util.DownloadQueue.dvtGuiCallback", "not Description item set, start download")
                            setNotDuplicate()
                            observerStore.notifyStarted(t.descriptionItem)
                            startProperDownload()
                        }
                    } else {
                        // Any other location reports the existing copy's path and size to the
                        // task's callback.
                        setDuplicate(t.path, t.size)
                    }
                } else {
                    // A null response counts as not a duplicate; t is null here, so notifyStarted
                    // receives null.
                    logger.d("util.DownloadQueue.dvtGuiCallback", "not duplicate, start download")
                    setNotDuplicate()
                    observerStore.notifyStarted(t?.descriptionItem)
                    startProperDownload()
                }
            }
        }
    }

    init {
        // A partial wake lock keeps the CPU running with the screen off for the length of a batch.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDLOADQ")
        logger.d(TAG, "wakeLock created")
    }

    // Reports the head as a duplicate and advances the queue unless the batch holds exactly one
    // pending item. In that case the head stays queued and active stays true after the callback.
    private fun setDuplicate(path: String?, size: Long) {
        if (isActive()) {
            logger.d(TAG, "setDuplicate()")
            val duplicate = queue.peek()
            duplicate?.callback?.onDuplicate(path, size)
            if (!(1 == pendingItems)) {
                finishCurrentItem()
            }
        } else {
            logger.w(TAG, "setDuplicate(): inactive")
        }
    }

    // Tells the head task's callback that the download goes ahead. Nothing happens when inactive,
    // so a late answer after the batch ended is dropped.
    private fun setNotDuplicate() {
        if (isActive()) {
            logger.d(TAG, "setNotDuplicate()")
            val notDuplicate = queue.peek()
            notDuplicate?.callback?.onNotDuplicate()
        } else {
            logger.w(TAG, "setNotDuplicate(): inactive")
        }
    }

    // Starts work on the head without removing it. It marks the queue active, then either runs the
    // existence check asynchronously or downloads at once.
    private fun startDownload() {
        queue.peek()?.run {
            logger.d(TAG, "> startDownload()")
            active.set(true)
            if (checkDuplicates) {
                // Ask the server whether the file already exists before downloading it
                logger.d(TAG, "> check duplicate")
                // The query asks for one branch: the URL-encoded file name under the root path,
                // together with the task's item type.
                val itemQuery: FileDetailQueryParameters = FileDetailQueryParameters()
                itemQuery.listOfBranches = ArrayList<Path>().apply {
                    add(Path("path=%2F" + tracer.encodeUrl(this@run.query.fileName)))
                }
                itemQuery.typeOfItem = this@run.query.typeOfItem
                // The task is started here and its result arrives in queryCallback. It is kept so
                // resume can tell whether the check has already finished.
                existenceTask = existenceFactory.create(itemQuery, folderItem, queryCallback, true)
                    .apply { execute() }
                logger.d(TAG, "< check duplicate")
            } else {
                setNotDuplicate()
                startProperDownload()
            }
            logger.d(TAG, "< startDownload()")
        } ?: logger.e(TAG, "startDownload(): empty queue")

    }

    // Resets the per-batch counters, flags and stats, takes the wake lock, starts the foreground
    // service, sets the required network and starts the inherited listening. It runs only when a
    // non-duplicate task arrives at an empty queue.
    private fun startNewQueue(wifiOnly: Boolean) {
        logger.d(TAG, "startNewQueue(%b)", wifiOnly)
        folderItems.clear()
        pendingItems = 0
        completedItems = 0
        pendingBytes = 0
        completedBytes = 0
        checkDuplicates = true
        // Clearing the overrides means earlier choices to ignore pause reasons do not carry into a
        // new batch.
        overriddenPauseReasons = 0
        stats.reset()
        wakeLocks.acquire(wakeLock, "DownloadQueue")

        logger.d(TAG, "startForegroundService #dlwlfs")
        serviceHelper.startForegroundService(DownloadQueueService::class.java, Intent(context, DownloadQueueService::class.java))
        if (!wifiOnly) {
            setRequiredNetwork("Any")
        } else {
            setRequiredNetwork("WiFi")
        }
        startListening()
    }

    // Cancels the whole batch. Recording the latest batch id makes putDownloadTask reject tasks
    // from this batch and every earlier one. The counters are then set so that transferredTotal
    // equals pendingBytes. With an empty queue, only the service is stopped.
    @Synchronized
    fun cancelAll() {
        logger.d(TAG, "cancelAll()")
        cancelledBatchId = batchIds.get()
        logger.d(TAG, "stopForegroundService #dlwlfs")
        serviceHelper.stopForegroundService(DownloadQueueService::class.java)

        if (!queue.isEmpty()) {
            // The head's callback is captured before the queue is cleared, so onDownloadFinished
            // can still report completion to it.
            val duplicate = queue.peek()?.callback
            queryCallback.cancel()
            callback.cancel()
            fileDownloader?.cancelDownload()
            logger.d(TAG, "\tbefore remove queueSize=%d", queueSize())
            queue.clear()

            currentProgress = 0
            completedBytes = pendingBytes
            completedItems = pendingItems

            logger.d(TAG, "\tafter remove queueSize=%d", queueSize())
            onDownloadFinished(duplicate)
        }
    }

    // True only for batch ids handed out after the last cancelAll. For example, after ids 1 to 3
    // and a cancel, id 3 gives false and id 4 gives true.
    fun isAfterCancelled(batchId: Long): Boolean {
        return batchId > cancelledBatchId
    }

    // Each call yields a new id; the first call returns 1.
    fun nextBatchId(): Long {
        return batchIds.incrementAndGet()
    }

    // Removes the head as done, folds the downloader's figures into stats, and then either starts
    // the next head or ends the batch. Both callbacks, setDuplicate and cancelTask reach it.
    @Synchronized
    fun finishCurrentItem() {
        logger.d(TAG, "> finishCurrentItem() queue size: %d", queueSize())

        if (!queue.isEmpty() && fileDownloader != null) {
            fileDownloader?.run {
                stats.addDownloadedBytes(getDownloadedBytes())
                stats.addDownloadSeconds(elapsedMillis / 1000)
                stats.addTransferRate(getTransferRate())
            }
        }

        // Keeps the removed task's callback so the end of the batch can be reported to the last
        // item.
        var callback: PrivateFolderCallbacks<Path>? = null
        // Cleared before the poll so that a later resume does not act on the finished item's
        // downloader.
        fileDownloader = null
        existenceTask = null

        if (!queue.isEmpty()) {
            queue.poll().let {
                callback = it.callback
                completedBytes += it.query.size
                completedItems += 1
            }
            currentProgress = 0
        }

        if (!queue.isEmpty()) {
            startDownload()
        } else {
            logger.d(TAG, "\tdownload finished")

            onDownloadFinished(callback)

            // Only batches of more than one item update the transfer record. The remaining count
            // comes from queueSize, which is zero here because the queue is empty, and the
            // processed count is pendingItems minus that.
            if (1 < pendingItems) {
                val completed: Int = queueSize()
                val total: Int = pendingItems - completed

                with(transferRecord) {
                    getSummary().setRemainingCount(completed)
                    getSummary().setProcessedCount(total)
                    getSummary().setStatus("COMPLETE")
                    restoreObserverStore.notifyRestoreCompleted(this)
                }
            }
        }

        logger.d(TAG, "< finishCurrentItem() queueSize=%d", queueSize())
    }


    // Ends the batch: clears active and the overrides, records stats, stops the service and
    // listening, and releases the wake lock. It then reports completion, using currentTotal for a
    // single-item batch and pendingBytes otherwise. For example, files of 2, 3 and 5 MB report 10
    // MB with count 3.
    internal fun onDownloadFinished(callback: PrivateFolderCallbacks<Path>?) {
        logger.d(TAG, "onDownloadFinished()")
        active.set(false)
        overriddenPauseReasons = 0

        // finishCurrentItem nulls fileDownloader before calling here, so these figures are added
        // only on the cancelAll path.
        fileDownloader?.run {
            stats.addDownloadedBytes(getDownloadedBytes())
            stats.addDownloadSeconds(elapsedMillis / 1000)
            stats.addTransferRate(getTransferRate())
        }

        logger.d(TAG, "stopForegroundService #dlwlfs")
        serviceHelper.stopForegroundService(DownloadQueueService::class.java)
        stopListening()
        wakeLocks.release(wakeLock, "DownloadQueue")

        if (null != callback) {
            val total: Long
            if (1 == pendingItems) {
                total = currentTotal
                callback.onComplete(false, total, pendingItems)
            } else {
                total = pendingBytes
                callback.onComplete(false, total, pendingItems)
            }
        }
    }

    // Adds a task. The first non-duplicate task into an empty queue opens a new batch, and a task
    // that becomes the only element starts at once.
    @Synchronized
    fun putDownloadTask(task: DownloadTask, wifiOnly: Boolean) {
        logger.d(TAG, "> putDownloadTaskInQueue(%b) queueSize=%d", wifiOnly, queueSize())
        // Rejects tasks whose batch id is at or before the last cancelAll.
        if (task.batchId <= cancelledBatchId) {
            logger.d(
                TAG,
                "putDownloadTaskInQueue: Rejecting task (task.batchId:%d; mCancelledBatchId:%d)",
                task.batchId, cancelledBatchId
            )
            return
        }

        // A duplicate re-queue does not reset the counters, so it joins the totals of the running
        // batch.
        if (queue.isEmpty() && !task.duplicate) {
            startNewQueue(wifiOnly)
        }

        // Matching uses the query only, so the same query with another batch id or callback is
        // still refused.
        if (queue.contains(task)) {
            logger.e(TAG, "File already in pending queue, won't be added !!!")
            return
        }

        // put on a LinkedBlockingQueue created without a capacity does not block for space; the
        // catch only logs.
        try {
            queue.put(task)
        } catch (e: InterruptedException) {
            logger.e(TAG, e.toString())
        }

        if (!task.duplicate) {
            pendingItems += 1
            pendingBytes += task.query.size
        } else {
            // The duplicate was counted as completed earlier; undoing that makes it count as
            // outstanding again.
            completedItems -= 1
            completedBytes -= task.query.size
        }

        // A size of one means nothing was running, so the new task is the head and starts now;
        // otherwise it waits for finishCurrentItem.
        if (1 == queue.size) {
            startDownload()
        }
        logger.d(TAG, "< putDownloadTaskInQueue() queueSize=%d", queueSize())
    }

    // Drops a waiting task and counts it as completed, so the batch totals still climb toward
    // pendingBytes. The loop adds the size of the first element that equals the argument, taken
    // from the queued element rather than from the argument.
    fun removeTask(task: DownloadTask) {
        if (queue.contains(task)) {
            logger.d(TAG, "task found, remove it")
            var found = false
            for (item in queue) {
                if (!found && item == task) {
                    found = true
                    completedBytes += item.query.size
                }
            }
            queue.remove(task)
            completedItems += 1
            currentProgress = 0
        }
    }

    // Cancels by file path. If the head matches, it is stopped through both callbacks and
    // finished. Otherwise removeTask gets a task built with batch id -1 and a query holding only
    // the path.
    @Synchronized
    fun cancelTask(path: String) {
        logger.d(TAG, "> cancelTask() queueSize=%d", queueSize())

        queue.peek()?.run {

            if (path == query.path.path) {
                logger.d(TAG, "currently processing!")
                queryCallback.cancel()
                this@DownloadQueue.callback.cancel()
                finishCurrentItem()
            } else {
                logger.d(TAG, "NOT currently processing!")
                val fileQuery = ItemQueryDto()
                fileQuery.path = Path(path)
                removeTask(DownloadTask(-1, fileQuery, null, this.folderItem))
            }
        }

        logger.d(TAG, "< cancelTask() queueSize=%d", queueSize())
    }

    fun queueSize(): Int {
        return queue.size
    }

    // True when the batch has exactly one pending item; completion reporting and setDuplicate
    // treat that case differently.
    fun isSingleItem(): Boolean {
        return 1 == pendingItems
    }

    fun pendingItemCount(): Int {
        return pendingItems
    }

    fun pendingBytesTotal(): Long {
        return pendingBytes
    }

    fun isQueueEmpty(): Boolean {
        return queue.isEmpty()
    }

    // Bytes done in the batch: finished items plus the current file's progress.
    @Synchronized
    fun transferredTotal(): Long {
        return completedBytes + currentProgress
    }

    @Synchronized
    fun isActive(): Boolean {
        return active.get()
    }

    // Clears the given bits through the superclass and, if that reports success, continues the
    // work. It resumes an existing downloader, starts the download after a finished check, or
    // restarts the head task. It returns true only if this call took the queue from paused to
    // fully unpaused, and in that case it retakes the wake lock when the batch is active.
    override fun resume(pauseReason: Int): Boolean {
        val wasRunning = (this.pauseReason == 0)
        logger.d(TAG, "resume()")
        logger.d(TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x",
            pauseReason, this.pauseReason, this.pauseReason and pauseReason.inv())
        if (super.resume(pauseReason)) {
            if (null != fileDownloader) {
                if (fileDownloader!!.isPaused()) {
                    fileDownloader!!.resumeDownload()
                } else {
                    logger.e(TAG, "mFileTask.isPaused(): false")
                    fileDownloader!!.resumeDownload()
                }
            } else if (checkDuplicates) {
                // An unfinished check will deliver its answer to queryCallback, so nothing starts
                // here and a second download is avoided.
                if (null != existenceTask) {
                    if (existenceTask!!.isFinished()) {
                        startProperDownload()
                    } else {
                        logger.d(TAG, "waiting for fileExistenceTask to finish")
                    }
                } else {
                    // With neither a downloader nor a check, the head starts again from the
                    // duplicate check.
                    startDownload()
                }
            } else {
                startDownload()
            }
        }
        // For example, with only 0x100 set, resume(0x100) returns true; if 0x80 is also set, the
        // queue stays paused and the call returns false.
        val resumed = !wasRunning && this.pauseReason == 0
        if (resumed && isActive()) {
            wakeLocks.acquire(wakeLock, TAG)
        }
        return resumed
    }

    // Adds the bits and pauses a running downloader. The wake lock is released on every call, even
    // when the queue was already paused. It returns true only when this call took the queue from
    // running to paused.
    override fun pause(pauseReason: Int): Boolean {
        val isRunning = (this.pauseReason == 0)
        logger.d(TAG, "pause()")
        logger.d(TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x",
            pauseReason, this.pauseReason, this.pauseReason or pauseReason)

        if (super.pause(pauseReason)) {
            if (fileDownloader != null && !fileDownloader!!.isPaused()) {
                fileDownloader!!.pauseDownload()
            }

        }
        wakeLocks.release(wakeLock, TAG)
        return isRunning && this.pauseReason != 0
    }

    override fun onConnectivityChanged() {}

    // Sets the policy's network type to WiFi and then calls resume with bit 128, the same bit that
    // onRoamingStop removes from the overrides.
    @Synchronized
    override fun onRoamingStart() {
        logger.d(TAG, "onRoamingStart[0x%h]", this)
        policy.setNetworkType("WiFi")
        val roamingOverride = this.overriddenPauseReasons and 128
        this.resume(128)
    }

    @Synchronized
    override fun onRoamingStop() {
        // Drops the roaming override and calls resume for bit 128.
        logger.d(TAG, "onRoamingStop[0x%h]", this)
        this.overriddenPauseReasons = this.overriddenPauseReasons and 128.inv()
        this.resume(128)
    }

    @Synchronized
    override fun onBatteryLow() {
        // Pauses with bit 256 unless that bit is overridden, in which case it resumes for the bit
        // instead.
        logger.d(TAG, "onBatteryLow[0x%h]", this)
        if ((this.overriddenPauseReasons and 256) == 0) {
            this.pause(256)
        } else {
            this.resume(256)
        }
    }

    @Synchronized
    override fun onBatteryOk() {
        // Drops the battery override and resumes for bit 256.
        logger.d(TAG, "onBatteryOk[0x%h]", this)
        overriddenPauseReasons = overriddenPauseReasons and 256.inv()
        this.resume(256)
    }

    override fun isTransferActive(): Boolean {
        return isActive()
    }

    // Records pause reasons the user chose to override and resumes for them
    @Synchronized
    fun applyPauseReasons(pauseReasons: Int) {
        // Overrides accumulate with OR, so the roaming and battery handlers re-run for every set
        // bit. For example, passing 256 while 128 is already set calls both onRoamingStart and
        // onBatteryLow.
        overriddenPauseReasons = pauseReasons or overriddenPauseReasons
        if ((overriddenPauseReasons and 128) != 0) {
            onRoamingStart()
        }
        if ((overriddenPauseReasons and 256) != 0) {
            onBatteryLow()
        }
        // Bit 2048 has no event handler here, so it is simply resumed.
        if ((overriddenPauseReasons and 2048) != 0) {
            resume(2048)
        }
    }

    // The inherited cancel stops the entire batch, not one item.
    override fun cancel() {
        this.cancelAll()
    }

    // Whatever the arguments, the head is handled as a duplicate with no path and zero size.
    fun onDuplicateError(batchId: Int, msisdn: FolderItem?, initialResult: Any?) {
        setDuplicate(null, 0)
    }

    // Skips any further check and downloads the head.
    fun onDownloadConfirmed(batchId: Int, folderItem: FolderItem?, initialResult: Any?) {
        logger.d(TAG, "not duplicate, start download")
        setNotDuplicate()
        startProperDownload()
    }

    // Gets a new FileDownloader from the provider for the head and starts it with the shared
    // callback. When the queue is paused, the downloader is paused before download is called, so a
    // later resume continues it.
    fun startProperDownload() {
        queue.peek()?.run {
            logger.d(TAG, "startProperDownload(%b)", false)
            existenceTask = null
            fileDownloader = fileDownloaderProvider.get()
            fileDownloader?.apply {
                currentFileSize = this@run.query.size
                setFileSize(currentFileSize)
                this@run.query.forceReDownload = false

                // Zero progress means this file has not started, so a fresh progress object is
                // used; otherwise the earlier one is kept.
                if (0L == currentProgress) {
                    transferProgress = DownloadProgress()
                }

                if (0 != pauseReason) {
                    pauseDownload()
                }
                download(this@run.query, this@DownloadQueue.callback, transferProgress)
            }
        } ?: logger.e(TAG, "startProperDownload(): empty queue")
    }

    companion object {
        private const val TAG = "DownloadQueue"

        /**
         * Asks the media scanner to index the downloaded file. The MIME type is null, so the
         * scanner infers it from the file.
         */
        private fun scanFile(queue: DownloadQueue, folderItem: FolderItem?, path: Path, realPath: String?) {
            queue.logger.d(TAG, "scanFile, path: %s", path)
            val mediaScanCompletedListener = queue.scanCompletedListener
            val paths =
                arrayOf(path.getPath())
            val mimeTypes = arrayOfNulls<String>(1)
            mimeTypes[0] = null
            MediaScannerConnection.scanFile(queue.context, paths, mimeTypes, mediaScanCompletedListener)
        }
    }

    // Equality rests on the query alone, so contains and remove ignore the batch id, callback,
    // folder item and duplicate flag. A true duplicate flag makes putDownloadTask adjust the
    // counters instead of opening a batch.
    class DownloadTask(val batchId: Long, val query: ItemQueryDto, val callback: PrivateFolderCallbacks<Path>?, val folderItem: FolderItem) {
        var duplicate: Boolean = false;

        override fun equals(other: Any?): Boolean {
            if (other is DownloadTask) {
                return query == other.query
            }
            return false
        }
    }

    // Handles download results for whichever task is at the head. Every handler checks isActive,
    // so results after the batch ended are only logged or ignored.
    inner class DownloadCallback(logger: Logger) : PrivateFolderCallbacks<Path>(logger) {
        override fun onError(exception: Exception): Boolean {
            logger.e("util.DownloadQueue.mCallback", "onError()", exception)
            val isActive = this@DownloadQueue.isActive()
            if (isActive) {
                // Running out of space or lacking all-files access ends the batch through
                // cancelAll, and the no-space case is also reported to the task. Other errors
                // finish only the current item and move on.
                val noSpace = exception is DvtException && exception.code == "err_no_space_on_device"
                val noAllFiles = exception is DvtException && exception.code == "no_all_files_access"
                val current = queue.peek()
                if (noSpace || noAllFiles) {
                    if (noSpace) {
                        current?.callback?.onNoSpace()
                    }
                    cancelAll()
                }
                // The task's error callback runs in both cases, using the head captured before
                // cancelAll cleared the queue.
                current?.callback?.onError(exception)
                if (!noSpace && !noAllFiles) {
                    finishCurrentItem()
                }
            } else {
                logger.w("util.DownloadQueue.mCallback", "onError(): inactive")
            }
            // Returns true only when the error was ignored because the queue was inactive.
            return !isActive
        }

        /**
         * Clears per-file progress first, so transferredTotal does not count the file twice once
         * finishCurrentItem adds its size.
         */
        override fun onSuccess(t: Path?) {
            currentProgress = 0
            currentFileSize = 0
            val isActive = this@DownloadQueue.isActive()
            if (isActive) {
                logger.d("util.DownloadQueue.mCallback", "onSuccess()")

                val current = queue.peek()
                val folder = current?.folderItem
                current?.let {
                    if (t != null) {
                        val realPath: String? = t.path
                        // The downloaded path is recorded on the folder item only when its
                        // attribute list is an ArrayList, since only then can it be added to
                        // through this reference.
                        it.folderItem.attributes?.let { list ->
                            if (list is ArrayList<FolderItemAttribute>) {
                                list.add(FolderItemAttribute().apply {
                                    setName("downloadedPath")
                                    setValue(realPath)
                                })
                            }
                        }
                    }
                    observerStore.notifyCompleted(it.folderItem)
                    (it.callback as DvtGuiCallback<Path>?)?.onSuccess(t)
                }
                // Each downloaded path goes to the media scanner before the queue advances.
                t?.let {
                    scanFile(this@DownloadQueue, folder, it, null)
                }
                finishCurrentItem()
            } else {
                logger.w("util.DownloadQueue.mCallback", "onSuccess(): inactive")
            }
        }

        /**
         * A negative total is treated as an I/O error, and a zero total is ignored. Otherwise the
         * percent comes from the head file, for example 3,000 of 12,000 bytes gives 25. The
         * batch-wide figures come from transferredTotal and the counters.
         */
        override fun onProgressChange(t: TransferProgress) {
            val total = t.getTotalBytes()
            if (0L > total) {
                onError(DvtException("err_io"))
            } else if (0L == total) {
                return
            } else {
                val current = queue.peek()
                if (this@DownloadQueue.isActive() && null != current) {
                    currentProgress = t.getBytesTransferred()
                    currentTotal = total
                    val percent = (100 * currentProgress / currentTotal).toInt()
                    observerStore.notifyProgress(current.folderItem, "IN_PROGRESS", percent)
                    current.callback?.onProgress(
                        t.getBytesTransferred(), t.getTotalBytes(),
                        transferredTotal(),
                        pendingBytes, completedItems, pendingItems
                    )
                } else {
                    logger.w("util.DownloadQueue.mCallback", "onProgressChange(): inactive")
                }
            }
        }

        override fun onChunkStep(ref: TransportCallback.ChunkRef) {
            logger.w("util.DownloadQueue.mCallback", "onChunkStep(): stub")
        }

        /**
         * Also cancels the head task's own callback and reports the restore as ended. cancelAll
         * calls it before clearing the queue, so queueSize still counts the cancelled tasks.
         */
        override fun cancel() {
            logger.d("util.DownloadQueue.mCallback", "cancel()")
            super.cancel()
            val cancelledCallback = queue.peek()?.callback
            cancelledCallback?.cancel()
            val completed: Int = queueSize()
            val total: Int = pendingItemCount() - completed
            with(transferRecord) {
                getSummary().setRemainingCount(completed)
                getSummary().setProcessedCount(total)
                restoreObserverStore.notifyRestoreEnded(this, 510)
            }
        }
    }

    // Foreground service that only shows the transfer notification; the queue starts it in
    // startNewQueue and stops it when a batch ends or is cancelled.
    class DownloadQueueService : BaseForegroundService() {
        @Inject
        lateinit var logger: Logger

        @Inject
        lateinit var downloadQueue: DownloadQueue

        override fun onBind(intent: Intent?): IBinder? {
            return null
        }

        override fun handleStartCommand(intent: Intent, i: Int, initialResult: Int): Int {
            logger.d(TAG, "onStartCommand");
            val id = downloadQueue.notificationProvider.getNotificationType()
            val notification = downloadQueue.notificationProvider.buildNotification(id)
            if (null != notification) {
                startInForeground(downloadQueue.notificationProvider.getNotificationId(id), notification)
            } else {
                logger.d(TAG, "startForeground not called due to null notification");
            }
            // If the queue is already paused when the service starts, the pause notifier is told
            // about the current reason.
            downloadQueue.pauseNotifier?.run {
                if (downloadQueue.pauseReason != 0) {
                    this.onPauseReasonChanged(downloadQueue.pauseReason, false)
                }
            }
            // START_NOT_STICKY means the system does not recreate the service after killing it;
            // the queue starts it again for each new batch.
            return Service.START_NOT_STICKY
        }

        override fun onDestroy() {
            logger.d(TAG, "onDestroy");
            // Passing true also removes the notification as the service stops.
            stopForeground(true)
            super.onDestroy()
        }

        companion object {
            private val TAG = "DownloadQueueService"
        }
    }
}

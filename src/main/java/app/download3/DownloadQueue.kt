/*
 * Runs downloads one at a time from a LinkedBlockingQueue whose head is the item being worked on;
 * the head stays queued until finishCurrentItem polls it. For the head, startDownload either first
 * runs a remote existence query, whose callback marks the item a duplicate or goes on, or calls
 * startProperDownload at once. startProperDownload hands the item to a fresh FileDownloadTask that
 * reports to the shared DownloadCallback. That callback forwards progress to the item's own
 * callback and, on success or error, calls finishCurrentItem to start the next item or close the
 * queue. Pausing and resuming go through pause and isReady with the inherited pause flags, a
 * partial wake lock is held while transferring, and batch ids let cancelAll turn away items from
 * earlier batches.
 */
package app.download3

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.PowerManager
import callback.DuplicateCallback
import callback.ResultCallback2
import app.callback.Cancelable as Cancellable
import app.cloud.items.CloudItem
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import download.FileDetailTask
import download.FileTaskFactory
import download.TransferEstimator
import brabefen.DvtUserApi
import javax.inject.Provider
import app.search.session.SearchSession
import transfer2.TransferRequest
import transfer.TransferStats
import transport.PauseableTransport
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Download queue management class.
 */
class DownloadQueue @SuppressLint("InvalidWakeLockTag")
/**
 * Most arguments are kept as properties; telephonyState and batteryState only go to the
 * superclass, and powerManager is only used in init to create the wake lock.
 */
constructor(
    private val context: Context, private val log: Logger, private val pathBuilder: ClockProvider,
    private val fileTaskProvider: Provider<FileDownloadTask>,
    private val networkController: SearchSession,
    telephonyState: TelephonyState, batteryState: BatteryState,
    powerManager: PowerManager,
    private val duplicateChecker: FileTaskFactory,
    private val dvtUserApi: DvtUserApi,
    private val restoreObserverStore: DVTRestoreObserverStore, private var folderObserverStore: FolderItemTransferObserverStore,
    private val wakeLockHelper: WakeLockManager,
    private val restoreTask: TransferRequest
) : PauseableTransport(log, networkController, telephonyState, batteryState), Cancellable {

    /**
     * A queued download attempt.
     */
    class QueueItem(
        private val batchId: Long,
        val item: ItemQueryDto,
        val callback: AbstractDownloadCallback<Path>?,
        folderItem: CloudItem?
    ) {

        private val folderItem: CloudItem?
        private var duplicate = false

        /**
         * Set through setDuplicate. putTaskInQueue reads it: a duplicate item neither starts a new
         * queue nor adds to queuedCount and pendingBytes, and instead lowers duplicateCount and
         * duplicateBytes.
         */
        val isDuplicate: Boolean
            get() = duplicate

        init {
            this.folderItem = folderItem
        }

        fun getBatchId(): Long {
            return batchId
        }

        fun getFolderItem(): CloudItem? {
            return folderItem
        }

        /**
         * Equality looks only at item, so batchId, callback and folderItem are ignored. This lets
         * cancelTask build a probe with batch -1 that matches a queued entry, and lets
         * putTaskInQueue refuse an item equal to one already queued.
         */
        override fun equals(other: Any?): Boolean {
            if (other is QueueItem) {
                return item == other.item
            }
            return false
        }

        fun setDuplicate(isDup: Boolean) {
            duplicate = isDup
        }
    }

    /**
     * Set by startProperDownload and cleared by finishCurrentItem; while non-null, isReady resumes
     * this task instead of starting a new one.
     */
    internal var currentFileTask: FileDownloadTask? = null
    /**
     * Acquired in startNewQueue and on resume while downloading, and released by pause and
     * onDownloadFinished.
     */
    private val wakeLock: PowerManager.WakeLock

    /**
     * A new instance is made only when currentProgressBytes is 0, so restarting an item that has
     * already reported progress keeps the existing object.
     */
    private var transferProgress: TransferProgress? = null

    // fields below are used for current progress
    private var existenceTask: FileDetailTask? = null
    /**
     * Number of non-duplicate items added since startNewQueue. Finishing an item does not lower
     * it; the items still waiting are given by queueSize.
     */
    private var queuedCount = 0
    /**
     * Counts items that left the queue through finishCurrentItem or removeTask, lowered for each
     * item added as a duplicate and set to queuedCount by cancelAll.
     */
    private var duplicateCount = 0
    /**
     * Sum of the sizes of the non-duplicate items added since startNewQueue; it is the overall
     * total reported with progress.
     */
    private var pendingBytes: Long = 0
    /**
     * Total size of the current transfer as last reported by onTransferStats; onDownloadFinished
     * reports it for a single-item queue.
     */
    private var currentTotalBytes: Long = 0
    /**
     * Bytes of items that have left the queue. Added to currentProgressBytes it gives
     * totalProgressBytes: with items of 100 and 50 bytes, the first done and the second at 20,
     * that is 100 + 20 = 120 of pendingBytes 150.
     */
    private var duplicateBytes: Long = 0
    private var currentProgressBytes: Long = 0

    /**
     * Volatile so isBatchActive can read it without the lock. putTaskInQueue rejects any item
     * whose batch id is not greater than this value.
     */
    @Volatile
    private var cancelledBatchId: Long = 0

    /**
     * True from startDownload until onDownloadFinished; the callbacks only log and ignore events
     * while it is false.
     */
    private val downloading = AtomicBoolean(false)
    private val folderItems: MutableList<CloudItem> = com.elsadex.libs.spa.a_2.a()
    private val queue = LinkedBlockingQueue<QueueItem>()
    /**
     * Starts at 0, so the first id from nextBatchId is 1, which is already greater than the
     * initial cancelledBatchId of 0.
     */
    private val batchIdCounter = AtomicLong(0)
    /**
     * Collects transfer time, idle time, bytes and existence-query time for the current queue;
     * startNewQueue resets it.
     */
    private val queueStats = TransferEstimator()

    private val scanListener: MediaScannerConnection.OnScanCompletedListener =
        object : MediaScannerConnection.OnScanCompletedListener {
            override fun onScanCompleted(path: String?, uri: Uri?) {
                log.d(TAG, "onScanCompleted, path: %s, uri: %s", path, uri)
            }

        }

    private var checkDuplicates = true


    /**
     * One instance is passed to every FileDownloadTask; it routes events to the head item's own
     * callback.
     */
    private val callback: AbstractDownloadCallback<Path>

    /**
     * Receives the result of the existence query started in startDownload; it is cast to
     * DuplicateCallback when it has to be cancelled.
     */
    private val duplicateCallback: ResultCallback2<ContentQueryResponse>

    val queuedItemCount: Int
        get() = queuedCount

    val queueSize: Int
        get() = queue.size

    val queuedBytes: Long
        get() = pendingBytes

    /**
     * Called after a successful download. It passes one path with one null MIME type, so the media
     * scanner works out the type itself.
     */
    internal fun scanFile(path: Path) {

        log.d(TAG, "scanFile, path: %s", path)
        val listener = scanListener
        MediaScannerConnection.scanFile(context, arrayOf(path.path), arrayOfNulls<String>(
            1), listener)
    }

    /**
     * Gives the head item's callback the path and size of the existing copy, then finishes that
     * item. When exactly one item was queued, finishCurrentItem is not called here and the item
     * stays at the head.
     */
    private fun markDuplicate(path: String?, fileSize: Long) {

        if (isDownloading()) {

            log.d(TAG, "setDuplicate()")
            val item = queue.peek()

            if (null != item) {
                item.callback!!.onProgressText(path, fileSize)
            }

            val fromList = 1 == queuedCount
            if (!fromList) {
                finishCurrentItem()
            }
        } else {
            log.w(TAG, "setDuplicate(): inactive")
        }
    }

    /**
     * Signals the head item's callback that its real download is about to start.
     */
    private fun setNotDuplicate() {

        if (isDownloading()) {

            log.d(TAG, "setNotDuplicate()")
            val item = queue.peek()

            if (null != item) {
                item.callback!!.onStart()
            }
        } else {
            log.w(TAG, "setNotDuplicate(): inactive")
        }
    }


    /**
     * Does nothing but log on an empty queue. Otherwise it marks the queue as downloading. It then
     * either starts the existence query, whose callback continues the flow, or goes straight to
     * startProperDownload.
     */
    private fun startDownload() {

        val item = queue.peek()

        if (null == item) {
            log.e(TAG, "startDownload(): empty queue")
        } else {
            log.d(TAG, "> startDownload()")
            downloading.set(true)

            if (checkDuplicates) {
                log.d(TAG, "> check duplicate")
                val params = FileDetailQueryParameters()
                val paths = ArrayList<Path>()
                // The single branch path is a fixed prefix followed by the head item's file name
                // passed through pathBuilder.encode.
                paths.add(Path(android.support.v4.media.b_2.a("path=%2F")
                        .append(pathBuilder.encode(item.item.fileName)).toString()))
                params.setListOfBranches(paths)
                params.setTypeOfItem((item.item.typeOfItem))

                val task = duplicateChecker.create(params, item.getFolderItem(), duplicateCallback, true)
                existenceTask = task
                task.execute()
                log.d(TAG, "< check duplicate")
            } else {
                setNotDuplicate()
                startProperDownload()
            }

            log.d(TAG, "< startDownload()")
        }
    }

    /**
     * Also reached from the existence callback, isReady and startNonDuplicate. Each call takes a
     * new task from the provider, sized with the item's size, with forced re-download turned off.
     */
    fun startProperDownload() {

        val item = queue.peek()
        if (null == item) {
            log.e(TAG, "startProperDownload(): empty queue")
        } else {
            log.d(TAG, "startProperDownload(%b)", false)

            existenceTask = null

            val task = fileTaskProvider.get()
            currentFileTask = task

            val fileSize = item.item.size
            task.setTotalBytes(fileSize)

            item.item.setForceReDownload(false)

            if (0L == currentProgressBytes) {
                transferProgress = TransferProgress()
            }

            // A queue that is already paused still gets its task, but the task is paused before
            // download2 starts; isReady later continues it through resume4.
            if (0 != pauseReason) {
                task.pause5()
            }
            task.download2(item.item, callback, transferProgress)
        }
    }

    /**
     * Called only when the first non-duplicate item enters an empty queue. It clears the per-queue
     * counters and stats, but not currentProgressBytes or currentTotalBytes.
     */
    private fun startNewQueue(wifiOnly: Boolean) {

        log.d(TAG, "startNewQueue(%b)", wifiOnly)
        folderItems.clear()
        queuedCount = 0
        duplicateCount = 0
        pendingBytes = 0
        duplicateBytes = 0
        checkDuplicates = true

        // Clears the override bits that applyPauseFlags set for the previous queue.
        pauseFlags = 0
        queueStats.reset()

        // partial wake lock - make sure we don't sleep while transferring
        wakeLockHelper.acquireWakeLock(wakeLock, TAG)

        val retries = dvtUserApi.maxRetries
        dvtUserApi.maxRetries = retries

        // A listener set on the transport is told at once if the new queue starts out paused.
        val l = listener
        if (null != l && 0 != pauseReason) {
            l.onResult(pauseReason, false)
        }

        if (!wifiOnly) {
            setAllowedNetwork("Any")
        } else {
            setAllowedNetwork("WiFi")
        }

        // Matched by forgetServices in onDownloadFinished.
        listenServices()
    }

    /**
     * A set 0x100 bit in pauseFlags allows transfers on low battery: without it the queue pauses
     * with reason 256, with it reason 256 is cleared.
     */
    @Synchronized
    override fun onBatteryLow() {

        log.d(TAG, "onBatteryLow[0x%h]", this)
        if (0 == (pauseFlags and 0x100)) {
            pause(256)
        } else {
            isReady(256)
        }
    }

    /**
     * Remove task.
     *
     * @param task transfer task to remove
     */
    fun removeTask(task: QueueItem) {

        // The caller's item is usually a probe, so the loop finds the equal queued entry and adds
        // that entry's size to duplicateBytes. The entry is then counted as having left the queue.
        if (queue.contains(task)) {

            var found = false
            log.d(TAG, "task found, remove it")
            val iterator = queue.iterator()
            while (!found && iterator.hasNext()) {
                val item = iterator.next()
                if (item == task) {
                    duplicateBytes += (item.item.size)
                    found = true
                }
            }

            queue.remove(task)
            ++duplicateCount
            currentProgressBytes = 0
        }
    }

    /**
     * Cancel item transfer by given path.
     *
     * @param path path to item
     */
    @Synchronized
    fun cancelTask(path: String) {

        log.d(TAG, "> cancelTask() queueSize=%d", queueSize)
        // Only the head is being transferred. Cancelling it stops both callbacks and moves on
        // through finishCurrentItem. Any other path is removed from the queue by equality, using a
        // probe item with batch -1.
        val head = queue.peek()

        if (null != head) {
            if (path == head.item.path.path) {
                log.d(TAG, "currently processing!")
                (duplicateCallback as DuplicateCallback).cancel()
                callback.cancel()
                finishCurrentItem()

            } else {
                log.d(TAG, "NOT currently processing!")
                val queryDto = ItemQueryDto()
                queryDto.path = (Path(path))
                val task = QueueItem(-1, queryDto, null, head.getFolderItem())

                removeTask(task)
            }
        }

        log.d(TAG, "< cancelTask() queueSize=%d", queueSize)
    }

    /**
     * Clears the given pause reasons. When super.isReady reports the queue ready, it resumes the
     * paused task. With no task it starts one, or waits while an existence query is still running.
     * It returns true only when the queue was paused before and no pause reason is left, and only
     * then, while downloading, takes the wake lock again.
     */
    override fun isReady(flags: Int): Boolean {

        val wasPaused = 0 != pauseReason

        log.d(TAG, "resume()")
        // The last value is pauseReason with the given flags cleared.
        log.d(TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", flags, pauseReason, pauseReason and flags.inv())

        if (super.isReady(flags)) {
            // resume current task
            val task = currentFileTask

            if (null != task) {

                if (!task.isPaused) {
                    log.e(TAG, "mFileTask.isPaused(): false")
                }

                task.resume4()
            } else {

                // Starting new task
                if (checkDuplicates) {
                    val checker = existenceTask

                    if (null == checker) {
                        startDownload()
                    } else if (checker.isCompleted) {
                        startProperDownload()
                    } else {
                        log.d(TAG, "waiting for fileExistenceTask to finish")
                    }

                } else {
                    startDownload()
                }
            }
        }

        val resumed = wasPaused && 0 == pauseReason
        if (resumed && isDownloading()) {
            wakeLockHelper.acquireWakeLock(wakeLock, TAG)
        }
        return resumed
    }

    /**
     * Called when we finish download item. Remove it from pending queue and
     * then if there is something more in queue - start another download.
     */
    @Synchronized
    fun finishCurrentItem() {

        // Adds the finished task's times and bytes to queueStats, drops the task references, polls
        // the head and counts it as done. It then starts the next head or ends the queue.
        log.d(TAG, "> finishCurrentItem() queue size: %d", queueSize)

        if (!queue.isEmpty()) {

            val task = currentFileTask
            if (null != task) {
                queueStats.addTransferTime(task.elapsedTime)

                val idlePause = task.endTime
                queueStats.addIdleTime((idlePause / 1000))

                queueStats.addUploadedBytes((task.getTotalBytes()))
            }
        }

        // Because currentFileTask is cleared before onDownloadFinished runs below, that method
        // adds no statistics a second time here.
        existenceTask = null
        currentFileTask = null
        var gotit: AbstractDownloadCallback<Path>? = null

        if (!queue.isEmpty()) {

            val item = queue.poll()

            gotit = item.callback

            duplicateBytes += (item.item.size)
            duplicateCount = duplicateCount + 1
            currentProgressBytes = 0
        }

        if (!queue.isEmpty()) {
            startDownload()
        } else {
            log.d(TAG, "\tdownload finished")

            onDownloadFinished(gotit)

            //Observer status for restore
            if (1 < queuedCount) {
                // The queue is empty on this path, so remainder is 0 and completed equals
                // queuedCount: with 3 items queued the restore state becomes 0 remaining, 3
                // completed.
                val remainder = queueSize
                val completed = queuedCount - remainder

                restoreTask.getState().remainingCount = remainder
                restoreTask.getState().completedCount = completed
                restoreTask.getState().state = "COMPLETE"
                restoreObserverStore.onFinished(restoreTask)
            }
        }

        log.d(TAG, "< finishCurrentItem() queueSize=%d", queueSize)
    }

    val isQueueEmpty: Boolean
        get() = queue.isEmpty()

    @Synchronized
    override fun onBatteryOk() {

        log.d(TAG, "onBatteryOk[0x%h]", this)
        // Removes the low-battery override bit, then clears pause reason 256.
        pauseFlags = pauseFlags and 0x100.inv()
        isReady(256)
    }

    /**
     * Pause everything.
     */
    override fun pause(flags: Int): Boolean {

        // Passes the pause on to the running task unless it is already paused. The wake lock is
        // released even when super.pause refuses. It returns true only when this call moved the
        // queue from active to paused.
        val active = 0 == pauseReason

        log.d(TAG, "pause()")
        log.d(TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", flags, pauseReason, pauseReason or flags)

        if (super.pause(flags)) {
            val task = currentFileTask

            if (null != task && !task.isPaused) {
                task.pause5()
            }
        }

        wakeLockHelper.releaseWakeLock(wakeLock, TAG)

        return active && 0 != pauseReason
    }

    /**
     * Ends the queue: it clears the downloading state and override bits, records stats for any
     * remaining task, stops listening and releases the wake lock. With one queued item it reports
     * currentTotalBytes, otherwise pendingBytes (for example 150 for items of 100 and 50).
     */
    internal fun onDownloadFinished(callback: AbstractDownloadCallback<Path>?) {

        log.d(TAG, "onDownloadFinished()")

        downloading.set(false)
        pauseFlags = 0

        val task = currentFileTask
        if (null != task) {
            queueStats.addTransferTime(task.elapsedTime)

            val idlePause = task.endTime
            queueStats.addIdleTime((idlePause / 1000))

            queueStats.addUploadedBytes((task.getTotalBytes()))
        }

        dvtUserApi.clearCache()

        forgetServices()

        // release wake lock
        wakeLockHelper.releaseWakeLock(wakeLock, TAG)

        if (null != callback) {
            if (1 == queuedCount) {
                callback.onFinished(currentTotalBytes, queuedCount)
            } else {
                callback.onFinished(pendingBytes, queuedCount)
            }
        }
    }

    /**
     * Does the same as the existence callback's branch for an item that is not a duplicate.
     */
    fun startNonDuplicate() {

        log.d(TAG, "not duplicate, start download")
        setNotDuplicate()
        startProperDownload()
    }

    override fun cancel() {
        cancelAll()
    }

    @Synchronized
    fun cancelAll() {

        log.d(TAG, "cancelAll()")
        // Any batch id issued so far now counts as cancelled, so only ids from later nextBatchId
        // calls are accepted. The head's callback is read before the queue is cleared, so
        // onDownloadFinished can still report to it. The counters are then set as if every item
        // were done, which makes totalProgressBytes equal pendingBytes.
        cancelledBatchId = batchIdCounter.get()
        dvtUserApi.clearCache()

        if (!queue.isEmpty()) {

            val gotit = queue.peek().callback

            (duplicateCallback as DuplicateCallback).cancel()
            callback.cancel()
            currentFileTask?.cancel7()

            log.d(TAG, "\tbefore remove queueSize=%d", queueSize)
            queue.clear()
            currentProgressBytes = 0
            duplicateBytes = pendingBytes
            duplicateCount = queuedCount
            log.d(TAG, "\tafter remove queueSize=%d", queueSize)

            onDownloadFinished(gotit)
        }
    }

    /**
     * Used when the duplicate is known but its path and size are not.
     */
    fun markDuplicateNoPath() {

        markDuplicate(null, 0)
    }

    /**
     * Add new task to list for download.
     *
     * @param newTask task for download
     */
    @Synchronized
    fun putTaskInQueue(newTask: QueueItem, wifiOnly: Boolean) {

        log.d(TAG, "> putDownloadTaskInQueue(%b) queueSize=%d", wifiOnly, queueSize)

        // If cancelAll ran when the counter was 5, items from batches 1 to 5 are rejected here and
        // batch 6 is accepted.
        if (newTask.getBatchId() <= cancelledBatchId) {
            log.d(TAG, "putDownloadTaskInQueue: Rejecting task (task.batchId:%d; mCancelledBatchId:%d)", newTask.getBatchId(),
                    cancelledBatchId)
        } else {
            if (isQueueEmpty && !newTask.isDuplicate) {
                startNewQueue(wifiOnly)
            }

            // contains uses QueueItem.equals, so an item equal to a queued one is not added twice.
            if (queue.contains(newTask)) {
                log.e(TAG, "File already in pending queue, won't be added !!!")
            } else {

                try {
                    // The queue is unbounded, so put adds the item without waiting for space.
                    queue.put(newTask)
                } catch (e: InterruptedException) {
                    log.e(TAG, e.toString())
                }

                if (!newTask.isDuplicate) {
                    queuedCount = queuedCount + 1
                    pendingBytes += (newTask.item.size)
                } else {
                    duplicateCount = duplicateCount - 1
                    duplicateBytes -= (newTask.item.size)
                }

                // If you just put a single item, start downloading it now
                // Otherwise, finishCurrentItem() starts the next download
                if (1 == queue.size) {
                    startDownload()
                }

                log.d(TAG, "< putDownloadTaskInQueue() queueSize=%d", queueSize)
            }
        }
    }

    @Synchronized
    override fun onRoamingEnded() {

        log.d(TAG, "onRoamingStop[0x%h]", this)

        // Removes the roaming override bit, then clears pause reason 128.
        pauseFlags = pauseFlags and 0x80.inv()

        isReady(128)
    }

    @Synchronized
    fun isDownloading(): Boolean {

        return downloading.get()
    }

    /**
     * Whether the app is in the foreground, so the user sees its toasts, prompts and progress
     * screen: only this app's own process at ActivityManager's foreground importance (100) counts,
     * as in SyncBackupManager.isAppInForeground. A null process list counts as background.
     */
    fun isForeground(): Boolean {

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses ?: return false
        return processes.any { 100 == it.importance && context.packageName == it.processName }
    }

    override fun onCallStarted() {
    }

    override fun isNetworkRestricted(): Boolean {

        // Reports a restriction exactly while the queue is downloading.
        return isDownloading()
    }

    val isSingleItem: Boolean
        get() = 1 == queuedCount

    /**
     * Callers take one id per batch and store it in each QueueItem they enqueue.
     */
    fun nextBatchId(): Long {

        return batchIdCounter.incrementAndGet()
    }

    fun isBatchActive(id: Long): Boolean {
        return id > cancelledBatchId
    }

    val totalProgressBytes: Long
        /**
         * Synchronized so the two fields are read together; onTransferStats reports it as overall
         * progress.
         */
        @Synchronized get() = duplicateBytes + currentProgressBytes

    @Synchronized
    fun applyPauseFlags(mask: Int) {

        // Adds override bits and reruns the handlers so they take effect at once. For example,
        // with mask 0x100, onBatteryLow finds the bit set and calls isReady(256) instead of
        // pausing. Bit 0x800 clears reason 2048 directly.
        pauseFlags = pauseFlags or mask

        if (0 != (pauseFlags and 0x80)) {
            onRoamingStarted()
        }
        if (0 != (pauseFlags and 0x100)) {
            onBatteryLow()
        }
        if (0 != (pauseFlags and 0x800)) {
            isReady(2048)
        }
    }

    @Synchronized
    override fun onRoamingStarted() {

        log.d(TAG, "onRoamingStart[0x%h]", this)

        // While roaming, the queue pauses for 128 unless it is on WiFi or roaming is allowed
        // (bit 0x80); otherwise 128 is resumed.
        if (0 == (pauseFlags and 0x80) && !networkController.accepts("WiFi")) {
            pause(128)
        } else {
            isReady(128)
        }
    }

    /**
     * Shared by every task of this queue. Each event applies to the current head, and events that
     * arrive while the queue is not downloading are only logged.
     */
    inner class DownloadCallback(log: Logger) : AbstractDownloadCallback<Path>(log) {

        override fun onSuccess(result: Path?) {

            // Reset first, so the next item starts from zero progress even when the queue is
            // inactive.
            currentProgressBytes = 0

            if (isDownloading()) {
                val path = result
                log.d("util.DownloadQueue.mCallback", "onSuccess()")
                val item = queue.peek()
                if (null != item) {
                    val folderItem = item.getFolderItem()

                    // The downloaded location is added as a downloadedPath attribute only when the
                    // folder item's attributes are an ArrayList.
                    var list: ArrayList<Attribute>? = null
                    if (null != path) {
                        val location = path.path

                        val attributes = folderItem!!.attributes
                        if (attributes is ArrayList<*>) {
                            list = attributes as ArrayList<Attribute>
                        }

                        if (null != list) {

                            val attribute = Attribute()
                            attribute.name = "downloadedPath"
                            attribute.value = location

                            list.add(attribute)
                        }
                    }

                    folderItem?.let { folderObserverStore.notifyTransferCompleted(it) }
                    (item.callback as ResultCallback2<Path>).onSuccess(path)
                }

                if (null != path) {
                    scanFile(path)
                }

                finishCurrentItem()
            } else {
                log.w("util.DownloadQueue.mCallback", "onSuccess(): inactive")
            }
        }

        override fun onTransferStats(stats: TransferStats) {

            // A negative total is handled as an I/O error, and a zero total is ignored. Otherwise
            // the percentage is computed: 250 of 1000 bytes gives 250 * 100 / 1000 = 25.
            if (0L > stats.totalBytes) {

                onError(DvtException("err_io"))
            } else if (0L == stats.totalBytes) {
                // Nothing to report without a total size
            } else {
                val item = queue.peek()

                if (isDownloading() && null != item) {

                    currentProgressBytes = stats.bytesTransferred
                    currentTotalBytes = stats.totalBytes
                    val humanProgress = (currentProgressBytes * 100 / currentTotalBytes).toInt()
                    val folderItem = item.getFolderItem()
                    folderItem?.let { folderObserverStore.notifyTransferProgress(it, humanProgress.toFloat()) }

                    val internalCallback = item.callback
                    // Sends the file's own progress together with the queue totals and the two
                    // counters.
                    internalCallback!!.onProgress(stats.bytesTransferred, stats.totalBytes, totalProgressBytes,
                        pendingBytes, duplicateCount, queuedCount)
                } else {
                    log.w("util.DownloadQueue.mCallback", "onProgressChange(): inactive")
                }
            }
        }

        override fun onError(e1: Exception): Boolean {
            log.e("util.DownloadQueue.mCallback", "onError()", e1)

            if (isDownloading()) {
                // Both codes stop the whole queue through cancelAll, and only the no-space case
                // also calls onOutOfSpace. item was read before cancelAll cleared the queue, so
                // the error still reaches that item's callback. finishCurrentItem is skipped
                // because the queue is already empty.
                val noSpaceOnDevice = e1 is DvtException && "err_no_space_on_device" == e1.code
                val noAllFilesAccess = e1 is DvtException && "no_all_files_access" == e1.code
                val item = queue.peek()
                if (noSpaceOnDevice || noAllFilesAccess) {
                    if (noSpaceOnDevice && null != item)
                        item.callback!!.onOutOfSpace()
                    cancelAll()
                }

                // Forward error to current task
                if (null != item) {
                    item.callback!!.onError(e1)
                }

                if (!noSpaceOnDevice && !noAllFilesAccess) {
                    finishCurrentItem()
                }
                // Returns false when the error was handled during a download and true when the
                // queue was inactive.
                return false
            }

            log.w("util.DownloadQueue.mCallback", "onError(): inactive")
            return true
        }

        override fun onChunkRef(s: TransportCallback.ChunkRef?) {
            log.w("util.DownloadQueue.mCallback", "onChunkStep(): stub")
        }

        /**
         * cancelAll calls this before clearing the queue, so queueSize still counts waiting items:
         * with 5 queued and 3 left, the restore state gets 3 remaining and 2 completed.
         */
        override fun cancel() {

            log.d("util.DownloadQueue.mCallback", "cancel()")

            super.cancel()
            val item = queue.peek()

            if (null != item) {
                item.callback!!.cancel()
            }

            val remainder = queueSize
            val completed = queuedCount - remainder
            restoreTask.getState().remainingCount = remainder
            restoreTask.getState().completedCount = completed
            restoreObserverStore.onStepChanged(restoreTask, 510)
        }
    }

    init {

        // Both callbacks and the wake lock are created here because they are read-only properties
        // that need the constructor's values.
        callback = DownloadCallback(log)
        duplicateCallback = object : DuplicateCallback() {
            // A failed existence query is handled like a duplicate with no known path or size.
            override fun onError(e: Exception): Boolean {

                log.e("util.DownloadQueue.dvtGuiCallback", "onError()")

                val checker = existenceTask
                if (null != checker) {
                    queueStats.addExistingCallTime(checker.elapsedTime)
                }

                markDuplicate(null, 0)
                return true
            }

            // Each outcome of the query leads one way. A found copy makes the item a duplicate.
            // Not found with a description item removes that item through dvtUserApi, with this
            // queue as the cancellable, and starts nothing here. Not found without one, or a null
            // response, starts the real download. Nothing happens once the callback is cancelled.
            override fun onSuccess(result: Any?) {

                val contentQueryResponse = result as ContentQueryResponse?

                log.d("util.DownloadQueue.dvtGuiCallback", "onSuccess()")

                val checker = existenceTask
                if (null != checker) {
                    queueStats.addExistingCallTime(checker.elapsedTime)
                }

                if (!isCancelled) {
                    if (null != contentQueryResponse) {
                        if (ContentQueryResponse.Location.NONE != contentQueryResponse.getLocation()) {

                            markDuplicate(contentQueryResponse.getPath(), contentQueryResponse.getSize())

                        } else {
                            val item = contentQueryResponse.getDescriptionItem()

                            if (null != item) {
                                dvtUserApi.setCancellable(this@DownloadQueue)
                                dvtUserApi.removeItem(item)

                            } else {
                                // No description item, so start the download
                                log.w("util.DownloadQueue.dvtGuiCallback", "not Description item set, start download")
                                setNotDuplicate()
                                queue.peek()?.getFolderItem()?.let { folderObserverStore.notifyTransferStarted(it) }
                                startProperDownload()

                            }
                        }
                    } else {
                        log.d("util.DownloadQueue.dvtGuiCallback", "not duplicate, start download")
                        setNotDuplicate()
                        queue.peek()?.getFolderItem()?.let { folderObserverStore.notifyTransferStarted(it) }
                        startProperDownload()

                    }
                }
            }
        } as ResultCallback2<ContentQueryResponse>

        val pm = powerManager

        // partial wake lock - make sure we don't sleep while transferring
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CDLOADQ")
        log.d(TAG, "wakeLock created")
    }

    companion object {

        private const val TAG = "DownloadQueue"
    }
}

/*
 * Connects a MessageManager to backup and transfer callers for two kinds of item, messages (flag
 * 8) and calls (flag 1), and reports progress to two observer stores. start runs tasks built by
 * createBackupTask for the kind chosen by callItem, while startBackUp collects the kinds of every
 * matching item in scanItems and runs one task from createRestoreTask. Both run the FutureTask on
 * the calling thread and block on it, and the matching cancel methods cancel it from another
 * thread. refreshStatuses and stopScan rewrite scanItems in place and then push the changes to
 * each item's weak observers. updateStats gathers counts, per-range stats and the oldest message
 * date in a coroutine and hands them to a callback, using companion helpers that record failures
 * on the service's private exception fields.
 */
package com.minonia.mobilecomponents.android.minevan

import androidx.compose.foundation.h
import app.backup2.BackUpController
import app.backup2.BackUpListener
import app.concurrency.DispatcherProvider
import app.cylavik.MineVanService
import app.pairs.LongPair
import app.pairs.Message
import app.pairs.MessageCounts
import app.pairs.UsageEntry
import app.pairs.UsageReport
import app.rcs.state.RcsFeatureFlags
import restore.Transfer
import restore.TransferProgressListener
import app.transfer.DataClassTransferObservers
import com.google.android.gms.cast.a_2
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.minevan.exception.MessageException
import com.minonia.mobilecomponents.android.minevan.observerstore.MmBackUpObserverStore
import com.minonia.mobilecomponents.android.minevan.observerstore.MmRestoreObserverStore
import com.minonia.mobilecomponents.android.minevan.restore.RestoreTimeRangeType
import java.util.UUID
import java.util.concurrent.FutureTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import minevan.restore.RestoreTimeWindow

@AutoFactory(allowSubclasses = true)
class MessagesService(
    @Provided
    private val messageManager: MessageManager,
    @Provided
    private val backUpObserverStore: MmBackUpObserverStore,
    @Provided
    private val restoreObserverStore: MmRestoreObserverStore,
    @Provided
    val rcsFeature: RcsFeatureFlags,
    @Provided
    val preferences: MineVanService,
    @Provided
    val logger: Logger,
    @Provided
    private val dispatcherProvider: DispatcherProvider,
    @Provided
    private val scanItems: List<DataClassTransferObservers>,
    @Provided
    private val callItem: DataClassTransferObservers,
    private val messagesCounts: MessageCounts?,
    private val restoreTimeRange: RestoreTimeWindow?
) : BackUpController, Transfer {

    /**
     * Holds the most recent updateStats coroutine and is replaced on each call; stopScan cancels
     * it only when callItem.timeoutMillis is 1.
     */
    private var statsJob: Job? = null
    /**
     * Only ever assigned by fetchMessagesCounts, so updateStats detects a new failure by comparing
     * this reference before and after a fetch.
     */
    private var messagesCountsException: Exception? = null
    private var oldestMessageException: MessageException? = null
    /**
     * Set only while startBackUp's task runs and cleared in its finally block, so cancelBackUp
     * acts only during that window.
     */
    private var scanTask: FutureTask<*>? = null
    /**
     * Task from the latest start call; unlike scanTask it stays set after the task finishes, until
     * cancelRestore clears it.
     */
    private var messageTask: FutureTask<*>? = null

    init {
        // The concrete manager reports back to this service and needs the selected restore range
        if (messageManager is MessageManagerImpl) {
            messageManager.setMessagesService(this)
            if (restoreTimeRange != null) {
                messageManager.setMessagesCallback(restoreTimeRange)
            }
        }
    }

    private val scope = h.d(dispatcherProvider.defaultDispatcher)

    /**
     * Observers hear of the failure before the task is cancelled, and only if a task exists;
     * cancel(true) interrupts the thread blocked in startBackUp, whose get then throws
     * CancellationException.
     */
    override fun cancelBackUp() {
        scanTask?.let {
            backUpObserverStore.onBackUpFailed(this, 320)
            it.cancel(true)
        }
        scanTask = null
    }

    override fun getPendingItems(): List<DataClassTransferObservers> {
        return scanItems
    }

    override fun getState(): DataClassTransferObservers {
        return callItem
    }

    /**
     * callItem.transferredBytes picks the kind: 8 backs up SMS, MMS and, when enabled, RCS; 1
     * backs up calls; any other value runs nothing.
     */
    override fun start() {
        val msgTransfer = callItem

        if (msgTransfer.transferredBytes == 8L) {
            val types = ArrayList<MessageType>()
            types.add(MessageType.SMS)
            types.add(MessageType.MMS)
            if (rcsFeature.isRcsMessagesEnabled) {
                types.add(MessageType.RCS)
            }
            val scanId = generateScanId()
            var total: Int
            // restoreTimeRange takes precedence over messagesCounts. For example, with no range
            // and counts sms 10, mms 3, rcs 2, the total is 15 with RCS enabled and 13 without.
            if (restoreTimeRange != null) {
                total = restoreTimeRange!!.totalSize.toInt()
            } else if(messagesCounts != null){
                total = messagesCounts.sms + messagesCounts.mms
                if (rcsFeature.isRcsMessagesEnabled)
                    total += messagesCounts.rcs
            }
            else{
                total = 0
            }
            val date = restoreTimeRange?.startDate

            // The opted-out preference is inverted into the first argument. For messages the first
            // count argument is 0 and the total goes in the next one, while the call branch passes
            // its size first and 0 after.
            val task = messageManager
                .createBackupTask(
                    !preferences.isOptedOut(),
                    types, scanId, 0, total, date
                )
            messageTask = task
            // run executes the task on this thread, and get then returns at once or rethrows the
            // task's failure as ExecutionException, so start blocks until the backup ends.
            task?.also {
                it.run()
                it.get()
            }
        }

        if (msgTransfer.transferredBytes == 1L) {
            val scanId = generateScanId()
            val types = ArrayList<MessageType>()
            types.add(MessageType.CALL)
            // With no messagesCounts the call task gets size 0.
            val size: Int = messagesCounts?.call ?: 0

            val task = messageManager
                .createBackupTask(
                    !preferences.isOptedOut(),
                    types, scanId, size, 0, null
                )
            messageTask = task
            task?.also {
                it.run()
                it.get()
            }
        }
    }

    /**
     * An item counts as calls when bit 1 of transferredBytes is set and startTime is 1, and as
     * messages for bit 8 with startTime 8. Several matching items can add the same types more than
     * once.
     */
    override fun startBackUp() {
        val types = ArrayList<MessageType>()
        val scanId = generateScanId()
        for (item in scanItems) {
            if (item.transferredBytes and 1L > 0 &&
                1L == item.startTime
            ) {
                types.add(MessageType.CALL)
            } else if (item.transferredBytes and 8L > 0 &&
                8L == item.startTime
            ) {
                types.add(MessageType.SMS)
                types.add(MessageType.MMS)
                if (rcsFeature.isRcsMessagesEnabled) {
                    types.add(MessageType.RCS)
                }
            }
        }

        // scanTask is published before running so that cancelBackUp can reach the task while this
        // thread blocks in get.
        val task = messageManager.createRestoreTask(!preferences.isOptedOut(), types, scanId)
        scanTask = task
        try {
            task?.also {
                it.run()
                it.get()
            }
        } finally {
            scanTask = null
        }
    }

    /**
     * UNKNOWN items get transferredBytes set to their flag or -1. Since -1 has every bit set, such
     * an item still passes the bit test on later passes as long as startTime holds the flag.
     */
    fun refreshStatuses() {
        for (item in scanItems) {

            if (item.transferredBytes and 1L > 0 &&
                1L == item.startTime
            ) {
                if ("PENDING" == item.state) {
                    // For a PENDING call item, getVersion's value becomes the item count.
                    item.itemCount = messageManager.getVersion(MessageType.CALL)
                } else if ("UNKNOWN" == item.state) {
                    messageManager.isSupported(MessageType.CALL).run {
                        if (!this) {
                            -1L
                        } else {
                            1L
                        }
                    }
                        .apply { item.transferredBytes = this }
                }
            } else if (item.transferredBytes and 8L > 0 &&
                8L == item.startTime
            ) {
                if ("PENDING" == item.state) {

                    // The message count is the sum of getVersion for SMS and MMS, plus RCS when
                    // enabled.
                    var count = messageManager.getVersion(MessageType.SMS) +
                            messageManager.getVersion(MessageType.MMS)

                    if (rcsFeature.isRcsMessagesEnabled) {
                        count += messageManager.getVersion(MessageType.RCS)
                    }
                    item.itemCount = count
                } else if ("UNKNOWN" == item.state) {
                    var isAvailable =messageManager.isSupported(MessageType.SMS) ||
                            messageManager.isSupported(MessageType.MMS) 

                    // RCS is queried only when neither SMS nor MMS is supported and RCS is both
                    // enabled and available.
                    if(!isAvailable && rcsFeature.isRcsMessagesEnabled && rcsFeature.isAvailable) {
                        isAvailable = isAvailable || messageManager.isSupported(MessageType.RCS)    
                    }

                    isAvailable
                        .run {
                            if (!this) {
                                -1L
                            } else {
                                8L
                            }
                        }
                        .apply { item.transferredBytes = this }
                }
            }
        }

        // Observers are told after every item has been updated, even when no item matched.
        notifyObservers()
    }

    /**
     * Mirrors cancelBackUp for the task started by start, sending step 511 before cancelling.
     */
    fun cancelRestore() {
        messageTask?.let {
            restoreObserverStore.onStepChanged(this, 511)
            it.cancel(true)
        }
        messageTask = null
    }

    fun stopScan() {

        // Zeroing runs on the default dispatcher, locked on the same list object that
        // getPendingItems returns. Observers are told once the zeroing is done.
        GlobalScope.launch(dispatcherProvider.defaultDispatcher) {
            synchronized(getPendingItems()) {
                for (item in getPendingItems()) {
                    item.itemCount = 0
                    item.totalBytes = 0
                }
                notifyObservers()
            }
        }

        // This check runs right away, without waiting for the launched zeroing to finish.
        if (callItem.timeoutMillis == 1L) {
            logger.d(TAG, "scanner manager cancel")
            statsJob?.cancel(null)
            statsJob = null
        }
    }

    /**
     * The report is built in stages: per-type counts, then an optional replacement by range stats,
     * then an optional oldest-message date. If statsJob is cancelled while an await is suspended,
     * the coroutine ends with cancellation and completion is not called.
     */
    fun updateStats(completion: (
        UsageReport?, Throwable?
    ) -> Unit) {
        var statsScan = UsageReport()
        var exception: Throwable? = null

        statsJob = scope.launch {
            // Counts are kept only if the fetch left the recorded exception unchanged. A fetch
            // that fails stores a new exception object, so the identity check fails and counts
            // become null.
            val job = async {
                val previous = getMessagesCountsException(this@MessagesService)
                fetchMessagesCounts(this@MessagesService)
                    .takeIf { getMessagesCountsException(this@MessagesService) === previous }
            }

            val counts = job.await()

            // Each per-type field gets a one-element list whose entry holds that type's count.
            if (counts != null) {
                a_2.b(
                    logger, TAG, "Results Scan Calls/Messages: %d calls, %d sms, %d mms",
                    arrayOf<Any>(
                        counts.call,
                        counts.sms, counts.mms
                    )
                ).run {
                    add(
                        UsageEntry().apply {
                            count = counts.call.toLong()
                        }
                    )
                    statsScan.calls = this as ArrayList<UsageEntry>
                }

                ArrayList<UsageEntry>().apply {
                    add(
                        UsageEntry().apply {
                            count = counts.sms.toLong()
                        }
                    )
                    statsScan.sms = this
                }

                ArrayList<UsageEntry>().apply {
                    add(
                        UsageEntry().apply {
                            count = counts.mms.toLong()
                        }
                    )
                    statsScan.mms = this
                }

                if (rcsFeature.isRcsMessagesEnabled) {
                    a_2.b(
                        logger, TAG, "message rcs counts details: %d", arrayOf<Any>(counts.rcs)
                    ).run {
                        add(
                            UsageEntry().apply {
                                count = counts.rcs.toLong()
                            }
                        )
                        statsScan.rcs = this as ArrayList<UsageEntry>
                    }
                }
            } else {
                // The exception can be one left from an earlier call, because the field is never
                // reset.
                exception = getMessagesCountsException(this@MessagesService)
            }

            // When allowed, the range stats replace the whole report, and the per-type lists built
            // above are dropped.
            if (preferences.isAllowed("restoreTimeRange")) {
                val stats = async {
                    fetchMessagesStats(this@MessagesService)
                }
                statsScan = stats.await()
            }
            // Without the restoreNoMMCounters permission or registration, the callback gets the
            // report without an oldest-message date.
            if (!preferences.isAllowed("restoreNoMMCounters") || !preferences.isRegistered()) {
                completion(statsScan, exception)
                return@launch

            }

            val market = async {
                searchForOldestMessage(this@MessagesService)
            }
            val oldestMsg = market.await()

            if (oldestMsg != null) {
                // An incoming message dates from its received time, and any other direction from
                // its sent time. The direction string is matched case-insensitively.
                statsScan.date = if (oldestMsg.direction.equals(MessageDirection.IN.toString(), ignoreCase = true))
                    oldestMsg.received
                else
                    oldestMsg.sent
            } else {
                // This overwrites any counts exception chosen above, so the callback receives only
                // the later failure.
                exception = getOldestMessageException(this@MessagesService)
            }
            completion(statsScan, exception)
        }
    }

    /**
     * Backup listeners go to the backup store and transfer progress listeners to the restore
     * store, which is the store cancelRestore reports through.
     */
    override fun addListener(listener: BackUpListener) {
        backUpObserverStore.register(listener)
    }

    override fun removeListener(listener: BackUpListener) {
        backUpObserverStore.unregister(listener)
    }

    override fun setListener(listener: TransferProgressListener) {
        restoreObserverStore.register(listener)
    }

    /**
     * Every task and message store gets a fresh random UUID, so scan IDs are never reused between
     * calls.
     */
    fun generateScanId(): String {
        return UUID.randomUUID().toString()
    }

    // Internal

    private fun notifyObservers() {
        for (item in getPendingItems()) {
            item.let {
                // Only LongPair items have observers. The iteration holds the observer
                // collection's lock and runs over a copy, so a listener may remove itself; listeners
                // already collected through their weak reference are skipped.
                if (it is LongPair) {
                    synchronized(it.observers) {
                        for (weakListener in it.observers.toList()) {
                            val listener = weakListener.get()
                            // Each live listener gets the status change with itemCount first, then
                            // the rename with the item's state string.
                            listener?.onItemStatusChanged(item, item.itemCount)
                            listener?.onItemRenamed(item, item.state)
                        }
                    }
                }
            }
        }
    }

    companion object {

        private const val TAG = "MessagesService"

        /**
         * Each counter is replaced by its absolute value. On failure the exception is stored on
         * the service, and a freshly constructed MessageCounts is returned instead of null.
         */
        fun fetchMessagesCounts(service: MessagesService): MessageCounts {
            var counts = MessageCounts()
            try {
                counts = service.messageManager.summary
                counts.call = Math.abs(counts.call)
                counts.rcs = Math.abs(counts.rcs)
                counts.mms = Math.abs(counts.mms)
                counts.sms = Math.abs(counts.sms)
                counts.total = Math.abs(counts.total)
            } catch (ex: Exception) {
                service.messagesCountsException = ex
                service.logger.e(TAG, "messagesCountsFetchException: ", ex)
            }
            return counts
        }

        /**
         * The five day counts are passed in order: month, three months, six months, year and two
         * years.
         */
        fun fetchMessagesStats(service: MessagesService): UsageReport {
            // Get message counts for each time range
            val filter = ArrayList<Int>()

            filter.add(RestoreTimeWindow.daysInRange(RestoreTimeRangeType.MONTH))
            filter.add(RestoreTimeWindow.daysInRange(RestoreTimeRangeType.THREE_MONTHS))
            filter.add(RestoreTimeWindow.daysInRange(RestoreTimeRangeType.SIX_MONTHS))
            filter.add(RestoreTimeWindow.daysInRange(RestoreTimeRangeType.YEAR))
            filter.add(RestoreTimeWindow.daysInRange(RestoreTimeRangeType.TWO_YEARS))

            var stats = UsageReport()
            try {
                stats = service.messageManager.getFilter(filter)
            } catch (ex: Exception) {
                service.logger.e(TAG, "MessagesStats fetch exception: ", ex)
            }
            return stats
        }

        fun searchForOldestMessage(service: MessagesService): Message? {
            service.logger.d(TAG, "searchForOldestMessage")

            val scanId = service.generateScanId()
            var message: Message? = null

            try {
                // The store is asked for SMS, MMS and, when enabled, RCS in oldest-first order.
                // The other arguments are left null except the true flag and the scan ID.
                val messageIterator = service.messageManager
                    .createMessageStore(
                        arrayListOf<MessageType>().apply {
                            add(MessageType.SMS)
                            add(MessageType.MMS)
                            if (service.rcsFeature.isRcsMessagesEnabled) {
                                add(MessageType.RCS)
                            }
                        },
                        RestoreOrder.OLDEST_FIRST,
                        null,
                        null,
                        true,
                        null,
                        null,
                        scanId
                    )
                // Iteration stops at the first candidate whose type string is SMS, MMS or RCS.
                // Null or other candidates are logged and skipped, so an exhausted iterator
                // returns null.
                while (messageIterator.hasNext()) {
                    val candidate = messageIterator.next(null)
                    val isSupportedType = candidate?.let {
                        it.type == MessageType.SMS.toString() ||
                                it.type == MessageType.MMS.toString() ||
                                it.type == MessageType.RCS.toString()
                    } ?: false

                    if (isSupportedType) {
                        service.logger.d(
                            TAG,
                            "searchForOldestMessage found sent: %s; received: %s",
                            candidate?.sent, candidate?.received
                        )
                        message = candidate
                        break
                    }

                    service.logger.e(TAG, "searchForOldestMessage: not message")
                }
            } catch (ex: MessageException) {
                service.oldestMessageException = ex
                service.logger.e(TAG, "searchForOldestMessage exception: ", ex)
            }
            return message
        }

        /**
         * These companion accessors expose the private exception fields to the helpers and to
         * updateStats.
         */
        fun getMessagesCountsException(service: MessagesService): Exception? {
            return service.messagesCountsException
        }

        fun getOldestMessageException(service: MessagesService): MessageException? {
            return service.oldestMessageException
        }
    }
}

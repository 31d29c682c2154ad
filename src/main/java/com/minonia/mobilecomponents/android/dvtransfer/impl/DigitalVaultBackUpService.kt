/*
 * Drives a backup run: it hands the upload manager its query and callbacks, then reads the queued
 * item cursors on a background coroutine and decides for each cursor which items go into the
 * upload queue. setBackUpParameters must run before startBackUp, because startBackUp forces the
 * callbacks non-null and reads the lateinit query, handler and runnable. Cursors come in through
 * addPendingFolderItem and leave through the drain loop, cancelBackUp or finish, and every access
 * to that list takes a lock on it. Count and byte totals are added to the backUpItems entries as
 * cursors are read, and most remaining methods forward straight to the upload manager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import android.os.Handler
import app.backup2.BackUpListener
import task.AbstractTask as UploadCallback
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue
import com.minonia.mobilecomponents.android.dvtransfer.util.DeferredTaskRunner
import download.TransferEstimator
import brabefen.DvtUserApi
import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import kotlinx.coroutines.launch
import app.feature.Placeholder
import app.concurrency.DispatcherProvider
import callback.ResultCallback2
import app.backup2.BackUpController
import transfer2.TransferListener
import transfer2.TransferFilter
import app.transfer.DataClassTransferObservers
import transport.PauseableTransport

@AutoFactory(allowSubclasses = false)
class DigitalVaultBackUpService(
    @Provided private val uploadQueueFactory: TransportClient,
    @Provided private val fileAccess: DispatcherProvider,
    @Provided
    private val backUpObserverStore: DVTBackUpObserverStore,
    @Provided private val nodeProvider: DvtUserApi,
    @Provided private val logger: Logger,
    @Provided private val connectivityChecker: Placeholder,
    @Provided private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
    private val backUpItems: List<DataClassTransferObservers>
) : BackUpController {

    /**
     * Assigned only in setBackUpParameters; startBackUp reads it, so calling startBackUp first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemRepositoryQuery: ItemRepositoryQuery
    private var isOnlyWifi: Boolean = false
    /**
     * startBackUp forces these three callbacks non-null with !!, so a missing setBackUpParameters
     * call ends in a NullPointerException there.
     */
    private var uploadCallback: UploadCallback<List<FileNode>>? = null
    private var pauseableCallback: PauseableTransport.PauseListener? = null
    private var guiCallback: ResultCallback2<Boolean>? = null
    /**
     * Both runnable and handler go into each DeferredTaskRunner built by queueItems, so queueItems
     * also needs setBackUpParameters to have run.
     */
    private lateinit var runnable: Runnable
    private lateinit var handler: Handler

    /**
     * Resolved from the injected TransportClient on first access and kept, so every method here
     * works on the same manager instance.
     */
    private val uploadManager by lazy { getUploadQueueProvider().resolveUploadManager() }
    /**
     * Cursors waiting for the drain loop in startBackUp; the loop runs on the coroutine's
     * dispatcher while other callers may add or clear, hence the lock on every access.
     */
    private val pendingFolderItems: MutableList<ItemCursor> = mutableListOf()
    private val uploadFilters: MutableList<TransferFilter> = mutableListOf()
    /**
     * Same list object as backUpItems, so getPendingItems returns the entries whose totals
     * accumulateItemStats updates, not a copy.
     */
    private val itemSources: List<DataClassTransferObservers> = backUpItems
    /**
     * Built on first launch from the default dispatcher of fileAccess.
     */
    private val coroutineScope by lazy { androidx.compose.foundation.h.d(fileAccess.defaultDispatcher) }

    override fun startBackUp() {
        // Setup order is reset, hand over the query with the WiFi flag, register the three
        // callbacks, then register this service; the cursor drain is launched only after all of
        // it.
        uploadManager.resetState()
        uploadManager.enqueueQuery(
            UploadQueue::class.java.name,
            isOnlyWifi,
            itemRepositoryQuery
        )
        uploadManager.fetchFiles(uploadCallback!!, pauseableCallback!!, guiCallback!!)
        uploadManager.setBackUpService(this)
        // The drain is asynchronous, so startBackUp returns before any item is queued; the loop
        // rechecks the list each pass, so cursors added meanwhile are handled by the same loop.
        coroutineScope.launch {
            while (pendingFolderItems.isNotEmpty()) {
                // Taking the head under the lock gives each cursor to one reader only; null means
                // the list was cleared after the check, and the loop ends.
                val itemCursor = synchronized(pendingFolderItems) { pendingFolderItems.removeFirstOrNull() } ?: break
                val items = mutableListOf<CloudItem>()
                val pictureMovies = mutableListOf<CloudItem>()
                for (i in 0 until itemCursor.getCount()) {
                    // A null item at any index throws here and ends the coroutine with the rest of
                    // the cursor unread.
                    val item = itemCursor.getItem(i)!!
                    if (androidx.biometric.g_2.m(item)) {
                        pictureMovies.add(item)
                    }
                    items.add(item)
                    // Totals are added for every item read, before the readiness check, so they
                    // also grow for items that end up not queued.
                    accumulateItemStats(item, item.dataClassType)
                }
                // Three outcomes per cursor: a ready manager gets all items; otherwise, if
                // pictureMovies has at least one item, only those are queued; otherwise the run is
                // cancelled. Example: 10 items, 2 of them in pictureMovies, manager not ready, so
                // only those 2 go to queueItems.
                if (uploadManager.isReadyToUpload()) {
                    logger.d(TAG, "Preconditions passed for backup")
                    // Pushing all the items to the upload queue
                    queueItems(items)
                } else if (pictureMovies.size >= 1) {
                    logger.d(
                        TAG,
                        "Preconditions NOT passed for backup, only manual files are being added to queue"
                    )
                    // Only the manual files are queued
                    queueItems(pictureMovies)
                } else {
                    logger.d(
                        TAG,
                        "Preconditions not passed for backup(also, no manual files present), stopping service"
                    )
                    // This branch does not break the loop, so any later cursor is still read and
                    // judged the same way.
                    uploadManager.cancelAll()
                    uploadManager.setDestinationPath(UploadQueue::class.java.name)
                }
                // go on to the next batch of items
                synchronized(pendingFolderItems) { pendingFolderItems.remove(itemCursor) }
            }
        }
    }

    fun queueItems(items: List<CloudItem>) {
        // Working on a copy keeps the caller's list untouched while items are removed from the
        // head.
        val tempFolderItems = ArrayList(items)
        // queue the first few items right away, the rest are put by the deferred task
        var count = 0
        // At most three items are taken here, and an item the filters reject still uses one of the
        // three. Example: 5 items with the second rejected puts items 0 and 2 now and leaves items
        // 3 and 4 for putRemainingItems.
        while (3 > count && tempFolderItems.isNotEmpty()) {
            val nextItem = tempFolderItems[0]
            if (passesFilters(nextItem)) {
                uploadManager.putItem(nextItem)
            }
            tempFolderItems.removeAt(0) // removes nextItem
            count++
        }
        // The lambda holds the remainder list itself; with three or fewer items that list is empty
        // and putRemainingItems puts nothing.
        DeferredTaskRunner(
            logger,
            connectivityChecker,
            handler,
            { putRemainingItems(tempFolderItems) },
            runnable
        ).execute()
    }

    /**
     * True only if every filter accepts the item, stopping at the first rejection; with an empty
     * uploadFilters list every item passes.
     */
    private fun passesFilters(item: CloudItem): Boolean {
        var outcome = true
        for (nextFilter in uploadFilters) {
            if (!(nextFilter.accepts(item))) {
                outcome = false
                break // break when first filter fails
            }
        }
        return outcome
    }


    /**
     * Uses the same filters as the first three items, so no item reaches the upload manager
     * unfiltered on the deferred path.
     */
    private fun putRemainingItems(items: List<CloudItem>) {
        logger.d(TAG, "> startProperUpload() put remaining %d item[s]", items.size)
        for (remainingItem in items) {
            if (passesFilters(remainingItem)) {
                uploadManager.putItem(remainingItem)
            }
        }
        logger.d(TAG, "< startProperUpload() put item[s]")
    }

    // adds the item to the count and size totals of its data class
    private fun accumulateItemStats(item: CloudItem, dataClassType: Long) {
        // Takes the first entry whose startTime equals dataClassType; with no match the item adds
        // to no totals.
        val itemSource =
            backUpItems.firstOrNull { type -> dataClassType == type.startTime }
        if (itemSource != null) {
            itemSource.itemCount = itemSource.itemCount + 1
            itemSource.totalBytes = itemSource.totalBytes + item.size
        }
    }

    /**
     * Stores what startBackUp and queueItems read later; calling it again replaces every value for
     * the next run.
     */
    fun setBackUpParameters(
        onlyWifi: Boolean,
        query: ItemRepositoryQuery,
        uploadCallback: UploadCallback<List<FileNode>>,
        pauseableCallback: PauseableTransport.PauseListener,
        guiCallback: ResultCallback2<Boolean>,
        runnable: Runnable,
        handler: Handler
    ) {
        itemRepositoryQuery = query
        isOnlyWifi = onlyWifi
        this.uploadCallback = uploadCallback
        this.pauseableCallback = pauseableCallback
        this.guiCallback = guiCallback
        this.runnable = runnable
        this.handler = handler
    }

    // BackUpController implementation
    override fun cancelBackUp() {
        // cancelAll runs later on the coroutine dispatcher, while the cursor list is cleared right
        // away on the caller's thread, so a running drain loop stops after its current cursor.
        coroutineScope.launch {
            uploadManager.cancelAll()
        }
        clearPendingFolderItems()
    }

    override fun addListener(backUpObserving: BackUpListener) {
        backUpObserverStore.register(backUpObserving)
    }

    override fun removeListener(backUpObserving: BackUpListener) {
        backUpObserverStore.unregister(backUpObserving)
    }

    override fun getPendingItems(): List<DataClassTransferObservers> {
        return itemSources
    }

    /**
     * Called by the upload manager when its run has ended, after the observers heard of the
     * completion or failure. Cursors that were not drained belong to that run and are dropped,
     * so the next startBackUp begins with the cursors added for it.
     */
    fun finish() {
        logger.d(TAG, "finish(), %d pending cursor[s] dropped", pendingFolderItems.size)
        clearPendingFolderItems()
    }

    /**
     * A cursor added while a drain loop runs is picked up by that loop, since it checks the list
     * again on each pass.
     */
    fun addPendingFolderItem(itemCursor: ItemCursor) {
        synchronized(pendingFolderItems) { pendingFolderItems.add(itemCursor) }
    }

    fun clearPendingFolderItems() {
        synchronized(pendingFolderItems) { pendingFolderItems.clear() }
    }

    fun getQueuedItems(): List<CloudItem> {
        return uploadManager.getPendingItems()
    }

    fun getActiveUploadCount(): Int {
        return uploadManager.getItemCount()
    }

    fun getPendingUploadCount(): Int {
        return uploadManager.getFailureCount()
    }

    fun isUploadPaused(): Boolean {
        return uploadManager.isPaused()
    }

    fun getTransferState(): TransferEstimator? {
        return uploadManager.getCurrentStats()
    }

    fun isUploadPausedState(): Boolean {
        return uploadManager.isPaused()
    }

    fun isQueueEmpty(): Boolean {
        return uploadManager.isQueueEmpty()
    }

    fun isTransferActive(): Boolean {
        return uploadManager.isUploading()
    }

    /**
     * Also the source the lazy uploadManager is resolved from.
     */
    fun getUploadQueueProvider(): TransportClient {
        return uploadQueueFactory
    }

    fun setWifiOnly(onlyWifi: Boolean) {
        uploadManager.setWifiOnly(onlyWifi)
    }

    fun isItemActive(itemId: Int): Boolean {
        return uploadManager.pauseFor(itemId)
    }

    fun getRetryCount(): Int {
        return uploadManager.getRetryCount()
    }

    fun getUploadedBytes(): Long {
        return uploadManager.getUploadedBytesTotal()
    }

    fun getSuccessCount(): Int {
        return uploadManager.getCancelledCount()
    }

    fun getTotalBytes(): Long {
        return uploadManager.getTotalBytes()
    }

    fun hasPendingItems(): Boolean {
        return uploadManager.hasNonCancellableItems()
    }

    fun getFailedCount(): Int {
        return uploadManager.getFailedItemCount()
    }

    fun isItemQueued(itemId: Int): Boolean {
        return uploadManager.isPausedFor(itemId)
    }

    /**
     * Registers with the folder-item observer store, not with the upload manager.
     */
    fun addTransferObserver(folderItemTransferObservable: TransferListener) {
        folderItemTransferObserverStore.addObserver(folderItemTransferObservable)
    }

    /** The network the uploads may use, "WiFi" or "Any" (the upload action's destination). */
    fun setDestinationPath(path: String) {
        uploadManager.setAllowedNetwork(path)
    }

    fun setUploadEnabled(enabled: Boolean) {
        uploadManager.setBatchMode(enabled)
    }

    fun setRetryEnabled(enabled: Boolean) {
        uploadManager.setRoaming(enabled)
    }

    companion object {
        private const val TAG = "DigitalVaultBackUpService"
    }
}

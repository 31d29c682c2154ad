/*
 * Runs a restore by turning the items of each added cursor into download queue entries that share
 * one batch id. Settings and the download callback are stored through setters and read by start,
 * which walks the cursors on the calling thread, applies every filter, and removes each cursor
 * once its items are queued. The state change and the onStarted notification are launched on a
 * separate coroutine, so they may come after queueing has begun. The other methods forward to the
 * download queue from the injected provider or to the observer stores.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import brabefen.DvtUserApi
import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import kotlinx.coroutines.launch
import app.concurrency.DispatcherProvider
import app.download3.DownloadQueue
import restore.TransferProgressListener
import restore.RestoreServiceable
import transfer2.TransferListener
import transfer2.TransferFilter
import app.transfer.DataClassTransferObservers
import transport.PauseableTransport

@AutoFactory(allowSubclasses = false)
class DigitalVaultRestoreService(
    @Provided private val downloadQueueProvider: javax.inject.Provider<DownloadQueue>,
    @Provided private val fileAccess: DispatcherProvider,
    @Provided private val restoreObserverStore: DVTRestoreObserverStore,
    @Provided private val logger: Logger,
    @Provided private val nodeProvider: DvtUserApi,
    private val sourceItems: DataClassTransferObservers,
    @Provided private val folderItemTransferObserverStore: FolderItemTransferObserverStore
) : RestoreServiceable {
    /**
     * Cursors wait here until the next start reads them.
     */
    private val folderItemSources: MutableList<ItemCursor> = mutableListOf()
    private val coroutineScope by lazy { androidx.compose.foundation.h.d(fileAccess.defaultDispatcher) }

    /**
     * -1 means no batch id yet; start fetches one for the first accepted item and reuses it for
     * all later items, and setRequestId can preset it.
     */
    private var requestId: Long = -1

    /**
     * Read by start when it builds each queue item; query is forced non-null there, so it must be
     * set before start if any item passes the filters.
     */
    private var downloadCallback: AbstractDownloadCallback<Path>? = null
    private var query: ItemQueryDto? = null
    private var retainSource: Boolean = false
    private var retryEnabled: Boolean = false

    /**
     * all() on an empty list is true, so with no filters every item is queued.
     */
    private var restoreFilters: MutableList<TransferFilter> = mutableListOf()


    override fun start() {
        logger.d(
            TAG, "start restore, request folder item source for list of folder items"
        )
        // Launched asynchronously, so the loop below does not wait for the state change or the
        // onStarted call.
        coroutineScope.launch {
            sourceItems.state = "IN_PROGRESS"
            restoreObserverStore.onStarted(this@DigitalVaultRestoreService)
        }
        val folderItemsIter = folderItemSources.iterator()
        while (folderItemsIter.hasNext()) {
            val itemCursor = folderItemsIter.next()
            // A cursor's items are all collected before any is filtered or queued, so a null item
            // throws before anything from that cursor reaches the queue.
            val items = mutableListOf<CloudItem>()
            for (i in 0 until itemCursor.getCount()) {
                val item = itemCursor.getItem(i)!!
                items.add(item)
            }
            for (item in items) {
                if (restoreFilters.all { filter -> filter.accepts(item) }) {
                    // Example: the first accepted item finds -1 and fetches, say, 7 from
                    // nextBatchId; every later item, in this cursor and in later ones, is queued
                    // under 7.
                    if (requestId == -1L) {
                        requestId = downloadQueueProvider.get().nextBatchId()
                    }
                    val queueItem = DownloadQueue.QueueItem(
                        requestId, query!!, downloadCallback, item
                    )
                    // The duplicate flag comes from retainSource and the queue flag from
                    // retryEnabled, both as set before start.
                    queueItem.setDuplicate(retainSource)
                    downloadQueueProvider.get().putTaskInQueue(queueItem, retryEnabled)
                }
            }
            // Removal comes after the cursor's items are queued, so a later start only handles
            // cursors added since, while a cursor whose read threw stays in the list.
            folderItemsIter.remove()
        }
    }

    fun setPauseCallback(callback: PauseableTransport.PauseListener) {
        downloadQueueProvider.get().listener = callback
    }

    override fun getState(): DataClassTransferObservers {
        return sourceItems
    }

    fun addFolderItemSource(itemCursor: ItemCursor) {
        folderItemSources.add(itemCursor)
    }

    fun setRestorePath(path: String) {
        downloadQueueProvider.get().cancelTask(path)
    }

    /**
     * Registers with the same restore observer store that start notifies through onStarted.
     */
    override fun setListener(restoreObserver: TransferProgressListener) {
        restoreObserverStore.register(restoreObserver)
    }

    fun getActiveCount(): Int {
        return downloadQueueProvider.get().getPauseReason()
    }

    fun hasPendingDownloads(): Boolean {
        return downloadQueueProvider.get().isDownloading()
    }

    fun cancelAll() {
        downloadQueueProvider.get().pause(8)
    }

    fun removeTransferObserver(folderItemTransferObserver: TransferListener) {
        folderItemTransferObserverStore.removeObserver(folderItemTransferObserver)
    }

    /**
     * A preset value other than -1 makes start queue under it instead of fetching a new batch id.
     */
    fun setRequestId(requestId: Long) {
        this.requestId = requestId
    }

    fun setDownloadCallback(downloadCallback: AbstractDownloadCallback<Path>) {
        this.downloadCallback = downloadCallback
    }

    fun setQuery(query: ItemQueryDto?) {
        this.query = query
    }

    fun setRetainSource(retainSource: Boolean) {
        this.retainSource = retainSource
    }

    fun setRetryFlag(retryEnabled: Boolean) {
        this.retryEnabled = retryEnabled
    }

    fun isDownloadReady(): Boolean {
        return downloadQueueProvider.get().isSingleItem
    }

    companion object {
        private const val TAG = "com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService"
    }
}

/*
 * Builds download tasks for folder items and hands them to a download queue taken from an injected
 * provider. Callers first set options through the setters (query, callback, folder preservation,
 * resumability, queue id) and add item sources, then call startRestore, which reads those fields
 * at enqueue time. startRestore launches a coroutine that marks the transfer in progress and
 * starts the observer store, then walks every source on the calling thread. Items that pass all
 * filters are enqueued under one shared queue id, and each source is dropped once handled. The
 * remaining methods pass straight through to the queue or to the observer stores.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.coroutines.ContextPool
import com.minonia.android.download.queue.callback.Callback
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.PrivateFolderCallbacks
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import mobile.components.transfer.api.restore.dataclass.DataClassTransfer
import mobile.components.transfer.api.restore.folder.FolderItem
import mobile.components.transfer.api.restore.folder.FolderItemSource
import mobile.components.transfer.api.restore.folder.transfer.FolderItemFilter
import mobile.components.transfer.api.restore.folder.transfer.FolderItemRestoreServiceable
import mobile.components.transfer.api.restore.folder.transfer.FolderItemTransferObservable
import mobile.components.transfer.api.restore.observer.RestoreObserving
import mobile.components.transfer.api.settings.config.DvtConfigurable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every queue operation calls downloadQueueProvider.get() again rather than holding the queue in a
 * field.
 */
@AutoFactory(allowSubclasses = false)
class FolderItemRestoreServiceableImpl(
    @Provided private val downloadQueueProvider: f.a.a<DownloadQueue>,
    @Provided private val coroutineContextProvider: ContextPool,
    @Provided private val dvtRestoreObserverStore: DVTRestoreObserverStore,
    @Provided private val log: Logger,
    @Provided private val dvtConfigurable: DvtConfigurable,
    private val dataClassTransfer: DataClassTransfer,
    @Provided private val folderItemTransferObserverStore: FolderItemTransferObserverStore
): FolderItemRestoreServiceable {
    /**
     * Copied onto each task at enqueue time, so changing it later does not affect tasks already
     * queued.
     */
    private var preserveFolders = false
    private var downloadCallback: PrivateFolderCallbacks<Path>? = null
    private var resumable = false
    private var itemQuery: ItemQueryDto? = null

    companion object {
        private val className = FolderItemRestoreServiceableImpl::class.java.name
    }

    /**
     * Created lazily, so the context is requested from the pool on the first startRestore, not at
     * construction.
     */
    private val coroutineScope by lazy { CoroutineScope(coroutineContextProvider.get()) }

    /**
     * -1 means no id yet. startRestore generates one on the first accepted item unless setQueueId
     * supplied one first.
     */
    private var queueId = -1L
    private val folderItemSources = ArrayList<FolderItemSource>()
    /**
     * When this list is empty, all() returns true, so every item from every source is queued.
     */
    private var folderItemFilters = ArrayList<FolderItemFilter>()
    override fun getDataClassTransfer(): DataClassTransfer {
        return dataClassTransfer
    }

    override fun startRestore() {
        log.d(className, "start restore, request folder item source for list of folder items")

        // The launched block is not awaited, so the status change and observer start may run
        // before, during or after the enqueue loop below.
        coroutineScope.launch {
            dataClassTransfer.setStatus("IN_PROGRESS")

            dvtRestoreObserverStore.start(this@FolderItemRestoreServiceableImpl)
        }
        // An explicit iterator lets iterator.remove() drop each finished source safely mid-loop,
        // so a later startRestore call does not queue it again.
        val iterator = folderItemSources.iterator()
        while (iterator.hasNext()) {
            val folderItemSource = iterator.next()
            val folderItems = ArrayList<FolderItem>()
            // Items are read by index from 0 to count - 1. A source with count 0 adds nothing but
            // is still removed.
            for (i in 0 until folderItemSource.count) {
                val folderItem = folderItemSource[i]
                folderItems.add(folderItem)
            }
            for (folderItem in folderItems) {
                // queue the item only when every filter accepts it
                if (folderItemFilters.all { filter -> filter.matches(folderItem) }) {
                    // For example, with no setQueueId call, the first accepted item generates an
                    // id, and every later task reuses it, including tasks from later startRestore
                    // calls. After setQueueId(42), all tasks use 42.
                    if (queueId == -1L) {
                        queueId = downloadQueueProvider.get().generateQueueId()
                    }
                    val downloadTask = DownloadQueue.DownloadTask(queueId, itemQuery, downloadCallback, folderItem).apply {
                        setPreserveFolders(preserveFolders)
                    }
                    // The resumable flag is read per enqueue, so it must be set before
                    // startRestore to apply.
                    downloadQueueProvider.get().enqueue(downloadTask, resumable)
                }
            }
            // the source is done once all its items are queued
            iterator.remove()
        }
    }

    fun addFolderItemSource(folderItemSource: FolderItemSource) {
        folderItemSources += folderItemSource
    }

    fun setDownloadPath(path: String) {
        downloadQueueProvider.get().setDownloadPath(path)
    }

    override fun addRestoreObserving(restoreObserving: RestoreObserving) {
        dvtRestoreObserverStore += restoreObserving
    }

    fun getQueueCount() : Int {
        return downloadQueueProvider.get().count()
    }

    fun isQueueEmpty() : Boolean {
        return downloadQueueProvider.get().isEmpty()
    }

    fun removeDownload(id: Int) {
        downloadQueueProvider.get().remove(id)
    }

    fun addFolderItemTransferObservable(folderItemTransferObservable: FolderItemTransferObservable) {
        folderItemTransferObserverStore += folderItemTransferObservable
    }

    fun setQueueId(queueId: Long) {
        this.queueId = queueId
    }

    fun setDownloadCallback(downloadCallback: PrivateFolderCallbacks<Path>) {
        this.downloadCallback = downloadCallback
    }

    fun setItemQuery(itemQuery: ItemQueryDto?) {
        this.itemQuery = itemQuery
    }

    fun setCallback(callback: Callback) {
        // Sets the callback on whatever queue the provider returns at this moment.
        downloadQueueProvider.get().callback = callback
    }

    fun setPreserveFolders(preserveFolders: Boolean) {
        this.preserveFolders = preserveFolders
    }

    fun setResumable(resumable: Boolean) {
        this.resumable = resumable
    }

    fun isQueueRunning(): Boolean {
        return downloadQueueProvider.get().isRunning
    }
}

/*
 * Runs one file-detail query per item to learn whether it already exists on the server, and keeps
 * each running task in a map keyed by item so callers can cancel one item or all of them.
 * checkExistence builds and starts the query. The inner ExistenceCallback adds the task's elapsed
 * time to the session estimator, clears the item's map entry and forwards the outcome to the
 * ExistenceListener.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.net.Uri
import callback.DuplicateCallback
import callback.ResultCallback2
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.util.MediaStoreFileChecker
import download.FileDetailTask
import download.FileTaskFactory
import download.TransferEstimator
import app.cloud.items.CloudItem
import java.util.HashMap

/**
 * Check whether or not a file exists on server.
 */
class FileExistenceChecker(
    private val log: Logger,
    private val folderItemUtils: MediaStoreFileChecker,
    private val fileExistenceTaskFactory: FileTaskFactory,
    private val sessionTransferData: TransferEstimator
) {
    /**
     * Keyed by item, so checking the same item again replaces the earlier task's entry; that
     * earlier task keeps running but can no longer be cancelled through this map.
     */
    private val fileExistenceTasks = HashMap<CloudItem, FileDetailTask>()

    @Synchronized
    fun cancelAll() {
        // Entries are cancelled but not removed; clearTasks empties the map.
        for (fileTask in fileExistenceTasks.values) {
            fileTask.cancel()
        }
    }

    @Synchronized
    fun cancelItem(folderItem: CloudItem) {
        val fileTask = fileExistenceTasks[folderItem]
        fileTask?.cancel()
    }

    fun checkExistence(folderItem: CloudItem, listener: ExistenceListener) {
        val fileDetailQueryParameters = FileDetailQueryParameters()
        val paths = ArrayList<Path>()
        // An item with no uri gives an empty list of branches, and the query still runs.
        folderItem.uri?.let { uri ->
            val requestPath = Path(
                uri.toString(),
                Uri.parse(folderItemUtils.getIdPathFile(folderItem))
            )
            paths.add(requestPath)
        }
        fileDetailQueryParameters.listOfBranches = paths
        val existenceCallback = ExistenceCallback(folderItem, listener)
        val fileExistenceTask = fileExistenceTaskFactory.create(
            fileDetailQueryParameters, folderItem, existenceCallback as ResultCallback2<ContentQueryResponse>, false
        )
        // Set before execute so the callback can read the task's elapsed time and cancel flag;
        // reading the lateinit property unset would throw.
        existenceCallback.existenceTask = fileExistenceTask
        fileExistenceTask.execute()
        // Only the map update is locked; creating and executing the task run outside the monitor.
        synchronized(this) {
            fileExistenceTasks[folderItem] = fileExistenceTask
        }
    }

    @Synchronized
    fun completedItems(): List<CloudItem> {
        val completed = ArrayList<CloudItem>()
        val iterator: MutableIterator<Map.Entry<CloudItem, FileDetailTask>> =
            fileExistenceTasks.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            // This includes tasks still mapped after finishing, such as a success that arrived
            // after cancellation, which onSuccess leaves in place.
            if (value.isCompleted) {
                completed.add(key)
            }
        }
        return completed
    }

    @Synchronized
    fun clearTasks() {
        fileExistenceTasks.clear()
    }

    @Synchronized
    fun hasTasks(): Boolean {
        return !fileExistenceTasks.isEmpty()
    }

    private fun removeExistenceTask(folderItem: CloudItem) {
        synchronized(this) { fileExistenceTasks.remove(folderItem) }
    }

    inner class ExistenceCallback(
        private val folderItem: CloudItem,
        private val listener: ExistenceListener
    ) : DuplicateCallback() {
        lateinit var existenceTask: FileDetailTask

        override fun onSuccess(result: Any?) {
            val contentQueryResponse = result as ContentQueryResponse
            log.d(TAG, "ExistenceCallback > onSuccess()")
            sessionTransferData.addExistingCallTime(existenceTask.elapsedTime)
            // A cancelled task's response is dropped and its entry kept, though its elapsed time
            // is still recorded above.
            if (!existenceTask.isCancelled) {
                removeExistenceTask(folderItem)
                listener.onExistenceChecked(folderItem, contentQueryResponse)
            }
            log.d(TAG, "ExistenceCallback < onSuccess()")
        }

        override fun onError(error: Exception?): Boolean {
            // Unlike success, an error always removes the entry, cancelled or not, and the
            // listener's Boolean is passed back to the task.
            removeExistenceTask(folderItem)
            log.d(TAG, "ExistenceCallback, onError(%s)", error)
            sessionTransferData.addExistingCallTime(existenceTask.elapsedTime)
            return listener.onError(error)
        }
    }

    companion object {
        private const val TAG = "m"
    }
}

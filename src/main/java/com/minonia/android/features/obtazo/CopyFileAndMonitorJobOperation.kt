/*
 * Copies a list of items into a destination repo and tells a listener once every item has a
 * result. copyFiles skips items whose checksum the optional lookup already finds. It launches one
 * copy task for each remaining item on the default dispatcher and passes itself as the
 * TaskHandler. A RepoCopyOperation given to canExecute starts a monitoring CopyFileJobOperation,
 * which counts as completed when it comes back through canExecute. Tasks given to containsTask are
 * filed as failed or duplicate. notifyIfComplete fires the listener when the three lists together
 * hold itemCount entries, so itemCount must be set before any result arrives.
 */
package com.minonia.android.features.obtazo

import android.net.Uri
import android.os.Bundle
import app.checksum.ChecksumLookup
import app.concurrency.DispatcherProvider
import app.copy.IxvaVioTaskFactory
import app.copy.RepoCopyOperation
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.factory2.TaskRunner
import app.feature.BundleFactory
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.obtazo.sdk.SelectionSource
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mockable.java.lang.ThreadUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AutoFactory
class CopyFileAndMonitorJobOperation(
    private val ixvaVioProvider: javax.inject.Provider<IxvaVio>,
    private val sourceTokenProvider: javax.inject.Provider<String>,
    private val destinationTokenProvider: javax.inject.Provider<String>,
    private val copyFileAndMonitorJobCallback: CopyFileAndMonitorJobListener,
    @get:Suppress("unused")
    val operationType: OperationType,
    val selectionSource: SelectionSource,
    private val checksumLookup: ChecksumLookup?,
    @param:Provided private val copyJobFactory: IxvaVioTaskFactory,
    @param:Provided private val monitorJobFactory: CopyFileJobOperationFactory,
    @param:Provided private val logger: Logger,
    @param:Provided private val eventReporter: BundleFactory,
    @param:Provided private val configProvider: TaskRunner,
    @param:Provided private val threadUtils: ThreadUtils,
    @param:Provided dispatcherProvider: DispatcherProvider,
) : TaskHandler,
    CoroutineScope {
        /**
         * launch in copyFiles uses this context, so the copy jobs start on the default dispatcher
         * rather than on the caller's thread.
         */
        override val coroutineContext: CoroutineContext = dispatcherProvider.defaultDispatcher

        val completedItems: ArrayList<DescriptionItem> = ArrayList()

        val failedItems: ArrayList<DescriptionItem> = ArrayList()

        val duplicateItems: ArrayList<DescriptionItem> = ArrayList()

        /**
         * Expected number of results; set on each copyFiles call and compared in notifyIfComplete.
         */
        private var itemCount = 0

        /**
         * Holds the first code other than NO_ERROR that is seen; later errors do not overwrite it.
         */
        var statusCode: OperationStatus.StatusCode = OperationStatus.StatusCode.NO_ERROR
            private set

        enum class OperationType {
            COPY_TO_CLOUD,
            ADD_TO_FAMILY_SHARE,
            UNKNOWN,
        }

        override fun canExecute(task: BundleTask): Boolean {
            if (task is RepoCopyOperation) {
                // Only these four keys go into a fresh bundle for the monitor job, which gets the
                // destination token provider but not the source one.
                val item = task.bundle.getSerializable("description_item") as DescriptionItem
                val jobId = task.bundle.getString("job_id")
                val url = task.bundle.getString("url")
                val ownerUid = task.bundle.getString(" owner_uid")

                val bundle =
                    Bundle().apply {
                        putSerializable("description_item", item)
                        putString("job_id", jobId)
                        putString("url", url)
                        putString(" owner_uid", ownerUid)
                    }

                monitorJobFactory
                    .create(ixvaVioProvider, destinationTokenProvider)
                    .accept(bundle, this)
            } else if (task is CopyFileJobOperation) {
                // Only a CopyFileJobOperation counts as completed; a RepoCopyOperation here adds
                // to no list, so it cannot trigger the notification.
                completedItems.add(task.bundle.getSerializable("description_item") as DescriptionItem)
                notifyIfComplete()
            } else {
                logger.d(
                    LOG_TAG,
                    "Unknown action={$task} performed",
                )
            }
            // True is returned for every task, including the logged unknown ones.
            return true
        }

        override fun containsTask(task: BundleTask): Boolean {
            if (task is CopyFileJobOperation ||
                task is RepoCopyOperation
            ) {
                var duplicate = false

                // A task that isn't an OperationStatus is filed as failed, never as duplicate.
                if (task is OperationStatus) {
                    val statusOfTask = task.statusCode
                    // Example: if the first failure is ERROR_DUPLICATE it becomes statusCode, and
                    // a later different error leaves it unchanged.
                    if (OperationStatus.StatusCode.NO_ERROR == statusCode) {
                        if (statusOfTask !== OperationStatus.StatusCode.NO_ERROR) {
                            statusCode = statusOfTask!!
                        }
                    }

                    if (OperationStatus.StatusCode.ERROR_DUPLICATE == task.statusCode) {
                        duplicate = true
                    }
                }

                if (duplicate) {
                    duplicateItems.add(task.bundle.getSerializable("description_item") as DescriptionItem)
                } else {
                    failedItems.add(task.bundle.getSerializable("description_item") as DescriptionItem)
                }
                notifyIfComplete()
            } else {
                logger.d(
                    LOG_TAG,
                    "Unknown action={$task} error",
                )
            }
            return true
        }

        override fun onTaskEnded(task: BundleTask) {
            // Do nothing
        }

        @Throws(InterruptedException::class)
        fun copyFiles(
            items: List<DescriptionItem>,
            destRepoName: String,
            ownerUid: String,
            sourceUid: String,
            baseUrl: String,
            createLinks: Boolean,
        ) {
            var foundChecksums: List<String>? = null
            // An empty list gives itemCount 0 and the loop never runs, so copyFiles itself does
            // not call notifyIfComplete.
            itemCount = items.size
            if (checksumLookup != null) {
                val allChecksums = ArrayList<String>()
                for (item in items) {
                    // Items with a null checksum are not sent to the lookup.
                    if (item.checksum != null) {
                        allChecksums.add(item.checksum!!)
                    }
                }
                foundChecksums = checksumLookup.findExisting(allChecksums)
            }

            for (item in items) {
                // A checksum that already exists makes the item a duplicate with no copy job;
                // statusCode becomes ERROR_DUPLICATE only if nothing was recorded before.
                if (foundChecksums != null && foundChecksums.contains(item.checksum)) {
                    logger.d(
                        LOG_TAG,
                        "checksum found %s",
                        item.checksum,
                    )
                    duplicateItems.add(item)
                    if (OperationStatus.StatusCode.NO_ERROR == statusCode) {
                        statusCode = OperationStatus.StatusCode.ERROR_DUPLICATE
                    }
                    // Duplicates notify only as the last item, because copied items notify through
                    // the handler callbacks. Example: with 3 items, the last a duplicate and two
                    // copies still running, the total is 0+0+1, which is not 3, so the listener
                    // waits for both copies.
                    if (items.last() == item) {
                        notifyIfComplete()
                    }
                } else {
                    launch {
                        startCopyJob(
                            buildDvFileUri(item, sourceUid),
                            destRepoName,
                            ownerUid,
                            sourceTokenProvider,
                            destinationTokenProvider,
                            baseUrl,
                            true,
                            createLinks,
                            item,
                        )
                    }
                    // Blocks the calling thread for 1000 ms after each launch, which spaces out
                    // the copy starts and can throw the declared InterruptedException.
                    threadUtils.sleep(1000)
                }
            }
        }

        fun buildDvFileUri(
            item: DescriptionItem,
            sourceUid: String,
        ): String = "dv-file://$sourceUid:" +
            if ("/" == item.parentFolderPath) {
                item.repoName + "/" + Uri.encode(item.fileName)
            } else {
                item.repoName + "/" + Uri.encode(item.parentFolderPath.drop(1)) +
                    "/" + Uri.encode(item.fileName)
            }

        fun startCopyJob(
            sourcePath: String,
            destRepoName: String,
            ownerUid: String,
            sourceTokenProvider: javax.inject.Provider<String>,
            destinationTokenProvider: javax.inject.Provider<String>,
            baseUrl: String,
            async: Boolean,
            createLinks: Boolean,
            item: DescriptionItem,
        ) {
            val params =
                Bundle()
                    .apply{
                        putSerializable("description_item", item)
                        putString("repo_name", destRepoName)
                        putString("source_path", sourcePath)
                        putString("url", baseUrl)
                        // The file goes to the root of the destination repo under its own name,
                        // whatever its source folder.
                        putString("destination_path", "/${item.fileName}")
                        putBoolean("async", async)
                        putBoolean("create_links", createLinks)
                        putString(" owner_uid", ownerUid)
                    }

            copyJobFactory
                .create(ixvaVioProvider, sourceTokenProvider, destinationTokenProvider)
                .accept(params, this)
        }

        fun notifyIfComplete() {
            val totalItems = completedItems.size + failedItems.size + duplicateItems.size
            // The check uses equality, so the listener fires when the count is first reached.
            // Example: itemCount 3 with 2 completed and 1 duplicate fires; a fourth result makes
            // the total 4 and does not fire again.
            if (totalItems == itemCount) {
                copyFileAndMonitorJobCallback.onCopyFileAndMonitorJob(this)
            }
        }
        companion object {
            private const val LOG_TAG = "CopyFileAndMonitorJobOperation"
        }
    }

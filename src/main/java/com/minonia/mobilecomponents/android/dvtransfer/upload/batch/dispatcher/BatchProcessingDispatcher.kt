/*
 * Buffers file metadata in a thread-safe queue and drains it in batches of at most batchSize on a
 * single coroutine at a time. Each batch is handed to the processor in order. The queue's monitor
 * guards both the queue and the job reference, so an item added while a drain is finishing is
 * either picked up by that drain or starts a new one. A cancelled job leaves its queued items in
 * place, and the next enqueue launches a fresh drain for them.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher

import app.batch.FileBatch
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

class BatchProcessingDispatcher(
    private val processor: Processor2,
    private val batchSize: Int,
    coroutineContext: CoroutineContext
) {
    fun interface Processor2 {
        suspend fun process(batch: FileBatch)
    }

    /**
     * Null or inactive means no drain is running. It is read and written only while holding the
     * pendingQueue lock.
     */
    private var job: Job? = null
    private val pendingQueue = LinkedBlockingQueue<FileRequestItemMetadata>()
    private val coroutineScope = CoroutineScope(coroutineContext)

    // Takes up to batchSize queued items; stops early once the queue is empty.
    private fun takeBatch(): FileBatch? {
        val tempList = mutableListOf<FileRequestItemMetadata>()
        for (i in 0 until batchSize) {
            val item = pendingQueue.poll() ?: break
            tempList += item
        }
        return tempList.takeIf { it.isNotEmpty() }?.let { FileBatch(it) }
    }

    fun enqueue(fileMetadata: FileRequestItemMetadata) {
        synchronized(pendingQueue) {
        pendingQueue.put(fileMetadata)
        // A new drain starts only when none is active, so the processor is never called
        // concurrently by this dispatcher.
        if (job == null || !(job?.isActive ?: false)) {
            job = coroutineScope.launch {
                // Keep draining the queue batch by batch until nothing is left.
                while (true) {
                    // Clearing job under the same lock as enqueue's check keeps an item from being
                    // stranded. For example, with batchSize 3 and 5 queued items, the drain takes
                    // 3, then 2, then finds the queue empty, sets job to null and ends.
                    val nextBatch = synchronized(pendingQueue) {
                        takeBatch() ?: run {
                            job = null
                            return@launch
                        }
                    }
                    processor.process(nextBatch)
                    yield()
                }
            }
        }
        }
    }
    /**
     * Only the running drain stops. Items still queued are not removed.
     */
    fun cancel() {
        job?.cancel()
    }
}

/*
 * Deletes cloud items in the background and reports the total bytes on the main dispatcher.
 * deleteItems groups the items by the string key k_2.i gives for each one. Each group is then sent
 * in chunks to the remote delete request and to the local delete call, in that order. The first
 * exception ends the run and is passed to the callback as a failure.
 */
package com.minonia.android.seltevex.tasks

import androidx.compose.foundation.text.k_2

import app.cloud.items.CloudItem
import app.concurrency.DispatcherProvider
import app.config6.ClientSyncConfigurable

import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class DeleteTaskImpl(
    clientSyncConfigurable: ClientSyncConfigurable,
    clientSyncManagerFactory: ClientSyncManagerFactory,
    ixvaVioProvider: javax.inject.Provider<IxvaVio>,
    private val contextPool: DispatcherProvider,
    private val log: Logger
) : ItemDeleter, CoroutineScope {
    override val coroutineContext: CoroutineContext =
        // Of two dispatchers the later one wins, so the scope's own context is the main one.
        contextPool.mainDispatcher
    private val remoteDeleteCall =
        DvDeleteRequest(
            clientSyncConfigurable,
            javax.inject.Provider(ixvaVioProvider::get),
            log
        )
    private val localDeleteCall = LocalDeleteCall(clientSyncManagerFactory)

    override fun deleteItems(items: List<CloudItem>, callback: (Result<Long>) -> Unit) {
        // The work runs on the default dispatcher, while every callback is moved back to the main
        // dispatcher.
        launch(contextPool.defaultDispatcher) {
            // Split items into groups by repository
            val repositoryItems = HashMap<String, ArrayList<CloudItem>>()
            for (item in items) {
                val repository = k_2.i(item)
                var list = repositoryItems[repository]
                if (list == null) {
                    list = ArrayList()
                    repositoryItems[repository] = list
                }
                list.add(item)
            }
            try {
                for ((key, value) in repositoryItems) {
                    deleteItems(key, value)
                }

                // The size is summed only after every group succeeds, and it covers all the items
                // passed in.
                val size: Long = items.sumOf { it.size }
                withContext(contextPool.mainDispatcher) {
                    callback(Result.success(size))
                }
            } catch (e: Throwable) {
                withContext(contextPool.mainDispatcher) {
                    callback(Result.failure(e))
                }
            }
        }
    }

    fun deleteItems(repository: String, items: List<CloudItem>) {
        // For example, 250 items become chunks of 100, 100 and 50, each finished remotely and then
        // locally before the next starts.
        for (group in items.chunked(DELETE_BATCH_SIZE)) {
            // The ids sent remotely are whatever k_2.h yields per item.
            val itemIds = group.map { item: CloudItem -> k_2.h(item) }

            remoteDeleteCall.deleteFromDv(repository, itemIds)

            // runBlocking waits for the suspending local delete, whose non-null result is an
            // exception that ends this chunk loop. Earlier chunks stay deleted.
            val ex = runBlocking { localDeleteCall.delete(repository, group) }
            if (ex != null) {
                throw ex
            }
        }
    }
}

// Items are deleted remotely and locally in groups of at most this many.
private const val DELETE_BATCH_SIZE = 100

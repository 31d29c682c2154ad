/*
 * Wraps the client-sync repository's callback-style delete as a suspend call. It reports failure
 * by returning a SelteVexException rather than throwing it, and a null result means success.
 */
package com.minonia.android.seltevex.tasks

import app.cloud.items.CloudItem
import com.minonia.android.seltevex.model.SelteVexException
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocalDeleteCall(private val clientSyncManagerFactory: ClientSyncManagerFactory) {

    suspend fun internalDelete(
        repo: String,
        items: List<CloudItem>,
    ): SelteVexException? {
        // The coroutine stays suspended until the repository's callback runs. Resuming a second
        // time would throw, so the callback must fire exactly once.
        return suspendCoroutine { cont ->
            clientSyncManagerFactory
                .createDefault()
                .getClientSyncRepository(repo)
                .apply {
                    delete(items) { success, error ->
                        val result = if (success) {
                            null
                        } else {
                            SelteVexException(message = "delete", cause = error)
                        }
                        cont.resume(result)
                    }
                }
        }
    }

    suspend fun delete(
        repo: String,
        items: List<CloudItem>,
    ): SelteVexException? {
        // delete only adds a coroutineScope around internalDelete, and its result passes through
        // unchanged.
        val exception = coroutineScope { internalDelete(repo, items) }
        return exception
    }
}

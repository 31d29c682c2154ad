/*
 * Serves CloudItem entries to an ItemCursor consumer from one of two sources: a preloaded
 * folderItems list, or results reached through an asynchronous request. getItem prefers
 * folderItems whenever that list is non-empty. getCount ignores folderItems and reports
 * fallbackCount when there is no request, or results.size when there is one. setCompletionListener
 * starts the fetch by handing this cursor to the request's vault cache. getItem and getCount read
 * results as it stands at the moment they are called.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import app.cloud.items.CloudItem
import app.cloud.items.ItemCursor
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import kotlin.jvm.functions.Function2

/**
 * A cursor for iterating over [CloudItem] from a folder definition.
 */
class ClientSyncFolderItemSource(
    val title: String = "",
    val contentPermissions: String = "",
    val contentPermissionsDetail: String = "",
    val contentToken: String = "",
    var folderItems: List<CloudItem> = listOf(),
    var fallbackCount: Int = 0,
    private var request: ClientSyncFolderItemRequest? = null,
    val results: MutableList<CloudItem> = mutableListOf(),
) : ItemCursor {
    /**
     * Example: with three folderItems, index 2 returns the third item even when request is null,
     * and index 3 throws. A negative index reaches the list access and throws the list's own index
     * exception.
     */
    override fun getItem(index: Int): CloudItem =
        when {
            folderItems.isNotEmpty() ->
                if (index >= folderItems.size) {
                    throw ClientSyncException("FolderItem not available for index $index")
                } else {
                    folderItems[index]
                }
            request == null -> throw ClientSyncException("request method not called or not completed")
            index >= results.size -> throw ClientSyncException("FolderItem not available for index $index")
            else -> results[index]
        }

    override fun setCompletionListener(completion: Function2<Boolean?, Throwable?, Unit>?) {
        if (request == null) {
            // Without a request the callback fires at once with false, and on both paths the error
            // argument is always null.
            completion?.invoke(false, null)
        } else {
            request?.let { request ->
                request.clientSyncVaultCache.getFolderItemSourceAsync(request.fetchRequest, this) {
                        success ->
                    completion?.invoke(success, null)
                }
            }
        }
    }

    override fun getCount(): Int =
        if (request == null) {
            fallbackCount
        } else {
            results.size
        }

    /**
     * A null item, or one that is not a ClientSyncFolderItem, makes the cast throw instead of
     * returning null.
     */
    override fun requestDetails(item: CloudItem?): Any? {
        return (item as ClientSyncFolderItem).idString as Any
    }
}

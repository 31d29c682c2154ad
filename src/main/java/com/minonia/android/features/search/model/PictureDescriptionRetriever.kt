/*
 * Builds description items for files looked up by checksum in the client sync repository, and
 * reports them through callbacks instead of return values. Each public method launches a coroutine
 * on the dispatcher from getDefaultDispatcher and follows the same path: query the repository, map
 * the cursor to file nodes, then turn each node into a DescriptionItem with the remote description
 * factory and the local thumbnail source. The batch methods realign their results to the order of
 * the requested checksums. The returned Job lets the caller cancel the work, and the callbacks run
 * on that dispatcher, not on the caller's thread.
 */
package com.minonia.android.features.search.model

import clientsync.ClientSyncRepository
import app.clientsync.mapper.FileNodeMapper
import app.concurrency.DispatcherProvider
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import remote.description.RemoteDescriptionFactory

/**
 * Logic and utility functions on [DescriptionItem]
 */
class PictureDescriptionRetriever(
    private val clientSyncDataHelper: ClientSyncRepository,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val clientSyncUtil: FileNodeMapper,
    private val localFileDao: LocalThumbnailSource,
    private val contextPool: DispatcherProvider
) {

    fun constructDescriptionItem(
        checkSum: String,
        onSuccess: (DescriptionItem) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = GlobalScope.launch(contextPool.getDefaultDispatcher()) {
        // Anything thrown by the lookup, the mapping or the factory reaches onError; if onSuccess
        // itself throws, onError is called after it.
        try {
            val itemCursor = clientSyncDataHelper.getItemsByName(checkSum)
            // Only the first node found is turned into a description item
            val descriptionItem: DescriptionItem? = clientSyncUtil.toFileNodes(itemCursor).firstOrNull()?.let {
                remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    it,
                    false,
                    localFileDao
                )
            }

            // A null here means the cursor produced no node, which is reported as
            // DescriptionItemNotFoundException carrying the requested checksum.
            if (descriptionItem != null) {
                onSuccess.invoke(descriptionItem)
            } else {
                onError.invoke(DescriptionItemNotFoundException(checkSum))
            }
        } catch (t: Throwable) {
            onError.invoke(t)
        }
    }

    /**
     * Besides the list, onSuccess gets this coroutine's scope so the caller can launch follow-up
     * work in it. Only Exception is caught here, so an Error raised inside does not reach onError.
     */
    fun constructDescriptionItems(
        checkSums: List<String>,
        onSuccess: (List<DescriptionItem>, CoroutineScope) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = GlobalScope.launch(contextPool.getDefaultDispatcher()) {
        try {
            val itemCursor = clientSyncDataHelper.getItemsByNames(checkSums)
            val descriptionList: List<DescriptionItem> = clientSyncUtil.toFileNodes(itemCursor).map {
                remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    it,
                    false,
                    localFileDao
                )
            }
            // The result has one entry per requested checksum, in request order: for checkSums [a,
            // b] where only b is found, onSuccess gets [item for b, NotSupportedDescriptionItem].
            onSuccess.invoke(descriptionList.matchItemsByChecksum(checkSums), this)
        } catch (t: Exception) {
            onError.invoke(t)
        }
    }

    /**
     * Unlike constructDescriptionItem, every node found for the checksum is converted, so
     * onSuccess may run several times, and if nothing is found neither callback runs.
     */
    fun constructPictureDescriptionItem(
        checkSum: String,
        onSuccess: (DescriptionItem) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = GlobalScope.launch(contextPool.getDefaultDispatcher()) {
        try {
            val itemCursor = clientSyncDataHelper.getItemsByName(checkSum)
            val descriptionList: List<DescriptionItem> = clientSyncUtil.toFileNodes(itemCursor).map {
                remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    it,
                    false,
                    localFileDao
                )
            }

            // Every found item is reported, either as a picture item or as an error
            descriptionList.forEach { descriptionItem ->
                if (descriptionItem is PictureDescriptionItem) {
                    onSuccess.invoke(descriptionItem)
                } else {
                    // One call can invoke both callbacks when the checksum matches both picture
                    // and non-picture items.
                    onError.invoke(PictureDescriptionItemNotFoundException(checkSum))
                }
            }
        } catch (t: Throwable) {
            onError.invoke(t)
        }
    }

    /**
     * The body matches constructDescriptionItems; items are not filtered to
     * PictureDescriptionItem.
     */
    fun constructPictureDescriptionItems(
        checkSums: List<String>,
        onSuccess: (List<DescriptionItem>, CoroutineScope) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = GlobalScope.launch(contextPool.getDefaultDispatcher()) {
        try {
            val itemCursor = clientSyncDataHelper.getItemsByNames(checkSums)
            val descriptionList: List<DescriptionItem> = clientSyncUtil.toFileNodes(itemCursor).map {
                remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    it,
                    false,
                    localFileDao
                )
            }
            onSuccess.invoke(descriptionList.matchItemsByChecksum(checkSums), this)
        } catch (t: Exception) {
            onError.invoke(t)
        }
    }

    /**
     * Orders the [DescriptionItem]s by [checkSums], using a [NotSupportedDescriptionItem]
     * for every checksum without a matching item
     */
    private infix fun List<DescriptionItem>.matchItemsByChecksum(
        checkSums: List<String>
    ): List<DescriptionItem> {
        val list = ArrayList<DescriptionItem>()

        // For each checksum the first item with an equal checksum is taken, so a checksum listed
        // twice yields the same item twice, and items whose checksum was not requested are
        // dropped.
        checkSums.forEach { checkSum ->
            var isMatched = false

            for (descriptionItem in this@matchItemsByChecksum) {
                if (checkSum == descriptionItem.checksum) {
                    list.add(descriptionItem)
                    isMatched = true
                    break
                }
            }

            if (!isMatched) {
                // The placeholder keeps the output size equal to checkSums.size, so callers can
                // index results by request position.
                list.add(NotSupportedDescriptionItem())
            }
        }

        return list
    }
}

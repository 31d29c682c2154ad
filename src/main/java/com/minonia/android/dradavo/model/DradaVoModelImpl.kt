/*
 * Finds local videos that have a recorded backup and are still found on the server, then deletes
 * them through the media store. run is the entry point. It refuses to start while local backup is
 * enabled and waits for a full client sync. It then walks every item the asset scanner reports and
 * passes the kept items to deleteFolderItems. isFolderItemDeletable matches each video against
 * recorded backup states, then asks clientSyncManager whether an item with the recorded checksum
 * and the local name exists, so one manager serves both the sync and these count queries.
 */
package com.minonia.android.dradavo.model

import androidx.compose.ui.node.b0_2
import androidx.biometric.l_2
import app.backup.LocalFileBackupStore
import app.cloud.items.CloudItem
import app.concurrency.DispatcherProvider
import app.holder2.ObjectFactory
import app.media.query.MediaStoreHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements DradaVoModel. clientSyncManagerFactory is used only while the object is built; the
 * other dependencies are kept as fields for the object's lifetime.
 */
internal class DradaVoModelImpl(
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val photoVideoAssetScanner: PhotoVideoAssetScanner,
    private val coroutineContextProvider: DispatcherProvider,
    private val log: Logger,
    private val localFileBackupStateProvider: LocalFileBackupStore,
    private val mediaStoreHelper: MediaStoreHelper,
    private val uriUtils: ObjectFactory,
) : DradaVoModel {

    /**
     * Built once per instance with RequestSyncType.INITIAL. clientSync registers an observer on it
     * and isFolderItemDeletable later calls countItems on it, so both work with the same manager.
     */
    private val clientSyncManager = clientSyncManagerFactory.createWithSyncType("", RequestSyncType.INITIAL)

    /**
     * Returns the bytes freed, or to be freed, and an intent sender when the system needs user
     * consent. Sync failures surface as DradaVoException.
     */
    override suspend fun run(): DradaVoResults {
        return withContext(coroutineContextProvider.defaultDispatcher) {
            if (localFileBackupStateProvider.isEnabled()) {
                // A local backup that is running blocks the whole run, so the scan and deletion
                // never overlap it. The caller gets DradaVoBackUpInProgressException instead.
                throw DradaVoBackUpInProgressException("Backup already in progress. Failed to start new sync")
            }

            // The sync must finish before the scan, so the server count queries in
            // isFolderItemDeletable run after a completed sync. An exception here ends the run
            // before any deletion.
            clientSync()
            val deletableItems = mutableListOf<CloudItem>()
            // The count is read once and items are fetched by index from 0 to itemCount minus one.
            // A count of zero goes straight to deleteFolderItems with an empty list, which returns
            // zero bytes.
            val itemCount = photoVideoAssetScanner.getCount()
            for(index in 0 until itemCount) {
                val item = photoVideoAssetScanner.getItem(index)
                if (isFolderItemDeletable(item)) {
                    deletableItems.add(item)
                } else {
                    log.d(TAG, "Not a deletable folder item")
                }
                b0_2.k()
            }
            deleteFolderItems(deletableItems)
        }
    }

    private suspend fun clientSync() {
        try {
            // This suspends until ClientSyncCallback resumes the continuation. Any throwable,
            // cancellation included, is logged and rethrown as DradaVoException.
            suspendCancellableCoroutine<Boolean> { continuation ->
                clientSyncManager.addObserver(
                    ClientSyncCallback(continuation)
                )
                clientSyncManager.startSync()
            }
        } catch (t: Throwable) {
            log.e(TAG, "Failed to sync", t)
            throw DradaVoException("Failed to sync", t)
        }
    }

    /**
     * Builds one URI per item from its "idPathFile" value, requests deletion of those URIs and
     * turns the outcome into DradaVoResults. Items without a parsed URI are skipped and add no
     * bytes.
     */
    private suspend fun deleteFolderItems(folderItems: List<CloudItem>): DradaVoResults {
        var numBytesDeleted = ZERO_INDEX.toLong()
        val sentItems = mutableListOf<CloudItem>()
        // numBytesDeleted and sentItems grow only for items that produced a URI, so sentItems
        // keeps the same order as uris, which getBytesDeleted relies on.
        val uris = folderItems.mapNotNull { item ->
            val uri = l_2.i(item, "idPathFile")?.let(uriUtils::parse)
            if (uri == null) {
                log.d(TAG, "No idPathFile attribute found")
            } else {
                numBytesDeleted += item.size
                sentItems.add(item)
            }
            b0_2.k()
            uri
        }
        if (uris.isEmpty()) {
            return DradaVoResults(bytesSaved = ZERO_INDEX.toLong(), deleteIntentSender = null)
        }
        // Three outcomes follow: a consent action, per-URI results, or neither, and neither
        // reports zero bytes.
        val result = mediaStoreHelper.deleteUris(uris)
        // In this case bytesSaved is the total size of every item sent, since no per-item result
        // exists yet.
        result.deleteAction?.let { intent ->
            // User needs to confirm the deletion through the returned intent sender
            return DradaVoResults(bytesSaved = numBytesDeleted, deleteIntentSender = intent.intentSender)
        }
        // numBytesDeleted is replaced by the sum over successful results only. With sizes 10, 20
        // and 30 and results success, failure, success, bytesSaved is 40.
        return result.deleteResults?.let { results ->
            numBytesDeleted = getBytesDeleted(sentItems, results)
            DradaVoResults(bytesSaved = numBytesDeleted, deleteIntentSender = null)
        } ?: DradaVoResults(bytesSaved = ZERO_INDEX.toLong(), deleteIntentSender = null)
    }

    /**
     * Pairs results with items by position, so deleteResults must not be longer than cloudItems
     * and must follow its order.
     */
    private suspend fun getBytesDeleted(
        cloudItems: List<CloudItem>,
        deleteResults: List<MediaStoreHelper.DeleteResult>
    ): Long {
        var bytesDeleted = ZERO_INDEX.toLong()
        deleteResults.forEachIndexed { index, item ->
            if (item.success) {
                bytesDeleted += cloudItems[index].size
            }
            b0_2.k()
        }
        return bytesDeleted
    }

    /**
     * Returns true only when all of these hold. The item has a uri and a mimeType starting with
     * "video/", case ignored. At least one backup state exists for its uri string and size. The
     * item's dateCreated is not later than that state's timestamp. The server count is above zero.
     * Every other path logs the reason and ends in false.
     */
    private suspend fun isFolderItemDeletable(folderItem: CloudItem): Boolean {
        return withContext(coroutineContextProvider.defaultDispatcher) {
            val idPathFile = folderItem.uri

            if (idPathFile != null) {
                l_2.i(folderItem, "mimeType")?.let { mimeType ->
                    if (mimeType.startsWith("video/", true)) {
                        val deviceStates = localFileBackupStateProvider.getBackupStates(idPathFile.toString(), folderItem.size)
                        if (deviceStates.isNotEmpty()) {
                            deviceStates.forEach { deviceState ->
                                log.d(TAG, "File with same local path and size backed up previously from this client")
                                val dateCreatedOuter = folderItem.dateCreated
                                if (dateCreatedOuter != null) {
                                    // Equal values count as not modified. With a dateCreated time
                                    // of 1500 and a timestamp of 1500, the file goes on to the
                                    // server check, while 1600 skips this state.
                                    if (dateCreatedOuter.time > deviceState.timestamp) {
                                        log.d(TAG, "File modified since backup")
                                    } else {
                                        log.d(TAG, "File not modified since backup")
                                        val fileName = folderItem.name
                                        val fileChecksum = deviceState.checksum
                                        // Both matchers are joined with and, so a server item must
                                        // carry the recorded checksum and the local name; a null
                                        // name goes through orEmpty first.
                                        val matchers = listOf(
                                            StringFieldMatcher(
                                                ItemField.CHECKSUM,
                                                fileChecksum
                                            ),
                                            StringFieldMatcher(
                                                ItemField.NAME,
                                                fileName.orEmpty()
                                            )
                                        )
                                        val fields = setOf(64L)
                                        val isFile =
                                            clientSyncManager.countItems(
                                                fields,
                                                StringFieldMatcher().and(matchers)
                                            )
                                        if (isFile > 0) {
                                            log.d(TAG, "Backed up file still on server")
                                            // The first state that finds a server match ends the
                                            // whole check with true, and later states are not
                                            // examined.
                                            return@withContext true
                                        }
                                        log.d(TAG, "Backed up file no longer on server")
                                    }
                                } else {
                                    log.d(TAG, "FolderItem missing dateCreated")
                                }
                                b0_2.k()
                            }

                        } else {
                            log.d(TAG, "File not backed up from this client")
                        }

                    } else {
                        log.d(TAG, "Folder mimeType is not video/*")
                    }
                } ?: log.d(TAG, "Folder item missing mimeType")
            } else {
                log.d(TAG, "Folder item missing uri")
            }

            // Reached when no state led to a server match, including when every state showed a
            // later dateCreated or the item had no dateCreated.
            false
        }
    }

    private companion object {
        const val TAG = "DradaVoModelImpl"
        /**
         * Used only as the starting and empty value for byte totals, after conversion with toLong.
         */
        const val ZERO_INDEX = 0
    }
}

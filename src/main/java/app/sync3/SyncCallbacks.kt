/*
 * StoragePathProvider that answers storage queries from injected helpers and forwards new media
 * folders to mediaNewFolderHandler unchanged. The storage description is the external storage root
 * from dataStorage, detected with the READ_ONLY_ACCESS reason. Document extensions and the
 * download folder come straight from apiConfigManager. Each getter asks its source again on every
 * read, and nothing is cached here. syncState and syncUtils are plain constructor parameters that
 * are never stored or used.
 */
package app.sync3

import apiconfig.SncConfigManager
import assetquery.StoragePathProvider
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.features.melvilin.MediaNewFolderHandler
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler

class SyncCallbacks(private val log: Logger,
                    private val apiConfigManager: SncConfigManager,
                    syncState: SyncState,
                    private val dataStorage: DataStorage,
                    syncUtils: SyncBackupManager,
                    private val mediaNewFolderHandler: MediaNewFolderHandler) : StoragePathProvider {


    override fun onNewMediaFolder(media: LatestMediaLoader.MediaType, path: String) {
        mediaNewFolderHandler.handleNewFolderInsert(media, path)
    }


    override val storageDescription: String
        get() = dataStorage.getExternalStorageRoot(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)

    override val documentExtensions: Array<String>
        get() {
            return apiConfigManager.documentFileExtensions
        }

    override val downloadFolder: String
        get() {
            return apiConfigManager.downloadFolder
        }

}

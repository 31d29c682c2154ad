/*
 * Reports backup state for local videos from the local file hash database. Items are queried by a
 * video index prefix, a folder path and a start date, then turned into pairs of checksum and
 * creation time in milliseconds. The source counts as enabled only while the sync manager reports
 * a pending backup.
 */
package app.sync.video

import app.backup.LocalFileBackupStore
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl

class LocalVideoChecksumSource(
    private val localFileCacheHashDb: LocalFileHashDatabase,
    private val syncUtils: SyncBackupManager
) : LocalFileBackupStore {

    override fun getBackupStates(
        folderPath: String,
        dateFrom: Long
    ): List<LocalFileBackupStore.LocalFileBackupState> {
        // Items without a checksum or creation date are skipped. The cast throws
        // ClassCastException if the database returns a list that is not an ArrayList.
        return mutableListOf<LocalFileBackupStore.LocalFileBackupState>().apply {
            (localFileCacheHashDb.getDescriptionItems(
                ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO),
                folderPath,
                dateFrom
            ) as ArrayList<DescriptionItem>).forEach { item ->
                item.checksum?.let { checksum ->
                    item.creationDate?.let { date ->
                        add(LocalFileBackupStore.LocalFileBackupState(checksum, date.time))
                    }
                }
            }
        }
    }

    override fun isEnabled(): Boolean {
        return syncUtils.hasPendingBackup()
    }
}

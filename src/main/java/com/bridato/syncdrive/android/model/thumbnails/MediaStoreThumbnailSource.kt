/*
 * Finds a device image that matches a remote file by size and checksum, scanning the rows of the
 * external MediaStore images table. Rows whose size equals the requested one are hashed through
 * FileDigester, and the hashes are cached per path for the object's lifetime. The first row whose
 * hash equals the requested checksum gives the result. Every other override returns its input,
 * false or Path(null), or does nothing.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.cloud.items.CloudItem
import app.description.factory2.LocalDocumentsHandler
import app.download.MediaFileHelper
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.FileDigester
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import java.util.LinkedHashMap

class MediaStoreThumbnailSource( private val context: Context,
                                 private val security: FileDigester,
                                 private val log: Logger,
                                 private val mediaStoreHelper: MediaFileHelper) : LocalThumbnailSource {

    /**
     * Maps a file path to its hash so that repeated scans skip rehashing; reset does not clear it,
     * and nothing in this class removes entries.
     */
    private val checksumCache: MutableMap<String?, String> = LinkedHashMap()

    override fun filterItems(items: List<DescriptionItem?>?): List<DescriptionItem?>? = items

    override fun filterFolderItems( items: List<CloudItem>?): List<CloudItem>? = items

    override fun onFolderItem(folderItem: CloudItem) {
    }

    override fun isSupported(descriptionItem: DescriptionItem): Boolean = false

    override fun setup(localMediaManager: LocalMediaManager, localDocumentsHandler: LocalDocumentsHandler) {
    }

    override fun getLocalPath(mediaType: String?, checkSum: String?): Path = Path(null)

    override fun saveThumbnail(mediaType: String?, checkSum: String?, filePath: String?, size: Long) {
    }

    /**
     * Returns the matched path, or on Android 11 and later the matched row's URI string, or an
     * empty string when nothing matches or the scan fails.
     */
    override fun getThumbnailPath(mediaType: String?, checkSum: String?, fileSize: String?): String {
            var result = ""
            log.d("e", "getLocalFilePath(), checkSum=%s, mediaType=%s, fileSize=%s", checkSum, mediaType, fileSize)
            val cursor: Cursor?
            val contentUri3 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // Under scoped storage the projection asks for relative path and display name instead
            // of the DATA column. Both projections include _ID and SIZE, which the loop reads for
            // every row.
            val localItemProjection3 = if ( MediaFileHelper.isScopedStorageEnabled) {
                arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE)
            } else {
                arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns._ID)
            }
            // No selection is passed, so rows are visited one by one until one matches or the
            // table ends.
            cursor = context.contentResolver.query(contentUri3, localItemProjection3, null, null, null)
            var localMediaUri: Uri? = null
            var matchedUri: Uri? = null
            if (cursor != null) {
                try {
                    // An empty table is logged as an error and leaves the result empty.
                    if (cursor.count > 0) {
                        while (cursor.moveToNext()) {
                            var localFilePath = mediaStoreHelper.getDataPath(cursor) ?: ""
                            try {
                                val localItemIdColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                                val localId = cursor.getLong(localItemIdColumnIndex)
                                val mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                localMediaUri = mediaStoreHelper.buildMediaUri(mediaStoreUri, null, localId, true)
                                val localFileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                                log.d("e", "getLocalFilePath(),vault_fileSize=%s, local_fileSize=%s", fileSize, localFileSize)
                                // Size is compared first so that only same-size rows pay for
                                // hashing: for fileSize "2048", a 4096-byte row is skipped without
                                // reading the file. A null or non-numeric fileSize throws here and
                                // ends the scan with an empty result.
                                if (localFileSize == fileSize!!.toLong()) {
                                    if (checkSum == getLocalFilePath(localFilePath, localMediaUri)) {
                                        result = localFilePath
                                        matchedUri = localMediaUri
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                // the path of the item being checked when the error occurred is not returned
                                result = ""
                                // The rethrow goes to the outer catch, which logs it and ends the
                                // scan. result stays empty.
                                throw e
                            }
                        }
                    } else {
                        log.e("e", "getLocalFilePath(), No local media items")
                    }
                } catch (e: Exception) {
                    log.e("e", "getLocalFilePath(), Exception =%s", e)
                } finally {
                    // Runs after a match's break and after any exception, so the cursor is closed
                    // on every path out of the scan.
                    cursor.close()
                }
            }
            // On Android 11 and later, the URI of the matched row replaces the path. The path is
            // kept only when no row matched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                result = matchedUri?.toString() ?: result
            }
            return result
    }

    override fun reset() {
    }

    /**
     * Despite its name, returns the checksum of the file at filePath. It computes the checksum
     * once and then serves it from checksumCache, and a null mediaUri reaches the digester as
     * Uri.EMPTY.
     */
    private fun getLocalFilePath(filePath: String, mediaUri: Uri?): String? {
        val checkSum: String
        if ( checksumCache.containsKey(filePath)) {
            log.d("e", "getLocalFilePath(), already map has checksum")
            checkSum = checksumCache[filePath] ?: ""
        } else {
            log.d("e", "getLocalFilePath(), generating checksum")
            checkSum = security.computeFileHash(filePath, mediaUri ?: Uri.EMPTY)
            checksumCache[filePath] = checkSum
        }
        return checkSum
    }

    override fun deleteThumbnail(mediaType: String?, checkSum: String?) {
    }
    override fun getPath2(mediaType: String, checkSum: String, isAlbum: Boolean): Path = Path(null)
}

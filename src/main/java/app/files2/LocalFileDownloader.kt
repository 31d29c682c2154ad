package app.files2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.download3.TransferProgress
import app.feature.VersionChecks
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.storage.StorageHandler
import brabefen.DvtUserApi
import fileio.FileWriterFactory
import fileio.RandomAccessFactory
import download.FileTransferTask.TransferCallback
import java.io.File
import transfer.TransferStats

/**
 * Writes downloads into the MediaStore download folder. Prefixes ending in "_CACHE" use the
 * FileDownloader path instead.
 */
internal class LocalFileDownloader(
    private val context: Context,
    private val converter: ClockProvider,
    build: VersionChecks,
    private val log: Logger,
    dataStorage: DataStorage,
    fileOutputStreamFactory: FileWriterFactory,
    randomAccessFileFactory: RandomAccessFactory,
    dvtConfigurable: DvtUserApi,
    private val mediaStoreHelper: MediaFileAccess,
    storage: StorageHandler
) : FileDownloader(
    build,
    log,
    dataStorage,
    dvtConfigurable,
    fileOutputStreamFactory,
    randomAccessFileFactory,
    storage
) {

    /**
     * attempt starts at 1. Entry creation is tried at most twice, the second time under a renamed
     * file.
     */
    private fun downloadToMediaStore(
        transferProgress: TransferStats,
        item: FileContentInfo,
        prefix: String?,
        callback: TransferCallback<Path>,
        encryptionMetadata: Array<File?>?,
        qualifier: String,
        attempt: Int
    ): Path? {
        downloading = true

        // Track the given progress object
        if (progressListener !== transferProgress) {
            // transferProgress must be a TransferProgress, otherwise this cast throws
            // ClassCastException.
            progressListener = transferProgress as TransferProgress
        }
        val targetFolder = mediaStoreHelper.getDownloadDirectory()
        val contentResolver = context.contentResolver

        // Simple check to not overwrite identical files. We return the targeted path when there is one.
        val uri = mediaStoreHelper.findMediaItemInAnyVolume(
            item.filename,
            "%$targetFolder",
            qualifier, true
        )
        // An existing match completes the download with its size and is returned without reading
        // the source stream.
        if (uri != null) {
            completeDownload(callback, uri.size)
            return uri
        }

        // Create a new file item in the MediaStore targeted folder
        val targetFileUri = mediaStoreHelper.createNewFileUri(
            item.filename,
            targetFolder,
            item.contentType.type
        )
        if (targetFileUri == null) {
            // Example: "photo.jpg" becomes "photo-<millis>.jpg". A name with no dot gets no
            // extension, so "notes" becomes "notes-<millis>". The new name stays on item
            // after this returns.
            if (attempt < 2) {
                // Retry once under a time-stamped file name
                item.filename =
                    "${item.filename.substringBeforeLast(".")}-${System.currentTimeMillis()}${if (item.filename.contains(".")) "." + item.filename.substringAfterLast(".") else ""}"
                return downloadToMediaStore(
                    transferProgress,
                    item,
                    prefix,
                    callback,
                    encryptionMetadata,
                    qualifier,
                    attempt + 1
                )
            } else {
                // A second creation failure ends the download.
                throw DvtException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
            }
        } else {
            // use closes both streams on every exit, including the cancel return and a thrown
            // exception.
            item.getStream().use { `is` ->
                val os = contentResolver.openOutputStream(targetFileUri)
                    ?: throw DvtException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
                os.use {
                    // We have the latest MediaStore Uri. Download the file to it.
                    try {
                        val buffer = ByteArray(32768)
                        var numberOfBytesRead: Int
                        log.d("d", "entering while loop")
                        // read returns -1 only at end of stream. A zero-byte read writes nothing
                        // and the loop goes on.
                        while (`is`.read(buffer).also { numberOfBytesRead = it } >= 0) {
                            os.write(buffer, 0, numberOfBytesRead)
                            bytesDownloaded += numberOfBytesRead
                            val bytesTransferred: Long = bytesDownloaded
                            val totalBytes = item.contentType.size

                            // 'transferred' the downloaded data, 'totalBytes' as the file's size:
                            progressListener.setBytesTransferred(bytesTransferred)
                            progressListener.setTotalBytes(totalBytes)
                            callback.onTransferStats(progressListener)
                            // Pause and cancel are checked after each chunk. On cancel the partly
                            // written entry is deleted and null is returned.
                            waitWhilePaused()
                            if (cancelled) {
                                log.d("d", "download cancelled - deleting the file")
                                val deleteRowNumber = deleteMediaStoreEntry(targetFileUri)
                                log.d("d","download cancelled - file data deleted: $deleteRowNumber")
                                return null
                            }
                        }
                        log.d(
                            "d",
                            "after while loop - Total bytes read: $bytesDownloaded -- Available: ${item.contentType.size}"
                        )
                    } catch (e: Exception) {
                        log.e(
                            "d",
                            "Exception Downloading file: %s",
                            e.message
                        )

                        // The partial entry is removed before rethrowing. Only the cause's message
                        // is carried into the DvtException.
                        val deleteRowNumber = deleteMediaStoreEntry(targetFileUri)
                        log.d("d","Exception Downloading file - file data deleted: $deleteRowNumber")

                        throw DvtException("ERROR_002_LCL_FILE", e.message)
                    }
                }
            }
        }

        // We should have the complete file now. Clear the pending flag to save the changes
        log.d("d", "Download completed, publishing the file")
        // The entry is published only after the whole stream has been copied.
        mediaStoreHelper.clearPendingFlag(targetFileUri)

        // Return the MediaStore path for the file
        return mediaStoreHelper.queryMediaPath(targetFileUri)
    }

    /**
     * It returns {@code true} if the item already exist in the same location in the device and with the same size.
     *
     * @param filePath the path of the file
     * @param fileUri  MediaStore uri that point to the file in the device, it might be null.
     * @return {@code true} if the item already exist in the same location in the device and with the same size
     * in other case it returns {@code false}
     */
    override fun addItem(filePath: String, fileUri: Uri?, size: Long, qualifier: String): Boolean {
        // With no path found this is false. Otherwise a match requires an identical size.
        val path = createPath(filePath, fileUri, qualifier) ?: return false
        return size == path.size
    }

    /**
     * Finds the MediaStore path of a local file, first by its uri, then by its name and parent folder.
     *
     * @return the path found, or null.
     */
    override fun createPath(filePath: String, fileUri: Uri?, qualifier: String): Path? {
        var path: Path? = null
        if (fileUri != null) {
            // Lookup by uri alone, with "%" given for every other criterion.
            path = mediaStoreHelper.findMediaItem(fileUri, "%", "%", "%", true)
            if (path != null) {
                return path
            }
        }
        val fileName = converter.convert(Path.retrieveFileNameFromPath(filePath))
        var parentPath = Path.retrieveParentFromPath(filePath)

        // Determine the Full path if the FileName is not empty, otherwise just find the item.
        path = if (!TextUtils.isEmpty(fileName)) {
            val fullPathParent: String =
                if (!TextUtils.isEmpty(parentPath)) {
                    // Clear the first forward slash for rebasing it in Download folder
                    if (parentPath.startsWith("/")) {
                        parentPath = parentPath.substring(1)
                    }
                    mediaStoreHelper.getDownloadDirectory() + parentPath
                } else {
                    mediaStoreHelper.getDownloadDirectory()
                }

            // Query for the file that match the file name and its parent path, using the item's type
            mediaStoreHelper.findMediaItemInAnyVolume(fileName, fullPathParent, qualifier, true)

        } else {
            // Without a file name, fall back to the base lookup.
            super.findFileByName(filePath, fileUri, qualifier, true)
        }
        return path
    }

    override fun createPathForItem(
        transferStats: TransferStats,
        info: FileContentInfo,
        s: String?,
        callback: TransferCallback<*>,
        encryptionMetadata: Array<File?>?,
        qualifier: String
    ): Path? {
        if (s != null) {
            // A null prefix or one not ending in "_CACHE" goes to the MediaStore download.
            if (s.endsWith("_CACHE")) {
                return super.createPathForItem(
                    transferStats,
                    info,
                    s,
                    callback,
                    encryptionMetadata,
                    qualifier
                )
            }
        }

        return downloadToMediaStore(
            transferStats,
            info,
            s,
            // The base class hands the callback over raw; its results are Paths.
            @Suppress("UNCHECKED_CAST") (callback as TransferCallback<Path>),
            encryptionMetadata,
            qualifier,
            1
        )
    }

    /**
     * Clears the pending flag before deleting. Returns the number of rows the ContentResolver
     * removed.
     */
    fun deleteMediaStoreEntry(existingDataUri: Uri): Int {
        mediaStoreHelper.clearPendingFlag(existingDataUri)
        return context.contentResolver.delete(existingDataUri, null, null)
    }

    /**
     * This downloader never answers item queries.
     */
    override fun canQuery(query: ItemQueryDto): Boolean {
        return false
    }
}

package app.download

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.feature.VersionChecks
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.store.exceptions.LocalFileException
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.bridato.syncdrive.android.model.transport.TransportStatsCallback
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory
import com.bridato.syncdrive.android.model.util.TrackedRandomAccessFileFactory
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.storage.StorageHandler
import transfer.TransferStats
import java.io.File
import java.io.FileNotFoundException

/**
 * A FileDownloader subclass that saves files directly to the MediaStore.
 */
class MediaStoreDownloader(
    private val context: Context,
    build: VersionChecks,
    private val log: Logger,
    dataStorage: DataStorage,
    storage: StorageHandler,
    fileOutputStreamFactory: TrackedFileOutputFactory,
    randomAccessFileFactory: TrackedRandomAccessFileFactory,
    apiConfigManager: SncConfigManager,
    private val mediaStoreHelper: MediaFileHelper
) : FileDownloader(
    build,
    log,
    dataStorage,
    storage,
    fileOutputStreamFactory,
    randomAccessFileFactory,
    apiConfigManager
) {

    /**
     * Deletes the file from MediaStore and returns the number of deleted rows.
     */
    fun deleteMediaStoreEntry(uri: Uri): Int {
        // Clears the pending flag first, then deletes the row; the result is the deleted row
        // count.
        mediaStoreHelper.clearPendingFlag(uri)
        return context.contentResolver.delete(uri, null, null)
    }

    /**
     * Use the MediaStore to check whether a file is already downloaded with the given size.
     */
    override fun isDownloaded(filePath: String, uri: Uri?, size: Long, typeOfItem: String): Boolean {
        val path = locateFile(filePath, uri, typeOfItem)
        // A size mismatch counts as not downloaded, so a partial file is fetched again.
        return if (path == null) false else (size == path.size)
    }

    /**
     * Search the MediaStore for the file, verifying that it still exists.
     */
    override fun locateFile(filePath: String, uri: Uri?, typeOfItem: String): Path? {
        return resolveFile(filePath, uri, typeOfItem, true)
    }

    /**
     * Search the MediaStore for the file
     */
    override fun resolveFile(
        filePath: String,
        uri: Uri?,
        typeOfItem: String,
        checkForFileExists: Boolean
    ): Path? {
        // If uri is provided, resolve that exact MediaStore URI first.
        if (uri != null) {
            // Each "%" matches anything, so only the URI narrows this lookup.
            val path = mediaStoreHelper.findMediaPath(
                uri,
                "%",
                "%",
                "%",
                checkForFileExists
            )
            // A URI that no longer resolves falls through to the name-based search below.
            if (path != null) {
                return path
            }
        }

        // Fallback: search the MediaStore by file name and a pattern of its parent path.
        val fileName = Path.retrieveFileNameFromPath(filePath)
        var fileParentPath = Path.retrieveParentFromPath(filePath)
        if (!TextUtils.isEmpty(fileName)) {
            fileParentPath = if (!TextUtils.isEmpty(fileParentPath)) {
                // A leading slash is dropped and the parent wrapped in wildcards, e.g.
                // "/DCIM/Camera" becomes "%DCIM/Camera%".
                if (fileParentPath.startsWith("/")) { fileParentPath = fileParentPath.substring(1) }
                "%$fileParentPath%"
            } else {
                "%"
            }
            // With a file name present this result is final, even when null; the file system is
            // only tried when the name is empty.
            return mediaStoreHelper.findPathAcrossVolumes(
                fileName,
                fileParentPath,
                typeOfItem,
                checkForFileExists
            )
        }

        // Fallback to standard file system
        return super.resolveFile(filePath, uri, typeOfItem, checkForFileExists)
    }

    /**
     * Take contents of located item and save to MediaStore instead of downloading it to
     * downloads path within app cache.
     */
    @Throws(ModelException::class, LocalFileException::class, FileNotFoundException::class)
    override fun saveFile2(
        createIfNeeded: Boolean,
        bytesTransferred: TransferStats,
        contentInfo: FileContentInfo,
        uniqueId: String?,
        callback: TransportStatsCallback<Path>,
        outputFile: Array<File>,
        contentTypes: String?
    ): Path? {
        // Cache requests use the regular file download
        if (uniqueId != null && uniqueId.contains("_CACHE")) {
            // A unique id containing "_CACHE" is written to the file system, never to the
            // MediaStore.
            return super.saveFile2(
                createIfNeeded, bytesTransferred, contentInfo, uniqueId, callback, outputFile, contentTypes
            )
        }

        // Attempt numbering starts at 1, which allows exactly one renamed retry.
        return downloadToMediaStore(
            createIfNeeded, bytesTransferred, contentInfo, uniqueId, callback, outputFile, contentTypes, 1
        )
    }

    @Throws(LocalFileException::class, FileNotFoundException::class)
    private fun downloadToMediaStore(
        createIfNeeded: Boolean,
        bytesTransferred: TransferStats,
        fileContentInfo: FileContentInfo,
        uniqueId: String?,
        callback: TransportStatsCallback<Path>,
        outputFile: Array<File>,
        contentTypes: String?,
        attempt: Int
    ): Path? {
        running = true

        // Compared by reference; progress is reported on the stats object passed in.
        if (transferProgress !== bytesTransferred) {
            transferProgress = bytesTransferred as FileDownloader.TransferProgress
        }

        // Check if the file already exists in the MediaStore.
        val downloadPath = mediaStoreHelper.getDownloadFolder()
        val resolver = context.contentResolver

        // A file with this name under a path ending in the download folder counts as done only
        // when its size matches the expected size.
        val existingPath = mediaStoreHelper.findPathAcrossVolumes(
            fileContentInfo.filename, "%${downloadPath}", contentTypes.orEmpty(), true
        )
        if (existingPath != null && existingPath.size == fileContentInfo.contentType.size) {
            // File already exists - report it as fully transferred
            transferProgress.bytesTransferred = existingPath.size
            transferProgress.totalBytes = existingPath.size
            callback.onResult(transferProgress)
            // Nothing was streamed, so the running byte count starts from zero again.
            bytesDownloaded = 0
            return existingPath
        }

        // Insert a new MediaStore entry for the file
        val insertUri = mediaStoreHelper.insertNewFileUri(
            fileContentInfo.filename, downloadPath, fileContentInfo.contentType.type, "DOWNLOAD"
        )

        if (insertUri == null) {
            // Attempt failed - try rename to avoid filename conflict
            if (attempt < 2) {
                val filename: String = fileContentInfo.filename.substringBeforeLast('.')
                val extension: String = fileContentInfo.filename.substringAfterLast('.', "")
                val timeStamp: Long = System.currentTimeMillis()
                // Renames in place, e.g. "photo.jpg" becomes "photo-<millis>.jpg"; the caller's
                // FileContentInfo keeps the new name.
                fileContentInfo.filename = if (extension.isEmpty()) "$filename-$timeStamp" else ("$filename-$timeStamp.$extension")
                return downloadToMediaStore(
                    createIfNeeded, bytesTransferred, fileContentInfo, uniqueId, callback, outputFile, contentTypes,
                    attempt+1
                )
            } else {
                throw LocalFileException(
                    "ERROR_002_LCL_FILE",
                    "MediaStore Uri invalid"
                )
            }
        }

        // Copy the content stream into the MediaStore entry
        fileContentInfo.stream.use { inputStream ->
            resolver.openOutputStream(insertUri).use { setStream ->
                if (setStream == null) {
                    // openOutputStream can return null, so the null case is checked before any
                    // bytes are written.
                    throw LocalFileException(
                        "ERROR_002_LCL_FILE",
                        "MediaStore Uri invalid"
                    )
                }

                try {
                    val buffer = ByteArray(32768)
                    var bytesRead: Int

                    log.d(TAG, "entering while loop")
                    // read returns -1 only at end of stream; a zero-byte read keeps the loop
                    // going.
                    while ((inputStream.read(buffer).also { bytesRead = it }) >= 0) {
                        setStream.write(buffer, 0, bytesRead)
                        bytesDownloaded += bytesRead
                        publishProgress(callback, bytesDownloaded, fileContentInfo.contentType.size)
                        // Blocks while paused; cancellation is therefore seen only after each 32
                        // KB chunk at most.
                        waitWhilePaused()
                        if (cancelled) {
                            log.d(TAG, "download cancelled - deleting the file")
                            // A cancelled download removes its partial entry and yields null
                            // instead of a path.
                            val deletedData = deleteMediaStoreEntry(insertUri)
                            log.d(TAG, "download cancelled - file data deleted: $deletedData")
                            return null
                        }
                    }
                    log.d(TAG, "after while loop - Total bytes read: $bytesDownloaded -- Available: ${fileContentInfo.contentType.size}")
                } catch (e: Exception) {
                    log.e(TAG, "Exception Downloading file: %s", e.message)
                    // Any failure while copying removes the partial entry, then it is rethrown as
                    // a LocalFileException.
                    val deletedData = deleteMediaStoreEntry(insertUri)
                    log.d(TAG, "Exception Downloading file - file data deleted: $deletedData")
                    throw LocalFileException(
                        "ERROR_002_LCL_FILE",
                        e.message
                    )
                }
            }
        }
        // Clear the pending flag to publish the completed download
        log.d(TAG, "Download completed, publishing the file")
        // Runs after both streams are closed by use, so only complete content is published.
        mediaStoreHelper.clearPendingFlag(insertUri)
        return mediaStoreHelper.getPathFromUri(insertUri)
    }

    /**
     * Always false for MediaStore downloads.
     */
    override fun isNotProgressive(dto: ItemQueryDto?): Boolean {
        // Item queries are never served by this downloader.
        return false
    }

    private companion object {
        const val TAG = "d"
    }
}

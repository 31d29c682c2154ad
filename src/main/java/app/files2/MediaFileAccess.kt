/*
 * Reads, sizes, finds and creates media files, choosing on each call between content-resolver URIs
 * (when scoped storage is active) and plain file paths (otherwise). For uploads, buildRequestBody
 * either wraps the file directly or goes through createFinalizeBody, which opens a stream, sizes
 * it with resolveFileSize and hands both to FileRequestBody, which reopens the stream through
 * openFileInputStream on later writes. For downloads, createNewFileUri inserts a MediaStore row,
 * pending under scoped storage, and clearPendingFlag is meant to be called once the content is
 * written. Lookups run findMediaItemInAnyVolume → getContentUri2 → findMediaItem, which uses
 * getRelativeFilePath and getMediaUri to build a Path.
 */
package app.files2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.AppNameResolver
import com.minonia.mobilecomponents.android.dvtransfer.util.FileUriProvider
import streams.CustomFileInputStreamFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

class MediaFileAccess(private val log: Logger,
                      private val context: Context,
                      private val fileProviderHandler: FileUriProvider,
                      private val packageNameHelper: AppNameResolver) {

    companion object ScopedStorageCheck {
        private const val LOG_TAG = "f"
        private const val ERROR_CREATING_URI_FROM_PATH = "Error in getNewFileUri(): Unable to insert into external uri"
        private const val BIND_WITHOUT_MEDIA_ASSETS_URL_EXCEPTION_MESSAGE = "< buildMultiPartBodyForFinalize(): Exception creating RequestBody or File not found - "
        @TargetApi(29)
        fun isScopedStorageActive(): Boolean {
            // Scoped storage counts as active only on Android 10 or later when the app is not in
            // legacy external storage mode; below Q the first operand short-circuits, so the API
            // 29 call is never reached.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    !Environment.isExternalStorageLegacy()
        }
    }

    // Reopens the stream when the body is written more than once
    private class FileRequestBody(private val mediaType: MediaType?,
                                  private val length: Long,
                                  private var stream: FileInputStream,
                                  private val mediaFileAccess: MediaFileAccess,
                                  private val fileUri: Uri,
                                  private val filePath: String) : RequestBody() {
        /**
         * Stays false until the first writeTo ends, successfully or not; from then on every write
         * opens a fresh stream, because use{} closed the previous one.
         */
        private var reopen = false
        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun contentLength(): Long {
            return length
        }

        /**
         * OkHttp may write a body more than once, for example on a retry, so the stored uri and
         * path are kept to reopen through the same scoped/legacy branch the first stream came
         * from.
         */
        override fun writeTo(sink: BufferedSink) {
            if (reopen) {
                stream = mediaFileAccess.openFileInputStream(fileUri, filePath)
            }
            try {
                stream.source().use { source -> sink.writeAll(source) }
            } finally {
                // Set in finally so that even a failed or partial write makes the next attempt
                // start from a new stream at offset zero.
                reopen = true
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun openFileInputStream(fileUri: Uri, filePath: String): FileInputStream {
        return if (isScopedStorageActive()) {
            // The cast requires the provider to hand back a FileInputStream, since resolveFileSize
            // reads the size from its channel.
            context.contentResolver.openInputStream(fileUri) as FileInputStream
        } else FileInputStream(File(filePath))
    }

    @Throws(FileNotFoundException::class)
    fun openStream(
        fileUri: Uri,
        filePath: String,
        customFileInputStreamFactory: CustomFileInputStreamFactory
    ): InputStream? {
        // Same branch as openFileInputStream, but the result is a plain nullable InputStream, and
        // the legacy path goes through the supplied factory instead of FileInputStream.
        return if (isScopedStorageActive()) {
            context.contentResolver.openInputStream(fileUri)
        } else customFileInputStreamFactory.create(File(filePath))
    }

    /**
     * Under scoped storage any exception from createFinalizeBody is logged and rethrown as
     * DvtException "err_filenotfound" carrying the file name; in legacy mode the file is wrapped
     * by OkHttp, and a null fileName raises a NullPointerException, not DvtException.
     */
    @Throws(DvtException::class)
    fun buildRequestBody(metadata: FileRequestItemMetadata, mediaTypeString: String?): RequestBody {
        val file = metadata.fileName
        // A null or unparsable type string gives a null MediaType, so the body is sent without a
        // content type.
        val mediaType: MediaType? = mediaTypeString?.toMediaTypeOrNull()
        return if (isScopedStorageActive()) {
            try {
                createFinalizeBody(mediaType, metadata)
            } catch (e: Exception) {
                log.e(
                    LOG_TAG,
                    BIND_WITHOUT_MEDIA_ASSETS_URL_EXCEPTION_MESSAGE,
                    e
                )
                throw DvtException("err_filenotfound", "Exception creating RequestBody or File not found: $file")
            }
        } else {
            val f = File(file!!)
            f.asRequestBody(mediaType)
        }
    }

    @Throws(DvtException::class, IOException::class)
    fun createFinalizeBody(
        mediaType: MediaType?,
        metadata: FileRequestItemMetadata
    ): RequestBody {
        val fileUri = metadata.uri
        val filePath = metadata.fileName
        // Both values are required because FileRequestBody needs them to reopen the stream and
        // getFileSize needs them to measure the file.
        if (fileUri == null || filePath == null) {
            log.e(LOG_TAG, "< createFinalize(): fileUri is null - ModelException.ERR_FILENOTFOUND")
            throw DvtException("err_filenotfound", "File not found: $filePath")
        }
        val stream = openFileInputStream(fileUri, filePath)
        val contentType = metadata.contentType
        // If sizing fails, the just-opened stream is closed before rethrowing because no body will
        // own it; on success the returned FileRequestBody owns it and closes it on its first
        // write.
        val length = try {
            resolveFileSize(contentType, stream, fileUri, filePath)
        } catch (e: Exception) {
            stream.close()
            throw e
        }
        return FileRequestBody(mediaType, length, stream, this, fileUri, filePath)
    }

    fun freeRequestBody(metadata: FileRequestItemMetadata) {
        // Only under scoped storage does this delete the file at metadata.fileName; in legacy mode
        // it does nothing. The log records whether delete returned true.
        if (isScopedStorageActive( )) {
            if (!metadata.fileName.isNullOrEmpty()) {
                val file: Boolean = File(metadata.fileName).delete()
                log.d(LOG_TAG, "freeRequestBody, removed: $file, file: ${metadata.fileName}")
            }
        }
    }

    /**
     * Builds a relative path with one trailing slash, e.g. "Download" plus an application name
     * "MyApp" gives "Download/MyApp/"; a name already ending in "/" gets no second slash.
     */
    fun getDownloadDirectory(): String {
        var downloadPath: String = Environment.DIRECTORY_DOWNLOADS
        if ( !downloadPath.endsWith("/")) {
            downloadPath = "$downloadPath/"
        }
        downloadPath += packageNameHelper.applicationName2
        if ( !downloadPath.endsWith("/")) {
            downloadPath = "$downloadPath/"
        }
        return downloadPath
    }

    @Throws(IOException::class)
    fun getExifInterface(uri: Uri, filePath: String): ExifInterface {
        return if (isScopedStorageActive( )) {
            // The descriptor is opened read-only and closed when the block returns, after
            // ExifInterface has been built from it; a null descriptor ends in
            // IllegalArgumentException.
            context.contentResolver.openFileDescriptor(uri, "r").use { fd ->
                val fileDescriptor = fd?.fileDescriptor
                        ?: throw IllegalArgumentException("Retrieving exif from FileDescriptor under API 24 is not supported")
                ExifInterface(fileDescriptor)
            }
        } else ExifInterface(filePath)
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun queryMediaPath(uri: Uri): Path? {
        val query = arrayOf(MediaStore.MediaColumns.RELATIVE_PATH,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED)
        context.contentResolver.query(uri, query, null, null, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val path = getRelativeFilePath(cursor)
                val size =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                val modifiedTime =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                return Path(path,
                        MediaStore.setRequireOriginal(uri),
                        size, modifiedTime)
            }
        }
        return null
    }

    @Throws(FileNotFoundException::class)
    fun getUriFileSize(uri: Uri): Long {
        return context.contentResolver.openFileDescriptor(uri, "r").use { pfd ->
            if (pfd != null && pfd.fileDescriptor != null && pfd.fileDescriptor.valid()) {
                pfd.statSize
            } else throw FileNotFoundException("File not found at Uri: $uri")
        }
    }

    @Throws(FileNotFoundException::class)
    fun getFileSize(uri: Uri, path: String): Long {
        return if (isScopedStorageActive( )) {
            getUriFileSize(uri)
        } else {
            val file = File(path)
            // A missing path throws rather than returning 0, which File.length would give.
            if (!file.exists()) throw FileNotFoundException("File not found at path: $path")
            file.length()
        }
    }

    @Throws(IOException::class)
    fun resolveFileSize(contentType: ContentType, stream: FileInputStream?, fileUri: Uri, path: String): Long {
        var resolvedSize = contentType.size
        val streamSize = stream?.channel?.size() ?: 0L
        resolvedSize = max(resolvedSize, streamSize)
        val fileSize = getFileSize(fileUri, path)
        resolvedSize = max(resolvedSize, fileSize)
        log.d(LOG_TAG, "Retrieving file size -- file: $path - size: $resolvedSize")
        return resolvedSize
    }

    @SuppressLint("NewApi")
    fun getMediaUri(mediaStoreUri: Uri, fileId: Long, ensureOriginal: Boolean): Uri? {
        var uri: Uri? = null
        try {
            uri = ContentUris.withAppendedId(mediaStoreUri, fileId)
        } catch (e: Exception) {
            log.e(LOG_TAG, "Exception constructing Uri from MediaStore", e)
        }
        if (uri != null) {
            // Probe the uri; a failure here is ignored
            try {
                getUriFileSize(uri)
            } catch (e: Exception) {
            }
        }
        // The flag is added only under scoped storage and only when ensureOriginal is true. On R
        // and later it is read with MediaStore.getRequireOriginal; on Q the query parameter is
        // read directly instead.
        if (uri != null && isScopedStorageActive() && ensureOriginal) {
            val requireOriginal: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // SDK >= 30
                requireOriginal = MediaStore.getRequireOriginal(uri)
            } else {
                val requireOriginalValue = uri.getBooleanQueryParameter("requireOriginal", false)
                requireOriginal = requireOriginalValue
            }
            if (!requireOriginal) {
                // only set the uri original flag if it is not yet set
                uri = try {
                    MediaStore.setRequireOriginal(uri)
                } catch (e: Exception) {
                    // If setting the flag fails, the uri is kept without it rather than dropped.
                    log.e(LOG_TAG, "Exception calling MediaStore.setRequireOriginal - Uri: %s", e, uri)
                    uri
                }
            }
        }
        return uri
    }

    @SuppressLint("InlinedApi")
    fun createNewFileUri(
        fileName: String,
        path: String,
        contentType: String?
    ): Uri? {
        // TITLE, DISPLAY_NAME and MIME_TYPE go into both branches; a null contentType stores a
        // null MIME type.
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, contentType)
        var uri: Uri? = null
        var file: File? = null
        if (isScopedStorageActive()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            // A pending row stays hidden from other apps until clearPendingFlag sets IS_PENDING
            // back to 0. Example: now 1,700,000,000,000 ms plus 60,000 becomes 1,700,000,060
            // seconds for DATE_EXPIRES.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // Pending entry expires after one minute
            val futureTimeout: Long = System.currentTimeMillis() + DateUtils.MINUTE_IN_MILLIS
            val futureTimeSecs = futureTimeout / 1000 // Needs seconds
            values.put(MediaStore.MediaColumns.DATE_EXPIRES, futureTimeSecs)
        } else {
            // In legacy mode the row points at an absolute path through DATA, with DATE_ADDED in
            // seconds.
            file = File(File(path), fileName)
            values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
        val resolver: ContentResolver = context.contentResolver
        try {
            // Tries the external volume first, then the internal one; insert can fail either by
            // throwing, which is logged, or by returning null.
            uri = resolver.insert(getContentUri2("DOWNLOAD", MediaStore.VOLUME_EXTERNAL), values)
        } catch (e: Exception) {
            log.e(LOG_TAG, ERROR_CREATING_URI_FROM_PATH, e)
        }
        if (uri == null) {
            try {
                uri = resolver.insert(getContentUri2("DOWNLOAD", MediaStore.VOLUME_INTERNAL), values)
            } catch (e: Exception) {
                log.e(LOG_TAG, ERROR_CREATING_URI_FROM_PATH, e)
            }
        }
        // The file-provider fallback is reachable only in legacy mode, since file is set only
        // there; under scoped storage a failed insert returns null.
        return if (uri == null && file != null) {
            fileProviderHandler.getFileUri(file)
        } else uri
    }

    /**
     * Normalizes slashes around RELATIVE_PATH before appending DISPLAY_NAME, e.g. "Download/MyApp"
     * and "a.pdf" give "/Download/MyApp/a.pdf"; both columns must be in the cursor's projection.
     */
    fun getRelativeFilePath(cursor: Cursor): String {
        val basePath =
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH))
        val builder = StringBuilder(basePath)
        if (!basePath.startsWith("/")) builder.insert(0, "/")
        if (!basePath.endsWith("/")) builder.append("/")
        builder.append(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)))
        return builder.toString()
    }

    /**
     * Maps the type string to a MediaStore collection, and any unknown string to Files. The
     * Downloads collection exists only from Q, so earlier versions use Files; a
     * NullPointerException from the lookup yields Uri.EMPTY.
     */
    fun getContentUri2(typeOfItem: String, volumeName: String): Uri {
        val mediaContentUri: Uri = try {
            when (typeOfItem) {
                "SONG" -> MediaStore.Audio.Media.getContentUri(volumeName)
                "PICTURE" -> MediaStore.Images.Media.getContentUri(volumeName)
                "MOVIE" -> MediaStore.Video.Media.getContentUri(volumeName)
                "DOWNLOAD" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Downloads.getContentUri(volumeName)
                } else {
                    MediaStore.Files.getContentUri(volumeName)
                }
                else -> MediaStore.Files.getContentUri(volumeName)
            }
        } catch (e: NullPointerException) {
            Uri.EMPTY
        }
        return mediaContentUri
    }

    /**
     * Legacy mode asks for a regular file at filePath; scoped storage probes the uri by opening
     * it. A null argument for the active branch, or any exception, gives false.
     */
    fun fileExists(uri: Uri?, filePath: String?): Boolean {
        return try {
            if (!isScopedStorageActive()) {
                if (filePath != null) {
                    val file = File(filePath)
                    file.exists() && file.isFile
                } else {
                    false
                }
            } else if (uri != null) {
                try {
                    getUriFileSize(uri)
                    true
                } catch (e: Exception) {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun clearPendingFlag(uri: Uri) {
        // clear pending state
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        // Makes the pending row from createNewFileUri visible; the updated-row count is ignored.
        context.contentResolver.update(uri, values, null, null)
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun findMediaItem(
        providerUri: Uri, fileName: String,
        relativePath: String, fileSize: String, ensureOriginal: Boolean
    ): Path? {
        var existingPath: Path? = null
        val projection = arrayOf(MediaStore.MediaColumns.RELATIVE_PATH,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED)
        // LIKE comparisons mean "%" and "_" inside the arguments act as wildcards, so passing "%"
        // as fileSize matches any size. Only the first matching row is used.
        val where = (MediaStore.MediaColumns.RELATIVE_PATH + " like ? AND "
                + MediaStore.MediaColumns.DISPLAY_NAME + " like ? AND " + MediaStore.MediaColumns.SIZE + " like ?")
        val selectionArgs = arrayOf(relativePath, fileName, fileSize)
        context.contentResolver.query(providerUri,
                projection,
                where, selectionArgs, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val path = getRelativeFilePath(cursor)
                val fileId =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                // The uri may be null if building it failed, and it gets the require-original flag
                // only under the conditions in getMediaUri.
                val uri = getMediaUri(providerUri, fileId, ensureOriginal)
                val size =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                val modifiedTime =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                existingPath = Path(path, uri, size, modifiedTime)
            }
        }
        return existingPath
    }

    fun findMediaItemInAnyVolume(
        fileName: String?,
        relativePath: String,
        typeOfItem: String,
        ensureOriginal: Boolean
    ): Path? {
        // Searches the external volume and then the internal one, returning the first match; the
        // size argument is the "%" wildcard, so name and path alone decide.
        var mediaProvider: Uri
        var item: Path?
        val volumes = listOf(MediaStore.VOLUME_EXTERNAL, MediaStore.VOLUME_INTERNAL)
        for (volume in volumes) {
            mediaProvider = getContentUri2(typeOfItem, volume)
            // A null fileName throws a NullPointerException here, before any query runs.
            item = findMediaItem(mediaProvider, fileName!!, relativePath,
                    "%", ensureOriginal)
            if (item != null) {
                return item
            }
        }
        return null
    }
}

/*
 * Maps media files between MediaStore content Uris and filesystem paths. At every call,
 * isScopedStorageEnabled picks either the scoped route (content resolver, RELATIVE_PATH, pending
 * rows) or the legacy route (File objects and the DATA column). New items come from
 * insertNewFileUri, which on scoped storage leaves the row pending, so a caller writes through the
 * returned Uri and then calls clearPendingFlag. Existing items are found by findMediaPath, which
 * queries on relative path and display name, and by findPathAcrossVolumes across the external and
 * internal volumes. Each hit becomes a Path through getRelativeDisplayPath and buildMediaUri.
 */
package app.download

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.BaseColumns._ID
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns.DATE_MODIFIED
import android.provider.MediaStore.MediaColumns.DISPLAY_NAME
import android.provider.MediaStore.MediaColumns.RELATIVE_PATH
import android.provider.MediaStore.MediaColumns.SIZE
import androidx.collection.ArraySet
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.FileUriHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.storage.StorageHandler
import streams.CustomFileInputStreamFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Holds only injected collaborators and no mutable state; the storage mode is read again from the
 * companion on each call rather than cached here.
 */
class MediaFileHelper(
    private val log: Logger,
    private val context: Context,
    private val dataStorage: DataStorage,
    private val storage: StorageHandler,
    private val fileProviderHandler: FileUriHelper,
) {

    @Suppress("TooGenericExceptionCaught")
    private fun getMediaContentUri(type: String?, volume: String): Uri =
        try {
            // Maps the item type to a collection Uri on the given volume, e.g. type "MOVIE" with
            // volume "external" gives the external video collection; null or any other type gives
            // the generic Files collection.
            when (type) {
                "PICTURE" -> MediaStore.Images.Media.getContentUri(volume)
                "MOVIE" -> MediaStore.Video.Media.getContentUri(volume)
                "SONG" -> MediaStore.Audio.Media.getContentUri(volume)
                "DOWNLOAD" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The Downloads collection exists only from Q, so older releases use Files for
                    // downloads as well.
                    MediaStore.Downloads.getContentUri(volume)
                } else {
                    MediaStore.Files.getContentUri(volume)
                }

                else -> MediaStore.Files.getContentUri(volume)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from the platform call is turned into Uri.EMPTY, so callers
            // receive that value instead of an exception.
            Uri.EMPTY
        }

    @Throws(FileNotFoundException::class)
    fun openFileInputStream(fileUri: Uri, filePath: String): FileInputStream =
        if (isScopedStorageEnabled) {
            // On scoped storage the path is ignored and only the Uri is opened; the result is cast
            // to FileInputStream, so the provider must hand back that stream type.
            context.contentResolver.openInputStream(fileUri) as FileInputStream
        } else {
            // On legacy storage the Uri is ignored and the file is opened directly from its path.
            FileInputStream(File(filePath))
        }

    @Throws(FileNotFoundException::class)
    fun openInputStream(
        fileUri: Uri,
        filePath: String,
        customFileInputStreamFactory: CustomFileInputStreamFactory,
    ): InputStream? =
        if (isScopedStorageEnabled) {
            // Same split as openFileInputStream, but the resolver's stream is returned as it comes
            // and may be null.
            context.contentResolver.openInputStream(fileUri)
        } else {
            // Legacy files go through the supplied factory, so the caller decides which stream
            // type is produced.
            customFileInputStreamFactory.createInputStream(File(filePath))
        }

    fun validateMimeType(mimeType: String?) {
        when {
            mimeType?.contains("image") == true -> {}
            mimeType?.contains("video") == true -> {}
            mimeType?.contains("audio") == true -> {}
        }
    }

    fun validateMimeTypeCopy(mimeType: String?) {
        when {
            mimeType?.contains("image") == true -> {}
            mimeType?.contains("video") == true -> {}
            mimeType?.contains("audio") == true -> {}
        }
    }

    /**
     * Used only in Q+
     * Returns the corresponding ixvavio path(relative path/display name) from MediaStore
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getPathFromUri(uri: Uri): Path? =
        context.contentResolver.query(uri, arrayOf(RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, DATE_MODIFIED), null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first row is read; a null cursor or an empty result gives null.
                val displayPath = getRelativeDisplayPath(cursor)
                @SuppressLint("Range")
                val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                @SuppressLint("Range")
                val dateModified = cursor.getLong(cursor.getColumnIndex(DATE_MODIFIED))
                // The returned Path carries the requireOriginal form of the Uri, with the size and
                // DATE_MODIFIED stored by MediaStore.
                Path(displayPath, MediaStore.setRequireOriginal(uri), fileSize, dateModified)
            } else {
                null
            }
        }

    @Suppress("ReturnCount")
    fun getDataPath(cursor: Cursor): String? {
        // Relative path will always be available for Q+
        if (isScopedStorageEnabled) {
            // Returns the relative path in "/path/filename" format
            return getRelativeDisplayPath(cursor)
        }
        // Legacy rows hold the absolute file path in DATA; a projection without that column makes
        // getColumnIndex return -1, hence the null.
        val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
        if (index < 0) return null // return null and handle outside
        return cursor.getString(index)
    }

    @Throws(FileNotFoundException::class)
    fun getFileSizeFromUri(uri: Uri): Long {
        // Opening the descriptor shows the Uri can be read, and use closes it afterwards; statSize
        // is the byte size reported for that descriptor.
        return context.contentResolver.openFileDescriptor(uri, "r").use { fd ->
            if (fd == null || fd.fileDescriptor?.valid() != true) {
                // A null or invalid descriptor is reported like a missing file, which lets
                // buildMediaUri treat both cases as inaccessible.
                throw FileNotFoundException("File not found at Uri: $uri")
            }
            fd.statSize
        }
    }

    /**
     * Helper method to get the size of a file
     */
    @Suppress("TooGenericExceptionCaught")
    fun getItemSize(descriptionItem: DescriptionItem): Long {
        // Stays 0 when the legacy file is missing or no local path is set; a missing file is
        // logged, not thrown.
        var length = 0L
        if (isScopedStorageEnabled) {
            // On scoped storage the size recorded on the item is used without touching the file.
            length = descriptionItem.size
        } else {
            try {
                // getFileLength throws only FileNotFoundException here, which is caught and logged
                // together with the path.
                length = descriptionItem.localFilePath?.let { getFileLength(it) } ?: 0L
            } catch (e: FileNotFoundException) {
                log.e(TAG, "file not found at path: %s", e, descriptionItem.localFilePath)
            }
        }
        return length
    }

    @Throws(FileNotFoundException::class)
    fun getFileLength(path: String): Long {
        val file = File(path)
        // Checked explicitly because File.length returns 0 for a missing file rather than failing.
        if (!file.exists()) throw FileNotFoundException("File not found at path: $path")
        return file.length()
    }

    /**
     * This function constructs the Uri to download the file from using the Uri from the resolver and the Id from
     * cursor. It also calls MediaStore.setRequireOriginal to get the original(un-transcoded file) file
     *
     * @param fileId the MediaStore id appended to the Uri
     */
    @SuppressLint("NewApi")
    fun buildMediaUri(
        mediaStoreUri: Uri,
        fallbackUri: Uri?,
        fileId: Long,
        isRequireOriginal: Boolean,
    ): Uri? {
        var mediaUri: Uri? = null
        try {
            // Appends the row id as the last path segment, e.g. id 42 on an images collection Uri
            // gives that Uri ending in /42.
            mediaUri = ContentUris.withAppendedId(mediaStoreUri, fileId)
        } catch (e: Exception) {
            log.e(TAG, "Exception constructing Uri from MediaStore", e)
        }

        // If in case the MediaStore implementation by the OEM's stores the data in different uri
        val isAccessible = mediaUri?.let {
            // The Uri counts as accessible only if a descriptor can actually be opened on it; any
            // exception, not only FileNotFoundException, counts as inaccessible.
            try {
                getFileSizeFromUri(it)
                true
            } catch (e: Exception) {
                false
            }
        } ?: false
        // When the first Uri fails, the fallback collection is used without a second check; if no
        // fallback is given or building it throws, the first Uri (or null) is kept.
        if (!isAccessible) {
            fallbackUri?.let {
                try {
                    mediaUri = ContentUris.withAppendedId(it, fileId)
                } catch (e: Exception) {
                    log.e(TAG, "Exception constructing Uri from OEM MediaStore implementation", e)
                }
            }
        }

        mediaUri?.let {
            // The requireOriginal flag is applied only on scoped storage and only when the caller
            // asks for it.
            if (isScopedStorageEnabled) {
                // Only set requireOriginal if the uri does not carry the requireOriginal parameter yet
                if (isRequireOriginal && (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From R the platform reads the flag itself; on Q the query parameter is
                        // inspected directly, and either check keeps the parameter from being
                        // appended twice.
                        !MediaStore.getRequireOriginal(it)
                    } else {
                        !it.getBooleanQueryParameter("requireOriginal", false)
                    }
                    )
                ) {
                    @Suppress("TooGenericExceptionCaught")
                    try {
                        // On failure the Uri is returned without the flag.
                        mediaUri = MediaStore.setRequireOriginal(it)
                    } catch (e: Exception) {
                        log.e(TAG, "Exception calling MediaStore.setRequireOriginal - Uri: %s", e, it)
                    }
                }
            }
        }

        return mediaUri
    }

    /**
     * Picks the external collection from the MIME type, testing image, then video, then audio by
     * substring, e.g. "video/mp4" gives the external video Uri; anything else, including null,
     * returns streamUri unchanged.
     */
    fun resolveExternalContentUri(streamUri: Uri, mimeType: String?): Uri {
        var targetUri = streamUri
        when {
            mimeType?.contains("image") == true -> {
                targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            mimeType?.contains("video") == true -> {
                targetUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            mimeType?.contains("audio") == true -> {
                targetUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            }
        }
        return targetUri
    }

    @SuppressLint("InlinedApi")
    @Suppress("TooGenericExceptionCaught")
    fun insertNewFileUri(
        fileName: String,
        path: String?,
        mimeType: String?,
        type: String?,
    ): Uri? {
        // TITLE and DISPLAY_NAME both get the file name; the remaining columns depend on the
        // storage mode.
        val cv = ContentValues()
        cv.put(MediaStore.MediaColumns.TITLE, fileName)
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        cv.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        var finalFile: File? = null
        if (isScopedStorageEnabled) {
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            // The row stays pending until clearPendingFlag sets IS_PENDING back to 0; with a clock
            // of 5,000,000 ms the expiry below is (5,000,000 + 60,000) / 1000 = 5,060 seconds.
            cv.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // The pending item expires one minute from now (value in seconds)
            cv.put(MediaStore.MediaColumns.DATE_EXPIRES, (System.currentTimeMillis() + 1000 * 60) / 1000)
        } else {
            // Legacy mode stores the absolute target path in DATA, e.g. path "/sdcard/DCIM" and
            // name "a.jpg" give "/sdcard/DCIM/a.jpg"; the File is kept for the file provider
            // fallback.
            val file = File(File(path), fileName)
            finalFile = file
            cv.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            cv.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
        val resolver = context.contentResolver
        var uri: Uri? = null
        try {
            // The external volume is tried first, and the internal volume only if that insert
            // threw or returned null.
            uri = resolver.insert(getMediaContentUri(type, "external"), cv)
        } catch (e: Exception) {
            log.e(TAG, "Error in getNewFileUri(): Unable to insert into external uri", e)
        }
        if (uri == null) {
            try {
                uri = resolver.insert(getMediaContentUri(type, "internal"), cv)
            } catch (e: Exception) {
                log.e(TAG, "Error in getNewFileUri(): Unable to insert into internal uri", e)
            }
        }
        // Fall back to a file provider Uri for the legacy file
        return (uri ?: finalFile?.let { fileProviderHandler.getUriForFile(it) })
    }

    fun getNewPictureUri(fileName: String, mimeType: String?): Uri? {
        val path: String
        // Scoped storage takes the relative DCIM path from DataStorage and legacy storage the
        // absolute path of the app's DCIM folder, matching what insertNewFileUri expects in each
        // mode.
        if (isScopedStorageEnabled) {
            path = dataStorage.dcimPath
        } else {
            val dcimDirPath = dataStorage.applicationDcimFolder
            path = dcimDirPath?.absolutePath.toString()
        }
        return insertNewFileUri(fileName, path, mimeType, "PICTURE")
    }

    fun resolveTypedUri(streamUri: Uri, mimeType: String?): Uri {
        // This API resolves the item specific volume based on its Type
        var targetUri = streamUri
        // Same MIME substring order as resolveExternalContentUri, but each collection Uri comes
        // from StorageHandler per media class rather than from the fixed external volume.
        when {
            mimeType?.contains("image") == true -> {
                targetUri = storage.getVolumeContentUri(MediaStore.Images.Media::class.java)
            }

            mimeType?.contains("video") == true -> {
                targetUri = storage.getVolumeContentUri(MediaStore.Video.Media::class.java)
            }

            mimeType?.contains("audio") == true -> {
                targetUri = storage.getVolumeContentUri(MediaStore.Audio.Media::class.java)
            }
        }
        return targetUri
    }

    @SuppressLint("Range")
    fun getRelativeDisplayPath(cursor: Cursor): String {
        // Adds a leading and a trailing slash where missing before appending the name, e.g.
        // RELATIVE_PATH "DCIM/Camera/" and DISPLAY_NAME "a.jpg" give "/DCIM/Camera/a.jpg", and
        // "Pictures" gives "/Pictures/a.jpg"; the cursor must sit on a row that projects both
        // columns.
        val relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH))
        val path = StringBuilder(relativePath)
        if (!relativePath.startsWith("/")) {
            path.insert(0, "/")
        }
        if (!relativePath.endsWith("/")) {
            path.append("/")
        }
        path.append(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)))
        return path.toString()
    }

    /**
     * @return On Q+ the set of volume names returned by [MediaStore.getExternalVolumeNames] with the
     * 'internal' volume added, else the 'internal' and 'external' volumes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getStorageVolumes(): ArraySet<String> {
        // Because ArraySet drops duplicates, adding "internal" never yields a second entry for
        // that name.
        val volumes: ArraySet<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val external = ArraySet(MediaStore.getExternalVolumeNames(context))
            log.d(TAG, "Inside getStorageVolumes() external volume names :$external")
            // Add internal volume
            external.add("internal")
            external
        } else {
            ArraySet(listOf("internal", "external"))
        }
        return volumes
    }

    /**
     * Clears the is_pending flag of the given Uri
     */
    @TargetApi(Build.VERSION_CODES.Q)
    @Suppress("TooGenericExceptionCaught")
    fun clearPendingFlag(uri: Uri) {
        val cv = ContentValues()
        cv.put(MediaStore.MediaColumns.IS_PENDING, 0)
        try {
            // A failed update is only logged, so the row then stays pending.
            context.contentResolver.update(uri, cv, null, null)
        } catch (e: Exception) {
            log.e(TAG, "Unable to update uri: $uri", e)
        }
    }

    /**
     * This method is used to obtain the corresponding path of a file from Mediastore
     *
     * @param providerUri  the Uri of the media store corresponding to a file
     * @param fileName  the fileName
     * @param relativePath   the relative path of the file
     * @param fileSize  to query MediaStore using its size
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun findMediaPath(providerUri: Uri, fileName: String, relativePath: String, fileSize: String, requireOriginal: Boolean): Path? {
        val imageProjection = arrayOf(RELATIVE_PATH, SIZE, _ID, DISPLAY_NAME, DATE_MODIFIED)
        // Match on relative path, display name and size
        val selection = "$RELATIVE_PATH like ? AND $DISPLAY_NAME like ? AND $SIZE like ?"
        // Arguments are matched with LIKE, so a fileSize of "%" matches any size, which is how
        // findPathAcrossVolumes searches by path and name alone.
        val selectionArgs = arrayOf("$relativePath",
            fileName,
            fileSize,
        )
        context.contentResolver.query(providerUri, imageProjection, selection, selectionArgs, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Only the first matching row is used, and its id builds the Uri with no fallback
                // collection.
                val path = getRelativeDisplayPath(cursor)
                val id = cursor.getLong(cursor.getColumnIndex(_ID))
                val uri = buildMediaUri(providerUri, null, id, requireOriginal)
                val fileSizeFromProvider = cursor.getLong(cursor.getColumnIndex(SIZE))
                val dateModified = cursor.getLong(cursor.getColumnIndex(DATE_MODIFIED))
                return Path(path, uri, fileSizeFromProvider, dateModified)
            }
        }
        // Null covers both a null cursor and a query with no matching row.
        return null
    }

    /**
     * The motivation of this function is to search for a MediaStore Uri in internal/external or MediaIntern/ExternalVolume
     *
     * @param fileName name of the file present in the MediaStore
     * @param relativePath  file path with reference to Pictures/DCIM and so on
     * @param typeOfItem type of the item
     */
    fun findPathAcrossVolumes(
        fileName: String,
        relativePath: String,
        typeOfItem: String,
        requireOriginal: Boolean,
    ): Path? {
        // Both volumes use the same type mapping; external is searched first and the first hit
        // wins.
        val externalUri = getMediaContentUri(typeOfItem, "external")
        val internalUri = getMediaContentUri(typeOfItem, "internal")
        val mediaStoreUriList = listOf(externalUri, internalUri)
        for (mediaUri in mediaStoreUriList) {
            val path = findMediaPath(mediaUri, fileName, relativePath, "%", requireOriginal)
            if (path != null) return path
        }
        return null
    }

    fun getDownloadFolder(): String = dataStorage.downloadFolder

    companion object {
        private const val TAG = "f"

        /**
         * @return whether the phone is running Android Q or above and legacy external storage is not in use.
         */
        @get:TargetApi(Build.VERSION_CODES.Q)
        val isScopedStorageEnabled: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !Environment.isExternalStorageLegacy()

        /**
         * Gives the column that holds a file's location in the current mode: RELATIVE_PATH on
         * scoped storage and the absolute DATA path otherwise, the same split getDataPath reads.
         */
        fun getRelativePathColumn(): String = if (isScopedStorageEnabled) {
            RELATIVE_PATH
        } else {
            MediaStore.MediaColumns.DATA
        }
    }
}

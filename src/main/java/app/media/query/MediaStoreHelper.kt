/*
 * Wraps MediaStore and ContentResolver calls for deleting media, reading sizes, building content
 * Uris, resolving paths and listing storage volumes. Each method picks its strategy from the API
 * level and from isScopedStorage(), which is true on Android 10 or later when the app does not run
 * with legacy external storage. buildFileUri uses getFileSize as a readability probe before it
 * falls back to the OEM Uri. The companion holds the version checks and the log tag shared by
 * every method.
 */
package app.media.query

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.collection.ArraySet
import app.folderitems.FolderItem
import com.minonia.android.util.Logger
import java.io.File
import java.io.FileNotFoundException

class MediaStoreHelper(private val log: Logger, private val context: Context) {

    /**
     * On API 30 or later without all-files access nothing is deleted here: the result carries only
     * a PendingIntent that the caller must launch so the user can confirm. Otherwise each Uri is
     * deleted in turn, and one DeleteResult is added per Uri in input order. A delete count of 0
     * counts as a failure, and an exception is recorded in its result instead of stopping the
     * loop.
     */
    fun deleteUris(uris: List<Uri>): DeleteResults {
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            return DeleteResults(deleteAction = MediaStore.createDeleteRequest(context.contentResolver, uris))
        }
        val results = mutableListOf<DeleteResult>()
        uris.forEach {
            try {
                val delCount = context.contentResolver.delete(it, null, null)
                val success = delCount > 0
                if (!success) {
                    log.e(TAG, "Failed to delete $it")
                }
                results.add(DeleteResult(success))
            } catch (exception: Exception) {
                log.e(TAG, "Failed to delete $it", exception)
                results.add(DeleteResult(exception))
            }
        }
        return DeleteResults(deleteResults = results)
    }

    /**
     * With scoped storage the path is RELATIVE_PATH joined with DISPLAY_NAME, and getFullPath
     * throws if either column is missing. In legacy mode the DATA column is read, and the result
     * is null when the cursor lacks that column.
     */
    fun getDataPath(cursor: Cursor): String? = if (isScopedStorage()) {
        getFullPath(cursor)
    } else {
        val colIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
        if (colIndex < 0) {
            null
        } else {
            cursor.getString(colIndex)
        }
    }

    /**
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    fun getFileSize(uri: Uri): Long =
        context.contentResolver.openFileDescriptor(uri, "r")?.use {
            // use() closes the ParcelFileDescriptor once statSize is read. Any of the three throws
            // applies when the resolver returns no descriptor, when it has no FileDescriptor, or
            // when that FileDescriptor is invalid.
            it.fileDescriptor?.let { fileDescriptor ->
                if (fileDescriptor.valid()) {
                    it.statSize
                } else {
                    throw FileNotFoundException("File not found at Uri: $uri")
                }
            } ?: throw FileNotFoundException("File not found at Uri: $uri")
        } ?: throw FileNotFoundException("File not found at Uri: $uri")

    /**
     * Returns -1 when the size can't be found. With scoped storage the size stored on the item is
     * returned without touching the file. In legacy mode the Uri's string form is used as a file
     * path; a null Uri skips the try block and returns -1 without logging, and a missing file is
     * logged before returning -1.
     */
    fun getAssetSize(assetFolderItem: FolderItem): Long {
        return if (isScopedStorage()) {
            assetFolderItem.size
        } else {
            try {
                val uri = assetFolderItem.uri
                if (uri != null) {
                    val path: String? = uri.toString()
                    if (path != null) {
                        val file = File(path)
                        if (file.exists()) {
                            return file.length()
                        }
                    } else {
                        log.d(TAG, "path is null")
                    }
                    throw FileNotFoundException("File not found at path: $path")
                }
            } catch (fe: FileNotFoundException) {
                log.e(
                    TAG,
                    "file not found at path: %s",
                    fe,
                    assetFolderItem.uri.toString()
                )
            }
            -1
        }
    }

    /**
     * Tries the MediaStore Uri first and keeps it only if getFileSize can open it; otherwise it
     * builds the OEM Uri with the same id. With scoped storage the result is then marked
     * requireOriginal. It returns null only when neither content Uri produces a Uri.
     */
    @SuppressLint("NewApi")
    fun buildFileUri(storeContentUri: Uri?, oemContentUri: Uri?, fileId: Long): Uri? {
        var tmpUri: Uri? = null
        var uriValid = false
        if (storeContentUri != null) {
            try {
                tmpUri = ContentUris.withAppendedId(storeContentUri, fileId)
            } catch (e: Exception) {
                log.e(TAG, "Exception constructing Uri from MediaStore", e)
            }
            if (tmpUri != null) {
                try {
                    // Check if it is a valid Uri.
                    getFileSize(tmpUri)
                    uriValid = true
                } catch (e: Exception) {
                    // Not readable; the OEM Uri is tried below
                }
            }
        }
        // If building the OEM Uri throws, tmpUri keeps the MediaStore Uri built above even though
        // that Uri failed the readability check.
        if (!uriValid && oemContentUri != null) {
            try {
                tmpUri = ContentUris.withAppendedId(oemContentUri, fileId)
            } catch (e: Exception) {
                log.e(
                    TAG,
                    "Exception constructing Uri from OEM MediaStore implementation",
                    e
                )
            }
        }

        // requireOriginal asks MediaStore for the unredacted file, for example image location
        // metadata, so it is added only when the Uri doesn't already request it.
        if (tmpUri != null && isScopedStorage()) {
            val pathAssetUri = if (Build.VERSION.SDK_INT >= 30) {
                // getRequireOriginal exists from API 30, so older scoped-storage versions read the
                // "requireOriginal" query parameter directly, defaulting to false.
                !MediaStore.getRequireOriginal(tmpUri)
            } else {
                !tmpUri.getBooleanQueryParameter("requireOriginal", false)
            }
            if (pathAssetUri) {
                try {
                    // If setRequireOriginal throws, the failure is logged and the Uri is returned
                    // without the flag.
                    tmpUri = MediaStore.setRequireOriginal(tmpUri)
                } catch (se: Exception) {
                    log.e(
                        TAG,
                        "Exception calling MediaStore.setRequireOriginal - Uri: %s",
                        se,
                        tmpUri
                    )
                }
            }
        }
        return tmpUri
    }

    /**
     * Returns the relative path of the file pointed by this [Cursor] joined with its display name.
     * The returned path always starts with '/' and has a '/' between the relative path and the name.
     */
    @SuppressLint("Range")
    fun getFullPath(cursor: Cursor): String {
        val path =
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH))
        val fullPath = StringBuilder(path)
        if (!path.startsWith("/")) {
            fullPath.insert(0, "/")
        }

        if (!path.endsWith("/")) {
            fullPath.append("/")
        }

        fullPath.append(
            cursor.getString(
                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            )
        )
        return fullPath.toString()
    }

    /**
     * Returns the available storage volume names
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getStorageVolumes(): ArraySet<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val externalStorageModel =
                ArraySet(MediaStore.getExternalVolumeNames(context)).apply {
                    log.d(
                        TAG, "Inside getStorageVolumes() external volume names :" + this
                    )
                    add(MediaStore.VOLUME_INTERNAL)
                }
            externalStorageModel
        } else {
            ArraySet(setOf(MediaStore.VOLUME_INTERNAL, MediaStore.VOLUME_EXTERNAL))
        }

    /**
     * The single-argument constructor records a thrown exception, so such a result always has
     * success set to false.
     */
    data class DeleteResult(val success: Boolean, val exception: Exception? = null) {
        constructor(exception: Exception) : this(false, exception)
    }

    /**
     * deleteUris sets exactly one of the two fields: deleteAction when user confirmation is
     * needed, and deleteResults otherwise.
     */
    data class DeleteResults(
        val deleteAction: PendingIntent? = null,
        val deleteResults: List<DeleteResult>? = null
    )

    /** The Android version checks of the media store, as MediaStoreHelper.versionHelper. */
    companion object versionHelper {
        const val TAG = "MediaStoreHelper"

        /** Android 10 (Q) or later. */
        fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        /**
         * Legacy external storage means scoped storage does not apply, so this is false below
         * Android 10 and also on Android 10 or later when the app still runs in legacy mode.
         */
        @TargetApi(Build.VERSION_CODES.Q)
        fun isScopedStorage(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()

        /**
         * Picks the column that getDataPath reads for the current mode, so queries that project
         * this column match what getDataPath reads.
         */
        fun getPathColumn(): String =
            if (isScopedStorage()) {
                MediaStore.MediaColumns.RELATIVE_PATH
            } else {
                MediaStore.MediaColumns.DATA
            }
    }
}

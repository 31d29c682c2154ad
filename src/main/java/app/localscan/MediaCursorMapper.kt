/*
 * Turns rows of MediaStore cursors into FolderItem objects for audio, images, video and generic
 * files. Each map method looks up column indexes by name and reads them through helpers that log
 * and return null or -1 for a missing column. From these it fills the item's id, display name,
 * title, file URI, content URI (under idPathFile), date, size and MIME type. The cursor must
 * already sit on the row to map; no method here moves it.
 */
package app.localscan

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.BaseColumns
import android.provider.MediaStore
import android.text.TextUtils
import app.folderitems.FolderItem
import app.media.query.MediaStoreHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.storage.StorageHandler
import app.providers.FileFactory
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

class MediaCursorMapper(
    private val log: Logger,
    fileFactory: FileFactory,
        private val storage: StorageHandler,
        private val mediaStoreHelper: MediaStoreHelper) {

    /**
     * Reads the timestamp as a string of seconds, preferring DATE_MODIFIED and using DATE_ADDED
     * only when the first is null, then scales it to milliseconds: "1500" becomes Date(1500000).
     * Returns null when both are null; a non-numeric string makes toLong throw.
     */
    private fun parseDate(cursor: Cursor): Date? {
        var timeInSeconds = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
        if (timeInSeconds == null) {
            timeInSeconds = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
        }
        return if (timeInSeconds != null) Date(timeInSeconds!!.toLong() * 1000) else null

    }

    /**
     * A negative index means getColumnIndex did not find the column. Returning -1 lets callers
     * test for it, as mapFile does for the date.
     */
    private fun getLongColumn(cursor: Cursor, columnIndex: Int): Long {
        if (columnIndex < 0) {
            log.e(MediaCursorMapper::class.java.simpleName, "Either cursor is null or column is missing from projection")
            return -1
        }
        return cursor.getLong(columnIndex)
    }

    /**
     * Same missing-column rule as getLongColumn, signalled with null instead of -1.
     */
    private fun getStringColumn(cursor: Cursor, columnIndex: Int): String? {
        if (columnIndex < 0) {
            log.e(MediaCursorMapper::class.java.simpleName, "Either cursor is null or column is missing from projection")
            return null
        }
        return cursor.getString(columnIndex)
    }

    private fun addUri(cursor: Cursor, item: FolderItem) {
            // Leaves the file URI unset when the helper finds no data path for the row.
            mediaStoreHelper.getDataPath(cursor)?.let { pathName ->
                // The item's own file: under scoped storage the store gives its path on the phone's storage.
                item.setFileUri(Uri.parse(if (MediaStoreHelper.isScopedStorage()) File(Environment.getExternalStorageDirectory(), pathName).path else pathName))
            }

    }

    /**
     * A missing MIME type is stored as "?", while a missing size leaves the size unset. A size
     * string that is not a number makes Long.valueOf throw.
     */
    private fun addSizeAndMimeType(cursor: Cursor, item: FolderItem) {
        val fileSize = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
        val mimetype = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
        item.addAttribute("mimeType", mimetype ?: "?")
        if (fileSize != null) {
            item.setFileSize(java.lang.Long.valueOf(fileSize))
        }
    }

    /**
     * Audio titles default to an empty string, while artist and duration are stored as read,
     * possibly null.
     */
    fun mapAudio(cursor: Cursor): FolderItem {
        val item = FolderItem()
        val artistIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)
        val titleIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)
        val durationIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)
        val idIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)
        val albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)
        val itemTitle = getStringColumn(cursor, titleIndex)
        item.addAttribute("title", itemTitle ?: "")
        item.addAttribute("artistName", getStringColumn(cursor, artistIndex))
        item.addAttribute("duration", getStringColumn(cursor, durationIndex))

        addUri(cursor, item)

        val name = getDisplayName(cursor) ?: ""
        item.setDisplayName(name)

        item.setDateCreated(parseDate(cursor))

        // Without an id column the item gets no id, no idPathFile and no albumId. The album id is
        // also kept only when a content URI was built.
        if (idIndex >= 0) {
            val audiocontenturi = buildContentUri(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    storage.getTableUri(MediaStore.Audio.Media::class.java),
                    cursor.getInt(idIndex).toLong())
            item.setId(cursor.getLong(idIndex))
            if (audiocontenturi != null) {
                item.addAttribute("idPathFile", audiocontenturi.toString())
                if (albumIdIndex >= 0) {
                    item.addAttribute("albumId", cursor.getString(albumIdIndex))
                }
            }
        }
        addSizeAndMimeType(cursor, item)

        return item
    }

    fun mapImage(cursor: Cursor): FolderItem {
        val item = FolderItem()
        val titleIndex = cursor.getColumnIndex(MediaStore.Images.Media.TITLE)
        val orientationIndex = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
        val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)


        // Starts with "0" so an absent or empty orientation still leaves a value.
        item.addAttribute("orientation", "0")
        val orientation = getStringColumn(cursor, orientationIndex)
        if (orientation != null && !TextUtils.isEmpty(orientation)) {
            item.addAttribute("orientation", orientation)
        }

        // -1 marks an image whose id column is missing. It is still set as the id, but no content
        // URI is built from it below.
        var imageId: Long = -1
        if (idIndex >= 0) {
            imageId = cursor.getLong(idIndex)
        } else {
            log.w(MediaCursorMapper::class.java.simpleName, "no image id column!")
        }
        item.setId(imageId)

        addUri(cursor, item)

        if (idIndex >= 0) {
            val imageContentUri = buildContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    storage.getTableUri(MediaStore.Images.Media::class.java),
                    imageId)
            if (imageContentUri != null) {
                item.addAttribute("idPathFile", imageContentUri.toString())
            }
        }
        // Falls back to the display name, which may itself be null.
        val title = getStringColumn(cursor, titleIndex)
        if (title != null) {
            item.addAttribute("title", title)
        } else {
            item.addAttribute("title", getDisplayName(cursor))
        }
        val name = getDisplayName(cursor) ?: ""
        item.setDisplayName(name)

        item.setDateCreated(parseDate(cursor))
        addSizeAndMimeType(cursor, item)

        return item
    }

    fun mapVideo(cursor: Cursor): FolderItem {
        val item = FolderItem()
        val idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID)
        val titleIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE)

        // -1 stands for a missing id column, as in mapImage, though no warning is logged here.
        var videoId: Long = -1
        if (idIndex >= 0) {
            videoId = cursor.getLong(idIndex)
        }
        item.setId(videoId)


        val name = getDisplayName(cursor) ?: ""
        val title = getStringColumn(cursor, titleIndex)
        // The title falls back to the display name, or to "" if that is also missing.
        if (title != null) {
            item.addAttribute("title", title)
        } else {
            item.addAttribute("title", name)
        }
        addUri(cursor, item)

        if (idIndex >= 0) {
            val videocontenturi = buildContentUri(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    storage.getTableUri(MediaStore.Video.Media::class.java),
                    videoId)
            if (videocontenturi != null) {
                item.addAttribute("idPathFile", videocontenturi.toString())
            }
        }
        item.setDisplayName(name)

        item.setDateCreated(parseDate(cursor))
        addSizeAndMimeType(cursor, item)

        return item
    }

    /**
     * On Android Q and later the row is read through the display name, the helper's full path and
     * the _ID column. Earlier versions derive name, URI and idPathFile from the DATA path. The
     * MIME type read first is stored only on the earlier branch.
     */
    fun mapFile(cursor: Cursor, baseUri: Uri): FolderItem {
        val mb = FolderItem()
        val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
        var mimeType: String? = null
        mimeType = getStringColumn(cursor, mimeTypeIndex)
        if (MediaStoreHelper.versionHelper.isAtLeastQ()) {
            val name = getDisplayName(cursor) ?: ""
            mb.setDisplayName(name)

            val path = mediaStoreHelper.getFullPath(cursor)
            mb.setUri(Uri.parse(path))

            // getColumnIndexOrThrow throws IllegalArgumentException when _ID is not in the
            // projection, unlike the soft helpers used elsewhere.
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID))
            mb.setId(id)


            // Appends the row id to the caller's base URI: a base ending in /files with id 42
            // gives /files/42.
            val uri = ContentUris.withAppendedId(baseUri, id)

                mb.addAttribute("idPathFile", uri.toString())

            val title = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.TITLE))

                mb.addAttribute("title", title ?: "")

        } else {
            //get the file info as per the dataColumn
            val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // The DATA column must be present, since a null path makes the File constructor throw
            // NullPointerException.
            val file = File(getStringColumn(cursor, dataIndex))
            mb.setName(file.name)

            mb.setUri(Uri.parse(file.absolutePath))
            mb.addAttribute("idPathFile", file.absolutePath)
            var title = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.TITLE))
            if (title == null) title = file.name
                mb.addAttribute("title", title ?: "")
                mb.addAttribute("mimeType", mimeType)

        }
        // A missing size column stores -1 as the size.
        var size = getLongColumn(cursor, cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
        mb.setFileSize(size)
        val dateModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
        val dateModified = getLongColumn(cursor, dateModifiedIndex)

        // The size variable is reused for the timestamp in seconds: DATE_MODIFIED, or DATE_ADDED
        // when the modified column is missing. For 1500 seconds the date becomes 1,500,000 ms; if
        // both columns are missing it becomes -1000 ms.
        size = if (-1L == dateModified) {
            val col = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
            getLongColumn(cursor, col)
        } else {
            dateModified
        }

        mb.setDateCreated(Date(TimeUnit.MILLISECONDS.convert(size, TimeUnit.SECONDS)))

        return mb
    }

    private fun getDisplayName(cursor: Cursor): String? {
        val displayNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
        return getStringColumn(cursor, displayNameIndex)
    }

    /**
     * Delegates to the media store helper; each map caller skips the idPathFile attribute when
     * this returns null. NewApi suppresses lint's API-level check here.
     */
    @SuppressLint("NewApi")
    fun buildContentUri(externalUri: Uri,
                        tableUri: Uri, contentId: Long): Uri? {
        return mediaStoreHelper.buildFileUri(externalUri, tableUri, contentId)
    }
}

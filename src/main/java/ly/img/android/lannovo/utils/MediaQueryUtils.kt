package ly.img.android.lannovo.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import ly.img.android.lannovo.backend.model.constant.ExportFormat

/**
 * Entries of the device's media store that an export writes into.
 */
object MediaQueryUtils {

  /**
   * Creates the gallery entry for a result of the given format: named [displayName] with the
   * format's file ending, in the folder [relativePath] below the pictures (or movies) folder.
   * [callback] gets the entry's uri, or null when the media store refuses the entry.
   */
  fun prepareOutputUri(
      activity: Activity,
      exportFormat: ExportFormat,
      relativePath: String,
      displayName: String,
      callback: (Uri?) -> Unit
  ) {
    val mimeType = exportFormat.mimeType ?: ExportFormat.IMAGE_JPEG.mimeType
    val fileName = displayName + (exportFormat.fileExtension ?: ExportFormat.IMAGE_JPEG.fileExtension)
    val isVideo = mimeType.startsWith("video/")
    val collection = if (isVideo) {
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    } else {
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }
    val baseFolder = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES

    val values = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
      put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        put(MediaStore.MediaColumns.RELATIVE_PATH, if (relativePath.isEmpty()) baseFolder else "$baseFolder/$relativePath")
      } else {
        @Suppress("DEPRECATION")
        val folder = File(Environment.getExternalStoragePublicDirectory(baseFolder), relativePath)
        folder.mkdirs()
        @Suppress("DEPRECATION")
        put(MediaStore.MediaColumns.DATA, File(folder, fileName).absolutePath)
      }
    }
    val uri = try {
      activity.contentResolver.insert(collection, values)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
    callback(uri)
  }

  /**
   * The file path (the "_data" column) of the first row the content resolver returns for [uri]
   * with the given selection, or null when there is no row or the query fails.
   */
  fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
    val column = MediaStore.MediaColumns.DATA
    return try {
      context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null
      }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}

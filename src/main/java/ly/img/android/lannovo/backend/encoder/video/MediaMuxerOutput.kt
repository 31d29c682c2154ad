/*
 * Wraps a MediaMuxer that writes an export to a Uri and starts it once every registered encoder
 * has added its track. On API 26 and above the muxer writes through a file descriptor opened on
 * the Uri. Below that, the Uri is first mapped to a filesystem path; if no path is found, the
 * muxer writes to a temp file that stop() copies into the Uri. addEncoder must be called for every
 * encoder before any addTrack call, because the start check compares the added-track count with
 * the encoder list size.
 */
package ly.img.android.lannovo.backend.encoder.video

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.exif.ExifStreamUtils
import ly.img.android.lannovo.utils.MediaQueryUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer

class MediaMuxerOutput @Throws(IOException::class)
constructor(private val outputUri: Uri, format: Int) {
    private val muxer: MediaMuxer
    /**
     * Non-null only in copy mode. stop() streams this file into outputUri and then deletes it.
     */
    private var tempFile: File? = null
    /**
     * Counts successful addTrack calls. The muxer starts when this count equals encoders.size.
     */
    private var trackCount: Int = 0
    /**
     * Volatile, so a write made on the thread that adds the last track is seen by other threads
     * that call isStarted.
     */
    @Volatile
    private var started: Boolean = false
    private val encoders = ArrayList<Encoder>()

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // API 26
            val fd = AppContext.getContext().contentResolver.openFileDescriptor(outputUri, "rw")
            // use closes the descriptor wrapper once the MediaMuxer constructor returns. The !!
            // throws if the resolver returns no descriptor.
            muxer = fd!!.use { MediaMuxer(it.fileDescriptor, format) }
        } else {
            val context = AppContext.getContext()
            val path = resolvePath(context, outputUri)
            // A null path means the Uri could not be mapped to a file, so the muxer writes to a
            // temp file in the default temporary directory.
            if (path == null) {
                Log.e("MediaMuxer", "No write permission. The copy mode is active now and export needs more time.")
                tempFile = File.createTempFile("video_", null)
                muxer = MediaMuxer(tempFile!!.path, format)
            } else {
                // Removes any file already at the path before the muxer opens it.
                File(path).delete()
                muxer = MediaMuxer(path, format)
            }
        }
    }

    /**
     * Maps document, content, file and scheme-less Uris to a filesystem path, or returns null. For
     * example, an external-storage document id "primary:Movies/a.mp4" becomes the external storage
     * directory plus "/Movies/a.mp4"; ids on volumes other than primary give null.
     */
    private fun resolvePath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val authority = uri.authority ?: return null
            when (authority) {
                "com.android.externalstorage.documents" -> {
                    // ExternalStorageProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    return if (split[0].equals("primary", ignoreCase = true)) {
                        Environment.getExternalStorageDirectory().toString() + File.separator + split[1]
                    } else {
                        null
                    }
                }
                "com.android.providers.downloads.documents" -> {
                    // DownloadsProvider
                    val id = DocumentsContract.getDocumentId(uri)
                    // The document id is parsed as a long, so an id that is not numeric throws
                    // NumberFormatException.
                    val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)!!)
                    return MediaQueryUtils.getDataColumn(context, contentUri, null, null)
                }
                "com.android.providers.media.documents" -> {
                    // MediaProvider
                    val docId = DocumentsContract.getDocumentId(uri)
                    // An id such as "video:42" gives type "video" and a query on the Video
                    // external content Uri with _id=42. An unsupported type throws
                    // IllegalArgumentException.
                    val split = docId.split(":".toRegex())
                    val type = split[0]
                    var contentUri: Uri? = null
                    when (type) {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> throw IllegalArgumentException("Type not supported.")
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return MediaQueryUtils.getDataColumn(context, contentUri!!, selection, selectionArgs)
                }
                else -> return null
            }
        }

        // Uris that are not documents: a content Uri is queried for its data column, while file
        // and scheme-less Uris use their path directly.
        return if (ContentResolver.SCHEME_CONTENT.equals(uri.scheme, ignoreCase = true)) {
            // MediaStore
            MediaQueryUtils.getDataColumn(context, uri, null, null)
        } else if (ContentResolver.SCHEME_FILE.equals(uri.scheme, ignoreCase = true)) {
            // File
            uri.path
        } else if (uri.scheme == null) {
            // No scheme, consider this is a path
            uri.path
        } else {
            // Unknown scheme
            null
        }

    }

    /**
     * Returns the muxer's track index for use in writeSampleData. With two encoders registered,
     * the first call only adds its track and the second call also starts the muxer.
     */
    fun addTrack(mediaFormat: MediaFormat): Int {
        try {
            val result = muxer.addTrack(mediaFormat)
            trackCount++
            if (trackCount == encoders.size) {
                muxer.start()
                started = true
            }
            return result
        } catch (ex: IllegalStateException) {
            throw IllegalStateException()
        }

    }

    /**
     * Stops the muxer and, in copy mode, copies the temp file into outputUri. Exceptions are
     * caught here. The finally block releases the muxer and deletes the temp file whether or not
     * the copy happened.
     */
    fun stop() {
        try {
            muxer.stop()
            // Without a temp file the output was written in place and nothing is left to copy.
            val tempFile = tempFile ?: return
            AppContext.getContext().contentResolver.openOutputStream(outputUri)?.use { output ->
                FileInputStream(tempFile).use { input ->
                    ExifStreamUtils.copyStream(input, output)
                }
            }

            // The temp file is deleted after its content has been copied to outputUri, or when stopping fails.
            tempFile.delete()
        } catch (ex: Exception) {
        } finally {
            muxer.release()
            tempFile?.delete()
        }

    }

    /**
     * Any muxer error is printed and rethrown as an IllegalStateException.
     */
    fun writeSampleData(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        try {
            muxer.writeSampleData(trackIndex, byteBuf, bufferInfo)
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw IllegalStateException()
        }

    }

    fun addEncoder(encoder: Encoder) {
        encoders.add(encoder)
    }

    fun isStarted(): Boolean {
        return started
    }

    /**
     * MediaMuxer accepts an orientation hint only before start(), so this must be called before
     * the last track is added.
     */
    fun setOrientationHint(rotation: Int) {
        muxer.setOrientationHint(rotation)
    }
}

/*
 * Runs in the background to load an item's image at 840 by 840 through the image loader. It writes
 * the loaded bitmap as a PNG into a puzzle folder under the cache directory and reports the file
 * name, or an error, to a ResizeCallback. The request and the callback must be set before the task
 * runs: doInBackground reads the request, and prefetchThumbnail passes this task as the load
 * callback, so the bitmap arrives in onImageLoaded. A canceled flag, cleared at the start of each
 * run and set by onCancelled, makes onImageLoaded drop a result that arrives after cancellation.
 */
package app.di3

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import app.concurrency.DispatcherProvider
import app.image.ImageLoader
import app.image2.CacheableImageKey
import com.bridato.syncdrive.android.model.gui.description.dto.ContentMappedItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.salt.ImageLinkItem
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Logger
import com.minonia.salt.LinkBuilder
import com.minonia.syncdrive.android.image.util.FileContentMapper
import com.minonia.syncdrive.android.image.util.ImageLoadCallback
import puzzle2.ContentItem
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PuzzleImageResizeTask(contextPool: DispatcherProvider,
                            private val log: Logger,
                            private val context: Context,
                            private val imageManager: ImageLoader,
                            private val linkBuilder: LinkBuilder,
                            private val fileContentMapper: FileContentMapper
) : BackgroundTask<Unit>(contextPool), ImageLoadCallback {

    /**
     * Null until setImageRequest is called; with a null request, the loader receives null for
     * every key field.
     */
    private var imageRequest: ContentItem? = null
    /**
     * lateinit, so a result that arrives before setTaskActions throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onTaskActions: ResizeCallback
    /**
     * Checked in onImageLoaded; while it is true, the loaded bitmap is only logged and no callback
     * fires.
     */
    private var canceled: Boolean = false

    interface ResizeCallback {
        fun onError(exception: Exception?)
        fun onSuccess(puzzleUri: String?)
    }

    override fun onImageLoaded(drawable: Bitmap?, e: Exception?) {
        if (!canceled) {
            log.d("i", "onBitmapLoaded: bitmap: %s,  Exception:", drawable, e)
            // A null bitmap skips all file work and reports the loader's exception, which may
            // itself be null.
            drawable?.let { bitmap ->
                val puzzleDir = File(context.cacheDir, "puzzle")
                // File.delete removes only an empty directory, and mkdir returns false when the
                // folder still exists; in either case the stream below overwrites bitmap.png.
                if (puzzleDir.exists()) {
                    puzzleDir.delete()
                }
                puzzleDir.mkdir()

                val bitmapFile = File(puzzleDir, "bitmap.png")
                log.d("i","original width:%d  height:%d", bitmap.width, bitmap.height)

                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 0 has no effect; the whole image is
                // encoded into memory before anything is written.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 , bos)
                val bitmapData: ByteArray = bos.toByteArray()

                // Write errors are reported to the callback through onError.
                try {
                    // use closes the stream even when write or flush throws.
                    FileOutputStream(bitmapFile).use { fileOutputStream ->
                        fileOutputStream.write(bitmapData)
                        fileOutputStream.flush()
                    }
                } catch (ioe: IOException) {
                    log.e("i", "onBitmapLoaded: writing bitmap failed ", ioe)
                    onTaskActions.onError(ioe)
                    return
                }
                log.d("i", "file out stream closed")
                // Only the file name goes to the callback, not its path, so a listener must know
                // the file lives in the puzzle folder.
                if (bitmapFile.exists()) {
                    onTaskActions.onSuccess(bitmapFile.name)
                } else {
                    // Here e is the loader's exception, which may be null.
                    onTaskActions.onError(e)
                }
            } ?: onTaskActions.onError(e)
        } else log.d("i", "onBitmapLoaded: task canceled ")
    }

    /**
     * Resets the cancel flag so a restarted run delivers its result. Errors are logged and
     * reported to the callback through onError.
     */
    override fun doInBackground() {
        try {
            canceled = false
            log.d("i", "doInBackground  ")
            // Each of these is null when no request has been set.
            val checksum = imageRequest?.checksum
            val contentToken = imageRequest?.contentToken
            val localPath = imageRequest?.getContentId()
            val uri = imageRequest?.uri
            // The bitmap comes back through onImageLoaded, because this task is registered as the
            // load callback.
            prefetchThumbnail(checksum, contentToken, localPath, uri)
        } catch (e: Exception) {
            log.e("i", "doInBackground: ", e)
            // onTaskActions must already be set; otherwise this call throws from the lateinit
            // access, outside the catch.
            onTaskActions.onError(e)
        }
    }

    /**
     * Only sets the flag; the load itself continues, and onImageLoaded discards its result.
     */
    override fun onCancelled() {
      canceled = true
      log.d("i", "onCancel: task canceled ")
    }

    /**
     * Builds the cache key and preview link, then asks the loader for the image at 840 by 840,
     * giving it the local path and content URI as well. The key falls back to the token when the
     * checksum is empty: checksum null or "" with token "t1" gives "t1", while checksum "c1" gives
     * "c1".
     */
    fun prefetchThumbnail(
        checksum: String?,
        contentToken: String?,
        localFilePath: String?,
        contentUri: Uri?) {
            val key = if (TextUtils.isEmpty(checksum)) contentToken else checksum
            // FIXME size is a hardcoded !!!
            val imageLinkItem: LinkItem = ImageLinkItem(contentToken, 840, 840, linkBuilder)
            val mediaContent: CacheableImageKey<Any> = ContentMappedItem(key, imageLinkItem.previewLink, fileContentMapper, true, null)
            log.d("i", " prefetchAndGetThumbnailUri: local file path: %s mediaContent url: %s", localFilePath, mediaContent.getTag())
            imageManager.loadAt(context, localFilePath, contentUri, mediaContent, this, 840, 840)
        }

    /**
     * Call before the task runs; doInBackground reads this field only at the start of each run.
     */
    fun setImageRequest(imageRequest: ContentItem?) {
        this.imageRequest = imageRequest
    }

    /**
     * The callback is read when the result arrives, so replacing it also redirects a load that is
     * already under way.
     */
    fun setTaskActions(onTaskActions: ResizeCallback) {
        this.onTaskActions = onTaskActions
    }
}

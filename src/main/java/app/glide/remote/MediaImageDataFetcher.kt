/*
 * Glide DataFetcher that supplies one LoadRequest as an InputStream. When the request's
 * isCancelled flag is set and it has a tag, the fetcher first tries an old thumbnail disk cache
 * keyed by uid, then Glide's own caches re-encoded from a bitmap. Any failure there falls back to
 * the network load through ImageLoader. Other requests go straight to ImageLoader. Every failure
 * ends in onLoadFailed with an ImageException. cleanup closes the retriever, the cached stream and
 * the disk cache, while cancel only resets the retriever.
 */
package app.glide.remote

import android.content.Context
import android.graphics.Bitmap
import app.concurrency.DispatcherProvider
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataFetcher.DataCallback
import com.bumptech.glide.load.model.GlideUrl
import app.image2.CacheableImageKey
import app.image2.LoadRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.util.DiskCache
import com.minonia.syncdrive.android.image.util.DiskLruCache
import com.minonia.syncdrive.android.image.util.PreviousCacheCleaner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class MediaImageDataFetcher(private val mediaImage: LoadRequest<*>,
                            private val width: Int, private val height: Int,
                            private val context: Context) : DataFetcher<InputStream> {

    /**
     * Each fetcher builds its own ImageLoader, so construction also triggers that loader's
     * injection through the application context.
     */
    private val imageLoader: ImageLoader = ImageLoader(context)

    /**
     * Opened when the fetcher is built. cleanup closes it, and nothing here reopens it.
     */
    private val thumbnailCache: DiskLruCache = DiskCache.getOldThumbnailDiskLruCache(context)

    /**
     * Holds the stream taken from a disk cache snapshot so that cleanup can close it after Glide
     * has consumed it.
     */
    private var cacheStream: InputStream? = null

    private fun loadFromCache(callback: DataCallback<in InputStream>, priority: Priority) {
        // Only CacheableImageKey requests carry the uid used as the old cache key. Other requests
        // skip straight to the Glide cache lookup.
        if (mediaImage is CacheableImageKey) {
            val imageKey = mediaImage.uid

            if (!imageKey.isNullOrEmpty() && imageKey.isNotEmpty()) {
                var inputStream: InputStream? = null

                try {
                    // The lock is the PreviousCacheCleaner class object, so this block also
                    // excludes any other code that synchronizes on that class.
                    synchronized(PreviousCacheCleaner::class.java) {
                        // Becase we want that only one thread enter calling this
                        // method we need to synchronize this block.
                        val snapshot = thumbnailCache[imageKey]
                        if (snapshot != null) {
                            inputStream = snapshot.inputStream
                        }
                    }
                } catch (ex: IOException) {
                    imageLoader.log.e(MediaImageDataFetcher::class.java.simpleName,
                            "There was a problem recovering the previous cache.", ex)
                }

                // On a hit, the key and tag are queued for removal and the stream is delivered.
                // The return then skips the Glide lookup entirely.
                if (inputStream != null) {
                    cacheStream = inputStream
                    PreviousCacheCleaner(context, imageLoader.log, DispatcherProvider())
                            .addKeyDataToBeRemoved(imageKey, mediaImage.tag.orEmpty())

                    callback.onDataReady(inputStream)
                    return
                }
            }
        }

        // Reached on a cache miss or a non-cacheable request. get() blocks the calling thread
        // until Glide decodes the bitmap at width by height from its own caches; a miss there fails
        // at once, and loadData falls back to the network (a source load here would wait for the
        // source threads that this fetcher's loads hold).
        val requestManager = Glide.with(context)
        val requestBuilder = requestManager
                .asBitmap()
        // The request's URL is its tag (see CacheableImageKey).
        val futureTarget = requestBuilder
                .load(GlideUrl(mediaImage.tag)).priority(priority).onlyRetrieveFromCache(true).submit(width, height)

        try {
            // get() blocks this thread until Glide's cache-only request finishes and throws if it
            // fails.
            val bitmap = futureTarget.get() as Bitmap

            // Each CompressFormat is tried in the enum's declared order at quality 100, and the
            // first that encodes is delivered as a byte-array stream. If none encodes, the
            // ImageException below sends loadData to the network fallback.
            Bitmap.CompressFormat.values().forEach {
                val bos = ByteArrayOutputStream()
                val bitmapRequest = if (bitmap.compress(it, 100, bos)) {
                    ByteArrayInputStream(bos.toByteArray())
                } else {
                    null
                }

                if (bitmapRequest != null) {
                    callback.onDataReady(bitmapRequest)
                    return
                }
            }

            throw ImageException("The image couldn't be retrieved from the cache before updating the library \n" +
                    "MediaImage:" + mediaImage)
        } finally {
            // The target is cleared on every exit, including when get() throws. The delivered
            // bytes are already copied, so they do not depend on the bitmap.
            requestManager.clear(futureTarget)
        }
    }

    override fun cleanup() {
        imageLoader.log.d(MediaImageDataFetcher::class.java.simpleName, "Closing request. \n" +
                "key: %s \n" +
                "url: %s", mediaImage.key, mediaImage.tag)
        // Only the retriever from the last ImageLoader load is closed. This is null when the data
        // came from a cache.
        imageLoader.retriever?.close()

        try {
            cacheStream?.close()
        } catch (ex: IOException) {
            imageLoader.log.e(MediaImageDataFetcher::class.java.simpleName,
                    "There was a problem closing the previous cache stream.", ex)
        }
        // Nulling the field makes a repeated cleanup skip the stream close.
        cacheStream = null

        // The isClosed check lets cleanup run more than once without closing the cache twice.
        if (!thumbnailCache.isClosed) {
            thumbnailCache.close()
        }
    }

    override fun cancel() {
        imageLoader.log.d(MediaImageDataFetcher::class.java.simpleName, "Canceling request. \n" +
                "key: %s \n" +
                "url: %s", mediaImage.key, mediaImage.tag)

        // Only the network retriever is reset. A blocking Glide cache lookup in loadFromCache is
        // not interrupted.
        imageLoader.cancelRetrieval()
    }

    override fun loadData(priority: Priority, callback: DataCallback<in InputStream>) {
        imageLoader.log.d(MediaImageDataFetcher::class.java.simpleName, "Loading request. \n" +
                "key: %s \n" +
                "url: %s, \n" +
                "shouldExcludeCloudHeaders: %s, \n" +
                "isUsePreviousCache: %s", mediaImage.key, mediaImage.tag,
                mediaImage.isReady, mediaImage.isCancelled)

        try {
            // Example: with isCancelled true and a tag, the cache path runs. With isCancelled true
            // and a null tag, the direct load runs and throws at the tag check in loadMediaImage,
            // so the request is reported through onLoadFailed.
            if (mediaImage.isCancelled && mediaImage.tag != null) {
                try {
                    // Try the previous cache first, falling back to the network below
                    loadFromCache(callback, priority)
                } catch (e: Throwable) {
                    imageLoader.log.d(MediaImageDataFetcher::class.java.simpleName,
                            "Seems image couldn't been recovered from cache with the URL as key: %s", e.message)
                    // Last resort
                    callback.onDataReady(imageLoader.loadMediaImage(mediaImage))
                }
            } else {
                val inputStream = imageLoader.loadMediaImage(mediaImage)
                callback.onDataReady(inputStream)
            }
        } catch (e: Throwable) {
            imageLoader.log.e(MediaImageDataFetcher::class.java.simpleName,
                    "There was a problem loading the image from network: %s", e, e.message)

            callback.onLoadFailed(ImageException(e))
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * REMOTE is reported for every load, including those served from the old disk cache or Glide's
     * cache.
     */
    override fun getDataSource(): DataSource = DataSource.REMOTE
}

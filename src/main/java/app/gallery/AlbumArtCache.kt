/*
 * Resolves and remembers the media image for each playlist, keyed by its specific playlist UID, at
 * two levels: an in-memory LruCache and an okhttp DiskLruCache. Both levels live in the companion
 * object, so every instance shares them. setThumbnailForPlaylist passes the in-memory value to
 * retrieveMediaImageUrl. That method falls back to the disk entry and then to a server query,
 * writes a newly fetched tag back to both levels and sets the item's contentToken, and only then
 * is the thumbnail loader called. The disk cache is created lazily under the class lock, can be
 * closed with closeCache and is reopened on the next lookup.
 */
package app.gallery

import android.text.TextUtils
import android.util.LruCache
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper
import app.thumbnails.PlaylistItemState
import app.image2.LoadRequest
import clock.TextComparator
import playlistapi.PlaylistDefinitionRemote
import remote.description.RemoteDescriptionFactory
import okhttp3.internal.concurrent.TaskRunner as TaskScheduler
import okhttp3.internal.io.FileSystem
import okio.Buffer as CacheBuffer
import okio.Source as CacheSource
import java.io.File
import java.io.IOException
import java.io.OutputStream
import okhttp3.internal.cache.DiskLruCache

/**
 * Every construction calls initCache, but only the first one, or the first after closeCache,
 * actually creates the shared disk cache.
 */
class AlbumArtCache(logger: Logger,
                    private val playlistIdSource: TextComparator,
                    private val playlistService: PlaylistDefinitionRemote,
                    private val descriptionMapper: RemoteDescriptionFactory,
                    private val settings: DataStorage,
                    private val contentMapper: FileContentMapper

) {

    init {
        initCache(settings, logger)
    }

    /**
     * Holds both the instance monitor and the class lock; the class lock is the one the other
     * methods use for disk access. The companion logger is set only while it is still null, so the
     * first logger given serves all instances, while the debug line below uses the parameter.
     */
    @Synchronized
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initCache(
            settings: DataStorage,
            logger: Logger?) {
        synchronized(AlbumArtCache::class.java) {
        if (diskCache == null) {
            if (Companion.logger == null) {
                Companion.logger = logger
            }
            val dir = File(settings.thumbnailsCacheDir + File.separator + "AlbumCacheDirectory")
            // The okhttp DiskLruCache arguments are app version 19, one value per entry and a
            // maximum size of 152000 bytes.
            diskCache = DiskLruCache(FileSystem.SYSTEM, dir, 19, 1, 152000, TaskScheduler.INSTANCE
            )
        }
        }
        logger?.d("j", "Initializing cache")
    }

    /**
     * Closes the disk cache.
     */
    fun closeCache() {
        // The field is checked once without the lock and again inside it, so concurrent callers
        // close the cache only once. diskCache is cleared only after close succeeds, so an
        // IOException leaves it set and isCacheOpen still returns true.
        if (isCacheOpen()) {
            synchronized(AlbumArtCache::class.java) {
                if (isCacheOpen()) {
                    try {
                        diskCache?.close()
                        diskCache = null
                        logger?.d("j", "Closing cache")
                    } catch (e: IOException) {
                        logError("There was a problem closing the album cache: %s", e)
                    }
                }
            }
        }
    }

    /**
     * Returns the loader's result, or -1 when the state has no view or parameters, when the view
     * is tagged with another playlist, or when any step throws. The LoadRequest from
     * retrieveMediaImageUrl is discarded; the call matters here for setting item.contentToken and
     * filling both cache levels.
     */
    fun setThumbnailForPlaylist(state: PlaylistItemState, item: DescriptionItem?,
                                thumbnailLoader: ThumbnailLoader, tagKey: Int): Int {
        val view = state.imageView ?: return -1
        val params = state.playlistParameters
                ?: return -1
        try {
            // playlistCache.get yields null for an unseen UID, which sends the lookup on to disk
            // and server. A null item makes this call throw, which ends in the catch below with
            // -1.
            retrieveMediaImageUrl(state, playlistCache.get(params.specificPlaylistUID), item)

            // Set an item uid identifiable
            var customAttribute = Attribute()
            customAttribute.setName("uid_key")
            customAttribute.setValue(item!!.getUId())
            (item.customAttributes as MutableList<Attribute?>).add(customAttribute)
            var oldTag: String? = null
            // Example: with tag "p1" on the view and a params UID of "p2", nothing is loaded and
            // -1 is returned. A non-String tag, or a tagKey of R.id.tag_none, counts as no tag.
            if (tagKey != R.id.tag_none) {
                val tag = view.getTag(tagKey)
                if (tag is String) {
                    oldTag = tag
                }
            }
            // Only load when the view is not tagged with another playlist
            if (oldTag == null || oldTag.equals(params.specificPlaylistUID)) {
                return thumbnailLoader.loadWithPlaceholder(
                        view,
                        item,
                        Thumbnail(state.position, state.position),
                        state.count)
            }
        } catch (e: Exception) {
            logError("Something went wrong retrieving the playlist node: %s ", e)
        }
        return -1
    }

    /**
     * Loads without consulting either cache level and discards the loader's result; a null item or
     * a failure in the loader is only logged.
     */
    fun refreshThumbnail(state: PlaylistItemState, item: DescriptionItem?, thumbnailLoader: ThumbnailLoader) {

        try {
            thumbnailLoader.loadWithPlaceholder(
                    state.imageView,
                    item!!,
                    Thumbnail(state.position, state.position),
                    state.count)
        } catch (e: Exception) {
            logError("Something went wrong retrieving the playlist node: %s ", e)
        }
    }

    /**
     * Reverse lookup: searches a snapshot of the in-memory cache for the first key whose value
     * equals url, then removes that key from memory and disk. If playlists A and B both map to the
     * url, only the one the snapshot yields first is removed. The value is reread from the live
     * cache, so an entry evicted since the snapshot is skipped.
     */
    fun removeFromCache(url: String) {
        logger?.d("j", "removeFromCache: %s", url)
        val snapshot = playlistCache.snapshot()
        if (snapshot.containsValue(url)) {
            for (key in snapshot.keys) {
                val value = playlistCache[key]
                if (value != null && value == url) {
                    try {
                        playlistCache.remove(key)
                    } catch (e: Exception) {
                        logger?.e("j", "Exception while removing", e)
                    }
                    if (isCacheOpen()) {
                        try {
                            diskCache?.remove(key)
                        } catch (e: Exception) {
                            logger?.e("j", "Exception while removing", e)
                        }
                    }
                    break
                }
            }
        } else {
            logger?.d("j", "URL Not Found  %s", url)
        }
    }

    /**
     * A null or empty uid does nothing; otherwise the key is dropped from both levels, and a
     * failure on one level is logged without stopping the other.
     */
    fun removeFromCacheWithUid(uid: String?) {
        logger?.d("j", "removeFromCacheWithUid: %s", uid)
        if (!TextUtils.isEmpty(uid)) {
            try {
                playlistCache.remove(uid)
            } catch (e: Exception) {
                logger?.e("j", "Exception while removing", e)
            }
            if (isCacheOpen()) {
                try {
                    diskCache?.remove(uid!!)
                } catch (e: Exception) {
                    logger?.e("j", "Exception while removing", e)
                }
            }
        }
    }


    /**
     * Each call sends a new queryPlaylist; a null reply throws ModelException, and an empty item
     * list throws from the [0] index instead.
     */
    internal fun fetchServerItem(state: PlaylistItemState): DescriptionItem {
        val serverItem = playlistService.queryPlaylist(state.playlistParameters)
                ?: throw ModelException("Couldn't be retrieved from the server the next uid: " + state.playlistParameters.shareUid)
        return descriptionMapper.createRemotePictureItem(serverItem.getItems()[0])
    }

    /**
     * Lookup order is the in-memory cachedUrl, then the disk entry, then the server. Opening an
     * editor locks the disk entry, so each path must abort or commit it. Every path still queries
     * the server twice through fetchServerItem, once for the image and once for contentToken, and
     * each path requires a non-null item.
     */
    internal fun retrieveMediaImageUrl(state: PlaylistItemState,
                                       cachedUrl: String?, item: DescriptionItem?): LoadRequest<*>? {
        var mediaImage: LoadRequest<*>? = null
        val specificPlaylistUID = state.playlistParameters.specificPlaylistUID
        var url = cachedUrl
        if (url == null) {
            // The disk cache is reopened here if closeCache ran. edit returns null while the entry
            // is already being edited, which skips both the disk read and the disk write below.
            val editor = synchronized(AlbumArtCache::class.java) {
                if (isCacheOpen()) {
                    diskCache!!.edit(specificPlaylistUID, -1)
                } else { // Reopen the cache when it has been closed
                    initCache(settings, logger)
                    diskCache!!.edit(specificPlaylistUID, -1)
                }
            }
            var value: String? = null
            if (editor != null) {
                // newSource yields null when the entry has no committed value yet, as on the first
                // lookup for a UID.
                val source = editor.newSource(0)
                if (source != null) {
                    val output = StringBuilderStream()
                    val buffer = CacheBuffer()
                    try {
                        // read returns -1 at end of data; each chunk read is drained from the
                        // buffer into the StringBuilderStream.
                        var read = source.read(buffer, Int.MAX_VALUE.toLong())
                        while (read > -1) {
                            buffer.writeTo(output)
                            read = source.read(buffer, Int.MAX_VALUE.toLong())
                        }
                        value = output.toString()
                    } finally {
                        closeOutputStream(output)
                        closeSource(source)
                    }
                }
            }

            // Found in cache
            if (value != null && !value.trim().isEmpty()) {
                // A hit is only read, so abort releases the edit lock without changing the entry.
                editor?.abort()
                mediaImage = fetchServerItem(state).getMediaImageFactory().create(specificPlaylistUID,
                        value, contentMapper, true)
                item!!.contentToken = fetchServerItem(state).contentToken
                playlistCache.put(specificPlaylistUID, value)
            } else {
                try {
                    mediaImage = fetchServerItem(state).toCloudPhoto(contentMapper, true)
                    item!!.contentToken = fetchServerItem(state).contentToken
                } catch (e: Exception) {
                    logger?.e("j", "The DescriptionItem could not be parsed to MediaImage.", e)
                    // Aborting before the rethrow keeps the entry from staying locked.
                    editor?.abort()
                    throw ModelException(e)
                }
                logger?.d("j", "registerInCache: %s <-> %s",
                        specificPlaylistUID, if (mediaImage == null) "no mediaImage" else mediaImage!!.getTag())
                // This tag is the value stored at both levels and is what removeFromCache later
                // matches against.
                val mediaUrl = mediaImage!!.getTag()
                playlistCache.put(specificPlaylistUID, mediaUrl)

                val urlToSave = mediaImage!!.getTag()
                synchronized(AlbumArtCache::class.java) {
                    if (isCacheOpen() && editor != null) {
                        val os = CacheBuffer()
                        val sink = editor.newSink(0)
                        try {
                            os.write(urlToSave.toByteArray())
                            sink.write(os, urlToSave.length.toLong())
                            logger?.d("j", "Saving string: %s ", urlToSave)
                        } finally {
                            // commit and flush run in finally, so the entry is committed even if
                            // the write throws.
                            sink.close()
                            editor.commit()
                            diskCache?.flush()
                        }
                    }
                }
            }
        } else {
            // A value from memory skips the disk entry entirely.
            mediaImage = fetchServerItem(state).getMediaImageFactory().create(specificPlaylistUID, url, contentMapper, true)
            item!!.contentToken = fetchServerItem(state).contentToken
        }
        logger?.d("j",
                "retrieveMediaImageUrl, %s, mediaImage url = %s",
                specificPlaylistUID,
                if (mediaImage == null) "no mediaImage" else mediaImage!!.getTag())
        return mediaImage
    }

    /**
     * Null-tolerant close helpers used by the finally block of the disk read.
     */
    private fun closeOutputStream(output: StringBuilderStream?) {
        if (output != null) {
            output.close()
        }
    }

    internal fun closeSource(output: CacheSource?) {
        if (output != null) {
            output.close()
        }
    }

    /**
     * Reads the shared field without the lock; closeCache and retrieveMediaImageUrl check again
     * inside the class lock before acting.
     */
    internal fun isCacheOpen(): Boolean {
        return diskCache != null
    }

    internal fun logError(message: String, e: Throwable) {
        // The exception message is passed as the format argument that fills the %s in message.
        logger?.e("j", message, e, e.message)
    }


    /* Collects the written bytes as characters */
    private class StringBuilderStream : OutputStream() {

        private val mStringBuilder = StringBuilder()
        override fun toString(): String {
            return mStringBuilder.toString()
        }

        /**
         * OutputStream's bulk writes arrive here one byte at a time, and each byte becomes one
         * char with no charset decoding.
         */
        override fun write(b: Int) {
            mStringBuilder.append(b.toChar())
        }

    }

    companion object {
        /**
         * Shared by all instances; disk access is guarded by the AlbumArtCache class lock.
         */
        private var diskCache: DiskLruCache? = null
        private var logger: Logger? = null

        // Saves the URLs of the last 30 playlists
        private val playlistCache = LruCache<String, String>(30)
    }

}

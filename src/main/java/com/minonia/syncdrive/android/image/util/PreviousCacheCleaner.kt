package com.minonia.syncdrive.android.image.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.concurrency.DispatcherProvider
import app.image2.LoadRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.minonia.android.util.Logger
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Class that starts in a simple way the cleaning process of the images
 * already migrated from the previous cache
 */
class PreviousCacheCleaner(private val context: Context,
                           private val log: Logger,
                           private val contextPool: DispatcherProvider) {

    /**
     * Disk cache associated with the images
     */
    internal val diskCache: DiskLruCache = DiskCache.getInstance(context)

    /**
     * Get the request manager linked to glide
     */
    internal val requestManager: RequestManager
        get() = Glide.with(context)

    /**
     * Method that read the map(containing the images already migrated) contained in the disk cache
     * @return map containing the image content already migrated from the previous cache
     */
    @Suppress("UNCHECKED_CAST")
    internal fun readMigratedMap(): MutableMap<String, String>? {
        var value: DiskLruCache.Entry? = null
        return try {
            value = diskCache.openEntry()
            // A missing entry stream and a stored null both yield an empty map, so the first add
            // starts from nothing instead of failing. The cast is unchecked, so entry types are
            // not verified here.
            val map: MutableMap<String, String> = value?.newInputStream()?.use { inputStream ->
                ObjectInputStream(inputStream).use {
                    (it.readObject() as MutableMap<String, String>?) ?: HashMap<String, String>()
                }
            } ?: HashMap<String, String>()
            map
        }catch (throwable: Throwable) {
            log.e(PreviousCacheCleaner::class.java.name,"There was a problem retrieving the map that contains the images already migrated and that are ready to be deleted", throwable)
            // Null, not an empty map, tells callers the stored map could not be read. They then
            // skip writing and do not replace it with a map holding only one key.
            null
        } finally {
            // Runs on success and failure alike, so the entry is always released and the cache
            // flushed.
            value?.release()
            diskCache.flush()
        }
    }

    /**
     * Method that write the map(containing the images already migrated) in the disk cache
     * @param map containing the image content already migrated from the previous cache
     */
    internal fun writeMigratedMap(map:Map<String, String>) {
        var objectOutputStream: ObjectOutputStream? = null
        var outputStream: OutputStream? = null
        var editor: DiskLruCache.Entry? = null
        try {
            editor = diskCache.openEntry()
            outputStream = editor.newOutputStream()
            // The whole map is rewritten each time. Every caller here holds the class lock, so two
            // read-modify-write cycles cannot interleave.
            objectOutputStream = ObjectOutputStream(outputStream)
            objectOutputStream.writeObject(map)
            objectOutputStream.flush()
        } catch (e: Throwable) {
            // Write errors are only logged, and callers get no signal that the map was not saved.
            log.e("PreviousCacheCleaner", "ERROR in writing data", e)
        } finally {
            // The object stream is closed before the stream it wraps.
            objectOutputStream?.close()
            outputStream?.close()
            editor?.commit()
            diskCache.flush()
        }
    }


    internal fun addKeyDataToBeRemoved(key:String, url:String) {
        GlobalScope.launch(contextPool.defaultDispatcher) {
                // Locks on the class, not the instance, because each caller, including
                // RemoveKeyTarget, builds its own PreviousCacheCleaner. This serialises every
                // read-modify-write of the map.
                synchronized(PreviousCacheCleaner::class.java) {
                    try {
                        // retrieve the map containing the already migrated images that are ready to be deleted and add the key
                        // containing the image already migrated. Then save the map back
                        readMigratedMap()?.let { map ->
                            map[key] = url
                            writeMigratedMap(map)
                        }
                    } catch (throwable: Throwable) {
                        log.e(
                            PreviousCacheCleaner::class.java.name,
                            "There was a problem calling the process that removes the previous cache",
                            throwable
                        )
                    }
                }
            }
        }

    fun cleanMigratedImages() {
        GlobalScope.launch(contextPool.mainDispatcher) {
                try {
                    // Only the read is locked. The loop walks this snapshot, so keys added or
                    // removed meanwhile are handled on a later call.
                    val map:Map<String, String> = synchronized(PreviousCacheCleaner::class.java) {
                        // retrieve the map containing the images already migrated
                        readMigratedMap()
                    } ?: return@launch
                    for ((key, value) in map) {
                        // Each entry gets its own target, since each load finishes independently
                        // and removes only its own key.
                        val target = RemoveKeyTarget(context, log, contextPool, key)
                        requestManager.asBitmap().load(MigratedImageKey(key, value)).into(target)
                    }
                } catch (throwable: Throwable) {
                    log.e(
                        PreviousCacheCleaner::class.java.name,
                        "There was a problem in the process of cleaning the previous images already migrated from the previous cache",
                        throwable
                    )
                }
            }
        }

    internal fun removeKeyData(key:String) {
        GlobalScope.launch(contextPool.defaultDispatcher) {
                synchronized(PreviousCacheCleaner::class.java) {
                    try {
                        // The flush runs even if removal throws. The throw then skips the map
                        // update, so the key stays listed and a later clean retries it.
                        try {
                            // remove image from the previous disk cache using the key associated to its contents
                            diskCache.remove(key)
                        } finally {
                            diskCache.flush()
                        }
                        // retrieve the map containing the already migrated images that are ready to be deleted and remove the key
                        // containing the image already migrated. Then save the map back
                        readMigratedMap()?.let { map ->
                            map.remove(key)
                            writeMigratedMap(map)
                        }
                    } catch (throwable: Throwable) {
                        log.e(
                            PreviousCacheCleaner::class.java.name,
                            "There was a problem in the process of deleting a particular image from the previous cache",
                            throwable
                        )
                    }
                }
            }
        }

    /**
     * private class that is in charge of constructing the target needed by glide to get the image
     * associated to the key in the previous cache
     * @param context        context linked to the class in which this inner class is used
     */
    private class RemoveKeyTarget(private val context: Context,
                                  private val log: Logger,
                                  private val contextPool: DispatcherProvider,
                                  // container of the key that has to be removed from the disk cache
                                  private val key: String) : CustomTarget<Bitmap>() {

        /**
         * Method that when the target is ready and the resource is ready deletes the resource from the previous disk cache
         * @param resource the resource linked to the migrated image
         * @param transition the corresponding transition that can be linked to the migrated image
         */
        override fun onResourceReady(resource:Bitmap, transition: Transition<in Bitmap>?) {
            try {
                // A fresh instance still shares the class-wide lock, so this removal is serialised
                // with other map updates. removeKeyData only launches work, so this catch sees
                // launch failures, not removal errors, which are logged inside.
                PreviousCacheCleaner(context, log, contextPool).removeKeyData(key)
            } catch (throwable: Throwable) {
                log.e(
                    PreviousCacheCleaner::class.java.name,
                    "There was a problem deleting an image from the previous cache",
                    throwable
                )
            }

        }

        /**
         * Method that indicates that the load of the target of the image that has to be deleted from the previous cache has been cleared
         *  @param placeholder is the drawable that represents the placeholder
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // Do nothing ..
        }
    }

    /**
     * Model linked to the migrated image that has to be removed from the disk cache
     * @param key            is the key linked to the image that has to be removed from the disk cache
     */
    private class MigratedImageKey(private val key:String, private val url: String) : LoadRequest<Any> {
        /**
         * Method that provides the value associated to this LoadRequest
         */
        override fun getValue() = null

        /**
         * Method that provides the url or path linked to this LoadRequest
         */
        override fun getTag() = url

        /**
         * Method that indicates if this LoadRequest has been cancelled
         */
        override fun isCancelled() = false

        /**
         * Method that provides the newly built headers linked to this LoadRequest
         */
        override fun getHeaders(): com.bumptech.glide.request.target.Target<*>? = null

        /**
         * Method that sets the new headers associated to this LoadRequest
         */
        override fun setHeaders(headers: com.bumptech.glide.request.target.Target<*>?) {
            // Do nothing ..
        }

        /**
         * Method that updates the image disk cache key
         * @param messageDigest to use to update persist cache
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Do nothing ..
        }

        /**
         * Method that indicates if the image linked to this LoadRequest is ready
         */
        override fun isReady() = false

        /**
         * Method that provides the key linked to the image associated to this LoadRequest
         */
        override fun getKey() = key
    }

}

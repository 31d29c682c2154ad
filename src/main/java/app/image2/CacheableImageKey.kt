/*
 * Wraps a model, uid and url as a Glide load request whose identity is a key built from the uid
 * and url. That one key drives hashCode, equals and the disk cache digest, so requests with equal
 * keys share cache entries. The Glide target passed to setHeaders is held and returned by
 * getHeaders.
 */
package app.image2

import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.util.ThumbnailUrlKey
import app.cachekey.Key2
import java.security.MessageDigest

abstract class CacheableImageKey<T : Any?>(val uid: String?, private val url: String?, private val model: T) : LoadRequest<T> {

    private var target: com.bumptech.glide.request.target.Target<*>? = null
    private val channel = kotlinx.coroutines.channels.h()

    override fun getKey(): String? = ThumbnailUrlKey(uid, url).buildKey

    override fun getValue(): T = model

    override fun getTag(): String? = url

    override fun setHeaders(target: com.bumptech.glide.request.target.Target<*>?) {
        this.target = target
    }

    override fun getHeaders(): com.bumptech.glide.request.target.Target<*>? = target

    override fun toString(): String = "${this::class.java.simpleName}\n" +
            "UID:${getKey()}\n" +
            "URL:$url\n" +
            "usePreviousCache${isCancelled()}\n" +
            "shouldExcludeCloudHeaders${isReady()}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A null key throws ImageException instead of leaving the digest unchanged.
        val key: String = getKey() ?: throw ImageException("The key shouldn't be null at this point.")
        val data: ByteArray = key.toByteArray(Key2.CHARSET)
        messageDigest.update(data)
    }

    /**
     * A null key hashes to 0, and equals also compares only keys, so the two stay consistent.
     */
    override fun hashCode(): Int = getKey()?.hashCode() ?: 0

    override fun equals(other: Any?): Boolean =
            if (other != null && other is LoadRequest<*>) getKey() == other.getKey() else false
}

package com.minonia.mobilecomponents.android.thumbnailmanager

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import app.cloud.items.CloudItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.salt.LinkBuilder
import com.minonia.salt.Thumbnail
import com.minonia.salt.util.Log
import com.minonia.syncdrive.android.image.util.FileContentMapper
import app.image2.LoadRequest
import com.bumptech.glide.request.target.Target
import app.image.ImageLoader
import thumbnailcache.ThumbnailCacheCleaner
import app.session2.SessionInfo
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The class that responds for load Bitmap from different resources and display it in ImageView or provide it back
 */
open class ThumbnailLoader internal constructor(private val thumbnailConfigurable: SessionInfo,
                      private val thumbnailCacheManager: ThumbnailCacheManager,
                      private val thumbnailLocalFileDao: ThumbnailLocalFileDao,
                      internal val log: Logger,
                      private val imageManager: ImageLoader,
                      private val context: Context,
                      private val clearThumbnailCache: ThumbnailCacheCleaner,
                      private val localThumbnailsFactory: LocalThumbnailCreator,
                      private val thumbnailURLBuilder: ThumbnailRequestBuilder,
                      private val logSalt: Log,
                      private val fileContentMapper: FileContentMapper,
                      private val thumbnailRetryHash: ThumbnailRetryHash,
                      private val linkBuilder: LinkBuilder) {

    /**
     * @param imageView ImageView to set
     * @param folderItem CloudItem to get thumbnail for
     * @return the identifier for this request. Use it to cancel request
     * *
     * @see #cancelThumbnail
     * */
    fun fetchForFolderItem(imageView:ImageView, folderItem: CloudItem) : Int {
        // The logged type is always 1, the value fetchFolderItemWithType treats as the list
        // thumbnail.
        log.d("q", "fetch for folder item, folderItem=%s ThumbnailType=%s", folderItem, 1)

        val thumbnailConfig = Thumbnail(0, 0)
        val thumbnail:Thumbnail = thumbnailConfig.THUMBNAIL

        return fetchThumbnailIntoImageView(imageView, folderItem, thumbnail)
    }

    /**
     * @param imageView ImageView to set
     * @param folderItem CloudItem to get thumbnail for
     * @param thumbnail Thumbnail to download
     * @return the identifier for this request. Use it to cancel request
     * *
     * @see #cancelThumbnail
     */
    fun fetchThumbnailIntoImageView(imageView: ImageView, folderItem: CloudItem, thumbnail: Thumbnail) : Int{
        log.d("q", "fetch thumbnail for folder item with imageview, folderItem=%s thumbnail=%s", folderItem, thumbnail)
        val recipeName: String? = thumbnailConfigurable.accountId
        log.d("q", "fetch for folder item, folderItem=%s recipeName=%s  thumbnail=%s", folderItem, recipeName, thumbnail)

        // The placeholder defaults to 0. Only the first matching attribute counts, and a value
        // that is not an Int also gives 0.
        var placeholderResId = 0
        for (attribute in folderItem.customAttributes.orEmpty()) {
            if ("placeholder_image_resource_id" == attribute?.name) {
                val value : Any? = attribute?.value
                placeholderResId = if (value is Int) {
                    value
                } else {
                    0
                }
                break
            }
        }

        // An identifier is taken on every path, failures included. The ImageView is always
        // registered under it, so cancelThumbnail can recycle it.
        val identifier: Int = nextIdentifier()

        // A missing or empty local path means a remote load; otherwise the local file is used.
        if (TextUtils.isEmpty(folderItem.uri?.path)) {
            try {
                val loadRequest = thumbnailURLBuilder.createRequest(folderItem, thumbnail, linkBuilder)
                 imageManager.loadItem(context, loadRequest, thumbnail.height, thumbnail.width, placeholderResId, imageView)
            } catch (e: Exception) {
                log.e("q", "The FolderItem could not be parsed to MediaImage.", e)
                imageView.setImageResource(placeholderResId)
            }
        } else {
            log.d("q", "displaying Bitmap - Uri = %s localFilePath = %s", folderItem.uri.toString(), folderItem.uri?.path)
            val imageId = getCustomAttributeValue("image_id_key", folderItem.customAttributes)

            // With a Long image id a local thumbnail is generated, and dataClassType 32 sets
            // isVideo. A non-Long id shows the placeholder. Without attributes or an id, the file
            // is loaded at the requested size.
            if (!folderItem.customAttributes.isNullOrEmpty() && imageId != null) {
                val bitmap: Bitmap? = if (imageId is Long) {
                    val isVideo: Boolean = folderItem.dataClassType == 32L
                    val orientation: String? = getCustomAttributeValue("orientation_key", folderItem.customAttributes) as? String

                    localThumbnailsFactory.createThumbnail(folderItem.uri, imageId, isVideo,
                            orientation, thumbnail.height, thumbnail.width)
                } else {
                    null
                }

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                } else {
                    imageView.setImageResource(placeholderResId)
                }
            } else {
                imageManager.loadFileSized(context, File(folderItem.uri?.path), folderItem.uri, thumbnail.height, thumbnail.width, placeholderResId, imageView)
            }
        }
        targetsByIdentifier[identifier] = imageView

        return identifier
    }

    /**
     * @param localPath String to get thumbnail for
     * @param thumbnail Thumbnail to download
     * @param callback Callback to notify about the result
     * @return the identifier for this request. Use it to cancel request
     * @see #cancelThumbnail
     */
    fun fetchThumbnailForPath(localPath: String, thumbnail: Thumbnail, callback: (Bitmap?, Throwable?) -> Unit) : Int {
        val identifier : Int = nextIdentifier()
        val imageCallback = ThumbnailLoadCallback(this, identifier, callback)

        val request: LoadRequest<*> = thumbnailURLBuilder.newRequest(localPath, localPath)
        imageManager.loadItemWithOptions(context, request, imageCallback, thumbnail.height, thumbnail.width)

        // Only non-null request headers are registered. cancelThumbnail releases only Target2 or
        // ImageView entries, so other values are just removed.
        request.getHeaders()?.let {
            targetsByIdentifier[identifier] = it
        }

        return identifier
    }

    /**
     * These fields are shared by every loader instance, so identifiers stay unique across
     * instances until clearCache resets them.
     */
    companion object {
        const val NO_IDENTIFIER: Int = 0

        @Deprecated("")
        internal val targetsByIdentifier: ConcurrentHashMap<Int, Any> = ConcurrentHashMap()

        /**
         * Starts at NO_IDENTIFIER + 1 and nextIdentifier increments before returning, so the first
         * id handed out is 2.
         */
        @Deprecated("")

        private val identifierCounter: AtomicInteger = AtomicInteger(NO_IDENTIFIER + 1)
    }

    /**
     * @param folderItem CloudItem to get thumbnail for
     * @param thumbnailType type of thumbnail, 1 for the list thumbnail, any other value for the preview
     * @param callback Callback to notify about the result
     * @return the identifier for this request. Use it to cancel request
     * *
     * @see #cancelThumbnail
     * */
    fun fetchFolderItemWithType(folderItem: CloudItem, thumbnailType:Int, callback: (Bitmap?, Throwable?) -> Unit) : Int  {
        log.d("q", "fetch for folder item, folderItem=%s ThumbnailType=%s", folderItem, thumbnailType)

        val thumbnailConfig = Thumbnail(0, 0)

        // Type 1 selects the list size; any other value selects the preview.
        val thumbnail: Thumbnail =
            if (thumbnailType == 1) thumbnailConfig.THUMBNAIL else thumbnailConfig.PREVIEW

        return fetchFolderItemThumbnail(folderItem, thumbnail, callback)
    }

    /**
     * @param folderItem CloudItem to get thumbnail for
     * @param thumbnail Thumbnail to download
     * @param callback Callback to notify about the result
     * @return the identifier for this request. Use it to cancel request
     * *
     * @see #cancelThumbnail
     * */
    fun fetchFolderItemThumbnail(folderItem: CloudItem, thumbnail: Thumbnail, callback: (Bitmap?, Throwable?) -> Unit) : Int {
        log.d("q", "fetch for folder item, folderItem=%s thumbnail=%s", folderItem, thumbnail)
        val recipeName: String? = thumbnailConfigurable.accountId
        log.d("q", "fetch for folder item, folderItem=%s recipeName=%s  thumbnail=%s", folderItem, recipeName, thumbnail)
        // Local-file loads return NO_IDENTIFIER and cannot be cancelled; only remote loads get a
        // real id.
        var identifier = NO_IDENTIFIER

        if (TextUtils.isEmpty(folderItem.uri?.path)) {
            identifier = nextIdentifier()
            val imageCallback = ThumbnailLoadCallback(this, identifier, callback)
            try {
                val request: LoadRequest<*> = thumbnailURLBuilder.createRequest(folderItem, thumbnail, linkBuilder)
                imageManager.loadItemWithOptions(context, request, imageCallback, thumbnail.height, thumbnail.width)

                request.getHeaders()?.let {
                    targetsByIdentifier[identifier] = it
                }
            } catch (e: Exception) {
                log.e("q", "The FolderItem could not be parsed to MediaImage.", e)
                // Errors reach the caller through the callback with the exception; they are not
                // thrown.
                imageCallback.onImageLoaded(null, e)
            }
        } else {
            val imageCallback = ThumbnailLoadCallback(this, NO_IDENTIFIER, callback)
            log.d("q", "displaying Bitmap - Uri = %s localFilePath = %s", folderItem.uri.toString(),  folderItem.uri?.path)
            val imageId = getCustomAttributeValue("image_id_key", folderItem.customAttributes)
            if (!folderItem.customAttributes.isNullOrEmpty() && imageId != null) {
                val bitmap: Bitmap? = if (imageId is Long) {
                    val isVideo: Boolean = folderItem.dataClassType == 32L
                    val orientation: String? = getCustomAttributeValue("orientation_key", folderItem.customAttributes) as? String
                    localThumbnailsFactory.createThumbnail(folderItem.uri, imageId, isVideo, orientation,
                            thumbnail.height, thumbnail.width)
                } else {
                    null
                }
                if (bitmap != null) {
                    // A generated local bitmap goes straight to callback, without passing through
                    // ThumbnailLoadCallback.
                    callback.invoke(bitmap, null)
                } else {
                    imageCallback.onImageLoaded(null, Exception("The folderItem could not be parsed to MediaImage."))
                }
            } else {
                imageManager.loadFileWithListener(context, File(folderItem.uri?.path), folderItem.uri, thumbnail.height, thumbnail.width, imageCallback)
            }
        }
        return identifier
    }

    /**
     * cancels the thumbnails download for given identifier. Releases the reference to the ImageView or target.
     * @param identifier the identifier returned by one of the fetch methods
     */
    fun cancelThumbnail(identifier: Int) {
        log.d("q", "cancel for identifier=%s", identifier)

        // NO_IDENTIFIER and unknown ids do nothing. remove means each target is released at most
        // once, and errors during release are only logged.
        if (identifier != NO_IDENTIFIER) {
            try {
                val target: Any? = targetsByIdentifier.remove(identifier)
                if (target != null) {
                    if (target is Target<*>) {
                        imageManager.setup(context, target)
                    } else if (target is ImageView) {
                        imageManager.recycleView(context, target)
                    }
                }
            } catch (e: Exception) {
                log.e("q", "exception in cancel for identifier ", e)
            }
        }
    }

    /**
     * @return the attribute value or null if there was no such attribute in the list
     */
    fun getCustomAttributeValue(key: String?, listAttribute: List<Attribute?>?): Any? {
        // The first attribute with a matching name wins.
        for (attr in listAttribute.orEmpty()) {
            if (key == attr?.name) {
                return attr?.value
            }
        }
        return null
    }

    /**
     * method for clearing cache
     */
    fun clearCache() {
        log.d("q", "method for clearing cache")
        thumbnailCacheManager.onDestroy()
        clearThumbnailCache.clear()

        thumbnailRetryHash.clear()

        // Ids restart from 2, and registered targets are dropped without being recycled.
        identifierCounter.set(NO_IDENTIFIER + 1)
        targetsByIdentifier.clear()

        fileContentMapper.clear()
    }

    /**
     * @return new identifier for next request.
     */
    fun nextIdentifier(): Int {
        return identifierCounter.incrementAndGet()
    }
}

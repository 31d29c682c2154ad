/*
 * Starts thumbnail fetches through the thumbnail manager's loader and returns the request id it
 * gives back. Variants that take an ImageView set the fetched bitmap, or a placeholder on failure,
 * but only while this loader is active. cancel turns that off for all later results, not just for
 * the cancelled id, and nothing turns it back on. Callback variants pass the caller's callback
 * straight through, so the active flag does not gate them.
 */
package com.bridato.syncdrive.android.model.thumbnails

import android.graphics.Bitmap
import android.widget.ImageView
import app.cloud.items.CloudItem
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader as ThumbnailService
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail

@AutoFactory(allowSubclasses = false)
class ThumbnailLoader( @Provided private val log: Logger,
                       @Provided private val thumbnailService: ThumbnailService) {

    private var active = true

    fun isActive() = active

    fun cancel(id : Int ){
        active = false
        thumbnailService.cancelThumbnail(id)
    }

    fun loadWithResourcePlaceholder( folderItem: CloudItem, imageView: ImageView ): Int {
        // The fetch type is fixed at 1 here, and the failure placeholder is always
        // asset_placeholder_photo.
        return thumbnailService.fetchFolderItemWithType( folderItem, 1 ) { t, throwable ->
            if ( isActive() ) {
                if (t != null ){
                    log.d("k", "Thumbnail bitmap loaded successfully")
                    imageView.setImageBitmap(t)
                } else {
                    log.e("k", "error of completion ", throwable)
                    imageView.setImageResource(R.drawable.asset_placeholder_photo)
                }
            }
        }
    }

    fun loadWithCallbackAndView( folderItem: CloudItem, resourceId: Int, imageView: ImageView, thumbSize : Thumbnail?): Int {
        return thumbnailService.fetchFolderItemThumbnail( folderItem, thumbSize!! ) { t, throwable ->
            if ( isActive() ) {
                if (t != null ){
                    log.d("k", "Thumbnail bitmap loaded successfully")
                    imageView.setImageBitmap(t)
                } else {
                    log.e("k", "error of completion ", throwable)
                    imageView.setImageResource(resourceId)
                }
            }
        }
    }

    fun loadWithPlaceholder( imageView: ImageView, folderItem: CloudItem, thumbSize: Thumbnail?, resourceId: Int ): Int {
        val customAttributes: List<Attribute?>? = folderItem.customAttributes
        // The placeholder id is attached only when customAttributes is an ArrayList. The item's
        // own list is changed, and each call appends another attribute rather than replacing one.
        val newList = customAttributes?.let { it as? ArrayList<Attribute?> }
        if (null != newList) {
            val resourceAttribute = Attribute()
            resourceAttribute.name = "placeholder_image_resource_id"
            resourceAttribute.value = resourceId
            newList.add(resourceAttribute)
        }
        // The view is handed to the service, so this method sets no bitmap or placeholder itself
        // and does not check the active flag.
        return thumbnailService.fetchThumbnailIntoImageView( imageView, folderItem, thumbSize!! )
    }

    fun loadByUid(uid: String?, thumbSize: Thumbnail?, callback: Function2<in Bitmap?, in Throwable?, Unit>? ): Int {
        // Every nullable argument is forced with !!, so passing null throws a NullPointerException
        // before any fetch starts.
        return thumbnailService.fetchThumbnailForPath( uid!!, thumbSize!!, callback!! )
    }

    fun loadWithCallback(folderItem: CloudItem, thumbnail: Int, callback: Function2<in Bitmap?, in Throwable?, Unit>? ): Int {
        return thumbnailService.fetchFolderItemWithType( folderItem , thumbnail, callback!! )
    }

    fun loadByThumbnail( folderItem : CloudItem, thumbnail: Thumbnail?, callback: Function2<in Bitmap?, in Throwable?, Unit>? ): Int {
        return thumbnailService.fetchFolderItemThumbnail( folderItem, thumbnail!!, callback!! )
    }

    companion object {
        const val NONE = 0
    }
}

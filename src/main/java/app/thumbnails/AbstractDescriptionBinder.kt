/*
 * Provides shared binding steps for description items shown in media view holders: building a
 * DescriptionItem with a square thumbnail request, starting thumbnail loads, and setting
 * favourite, icon, image and content-description state on the holder's views. Subclasses call
 * these protected helpers from their own bind methods; every helper that takes an ItemViewHolder
 * casts it to MediaViewHolder and throws ClassCastException for any other holder type.
 * thumbnailSize and hideFavorite are instance state read by createDescriptionItem and
 * bindFavorite, so they must be set before those calls to take effect.
 */
package app.thumbnails

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader as ThumbnailModel
import com.bridato.syncdrive.android.ui.application.BaseApplication
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.util.ResourceHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader
import com.minonia.salt.Thumbnail

import apiconfig.SncConfigManager
import app.bitmap.AppContextHolder
import javax.inject.Provider
import app.holder.MediaViewHolder
import app.image.ImageLoader
import thumbnails.validation.ThumbnailItemBinder
import viewholder.ItemViewHolder

abstract class AbstractDescriptionBinder(
    @JvmField protected val context: Context,
    @JvmField protected val log: Logger,
    @JvmField protected val apiConfigManager: SncConfigManager,
    thumbnailCacheManagerProvider: Provider<ThumbnailCacheManager>,
    @JvmField protected val resourcesHelper: ResourceHelper,
    @JvmField protected val baseActivityUtils: ActivityHelper,
    imageManager: ImageLoader,
    thumbnailService: ThumbnailLoader,
    drawableConverter: AppContextHolder
) : ThumbnailItemBinder {

    @JvmField
    protected var thumbnailCacheManagerProvider: Provider<ThumbnailCacheManager>
    @JvmField
    protected val imageManager: ImageLoader
    @JvmField
    protected val thumbnailService: ThumbnailLoader
    @JvmField
    protected val drawableConverter: AppContextHolder
    /**
     * Stays 0 until a subclass assigns it; createDescriptionItem passes it as both width and
     * height, so until then both are 0.
     */
    @JvmField
    protected var thumbnailSize = 0
    /**
     * Shared by every bindFavorite call on this binder, not stored per holder.
     */
    private var hideFavorite = false

    init {
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider
        this.imageManager = imageManager
        this.thumbnailService = thumbnailService
        this.drawableConverter = drawableConverter
    }

    protected fun createDescriptionItem(contentToken: String, thumbnailUrl: String, linkItem: LinkItem): DescriptionItem {
        val descriptionItem = DescriptionItem()
        descriptionItem.contentToken = contentToken
        descriptionItem.setThumbnailUrl(thumbnailUrl, thumbnailSize, thumbnailSize)
        descriptionItem.setLinkItem(linkItem)
        return descriptionItem
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    protected fun loadScaledDrawable(target: ImageView, resId: Int, w: Int, h: Int) {
        // The !! throws NullPointerException if the resource yields no drawable.
        val d: Drawable = context.getDrawable(resId)!!
        val bm = if (d is BitmapDrawable && d.bitmap != null) {
            d.bitmap
        } else {
            // draw other drawables onto a bitmap of their intrinsic size, or 1x1 if they have none
            val bitmap = if (d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
                Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            } else {
                // Drawables with no intrinsic size, such as a ColorDrawable, report -1, so a 1x1
                // bitmap is used and then stretched to w x h below.
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap)
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
            bitmap
        }
        // createScaledBitmap filters while scaling to w x h; w and h must be positive or it throws
        // IllegalArgumentException.
        val flb = BitmapDrawable(context.resources, Bitmap.createScaledBitmap(bm, w, h, true))
        target.setImageDrawable(flb)
    }

    protected fun bindThumbnail(item: DescriptionItem, portraitHeight: Int, landscapeWidth: Int, thumbnailPlaceholder: Int, backgroundImage: ImageView, holder: ItemViewHolder) {
        // Thumbnail takes the landscape width first and the portrait height second.
        val thumbnail = Thumbnail(landscapeWidth, portraitHeight)
        val mediaHolder = holder as MediaViewHolder
        mediaHolder.actionListener = item
        // A new loader wrapper is made on each bind and kept on the holder, replacing any from an
        // earlier bind of the same holder.
        val thumbnailModel = ThumbnailModel(log, thumbnailService)
        mediaHolder.thumbnailModel = thumbnailModel
        // The mode returned by loadWithPlaceholder is stored as the holder's layoutMode.
        var loaderMode = thumbnailModel.loadWithPlaceholder(backgroundImage, item, thumbnail, thumbnailPlaceholder)
        mediaHolder.layoutMode = loaderMode
    }

    protected fun bindContentDescription(holder: ItemViewHolder, customContentDescription: String) {
        val mediaHolder = holder as MediaViewHolder
        mediaHolder.backgroundImage?.setContentDescription(customContentDescription)
    }

    protected fun bindFavorite(item: DescriptionItem, holder: ItemViewHolder) {
        val mediaHolder = holder as MediaViewHolder
        // hideFavorite wins over the item's own favourite flag.
        if (hideFavorite) {
            mediaHolder.setStatusVisible(false)
        } else {
            val isFavourite = item.isFavorite()
            mediaHolder.setStatusVisible(isFavourite)
        }
    }

    fun setHideFavorite(hideFavorite: Boolean) {
        this.hideFavorite = hideFavorite
    }

    protected fun bindFavoriteState(holder: ItemViewHolder, isFavorite: Boolean) {
        val mediaHolder = holder as MediaViewHolder
        // Unlike bindFavorite, this writes selection state, not status visibility, and ignores
        // hideFavorite.
        mediaHolder.setSelectionState(isFavorite)
    }

    protected fun bindImageResource(holder: ItemViewHolder, resId: Int) {
        val mediaHolder = holder as MediaViewHolder
        mediaHolder.backgroundImage?.setImageResource(resId)
    }

    protected fun bindIcon(holder: ItemViewHolder, item: DescriptionItem?, icon: Int) {
        val mediaHolder = holder as MediaViewHolder
        // Nothing is set when the holder has no background image or the item is null.
        if (mediaHolder.backgroundImage != null && item != null) {
            bindImageResource(mediaHolder, BaseApplication.getFileTypeIcon(item.getExtension(), icon))
        }
    }
}

/*
 * Chooses and loads the hero image for stories and flashbacks, either on a screen with an optional
 * progress bar or into a home-screen story row. Both paths go through resolveImageSource, which
 * decides between a local file path and a remote thumbnail address. Local files load directly,
 * while remote ones go through loadThumbnail, which subclasses may override. Home-screen binding
 * also picks a flashback or story placeholder and sets an accessibility description built from the
 * story's display title.
 */
package com.minonia.android.features.flashbacks

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.util.Pair
import apiconfig.SncConfigManager
import cursor.CursorVisitor
import app.gallery.StoryDescriptionHelper
import app.holder.StoryViewHolder
import app.image.ImageLoader
import com.bridato.syncdrive.android.model.gui.description.dto.ContentMappedItem
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.syncdrive.android.image.util.FileContentMapper

/**
 * Used to load the Hero Image of stories and flashbacks.
 */
open class HeroImageLoader(
    @JvmField internal val log: Logger,
    protected val resources: Resources,
    protected val apiConfigManager: SncConfigManager,
    protected val storyVisitorUtil: StoryDescriptionHelper,
    protected val imageManager: ImageLoader,
    protected var fileContentMapper: FileContentMapper,
    protected val thumbnailLoader: ThumbnailLoader
) {

    fun loadHeroImage(
            context: Context,
            item: DescriptionItem?,
            view: ImageView,
            progressBar: ProgressBar?
    ) {
        // A null item does nothing, since resolveImageSource then returns null; inside the block
        // the item is non-null, which the item!! call relies on.
        resolveImageSource(item)?.let { imageSource ->
            if (imageSource.second) {
                log.d("h", "loading local image: %s", item?.uri)
                thumbnailLoader.loadWithResourcePlaceholder(item!!, view)
            } else {
                // The progress bar is shown only for remote images, and hiding it is left to the
                // loading callbacks.
                progressBar?.visibility = View.VISIBLE
                loadThumbnail(context, item, view, progressBar)
            }
            view.contentDescription = "HeroImage : ${item?.fileName}"
        }
    }

    /**
     * Returns the image source paired with a flag that is true for a local file. A non-empty local
     * path wins; otherwise an explicit thumbnail URL is used, and failing that a square thumbnail
     * link sized by albumArtIconSize on both sides. Only a null item gives null.
     */
    internal fun resolveImageSource(item: DescriptionItem?): Pair<String, Boolean>? {
        if (item == null) {
            return null
        }
        val localPath = item.localFilePath
        if (!localPath.isNullOrEmpty()) {
            return Pair(localPath, true)
        }

        val thumbSource = if (item.isThumbnailUrlSet) {
            item.thumbnailUrl
        } else {
            item.linkItem.getThumbnailLink(
                apiConfigManager.albumArtIconSize,
                apiConfigManager.albumArtIconSize
            )
        }
        return Pair(thumbSource, false)
    }

    open fun loadThumbnail(
            context: Context,
            item: DescriptionItem?,
            view: ImageView?,
            progressBar: ProgressBar?
    ) {
        // This is the plain thumbnail path without face cropping, and the item must be non-null.
        thumbnailLoader.loadWithCallback(
                item!!,
                1,
                BitmapCompletionCallback(this, view, progressBar)
        )
    }


    /**
     * Binds the hero image of a home-screen row. The holder must be a StoryViewHolder with a hero
     * image view, or the cast or the !! throws. Local files go through loadPlaceholder with both
     * path and URI, while remote URLs are wrapped in a ContentMappedItem keyed by itemUid. A null
     * item shows only the placeholder.
     */
    open fun bindHomeScreenImage(
            context: Context?,
            item: DescriptionItem?,
            holder: CursorVisitor,
            itemData: StoryDescriptionItem
    ) {
        val isFlashback = itemData.isFlashback()

        val storyHolder = holder as StoryViewHolder
        val imageView = storyHolder.getHeroImage()!!
        if (item != null) {
            resolveImageSource(item)?.let { imageSource ->
                val imageUrl = imageSource.first
                val isLocal = imageSource.second
                log.d(
                    "h",
                    "The ImageUrl for homescreen is -->$imageUrl"
                )
                log.d("h", " $isLocal")
                if (isLocal) {
                    log.d(
                            "h",
                            "print thumbnail - loading local image: %s",
                            item.uri
                    )
                    imageManager.loadPlaceholder(
                        context,
                        imageUrl,
                        item.uri,
                        imageView,
                        getPlaceholderResId(isFlashback)
                    )
                } else {
                    imageManager.loadAtIndex(
                        context,
                        ContentMappedItem<Any>(item.itemUid, imageUrl, fileContentMapper, false, null),
                        getPlaceholderResId(isFlashback),
                        imageView
                    )
                }
                setImageContentDescription(imageView, storyHolder, itemData, isFlashback)

            }
        } else {
            imageView.setImageResource(getPlaceholderResId(isFlashback))
            setImageContentDescription(imageView, storyHolder, itemData, isFlashback)
        }
    }

    /**
     * Flashbacks are described by their display title alone; stories add the subtitle text read
     * from the holder, which must therefore also be a StoryViewHolder.
     */
    internal fun setImageContentDescription(
            heroImageLayout: ImageView,
            holder: CursorVisitor,
            itemData: StoryDescriptionItem,
            isFlashback: Boolean
    ) {
        if (isFlashback) {
            heroImageLayout.setContentDescription(
                resources.getString(
                    R.string.content_label_flashback_album_tab, storyVisitorUtil.getDisplayTitle(
                        itemData
                    )
                )
            )
        } else {
            heroImageLayout.setContentDescription(
                resources.getString(
                    R.string.content_label_stories_album_tab, storyVisitorUtil.getDisplayTitle(itemData),
                    (holder as StoryViewHolder).getSubtitleView()?.text
                )
            )
        }
    }

    /**
     * Chooses, by flashback versus story, the placeholder drawable shown while loading or when
     * there is no item.
     */
    protected fun getPlaceholderResId(isFlashback: Boolean): Int {
        return if (isFlashback) R.drawable
            .asset_placeholder_flashback_overlay else R.drawable.asset_placeholder_story_overlay
    }
}

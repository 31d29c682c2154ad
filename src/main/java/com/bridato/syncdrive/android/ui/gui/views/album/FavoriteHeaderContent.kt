/*
 * Holds the result of one favourites load: the favourites Section plus its newest item, or null
 * when no item came back. AlbumHeaderView checks isEmpty to choose between a placeholder and
 * addChild. addChild loads the item's thumbnail into the single-image slot. attach handles a tap
 * by recording analytics and opening the favourites screen.
 */
package com.bridato.syncdrive.android.ui.gui.views.album

import app.model2.SectionItem
import app.model2.Section
import app.model2.SectionGroup
import app.analytics5.AnalyticsService
import android.app.Activity
import android.content.Context
import androidx.collection.ArrayMap
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.bridato.syncdrive.android.ui.util.FavoritesIntents
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper
import apiconfig.DeviceMemoryInfo

class FavoriteHeaderContent(
		private val log: Logger,
		private val context: Context,
		private val thumbnailLoader: ThumbnailLoader,
		private val util: GridSizeResolver,
		fileContentMapper: FileContentMapper,
		private val analyticsService: AnalyticsService,
		private val header: Section,
		private val descriptionItem: DescriptionItem?,
		private val deviceProperties: DeviceMemoryInfo
) : SectionGroup {

	override val section: Section get() = header
	/**
	 * Empty exactly when the query returned no item.
	 */
	override val isEmpty: Boolean get() = descriptionItem == null

	override fun addChild(element: SectionItem) {
		// Does nothing when there is no item; AlbumHeaderView calls this only when isEmpty is
		// false.
		descriptionItem?.let {
			// One size, resolved from the device's thumbnail size, is used for both width and
			// height, so the thumbnail is square.
			val defaultSize = util.resolveGridSize(context, deviceProperties.thumbnailSize)
			val thumbnail = Thumbnail(defaultSize, defaultSize)
			// The cast means only AlbumHeaderImagesImpl is accepted; any other SectionItem
			// throws ClassCastException once an item is present.
			thumbnailLoader.loadWithCallbackAndView(
					it, R.drawable.asset_placeholder_photo,
					(element as AlbumHeaderImagesImpl).showSingleImage(),
					thumbnail
			)
		}
	}

	override fun attach(activity: Activity) {
		// update analytics
		analyticsService.trackScreen(R.string.screen_photos_and_videos_favorites)
		val parameters = ArrayMap<String, String>()
		// Records which screen the gallery was opened from.
		parameters["Page"] = context.getString(R.string.screen_album)
		analyticsService.trackEvent(R.string.event_media_gallery_open, parameters)
		val key: String = activity.resources.getString(R.string.fragment_params_favorites)
		// The type string matches the typeOfItem that FavoritesHeader uses in its query.
		FavoritesIntents.startFavoritesActivity(activity, key, "GALLERY_FAVORITES", 14)
	}
}

/*
 * Runs a highlights search when smart albums are enabled and passes the outcome to a
 * StoryLoadCallback. request stores the callback, registers it on the HighlightsSourceStore, and
 * asks the highlight manager to generate highlights as of now, with folderFilter, the store and
 * this object as the completion handler. folderFilter turns folder items into story items, lets
 * the StoryConverter pick a story, and maps the picked items back to cloud items, or reports an
 * error. onComplete detaches the callback from the store and clears it.
 */
package app.highlights2

import apiconfig.FeatureChecker
import app.cloud.items.CloudItem
import app.highlights.FilteredItemsListener
import app.folder.FolderEntry
import app.highlights.FolderFilter
import app.highlights.HighlightFactory
import app.highlights.HighlightCompletion
import com.minonia.android.features.highlights.HighlightsComponentFactory
import com.minonia.android.features.stories.builder.MediaItemBuilder
import com.minonia.android.stories.api.dto.MediaStoryItem
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import config.HighlightsConfigurable
import java.util.Date
import stories.api.StoryConverter
import stories.api.StoryLoader
import stories.api.StoryLoader.StoryLoadCallback

/**
 * Handler used to trigger highlights search logic
 */
class HighlightsGenerator(
		private val log: Logger,
		private val highlightsConfigurable: HighlightsConfigurable,
		highlightManagerFactory: HighlightsComponentFactory,
		private val highlightsSourceStoringImpl: HighlightsSourceStore,
		private val highlightsHelper: StoryConverter,
		private val mediaItemBuilder: MediaItemBuilder,
        clientSyncManagerFactory: ClientSyncManagerFactory,
		private val featureManagerProvider: javax.inject.Provider<FeatureChecker>
) : StoryLoader,
		HighlightCompletion {
	/**
	 * This is built before the init block runs, because property initializers and init blocks
	 * execute in declaration order.
	 */
	private val highlightManager = highlightManagerFactory.create(highlightsConfigurable)

	init {
		// The highlights query the items taken within the stories' maximum age, in every folder.
		HighlightFactory.updateConfig(StoriesFolderConfig(highlightsConfigurable.maxAgeMillis))
	}
	private val clientSyncManager: ClientSyncManager = clientSyncManagerFactory.createDefault()

	/**
	 * request sets this and onComplete clears it; while it is null, a failed filter reaches only
	 * the filter listener.
	 */
	private var callback: StoryLoadCallback? = null
	private val folderFilter: FolderFilter = object : FolderFilter {
		override fun filter(folderItems: List<CloudItem>, listener: FilteredItemsListener) {
			val folderFilterItems: MutableList<MediaStoryItem> = mutableListOf()
			for (value in folderItems) {
				val placeholder = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE)
				// Every folder item must be a ClientSyncFolderItem or the cast throws; items with
				// no story item or no uri are dropped.
				val mediaStoryItem = mediaItemBuilder.createLocalStoryItem((value as ClientSyncFolderItem), placeholder)
				if (mediaStoryItem != null && mediaStoryItem.uri != null) {
					folderFilterItems.add(mediaStoryItem)
				}
			}

			if (folderFilterItems.isEmpty()) {
				notifyNoHighlights(listener)
				return
			}

			val mediaStory = highlightsHelper.toStory(folderFilterItems)
			// The converter's selection must be strictly larger than secondValue: with secondValue
			// 3, four selected items pass, while three fall through to the no-highlights path, as
			// does a null story.
			if (mediaStory != null && mediaStory.selectedItems.size > highlightsConfigurable.secondValue) {
				val highlightsFilteredItems: MutableList<CloudItem> = ArrayList()
				for (storyItem in mediaStory.selectedItems) {
					// Each selected story item's key is used as a media id to look the cloud item
					// up again through the client sync manager.
					highlightsFilteredItems.add(mediaItemBuilder.findItemByMediaId(clientSyncManager, storyItem.key))
				}
				// The story the converter saved names the highlight.
				listener.onFiltered(highlightsFilteredItems, null, mediaStory.title.orEmpty())
			} else {
				notifyNoHighlights(listener)
			}
		}
	}

	/**
	 * The same exception is reported twice: as the filter result with an empty list, and to the
	 * pending callback if one is set.
	 */
	private fun notifyNoHighlights(listener: FilteredItemsListener) {
		val error = Exception("No highlights generated")
		listener.onFiltered(emptyList(), error)
		callback?.onError(error)
	}

	/**
	 * With smart albums disabled, nothing is stored or generated and the callback is never called.
	 */
	override fun request(callback: StoryLoadCallback) {
		if (featureManagerProvider.get().isSmartAlbumsEnabled) {
			this.callback = callback
			highlightsSourceStoringImpl.setListener(callback)
			highlightManager
					.generateHighlights(Date(), folderFilter, highlightsSourceStoringImpl, this)
		}
	}

	override fun onComplete(highlights: List<FolderEntry>) {
		log.d("c", "Highlights generation successful")
		highlightsSourceStoringImpl.setListener(null)
		callback = null
	}
}

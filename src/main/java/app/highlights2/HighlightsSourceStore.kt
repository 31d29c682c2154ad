/*
 * Turns generated folder entries into media stories and hands every story the StoryConverter
 * accepts to the current StoryLoadCallback. Each entry's items become local story items, and its
 * created and modified dates bound the story. Nothing is delivered while no listener is set;
 * HighlightsGenerator sets one before generation and clears it on completion.
 */
package app.highlights2

import app.folder.FolderEntry
import app.highlights.CompletionListener
import app.highlights.HighlightFilter
import app.provider.SimpleDateFormatFactory
import com.minonia.android.features.stories.builder.MediaItemBuilder
import com.minonia.android.stories.api.dto.MediaStoryItem
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import java.text.SimpleDateFormat
import java.util.Locale
import mt.MediaStory
import stories.api.StoryConverter
import stories.api.StoryLoader.StoryLoadCallback

class HighlightsSourceStore(
		private val mediaItemBuilder: MediaItemBuilder,
		private val highlightsHelper: StoryConverter,
		simpleDateFormatFactory: SimpleDateFormatFactory,
        clientSyncManagerFactory: ClientSyncManagerFactory
) : HighlightFilter {

	private var listener: StoryLoadCallback? = null
	private val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
	private var clientSyncManager = clientSyncManagerFactory.createDefault()

	override fun filter(folderEntries: List<FolderEntry>, completionListener: CompletionListener?) {
		val stories: MutableList<MediaStory> = ArrayList()
		for (entry in folderEntries) {
			val story = MediaStory(2, entry.title)
			val items: MutableList<MediaStoryItem> = ArrayList()
			val placeholder = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE)
			// A null item list yields a story with no media items; each item must be a
			// ClientSyncFolderItem or the cast throws.
			for (value in entry.items.orEmpty()) {
				items.add(mediaItemBuilder.createLocalStoryItem((value as ClientSyncFolderItem), placeholder))
			}
			story.startDate = entry.createdDate
			story.endDate = entry.modifiedDate
			// The title passed to the constructor is replaced by the entry's identifier.
			story.title = entry.identifier
			story.mediaItems = items
			stories.add(story)
		}

		for (mediaStory in stories) {
			// Stories are checked only after every entry is converted, and rejected ones are
			// skipped without notice.
			if (!highlightsHelper.isValid(mediaStory)) continue
			if (listener != null) {
				listener!!.onSuccess(mediaStory)
			}
		}
	}

	fun setListener(listener: StoryLoadCallback?) {
		this.listener = listener
	}

}

package stories

import app.codec.UrlCodec
import com.minonia.android.features.stories.model.StoryDescriptionItem
import mt.StoryDetails
import java.io.UnsupportedEncodingException

/**
 * Helpers of the local highlights migration: turns stored story rows into story items and splits
 * a story media id into its parts.
 */
class CollectionsMigrationUtils(private val urlCodec: UrlCodec) {

    /**
     * Converts the StoryDetails rows of the story DAO into story items. The rows carry the story
     * id as title, the story title as summary, the start and end dates as label and subtitle and
     * the media ids as tags (see StoryFormatter.buildStory). Rows of other types are skipped.
     */
    fun convert(stories: List<*>): List<StoryDescriptionItem> =
        stories.filterIsInstance<StoryDetails>().map { details ->
            StoryDescriptionItem().apply {
                storyId = details.title
                renamedTitle = details.summary
                storyStartDate = details.label
                storyEndDate = details.subtitle
                storyMediaIdList = details.tags
            }
        }

    /**
     * Splits a media id of the shape encodedRepository:encodedParentPath:encodedName and decodes
     * each part, giving repository id, parent path and name.
     */
    @Throws(UnsupportedEncodingException::class)
    fun splitMediaId(mediaId: String): Array<String> =
        mediaId.split(':').map { urlCodec.decode(it) }.toTypedArray()
}

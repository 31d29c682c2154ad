package stories.api

import com.minonia.android.stories.api.dto.MediaStoryItem
import mt.MediaStory

/**
 * Minimal definition of how a story converter should look like
 */
interface StoryConverter {
    fun toStory(items: List<MediaStoryItem>): MediaStory
    /**
     * Lets callers check a converted story before using it.
     */
    fun isValid(story: MediaStory): Boolean
}

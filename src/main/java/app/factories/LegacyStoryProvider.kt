/*
 * Serves as the StoriesComponent by returning the two collaborators it was built with as its data
 * source and item mapper. The same instances are returned on every call; nothing new is created.
 */
package app.factories

import app.stories.StoriesComponent
import app.stories.StoryDataSource
import app.stories.StoryItemMapper
import app.playlist2.DescriptionSelectionListener
import app.stories3.StoryRepository

class LegacyStoryProvider(
    private val legacyStoryQueryController: StoryRepository,
    private val legacyStoryToDescriptionItemConverter: DescriptionSelectionListener
) : StoriesComponent {
    override fun fetchDataSource(): StoryDataSource = legacyStoryQueryController
    override fun fetchItemMapper(): StoryItemMapper = legacyStoryToDescriptionItemConverter

}

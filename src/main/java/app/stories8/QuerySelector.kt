/*
 * Routes story data and item mapping to either the new or the legacy implementation, depending on
 * whether highlights migration is done. Both methods ask the migrator on each call and do not
 * cache the answer. A data source and a mapper fetched at different moments could therefore come
 * from different generations if migration finishes in between.
 */
package app.stories8

import app.inject.clientsync.StoryDescriptionBuilder
import app.playlist2.DescriptionSelectionListener
import app.stories.StoriesComponent
import app.stories.StoryDataSource
import app.stories.StoryItemMapper
import app.stories3.StoryRepository
import com.minonia.android.features.stories.collections.controllers.StoryQueryControllerImpl
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator

class QuerySelector(
    private val legacyStoryQueryController: StoryRepository,
    private val legacyStoryToDescriptionItemConverter: DescriptionSelectionListener,
    private val storyQueryController: StoryQueryControllerImpl,
    private val storyToDescriptionItemConverter: StoryDescriptionBuilder,
    private val clientHighlightsMigrator: ClientHighlightsMigrator
) : StoriesComponent {
    /**
     * Returns the new query controller after migration, else the legacy repository.
     */
    override fun fetchDataSource(): StoryDataSource =
        if (clientHighlightsMigrator.isMigrated()) {
            storyQueryController
        } else {
            legacyStoryQueryController
        }

    /**
     * Returns the new description builder after migration, else the legacy selection listener
     * acting as mapper.
     */
    override fun fetchItemMapper(): StoryItemMapper =
        if (clientHighlightsMigrator.isMigrated()) {
            storyToDescriptionItemConverter
        } else {
            legacyStoryToDescriptionItemConverter
        }

}

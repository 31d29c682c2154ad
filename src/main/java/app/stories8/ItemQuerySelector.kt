/*
 * Hands out the StoryQueryLoader to use, picking the new item query controller once highlights
 * migration is done and the legacy list loader otherwise.
 */
package app.stories8

import app.stories.StoryQueryLoader
import app.stories.StoryQueryLoaderProvider
import app.stories3.StoryListLoader
import com.minonia.android.features.stories.collections.controllers.StoryItemQueryControllerImpl
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator

class ItemQuerySelector(
    private val legacyStoryItemQueryController: StoryListLoader,
    private val storyItemQueryController: StoryItemQueryControllerImpl,
    private val clientHighlightsMigrator: ClientHighlightsMigrator
) : StoryQueryLoaderProvider {
    /**
     * The choice is made again on every read and never cached, so a caller holding this selector
     * follows the migration state live.
     */
    override val loader: StoryQueryLoader get() =
        if (clientHighlightsMigrator.isMigrated()) {
            storyItemQueryController
        } else {
            legacyStoryItemQueryController
        }

}

/*
 * Hands out the StoriesManager to use, picking the new story action provider once highlights
 * migration is done and the legacy actions handler otherwise.
 */
package app.stories8

import app.factories.StoryActionsHandler
import app.stories.StoriesManager
import app.stories.StoriesManagerProvider
import com.minonia.android.features.stories.collections.controllers.StoryActionProviderImpl
import com.minonia.android.features.stories.highlightsmanager.ClientHighlightsMigrator

class ActionProviderSelector(
    private val legacyStoryActionProviderImpl: StoryActionsHandler,
    private val storyActionProviderImpl: StoryActionProviderImpl,
    private val clientHighlightsMigrator: ClientHighlightsMigrator
) : StoriesManagerProvider {
    /**
     * The choice is made again on every read, so a caller holding this selector switches
     * implementations as soon as isMigrated() becomes true.
     */
    override val manager: StoriesManager get() =
        if (clientHighlightsMigrator.isMigrated()) {
            storyActionProviderImpl
        } else {
            legacyStoryActionProviderImpl
        }

}

/*
 * Provides StoryNotificationPresenter to Dagger the same way as SavedStoryEndPointHandlerProvider:
 * each get() delegates to the wrapped provider, so whether the presenter is shared depends on that
 * provider.
 */
package stories.di

import app.stories.notification.StoryNotificationPresenter
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class StoriesNotificationListenerProvider(
    private val module: TextFieldUtils,
    private val provider: Provider<StoryNotificationPresenter>
) : Factory<StoryNotificationPresenter?> {

    override fun get(): StoryNotificationPresenter {
        val storiesNotificationHandler: StoryNotificationPresenter =
            provider.get()
        Objects.requireNonNull(
            module)
        return storiesNotificationHandler
    }
}

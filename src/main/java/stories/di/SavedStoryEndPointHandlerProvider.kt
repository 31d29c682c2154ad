/*
 * Dagger factory that hands out the StoryNotificationPresenter from its wrapped provider
 * unchanged, after checking the TextFieldUtils module with Objects.requireNonNull; a null module
 * throws NullPointerException.
 */
package stories.di

import app.stories.notification.StoryNotificationPresenter
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class SavedStoryEndPointHandlerProvider(
    private val module: TextFieldUtils,
    private val provider: Provider<StoryNotificationPresenter>
) : Factory<StoryNotificationPresenter?> {

    override fun get(): StoryNotificationPresenter {
        val savedStoryEndPoint: StoryNotificationPresenter =
            provider.get()
        Objects.requireNonNull(
            module)
        return savedStoryEndPoint
    }
}

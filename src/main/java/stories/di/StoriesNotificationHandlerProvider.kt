/*
 * Dagger factory whose get() pulls a NotificationIntentFactory from the wrapped provider,
 * null-checks the module, and returns that instance without wrapping or caching it.
 */
package stories.di

import features.NotificationIntentFactory
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class StoriesNotificationHandlerProvider(
    private val module: TextFieldUtils,
    private val provider: Provider<NotificationIntentFactory>
) : Factory<NotificationIntentFactory?> {

    override fun get(): NotificationIntentFactory {
        val storiesNotificationHandler: NotificationIntentFactory =
            provider.get()
        Objects.requireNonNull(
            module)
        return storiesNotificationHandler
    }
}

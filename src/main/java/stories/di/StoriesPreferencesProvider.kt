/*
 * Dagger factory forwarding get() to the wrapped StoryPreferences provider; the module takes no
 * part beyond a null check made after the instance is obtained.
 */
package stories.di

import features.StoryPreferences
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class StoriesPreferencesProvider(private val module: TextFieldUtils, private val provider: Provider<StoryPreferences>) : Factory<StoryPreferences?> {

    override fun get(): StoryPreferences {
        val storiesPreferences: StoryPreferences = provider.get()
        Objects.requireNonNull(
            module)
        return storiesPreferences
    }
}

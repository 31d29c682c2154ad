/*
 * Supplies StoryGeneratedReporter instances through Dagger by calling the wrapped provider on each
 * get(), then passing the module to Objects.requireNonNull before returning the reporter
 * untouched.
 */
package stories.di

import com.minonia.android.features.stories.tasks.StoryGeneratedReporter
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class StoriesAnalyticsProvider(
    private val module: TextFieldUtils,
    private val provider: Provider<StoryGeneratedReporter>
) : Factory<StoryGeneratedReporter?> {

    override fun get(): StoryGeneratedReporter {
        val analytics: StoryGeneratedReporter =
            provider.get()
        Objects.requireNonNull(
            module)
        return analytics
    }
}

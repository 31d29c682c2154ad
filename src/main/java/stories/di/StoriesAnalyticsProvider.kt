package stories.di

import com.minonia.android.features.stories.tasks.StoryGeneratedReporter
import input.text.TextFieldUtils
import java.util.Objects
import supply.DependencySource
import wiring.DependencyFactory

class StoriesAnalyticsProvider(
    private val module: TextFieldUtils,
    private val provider: DependencySource<StoryGeneratedReporter>
) : DependencyFactory<StoryGeneratedReporter?> {

    /**
     * Fetches from the provider, then throws NullPointerException if module is null; otherwise
     * returns the instance unchanged.
     */
    override fun get(): StoryGeneratedReporter {
        val analytics: StoryGeneratedReporter =
            provider.get()
        Objects.requireNonNull(
            module)
        return analytics
    }
}

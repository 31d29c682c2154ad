/*
 * Hands the StoryVisitor from the wrapped provider to Dagger on each get(), returning it once the
 * module passes Objects.requireNonNull.
 */
package stories.di

import app.flashback.StoryVisitor
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import dagger.internal.Factory

class StoryVisitorProvider(private val module: TextFieldUtils, private val provider: Provider<StoryVisitor>) : Factory<StoryVisitor?> {

    override fun get(): StoryVisitor {
        val storyVisitor: StoryVisitor = provider.get()
        Objects.requireNonNull(
            module)
        return storyVisitor
    }
}

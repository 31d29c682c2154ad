package stories.di

import app.flashback.StoryVisitor
import input.text.TextFieldUtils
import java.util.Objects
import javax.inject.Provider
import wiring.DependencyFactory

class StoryVisitorProvider(private val module: TextFieldUtils, private val provider: Provider<StoryVisitor>) : DependencyFactory<StoryVisitor?> {

    /**
     * Fetches the visitor first, then throws NullPointerException if module is null.
     */
    override fun get(): StoryVisitor {
        val storyVisitor: StoryVisitor = provider.get()
        Objects.requireNonNull(
            module)
        return storyVisitor
    }
}

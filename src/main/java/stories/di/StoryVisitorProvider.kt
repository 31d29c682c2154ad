package stories.di

import app.flashback.StoryVisitor
import input.text.TextFieldUtils
import java.util.Objects
import supply.DependencySource
import wiring.DependencyFactory

class StoryVisitorProvider(private val module: TextFieldUtils, private val provider: DependencySource<StoryVisitor>) : DependencyFactory<StoryVisitor?> {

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

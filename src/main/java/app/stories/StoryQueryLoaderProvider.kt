package app.stories

/**
 * Simple provider for the story loader.
 */
interface StoryQueryLoaderProvider {
    /**
     * Returns the story loader instance.
     */
    val loader: StoryQueryLoader
}

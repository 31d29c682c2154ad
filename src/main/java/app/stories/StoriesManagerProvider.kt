package app.stories

/**
 * Simple provider for the story manager.
 */
interface StoriesManagerProvider {
    /**
     * Returns the story manager instance.
     */
    val manager: StoriesManager
}

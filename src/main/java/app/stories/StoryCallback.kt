package app.stories

/**
 * Callback for story data loading operations.
 */
interface StoryCallback {
    /**
     * Called when the story data has been successfully loaded.
     */
    fun onSuccess()

    /**
     * Called when an error occurs during story data loading.
     */
    fun onError(e: Exception)
}

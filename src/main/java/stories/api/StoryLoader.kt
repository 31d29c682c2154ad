package stories.api

import mt.MediaStory

/**
 * Minimal definition of how a story loader should look like
 */
interface StoryLoader {
    /**
     * The result comes back through the callback, as either onSuccess or onError.
     */
    fun request(callback: StoryLoadCallback)

    interface StoryLoadCallback {
        fun onSuccess(story: MediaStory)
        fun onError(error: Exception)
    }
}

package com.minonia.android.features.stories.tasks

import app.stories.StoriesComponent
import com.minonia.android.features.stories.model.StoryDescriptionItem
import features.StoryDescriptionCache

class GetStoryTask(
    val storyDescriptionItemManager: StoryDescriptionCache,
    private val storyQueryControllerFactory: StoriesComponent
) {

    /**
     * Passes the StoryDescriptionItem for the given storyId to [completion].
     */
    fun getStoryDescriptionItem(
        storyId: String,
        skipCache: Boolean,
        completion: (StoryDescriptionItem?) -> Unit
    ) {
        // skipCache forces a backend fetch, but the fetched result still refreshes the cache.
        val storyDescriptionItem =
            if (skipCache) null else storyDescriptionItemManager.get(storyId)

        // Go to the backend if we didn't find the item in the cache
        if (storyDescriptionItem == null) {
            storyQueryControllerFactory.fetchDataSource()?.fetchStory(storyId) {
                // A null result is not cached, so the next call goes to the backend again;
                // completion still receives the null.
                it?.let {
                    storyDescriptionItemManager.put(it.storyId, it)
                }
                completion.invoke(it)
            }
        } else {
            // A cache hit completes synchronously, before this method returns.
            completion.invoke(storyDescriptionItem)
        }
    }
}

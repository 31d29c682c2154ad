/*
 * Starts a story from the given items. It signals the story start first, refuses selections above
 * the limit with a message, and otherwise builds a standard story from index 0 and opens it.
 */
package com.minonia.android.search.glue

import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.stories.api.dto.MediaStoryGenerationType
import com.minonia.pcloud.android.syncdrive.R

class StoriesJob(private val provider: SearchItemActionProviderImpl,
                 private val items: List<DescriptionItem>,
                 private val activity: FragmentActivity) {

    fun execute() = provider.run {
        storiesFeatureFlag.onStoryStart()
        // The limit is exclusive: 5000 items still build a story, while 5001 show the warning.
        if (5000 < items.size) {
            showStoryMessage(activity, R.string.warning_max_items_Selected, R.string.max_items_selected, null)
        } else {
            val player = storyPlayerBuilder.buildStory(items, 0, MediaStoryGenerationType.STANDARD, null)
            // onStoryPlayed fires only when the builder reports items, but the player is opened
            // either way.
            if (storyPlayerBuilder.itemCount > 0) {
                storiesFeatureFlag.onStoryPlayed()
            }
            openStory(activity, player)
        }
    }
}

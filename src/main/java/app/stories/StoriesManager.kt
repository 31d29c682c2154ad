package app.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.download.task.TaskHandler
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription

/**
 * Manager interface for handling story functionality.
 */
interface StoriesManager {
    /**
     * Returns whether stories are currently enabled.
     */
    fun isEnabled2(): Boolean

    /**
     * Returns whether stories are currently loading.
     */
    fun isLoading(): Boolean

    /**
     * Returns whether stories are available.
     */
    fun hasStories(): Boolean


    /**
     * Fetches a specific story by ID.
     */
    fun fetchStory(id: String, callback: StoryCallback)

    /**
     * Loads stories with the specified title and subtitle.
     */
    fun loadStories(title: String, subtitle: String, callback: StoryCallback)

    /**
     * Displays a list of stories.
     */
    fun showList(
        activity: FragmentActivity,
        listQuery: ListQueryDto,
        stories: List<StoryDescriptionItem>,
        callback: (Boolean) -> Unit
    )

    /**
     * Shows detailed view of a story.
     */
    fun showDetail(fragment: Fragment, story: StoryDescriptionItem)

    /**
     * Displays a modal story viewer.
     */
    fun showStories(
        fragment: Fragment,
        listQuery: ListQueryDto,
        stories: List<StoryDescriptionItem>,
        title: String,
        subtitle: String,
        position: Int
    )

    /**
     * Opens a specific story.
     */
    fun openStory(
        activity: FragmentActivity,
        listQuery: ListQueryDto,
        story: StoryDescriptionItem,
        taskHandler: TaskHandler?
    )

    /**
     * Fetches descriptions for the specified stories.
     */
    fun fetchDescriptions(
        stories: List<StoryDescriptionItem>,
        callback: (List<DescriptionItem>) -> Unit
    )

    /**
     * Fetches items for the specified story descriptions.
     */
    fun fetchItems(stories: List<StoryItemDescription>, callback: StoryCallback)
}

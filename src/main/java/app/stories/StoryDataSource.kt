package app.stories

import app.callback7.ListCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryDescriptionItem

/**
 * Data source interface for managing story data and operations.
 */
interface StoryDataSource {
    /**
     * Returns the list of available stories.
     */
    fun getStories(): List<*>?

    /**
     * Queries stories based on the provided list query.
     */
    fun queryStories(
        listQuery: ListQueryDto,
        callback: ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>>
    )

    /**
     * Fetches a specific story by its story ID.
     */
    fun fetchStory(storyId: String, callback: (StoryDescriptionItem?) -> Unit)
}

package app.stories

import app.callback7.ListCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem

/**
 * Interface for loading story data.
 */
interface StoryQueryLoader {
    /**
     * Loads stories based on the provided query.
     * @param query The query parameters for story retrieval
     * @param callback The callback to handle the loaded story containers
     */
    fun load(
        query: ListQueryDto,
        callback: ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>>
    )
}

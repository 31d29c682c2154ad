package app.stories

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription

/**
 * Interface for mapping story items to description items.
 */
interface StoryItemMapper {
    /**
     * Maps a StoryItemDescription to a DescriptionItem.
     */
    fun mapToDescriptionItem(storyItem: StoryItemDescription): DescriptionItem?

    /**
     * Maps an ID to a DescriptionItem.
     */
    fun mapToDescriptionItem(id: String): DescriptionItem?

    /**
     * Maps a list of IDs to a list of DescriptionItems.
     */
    fun mapToDescriptionItems(ids: List<String>): List<DescriptionItem>
}

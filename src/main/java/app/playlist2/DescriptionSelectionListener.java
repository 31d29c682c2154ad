package app.playlist2;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;

import java.util.List;

import app.stories.StoryItemMapper;
import mt.StoryDetails;

/**
 * Turns stories and their media ids into the description items the gallery shows, and keeps the
 * state of the story screen that opened them: the story items in view, the paging cursor of the
 * story list, and the search text and selected position of the stories grid. It is the story item
 * mapper of the stories that were made before the highlights migration.
 */
public interface DescriptionSelectionListener extends StoryItemMapper {

    /** The description item of this media id, or null when it is not known. */
    DescriptionItem getDescriptionItem(String mediaId);

    /** The description items of these media ids; unknown ids are left out. */
    List<DescriptionItem> toDescriptionItems(List<String> mediaIds);

    /** The description items of the stored story media entries. */
    List<DescriptionItem> mapItems(List<?> storyMedia);

    /** The description item of a media id; full builds the item with its details. */
    DescriptionItem constructDescriptionItem(String mediaId, boolean full);

    /** The description item of the file with this repository key, with its repository path. */
    DescriptionItem getRepoPathInfo(String key, boolean full);

    /** The items of the smart album with this id, or null when there is none. */
    List<DescriptionItem> getSmartAlbumItems(String smartAlbumId);

    /** The item of a story with this media id (as the story store lists them), or null when it does not resolve. */
    DescriptionItem findStory(String storyId);

    /** The story description of the stored story details; null details give an empty story. */
    StoryDescriptionItem buildStoryDescriptionItem(StoryDetails details);

    /** The story descriptions of the stored stories. */
    List<StoryDescriptionItem> toStoryDescriptionItems(List<?> stories);

    /** The story items the story screen shows, in order. */
    void setStoryItems(List<StoryItemDescription> storyItems);

    /** The story items set by {@link #setStoryItems(List)}, in the same order. */
    List<StoryItemDescription> getStoryItems();

    /** The cursor where the next page of the story list starts, or null to page by range. */
    String getLastCursor();

    void setLastCursor(String lastCursor);

    /** The number of stories asked for with the cursor. */
    int getRequestedCount();

    /** The search text of the stories grid, or null when no search is on. */
    void setSearchText(String searchText);

    /** The selected position in the stories grid, -1 for none. */
    void setSelectedPosition(int position);

    /** The month of {@link #setMonth(int)} when no month is chosen. */
    int NO_MONTH = -1;

    /** The month the stories grid is narrowed to, zero-based, or {@link #NO_MONTH} for none. */
    void setMonth(int month);

    /** The description item of this media id, as {@link #getDescriptionItem}. */
    default DescriptionItem findDescriptionItem(final String mediaId) {
        return getDescriptionItem(mediaId);
    }

    /** The story description of the stored story details, as {@link #buildStoryDescriptionItem}. */
    default StoryDescriptionItem toStoryDescriptionItem(final StoryDetails details) {
        return buildStoryDescriptionItem(details);
    }

    /** The story description of the stored story details, as {@link #buildStoryDescriptionItem}. */
    default StoryDescriptionItem toStoryItem(final StoryDetails details) {
        return buildStoryDescriptionItem(details);
    }
}

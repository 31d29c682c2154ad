/*
 * Mutable description of a media story. Only the story type and name are fixed by the constructor.
 * All other fields start null, except generationType, which defaults to STANDARD, and are filled
 * in through setters. Lists and dates are kept by reference, so changing a list after
 * setMediaItems or setSelectedItems, or a Date after setting it, changes what the story returns.
 */
package mt;

import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.stories.api.dto.MediaStoryItem;

import java.util.Date;
import java.util.List;

public final class MediaStory {

    private MediaStoryGenerationType generationType = MediaStoryGenerationType.STANDARD;
    private List<MediaStoryItem> mediaItems;
    /**
     * Held separately from mediaItems; nothing in this class checks that the selected items are
     * among the media items.
     */
    private List<MediaStoryItem> selectedItems;
    private String thumbnailUrl = null;
    private String title;
    private final String name;
    private Date endDate;
    private Date startDate;
    /**
     * Set once in the constructor and never changed; this class attaches no meaning to its values.
     */
    private final int storyType;
    private String subtitle;

    public MediaStory(int storyType, String name) {
        this.storyType = storyType;
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getTitle() {
        return title;
    }

    public final int getStoryType() {
        return storyType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setGenerationType(MediaStoryGenerationType generationType) {
        this.generationType = generationType;
    }

    public final void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final List<MediaStoryItem> getMediaItems() {
        return mediaItems;
    }

    public final void setMediaItems(List<MediaStoryItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public final Date getStartDate() {
        return startDate;
    }

    public final Date getEndDate() {
        return endDate;
    }

    public final void setSelectedItems(List<MediaStoryItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final List<MediaStoryItem> getSelectedItems() {
        return selectedItems;
    }

    public final MediaStoryGenerationType getGenerationType() {
        return generationType;
    }

    public final String getSubtitle() {
        return subtitle;
    }
}

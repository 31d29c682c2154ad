package app.story;

import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import device.DeviceInfoProvider;
import mt.MediaStory;
import stories.api.StoryConverter;
import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

/**
 * Turns candidate items into a highlight story: every item becomes a media item, and the items that the smart
 * selection picks become the story's selected (hero) items, with the selection's date range. A selection that makes a
 * highlight (more hero items than the stories' minimum count, as the highlights generation keeps them) is saved as a
 * story in the phone's story store (StorySaver), and the saved story's id is the story's title, which the story
 * notification reads as its id.
 */
public final class SmartStoryConverter implements StoryConverter {

    /** The story type of generated highlights, as HighlightsSourceStore builds them. */
    static final int STORY_TYPE_HIGHLIGHT = 2;

    private final Logger logger;
    private final StorySelector storySelector;
    private final DeviceInfoProvider deviceInfoProvider;
    private final StorySaver storySaver;
    private final int minimumImagesCount;

    public SmartStoryConverter(Logger logger, StorySelector storySelector, DeviceInfoProvider deviceInfoProvider,
                               StorySaver storySaver, int minimumImagesCount) {
        this.logger = logger;
        this.storySelector = storySelector;
        this.deviceInfoProvider = deviceInfoProvider;
        this.storySaver = storySaver;
        this.minimumImagesCount = minimumImagesCount;
    }

    @Override
    public MediaStory toStory(List<MediaStoryItem> items) {
        MediaStory story = new MediaStory(STORY_TYPE_HIGHLIGHT, "");
        story.setMediaItems(items);
        SmartSelection selection;
        try {
            // The device id is the selection's client data.
            selection = storySelector.select(items, deviceInfoProvider.getDeviceId());
        } catch (LinkageError e) {
            // Without the native selection library nothing is selected, and the story has no hero items.
            logger.e("c", "toStory(), smart selection unavailable: %s", e, e);
            selection = new SmartSelection();
        }
        Set<String> selectedIds = new HashSet<>();
        for (StoryDescriptionItem2 item : selection.getItems()) {
            selectedIds.add(item.getMediaId());
        }
        List<MediaStoryItem> selectedItems = new ArrayList<>();
        for (MediaStoryItem item : items) {
            if (selectedIds.contains(item.getKey())) {
                selectedItems.add(item);
            }
        }
        story.setSelectedItems(selectedItems);
        StoryDescription description = selection.getStoryDescription();
        if (description != null) {
            story.setStartDate(new Date(description.getStartDate()));
            story.setEndDate(new Date(description.getEndDate()));
            if (selectedItems.size() > minimumImagesCount && storySaver.save(selection, minimumImagesCount)) {
                story.setTitle(String.valueOf(description.getId()));
            }
        }
        logger.d("c", "toStory(), items: %d, selected: %d", items.size(), selectedItems.size());
        return story;
    }

    /**
     * A story is valid when it has media items and a dated range; highlight stories made from folder entries carry
     * both without a selection.
     */
    @Override
    public boolean isValid(MediaStory story) {
        boolean valid = story.getMediaItems() != null && !story.getMediaItems().isEmpty()
                && story.getStartDate() != null && story.getEndDate() != null;
        if (!valid) {
            logger.d("c", "isValid(), story without items or dates: %s", story.getTitle());
        }
        return valid;
    }
}

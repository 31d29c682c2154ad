/*
 * Contract for story descriptions: it returns the list of all stories, a single story, and the
 * DescriptionItem that belongs to a given story.
 */
package app.stories4;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.features.stories.model.StoryDescriptionItem;

import java.util.List;

public interface StoryDescriptionSource {
    List<StoryDescriptionItem> getStories();

    StoryDescriptionItem getStory();

    DescriptionItem toDescriptionItem(StoryDescriptionItem storyItem);
}

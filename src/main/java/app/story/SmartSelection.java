/*
 * Holds the outcome of a smart selection: the chosen story items in insertion order, plus a story
 * description that is set afterwards. StorySelector fills it, and StorySaver reads both parts back
 * to persist them.
 */
package app.story;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

public final class SmartSelection {
    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        return String.format("SmartSelection[storyDescription:%s,storyDescriptionItemList:%s]", this.storyDescription, this.storyDescriptionItems);
    }

    private final ArrayList storyDescriptionItems = new ArrayList();
    private StoryDescription storyDescription;

    public final void addItem(StoryDescriptionItem2 storyDescriptionItem) {
        this.storyDescriptionItems.add(storyDescriptionItem);
    }

    /**
     * Returns the internal list itself, so callers that modify it change this selection's contents
     * and size.
     */
    public final List<StoryDescriptionItem2> getItems() {
        return this.storyDescriptionItems;
    }

    public final int getItemsSize() {
        return this.storyDescriptionItems.size();
    }

    public final StoryDescription getStoryDescription() {
        return this.storyDescription;
    }

    /**
     * True when no description has been set or no item was added. The selector sets a description
     * only when at least one item was selected.
     */
    public final boolean isIncomplete() {
        return this.storyDescription == null || this.storyDescriptionItems.isEmpty();
    }

    public final boolean isItemsEmpty() {
        return this.storyDescriptionItems.isEmpty();
    }

    public final void setStoryDescription(StoryDescription storyDescription) {
        this.storyDescription = storyDescription;
    }
}

package app.stories2;

import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;

import cursor.CursorVisitor;
import viewholder.ItemViewHolder;

/**
 * Shows stories and their items in the stories lists; the story models hand themselves to it
 * (visitor pattern).
 */
public interface StoryItemListener {

    /**
     * Shows one item of a story in the given view holder.
     */
    void showStoryItem(StoryItemDescription description, ItemViewHolder holder);

    /**
     * Shows a story through the given cursor visitor.
     */
    void showStoryDescription(StoryDescriptionItem item, CursorVisitor holder);
}

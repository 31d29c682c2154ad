/*
 * Holds two independent mutable lists, one of description items and one of story item
 * descriptions, with add, remove, clear and getter methods for each. The getters return the live
 * backing lists rather than copies, so changes made through them show up here and the reverse.
 */
package app.flashback3;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.features.stories.model.StoryItemDescription;

import java.util.ArrayList;
import java.util.List;

public final class DescriptionList {
    /**
     * The raw ArrayList fields are returned as typed Lists by the getters; nothing checks element
     * types beyond the add methods.
     */
    private ArrayList descriptionItems = new ArrayList();
    private ArrayList storyItemDescriptions = new ArrayList();

    public DescriptionList() {

    }

    public final void clearDescriptionItems() {
        // The emptiness check only skips a call that would change nothing.
        if (!descriptionItems.isEmpty()) {
            this.descriptionItems.clear();
        }
    }

    public final void clearStoryItemDescriptions() {
        if (!storyItemDescriptions.isEmpty()) {
            this.storyItemDescriptions.clear();
        }
    }

    public final void removeDescriptionItem(final DescriptionItem descriptionItem) {
        if (!descriptionItems.isEmpty()) {
            // ArrayList.remove(Object) removes only the first element equal to the argument. An
            // item added twice therefore stays once, and an absent item leaves the list unchanged.
            this.descriptionItems.remove(descriptionItem);
        }
    }

    public final void removeStoryItemDescription(final StoryItemDescription storyItemDescription) {
        if (!storyItemDescriptions.isEmpty()) {
            this.storyItemDescriptions.remove(storyItemDescription);
        }
    }


    public final void addDescriptionItem(final DescriptionItem descriptionItem) {
        // Duplicates and null are accepted.
        this.descriptionItems.add(descriptionItem);
    }

    public final void addStoryItemDescription(final StoryItemDescription storyItemDescription) {
        this.storyItemDescriptions.add(storyItemDescription);
    }

    public final List<DescriptionItem> getDescriptionItems() {
        return descriptionItems;
    }

    public final List<StoryItemDescription> getStoryItemDescriptions() {
        return storyItemDescriptions;
    }

    /**
     * Only the description items are checked; story item descriptions are ignored. The result is a
     * boxed Boolean.
     */
    public final Boolean hasNoDescriptionItems() {
        return descriptionItems == null || descriptionItems.isEmpty();
    }
}

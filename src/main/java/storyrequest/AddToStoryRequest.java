package storyrequest;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;

import java.util.ArrayList;
import java.util.List;

/**
 * The items to make into a story together with the kind of story they are added to: its story
 * type (category), the way it was generated and its template. The item list is copied.
 */
public final class AddToStoryRequest {
    private final List<DescriptionItem> items;
    private final int storyType;
    private final MediaStoryGenerationType generatedType;
    private final String storyTemplate;

    public AddToStoryRequest(List<DescriptionItem> items, int storyType, MediaStoryGenerationType generatedType, String storyTemplate) {
        this.items = new ArrayList<>(items);
        this.storyType = storyType;
        this.generatedType = generatedType;
        this.storyTemplate = storyTemplate;
    }

    public List<DescriptionItem> getItems() {
        return items;
    }

    public int getStoryType() {
        return storyType;
    }

    public MediaStoryGenerationType getGeneratedType() {
        return generatedType;
    }

    public String getStoryTemplate() {
        return storyTemplate;
    }
}

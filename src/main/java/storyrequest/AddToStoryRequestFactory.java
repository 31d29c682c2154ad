package storyrequest;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;

import java.util.List;

/**
 * Builds the request that adds the selected items to a story of the given type, generation and
 * template.
 */
public final class AddToStoryRequestFactory {

    public AddToStoryRequest create(List<DescriptionItem> items, int storyType, MediaStoryGenerationType generatedType, String storyTemplate) {
        return new AddToStoryRequest(items, storyType, generatedType, storyTemplate);
    }
}

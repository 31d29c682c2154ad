package endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import app.callback7.ListCallback;

/**
 * The data end point of the flashback hero items.
 */
public interface StoryHeroItemsEndPoint {

    /**
     * Fetches the hero items the query selects; the callback receives them as a
     * DescriptionContainer of AbstractCursorDescriptionItem.
     */
    void requestHeroItems(ListQueryDto listQueryDto, ListCallback<Object> callback);
}

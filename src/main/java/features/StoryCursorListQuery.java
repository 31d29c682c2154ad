/*
 * Query contract with the same shape as CursorDescriptionQuery under another method name: a
 * ListQueryDto goes in, and containers of cursor-backed description items come back through the
 * ListCallback.
 */
package features;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;

import app.callback7.ListCallback;

import query.QueryService;

public interface StoryCursorListQuery extends QueryService {
    void queryStories(ListQueryDto listQueryDTO, ListCallback<DescriptionContainer<AbstractCursorDescriptionItem>> listCallback);
}

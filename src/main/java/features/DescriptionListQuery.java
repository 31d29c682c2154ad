/*
 * Query contract that delivers containers of plain DescriptionItem for a ListQueryDto through a
 * ListCallback, so callers handle results inside the callback.
 */
package features;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import app.callback7.ListCallback;

import query.QueryService;

public interface DescriptionListQuery extends QueryService {
    void queryDescriptions(ListQueryDto listQueryDTO, ListCallback<DescriptionContainer<DescriptionItem>> listCallback);
}

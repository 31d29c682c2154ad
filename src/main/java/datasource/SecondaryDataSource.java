package datasource;

import app.callback7.ListCallback;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * The data source the list paging uses next to the remote one, for the lists that are built on
 * the device: the play-now queue and the gallery map. Each page is reported to the callback.
 */
public interface SecondaryDataSource {

    void loadPlayNowItems(ListQueryDto query, ListCallback<DescriptionContainer<DescriptionItem>> callback);

    void loadGalleryMap(ListQueryDto query, ListCallback<DescriptionContainer<DescriptionItem>> callback);
}

/*
 * Declares conversions from the screens' query objects to remote request parameters: an item query
 * becomes file detail parameters, while a list query can become folder detail, search or playlist
 * definition parameters, depending on which method the caller chooses.
 */
package query2;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;

/**
 * Turns the description queries of the screens into the request parameters of the remote calls.
 */
public interface DataSource2 {

    FileDetailQueryParameters toFileDetailParameters(ItemQueryDto query);

    /**
     * The same ListQueryDto type feeds this method and the next two, so the caller's choice of
     * method sets the kind of request.
     */
    FolderDetailQueryParameters toFolderDetailParameters(ListQueryDto query);

    SearchQueryParameters toSearchQueryParameters(ListQueryDto query);

    PlaylistDefinitionParameters toPlaylistDefinitionParameters(ListQueryDto query);

    String getAudioContentFilter(String typeOfItem);
}

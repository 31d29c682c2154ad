/*
 * Builds FileNodeList queries from folder detail parameters in plain, list, detail and
 * Matcher-filtered forms, plus one that takes an explicit ClientSyncService, and a search that
 * yields a GroupItemSource from SearchQueryParameters.
 */
package app.features;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;

import app.clientsync.nodes.FileNodeList;
import search.GroupItemSource;

public interface SearchQueryFactory {
    FileNodeList createFolderDetailQuery(FolderDetailQueryParameters folderDetailQueryParameters);

    FileNodeList createFolderListQuery(FolderDetailQueryParameters folderDetailQueryParameters);

    FileNodeList createFolderQuery(FolderDetailQueryParameters folderDetailQueryParameters);

    /**
     * Only this folder variant takes the ClientSyncService from the caller; the others take just
     * the parameters and, for the Matched forms, a Matcher.
     */
    FileNodeList createFolderQueryFor(ClientSyncService clientSyncService, FolderDetailQueryParameters folderDetailQueryParameters);

    FileNodeList createMatchedFolderListQuery(FolderDetailQueryParameters folderDetailQueryParameters, Matcher matcher);

    FileNodeList createMatchedFolderQuery(FolderDetailQueryParameters folderDetailQueryParameters, Matcher matcher);

    GroupItemSource createSearchQuery(SearchQueryParameters searchQueryParameters);
}

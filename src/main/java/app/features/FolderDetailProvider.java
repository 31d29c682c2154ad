package app.features;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;

import folders.FolderObservable;

/**
 * Creates a FolderObservable for one folder query against the given ClientSyncService.
 */
public interface FolderDetailProvider {
    FolderObservable createFolderObservable(ClientSyncService clientSyncService, FolderDetailQueryParameters folderDetailQueryParameters);
}

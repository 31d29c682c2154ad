package app.features;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;

import app.clientsync.nodes.FolderNode;

/**
 * Creates a FolderNode for one folder query against the given ClientSyncService.
 */
public interface FolderDetailProvider {
    FolderNode createFolderObservable(ClientSyncService clientSyncService, FolderDetailQueryParameters folderDetailQueryParameters);
}

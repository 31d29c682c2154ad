/*
 * Single-method contract for loading one folder's details as a FolderNode, using a sync service
 * and query parameters supplied by the caller.
 */
package playlistapi;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;

import app.clientsync.nodes.FolderNode;

public abstract interface FolderDetailProvider
{
  public abstract FolderNode queryFolderDetails(ClientSyncService service, FolderDetailQueryParameters parameters);
}

package playlistapi;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ClientSyncService;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;

import reactive.Observable;

public abstract interface FolderDetailProvider
{
  /**
   * Returns an untyped Observable carrying the folder-detail query result.
   */
  public abstract Observable queryFolderDetails(ClientSyncService service, FolderDetailQueryParameters parameters);
}

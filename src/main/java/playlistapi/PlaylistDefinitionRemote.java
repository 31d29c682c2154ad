/*
 * Playlist calls addressed by user id and playlist uid, with caller-supplied header and
 * query-parameter maps on the upload and fetch calls. Every method except deleteItem declares the
 * checked ModelException, so implementations of deleteItem cannot throw it.
 */
package playlistapi;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;

import java.util.Map;

import playlistapi.model.ItemListResult;

public abstract interface PlaylistDefinitionRemote
{
  public abstract void deleteItem(String userId, String playlistUid, String itemUid);
  
  public abstract void uploadPlaylist(String userId, String playlistUid, String name, String[] items, Map<String, String> headers, Map<String, String> queryParams)
    throws ModelException;
  
  public abstract PlaylistDefinitionModel fetchPlaylist(String userId, String playlistUid, Map<String, String> headers, Map<String, String> queryParams, String fields)
    throws ModelException;
  
  public abstract PlaylistDefinitionModel fetchPlaylists(String userId, String playlistUid, String[] items, boolean refresh, Map<String, String> headers, Map<String, String> queryParams)
    throws ModelException;
  
  /**
   * Takes the same parameter type as PlaylistDefinitionDataSource but returns an ItemListResult.
   */
  public abstract ItemListResult queryPlaylist(PlaylistDefinitionParameters parameters)
    throws ModelException;
}

/*
 * Playlist definition operations driven by parameter objects: fetch into a result wrapper, delete,
 * and look up a model by id. Only get declares the checked ModelException.
 */
package playlistapi;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;

import playlistapi.model.PlaylistDefinitionResult;

public abstract interface PlaylistDefinitionDataSource
{
  public abstract PlaylistDefinitionResult fetchPlaylistDefinition(PlaylistDefinitionParameters parameters);
  
  public abstract void deletePlaylistDefinition(PlaylistDefinitionParameters parameters);
  
  public abstract PlaylistDefinitionModel get(String id)
    throws ModelException;
}

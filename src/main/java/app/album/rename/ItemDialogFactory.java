/*
 * Creates RenameAlbumTask objects for one group item, a new title and its callbacks, combining
 * them with a dispatcher provider and a playlist remote taken from injected providers; every
 * dependency and argument is null-checked, and the exception names the failing position.
 */
package app.album.rename;

import app.concurrency.DispatcherProvider;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import playlistapi.PlaylistDefinitionRemote;

public final class ItemDialogFactory {
  private final javax.inject.Provider<DispatcherProvider> presenterProvider;

  private final javax.inject.Provider<PlaylistDefinitionRemote> itemProvider;

  public ItemDialogFactory(
      javax.inject.Provider<DispatcherProvider> presenterProvider,
      javax.inject.Provider<PlaylistDefinitionRemote> itemProvider) {
    this.presenterProvider = checkNotNull(presenterProvider, 1);
    this.itemProvider = checkNotNull(itemProvider, 2);
  }

  /**
   * Resolves both providers on each call, and all five arguments, callbacks included, are checked,
   * so a null updatedTitle fails here with index 4.
   */
  public RenameAlbumTask create(GroupDescriptionItem item, String updatedTitle,
      RenameAlbumTask.RenameAlbumTaskCallbacks callbacks) {
    return new RenameAlbumTask(
    checkNotNull(presenterProvider.get(), 1),
    checkNotNull(itemProvider.get(), 2),
    checkNotNull(item, 3),
    checkNotNull(updatedTitle, 4),
    checkNotNull(callbacks, 5));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}

/*
 * Supplies an ItemDialogFactory to the dagger graph and hands it the two providers unresolved, so
 * the dispatcher and playlist remote are fetched only when a rename task is created.
 */
package app.album.rename;

import app.concurrency.DispatcherProvider;
import playlistapi.PlaylistDefinitionRemote;

public final class ItemDialogFactoryProvider implements dagger.internal.Factory {
  private final javax.inject.Provider<DispatcherProvider> presenterProvider;

  private final javax.inject.Provider<PlaylistDefinitionRemote> itemProvider;

  public ItemDialogFactoryProvider(javax.inject.Provider<DispatcherProvider> presenterProvider,
      javax.inject.Provider<PlaylistDefinitionRemote> itemProvider) {
    this.presenterProvider = presenterProvider;
    this.itemProvider = itemProvider;
  }

  /**
   * A null provider is caught by the ItemDialogFactory constructor during this call, not when this
   * object is built.
   */
  @Override
  public Object get() {
    return new ItemDialogFactory(presenterProvider, itemProvider);
  }
}

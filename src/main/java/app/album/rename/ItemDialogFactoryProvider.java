package app.album.rename;

import app.concurrency.DispatcherProvider;
import playlistapi.PlaylistDefinitionRemote;

public final class ItemDialogFactoryProvider implements n50.d_2 {
  private final q50.a_2<DispatcherProvider> presenterProvider;

  private final q50.a_2<PlaylistDefinitionRemote> itemProvider;

  public ItemDialogFactoryProvider(q50.a_2<DispatcherProvider> presenterProvider,
      q50.a_2<PlaylistDefinitionRemote> itemProvider) {
    this.presenterProvider = presenterProvider;
    this.itemProvider = itemProvider;
  }

  @Override
  public Object get() {
    // Both arguments are passed unresolved. ItemDialogFactory's constructor throws on a null one,
    // so that failure surfaces at this get().
    return new ItemDialogFactory(presenterProvider, itemProvider);
  }
}

package app.addcollection;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Returns a new AddCollectionToSelectionState on every get(). Nothing is cached here.
 */
public final class AddCollectionToSelectionStateFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  public AddCollectionToSelectionStateFactory(a_2<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new AddCollectionToSelectionState(loggerProvider.get());
  }
}

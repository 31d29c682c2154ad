package app.addcollection;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Returns a new AddCollectionToPlayNowState on every get(). Nothing is cached here.
 */
public final class AddCollectionToPlayNowStateFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  public AddCollectionToPlayNowStateFactory(a_2<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new AddCollectionToPlayNowState(loggerProvider.get());
  }
}
